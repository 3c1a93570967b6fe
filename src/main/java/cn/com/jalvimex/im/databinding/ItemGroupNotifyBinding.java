/*
 * Inflates the item_group_notify layout and binds its six children, a next button, content and
 * title texts, a group head image, an unread image and one further text, under a ConstraintLayout
 * root. Each inflate overload calls bind, which checks the children one after another and throws
 * on the first id it cannot find.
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
 * The private constructor means bind is the only way to get an instance, so every public field is
 * guaranteed non-null.
 */
public final class ItemGroupNotifyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnNext is bound as a TextView, so the layout element under this id must be a TextView or a
   * subclass.
   */
  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView groupHead;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView unReadView;

  @NonNull
  public static ItemGroupNotifyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupNotifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached to. addView follows only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_group_notify, parent, false);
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

  private ItemGroupNotifyBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView content, @NonNull ImageView groupHead, @NonNull TextView textView24,
      @NonNull TextView title, @NonNull ImageView unReadView) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.content = content;
    this.groupHead = groupHead;
    this.textView24 = textView24;
    this.title = title;
    this.unReadView = unReadView;
  }

  @NonNull
  public static ItemGroupNotifyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in the order btnNext, content, groupHead, textView24, title, unReadView. The
    // first null result determines which id the exception reports.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.groupHead;
      ImageView groupHead = ViewBindings.findChildViewById(rootView, id);
      if (groupHead == null) {
        break missingId;
      }

      id = R.id.textView24;
      TextView textView24 = ViewBindings.findChildViewById(rootView, id);
      if (textView24 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unReadView;
      ImageView unReadView = ViewBindings.findChildViewById(rootView, id);
      if (unReadView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameters. Four of them are TextView and
      // two are ImageView, so a swap would compile silently.
      return new ItemGroupNotifyBinding((ConstraintLayout) rootView, btnNext, content, groupHead,
          textView24, title, unReadView);
    }
    // id is the lookup that failed. For example, if only unReadView is missing, the other five
    // succeed and the message names unReadView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
