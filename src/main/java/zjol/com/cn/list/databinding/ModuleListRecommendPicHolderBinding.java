/*
 * Inflates or binds the module_list_recommend_pic_holder layout, exposing its ConstraintLayout
 * root, a nested ConstraintLayout, a RecommendTitleView, an AutoScrollRecyclerView and a TextView.
 * bind finds the four children by id in that order and builds the binding only when all are found.
 * Otherwise it throws NullPointerException with the name of the first missing id. The inflate
 * overloads just inflate the layout and call bind.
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

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.AutoScrollRecyclerView;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendPicHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRecommendTitle;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final AutoScrollRecyclerView rvList;

  @NonNull
  public final TextView tvMore;

  private ModuleListRecommendPicHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRecommendTitle, @NonNull RecommendTitleView recommendTitle,
      @NonNull AutoScrollRecyclerView rvList, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clRecommendTitle = clRecommendTitle;
    this.recommendTitle = recommendTitle;
    this.rvList = rvList;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendPicHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendPicHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below, not the inflater; attachToParent true needs a
    // non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_list_recommend_pic_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendPicHolderBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.clRecommendTitle;
      ConstraintLayout clRecommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (clRecommendTitle == null) {
        break missingId;
      }

      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.rvList;
      // Typed as AutoScrollRecyclerView; the generic lookup's implicit cast throws
      // ClassCastException if the view with this id is another class.
      AutoScrollRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ModuleListRecommendPicHolderBinding((ConstraintLayout) rootView, clRecommendTitle,
          recommendTitle, rvList, tvMore);
    }
    // id names the view that was not found; with tvMore absent, the message ends in id/tvMore.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
