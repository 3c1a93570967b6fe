/*
 * Wraps the recommended-user banner item, whose single required child is a RecyclerView. inflate
 * builds the layout, and bind finds that list by id and pairs it with the root, cast to
 * ConstraintLayout.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListItemDoubleColumnRecommendUserBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvUser;

  private ModuleListItemDoubleColumnRecommendUserBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvUser) {
    this.rootView = rootView;
    this.rvUser = rvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendUserBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendUserBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_item_double_column_recommend_user_banner, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added by hand here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemDoubleColumnRecommendUserBannerBinding bind(@NonNull View rootView) {
    // With one child, the check is direct: a failed lookup throws at once with the resource name
    // of rv_user in the message.
    int id = R.id.rv_user;
    RecyclerView rvUser = ViewBindings.findChildViewById(rootView, id);
    if (rvUser == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Any root type other than ConstraintLayout makes this cast throw ClassCastException.
    return new ModuleListItemDoubleColumnRecommendUserBannerBinding((ConstraintLayout) rootView,
        rvUser);
  }
}
