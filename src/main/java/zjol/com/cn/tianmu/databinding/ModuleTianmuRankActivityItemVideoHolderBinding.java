/*
 * Binds the rank list's video item layout to typed fields. inflate creates the tree from its
 * layout resource, and bind resolves nine child views by ID, in declaration order, before calling
 * the private constructor. The root is kept as a RelativeLayout and returned by getRoot. If a
 * child is absent, bind stops at it and throws, so a partially filled binding is never returned.
 */
package zjol.com.cn.tianmu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.tianmu.R;

public final class ModuleTianmuRankActivityItemVideoHolderBinding implements ViewBinding {
  /**
   * Item root returned by getRoot; bind casts the passed view to RelativeLayout, so the item
   * layout must start with one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivContent;

  @NonNull
  public final ImageView ivFocusStatus;

  @NonNull
  public final RelativeLayout rlImage;

  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvTitle;

  /**
   * Reachable only from bind, after every view has passed its null check.
   */
  private ModuleTianmuRankActivityItemVideoHolderBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivContent,
      @NonNull ImageView ivFocusStatus, @NonNull RelativeLayout rlImage,
      @NonNull RelativeLayout rlPlay, @NonNull TextView tvDuration, @NonNull TextView tvName,
      @NonNull TextView tvPosition, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivContent = ivContent;
    this.ivFocusStatus = ivFocusStatus;
    this.rlImage = rlImage;
    this.rlPlay = rlPlay;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvPosition = tvPosition;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTianmuRankActivityItemVideoHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuRankActivityItemVideoHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only informs the root's layout params. Attaching
    // happens through addView below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_tianmu_rank_activity_item_video_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuRankActivityItemVideoHolderBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_content;
      ImageView ivContent = rootView.findViewById(id);
      if (ivContent == null) {
        break missingId;
      }

      id = R.id.iv_focus_status;
      ImageView ivFocusStatus = rootView.findViewById(id);
      if (ivFocusStatus == null) {
        break missingId;
      }

      id = R.id.rl_image;
      RelativeLayout rlImage = rootView.findViewById(id);
      if (rlImage == null) {
        break missingId;
      }

      id = R.id.rl_play;
      RelativeLayout rlPlay = rootView.findViewById(id);
      if (rlPlay == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast rather than searched for, so a root of another type raises
      // ClassCastException, not the missing-view exception.
      return new ModuleTianmuRankActivityItemVideoHolderBinding((RelativeLayout) rootView, ivAvatar,
          ivContent, ivFocusStatus, rlImage, rlPlay, tvDuration, tvName, tvPosition, tvTitle);
    }
    // id still holds the ID whose lookup returned null; for example, a layout lacking tv_duration
    // yields a message naming the resource name of R.id.tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
