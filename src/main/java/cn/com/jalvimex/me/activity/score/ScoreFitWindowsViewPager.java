/*
 * A ViewPager that wraps any window-insets listener set on it: the caller's listener runs first,
 * then insets with no top system inset are consumed instead of passed on to further views.
 */
package cn.com.jalvimex.me.activity.score;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.viewpager.widget.ViewPager;

public class ScoreFitWindowsViewPager extends ViewPager {
    public ScoreFitWindowsViewPager(@NonNull Context context) {
        super(context);
    }

    /**
     * With no listener set, this override is never reached and ViewPager's own insets handling
     * applies unchanged.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    public void setOnApplyWindowInsetsListener(final OnApplyWindowInsetsListener listener) {
        super.setOnApplyWindowInsetsListener(new OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets windowInsets) {
                // The check reads the insets the caller's listener returned, not the incoming
                // ones.
                WindowInsets insets = listener.onApplyWindowInsets(v, windowInsets);
                // Consume the insets when there is no top system window inset
                if (insets.getSystemWindowInsetTop() == 0)
                    return insets.consumeSystemWindowInsets();
                else return insets;

            }
        });
    }

    public ScoreFitWindowsViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
