/*
 * Binds a layout whose LinearLayout root holds a RecommendTitleView and an InterceptRecyclerView.
 * inflate inflates it without letting the inflater attach, optionally adds it to the parent, and
 * hands it to bind. bind finds both children by id, title first, and throws a NullPointerException
 * naming the first missing id, so fields are never null in a returned binding.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommentNewsTextListHolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final InterceptRecyclerView recyclerView;

  private ModuleListRecommentNewsTextListHolderBinding(@NonNull LinearLayout rootView,
      @NonNull RecommendTitleView recommendTitle, @NonNull InterceptRecyclerView recyclerView) {
    this.rootView = rootView;
    this.recommendTitle = recommendTitle;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommentNewsTextListHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommentNewsTextListHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attach false so that the inflated root, not the parent, reaches bind; the parent is
    // used only to build layout params.
    View root = inflater.inflate(R.layout.module_list_recomment_news_text_list_holder, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommentNewsTextListHolderBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    // If R.id.recommendTitle is found and R.id.recycler is not, the break leaves id at
    // R.id.recycler and the message names it.
    missingId: {
      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = rootView.findViewById(id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.recycler;
      InterceptRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // A ClassCastException results if the root is not a LinearLayout.
      return new ModuleListRecommentNewsTextListHolderBinding((LinearLayout) rootView,
          recommendTitle, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
