/*
 * Binds the group_members_list layout, exposing seven children under a ConstraintLayout root.
 * These are an EditText, an ImageView, a ContactListView, a RecyclerView, a TitleBarLayout, a
 * plain View and a TextView. Both inflate methods inflate the layout and call bind, which looks up
 * the children one by one in a fixed order. The first lookup that returns null ends the search,
 * and the NullPointerException names that id. The public final fields then give direct typed
 * access to each child.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicontact.ui.view.ContactListView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;

/**
 * An instance exists only after bind has found all seven children, because the private constructor
 * is called from nowhere else.
 */
public final class GroupMembersListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  /**
   * rvMemberList is typed as ContactListView while rvSearchMember is a plain RecyclerView; each
   * lookup returns the type of the variable it is assigned to.
   */
  @NonNull
  public final ContactListView rvMemberList;

  @NonNull
  public final RecyclerView rvSearchMember;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvCancel;

  private GroupMembersListBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etSearch,
      @NonNull ImageView ivClear, @NonNull ContactListView rvMemberList,
      @NonNull RecyclerView rvSearchMember, @NonNull TitleBarLayout titleBar,
      @NonNull View topDivider, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvMemberList = rvMemberList;
    this.rvSearchMember = rvSearchMember;
    this.titleBar = titleBar;
    this.topDivider = topDivider;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMembersListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMembersListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout params without adding the
    // view. The addView below attaches it on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.group_members_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMembersListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the seven lookups can break out of this block, which leaves id set to the one that
    // failed.
    missingId: {
      // The order et_search, iv_clear, rv_member_list, rv_search_member, title_bar, top_divider,
      // tv_cancel decides which id is reported when more than one view is missing.
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.rv_member_list;
      ContactListView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.rv_search_member;
      RecyclerView rvSearchMember = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchMember == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Example: if all six earlier lookups succeed and tv_cancel is absent, id is R.id.tv_cancel
      // when the block is left.
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after every child is found, so a root of another
      // type fails with ClassCastException here rather than with the missing-view error.
      return new GroupMembersListBinding((ConstraintLayout) rootView, etSearch, ivClear,
          rvMemberList, rvSearchMember, titleBar, topDivider, tvCancel);
    }
    // Reached only through a break; getResourceName gives the full name, such as
    // package:id/tv_cancel, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
