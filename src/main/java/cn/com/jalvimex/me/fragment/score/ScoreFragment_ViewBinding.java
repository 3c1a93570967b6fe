/*
 * Binds ScoreFragment's mRecyclerView to the score_recycle view in the constructor and clears it
 * in unbind, which may run only once.
 */
package cn.com.jalvimex.me.fragment.score;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.me.R;

public class ScoreFragment_ViewBinding implements Unbinder {
  private ScoreFragment target;

  @UiThread
  public ScoreFragment_ViewBinding(ScoreFragment target, View source) {
    this.target = target;

    // Throws an exception naming the quoted field if source has no score_recycle view or that view
    // is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.score_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
