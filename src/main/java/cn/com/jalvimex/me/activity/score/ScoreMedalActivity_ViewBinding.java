/*
 * Binds the recycler view of ScoreMedalActivity from its layout into the activity's mRecyclerView
 * field and clears it again, following ButterKnife's Unbinder contract, so each binding can be
 * released exactly once.
 */
package cn.com.jalvimex.me.activity.score;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;

public class ScoreMedalActivity_ViewBinding implements Unbinder {
    private ScoreMedalActivity activity;

    @UiThread
    public ScoreMedalActivity_ViewBinding(ScoreMedalActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScoreMedalActivity_ViewBinding(ScoreMedalActivity target, View source) {
        this.activity = target;

        // Throws at bind time if R.id.recycler is missing from the layout or is not a
        // RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScoreMedalActivity target = activity;
        // A second unbind throws, because the first one nulled activity.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        activity = null;

        target.mRecyclerView = null;
    }
}
