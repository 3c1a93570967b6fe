/*
 * Shows centered toasts built from custom layouts: text only, text with an icon, or a score
 * layout, each either short or long. Every show method returns early on empty content or a null
 * context, cancels the toast held in the shared static currentToast, passes the content through
 * the ToastStringFormatter singleton, and inflates the layout with the application context. It
 * then stores the new toast back into currentToast, so each call replaces the toast before it.
 * showToast maps a type code to one of these methods, and every failure is printed, never thrown.
 */
package com.selrovel.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;

import com.selrovel.core.R;

public class ZBToast {

    /**
     * 普通描述吐司
     */
    public static final int TYPE_DEFAULT = 0;
    /**
     * 积分吐司
     */
    public static final int TYPE_SCORE   = 1;
    /**
     * 叉号吐司
     */
    public static final int TYPE_CLOSE   = 2;
    /**
     * √号吐司
     */
    public static final int TYPE_SUCCESS = 3;
    /**
     * 哭脸吐司
     */
    public static final int TYPE_CRY     = 4;
    /**
     * "警告、提醒icon"
     */
    public static final int TYPE_REMIND  = 5;

    /**
     * Shared by all the show methods and cancelToast, and holds the last toast that was built. It
     * is public and not final, so any code can read or reassign it.
     */
    public static Toast currentToast;

