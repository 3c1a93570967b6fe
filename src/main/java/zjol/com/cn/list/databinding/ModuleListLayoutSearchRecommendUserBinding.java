/*
 * Binds the user search recommendation layout, a LinearLayout root with one required
 * InterceptRecyclerView child. inflate creates the tree and hands it to bind. bind returns a
 * binding only when recycler is found, and otherwise throws a NullPointerException carrying that
 * view's resource name.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;

public final class ModuleListLayoutSearchRecommendUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InterceptRecyclerView recycler;

  @NonNull
  public static ModuleListLayoutSearchRecommendUserBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutSearchRecommendUserBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent provide layout params without attaching. The addView below attaches, so a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_search_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutSearchRecommendUserBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptRecyclerView recycler) {
    this.rootView = rootView;
    this.recycler = recycler;
  }

  @NonNull
  public static ModuleListLayoutSearchRecommendUserBinding bind(@NonNull View rootView) {
    // With a single lookup, id can only hold R.id.recycler when the code after the block runs.
    int id;
    missingId: {
      id = R.id.recycler;
      InterceptRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ModuleListLayoutSearchRecommendUserBinding((LinearLayout) rootView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
