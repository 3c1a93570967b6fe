/*
 * Answers dark-mode questions from static state. When darkModeInterface is registered, isDarkMode,
 * disableForceDark and adjustDarkColor delegate to it; otherwise they fall back to the system
 * night setting, the platform force-dark switch, or the unchanged color. darkModeEnabled is a
 * separate flag that isDarkMode does not read.
 */
package com.taobao.android.dinamicx;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DXDarkModeCenter {
    public static IDXDarkModeInterface darkModeInterface;
    public static boolean darkModeEnabled = false;

    /**
     * Values meant for the type argument of adjustDarkColor, which passes them on to the interface
     * as they are.
     */
    public static final int DRAW_TYPE_NONE = 0x0;
    public static final int DRAW_TYPE_LIGHT = 0x1;
    public static final int DRAW_TYPE_DARK = 0x2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DXDrawType {}

    public static boolean hasDarkModeInterface() {
        return darkModeInterface != null;
    }

    /**
     * 当前是否是暗黑模式
     */
    public static boolean isDarkMode() {
        // Without an application context neither path can run, so light mode is reported.
        if (DinamicXEngine.getApplicationContext() == null) {
            return false;
        }
        if (DXDarkModeCenter.hasDarkModeInterface()) {
            return DXDarkModeCenter.darkModeInterface.isDarkMode(DinamicXEngine.getApplicationContext());
        } else {
            // Keeps only the night bits of uiMode, so other bits set in it do not affect the
            // comparison.
            return (DinamicXEngine.getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        }
    }

    public static boolean isDarkModeEnabled() {
        return darkModeEnabled;
    }

    /**
     * 处理在强制暗黑模式算法下会被强制反色的view
     */
    public static void disableForceDark(View source) {
        if (DXDarkModeCenter.hasDarkModeInterface()) {
            DXDarkModeCenter.darkModeInterface.disableForceDark(source);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            source.setForceDarkAllowed(false);
        }
    }

    @ColorInt
    public static int adjustDarkColor(@DXDrawType int type, @ColorInt int srcColor) {
        if (DXDarkModeCenter.darkModeInterface != null) {
            return DXDarkModeCenter.darkModeInterface.adjustColor(type, srcColor);
        } else {
            return srcColor;
        }
    }
}
