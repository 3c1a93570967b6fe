/*
 * Binds the think-type dialog layout to typed references for its ConstraintLayout root, two
 * selection images and four text views. Both inflate overloads reach bind. bind resolves the six
 * children one by one and constructs the binding only when none is missing. A missing child stops
 * the lookup at once and is reported by its resource name through a NullPointerException.
 */
package cn.com.dorvabex.gpt.databinding;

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
import cn.com.dorvabex.gpt.R;

/**
 * The think type dialog: fast answer or deep think, each with title, description and check mark.
 */
public final class ModuleGptDialogThinkTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFastSelected;

  @NonNull
  public final ImageView ivThinkSelected;

  @NonNull
  public final TextView tvFastDesc;

  @NonNull
  public final TextView tvFastTitle;

  @NonNull
  public final TextView tvThinkDesc;

  @NonNull
  public final TextView tvThinkTitle;

  private ModuleGptDialogThinkTypeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFastSelected, @NonNull ImageView ivThinkSelected, @NonNull TextView tvFastDesc, @NonNull TextView tvFastTitle, @NonNull TextView tvThinkDesc, @NonNull TextView tvThinkTitle) {
    this.rootView = rootView;
    this.ivFastSelected = ivFastSelected;
    this.ivThinkSelected = ivThinkSelected;
    this.tvFastDesc = tvFastDesc;
    this.tvFastTitle = tvFastTitle;
    this.tvThinkDesc = tvThinkDesc;
    this.tvThinkTitle = tvThinkTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleGptDialogThinkTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleGptDialogThinkTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends its layout params during inflation, but attaching happens afterwards with
    // addView. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_gpt_dialog_think_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleGptDialogThinkTypeBinding bind(@NonNull View rootView) {
    // id tracks the ID currently being looked up. When a lookup breaks out of the block, the throw
    // below can name exactly that view.
    int id;
    missingId: {
      // Lookups run in this order, not field order. When several views are missing, only the first
      // one checked is reported, starting with iv_fast_selected.
      id = R.id.iv_fast_selected;
      ImageView ivFastSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivFastSelected == null) {
        break missingId;
      }

      id = R.id.iv_think_selected;
      ImageView ivThinkSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivThinkSelected == null) {
        break missingId;
      }

      id = R.id.tv_fast_desc;
      TextView tvFastDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvFastDesc == null) {
        break missingId;
      }

      id = R.id.tv_fast_title;
      TextView tvFastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFastTitle == null) {
        break missingId;
      }

      id = R.id.tv_think_desc;
      TextView tvThinkDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkDesc == null) {
        break missingId;
      }

      id = R.id.tv_think_title;
      TextView tvThinkTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThinkTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout. A layout with another root type throws
      // ClassCastException here even though every child was found.
      return new ModuleGptDialogThinkTypeBinding((ConstraintLayout) rootView, ivFastSelected, ivThinkSelected, tvFastDesc, tvFastTitle, tvThinkDesc, tvThinkTitle);
    }
    // Example: if only tv_think_desc is missing, the four lookups before it pass, id equals
    // R.id.tv_think_desc, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
