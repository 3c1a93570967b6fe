/*
 * Binds the item_message_layout row. inflate builds the view tree, and bind looks up ten children
 * by id beneath the ConstraintLayout root. It fails on the first absent child with a
 * NullPointerException that names that child's resource. The root is also exposed a second time as
 * container, so container and getRoot() return one object. All fields are final and set once in
 * the private constructor.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

public final class ItemMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowRight;

  @NonNull
  public final ImageView portrait;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * The root itself; it is never looked up by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView model;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView official;

  @NonNull
  public final TextView optionDes;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unreadNum;

  /**
   * Held as a plain View, so any view class under unread_hot_push is accepted.
   */
  @NonNull
  public final View unreadHotPush;

  private ItemMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowRight, @NonNull ImageView portrait,
      @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout container,
      @NonNull TextView model, @NonNull TextView nickname, @NonNull TextView official,
      @NonNull TextView optionDes, @NonNull TextView time, @NonNull TextView unreadNum,
      @NonNull View unreadHotPush) {
    this.rootView = rootView;
    this.arrowRight = arrowRight;
    this.portrait = portrait;
    this.contentLayout = contentLayout;
    this.container = container;
    this.model = model;
    this.nickname = nickname;
    this.official = official;
    this.optionDes = optionDes;
    this.time = time;
    this.unreadNum = unreadNum;
    this.unreadHotPush = unreadHotPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root itself, so the parent serves only for layout params. When
   * the flag is true, addView attaches the root separately, and a null parent then throws
   * NullPointerException.
   */
  @NonNull
  public static ItemMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_message_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the error after this block with id still naming the failed search.
    // For example, a row without tv_official passes the first five lookups, stops there, and never
    // searches tv_opt_des or anything after it.
    missingId: {
      id = R.id.iv_arrow_right;
      ImageView arrowRight = (ImageView) rootView.findViewById(id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView portrait = (ImageView) rootView.findViewById(id);
      if (portrait == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      // id is not reassigned here, so this step can never be the one reported missing. A root that
      // is not a ConstraintLayout fails this cast with ClassCastException before tv_model is
      // searched.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_model;
      TextView model = (TextView) rootView.findViewById(id);
      if (model == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView nickname = (TextView) rootView.findViewById(id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.tv_official;
      TextView official = (TextView) rootView.findViewById(id);
      if (official == null) {
        break missingId;
      }

      id = R.id.tv_opt_des;
      TextView optionDes = (TextView) rootView.findViewById(id);
      if (optionDes == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.tv_unread_num;
      TextView unreadNum = (TextView) rootView.findViewById(id);
      if (unreadNum == null) {
        break missingId;
      }

      id = R.id.unread_hot_push;
      // No cast is applied, unlike the earlier lookups.
      View unreadHotPush = rootView.findViewById(id);
      if (unreadHotPush == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so root and container are the same object.
      return new ItemMessageLayoutBinding((ConstraintLayout) rootView, arrowRight, portrait,
          contentLayout, container, model, nickname, official, optionDes, time, unreadNum,
          unreadHotPush);
    }
    // The name is resolved through the root's own Resources, so the id must belong to the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
