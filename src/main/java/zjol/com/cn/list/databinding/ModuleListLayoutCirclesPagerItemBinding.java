/*
 * Holds typed references to a layout whose root is a ConstraintLayout containing one RecyclerView.
 * Both inflate overloads build the view tree and pass its root to bind, which finds the
 * RecyclerView by id and then either returns a holder or throws an exception naming the id it
 * could not find.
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

public final class ModuleListLayoutCirclesPagerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvCirclesPager;

  @NonNull
  public static ModuleListLayoutCirclesPagerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutCirclesPagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot lets parent supply layout parameters without adding the view
    // to it; the view is added in the next step only when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_layout_circles_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutCirclesPagerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvCirclesPager) {
    this.rootView = rootView;
    this.rvCirclesPager = rvCirclesPager;
  }

  @NonNull
  public static ModuleListLayoutCirclesPagerItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.rvCirclesPager;
      RecyclerView rvCirclesPager = ViewBindings.findChildViewById(rootView, id);
      if (rvCirclesPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a ConstraintLayout, so bind only
      // accepts the root of this layout or an equivalent tree.
      return new ModuleListLayoutCirclesPagerItemBinding((ConstraintLayout) rootView,
          rvCirclesPager);
    }
    // Control reaches here only through the break, so id still holds the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
