/*
 * Binds the AI title dialog layout, whose root is a rounded-corner constraint layout, to typed
 * fields. inflate builds the tree and calls bind. bind takes the container field from the root
 * itself and resolves sixteen children by ID in a fixed order, failing on the first one missing.
 * The result gives dialog code direct references to the title list, the action texts, the like and
 * dislike icons and the background views.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

public final class ModuleBizDialogAiCreateTitleBinding implements ViewBinding {
  @NonNull
  private final RoundCornerConstraintLayout rootView;

  /**
   * Always the same object as rootView, so changes made through either reference affect one view;
   * no separate view is looked up for it.
   */
  @NonNull
  public final RoundCornerConstraintLayout clContainer;

  /**
   * A ConstraintLayout Group, which controls the visibility of the views it references rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group group;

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
  public final RecyclerView rvTitle;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvRecreate;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWelcome;

  @NonNull
  public final View viewBg;

  @NonNull
  public final View viewBottom;

  private ModuleBizDialogAiCreateTitleBinding(@NonNull RoundCornerConstraintLayout rootView,
      @NonNull RoundCornerConstraintLayout clContainer, @NonNull Group group,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivDislike,
      @NonNull ImageView ivLike, @NonNull ImageView ivLogo, @NonNull RecyclerView rvTitle,
      @NonNull TextView tvConfirm, @NonNull TextView tvDescription, @NonNull TextView tvRecreate,
      @NonNull TextView tvStatus, @NonNull TextView tvTip, @NonNull TextView tvTitle,
      @NonNull TextView tvWelcome, @NonNull View viewBg, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.group = group;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivDislike = ivDislike;
    this.ivLike = ivLike;
    this.ivLogo = ivLogo;
    this.rvTitle = rvTitle;
    this.tvConfirm = tvConfirm;
    this.tvDescription = tvDescription;
    this.tvRecreate = tvRecreate;
    this.tvStatus = tvStatus;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
    this.tvWelcome = tvWelcome;
    this.viewBg = viewBg;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public RoundCornerConstraintLayout getRoot() {
    // Typed as the rounded-corner layout rather than a plain View, so callers can use its own API
    // without a cast.
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogAiCreateTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogAiCreateTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching happens only through the
    // addView below, so attachToParent with a null parent throws.
    View root = inflater.inflate(R.layout.module_biz_dialog_ai_create_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can also wrap a tree inflated elsewhere, provided the root is a RoundCornerConstraintLayout
   * and every looked-up ID is present beneath it.
   */
  @NonNull
  public static ModuleBizDialogAiCreateTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root layout doubles as the container view.
      RoundCornerConstraintLayout clContainer = (RoundCornerConstraintLayout) rootView;

      // The cast above runs before any lookup, while id is still unset, so a root of another type
      // fails with ClassCastException and never with the missing-ID message.
      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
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

      // The lookup is generic, so if a view with this ID is not a RecyclerView, the assignment
      // throws ClassCastException instead of breaking out.
      id = R.id.rv_title;
      RecyclerView rvTitle = ViewBindings.findChildViewById(rootView, id);
      if (rvTitle == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_recreate;
      TextView tvRecreate = ViewBindings.findChildViewById(rootView, id);
      if (tvRecreate == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      // rootView is cast again and passed both as the root and as clContainer, so getRoot and
      // clContainer return the same instance.
      return new ModuleBizDialogAiCreateTitleBinding((RoundCornerConstraintLayout) rootView,
          clContainer, group, ivBg, ivClose, ivDislike, ivLike, ivLogo, rvTitle, tvConfirm,
          tvDescription, tvRecreate, tvStatus, tvTip, tvTitle, tvWelcome, viewBg, viewBottom);
    }
    // For example, if iv_like and tv_tip are both absent, the block breaks at iv_like, the fifth
    // lookup, so only its name appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
