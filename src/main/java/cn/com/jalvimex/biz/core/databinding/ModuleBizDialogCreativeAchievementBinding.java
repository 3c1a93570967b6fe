/*
 * Gives typed access to the views of the module_biz_dialog_creative_achievement layout. Both
 * inflate overloads build the tree and pass it to bind, which finds eight child views by id: three
 * images, four texts and a CommonWebView. bind stores them with the ConstraintLayout root. If any
 * id is absent, bind throws a NullPointerException naming the first one missing in lookup order,
 * so a caller never gets an instance with a null field. Fields are final and are set only by the
 * private constructor.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.common.bridge.widget.CommonWebView;

/**
 * 创作成就弹框布局
 */
public final class ModuleBizDialogCreativeAchievementBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChaoLogo;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvPublish;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Found like the other children, and this class loads no content into it. Any page it shows must
   * be loaded by the caller through this field.
   */
  @NonNull
  public final CommonWebView webView;

  @NonNull
  public static ModuleBizDialogCreativeAchievementBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so no container layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogCreativeAchievementBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout params match it, but always with attaching off. The
    // following branch attaches by hand, which requires a non-null parent whenever attachToParent
    // is true.
    View root = inflater.inflate(R.layout.module_biz_dialog_creative_achievement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflate goes through bind, so a layout missing a required id fails before a binding is
    // returned.
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so only bind builds instances, and only after it has found all eight children.
   */
  private ModuleBizDialogCreativeAchievementBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChaoLogo, @NonNull ImageView ivClose, @NonNull ImageView ivPic,
      @NonNull TextView tvPublish, @NonNull TextView tvShare, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivChaoLogo = ivChaoLogo;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.tvPublish = tvPublish;
    this.tvShare = tvShare;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @NonNull
  public static ModuleBizDialogCreativeAchievementBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.iv_chao_logo;
      ImageView ivChaoLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivChaoLogo == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_publish;
      TextView tvPublish = ViewBindings.findChildViewById(rootView, id);
      if (tvPublish == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeds. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ModuleBizDialogCreativeAchievementBinding((ConstraintLayout) rootView, ivChaoLogo,
          ivClose, ivPic, tvPublish, tvShare, tvSubtitle, tvTitle, webView);
    }
    // The id kept from the failed lookup is turned into its resource name for the message. With
    // both iv_pic and web_view missing, iv_pic is reported, because it is looked up earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
