/*
 * Shows toasts by posting to the main looper, so any thread may call it. make() starts a builder
 * whose colour, gravity and mode apply only to show(). showLong skips them and always shows a
 * plain long toast.
 */
package com.nornezo.cbn.common.utilcode.util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Toasts on the main thread; make() builds one with a background colour, gravity and mode.
 */
public final class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * -1 means no colour set; since -1 is also opaque white as an int colour, setBgColor(-1)
     * behaves as if it were never called.
     */
    private int mBgColor = -1;
    /**
     * -1 leaves the toast's default position and offsets.
     */
    private int mGravity = -1;
    private int mXOffset;
    private int mYOffset;
    private String mMode;

    public static ToastUtils make() {
        return new ToastUtils();
    }

    public ToastUtils setBgColor(final int backgroundColor) {
        mBgColor = backgroundColor;
        return this;
    }

    public ToastUtils setGravity(final int gravity, final int xOffset, final int yOffset) {
        mGravity = gravity;
        mXOffset = xOffset;
        mYOffset = yOffset;
        return this;
    }

    public ToastUtils setMode(final String mode) {
        mMode = mode;
        return this;
    }

    public void show(final CharSequence text) {
        // The builder's fields are read when the posted task runs on the main thread, not when
        // show() is called; null text is shown as "null".
        MAIN.post(() -> {
            Toast toast = Toast.makeText(Utils.getApp(), text == null ? "null" : text, Toast.LENGTH_SHORT);
            if (mGravity != -1) {
                toast.setGravity(mGravity, mXOffset, mYOffset);
            }
            // A custom view replaces the default one whenever a colour is set or the mode is
            // "dark"; dark mode without a colour falls back to 0xCC000000.
            if (mBgColor != -1 || "dark".equals(mMode)) {
                TextView view = new TextView(Utils.getApp());
                view.setText(text);
                view.setTextColor(Color.WHITE);
                // Uses 12 dp of horizontal padding, half that vertically, and the same 12 dp as
                // corner radius: at density 2 that is 24 px on the sides, 12 px top and bottom,
                // and a 24 px radius.
                int pad = ConvertUtils.dp2px(Utils.getApp(), 12);
                view.setPadding(pad, pad / 2, pad, pad / 2);
                GradientDrawable bg = new GradientDrawable();
                bg.setColor(mBgColor != -1 ? mBgColor : 0xCC000000);
                bg.setCornerRadius(pad);
                view.setBackground(bg);
                toast.setView(view);
            }
            toast.show();
        });
    }

    public static void showLong(final CharSequence text) {
        MAIN.post(() -> Toast.makeText(Utils.getApp(), text == null ? "null" : text, Toast.LENGTH_LONG).show());
    }

    public static void showLong(@StringRes final int resId) {
        showLong(Utils.getApp().getString(resId));
    }
}
