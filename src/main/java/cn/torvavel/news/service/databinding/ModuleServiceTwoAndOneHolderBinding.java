/*
 * Gives typed access to the eight views of one inflated recommend holder. Both inflate paths pass
 * the new root to bind, which looks the children up by id in a fixed order and hands them to the
 * private constructor, the only way an instance is made. The first child not found ends the bind
 * with a NullPointerException naming its id, so no public view field of a built instance is null.
 */
package cn.torvavel.news.service.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.service.R;

/**
 * View binding of module_service_two_and_one_holder (the service hall's recommend block: the title row, two cards on the left, the right picture over its list), with the views TwoAndOneAreaHolder reads.
 */
public final class ModuleServiceTwoAndOneHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvOne;

  @NonNull
  public final CardView cvTwo;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView rightPic;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvTitle;

  private ModuleServiceTwoAndOneHolderBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvOne, @NonNull CardView cvTwo, @NonNull ImageView ivHeader, @NonNull ImageView ivOne, @NonNull ImageView ivTwo, @NonNull ImageView rightPic, @NonNull RecyclerView rvList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvOne = cvOne;
    this.cvTwo = cvTwo;
    this.ivHeader = ivHeader;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.rightPic = rightPic;
    this.rvList = rvList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleServiceTwoAndOneHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater does not apply the layout_ attributes of the layout's root,
    // since it needs a parent to build layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleServiceTwoAndOneHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the root by hand keeps the parent's layout params on the
    // root, while bind still gets the inflated view rather than the parent that inflate returns
    // when asked to attach.
    View root = inflater.inflate(R.layout.module_service_two_and_one_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleServiceTwoAndOneHolderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cv_one, cv_two, iv_header, iv_one, iv_two, right_pic, rv_list,
    // tv_title; on the first null the block is left with id still holding that view's id, so only
    // the first missing one is reported.
    missingId: {
      id = R.id.cv_one;
      CardView cvOne = ViewBindings.findChildViewById(rootView, id);
      if (cvOne == null) {
        break missingId;
      }

      id = R.id.cv_two;
      CardView cvTwo = ViewBindings.findChildViewById(rootView, id);
      if (cvTwo == null) {
        break missingId;
      }

      id = R.id.iv_header;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.iv_one;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_two;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.right_pic;
      ImageView rightPic = ViewBindings.findChildViewById(rootView, id);
      if (rightPic == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ModuleServiceTwoAndOneHolderBinding((ConstraintLayout) rootView, cvOne, cvTwo, ivHeader, ivOne, ivTwo, rightPic, rvList, tvTitle);
    }
    // getResourceName gives the id's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
