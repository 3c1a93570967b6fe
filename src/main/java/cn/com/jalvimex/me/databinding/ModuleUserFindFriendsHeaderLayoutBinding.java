/*
 * Wraps the view inflated from module_user_find_friends_header_layout and exposes its two TextView
 * children as final fields. inflate builds the view and then hands it to bind, and bind can also
 * be called on an existing view; either way each child is found by id once. The root must be a
 * LinearLayout, and a missing child ends in a NullPointerException that names it.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserFindFriendsHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView requestContactsText;

  @NonNull
  public final TextView searchText;

  private ModuleUserFindFriendsHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView requestContactsText, @NonNull TextView searchText) {
    this.rootView = rootView;
    this.requestContactsText = requestContactsText;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserFindFriendsHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passing null and false yields a detached root that gets no LayoutParams from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserFindFriendsHeaderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflate returns this layout's own root rather than parent, and
    // parent only supplies LayoutParams. When attachToParent is true, parent must be non-null for
    // the addView below.
    View root = inflater.inflate(R.layout.module_user_find_friends_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserFindFriendsHeaderLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_request_contacts;
      TextView requestContactsText = rootView.findViewById(id);
      if (requestContactsText == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView searchText = rootView.findViewById(id);
      if (searchText == null) {
        break missingId;
      }

      return new ModuleUserFindFriendsHeaderLayoutBinding((LinearLayout) rootView,
          requestContactsText, searchText);
    }
    // Reached only through a break, so id holds the lookup that failed. For example, if
    // tv_request_contacts is found but tv_search is not, the message names tv_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
