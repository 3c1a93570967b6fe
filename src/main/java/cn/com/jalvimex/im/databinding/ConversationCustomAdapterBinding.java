/*
 * Inflates or wraps the conversation_custom_adapter layout and exposes its LinearLayout root plus
 * five descendant views. Both inflate overloads end in bind. bind finds each child by id in a
 * fixed order and either builds the binding or throws naming the first missing id. The itemLeft
 * field and getRoot refer to the same root object, so changes made through either affect one view.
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
import cn.com.jalvimex.im.tencent.tuicore.component.UnreadCountTextView;

/**
 * A {@link ViewBinding} implementation for the {@code R.layout.conversation_custom_adapter} layout
 * file. The methods {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * and {@link #inflate(LayoutInflater)} can be used to create instances of the binding.
 */
public final class ConversationCustomAdapterBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as LinearLayout, the same type as the itemLeft field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView conversationIcon;

  @NonNull
  public final TextView conversationLastMsg;

  @NonNull
  public final TextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  @NonNull
  public final UnreadCountTextView conversationUnread;

  /**
   * Not looked up by id; bind assigns it by casting the root, so it is the root itself.
   */
  @NonNull
  public final LinearLayout itemLeft;

  /**
   * Called only from bind, once every lookup has returned non-null.
   */
  private ConversationCustomAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView conversationIcon, @NonNull TextView conversationLastMsg,
      @NonNull TextView conversationTime, @NonNull TextView conversationTitle,
      @NonNull UnreadCountTextView conversationUnread, @NonNull LinearLayout itemLeft) {
    this.rootView = rootView;
    this.conversationIcon = conversationIcon;
    this.conversationLastMsg = conversationLastMsg;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
    this.conversationUnread = conversationUnread;
    this.itemLeft = itemLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationCustomAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are generated from a parent, and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationCustomAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true the root is added afterward
    // with addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.conversation_custom_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationCustomAdapterBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // The lookups run over the root's children only, never matching the root's own id, and stop at
    // the first miss. If conversation_time and conversation_unread are both absent, only
    // conversation_time is reported.
    missingId: {
      id = R.id.conversation_icon;
      ImageView conversationIcon = ViewBindings.findChildViewById(rootView, id);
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

      // Throws ClassCastException when the bound view is not a LinearLayout.
      LinearLayout itemLeft = (LinearLayout) rootView;

      return new ConversationCustomAdapterBinding((LinearLayout) rootView, conversationIcon,
          conversationLastMsg, conversationTime, conversationTitle, conversationUnread, itemLeft);
    }
    // id still holds the failed lookup's value, because every break follows its assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
