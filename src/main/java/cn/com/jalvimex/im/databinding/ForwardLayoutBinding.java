/*
 * Binds the main forward screen layout, R.layout.forward_layout, which pairs a TitleBarLayout with
 * a ConversationListLayout. inflate creates the tree and passes it to bind. bind finds both
 * children under the root LinearLayout and throws if either is absent, so a returned binding
 * always holds both.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuiconversation.ui.view.ConversationListLayout;

import com.tencent.qcloud.tuicore.component.TitleBarLayout;

/**
 * 转发的主界面，包含会话列表
 */
public final class ForwardLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationListLayout conversationList;

  @NonNull
  public final TitleBarLayout conversationTitle;

  private ForwardLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationListLayout conversationList, @NonNull TitleBarLayout conversationTitle) {
    this.rootView = rootView;
    this.conversationList = conversationList;
    this.conversationTitle = conversationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForwardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ForwardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, not by the inflater. parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.forward_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ForwardLayoutBinding bind(@NonNull View rootView) {
    int id;
    // conversation_list is searched first, so when both views are absent the error names
    // conversation_list. conversation_title is reported only when the list was found.
    missingId: {
      id = R.id.conversation_list;
      ConversationListLayout conversationList = ViewBindings.findChildViewById(rootView, id);
      if (conversationList == null) {
        break missingId;
      }
      id = R.id.conversation_title;
      TitleBarLayout conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }
      // The root must be a LinearLayout, the type getRoot returns, or the cast throws
      // ClassCastException.
      return new ForwardLayoutBinding((LinearLayout) rootView, conversationList, conversationTitle);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
