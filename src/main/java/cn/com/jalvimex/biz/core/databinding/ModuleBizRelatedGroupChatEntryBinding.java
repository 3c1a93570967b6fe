/*
 * Binds the two views of the group-chat entry under a parent view. inflate adds the layout's views
 * into the given parent and calls bind on that parent. bind finds the icon, then the name, by id,
 * and throws with the resource name of the first one missing.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * The related-group-chat entry of the publish screens (RelatedGroupChatEntryView inflates it into
 * itself, like ModuleBizRelatedFilmEntryBinding): the chosen group's name and the pick/clear icon.
 */
public final class ModuleBizRelatedGroupChatEntryBinding implements ViewBinding {
  /**
   * After inflate, this is the parent passed in, so getRoot returns the caller's own view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivSelectGroupChat;

  @NonNull
  public final TextView tvGroupChatName;

  private ModuleBizRelatedGroupChatEntryBinding(@NonNull View rootView,
      @NonNull ImageView ivSelectGroupChat, @NonNull TextView tvGroupChatName) {
    this.rootView = rootView;
    this.ivSelectGroupChat = ivSelectGroupChat;
    this.tvGroupChatName = tvGroupChatName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizRelatedGroupChatEntryBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.iv_select_group_chat;
      // Searched only among rootView's children and their subtrees; the result is null if rootView
      // has no children or none of them holds the id.
      ImageView ivSelectGroupChat = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectGroupChat == null) {
        break missingId;
      }

      id = R.id.tv_group_chat_name;
      TextView tvGroupChatName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupChatName == null) {
        break missingId;
      }

      // Built only when both views were found.
      return new ModuleBizRelatedGroupChatEntryBinding(rootView, ivSelectGroupChat, tvGroupChatName);
    }
    // Turns the failing id into its resource name for the message; a missing name view, for
    // example, is reported as tv_group_chat_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleBizRelatedGroupChatEntryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front, since the annotation is not checked at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate call attaches the views, so bind can find them under
    // parent right after.
    inflater.inflate(R.layout.module_biz_related_group_chat_entry, parent);
    return bind(parent);
  }
}
