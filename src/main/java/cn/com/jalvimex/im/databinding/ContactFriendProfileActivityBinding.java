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
import cn.com.jalvimex.im.tencent.tuicontact.ui.view.FriendProfileLayout;

/**
 * A view binding for {@code R.layout.contact_friend_profile_activity}.
 */
public final class ContactFriendProfileActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FriendProfileLayout friendProfile;

  /**
   * Private: only bind creates instances, after checking every view exists.
   */
  private ContactFriendProfileActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FriendProfileLayout friendProfile) {
    this.rootView = rootView;
    this.friendProfile = friendProfile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates {@link ContactFriendProfileActivityBinding} for the provided {@link LayoutInflater}'s context.
   */
  @NonNull
  public static ContactFriendProfileActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates {@link ContactFriendProfileActivityBinding} for the provided {@link LayoutInflater}'s context.
   *
   * <p>
   * This inflation will {@linkplain LayoutInflater#inflate(int, ViewGroup, boolean) inflate}
   * the resource with {@code attachToParent} set to false, then conditionally add it to the parent
   * if attachToParent is true.
   */
  @NonNull
  public static ContactFriendProfileActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for root's layout params. It is attached below when requested, which
    // then needs parent non-null.
    View root = inflater.inflate(R.layout.contact_friend_profile_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactFriendProfileActivityBinding bind(@NonNull View rootView) {
    // id is kept outside the block so the exception after a break can name the missing view.
    int id;
    missingId: {
      id = R.id.friend_profile;
      // friendProfile must be a FriendProfileLayout in the layout. A different view type with this
      // ID throws ClassCastException here.
      FriendProfileLayout friendProfile = ViewBindings.findChildViewById(rootView, id);
      if (friendProfile == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new ContactFriendProfileActivityBinding((LinearLayout) rootView, friendProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
