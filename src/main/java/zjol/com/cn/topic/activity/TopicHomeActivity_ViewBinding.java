/*
 * Binds the topic home activity's view fields to views in its layout and clears them again. The
 * single-argument constructor searches from the activity window's decor view. The two-argument
 * constructor searches from the given root. Every lookup is required, so a missing id or a view of
 * an incompatible class throws during construction, and the quoted field name appears in the
 * error. unbind clears the stored target first and then nulls every bound field. Calling unbind a
 * second time finds the target already null and throws IllegalStateException, so each binding can
 * be released only once.
 */
package zjol.com.cn.topic.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import zjol.com.cn.topic.R;

public class TopicHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the view references; null after unbind, which is what the repeat-unbind
   * check relies on.
   */
  private TopicHomeActivity target;

  @UiThread
  public TopicHomeActivity_ViewBinding(TopicHomeActivity target) {
    // The decor view covers the whole window, so ids are found anywhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicHomeActivity_ViewBinding(TopicHomeActivity target, View source) {
    // The target is stored so unbind can later clear the same activity's fields.
    this.target = target;

    // findRequiredViewAsType both checks that the id exists and casts to the given class; the
    // quoted text is only used to name the field in a failure.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // Here the top bar must be a RelativeLayout, unlike the ConstraintLayout that
    // NormalTopicHomeActivity binds for the same id.
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.rlSpandTopbar = Utils.findRequiredViewAsType(source, R.id.rl_spand_topbar, "field 'rlSpandTopbar'", RelativeLayout.class);
    target.ivSpandBack = Utils.findRequiredViewAsType(source, R.id.iv_spand_back, "field 'ivSpandBack'", ImageView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRankRule = Utils.findRequiredViewAsType(source, R.id.tv_rank_rule, "field 'tvRankRule'", TextView.class);
    target.tvPublishPeople = Utils.findRequiredViewAsType(source, R.id.tv_publish_people, "field 'tvPublishPeople'", TextView.class);
    target.tvVideo = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tvVideo'", TextView.class);
    target.tvPrise = Utils.findRequiredViewAsType(source, R.id.tv_prise, "field 'tvPrise'", TextView.class);
    target.tvShot = Utils.findRequiredViewAsType(source, R.id.tv_shot, "field 'tvShot'", TextView.class);
    target.tvHotNew = Utils.findRequiredViewAsType(source, R.id.tv_hot_new, "field 'tvHotNew'", TextView.class);
    target.ivTopBarBack = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_back, "field 'ivTopBarBack'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.ivSpandShare = Utils.findRequiredViewAsType(source, R.id.iv_spand_share, "field 'ivSpandShare'", ImageView.class);
    target.ivTopBarShare = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_share, "field 'ivTopBarShare'", ImageView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivRankLogo = Utils.findRequiredViewAsType(source, R.id.iv_rank_logo, "field 'ivRankLogo'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // llTop must also be a RelativeLayout in this layout, despite its prefix.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", RelativeLayout.class);
    target.flError = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'flError'", LinearLayout.class);
    target.ivErrorBack = Utils.findRequiredViewAsType(source, R.id.iv_error_back, "field 'ivErrorBack'", ImageView.class);
    target.errorTopbar = Utils.findRequiredViewAsType(source, R.id.error_topbar, "field 'errorTopbar'", RelativeLayout.class);
    // Bound without a type check, so the field only needs to accept a plain View.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.llWithDraw = Utils.findRequiredViewAsType(source, R.id.ll_with_draw, "field 'llWithDraw'", LinearLayout.class);
    target.errorConetent = Utils.findRequiredViewAsType(source, R.id.error_conetent, "field 'errorConetent'", FrameLayout.class);
    // Must be a RelativeLayout in the layout; a LinearLayout here would fail the cast at bind
    // time.
    target.llHotNew = Utils.findRequiredViewAsType(source, R.id.ll_hot_new, "field 'llHotNew'", RelativeLayout.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicHomeActivity target = this.target;
    // A null target means bindings were already cleared; unbinding twice is treated as an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even a partial run leaves the binding detached from the
    // activity.
    this.target = null;

    // Nulls each reference so the views are no longer held once the activity is done with them.
    target.mRecycler = null;
    target.mAppBarLayout = null;
    target.rlTopbar = null;
    target.rlSpandTopbar = null;
    target.ivSpandBack = null;
    target.tvLogo = null;
    target.tvTitle = null;
    target.tvRankRule = null;
    target.tvPublishPeople = null;
    target.tvVideo = null;
    target.tvPrise = null;
    target.tvShot = null;
    target.tvHotNew = null;
    target.ivTopBarBack = null;
    target.tvTopBarTitle = null;
    target.ivSpandShare = null;
    target.ivTopBarShare = null;
    target.ivLogo = null;
    target.ivRankLogo = null;
    target.ivHeader = null;
    target.llBottom = null;
    target.llTop = null;
    target.flError = null;
    target.ivErrorBack = null;
    target.errorTopbar = null;
    target.errorView = null;
    target.llWithDraw = null;
    target.errorConetent = null;
    target.llHotNew = null;
    target.tvDes = null;
  }
}
