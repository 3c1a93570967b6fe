/*
 * Wraps a friend row in the share dialog: a LinearLayout root containing a ConversationIconView
 * avatar and a user-name TextView. Both inflate paths end in bind, which requires both children by
 * id, avatar first. It either returns the immutable holder or throws a NullPointerException with
 * the missing view's resource name.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.tencent.qcloud.tuiconversation.ui.view.ConversationIconView;

public final class ModuleBizLayoutShareDialogFriendListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConversationIconView moduleBizIvUserAvatar;

  @NonNull
  public final TextView moduleBizTvUserName;

  @NonNull
  public static ModuleBizLayoutShareDialogFriendListItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutShareDialogFriendListItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned root is the row itself. When a parent is given, it only
    // shapes the row's layout params.
    View root = inflater.inflate(R.layout.module_biz_layout_share_dialog_friend_list_item, parent,
        false);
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

  private ModuleBizLayoutShareDialogFriendListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ConversationIconView moduleBizIvUserAvatar, @NonNull TextView moduleBizTvUserName) {
    this.rootView = rootView;
    this.moduleBizIvUserAvatar = moduleBizIvUserAvatar;
    this.moduleBizTvUserName = moduleBizTvUserName;
  }

  @NonNull
  public static ModuleBizLayoutShareDialogFriendListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      id = R.id.module_biz_iv_user_avatar;
      // The avatar child must be a ConversationIconView. The lookup result is cast on assignment,
      // so a view of another class fails here with a ClassCastException.
      ConversationIconView moduleBizIvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvUserAvatar == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_user_name;
      TextView moduleBizTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvUserName == null) {
        break missingId;
      }

      return new ModuleBizLayoutShareDialogFriendListItemBinding((LinearLayout) rootView,
          moduleBizIvUserAvatar, moduleBizTvUserName);
    }
    // Reached only through a break, with id set to whichever lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
