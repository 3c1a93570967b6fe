/*
 * Inflates or binds the module_list_recommend_pic_big_image_holder layout and keeps typed
 * references to its ConstraintLayout root and seven children: a nested ConstraintLayout, two
 * ImageViews, a RecommendTitleView, an InterceptRecyclerView and two TextViews. Both inflate
 * overloads finish in bind. bind looks up the seven ids in a fixed order and hands the views to
 * the private constructor. The first id not found stops the lookup and is reported in a
 * NullPointerException.
 */
package zjol.com.cn.list.databinding;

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

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendPicBigImageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A child found by id, separate from rootView although both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout clRecommendTitle;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final InterceptRecyclerView rvList;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNum;

  /**
   * Private, so every instance comes from bind with all seven views already checked for null.
   */
  private ModuleListRecommendPicBigImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommendTitle, @NonNull ImageView ivBlur,
      @NonNull ImageView ivImg, @NonNull RecommendTitleView recommendTitle,
      @NonNull InterceptRecyclerView rvList, @NonNull TextView tvMore, @NonNull TextView tvNum) {
    this.rootView = rootView;
    this.clRecommendTitle = clRecommendTitle;
    this.ivBlur = ivBlur;
    this.ivImg = ivImg;
    this.recommendTitle = recommendTitle;
    this.rvList = rvList;
    this.tvMore = tvMore;
    this.tvNum = tvNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendPicBigImageHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendPicBigImageHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; addView below attaches when asked, and throws
    // NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.module_list_recommend_pic_big_image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendPicBigImageHolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // Ids are checked in the order the constructor takes them; with ivBlur absent, the later
      // five are not searched and id stays R.id.ivBlur.
      id = R.id.clRecommendTitle;
      ConstraintLayout clRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendTitle == null) {
        break missingId;
      }

      id = R.id.ivBlur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ivImg;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      InterceptRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNum;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new ModuleListRecommendPicBigImageHolderBinding((ConstraintLayout) rootView,
          clRecommendTitle, ivBlur, ivImg, recommendTitle, rvList, tvMore, tvNum);
    }
    // Turns the failing id into a name such as package:id/ivBlur for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
