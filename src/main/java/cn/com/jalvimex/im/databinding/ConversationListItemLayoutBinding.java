/*
 * Inflates or wraps the conversation_list_item_layout layout, exposing its FrameLayout root plus
 * thirteen descendant views. Among them are a swipe-menu container, a delete button, a selection
 * checkbox image and status icons. Both inflate overloads hand the root to bind, which resolves
 * each child by id in a fixed order. bind then either builds the binding through the private
 * constructor or throws naming the first id not found. The frameLayout field and getRoot return
 * the same root object; every other field is a descendant found by id.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicore.component.UnreadCountTextView;

import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.tencent.qcloud.tuiconversation.ui.view.ConversationIconView;

/**
 * A {@link ViewBinding} implementation for the {@code R.layout.conversation_list_item_layout} layout
 * file. The methods {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * and {@link #inflate(LayoutInflater)} can be used to create instances of the binding.
 */
public final class ConversationListItemLayoutBinding implements ViewBinding {
  /**
   * Private; getRoot returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final TextView conversationAtMsg;

  @NonNull
  public final ConversationIconView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  /**
   * Set in bind by casting the root, so it is the root itself rather than a nested FrameLayout.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * A descendant found by id, unlike frameLayout; findChildViewById never matches the root, so
   * this is never the root view.
   */
  @NonNull
  public final ConstraintLayout itemLeft;

  @NonNull
  public final ImageView messageStatusIv;

  @NonNull
  public final ConstraintLayout moduleImClContent;

  @NonNull
  public final ImageView notDisturb;

  @NonNull
  public final ImageView selectCheckbox;

  /**
   * Looked up among the root's descendants like any other child. The binding does not check how it
   * is nested relative to itemLeft or btnDelete.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  /**
   * Called only from bind, after all thirteen lookups return non-null.
   */
  private ConversationListItemLayoutBinding(@NonNull FrameLayout rootView, @NonNull Button btnDelete,
      @NonNull TextView conversationAtMsg, @NonNull ConversationIconView conversationIcon,
      @NonNull TextView conversationLastMsg, @NonNull TextView conversationTime,
      @NonNull TextView conversationTitle, @NonNull UnreadCountTextView conversationUnread,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout itemLeft,
      @NonNull ImageView messageStatusIv, @NonNull ConstraintLayout moduleImClContent,
      @NonNull ImageView notDisturb, @NonNull ImageView selectCheckbox,
      @NonNull SwipeMenuLayout swipeLayout) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.conversationAtMsg = conversationAtMsg;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.frameLayout = frameLayout;
    this.itemLeft = itemLeft;
    this.messageStatusIv = messageStatusIv;
    this.moduleImClContent = moduleImClContent;
    this.notDisturb = notDisturb;
    this.selectCheckbox = selectCheckbox;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to derive layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. When attachToParent is true the root is added with addView
    // afterward, so a null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.conversation_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationListItemLayoutBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups search each child subtree of the root in order and return the first match. The
    // sequence fixes the reported id: a row missing both not_disturb and swipeLayout fails naming
    // not_disturb.
    missingId: {
      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.conversation_at_msg;
      TextView conversationAtMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationAtMsg == null) {
        break missingId;
      }

      id = R.id.conversation_icon;
      ConversationIconView conversationIcon = ViewBindings.findChildViewById(rootView, id);
      if (conversationIcon == null) {
        break missingId;
      }

      id = R.id.conversation_last_msg;
      TextView conversationLastMsg = ViewBindings.findChildViewById(rootView, id);
      if (conversationLastMsg == null) {
        break missingId;
      }

      id = R.id.conversation_time;
      TextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversation_title;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      id = R.id.conversation_unread;
      UnreadCountTextView conversationUnread = ViewBindings.findChildViewById(rootView, id);
      if (conversationUnread == null) {
        break missingId;
      }

      // Sits mid-sequence, so a root that is not a FrameLayout throws ClassCastException here,
      // after the first seven lookups have passed.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.item_left;
      ConstraintLayout itemLeft = ViewBindings.findChildViewById(rootView, id);
      if (itemLeft == null) {
        break missingId;
      }

      id = R.id.message_status_iv;
      ImageView messageStatusIv = ViewBindings.findChildViewById(rootView, id);
      if (messageStatusIv == null) {
        break missingId;
      }

      id = R.id.module_im_cl_content;
      ConstraintLayout moduleImClContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleImClContent == null) {
        break missingId;
      }

      id = R.id.not_disturb;
      ImageView notDisturb = ViewBindings.findChildViewById(rootView, id);
      if (notDisturb == null) {
        break missingId;
      }

      id = R.id.select_checkbox;
      ImageView selectCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (selectCheckbox == null) {
        break missingId;
      }

      id = R.id.swipeLayout;
      SwipeMenuLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      return new ConversationListItemLayoutBinding((FrameLayout) rootView, btnDelete,
          conversationAtMsg, conversationIcon, conversationLastMsg, conversationTime,
          conversationTitle, conversationUnread, frameLayout, itemLeft, messageStatusIv,
          moduleImClContent, notDisturb, selectCheckbox, swipeLayout);
    }
    // Every break follows an assignment to id, so this names the lookup that failed, in
    // "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
