/*
 * Binds the group_member_layout layout: a LinearLayout root holding a RecyclerView and a
 * TitleBarLayout, both required. Inflating always goes through bind, which checks
 * group_all_members and then group_member_title_bar. It throws a NullPointerException naming the
 * first ID not found; otherwise every field of the returned binding is non-null and never changes.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class GroupMemberLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupAllMembers;

  @NonNull
  public final TitleBarLayout groupMemberTitleBar;

  private GroupMemberLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupAllMembers, @NonNull TitleBarLayout groupMemberTitleBar) {
    this.rootView = rootView;
    this.groupAllMembers = groupAllMembers;
    this.groupMemberTitleBar = groupMemberTitleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's LayoutParams here. When attachToParent is true, the root
    // is added with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.group_member_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A break from either check skips construction and leaves id at the failed lookup for the
    // error message. For instance, a missing title bar reports group_member_title_bar, because the
    // RecyclerView check has already passed.
    missingId: {
      id = R.id.group_all_members;
      RecyclerView groupAllMembers = rootView.findViewById(id);
      if (groupAllMembers == null) {
        break missingId;
      }

      id = R.id.group_member_title_bar;
      TitleBarLayout groupMemberTitleBar = rootView.findViewById(id);
      if (groupMemberTitleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException after both
      // lookups have succeeded.
      return new GroupMemberLayoutBinding((LinearLayout) rootView, groupAllMembers,
          groupMemberTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
