/*
 * Gives typed access to the views of the item_group_notify_child layout. Either inflate overload
 * builds the layout and hands its root to bind. bind looks up each of the eight required children
 * by id, in a fixed order. If one is absent it stops there and throws a NullPointerException
 * naming that id. Otherwise it keeps the ConstraintLayout root and the children in final fields
 * that callers read directly.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ItemGroupNotifyChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnReject;

  @NonNull
  public final TextView btnState;

  @NonNull
  public final TextView content;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView groupHead;

  /**
   * Filled from the view whose id is textView24; the id does not carry the field's name.
   */
  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  /**
   * Private, so an instance exists only after bind has found every child.
   */
  private ItemGroupNotifyChildBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnReject, @NonNull TextView btnState, @NonNull TextView content,
      @NonNull Group group, @NonNull ImageView groupHead, @NonNull TextView subtitle,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnReject = btnReject;
    this.btnState = btnState;
    this.content = content;
    this.group = group;
    this.groupHead = groupHead;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupNotifyChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so the parent only supplies layout params and
   * attaching is a separate addView. Because of this, a true flag with a null parent ends in a
   * NullPointerException at addView.
   */
  @NonNull
  public static ItemGroupNotifyChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_group_notify_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupNotifyChildBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each step sets id before its search, and a null result breaks out of this block past the
    // return. For example, if btnState is absent, content and the later ids are never searched,
    // and the error below names btnState's resource.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnReject;
      TextView btnReject = (TextView) rootView.findViewById(id);
      if (btnReject == null) {
        break missingId;
      }

      id = R.id.btnState;
      TextView btnState = (TextView) rootView.findViewById(id);
      if (btnState == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = (TextView) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.group;
      // Group is the ConstraintLayout helper type; this cast, like the others, throws
      // ClassCastException if the view under this id has another class.
      Group group = (Group) rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.groupHead;
      ImageView groupHead = (ImageView) rootView.findViewById(id);
      if (groupHead == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root cast requires the bound view to be a ConstraintLayout, even though the child
      // lookups do not depend on that.
      return new ItemGroupNotifyChildBinding((ConstraintLayout) rootView, btnNext, btnReject,
          btnState, content, group, groupHead, subtitle, title);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
