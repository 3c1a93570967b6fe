/*
 * Inflates or wraps the contact_selecable_adapter_item layout and exposes its ConstraintLayout
 * root plus eight descendant views as final fields. Both inflate overloads end in bind. bind looks
 * up each child by id in a fixed order, then either builds the binding through the private
 * constructor or throws naming the first id it could not find. The root is reachable two ways: as
 * the private rootView returned by getRoot, and as the public selectableContactItem field. Both
 * hold the same object, and instances hold only view references.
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
import cn.com.jalvimex.im.tencent.tuicore.component.UnreadCountTextView;

import com.tencent.qcloud.tuiconversation.gatherimage.ShadeImageView;

/**
 * A {@link ViewBinding} implementation for the {@code R.layout.contact_selecable_adapter_item} layout
 * file. The methods {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * and {@link #inflate(LayoutInflater)} can be used to create instances of the binding.
 */
public final class ContactSelecableAdapterItemBinding implements ViewBinding {
  /**
   * Kept private so callers reach the root through getRoot, which returns it typed as
   * ConstraintLayout rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ImageView contactCheckBox;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  @NonNull
  public final ShadeImageView ivAvatar;

  /**
   * Set in bind by casting the root view, not by an id lookup, so it is the same instance that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout selectableContactItem;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvRole;

  /**
   * Typed as plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View userStatus;

  /**
   * Only bind calls this, after every lookup has returned non-null, so no argument arrives null.
   */
  private ContactSelecableAdapterItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRemark, @NonNull ImageView contactCheckBox,
      @NonNull UnreadCountTextView conversationUnread, @NonNull ShadeImageView ivAvatar,
      @NonNull ConstraintLayout selectableContactItem, @NonNull TextView tvNickname,
      @NonNull TextView tvRemark, @NonNull TextView tvRole, @NonNull View userStatus) {
    this.rootView = rootView;
    this.clRemark = clRemark;
    this.contactCheckBox = contactCheckBox;
    this.conversationUnread = conversationUnread;
    this.ivAvatar = ivAvatar;
    this.selectableContactItem = selectableContactItem;
    this.tvNickname = tvNickname;
    this.tvRemark = tvRemark;
    this.tvRole = tvRole;
    this.userStatus = userStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are derived from a parent and the root is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the inflater can build layout params from it, but always with attachToRoot
    // false. Attaching, when requested, happens afterward through addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.contact_selecable_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSelecableAdapterItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Each lookup searches the root's children and their subtrees, never the root itself. The
    // order here fixes which id is reported when several are missing: with both tv_nickname and
    // tv_role absent, the error names tv_nickname.
    missingId: {
      id = R.id.cl_remark;
      ConstraintLayout clRemark = ViewBindings.findChildViewById(rootView, id);
      if (clRemark == null) {
        break missingId;
      }

      id = R.id.contact_check_box;
      ImageView contactCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (contactCheckBox == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShadeImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root needs no lookup, but this cast throws ClassCastException if the view passed in is
      // not a ConstraintLayout.
      ConstraintLayout selectableContactItem = (ConstraintLayout) rootView;

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.user_status;
      View userStatus = ViewBindings.findChildViewById(rootView, id);
      if (userStatus == null) {
        break missingId;
      }

      return new ContactSelecableAdapterItemBinding((ConstraintLayout) rootView, clRemark,
          contactCheckBox, conversationUnread, ivAvatar, selectableContactItem, tvNickname, tvRemark,
          tvRole, userStatus);
    }
    // Reached only through a break, with id holding the last id tried; getResourceName turns it
    // into the "package:id/name" form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
