/*
 * Connects the album overlay's position label, right widget container and container to their
 * layout ids, failing on a missing or mistyped view, and clears them again on unbind.
 */
package zjol.com.cn.player.customview;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.VideoAlbumWidgetContainer;

public class VideoAlbumFixCustomView_ViewBinding implements Unbinder {
  private VideoAlbumFixCustomView target;

  @UiThread
  public VideoAlbumFixCustomView_ViewBinding(VideoAlbumFixCustomView target) {
    // The overlay itself is the root for the lookups.
    this(target, target);
  }

  @UiThread
  public VideoAlbumFixCustomView_ViewBinding(VideoAlbumFixCustomView target, View source) {
    this.target = target;

    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.llRightContainer = Utils.findRequiredViewAsType(source, R.id.ll_right_container, "field 'llRightContainer'", VideoAlbumWidgetContainer.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoAlbumFixCustomView target = this.target;
    // A second unbind throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPosition = null;
    target.llRightContainer = null;
    target.container = null;
  }
}
