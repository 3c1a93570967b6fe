/*
 * Binds the ConstraintLayout root of module_user_friends_item_layout to nine required children:
 * three ImageViews, four TextViews, a Space and a LinearLayout. Both inflate overloads route
 * through bind, which fetches each child by id in a fixed order. The binding is built only when
 * every lookup succeeds, so the public fields are never null on a returned instance. Lookups stop
 * at the first miss, so a layout lacking several ids reports only the earliest one.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserFriendsItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView certIcon;

  @NonNull
  public final ImageView userPortraitIcon;

  /**
   * Typed as Space, so the view found for module_list_space_topic is cast to android.widget.Space
   * when assigned in bind; an id naming another widget type throws ClassCastException there.
   */
  @NonNull
  public final Space topicSpace;

  @NonNull
  public final TextView studioText;

  @NonNull
  public final ImageView followIcon;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final TextView followText;

  @NonNull
  public final TextView userDescText;

  @NonNull
  public final TextView nicknameText;

  private ModuleUserFriendsItemLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView certIcon, @NonNull ImageView userPortraitIcon, @NonNull Space topicSpace,
      @NonNull TextView studioText, @NonNull ImageView followIcon,
      @NonNull LinearLayout followLayout, @NonNull TextView followText,
      @NonNull TextView userDescText, @NonNull TextView nicknameText) {
    this.rootView = rootView;
    this.certIcon = certIcon;
    this.userPortraitIcon = userPortraitIcon;
    this.topicSpace = topicSpace;
    this.studioText = studioText;
    this.followIcon = followIcon;
    this.followLayout = followLayout;
    this.followText = followText;
    this.userDescText = userDescText;
    this.nicknameText = nicknameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserFriendsItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserFriendsItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's own root, which bind needs to cast;
    // with true it would return parent instead.
    View root = inflater.inflate(R.layout.module_user_friends_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserFriendsItemLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookup order is iv_cert, iv_user_portrait, module_list_space_topic, module_list_tv_studio,
    // the three module_me follow ids, tv_user_des, then tv_user_nickname. If both iv_cert and
    // module_me_ll_follow are absent, only iv_cert is reported.
    missingId: {
      id = R.id.iv_cert;
      ImageView certIcon = rootView.findViewById(id);
      if (certIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_portrait;
      ImageView userPortraitIcon = rootView.findViewById(id);
      if (userPortraitIcon == null) {
        break missingId;
      }

      id = R.id.module_list_space_topic;
      Space topicSpace = rootView.findViewById(id);
      if (topicSpace == null) {
        break missingId;
      }

      id = R.id.module_list_tv_studio;
      TextView studioText = rootView.findViewById(id);
      if (studioText == null) {
        break missingId;
      }

      id = R.id.module_me_iv_follow;
      ImageView followIcon = rootView.findViewById(id);
      if (followIcon == null) {
        break missingId;
      }

      id = R.id.module_me_ll_follow;
      LinearLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.module_me_tv_follow;
      TextView followText = rootView.findViewById(id);
      if (followText == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView userDescText = rootView.findViewById(id);
      if (userDescText == null) {
        break missingId;
      }

      id = R.id.tv_user_nickname;
      TextView nicknameText = rootView.findViewById(id);
      if (nicknameText == null) {
        break missingId;
      }

      // Reached only after all nine lookups returned non-null. The root is cast to
      // ConstraintLayout after the children are found, so a wrong root type shows up only once
      // every child exists.
      return new ModuleUserFriendsItemLayoutBinding((ConstraintLayout) rootView, certIcon,
          userPortraitIcon, topicSpace, studioText, followIcon, followLayout, followText,
          userDescText, nicknameText);
    }
    // getResourceName turns the failing id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
