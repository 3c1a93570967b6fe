/*
 * Connects the live view's fields to the views in its layout by id, and clears them again. The
 * constructor looks up each id under the source view and fails at once when a view is missing or
 * has another type, naming the field in the error. unbind sets every field to null and refuses a
 * second call.
 */
package zjol.com.cn.player.customview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.LinkWidgetContainer;
import zjol.com.cn.player.ui.widget.LiveContentView;
import zjol.com.cn.player.ui.widget.LiveStatusContainer;
import zjol.com.cn.player.ui.widget.LiveVideoWidgetContainer;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.loading.LineLoadingView;

public class VerticalVideoLiveCustomView_ViewBinding implements Unbinder {
  private VerticalVideoLiveCustomView target;

  @UiThread
  public VerticalVideoLiveCustomView_ViewBinding(VerticalVideoLiveCustomView target) {
    // The target view itself is the root for the lookups.
    this(target, target);
  }

  @UiThread
  public VerticalVideoLiveCustomView_ViewBinding(VerticalVideoLiveCustomView target, View source) {
    // The target is kept only so that unbind can reach it later.
    this.target = target;

    // Every lookup here is required, so the layout must contain all nine ids, each with a matching
    // view class.
    target.mWidgetContainer = Utils.findRequiredViewAsType(source, R.id.ll_right_container, "field 'mWidgetContainer'", LiveVideoWidgetContainer.class);
    target.mLiveContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mLiveContentView'", LiveContentView.class);
    target.mLinkWidget = Utils.findRequiredViewAsType(source, R.id.link_widget, "field 'mLinkWidget'", LinkWidgetContainer.class);
    target.mTvPeople = Utils.findRequiredViewAsType(source, R.id.tv_watch_people, "field 'mTvPeople'", TextView.class);
    target.mIvRecovery = Utils.findRequiredViewAsType(source, R.id.iv_recovery, "field 'mIvRecovery'", ImageView.class);
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ShortVideoProgressView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LineLoadingView.class);
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", ViewGroup.class);
    target.liveStatusContainer = Utils.findRequiredViewAsType(source, R.id.live_status_container, "field 'liveStatusContainer'", LiveStatusContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerticalVideoLiveCustomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails the null check above
    // and throws.
    this.target = null;

    target.mWidgetContainer = null;
    target.mLiveContentView = null;
    target.mLinkWidget = null;
    target.mTvPeople = null;
    target.mIvRecovery = null;
    target.mProgressView = null;
    target.loadingView = null;
    target.rlLoading = null;
    target.liveStatusContainer = null;
  }
}
