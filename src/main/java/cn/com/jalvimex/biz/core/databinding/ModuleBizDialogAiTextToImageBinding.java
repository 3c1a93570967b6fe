/*
 * Gives typed field access to the views of the module_biz_dialog_ai_text_to_image layout. The two
 * inflate overloads build the tree and pass its root to bind. bind checks 21 required child ids in
 * declaration order before running the private constructor. The root is stored both as rootView
 * and as clContainer. If any id is absent, bind throws and no binding is returned.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

/**
 * Its getRoot contract lets code that only knows ViewBinding reach the top view.
 */
public final class ModuleBizDialogAiTextToImageBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  @NonNull
  public final Barrier barrierBottom;

  @NonNull
  public final RoundCornerConstraintLayout clContainer;

  @NonNull
  public final Group groupResult;

  @NonNull
  public final Group groupStyle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDislike;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvStyle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvImageStatus;

  @NonNull
  public final TextView tvImageStyle;

  @NonNull
  public final TextView tvRecreate;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final View viewBg;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private ModuleBizDialogAiTextToImageBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull Barrier barrierBottom, @NonNull RoundCornerConstraintLayout clContainer,
      @NonNull Group groupResult, @NonNull Group groupStyle, @NonNull ImageView ivBg,
      @NonNull ImageView ivClose, @NonNull ImageView ivDislike, @NonNull ImageView ivLike,
      @NonNull ImageView ivLogo, @NonNull ImageView ivPic,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvStyle,
      @NonNull TextView tvConfirm, @NonNull TextView tvCreate, @NonNull TextView tvDescription,
      @NonNull TextView tvImageStatus, @NonNull TextView tvImageStyle, @NonNull TextView tvRecreate,
      @NonNull TextView tvTip, @NonNull TextView tvTitle, @NonNull TextView tvWelcome,
      @NonNull View viewBg) {
    this.rootView = rootView;
    this.barrierBottom = barrierBottom;
    this.clContainer = clContainer;
    this.groupResult = groupResult;
    this.groupStyle = groupStyle;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivLogo = ivLogo;
    this.ivPic = ivPic;
    this.loadPlaceholder = loadPlaceholder;
    this.rvStyle = rvStyle;
    this.tvConfirm = tvConfirm;
    this.tvCreate = tvCreate;
    this.tvDescription = tvDescription;
    this.tvImageStatus = tvImageStatus;
    this.tvImageStyle = tvImageStyle;
    this.tvRecreate = tvRecreate;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogAiTextToImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no parent layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogAiTextToImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here; attaching, if asked for, happens
    // next.
    View root = inflater.inflate(R.layout.module_biz_dialog_ai_text_to_image, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since nothing checks it before
      // this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogAiTextToImageBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // The lookup order sets which id is reported. For example, with both tv_tip and view_bg
    // absent, the error names tv_tip and view_bg is never searched.
    missingId: {
      id = R.id.barrier_bottom;
      Barrier barrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierBottom == null) {
        break missingId;
      }

      // The cast needs the root to be a RoundCornerConstraintLayout and throws ClassCastException
      // otherwise, but only once barrier_bottom has been found.
      RoundCornerConstraintLayout clContainer = (RoundCornerConstraintLayout) rootView;

      id = R.id.group_result;
      Group groupResult = ViewBindings.findChildViewById(rootView, id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.group_style;
      Group groupStyle = ViewBindings.findChildViewById(rootView, id);
      if (groupStyle == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_dislike;
      ImageView ivDislike = ViewBindings.findChildViewById(rootView, id);
      if (ivDislike == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_style;
      RecyclerView rvStyle = ViewBindings.findChildViewById(rootView, id);
      if (rvStyle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_image_status;
      TextView tvImageStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvImageStatus == null) {
        break missingId;
      }

      id = R.id.tv_image_style;
      TextView tvImageStyle = ViewBindings.findChildViewById(rootView, id);
      if (tvImageStyle == null) {
        break missingId;
      }

      id = R.id.tv_recreate;
      TextView tvRecreate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecreate == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      id = R.id.view_bg;
      // Accepts a view of any class with this id, because the field is typed as View.
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // Reached only when none of the lookups returned null.
      return new ModuleBizDialogAiTextToImageBinding((RoundCornerConstraintLayout) rootView,
          barrierBottom, clContainer, groupResult, groupStyle, ivBg, ivClose, ivDislike, ivLike,
          ivLogo, ivPic, loadPlaceholder, rvStyle, tvConfirm, tvCreate, tvDescription, tvImageStatus,
          tvImageStyle, tvRecreate, tvTip, tvTitle, tvWelcome, viewBg);
    }
    // Converts the last id written before the break into its package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException carrying its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
