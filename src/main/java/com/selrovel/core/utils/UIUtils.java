/*
 * Static holder for the Application, a main-thread Handler and cached screen, keyboard and status
 * bar measurements, plus helpers for units, insets and the soft keyboard. init must run first,
 * because getApplication, post, getMainThreadId, isMainThread and pxToSp all depend on the fields
 * it sets. Several screen values are computed once and then cached in static fields, which nothing
 * in this class ever clears, so they keep reflecting the first call's orientation or display.
 */
package com.selrovel.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.selrovel.core.R;

import java.util.HashMap;

/**
 * ui工具提供主线程的handler，正常情况下的环境对象获取
 */
public class UIUtils {
    /**
     * Only setStatusBarHeight writes this, and only with positive values; getStatusBarHeightOf
     * prefers it over window insets.
     */
    public static int statusBarHeight;
    public static Application application;
    /**
     * new Handler() binds to the looper of the thread that calls init, so init must run on the
     * main thread for post to reach it.
     */
    @Deprecated
    public static Handler handler;
    /**
     * Stored exactly as the caller provides it; no check is made on the value.
     */
    public static int keyboardHeight;
    /**
     * Set once from R.bool.is_debug in init and returned by isDebug.
     */
    public static boolean debug;
    public static HashMap<String, String> cache;
    /**
     * Memoized result of getScreenSize, in the form "height,width" reduced by their gcd.
     */
    public static String displaySize;
    /**
     * Indices into cachedRealSizes, not the Configuration orientation constants.
     */
    public static final int ORIENTATION_PORTRAIT = 0;
    public static final int ORIENTATION_LANDSCAPE = 1;

    /**
     * Reads the resource on every call, whereas isDebug returns the value captured in init.
     */
    public static boolean isDebugEnabled(Context context) {
        return context.getResources().getBoolean(R.bool.is_debug);
    }


    /**
     * 判断是否运行在主线程
     *
     * @return 主线程返回true, 其他则false
     */
    public static boolean isMainThread() {
        // getMainThreadId goes through application, so calling this before init throws a
        // NullPointerException.
        return Thread.currentThread().getId() == getMainThreadId();
    }

    /**
     * 投递任务到主线程
     */
    @Deprecated
    public static boolean post(Runnable runnable) {
        // Handler.post returns false when the runnable could not be queued, for example because
        // the looper is quitting.
        return getHandler().post(runnable);
    }