    /**
     * Does nothing when no toast has been built. The field is not cleared afterwards, so it keeps
     * pointing at the cancelled toast.
     */
    public static void cancelToast() {
        if (currentToast != null) try {
            currentToast.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 需要在主线成调用 自动隐藏
     *
     * @param context Context
     * @param content 吐司内容
     * @param type    ZBToast.TYPE_DEFAULT, ZBToast.TYPE_SCORE, ZBToast.TYPE_CLOSE,
     *                ZBToast.TYPE_SUCCESS, ZBToast.TYPE_CRY, ZBToast.TYPE_REMIND
     */
    public static void showToast(Context context, CharSequence content, int type) {
        // Each code picks a layout and icon, always with a short duration. For example, 4 goes to
        // the icon toast with the cry icon, 1 goes to the score layout, and an unknown value such
        // as 7 falls to the plain text toast, the same as TYPE_DEFAULT.
        switch (type) {
            case TYPE_DEFAULT:
                showShortTextToast(context, content);
                break;
            case TYPE_SCORE:
                showScoreToast(context, content);
                break;
            case TYPE_CLOSE:
                showShortIconToast(context, content, R.mipmap.module_core_ic_bottom_close);
                break;
            case TYPE_SUCCESS:
                showShortIconToast(context, content, R.mipmap.module_core_success_icon);
                break;
            case TYPE_CRY:
                showShortIconToast(context, content, R.mipmap.module_core_cry_icon);
                break;
            case TYPE_REMIND:
                showShortIconToast(context, content, R.mipmap.module_core_remind_icon);
                break;
            default:
                showShortTextToast(context, content);
                break;
        }
    }


    /**
     * 文本吐司 短显示
     *
     * @param context 当前Context
     * @param content 吐司内容
     */
    public static void showShortTextToast(Context context, CharSequence content) {
        // A null or empty content returns here before any cancel, so a toast already on screen
        // stays visible.
        if (TextUtils.isEmpty(content)) return;

        if (context == null) return;
        // The previous toast is hidden before the new one is created, so the old one is not left
        // showing until it times out.
        if (currentToast != null) try {
            currentToast.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // The text that is displayed is the formatter's result. If the formatter or any later
            // step throws, the catch prints the error, no new toast appears, and currentToast
            // still holds the cancelled toast.
            content = ToastStringFormatter.getInstance()
                    .translate(context, content);
            // The toast and inflater use the application context, so the toast keeps no reference
            // to the Context passed in, such as an Activity.
            currentToast = new Toast(context.getApplicationContext());
            View layout = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.module_core_layout_text_toast, null);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            currentToast.setView(layout);
            // The layout must contain tv_toast. Otherwise setText throws a NullPointerException,
            // which the catch below swallows, and the toast is never shown.
            TextView textView = layout.findViewById(R.id.tv_toast);
            textView.setText(content);
            // The toast is centred on screen with zero x and y offsets.
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 带文本和ICON的吐司 短显示
     *
     * @param context 当前Context
     * @param content 吐司内容
     */
    public static void showShortIconToast(Context context, CharSequence content, @DrawableRes int resId) {
        // Follows the same steps as showShortTextToast, but uses the icon layout and puts resId
        // into its iv_icon view. showToast supplies resId from one of four fixed icons.
        if (TextUtils.isEmpty(content)) return;

        if (context == null) return;
        if (currentToast != null) try {
            currentToast.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            content = ToastStringFormatter.getInstance()
                    .translate(context, content);
            currentToast = new Toast(context.getApplicationContext());
            View layout = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.module_core_layout_toast, null);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            currentToast.setView(layout);
            TextView textView = layout.findViewById(R.id.tv_toast);
            // The icon layout must hold both iv_icon and tv_toast; if either is missing, the null
            // view throws inside the try and nothing is shown.
            ImageView icon = layout.findViewById(R.id.iv_icon);
            icon.setImageResource(resId);
            textView.setText(content);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 文本吐司 长显示
     *
     * @param context 当前Context
     * @param content 吐司内容
     */
    public static void showLongTextToast(Context context, CharSequence content) {
        // Follows the same steps as showShortTextToast, except that the duration is
        // Toast.LENGTH_LONG.
        if (TextUtils.isEmpty(content)) return;

        if (context == null) return;
        if (currentToast != null) try {
            currentToast.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            content = ToastStringFormatter.getInstance()
                    .translate(context, content);
            currentToast = new Toast(context.getApplicationContext());
            View layout = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.module_core_layout_text_toast, null);
            currentToast.setDuration(Toast.LENGTH_LONG);
            currentToast.setView(layout);
            TextView textView = layout.findViewById(R.id.tv_toast);
            textView.setText(content);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 带文本和ICON的吐司 长显示
     *
     * @param context 当前Context
     * @param content 吐司内容
     */
    public static void showLongIconToast(Context context, CharSequence content, @DrawableRes int resId) {
        // Follows the same steps as showShortIconToast, except that the duration is
        // Toast.LENGTH_LONG.
        if (TextUtils.isEmpty(content)) return;

        if (context == null) return;
        if (currentToast != null) try {
            currentToast.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            content = ToastStringFormatter.getInstance()
                    .translate(context, content);
            currentToast = new Toast(context.getApplicationContext());
            View layout = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.module_core_layout_toast, null);
            currentToast.setDuration(Toast.LENGTH_LONG);
            currentToast.setView(layout);
            TextView textView = layout.findViewById(R.id.tv_toast);
            ImageView icon = layout.findViewById(R.id.iv_icon);
            icon.setImageResource(resId);
            textView.setText(content);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 积分Toast 显示
     *
     * @param context Context
     * @param content 吐司内容
     */
    public static void showScoreToast(Context context, CharSequence content) {
        // Follows the same steps as showShortTextToast, but uses the score layout, and its
        // duration is always short.
        if (TextUtils.isEmpty(content)) return;

        if (context == null) return;
        if (currentToast != null) try {
            currentToast.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            content = ToastStringFormatter.getInstance()
                    .translate(context, content);
            currentToast = new Toast(context.getApplicationContext());
            View layout = LayoutInflater.from(context.getApplicationContext())
                    .inflate(R.layout.module_core_layout_score_toast, null);
            currentToast.setDuration(Toast.LENGTH_SHORT);
            currentToast.setView(layout);
            TextView textView = layout.findViewById(R.id.tv_toast);
            textView.setText(content);
            currentToast.setGravity(Gravity.CENTER, 0, 0);
            currentToast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
