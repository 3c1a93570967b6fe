/*
 * Binds ManageChannelActivity's mRecycler field to the RecyclerView with the recycler ID, by
 * default under the window's decor view. unbind nulls it.
 */
package zjol.com.cn.news.home.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class ManageChannelActivity_ViewBinding implements Unbinder {
  private ManageChannelActivity target;

  @UiThread
  public ManageChannelActivity_ViewBinding(ManageChannelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageChannelActivity_ViewBinding(ManageChannelActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageChannelActivity target = this.target;
    // Only the first unbind succeeds; a repeated call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
