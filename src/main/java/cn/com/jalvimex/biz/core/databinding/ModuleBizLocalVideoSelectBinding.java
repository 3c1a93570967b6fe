/*
 * Binds the duration text, mask frame and thumbnail image of the local video select item, plus its
 * RatioFrameLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * resolves the three children by ID and throws at the first absent one. Both rootView and
 * bizCoreVideoContainer hold the root itself.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.obribex.view.ratio.RatioFrameLayout;

public final class ModuleBizLocalVideoSelectBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  /**
   * Same instance as rootView: bind assigns the cast root rather than a found child.
   */
  @NonNull
  public final RatioFrameLayout bizCoreVideoContainer;

  @NonNull
  public final TextView bizCoreVideoDuration;

  @NonNull
  public final FrameLayout bizCoreVideoMask;

  @NonNull
  public final ImageView bizCoreVideoThumbnail;

  private ModuleBizLocalVideoSelectBinding(@NonNull RatioFrameLayout rootView,
      @NonNull RatioFrameLayout bizCoreVideoContainer, @NonNull TextView bizCoreVideoDuration,
      @NonNull FrameLayout bizCoreVideoMask, @NonNull ImageView bizCoreVideoThumbnail) {
    this.rootView = rootView;
    this.bizCoreVideoContainer = bizCoreVideoContainer;
    this.bizCoreVideoDuration = bizCoreVideoDuration;
    this.bizCoreVideoMask = bizCoreVideoMask;
    this.bizCoreVideoThumbnail = bizCoreVideoThumbnail;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so nothing is attached and no container supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLocalVideoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the layout root is what gets returned and bound. Attaching, if
    // asked for, happens through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_biz_local_video_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLocalVideoSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of the wrong type fails with
      // ClassCastException ahead of the missing-ID checks.
      RatioFrameLayout bizCoreVideoContainer = (RatioFrameLayout) rootView;

      id = R.id.biz_core_video_duration;
      TextView bizCoreVideoDuration = (TextView) rootView.findViewById(id);
      if (bizCoreVideoDuration == null) {
        break missingId;
      }

      id = R.id.biz_core_video_mask;
      FrameLayout bizCoreVideoMask = (FrameLayout) rootView.findViewById(id);
      if (bizCoreVideoMask == null) {
        break missingId;
      }

      id = R.id.biz_core_video_thumbnail;
      ImageView bizCoreVideoThumbnail = (ImageView) rootView.findViewById(id);
      if (bizCoreVideoThumbnail == null) {
        break missingId;
      }

      return new ModuleBizLocalVideoSelectBinding((RatioFrameLayout) rootView,
          bizCoreVideoContainer, bizCoreVideoDuration, bizCoreVideoMask, bizCoreVideoThumbnail);
    }
    // id holds the last ID tried. If the duration and mask exist but the thumbnail does not, this
    // resolves R.id.biz_core_video_thumbnail to its name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
