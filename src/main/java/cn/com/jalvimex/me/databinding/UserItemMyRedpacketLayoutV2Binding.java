/*
 * Holds typed references to the views of the user_item_my_redpacket_layout_v2 layout so callers
 * reach them without id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child in a fixed order, throws on the first absent one, and
 * otherwise hands them all to the private constructor. Every field is final and set once, and
 * getRoot returns the same view that was passed to bind.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserItemMyRedpacketLayoutV2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGoAttend;

  @NonNull
  public final RelativeLayout containerNickname;

  @NonNull
  public final ImageView ivPortrait;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserDes;

  @NonNull
  public final ImageView viewNotice;

  private UserItemMyRedpacketLayoutV2Binding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnGoAttend, @NonNull RelativeLayout containerNickname,
      @NonNull ImageView ivPortrait, @NonNull TextView tvTitle, @NonNull TextView tvUserDes,
      @NonNull ImageView viewNotice) {
    this.rootView = rootView;
    this.btnGoAttend = btnGoAttend;
    this.containerNickname = containerNickname;
    this.ivPortrait = ivPortrait;
    this.tvTitle = tvTitle;
    this.tvUserDes = tvUserDes;
    this.viewNotice = viewNotice;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemMyRedpacketLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are dropped and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserItemMyRedpacketLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false keeps inflate
    // returning the layout root rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.user_item_my_redpacket_layout_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemMyRedpacketLayoutV2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the first missing view: if
    // tv_title is absent, id is R.id.tv_title and tv_user_des and view_notice are never searched.
    missingId: {
      id = R.id.btn_go_attend;
      TextView btnGoAttend = rootView.findViewById(id);
      if (btnGoAttend == null) {
        break missingId;
      }

      id = R.id.container_nickname;
      RelativeLayout containerNickname = rootView.findViewById(id);
      if (containerNickname == null) {
        break missingId;
      }

      id = R.id.iv_portrait;
      ImageView ivPortrait = rootView.findViewById(id);
      if (ivPortrait == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_des;
      TextView tvUserDes = rootView.findViewById(id);
      if (tvUserDes == null) {
        break missingId;
      }

      id = R.id.view_notice;
      ImageView viewNotice = rootView.findViewById(id);
      if (viewNotice == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new UserItemMyRedpacketLayoutV2Binding((RelativeLayout) rootView, btnGoAttend,
          containerNickname, ivPortrait, tvTitle, tvUserDes, viewNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
