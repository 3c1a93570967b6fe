/*
 * Binds an icon and a text view of an item whose ConstraintLayout root is exposed twice, as
 * getRoot and as refreshLayout. inflate builds the view tree, and bind checks the two child ids in
 * order and throws naming the first one missing.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListItemRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout refreshLayout;

  @NonNull
  public final ImageView refreshIcon;

  @NonNull
  public final TextView refreshText;

  private ModuleListItemRefreshBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout refreshLayout, @NonNull ImageView refreshIcon,
      @NonNull TextView refreshText) {
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.refreshIcon = refreshIcon;
    this.refreshText = refreshText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListItemRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the check below.
    View root = inflater.inflate(R.layout.module_list_item_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // refreshLayout is the root itself, not a child looked up by id, so it can never be the
      // missing view; a root of another type fails this cast before any lookup.
      ConstraintLayout refreshLayout = (ConstraintLayout) rootView;

      id = R.id.module_list_iv_refresh;
      ImageView refreshIcon = rootView.findViewById(id);
      if (refreshIcon == null) {
        break missingId;
      }

      id = R.id.module_list_tv_refresh;
      TextView refreshText = rootView.findViewById(id);
      if (refreshText == null) {
        break missingId;
      }

      // The same root object fills both the root and refreshLayout fields, so changes through
      // either affect one view.
      return new ModuleListItemRefreshBinding((ConstraintLayout) rootView, refreshLayout,
          refreshIcon, refreshText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
