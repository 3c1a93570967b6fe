/*
 * Binds the views of the video recommend item layout to typed fields, so callers can reach each
 * child without their own lookups. Both inflate methods build the layout and end in bind, and
 * callers that already hold an inflated root can call bind directly. bind looks up fifteen
 * children in a fixed order and throws a NullPointerException naming the first one it cannot find.
 * A returned binding therefore has every field set. The root must be a RelativeLayout, because
 * bind casts it to that type.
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

public final class ModulePlayerVideoRecommendItemBinding implements ViewBinding {
  /**
   * Root of the layout, reachable from outside only through getRoot; it is the same view that bind
   * searched for the children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgComment;

  @NonNull
  public final ImageView imgLike;

  @NonNull
  public final ImageView imgRedpacket;

  @NonNull
  public final ImageView ivTransition;

  @NonNull
  public final RelativeLayout layoutComments;

  @NonNull
  public final RelativeLayout layoutLikes;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final RelativeLayout layoutRedpacket;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvToptip;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling it.
   */
  private ModulePlayerVideoRecommendItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgAvatar, @NonNull ImageView imgClose, @NonNull ImageView imgComment,
      @NonNull ImageView imgLike, @NonNull ImageView imgRedpacket, @NonNull ImageView ivTransition,
      @NonNull RelativeLayout layoutComments, @NonNull RelativeLayout layoutLikes,
      @NonNull LinearLayout layoutMenu, @NonNull RelativeLayout layoutRedpacket,
      @NonNull TextView tvContent, @NonNull TextView tvCountdown, @NonNull TextView tvLikeCount,
      @NonNull TextView tvName, @NonNull TextView tvToptip) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.imgClose = imgClose;
    this.imgComment = imgComment;
    this.imgLike = imgLike;
    this.imgRedpacket = imgRedpacket;
    this.ivTransition = ivTransition;
    this.layoutComments = layoutComments;
    this.layoutLikes = layoutLikes;
    this.layoutMenu = layoutMenu;
    this.layoutRedpacket = layoutRedpacket;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvToptip = tvToptip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVideoRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot give the root layout params from a container, and the
    // root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerVideoRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build layout params
    // matching the parent type while attaching is left to the next step.
    View root = inflater.inflate(R.layout.module_player_video_recommend_item, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerVideoRecommendItemBinding bind(@NonNull View rootView) {
    // Holds the name of the first required view that is not found.
    String missingId;
    // Each step stores the name it is about to look up before the lookup, so a break leaves
    // missingId naming the view that was absent. Control then falls to the throw after the block.
    missingId: {
      missingId = "imgAvatar";
      // findViewById searches the root and all its descendants; null means no view in the inflated
      // tree carries this ID.
      ImageView imgAvatar = (ImageView) rootView.findViewById(R.id.img_avatar);
      if (imgAvatar == null) {
        break missingId;
      }

      // Example: if img_avatar is found but img_close is not, missingId is already "imgClose" when
      // the break runs. The message then reads "Missing required view with ID: imgClose". The
      // recorded name is the field name, not the resource ID name.
      missingId = "imgClose";
      ImageView imgClose = (ImageView) rootView.findViewById(R.id.img_close);
      if (imgClose == null) {
        break missingId;
      }

      missingId = "imgComment";
      ImageView imgComment = (ImageView) rootView.findViewById(R.id.img_comment);
      if (imgComment == null) {
        break missingId;
      }

      missingId = "imgLike";
      ImageView imgLike = (ImageView) rootView.findViewById(R.id.img_like);
      if (imgLike == null) {
        break missingId;
      }

      missingId = "imgRedpacket";
      ImageView imgRedpacket = (ImageView) rootView.findViewById(R.id.img_redpacket);
      if (imgRedpacket == null) {
        break missingId;
      }

      missingId = "ivTransition";
      ImageView ivTransition = (ImageView) rootView.findViewById(R.id.iv_transition);
      if (ivTransition == null) {
        break missingId;
      }

      missingId = "layoutComments";
      RelativeLayout layoutComments = (RelativeLayout) rootView.findViewById(R.id.layout_comments);
      if (layoutComments == null) {
        break missingId;
      }

      missingId = "layoutLikes";
      RelativeLayout layoutLikes = (RelativeLayout) rootView.findViewById(R.id.layout_likes);
      if (layoutLikes == null) {
        break missingId;
      }

      missingId = "layoutMenu";
      LinearLayout layoutMenu = (LinearLayout) rootView.findViewById(R.id.layout_menu);
      if (layoutMenu == null) {
        break missingId;
      }

      missingId = "layoutRedpacket";
      RelativeLayout layoutRedpacket = (RelativeLayout) rootView.findViewById(R.id.layout_redpacket);
      if (layoutRedpacket == null) {
        break missingId;
      }

      missingId = "tvContent";
      TextView tvContent = (TextView) rootView.findViewById(R.id.tv_content);
      if (tvContent == null) {
        break missingId;
      }

      missingId = "tvCountdown";
      TextView tvCountdown = (TextView) rootView.findViewById(R.id.tv_countdown);
      if (tvCountdown == null) {
        break missingId;
      }

      missingId = "tvLikeCount";
      TextView tvLikeCount = (TextView) rootView.findViewById(R.id.tv_like_count);
      if (tvLikeCount == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView tvName = (TextView) rootView.findViewById(R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      missingId = "tvToptip";
      TextView tvToptip = (TextView) rootView.findViewById(R.id.tv_toptip);
      if (tvToptip == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups returned non-null views. The cast throws
      // ClassCastException if the root passed to bind is not a RelativeLayout.
      return new ModulePlayerVideoRecommendItemBinding((RelativeLayout) rootView, imgAvatar,
          imgClose, imgComment, imgLike, imgRedpacket, ivTransition, layoutComments, layoutLikes,
          layoutMenu, layoutRedpacket, tvContent, tvCountdown, tvLikeCount, tvName, tvToptip);
    }
    // Only the first missing view is reported, because the lookups after the break never run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
