/*
 * Binds the album user-info layout: a RelativeLayout root holding four ImageViews, a LinearLayout
 * and a user-name TextView. Both inflate methods pass the layout's own root into bind. bind
 * fetches the six children by ID in field order and builds the holder only when all are present.
 * Otherwise it throws NullPointerException with the first missing field's name.
 */
package zjol.com.cn.player.databinding;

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

import zjol.com.cn.player.R;

/**
 * Some IDs here (iv_avatar, ll_user, tv_user_name) are also bound by the short-video overlay
 * binding; each binding resolves them only inside the root it was given, so the two share views
 * only if bound to the same root.
 */
public final class ModulePlayerUserInfoVideoAlbumBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCert;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView tvUserName;

  private ModulePlayerUserInfoVideoAlbumBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivCert, @NonNull ImageView ivFocus,
      @NonNull ImageView ivMedal, @NonNull LinearLayout llUser, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCert = ivCert;
    this.ivFocus = ivFocus;
    this.ivMedal = ivMedal;
    this.llUser = llUser;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerUserInfoVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, leaving the root detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerUserInfoVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here; attachToParent true requires a
    // non-null parent, since the root is then added with parent.addView.
    View root = inflater.inflate(R.layout.module_player_user_info_video_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the six IDs, but the final cast requires that view itself
   * to be a RelativeLayout.
   */
  @NonNull
  public static ModulePlayerUserInfoVideoAlbumBinding bind(@NonNull View rootView) {
    // Holds the binding name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "ivAvatar";
      // If this ID appears more than once in the tree, findViewById returns a single match, so
      // duplicates go undetected.
      ImageView ivAvatar = (ImageView) rootView.findViewById(R.id.iv_avatar);
      if (ivAvatar == null) {
        break missingId;
      }

      missingId = "ivCert";
      ImageView ivCert = (ImageView) rootView.findViewById(R.id.iv_cert);
      if (ivCert == null) {
        break missingId;
      }

      missingId = "ivFocus";
      ImageView ivFocus = (ImageView) rootView.findViewById(R.id.iv_focus);
      if (ivFocus == null) {
        break missingId;
      }

      missingId = "ivMedal";
      ImageView ivMedal = (ImageView) rootView.findViewById(R.id.iv_medal);
      if (ivMedal == null) {
        break missingId;
      }

      missingId = "llUser";
      LinearLayout llUser = (LinearLayout) rootView.findViewById(R.id.ll_user);
      if (llUser == null) {
        break missingId;
      }

      missingId = "tvUserName";
      TextView tvUserName = (TextView) rootView.findViewById(R.id.tv_user_name);
      if (tvUserName == null) {
        break missingId;
      }

      return new ModulePlayerUserInfoVideoAlbumBinding((RelativeLayout) rootView, ivAvatar, ivCert,
          ivFocus, ivMedal, llUser, tvUserName);
    }
    // Only one field is ever named: with both iv_cert and iv_medal missing, the message ends
    // "ivCert" because lookups stop at the first gap.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
