/*
 * Turns a followed-column row, rooted in a ConstraintLayout, into typed fields for its images,
 * texts and the follow container. The inflate overloads produce the view and hand it to bind; bind
 * searches for six children and only then calls the private constructor, so every field of the
 * returned object refers to a view found under the root. Lookups go through
 * ViewBindings.findChildViewById, which searches the root's children and their subtrees but not
 * the root view itself.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

/**
 * Binds module_me_layout_column_follow_holder, the row of a followed column: its logo, name, description
 * and the follow button (a LinearLayout holding an icon and a text).
 */
public final class ModuleMeLayoutColumnFollowHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivColumn;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  /**
   * Private; bind is the only caller and passes views it has checked.
   */
  private ModuleMeLayoutColumnFollowHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivColumn, @NonNull ImageView ivFollow, @NonNull LinearLayout llFollow,
      @NonNull TextView tvDesc, @NonNull TextView tvFollow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivColumn = ivColumn;
    this.ivFollow = ivFollow;
    this.llFollow = llFollow;
    this.tvDesc = tvDesc;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutColumnFollowHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and its XML layout parameters are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeLayoutColumnFollowHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView below.
    View root = inflater.inflate(R.layout.module_me_layout_column_follow_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks the views up in field order; the first missing one is named in the exception. */
  @NonNull
  public static ModuleMeLayoutColumnFollowHolderBinding bind(@NonNull View rootView) {
    // If the root view is not a ViewGroup, every child search returns null and the first lookup
    // already ends in the error for iv_column.
    int id;
    missingId: {
      id = R.id.iv_column;
      ImageView ivColumn = ViewBindings.findChildViewById(rootView, id);
      if (ivColumn == null) {
        break missingId;
      }
      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }
      id = R.id.ll_follow;
      // Example: with iv_column and iv_follow present but ll_follow absent, the break leaves id at
      // R.id.ll_follow and the remaining three views are not searched.
      LinearLayout llFollow = ViewBindings.findChildViewById(rootView, id);
      if (llFollow == null) {
        break missingId;
      }
      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }
      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout or this cast throws.
      return new ModuleMeLayoutColumnFollowHolderBinding((ConstraintLayout) rootView, ivColumn,
          ivFollow, llFollow, tvDesc, tvFollow, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
