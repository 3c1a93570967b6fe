/*
 * Holds a FrameLayout root and its one RecyclerView. Both inflate paths end in bind, which
 * searches the root's children with ViewBindings.findChildViewById. If module_me_king_kong_list is
 * absent, it throws a NullPointerException naming that id.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.com.jalvimex.biz.core.R;

/** View binding of module_biz_layout_activity_center_kingkong. */
public final class ModuleBizLayoutActivityCenterKingkongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView moduleMeKingKongList;

  private ModuleBizLayoutActivityCenterKingkongBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView moduleMeKingKongList) {
    this.rootView = rootView;
    this.moduleMeKingKongList = moduleMeKingKongList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutActivityCenterKingkongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutActivityCenterKingkongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false keeps its layout params on the root. The addView
    // below attaches it only when asked.
    View root = inflater.inflate(R.layout.module_biz_layout_activity_center_kingkong, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutActivityCenterKingkongBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_me_king_kong_list;
      // Searches descendants only, so the id on the root itself would not count. The result is
      // assigned as a RecyclerView, and another class fails here with ClassCastException.
      RecyclerView moduleMeKingKongList = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeKingKongList == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new ModuleBizLayoutActivityCenterKingkongBinding((FrameLayout) rootView, moduleMeKingKongList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
