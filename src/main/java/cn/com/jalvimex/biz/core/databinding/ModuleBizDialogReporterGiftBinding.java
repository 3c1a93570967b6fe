/*
 * Binds the module_biz_dialog_reporter_gift layout to typed references for fourteen of its child
 * views. Both inflate methods build the view tree from that layout resource and pass its root to
 * bind. bind looks up each child by id and hands the views, together with the root, to the private
 * constructor. Instances share no state: each binding holds one view tree, and its fields never
 * change after construction. A layout that lacks any listed id fails when the binding is created
 * rather than when a field is first used.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleBizDialogReporterGiftBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; it is the same view that was passed to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final ConstraintLayout moduleBizClAvatar;

  @NonNull
  public final CardView moduleBizCvAvatar;

  @NonNull
  public final ImageView moduleBizIvAvatar;

  @NonNull
  public final ImageView moduleBizIvClose;

  @NonNull
  public final ImageView moduleBizIvCoffee;

  @NonNull
  public final ImageView moduleBizIvFlower;

  @NonNull
  public final ImageView moduleBizIvTee;

  @NonNull
  public final TextView moduleBizTvCoffee;

  @NonNull
  public final TextView moduleBizTvConfirm;

  @NonNull
  public final TextView moduleBizTvFlower;

  @NonNull
  public final TextView moduleBizTvGiftCount;

  @NonNull
  public final TextView moduleBizTvName;

  @NonNull
  public final TextView moduleBizTvTee;

  /**
   * Private, so every instance comes from bind, which has already rejected a null for each
   * argument.
   */
  private ModuleBizDialogReporterGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull ConstraintLayout moduleBizClAvatar,
      @NonNull CardView moduleBizCvAvatar, @NonNull ImageView moduleBizIvAvatar,
      @NonNull ImageView moduleBizIvClose, @NonNull ImageView moduleBizIvCoffee,
      @NonNull ImageView moduleBizIvFlower, @NonNull ImageView moduleBizIvTee,
      @NonNull TextView moduleBizTvCoffee, @NonNull TextView moduleBizTvConfirm,
      @NonNull TextView moduleBizTvFlower, @NonNull TextView moduleBizTvGiftCount,
      @NonNull TextView moduleBizTvName, @NonNull TextView moduleBizTvTee) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleBizClAvatar = moduleBizClAvatar;
    this.moduleBizCvAvatar = moduleBizCvAvatar;
    this.moduleBizIvAvatar = moduleBizIvAvatar;
    this.moduleBizIvClose = moduleBizIvClose;
    this.moduleBizIvCoffee = moduleBizIvCoffee;
    this.moduleBizIvFlower = moduleBizIvFlower;
    this.moduleBizIvTee = moduleBizIvTee;
    this.moduleBizTvCoffee = moduleBizTvCoffee;
    this.moduleBizTvConfirm = moduleBizTvConfirm;
    this.moduleBizTvFlower = moduleBizTvFlower;
    this.moduleBizTvGiftCount = moduleBizTvGiftCount;
    this.moduleBizTvName = moduleBizTvName;
    this.moduleBizTvTee = moduleBizTvTee;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout_ attributes are not turned into LayoutParams, and the root
   * stays detached until a caller adds it somewhere.
   */
  @NonNull
  public static ModuleBizDialogReporterGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogReporterGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams suited to the parent's type
    // without attaching the root; attaching happens separately just below.
    View root = inflater.inflate(R.layout.module_biz_dialog_reporter_gift, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a lookup fails in the attach case, the exception
    // is thrown with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogReporterGiftBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    // Each step stores its id before the lookup, and the lookups follow field order, so when
    // several views are absent only the first one is named.
    missingId: {
      id = R.id.load_placeholder;
      // findChildViewById searches only the root's descendants, so an id placed on the root itself
      // is not found. A view with the right id but a different type fails this assignment with
      // ClassCastException.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_biz_cl_avatar;
      ConstraintLayout moduleBizClAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizClAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_cv_avatar;
      CardView moduleBizCvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizCvAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_avatar;
      ImageView moduleBizIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_close;
      ImageView moduleBizIvClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvClose == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_coffee;
      ImageView moduleBizIvCoffee = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCoffee == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_flower;
      ImageView moduleBizIvFlower = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvFlower == null) {
        break missingId;
      }

      id = R.id.module_biz_iv_tee;
      ImageView moduleBizIvTee = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvTee == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_coffee;
      TextView moduleBizTvCoffee = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCoffee == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_confirm;
      TextView moduleBizTvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvConfirm == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_flower;
      TextView moduleBizTvFlower = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvFlower == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_gift_count;
      TextView moduleBizTvGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvGiftCount == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_name;
      TextView moduleBizTvName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvName == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_tee;
      TextView moduleBizTvTee = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTee == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ModuleBizDialogReporterGiftBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleBizClAvatar, moduleBizCvAvatar, moduleBizIvAvatar, moduleBizIvClose,
          moduleBizIvCoffee, moduleBizIvFlower, moduleBizIvTee, moduleBizTvCoffee,
          moduleBizTvConfirm, moduleBizTvFlower, moduleBizTvGiftCount, moduleBizTvName,
          moduleBizTvTee);
    }
    // Example: if the first thirteen views exist but module_biz_tv_tee is missing, id still holds
    // R.id.module_biz_tv_tee, and getResourceName yields it in package:id/module_biz_tv_tee form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing is the only way out of this path, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
