/*
 * Binds the svideo_editor_frament_effect layout, a ConstraintLayout holding twelve required
 * children: a plain View, a FrameLayout, four ImageViews, a RecyclerView, four TextViews and a
 * VideoProgressView. Callers inflate the layout, optionally adding it to a parent, or pass an
 * existing root to bind. bind walks the IDs in a fixed order, storing each hit in a local, and
 * only builds the binding once all twelve are found. The resulting object holds no state besides
 * the root and child views it points to.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.effect.VideoProgressView;

public final class SvideoEditorFramentEffectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottomLine is held as a bare View, so only View methods are available without a cast.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final FrameLayout frameUndo;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivGif;

  @NonNull
  public final ImageView ivPlaySwitch;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvEffectHint;

  @NonNull
  public final TextView tvTitle;

  /**
   * The typed local in bind is where the VideoProgressView type is enforced, so a layout using
   * another class under R.id.video_progress fails there with ClassCastException.
   */
  @NonNull
  public final VideoProgressView videoProgress;

  private SvideoEditorFramentEffectBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull FrameLayout frameUndo, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivGif, @NonNull ImageView ivPlaySwitch,
      @NonNull RecyclerView recycler, @NonNull TextView text, @NonNull TextView tvDuration,
      @NonNull TextView tvEffectHint, @NonNull TextView tvTitle,
      @NonNull VideoProgressView videoProgress) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.frameUndo = frameUndo;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivGif = ivGif;
    this.ivPlaySwitch = ivPlaySwitch;
    this.recycler = recycler;
    this.text = text;
    this.tvDuration = tvDuration;
    this.tvEffectHint = tvEffectHint;
    this.tvTitle = tvTitle;
    this.videoProgress = videoProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorFramentEffectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container. Use the
    // three-argument form when the view will be placed in a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorFramentEffectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.svideo_editor_frament_effect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorFramentEffectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is reported when several are missing. With both iv_gif and
      // tv_title absent, the break fires at iv_gif and only that name appears in the message.
      id = R.id.bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.frame_undo;
      FrameLayout frameUndo = rootView.findViewById(id);
      if (frameUndo == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_gif;
      ImageView ivGif = rootView.findViewById(id);
      if (ivGif == null) {
        break missingId;
      }

      id = R.id.iv_play_switch;
      ImageView ivPlaySwitch = rootView.findViewById(id);
      if (ivPlaySwitch == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_effect_hint;
      TextView tvEffectHint = rootView.findViewById(id);
      if (tvEffectHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_progress;
      VideoProgressView videoProgress = rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      return new SvideoEditorFramentEffectBinding((ConstraintLayout) rootView, bottomLine,
          frameUndo, ivCancel, ivConfirm, ivGif, ivPlaySwitch, recycler, text, tvDuration,
          tvEffectHint, tvTitle, videoProgress);
    }
    // getResourceName resolves the int id into its full resource name, and concat appends it to
    // the fixed prefix. getResourceName itself throws Resources.NotFoundException if the id has no
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
