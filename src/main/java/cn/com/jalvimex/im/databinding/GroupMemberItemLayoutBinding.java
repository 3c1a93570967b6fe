/*
 * Binds the group_member_item_layout layout, exposing an ImageView and two TextViews under a
 * ConstraintLayout root. Inflation and binding share one path: both inflate methods end in bind.
 * bind fetches the three children in order and stops at the first one missing. It then throws with
 * that child's resource name.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * Its fields are fixed at construction, so each instance stays tied to the one view tree passed to
 * bind.
 */
public final class GroupMemberItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView groupMemberIcon;

  @NonNull
  public final TextView groupMemberName;

  @NonNull
  public final TextView tvMemberRole;

  private GroupMemberItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView groupMemberIcon, @NonNull TextView groupMemberName,
      @NonNull TextView tvMemberRole) {
    this.rootView = rootView;
    this.groupMemberIcon = groupMemberIcon;
    this.groupMemberName = groupMemberName;
    this.tvMemberRole = tvMemberRole;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the parent's layout params without adding the view. Attaching
    // happens only on request, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.group_member_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberItemLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup share one error path below instead of repeating
    // the throw.
    missingId: {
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

      // Example: if group_member_icon and group_member_name are found but tv_member_role is not,
      // the break leaves id as R.id.tv_member_role.
      id = R.id.tv_member_role;
      TextView tvMemberRole = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberRole == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all children are found, so a root of another
      // type fails with ClassCastException at this point.
      return new GroupMemberItemLayoutBinding((ConstraintLayout) rootView, groupMemberIcon,
          groupMemberName, tvMemberRole);
    }
    // Reached only by breaking out of the block. getResourceName turns the stored id into a name
    // such as package:id/tv_member_role.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
