/*
 * Shows one full-width, 34dp-tall popup toast with the given text over the bottom edge of a view
 * group. The live window is kept in a static field, so each new show first dismisses the previous
 * one, and the static helpers can query or close it from anywhere. A tap on the popup is passed to
 * an optional callback.
 */
package zjol.com.cn.fashion.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DisplayUtils;

import zjol.com.cn.fashion.R;

public class FollowWindow {
    /**
     * The only live popup; null once dismissed.
     */
    private static PopupWindow popupWindow;

    public static boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    public static void dismissPopup() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
            // Cleared even when the window is already hidden, so isPopupShowing reports false
            // until the next show.
            popupWindow = null;
        }
    }

    public interface ClickCallback {
        void onClick();
    }

    public static void showFollowSuccess(String text, ViewGroup root, ClickCallback callback) {
        if (root == null) return;
        // Keeps at most one popup on screen.
        dismissPopup();
        View contentView = LayoutInflater.from(root.getContext()).inflate(R.layout.module_fashion_toast_follow_success, null);
        TextView textView = contentView.findViewById(R.id.toast_tv);
        textView.setText(text);
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onClick();
                }
            }
        });
        popupWindow = new PopupWindow(contentView, DisplayUtils.getScreenWidth(), AppUtils.dp2px(34));
        // The vertical offset of minus its own height lifts the popup from below root onto root's
        // bottom 34dp strip.
        popupWindow.showAsDropDown(root, 0, -AppUtils.dp2px(34), Gravity.BOTTOM);
    }

}
