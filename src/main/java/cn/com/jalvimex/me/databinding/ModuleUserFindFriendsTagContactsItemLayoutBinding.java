/*
 * Binds a RelativeLayout root inflated from module_user_find_friends_tag_contacts_item_layout to
 * its single required TextView, btn_contacts_all. Both inflate overloads end in bind, which looks
 * the child up once and stores it in contactsAllButton. A root of another type fails the cast with
 * ClassCastException. A root lacking the child throws NullPointerException with the child's
 * resource name.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserFindFriendsTagContactsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView contactsAllButton;

  private ModuleUserFindFriendsTagContactsItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView contactsAllButton) {
    this.rootView = rootView;
    this.contactsAllButton = contactsAllButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserFindFriendsTagContactsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserFindFriendsTagContactsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the view is attached only by the addView below, if at all. parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_user_find_friends_tag_contacts_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserFindFriendsTagContactsItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_contacts_all;
      TextView contactsAllButton = rootView.findViewById(id);
      if (contactsAllButton == null) {
        break missingId;
      }

      return new ModuleUserFindFriendsTagContactsItemLayoutBinding((RelativeLayout) rootView,
          contactsAllButton);
    }
    // With only one lookup, id here is always btn_contacts_all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
