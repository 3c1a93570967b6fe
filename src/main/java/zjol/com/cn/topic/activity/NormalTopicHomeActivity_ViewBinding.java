/*
 * Binds the normal topic home activity's view fields to views in its layout and clears them again.
 * The single-argument constructor uses the activity window's decor view as the search root. The
 * two-argument constructor looks up each id under the given root. Every lookup is required, so a
 * missing id or a view of the wrong class fails at bind time, and the quoted field name appears in
 * the error. unbind nulls every bound field and the stored target, so a second call throws
 * IllegalStateException.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;

import zjol.com.cn.topic.R;

public class NormalTopicHomeActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get set; it is nulled on unbind so a repeat unbind can be detected.
   */
  private NormalTopicHomeActivity target;

  @UiThread
  public NormalTopicHomeActivity_ViewBinding(NormalTopicHomeActivity target) {
    // Searches the whole window, so every id below must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NormalTopicHomeActivity_ViewBinding(NormalTopicHomeActivity target, View source) {
    this.target = target;

    // Each call fails if the id is absent or the found view cannot be cast to the given class. The
    // string names the field in that error message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // The view under this id must be a ConstraintLayout in this activity's layout, unlike the
    // RelativeLayout that TopicHomeActivity binds for the same id.
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", ConstraintLayout.class);
    target.rlSpandTopbar = Utils.findRequiredViewAsType(source, R.id.rl_spand_topbar, "field 'rlSpandTopbar'", RelativeLayout.class);
    target.ivSpandBack = Utils.findRequiredViewAsType(source, R.id.iv_spand_back, "field 'ivSpandBack'", ImageView.class);
    target.tvLogo = Utils.findRequiredViewAsType(source, R.id.tv_logo, "field 'tvLogo'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'tvOther'", TextView.class);
    target.ivTopBarBack = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_back, "field 'ivTopBarBack'", ImageView.class);
    target.tvTopBarTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_bar_title, "field 'tvTopBarTitle'", TextView.class);
    target.ivSpandShare = Utils.findRequiredViewAsType(source, R.id.iv_spand_share, "field 'ivSpandShare'", ImageView.class);
    target.ivTopBarShare = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_share, "field 'ivTopBarShare'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", ConstraintLayout.class);
    target.flError = Utils.findRequiredViewAsType(source, R.id.fl_error, "field 'flError'", LinearLayout.class);
    target.ivErrorBack = Utils.findRequiredViewAsType(source, R.id.iv_error_back, "field 'ivErrorBack'", ImageView.class);
    target.errorTopbar = Utils.findRequiredViewAsType(source, R.id.error_topbar, "field 'errorTopbar'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any view class is accepted for this id.
    target.errorView = Utils.findRequiredView(source, R.id.error_view, "field 'errorView'");
    target.llWithDraw = Utils.findRequiredViewAsType(source, R.id.ll_with_draw, "field 'llWithDraw'", LinearLayout.class);
    // The field name's spelling must match the activity's field exactly, because the assignment
    // refers to it directly.
    target.errorConetent = Utils.findRequiredViewAsType(source, R.id.error_conetent, "field 'errorConetent'", FrameLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.notice = Utils.findRequiredViewAsType(source, R.id.notice, "field 'notice'", ImageView.class);
    target.iv_top_bar_notice = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_notice, "field 'iv_top_bar_notice'", ImageView.class);
    target.iv_top_bar_logo = Utils.findRequiredViewAsType(source, R.id.iv_top_bar_logo, "field 'iv_top_bar_logo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NormalTopicHomeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so the binding no longer holds the
    // activity.
    this.target = null;

    // Releases each view reference so the activity no longer keeps views alive after unbinding.
    target.mRecycler = null;
    target.mAppBarLayout = null;
    target.rlTopbar = null;
    target.rlSpandTopbar = null;
    target.ivSpandBack = null;
    target.tvLogo = null;
    target.tvTitle = null;
    target.tvOther = null;
    target.ivTopBarBack = null;
    target.tvTopBarTitle = null;
    target.ivSpandShare = null;
    target.ivTopBarShare = null;
    target.ivHeader = null;
    target.llTop = null;
    target.flError = null;
    target.ivErrorBack = null;
    target.errorTopbar = null;
    target.errorView = null;
    target.llWithDraw = null;
    target.errorConetent = null;
    target.ivLogo = null;
    target.notice = null;
    target.iv_top_bar_notice = null;
    target.iv_top_bar_logo = null;
  }
}
