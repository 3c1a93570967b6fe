/*
 * Inflates the item_group_member_notify layout and binds its single RecyclerView under a
 * ConstraintLayout root. inflate hands the tree to bind, which either returns the binding or
 * throws naming the missing list id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * There is only one child lookup, so a failed bind can report only recycleView's id.
 */
public final class ItemGroupMemberNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public static ItemGroupMemberNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupMemberNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent is passed for layout params only. Attaching is done by hand when requested, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.item_group_member_notify, parent, false);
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

  private ItemGroupMemberNotifyBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @NonNull
  public static ItemGroupMemberNotifyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // The id and field keep the layout's spelling recycleView. Renaming the id in the layout
      // would require renaming it here.
      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Otherwise a ClassCastException is
      // thrown instead of the missing-view error.
      return new ItemGroupMemberNotifyBinding((ConstraintLayout) rootView, recycleView);
    }
    // This line is reached only when the RecyclerView lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
