/*
 * Binds the comment holder layout, which has a title view and a recycler. inflate builds the view
 * tree and passes its root to bind. bind looks up the recycler first, then the title, and throws a
 * NullPointerException naming the first id it cannot find. A returned binding therefore always
 * holds both views.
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

public final class ModuleListRecommendCommentHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final InterceptRecyclerView fashionCommentRecycler;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public static ModuleListRecommendCommentHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendCommentHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but not attached, so the returned view is the layout root that bind
    // casts. Attaching happens on the next line when asked for, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.module_list_recommend_comment_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListRecommendCommentHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull InterceptRecyclerView fashionCommentRecycler,
      @NonNull RecommendTitleView recommendTitle) {
    this.rootView = rootView;
    this.fashionCommentRecycler = fashionCommentRecycler;
    this.recommendTitle = recommendTitle;
  }

  @NonNull
  public static ModuleListRecommendCommentHolderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookup order decides the report: a layout lacking both views names
      // fashion_comment_recycler.
      id = R.id.fashion_comment_recycler;
      InterceptRecyclerView fashionCommentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (fashionCommentRecycler == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      // Casts the given view to ConstraintLayout. A root of another type fails here with
      // ClassCastException even when both children were found.
      return new ModuleListRecommendCommentHolderBinding((ConstraintLayout) rootView,
          fashionCommentRecycler, recommendTitle);
    }
    // Converts the last id tried into its resource name so the exception names the view that could
    // not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
