package cn.com.jalvimex.biz.core.ui.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.selrovel.core.utils.UIUtils;

/**
 * @Description: toast封装  业务层. One toast at a time: a new one replaces the one on screen. Empty
 * text shows nothing. The forms without a Context use the application context; a call off the
 * main thread is posted to it.
 */
public class ZBToast {

    private static Toast sCurrent;

    public static void showShort(Context context, CharSequence content) {
        show(context, content, Toast.LENGTH_SHORT);
    }

    public static void showShort(CharSequence content) {
        showShort(UIUtils.getApplication(), content);
    }

    public static void showLong(Context context, CharSequence content) {
        show(context, content, Toast.LENGTH_LONG);
    }

    public static void showLong(CharSequence content) {
        showLong(UIUtils.getApplication(), content);
    }

    /**
     * @param type 0 default, 1 score, 2 close, 3 success, 4 cry, 5 remind; the text is shown short
     *             whatever the type.
     */
    public static void showByType(Context context, CharSequence content, int type) {
        show(context, content, Toast.LENGTH_SHORT);
    }

    private static void show(Context context, CharSequence content, int duration) {
        if (context == null || TextUtils.isEmpty(content)) {
            return;
        }
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Runnable show = () -> {
            if (sCurrent != null) {
                sCurrent.cancel();
            }
            sCurrent = Toast.makeText(app, content, duration);
            sCurrent.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
