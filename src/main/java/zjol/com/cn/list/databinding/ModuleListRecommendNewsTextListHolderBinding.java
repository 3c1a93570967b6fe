/*
 * Inflates or binds the module_list_recommend_news_text_list_holder layout, holding its
 * ConstraintLayout root, a RecommendTitleView and an InterceptRecyclerView. bind checks
 * recommendTitle and then recycler. It throws NullPointerException naming the first one that is
 * absent, and otherwise returns a binding built by the private constructor.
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

public final class ModuleListRecommendNewsTextListHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final InterceptRecyclerView recycler;

  private ModuleListRecommendNewsTextListHolderBinding(@NonNull ConstraintLayout rootView,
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
  public static ModuleListRecommendNewsTextListHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendNewsTextListHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below rather than to the inflater; attachToParent true with a
    // null parent fails there.
    View root = inflater.inflate(R.layout.module_list_recommend_news_text_list_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendNewsTextListHolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // recommendTitle is checked first, so if both views are absent the message names
      // recommendTitle.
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

      // ClassCastException results if the root is not a ConstraintLayout.
      return new ModuleListRecommendNewsTextListHolderBinding((ConstraintLayout) rootView,
          recommendTitle, recycler);
    }
    // id holds the last id tried when the block was left, giving a name of the form
    // package:id/recycler if only the recycler is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
