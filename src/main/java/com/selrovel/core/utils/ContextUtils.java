/*
 * Resolves the activity behind a context and reports names and English-language state for
 * activities, fragments and views. isViewEnglish checks a fragment argument first and otherwise
 * falls back through isContextEnglish to isActivityEnglish, which reads the first locale of the
 * resolved activity's configuration.
 */
package com.selrovel.core.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.selrovel.core.base.BaseActivity;
import com.selrovel.core.base.BaseFragment;

import java.util.Locale;

public class ContextUtils {

    public static @Nullable
    Activity getActivity(@Nullable Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. A theme wrapper around an
        // activity yields that activity, while null or a context that is not a wrapper ends the
        // loop with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Nullable
    public static String getActivityName(@Nullable Context context) {
        // Only BaseActivity instances supply a name; any other context gives null.
        if (context instanceof BaseActivity) {
            return ((BaseActivity) context).getActivityName();
        }
        return null;
    }

    @Nullable
    public static String getFragmentName(View view) {
        // Uses whatever fragment UIExtKt.findFragment returns for the view; only a BaseFragment
        // yields a name.
        Fragment fragment = UIExtKt.findFragment(view);
        if (fragment instanceof BaseFragment) {
            return ((BaseFragment) fragment).getFragmentName();
        }
        return null;
    }

    public static boolean isActivityEnglish(@Nullable Activity activity) {
        boolean isEnglish = false;

        if (activity == null || activity.getResources() == null || activity.getResources().getConfiguration() == null)
            return isEnglish;
        LocaleList locales = activity.getResources().getConfiguration().getLocales();
        if (locales == null || locales.isEmpty()) return isEnglish;

        // Only the first, highest-priority locale decides the result.
        Locale locale = locales.get(0);
        if (locale == null) return isEnglish;

        // The language code is tested with endsWith("en"), so the "en" of en-US or en-GB gives
        // true.
        isEnglish = locale.getLanguage().endsWith("en");
        return isEnglish;
    }

    public static boolean isContextEnglish(@Nullable Context context) {
        return isActivityEnglish(ContextUtils.getActivity(context));
    }


    public static boolean isViewEnglish(View view) {
        if (view == null)
            return false;
        Fragment fragment = UIExtKt.findFragment(view);
        // A fragment whose arguments carry channel_type "english" counts as English whatever the
        // locale; otherwise the locale of the view's context decides.
        if (fragment != null && fragment.getArguments() != null && TextUtils.equals(fragment.getArguments().getString("channel_type"), "english")) {
            return true;
        } else
            return ContextUtils.isContextEnglish(view.getContext());
    }
}
