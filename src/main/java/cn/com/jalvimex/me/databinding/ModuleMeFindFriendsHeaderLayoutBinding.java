/*
 * Binds a header layout whose root is a LinearLayout holding two TextViews, and exposes them as
 * final fields. Either inflate overload creates the views and hands the root to bind. bind finds
 * each child by id and only then calls the private constructor, so a returned binding always has
 * every field set.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeFindFriendsHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRequestContacts;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public static ModuleMeFindFriendsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFindFriendsHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater take layout params from parent
    // without adding the view. The addView below does the attaching, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.module_me_find_friends_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ModuleMeFindFriendsHeaderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvRequestContacts, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.tvRequestContacts = tvRequestContacts;
    this.tvSearch = tvSearch;
  }

  @NonNull
  public static ModuleMeFindFriendsHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, so the
    // exception names the first missing view. For example, if tv_request_contacts is found but
    // tv_search is not, the message ends with the resource name of tv_search.
    missingId: {
      id = R.id.tv_request_contacts;
      TextView tvRequestContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvRequestContacts == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      return new ModuleMeFindFriendsHeaderLayoutBinding((LinearLayout) rootView, tvRequestContacts,
          tvSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
