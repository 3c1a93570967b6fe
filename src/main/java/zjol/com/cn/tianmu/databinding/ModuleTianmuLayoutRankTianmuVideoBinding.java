/*
 * Wraps the module_tianmu_layout_rank_tianmu_video layout: a LinearLayout root with eight required
 * children, among them three ImageViews, a RelativeLayout with id rl_play and four TextViews.
 * Callers inflate through one of two overloads or pass an existing tree to bind. bind looks up the
 * eight ids in a fixed order and breaks out at the first miss. The exception therefore always
 * names the earliest absent view, even if later ones are absent too.
 */
package zjol.com.cn.tianmu.databinding;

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

import zjol.com.cn.tianmu.R;

public final class ModuleTianmuLayoutRankTianmuVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivIndex;

  /**
   * Looked up by id iv_video, separate from iv_avatar and iv_index, which hold the other two
   * images.
   */
  @NonNull
  public final ImageView ivVideo;

  /**
   * Typed as RelativeLayout, so bind's lookup fails with ClassCastException rather than returning
   * null if rl_play names a view of another type.
   */
  @NonNull
  public final RelativeLayout rlPlay;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  private ModuleTianmuLayoutRankTianmuVideoBinding(@NonNull LinearLayout root,
      @NonNull TextView btnFollow, @NonNull ImageView ivAvatar, @NonNull ImageView ivIndex,
      @NonNull ImageView ivVideo, @NonNull RelativeLayout rlPlay, @NonNull TextView tvDuration,
      @NonNull TextView tvName, @NonNull TextView tvTitle) {
    this.root = root;
    this.btnFollow = btnFollow;
    this.ivAvatar = ivAvatar;
    this.ivIndex = ivIndex;
    this.ivVideo = ivVideo;
    this.rlPlay = rlPlay;
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleTianmuLayoutRankTianmuVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent: the root gets no params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTianmuLayoutRankTianmuVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_tianmu_layout_rank_tianmu_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTianmuLayoutRankTianmuVideoBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the labeled block because the code after the block reads it once a
    // lookup breaks out.
    missingId: {
      id = R.id.btn_follow;
      TextView btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_index;
      ImageView ivIndex = rootView.findViewById(id);
      if (ivIndex == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleTianmuLayoutRankTianmuVideoBinding((LinearLayout) rootView, btnFollow, ivAvatar,
          ivIndex, ivVideo, rlPlay, tvDuration, tvName, tvTitle);
    }
    // Example: with every view present except tv_duration, the lookups stop at the sixth, and the
    // message carries tv_duration's resource name rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
