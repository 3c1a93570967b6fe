/*
 * View binding for the video-fragment layout, with a `LinearLayout` root holding a drawer, a
 * thumbnail image and two relative layouts. `inflate` creates the tree unattached and optionally
 * adds it to a parent, then `bind` looks up each required view in order. If any view is missing,
 * `bind` throws a NullPointerException with that view's resource name instead of returning a
 * partly filled binding.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

/**
 * A view binding class for the layout R.layout.module_player_fragment_video.
 */
public final class ModulePlayerFragmentVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * `DrawerLayout` from AndroidX, bound from `dl_back_play`.
   */
  @NonNull
  public final DrawerLayout dlBackPlay;

  @NonNull
  public final ImageView ivPlayThumb;

  @NonNull
  public final RelativeLayout rlBackRight;

  @NonNull
  public final RelativeLayout videoContainer;

  private ModulePlayerFragmentVideoBinding(@NonNull LinearLayout rootView,
      @NonNull DrawerLayout dlBackPlay, @NonNull ImageView ivPlayThumb,
      @NonNull RelativeLayout rlBackRight, @NonNull RelativeLayout videoContainer) {
    this.rootView = rootView;
    this.dlBackPlay = dlBackPlay;
    this.ivPlayThumb = ivPlayThumb;
    this.rlBackRight = rlBackRight;
    this.videoContainer = videoContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; the view is attached separately below, and only
    // when requested.
    View root = inflater.inflate(R.layout.module_player_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerFragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first failing ID is the one reported.
    missingId: {
      id = R.id.dl_back_play;
      DrawerLayout dlBackPlay = rootView.findViewById(id);
      if (dlBackPlay == null) {
        break missingId;
      }

      // The thumbnail field is bound from the ID `iv_play_thun`, which is spelled differently from
      // the field name.
      id = R.id.iv_play_thun;
      ImageView ivPlayThumb = rootView.findViewById(id);
      if (ivPlayThumb == null) {
        break missingId;
      }

      id = R.id.rl_back_right;
      RelativeLayout rlBackRight = rootView.findViewById(id);
      if (rlBackRight == null) {
        break missingId;
      }

      id = R.id.video_container;
      RelativeLayout videoContainer = rootView.findViewById(id);
      if (videoContainer == null) {
        break missingId;
      }

      // The root is cast to `LinearLayout`; binding a view of another type throws a
      // ClassCastException rather than the missing-ID error.
      return new ModulePlayerFragmentVideoBinding((LinearLayout) rootView, dlBackPlay, ivPlayThumb,
          rlBackRight, videoContainer);
    }
    // Reached only through a `break` above, with `id` set to the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
