/*
 * Binds the simple video widget layout: a RelativeLayout root with a video surface, a thumbnail, a
 * start button, a loading area, a message area with its text and a bottom progress bar. inflate
 * builds the tree from the resource and bind fetches each of the seven views by id in a fixed
 * order. The holder is created only when all seven are found; otherwise the first missing id is
 * reported in the exception.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;
import com.nornezo.player.WasuVideoView;

/**
 * View binding of the lib_video_widget_simple layout.
 */
public final class LibVideoWidgetSimpleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as the player's own view class, so the view under this id must be a WasuVideoView;
   * findViewById's generic result is cast on assignment in bind, and a view of another type fails
   * there with ClassCastException.
   */
  @NonNull
  public final WasuVideoView flSurfaceContainer;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final RelativeLayout rlLoading;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final ProgressBar pbBottomNormal;

  private LibVideoWidgetSimpleBinding(@NonNull RelativeLayout rootView, @NonNull WasuVideoView flSurfaceContainer, @NonNull ImageView ivThumb, @NonNull ImageView btnStart, @NonNull RelativeLayout rlLoading, @NonNull LinearLayout llMessage, @NonNull TextView tvMessage, @NonNull ProgressBar pbBottomNormal) {
    this.rootView = rootView;
    this.flSurfaceContainer = flSurfaceContainer;
    this.ivThumb = ivThumb;
    this.btnStart = btnStart;
    this.rlLoading = rlLoading;
    this.llMessage = llMessage;
    this.tvMessage = tvMessage;
    this.pbBottomNormal = pbBottomNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibVideoWidgetSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibVideoWidgetSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; with attachToParent false the caller owns the
    // returned root and must add it to a hierarchy itself.
    View root = inflater.inflate(R.layout.lib_video_widget_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibVideoWidgetSimpleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_surface_container;
      // Lookups search the whole subtree under the root, so these views may sit at any depth, and
      // when an id occurs more than once the first match found is the one bound.
      WasuVideoView flSurfaceContainer = rootView.findViewById(id);
      if (flSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.rl_loading;
      RelativeLayout rlLoading = rootView.findViewById(id);
      if (rlLoading == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.pb_bottom_normal;
      ProgressBar pbBottomNormal = rootView.findViewById(id);
      if (pbBottomNormal == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view; the root cast requires a
      // RelativeLayout.
      return new LibVideoWidgetSimpleBinding((RelativeLayout) rootView, flSurfaceContainer, ivThumb, btnStart, rlLoading, llMessage, tvMessage, pbBottomNormal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
