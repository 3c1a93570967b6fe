/*
 * Inflates or wraps the conversation_layout layout, whose root is itself a ConversationListLayout
 * with no required children. bind does no id lookup and so never reports a missing view. It only
 * rejects null and casts, so getRoot and conversationList return the same object.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuiconversation.ui.view.ConversationListLayout;

/**
 * A {@link ViewBinding} implementation for the {@code R.layout.conversation_layout} layout file.
 * The methods {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * and {@link #inflate(LayoutInflater)} can be used to create instances of the binding.
 */
public final class ConversationLayoutBinding implements ViewBinding {
  @NonNull
  private final ConversationListLayout rootView;

  /**
   * Same instance as rootView; there is no separate child view behind it.
   */
  @NonNull
  public final ConversationListLayout conversationList;

  private ConversationLayoutBinding(@NonNull ConversationListLayout rootView,
      @NonNull ConversationListLayout conversationList) {
    this.rootView = rootView;
    this.conversationList = conversationList;
  }

  @Override
  @NonNull
  public ConversationListLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConversationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.conversation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConversationLayoutBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would pass the cast and be
    // stored in both fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    ConversationListLayout conversationList = (ConversationListLayout) rootView;

    return new ConversationLayoutBinding((ConversationListLayout) rootView, conversationList);
  }
}
