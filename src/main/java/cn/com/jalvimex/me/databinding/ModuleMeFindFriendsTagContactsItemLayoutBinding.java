/*
 * Binds a list item layout whose root is a RelativeLayout holding one TextView. The inflate
 * overloads create the views and pass the root to bind. bind finds the child by id and throws
 * rather than return a binding with a null field.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

public final class ModuleMeFindFriendsTagContactsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContactsAll;

  @NonNull
  public static ModuleMeFindFriendsTagContactsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeFindFriendsTagContactsItemLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_me_find_friends_tag_contacts_item_layout, parent, 
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ModuleMeFindFriendsTagContactsItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnContactsAll) {
    this.rootView = rootView;
    this.btnContactsAll = btnContactsAll;
  }

  @NonNull
  public static ModuleMeFindFriendsTagContactsItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so breaking out of this block always reports btn_contacts_all by
    // its resource name.
    missingId: {
      id = R.id.btn_contacts_all;
      TextView btnContactsAll = ViewBindings.findChildViewById(rootView, id);
      if (btnContactsAll == null) {
        break missingId;
      }

      // The cast needs the inflated root to be a RelativeLayout; any other view type fails with
      // ClassCastException.
      return new ModuleMeFindFriendsTagContactsItemLayoutBinding((RelativeLayout) rootView,
          btnContactsAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
