/*
 * Binds one list item of an activity center: a ConstraintLayout root holding an ActivityButton, a
 * MultiAvatarContainer, an inner ConstraintLayout, an image, an avatar LinearLayout, a spacer View
 * and two TextViews. Either inflate overload builds the view tree and hands it to bind, which
 * resolves the eight children in a fixed order and throws on the first one absent. The resulting
 * object holds only view references, so an adapter can keep one per item view and skip repeated
 * findViewById calls.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ActivityButton;
import cn.com.jalvimex.me.widget.MultiAvatarContainer;

public final class UserActivityCenterListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityButton activityButton;

  @NonNull
  public final MultiAvatarContainer avatarContainer;

  @NonNull
  public final ConstraintLayout activityContainer;

  @NonNull
  public final ImageView activityPic;

  @NonNull
  public final LinearLayout avatarLayout;

  /**
   * Typed as plain View, so a view of any class at that id satisfies the lookup.
   */
  @NonNull
  public final View spaceView;

  @NonNull
  public final TextView tvFriends;

  @NonNull
  public final TextView tvTitle;

  private UserActivityCenterListItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityButton activityButton, @NonNull MultiAvatarContainer avatarContainer,
      @NonNull ConstraintLayout activityContainer, @NonNull ImageView activityPic,
      @NonNull LinearLayout avatarLayout, @NonNull View spaceView, @NonNull TextView tvFriends,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.activityButton = activityButton;
    this.avatarContainer = avatarContainer;
    this.activityContainer = activityContainer;
    this.activityPic = activityPic;
    this.avatarLayout = avatarLayout;
    this.spaceView = spaceView;
    this.tvFriends = tvFriends;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCenterListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params derived from a parent, unlike the
    // three-argument overload given a non-null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCenterListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_activity_center_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCenterListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Ids with the module_me_ prefix map to activityContainer, activityPic, avatarLayout and
    // spaceView, so field names do not always mirror ids. When a lookup fails, id holds that id
    // and the message shows its resource name, for example module_me_activity_pic if activityPic
    // is absent.
    missingId: {
      id = R.id.activity_button;
      ActivityButton activityButton = rootView.findViewById(id);
      if (activityButton == null) {
        break missingId;
      }

      id = R.id.avatar_container;
      MultiAvatarContainer avatarContainer = rootView.findViewById(id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.module_me_activity_container;
      ConstraintLayout activityContainer = rootView.findViewById(id);
      if (activityContainer == null) {
        break missingId;
      }

      id = R.id.module_me_activity_pic;
      ImageView activityPic = rootView.findViewById(id);
      if (activityPic == null) {
        break missingId;
      }

      id = R.id.module_me_avatar_container;
      LinearLayout avatarLayout = rootView.findViewById(id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.module_me_space_view;
      View spaceView = rootView.findViewById(id);
      if (spaceView == null) {
        break missingId;
      }

      id = R.id.tv_friends;
      TextView tvFriends = rootView.findViewById(id);
      if (tvFriends == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only with all eight children non-null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new UserActivityCenterListItemLayoutBinding((ConstraintLayout) rootView, activityButton,
          avatarContainer, activityContainer, activityPic, avatarLayout, spaceView, tvFriends,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
