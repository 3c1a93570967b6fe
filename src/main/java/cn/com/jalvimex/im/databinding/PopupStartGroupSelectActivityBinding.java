/*
 * Binds the popup_start_group_select_activity layout, rooted in a ConstraintLayout, to typed
 * fields for its search, list, selection, divider and button views. inflate creates the view tree
 * and passes the root to bind. bind resolves every id in declaration order and constructs the
 * holder only once all eleven views are found; otherwise it throws with the missing id's resource
 * name. The fields are final, so a binding keeps pointing at the tree it was built from.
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

public final class PopupStartGroupSelectActivityBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ContactListView rvMemberList;

  @NonNull
  public final RecyclerView rvSearchMember;

  @NonNull
  public final RecyclerView rvSelectedMember;

  @NonNull
  public final TitleBarLayout titleBar;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final View viewMask;

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach, for when the caller adds the
    // returned root to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the result is always the
    // layout root that bind expects, never the parent.
    View root = inflater.inflate(R.layout.popup_start_group_select_activity, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so a binding can only be made through bind, which has already checked that every
   * argument was found.
   */
  private PopupStartGroupSelectActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomDivider, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull ContactListView rvMemberList, @NonNull RecyclerView rvSearchMember,
      @NonNull RecyclerView rvSelectedMember, @NonNull TitleBarLayout titleBar,
      @NonNull View topDivider, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull View viewMask) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.rvMemberList = rvMemberList;
    this.rvSearchMember = rvSearchMember;
    this.rvSelectedMember = rvSelectedMember;
    this.titleBar = titleBar;
    this.topDivider = topDivider;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.viewMask = viewMask;
  }

  @NonNull
  public static PopupStartGroupSelectActivityBinding bind(@NonNull View rootView) {
    int id;
    // Example: if bottom_divider and et_search are found but iv_clear is not, id holds
    // R.id.iv_clear at the break, and the two views found are discarded.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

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
      // The generic lookup result is cast to the declared type on assignment. A view with this id
      // but another class throws ClassCastException instead of breaking out.
      ContactListView rvMemberList = ViewBindings.findChildViewById(rootView, id);
      if (rvMemberList == null) {
        break missingId;
      }

      id = R.id.rv_search_member;
      RecyclerView rvSearchMember = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchMember == null) {
        break missingId;
      }

      id = R.id.rv_selected_member;
      RecyclerView rvSelectedMember = ViewBindings.findChildViewById(rootView, id);
      if (rvSelectedMember == null) {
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

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new PopupStartGroupSelectActivityBinding((ConstraintLayout) rootView, bottomDivider,
          etSearch, ivClear, rvMemberList, rvSearchMember, rvSelectedMember, titleBar, topDivider,
          tvCancel, tvConfirm, viewMask);
    }
    // getResourceName gives the full name, such as package:id/iv_clear, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks a required id fail when bind is called, before any
    // field could be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
