/*
 * Binds the module_list_recommend_live_holder layout to typed fields: a title view, an
 * InterceptRecyclerView and a text view under a ConstraintLayout root. The inflate overloads
 * inflate the layout and delegate to bind. Bind finds the three children by id in order, then
 * either builds the instance or throws with the first one missing.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendLiveHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecommendTitleView recommendTitle;

  /**
   * Typed as InterceptRecyclerView, so a plain RecyclerView with the id recycler would fail the
   * assignment in bind with ClassCastException.
   */
  @NonNull
  public final InterceptRecyclerView recycler;

  @NonNull
  public final TextView tvAll;

  private ModuleListRecommendLiveHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecommendTitleView recommendTitle, @NonNull InterceptRecyclerView recycler,
      @NonNull TextView tvAll) {
    this.rootView = rootView;
    this.recommendTitle = recommendTitle;
    this.recycler = recycler;
    this.tvAll = tvAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendLiveHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendLiveHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always set to false here so that bind receives the layout root. The manual addView
    // below requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_recommend_live_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendLiveHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first miss. With recommendTitle present and recycler absent, id is
      // R.id.recycler at the break, and tv_all is never looked up.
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

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // The cast runs only after all three lookups succeed; a root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new ModuleListRecommendLiveHolderBinding((ConstraintLayout) rootView, recommendTitle,
          recycler, tvAll);
    }
    // Control arrives here only by a break, with id set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
