/*
 * Binds the item_apply_group_head layout, whose RelativeLayout root holds one ImageView with ID
 * headView. bind checks for that view, then passes the root as both rootView and headContainer, so
 * getRoot() and headContainer are the same instance. If headView is absent, bind throws a
 * NullPointerException carrying its resource name instead.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ItemApplyGroupHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView headView;

  @NonNull
  public final RelativeLayout headContainer;

  private ItemApplyGroupHeadBinding(@NonNull RelativeLayout rootView, @NonNull ImageView headView,
      @NonNull RelativeLayout headContainer) {
    this.rootView = rootView;
    this.headView = headView;
    this.headContainer = headContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyGroupHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemApplyGroupHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.item_apply_group_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The RelativeLayout cast is made only after headView is found, so a missing child is reported
   * first; a root of another type still ends in ClassCastException.
   */
  @NonNull
  public static ItemApplyGroupHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.headView;
      ImageView headView = rootView.findViewById(id);
      if (headView == null) {
        break missingId;
      }

      // The root layout is exposed both as root and as its own field
      RelativeLayout headContainer = (RelativeLayout) rootView;

      return new ItemApplyGroupHeadBinding(headContainer, headView, headContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
