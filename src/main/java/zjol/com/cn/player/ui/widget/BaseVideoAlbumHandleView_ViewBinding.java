/*
 * ButterKnife binder for BaseVideoAlbumHandleView. The constructor looks up four required children
 * in source by id and assigns them to the target's public fields, and unbind sets those fields to
 * null and drops the target. The one-argument constructor uses the target itself as the source of
 * views.
 */
package zjol.com.cn.player.ui.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.customview.VideoAlbumFixCustomView;

public class BaseVideoAlbumHandleView_ViewBinding implements Unbinder {
  private BaseVideoAlbumHandleView target;

  @UiThread
  public BaseVideoAlbumHandleView_ViewBinding(BaseVideoAlbumHandleView target) {
    this(target, target);
  }

  @UiThread
  public BaseVideoAlbumHandleView_ViewBinding(BaseVideoAlbumHandleView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string is used only in that error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.fixCustomView = Utils.findRequiredViewAsType(source, R.id.fix_custom_view, "field 'fixCustomView'", VideoAlbumFixCustomView.class);
    target.coverAnimationView = Utils.findRequiredViewAsType(source, R.id.cover_animation_view, "field 'coverAnimationView'", AlbumCoverAnimationView.class);
    target.endView = Utils.findRequiredViewAsType(source, R.id.end_view, "field 'endView'", VideoAlbumEndView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVideoAlbumHandleView target = this.target;
    // Unbinding works once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.fixCustomView = null;
    target.coverAnimationView = null;
    target.endView = null;
  }
}
