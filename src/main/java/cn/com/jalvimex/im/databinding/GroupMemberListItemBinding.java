/*
 * Binds the group_member_list_item layout, exposing two ImageViews, a TextView and a plain View
 * under a LinearLayout root. The inflate methods create the tree and pass it to bind. bind checks
 * four ids in order and either builds the binding or throws naming the first id it could not find.
 * The root stays reachable through getRoot.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * The constructor is private, so instances come only from bind, after every child has been found.
 */
public final class GroupMemberListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupMemberCheckBox;

  @NonNull
  public final ImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  /**
   * Typed as a bare View, so any widget carrying the view_line id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private GroupMemberListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView groupMemberCheckBox, @NonNull ImageView groupMemberIcon,
      @NonNull TextView groupMemberName, @NonNull View viewLine) {
    this.rootView = rootView;
    this.groupMemberCheckBox = groupMemberCheckBox;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, shapes the layout params only. The view is added to it below, and only
    // when attachToParent is true, which also requires the parent to be non-null.
    View root = inflater.inflate(R.layout.group_member_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null result from any lookup breaks out here, and id keeps the last id tried, which is the
    // missing one.
    missingId: {
      // Lookups run as check box, icon, name, line; the first missing id in that order is the one
      // reported.
      id = R.id.group_member_check_box;
      ImageView groupMemberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberCheckBox == null) {
        break missingId;
      }

      id = R.id.group_member_icon;
      ImageView groupMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberIcon == null) {
        break missingId;
      }

      id = R.id.group_member_name;
      TextView groupMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupMemberName == null) {
        break missingId;
      }

      // Example: if the first three views exist and view_line does not, the break leaves id as
      // R.id.view_line and the message names view_line.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found, so a root of
      // another type throws ClassCastException here.
      return new GroupMemberListItemBinding((LinearLayout) rootView, groupMemberCheckBox,
          groupMemberIcon, groupMemberName, viewLine);
    }
    // getResourceName turns the numeric id into its full package:id/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
