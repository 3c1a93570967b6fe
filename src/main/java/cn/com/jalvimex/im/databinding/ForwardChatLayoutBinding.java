/*
 * Binds forward_chat_layout, a RelativeLayout root that holds a MessageRecyclerView and a
 * TitleBarLayout. bind looks up chat_message_layout before chat_title_bar and returns a binding
 * only when both exist. Callers can therefore use the two fields without null checks.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.ui.view.message.MessageRecyclerView;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class ForwardChatLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MessageRecyclerView chatMessageLayout;

  @NonNull
  public final TitleBarLayout chatTitleBar;

  /**
   * Same as the three-argument form with a null parent and no attaching.
   */
  @NonNull
  public static ForwardChatLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardChatLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only shapes the root's layout params. The addView below
    // does the single attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.forward_chat_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardChatLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.chat_message_layout;
      // findChildViewById is generic, so if the view with this id is not a MessageRecyclerView,
      // the assignment throws ClassCastException instead of returning null.
      MessageRecyclerView chatMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatMessageLayout == null) {
        break missingId;
      }

      // Example: if chat_message_layout exists but chat_title_bar does not, id holds
      // R.id.chat_title_bar when the block is left, and the exception names chat_title_bar.
      id = R.id.chat_title_bar;
      TitleBarLayout chatTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (chatTitleBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new ForwardChatLayoutBinding((RelativeLayout) rootView, chatMessageLayout, chatTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ForwardChatLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull MessageRecyclerView chatMessageLayout, @NonNull TitleBarLayout chatTitleBar) {
    this.rootView = rootView;
    this.chatMessageLayout = chatMessageLayout;
    this.chatTitleBar = chatTitleBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
