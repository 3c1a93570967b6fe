/*
 * Keeps typed references to the views of one item that shows an avatar, a user name, a
 * certification icon, a recommendation reason, and a follow control made of an image and a text
 * inside a LinearLayout. inflate creates the layout and passes its root to bind, and bind can also
 * wrap a root inflated by other code. bind checks seven ids in a fixed order and throws a
 * NullPointerException naming the first absent one, so a returned binding never has a null field.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListRecommendUserFollowChannelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView certImage;

  @NonNull
  public final ImageView followStatusImage;

  @NonNull
  public final LinearLayout followLayout;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView followStatusText;

  @NonNull
  public final TextView recommendReasonText;

  /**
   * Private; bind is the only caller, and it calls this only after all seven lookups succeed.
   */
  private ModuleListRecommendUserFollowChannelItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView certImage, @NonNull ImageView followStatusImage,
      @NonNull LinearLayout followLayout, @NonNull ImageView avatarImage,
      @NonNull TextView userNameText, @NonNull TextView followStatusText,
      @NonNull TextView recommendReasonText) {
    this.rootView = rootView;
    this.certImage = certImage;
    this.followStatusImage = followStatusImage;
    this.followLayout = followLayout;
    this.avatarImage = avatarImage;
    this.userNameText = userNameText;
    this.followStatusText = followStatusText;
    this.recommendReasonText = recommendReasonText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendUserFollowChannelItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are generated for the root, and the layout_
    // attributes on the item's top view have no effect until a parent assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendUserFollowChannelItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false because an attaching inflate returns the parent, and bind
    // must receive the item's own root to find its children and cast it.
    View root = inflater.inflate(R.layout.module_list_recommend_user_follow_channel_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws a NullPointerException at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendUserFollowChannelItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    // If module_list_iv_cert and module_list_iv_follow_status are found but module_list_ll_follow
    // is not, id is left at R.id.module_list_ll_follow, the four later lookups are skipped, and
    // the exception names that id.
    missingId: {
      id = R.id.module_list_iv_cert;
      ImageView certImage = rootView.findViewById(id);
      if (certImage == null) {
        break missingId;
      }

      id = R.id.module_list_iv_follow_status;
      ImageView followStatusImage = rootView.findViewById(id);
      if (followStatusImage == null) {
        break missingId;
      }

      id = R.id.module_list_ll_follow;
      LinearLayout followLayout = rootView.findViewById(id);
      if (followLayout == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_user_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.module_list_recommend_user_name;
      TextView userNameText = rootView.findViewById(id);
      if (userNameText == null) {
        break missingId;
      }

      id = R.id.module_list_tv_follow_status;
      TextView followStatusText = rootView.findViewById(id);
      if (followStatusText == null) {
        break missingId;
      }

      id = R.id.module_list_tv_recommend_reason;
      TextView recommendReasonText = rootView.findViewById(id);
      if (recommendReasonText == null) {
        break missingId;
      }

      // Throws ClassCastException when the view passed in is not a RelativeLayout, for example a
      // child of the item instead of its root.
      return new ModuleListRecommendUserFollowChannelItemBinding((RelativeLayout) rootView,
          certImage, followStatusImage, followLayout, avatarImage, userNameText, followStatusText,
          recommendReasonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