    @Deprecated
    public static float pxToDp(@Nullable Context context, int pxVal) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // Divides pixels by density, e.g. 300 px at density 3.0 gives 100.0 dp; a null context
        // gives 0.
        return (pxVal / scale);
    }

    @Deprecated
    public static float pxToSp(float pxVal) {
        // Uses the Application stored by init, so before init the result is 0.
        Context context = getApplication();
        if (context == null) {
            return 0;
        }
        // scaledDensity includes the user's font size setting, so the same pixels give fewer sp
        // when the font setting is larger.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxVal / fontScale);
    }

    @Deprecated
    public static float pxToSpWithContext(@Nullable Context context, float pxVal) {
        if (context == null) {
            return 0;
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (pxVal / fontScale);
    }

    /**
     * Remove callback
     *
     * @param runnable 回调
     */
    @Deprecated
    public static void removeCallbacks(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    public static void runOnUiThread(Runnable r) {
        // On the main thread r runs synchronously before this method returns; from any other
        // thread it is queued and runs later.
        if (isMainThread()) {
            r.run();
        } else {
            post(r);
        }
    }

    public static void setKeyboardHeight(int keyboardHeight) {
        UIUtils.keyboardHeight = keyboardHeight;
    }

    public static void setStatusBarHeight(int statusBarHeight) {
        // Zero and negative values are ignored, so a valid height that was already stored is never
        // overwritten.
        if (statusBarHeight > 0) {
            UIUtils.statusBarHeight = statusBarHeight;
        }
    }

    public static void showKeyboard(View focusView) {
        if (focusView == null) {
            return;
        }
        // The view takes focus first, so the input method has a focused view to attach to.
        focusView.requestFocus();
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(focusView, 0);
    }

    /**
     * sp转换成px
     */
    @Deprecated
    public static int spToPx(@Nullable Context context, float spValue) {
        if (context == null) {
            return 0;
        }
        final float fontScale =
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        // Adding 0.5 before truncating rounds positive results to the nearest pixel, e.g. 14 sp at
        // scaledDensity 2.75 gives 38.5 + 0.5, which becomes 39.
        return (int) (fontScale + 0.5f);
    }

    public static void toggleKeyboard(Context context) {
        if (context == null) {
            return;
        }
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard if it is hidden and hides it if it is shown; HIDE_NOT_ALWAYS stops it
        // from hiding a keyboard that was forced open.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * dp转换成px
     */
    @Deprecated
    public static int dpToPx(@Nullable Context context, float dip) {
        if (context == null) {
            return 0;
        }
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 16 dp at density 2.625 gives 42.0 + 0.5, which truncates to 42 px.
        return (int) (dip * scale + 0.5f);
    }

    /**
     * dp to px scaled with the screen: on a screen whose short side is 360 dp this equals dpToPx,
     * on wider screens the result grows in proportion.
     */
    public static int dpToPxScaled(@Nullable Context context, float dip) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080x2340 px at density 2.75 gives a short side of about 392.7 dp, so 16 dp
        // becomes 44 × 1.0909 ≈ 48.0, then 48.5, and the result is 48 px.
        float shortSideDp = Math.min(dm.widthPixels, dm.heightPixels) / dm.density;
        return (int) (dip * dm.density * (shortSideDp / 360f) + 0.5f);
    }

    /**
     * 利用辗转相除法实现（欧几里得算法）
     */
    public static int gcd(int a, int b) {
        // b must be non-zero or the modulo throws; e.g. gcd(2340, 1080) recurses through gcd(1080,
        // 180) and returns 180.
        int c = a % b;
        if (c != 0) {
            return gcd(b, c);
        }
        return b;
    }

    @Deprecated
    @Nullable
    public static Activity getTopActivity() {
        // Delegates to the AppManager singleton, which may return null.
        return AppManager.getInstance().getTopActivity();
    }

    /**
     * 获取当前应用
     *
     * @return application
     */
    public static Application getApplication() {
        // Null until init has run.
        return application;
    }

    /**
     * Gives the same result as getApplicationLabel: the label from the manifest, or "" for a null
     * context.
     */
    public static String getAppName(Context context) {
        String applicationName = "";
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            applicationName =
                    context.getApplicationInfo().loadLabel(packageManager).toString();
        }
        return applicationName;
    }

    public static String getScreenSize(Context context) {
        // Computed only once, so a later rotation or display change does not change the cached
        // ratio.
        if (displaySize != null) {
            return displaySize;
        }
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);

        int w = metrics.widthPixels;
        int t = metrics.heightPixels;

        // Reduces the ratio, e.g. 2340x1080 with gcd 180 gives "13,6".
        int x = gcd(t, w);
        return displaySize = t / x + "," + w / x;
    }

    public static int getKeyboardHeight() {
        return keyboardHeight;
    }

    public static float getDimension(@Nullable Context context, @DimenRes int dimenId) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDimension(dimenId);
    }

    public static int getDimensionPixelSize(@Nullable Context context, @DimenRes int resId) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getDimensionPixelSize(resId);
    }

    /*获取屏幕高度 xy*/
    public static int getScreenHeight(Context context) {
        // Tall screens use the real physical height, including system bars; others use the
        // DisplayMetrics height of the resources.
        if (!isTallScreen(context)) {
            return getScreenHeightPixels(context);
        } else {
            return getRealScreenHeight(context);
        }
    }

    @Deprecated
    public static Handler getHandler() {
        return handler;
    }

    public static int getImeHeight(View view) {
        if (view == null) {
            return 0;
        }
        // Root insets are null while the view is not attached to a window, and in that case the
        // result is 0.
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        if (windowInsets == null) {
            return 0;
        }
        Insets ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime());
        // The bottom IME inset is the height the keyboard currently covers; it is 0 when the
        // keyboard is hidden.
        return ime.bottom;
    }

    @Deprecated
    public static long getMainThreadId() {
        return application.getMainLooper().getThread().getId();
    }

    public static HashMap<String, String> getCache() {
        if (cache == null) {
            cache = new HashMap<>();
        }
        return cache;
    }

    public static int getNavBarHeightFromSettings(Context context) {
        //强制开启全面屏手势时才设置间隔 setting.global中配置
        final ContentResolver contentResolver = context.getContentResolver();
        // Reads a global system setting by name and defaults to 0 when the key does not exist.
        final int value = Settings.Global.getInt(contentResolver, "force_fsg_nav_bar", 0);
        if (value != 0) {
            final Resources resources = context.getResources();
            // getIdentifier returns 0 when the framework has no such dimension, and the method
            // then falls back to 0.
            final int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        }
        return 0;
    }

    public static int getNavigationBarHeight(View view) {
        if (view == null) {
            return 0;
        }
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        if (windowInsets == null) {
            return 0;
        }
        // A hidden navigation bar counts as 0 even if the insets report a size for it.
        if (windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())) {
            Insets navigationBars = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars());
            return navigationBars.bottom;
        } else {
            return 0;
        }
    }

    /**
     * Get application label
     */
    public static String getApplicationLabel(Context context) {
        String applicationName = "";
        if (context != null) {
            PackageManager packageManager = context.getPackageManager();
            applicationName =
                    context.getApplicationInfo().loadLabel(packageManager).toString();
        }
        return applicationName;
    }

    public static int getScreenHeightPixels(@Nullable Context context) {
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            return dm.heightPixels;
        }
        return 0;

    }

    /**
     * 获取全屏高度，含3键虚拟导航栏高度
     */
    public static int getFullScreenHeight(Activity activity) {
        if (activity == null) return 0;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Adds the navigation bar height only when the global gesture setting above is on;
        // otherwise this is the plain metrics height.
        int navHeight = UIUtils.getNavBarHeightFromSettings(activity);

        return dm.heightPixels + navHeight;
    }

    @NonNull
    public static volatile Point[] cachedRealSizes = new Point[2];

    /**
     * 获取真实的屏幕高度 xy 横竖屏获取方法对调
     */
    public static int getRealScreenHeight(Context context) {
        int currentOrientation = context.getResources().getConfiguration().orientation;
        int index = ORIENTATION_LANDSCAPE;   //设置为横屏状态
        // Any orientation other than portrait, including an undefined one, uses the landscape
        // slot.
        if (currentOrientation == Configuration.ORIENTATION_PORTRAIT) index = ORIENTATION_PORTRAIT;

        if (cachedRealSizes[index] == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // This fallback value is not cached, so the next call tries the WindowManager again.
            if (windowManager == null) return getScreenHeightPixels(context);

            // 横竖屏切换
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getRealSize(point);
            cachedRealSizes[index] = point;
        }

        return cachedRealSizes[index].y;
    }

    /*获取屏幕宽度 xy*/
    public static int getScreenWidth(Activity activity) {
        if (activity == null) return 0;
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    @Deprecated
    public static int getStatusBarHeightOf(View view) {
        // A positive value stored through setStatusBarHeight takes priority over the view's
        // insets.
        if (statusBarHeight > 0) return statusBarHeight;

        if (view == null) {
            return 0;
        }
        WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(view);
        if (windowInsets == null) {
            return 0;
        }
        Insets statusBars = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars());
        // Uses the top status bar inset, which is 0 while the view is detached or the bar is
        // absent.
        return statusBars.top;
    }

    public static void hideKeyboard(View focusView) {
        if (focusView == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) focusView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
    }

    /**
     * 初始化基础数据
     */
    public static void init(Application context) {
        // application must be set before debug is read, because debug is read through it.
        application = context;
        debug = application.getResources().getBoolean(R.bool.is_debug);
        // The Handler is created only once, so calling init again keeps the first Handler and its
        // looper.
        if (null == handler) {
            handler = new Handler();
        }

        LogUtils.init(context, debug);
    }

    /**
     * Together with tallScreen, this caches the result of isTallScreen for the life of the
     * process.
     */
    public static volatile boolean screenChecked;
    public static volatile boolean tallScreen;

    /**
     * 检测是否为全面屏
     */
    public static boolean isTallScreen(Context context) {
        if (screenChecked) return tallScreen;

        // Marks the check as done before measuring, so when windowManager is null every later call
        // returns false without trying again.
        screenChecked = true;
        tallScreen = false;

        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) return false;

        Display display = windowManager.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);

        float width, height;
        // Arranges the real size as short side and long side, so the result does not depend on
        // orientation.
        if (point.x < point.y) {
            width = point.x;
            height = point.y;
        } else {
            width = point.y;
            height = point.x;
        }

        // For example, 1080x2340 gives about 2.17, which counts as tall, while 1080x1920 gives
        // about 1.78, which does not.
        if (height / width >= 1.97f) {
            tallScreen = true;
        }

        return tallScreen;
    }

    public static boolean isDebug() {
        return debug;
    }

    public UIUtils() {
        // The class is used only through its static members, so creating an instance always
        // throws.
        throw new UnsupportedOperationException("cannot be instantiated");
    }
}
