/*
 * Inflates or binds the module_list_recommend_news_horizontal_holder layout and exposes its
 * ConstraintLayout root plus a RecommendTitleView and an InterceptRecyclerView. Each inflate path
 * ends in bind, which checks recommendTitle and then recycler. bind then either builds the binding
 * through the private constructor or throws NullPointerException naming the first id it could not
 * find.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendNewsHorizontalHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final InterceptRecyclerView recycler;

  private ModuleListRecommendNewsHorizontalHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecommendTitleView recommendTitle, @NonNull InterceptRecyclerView recycler) {
    this.rootView = rootView;
    this.recommendTitle = recommendTitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendNewsHorizontalHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root is created without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendNewsHorizontalHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the root is added manually only when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_recommend_news_horizontal_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendNewsHorizontalHolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      InterceptRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ModuleListRecommendNewsHorizontalHolderBinding((ConstraintLayout) rootView,
          recommendTitle, recycler);
    }
    // If recommendTitle exists but recycler does not, id is R.id.recycler here and the message
    // ends with id/recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
