/*
 * Binds ScoreCalendar's tab strip, horizontal scroller and score text by id within the given view,
 * and clears them on unbind. unbind may run only once; after that it throws IllegalStateException.
 */
package cn.com.jalvimex.me.widget;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;

public class ScoreCalendar_ViewBinding implements Unbinder {
    private ScoreCalendar target;

    @UiThread
    public ScoreCalendar_ViewBinding(ScoreCalendar scoreCalendar, View view) {
        this.target = scoreCalendar;
        // The quoted names only label the exception raised when a view is missing; the values go
        // into tabLayout, scrollView and scoreText.
        scoreCalendar.tabLayout = Utils.findRequiredViewAsType(view, R.id.score_tabLayout, "field 'mTabLayout'", LinearLayout.class);
        scoreCalendar.scrollView = Utils.findRequiredViewAsType(view, R.id.score_horizontal, "field 'mHorizontalScrollView'", HorizontalScrollView.class);
        scoreCalendar.scoreText = Utils.findRequiredViewAsType(view, R.id.score_calender_score, "field 'mScoreView'", TextView.class);
    }

    @Override 
    @CallSuper
    public void unbind() {
        ScoreCalendar scoreCalendar = this.target;
        if (scoreCalendar != null) {
            // Clearing target before the fields is what lets a repeated unbind reach the throw.
            this.target = null;
            scoreCalendar.tabLayout = null;
            scoreCalendar.scrollView = null;
            scoreCalendar.scoreText = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
