/*
 * Binds a FrameLayout root holding three TextViews and two LinearLayouts. inflate creates the
 * layout detached, adds it to parent when asked, then calls bind. bind resolves the five children
 * in declaration order and either builds the binding or throws a NullPointerException naming the
 * first missing id. All references are final and set once by the private constructor.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserFeedbackLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final LinearLayout llImage;

  @NonNull
  public final LinearLayout llVideo;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvVideo;

  /**
   * Reached only from bind, after every lookup has returned non-null, so each field is non-null
   * for the binding's lifetime.
   */
  private ModuleUserFeedbackLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnCancel, @NonNull LinearLayout llImage, @NonNull LinearLayout llVideo,
      @NonNull TextView tvImage, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llImage = llImage;
    this.llVideo = llVideo;
    this.tvImage = tvImage;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserFeedbackLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each branch assigns id and then breaks, so the message after the block names the first view
    // not found. For example, if tv_image is absent, btn_cancel, ll_image and ll_video are found,
    // id becomes R.id.tv_image, and tv_video is never looked up.
    missingId:
    {
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        id = R.id.btn_cancel;
        break missingId;
      }

      LinearLayout llImage = rootView.findViewById(R.id.ll_image);
      if (llImage == null) {
        id = R.id.ll_image;
        break missingId;
      }

      LinearLayout llVideo = rootView.findViewById(R.id.ll_video);
      if (llVideo == null) {
        id = R.id.ll_video;
        break missingId;
      }

      TextView tvImage = rootView.findViewById(R.id.tv_image);
      if (tvImage == null) {
        id = R.id.tv_image;
        break missingId;
      }

      TextView tvVideo = rootView.findViewById(R.id.tv_video);
      if (tvVideo == null) {
        id = R.id.tv_video;
        break missingId;
      }

      // The root is cast to FrameLayout only after all lookups; a root of another type throws
      // ClassCastException instead.
      return new ModuleUserFeedbackLayoutBinding((FrameLayout) rootView, btnCancel, llImage,
          llVideo, tvImage, tvVideo);
    }
    String name = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(name));
  }

  @NonNull
  public static ModuleUserFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root layout parameters without attaching;
    // attachToParent may be true only with a non-null parent.
    View root = inflater.inflate(R.layout.module_user_feedback_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
