/*
 * Binds the common holder layout, a ConstraintLayout holding a title view and an
 * AutoScrollRecyclerView. inflate builds the tree and passes its root to bind, which finds the
 * title first and the recycler second. The first missing id ends binding with a
 * NullPointerException naming it, so callers get either a full binding or an exception.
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

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.AutoScrollRecyclerView;
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListRecommendCommonHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public final AutoScrollRecyclerView recyclerColumn;

  @NonNull
  public static ModuleListRecommendCommonHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendCommonHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with parent but not attached, so the layout root, not parent, reaches bind. It is
    // attached on the next line when asked for.
    View root = inflater.inflate(R.layout.module_list_recommend_common_holder, parent, false);
    // attachToParent true requires a non-null parent for addView.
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

  private ModuleListRecommendCommonHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecommendTitleView recommendTitle,
      @NonNull AutoScrollRecyclerView recyclerColumn) {
    this.rootView = rootView;
    this.recommendTitle = recommendTitle;
    this.recyclerColumn = recyclerColumn;
  }

  @NonNull
  public static ModuleListRecommendCommonHolderBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Looked up before recycler_column, so a layout lacking both reports recommendTitle.
      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      id = R.id.recycler_column;
      AutoScrollRecyclerView recyclerColumn = ViewBindings.findChildViewById(rootView, id);
      if (recyclerColumn == null) {
        break missingId;
      }

      // The root cast runs only after both lookups succeed. A non-ConstraintLayout root then fails
      // with ClassCastException.
      return new ModuleListRecommendCommonHolderBinding((ConstraintLayout) rootView, recommendTitle,
          recyclerColumn);
    }
    // Turns the id left by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
