/*
 * Turns the module_list_recommend_column_head_with_article layout into references to its root and
 * five required children, including a RecyclerView, a ShapeableImageView and a RecommendTitleView.
 * The two inflate overloads funnel into bind, which finds each child under the root in a fixed
 * order and constructs the binding only when all five are present, so callers can use every field
 * without null checks.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendColumnHeadWithArticleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendTitle;

  @NonNull
  public final ShapeableImageView ivHeadCover;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final RecyclerView rvArticles;

  @NonNull
  public final TextView tvMore;

  /**
   * Private; bind is the only caller, and it passes views already checked for null.
   */
  private ModuleListRecommendColumnHeadWithArticleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommendTitle, @NonNull ShapeableImageView ivHeadCover,
      @NonNull RecommendTitleView recommendTitle, @NonNull RecyclerView rvArticles,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clRecommendTitle = clRecommendTitle;
    this.ivHeadCover = ivHeadCover;
    this.recommendTitle = recommendTitle;
    this.rvArticles = rvArticles;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendColumnHeadWithArticleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendColumnHeadWithArticleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_recommend_column_head_with_article, parent, false);
    // Attaching is done here rather than by the inflater; a true attachToParent with a null parent
    // fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendColumnHeadWithArticleBinding bind(@NonNull View rootView) {
    // Stays set to the last ID tried, which on failure is the first missing one in lookup order.
    int id;
    missingId: {
      id = R.id.clRecommendTitle;
      ConstraintLayout clRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendTitle == null) {
        break missingId;
      }

      id = R.id.ivHeadCover;
      ShapeableImageView ivHeadCover = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadCover == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.rvArticles;
      RecyclerView rvArticles = ViewBindings.findChildViewById(rootView, id);
      if (rvArticles == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout, matching the type
      // getRoot returns.
      return new ModuleListRecommendColumnHeadWithArticleBinding((ConstraintLayout) rootView,
          clRecommendTitle, ivHeadCover, recommendTitle, rvArticles, tvMore);
    }
    // getResourceName turns the numeric ID into its full resource name, ending in id/rvArticles
    // when only the RecyclerView was missing, and the NullPointerException carries that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
