/*
 * Binds a header layout with two ImageViews and three tip TextViews under a ConstraintLayout root.
 * inflate builds the layout and hands the root to bind, which can also be applied to an existing
 * root. bind finds the five children by id in a fixed order. It throws a NullPointerException
 * naming the first id that is absent, so a returned binding has all five fields set.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemCommunityHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAnim;

  @NonNull
  public final ImageView ivHello;

  @NonNull
  public final TextView tvHeaderTipFirst;

  @NonNull
  public final TextView tvHeaderTipSecond;

  @NonNull
  public final TextView tvHeaderTipThird;

  private ModuleDetailItemCommunityHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAnim, @NonNull ImageView ivHello, @NonNull TextView tvHeaderTipFirst,
      @NonNull TextView tvHeaderTipSecond, @NonNull TextView tvHeaderTipThird) {
    this.rootView = rootView;
    this.ivAnim = ivAnim;
    this.ivHello = ivHello;
    this.tvHeaderTipFirst = tvHeaderTipFirst;
    this.tvHeaderTipSecond = tvHeaderTipSecond;
    this.tvHeaderTipThird = tvHeaderTipThird;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with iv_anim, iv_hello and tv_header_tip_first present and tv_header_tip_second
    // absent, the break leaves id at R.id.tv_header_tip_second, and tv_header_tip_third is never
    // searched.
    missingId: {
      id = R.id.iv_anim;
      ImageView ivAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivAnim == null) {
        break missingId;
      }

      id = R.id.iv_hello;
      ImageView ivHello = ViewBindings.findChildViewById(rootView, id);
      if (ivHello == null) {
        break missingId;
      }

      id = R.id.tv_header_tip_first;
      TextView tvHeaderTipFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTipFirst == null) {
        break missingId;
      }

      id = R.id.tv_header_tip_second;
      TextView tvHeaderTipSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTipSecond == null) {
        break missingId;
      }

      id = R.id.tv_header_tip_third;
      TextView tvHeaderTipThird = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTipThird == null) {
        break missingId;
      }

      // Only reached once all five views resolve; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ModuleDetailItemCommunityHeaderBinding((ConstraintLayout) rootView, ivAnim, ivHello,
          tvHeaderTipFirst, tvHeaderTipSecond, tvHeaderTipThird);
    }
    // Converts the failing id to its resource name so that the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleDetailItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, leaving the header detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent only supplies layout params; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.module_detail_item_community_header, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which then requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }
}
