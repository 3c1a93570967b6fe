/*
 * Gives typed access to the subtitle editor screen built from
 * R.layout.svideo_editor_frament_subtitle. Both inflate overloads inflate that layout and pass its
 * root to bind. bind finds each of sixteen child views by id, casts it to its declared type and
 * hands them all to the private constructor. Once built, the object only holds these final
 * references, and getRoot returns the top ConstraintLayout. Callers must call inflate or bind
 * first, because the constructor cannot be reached from outside, and then reach the screen's views
 * through the public fields.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.effect.VideoProgressView;
import com.jalvimex.video.editor.widget.subtitle.HorizontalScrollView;

public final class SvideoEditorFramentSubtitleBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a ConstraintLayout rather
   * than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final ConstraintLayout scrollLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView confirmImage;

  @NonNull
  public final ImageView addImage;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final LinearLayout plusHintLayout;

  @NonNull
  public final LinearLayout scrollHintLayout;

  /**
   * This is the project's own HorizontalScrollView from the editor subtitle widget package, not
   * android.widget.HorizontalScrollView, so the cast in bind needs the layout to declare that
   * class.
   */
  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final RecyclerView subtitleRecycler;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final VideoProgressView videoProgress;

  @NonNull
  public final View viewFlag;

  private SvideoEditorFramentSubtitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomView, @NonNull ConstraintLayout scrollLayout,
      @NonNull FrameLayout contentFrame, @NonNull ImageView backImage,
      @NonNull ImageView confirmImage, @NonNull ImageView addImage, @NonNull ImageView deleteImage,
      @NonNull ImageView editImage, @NonNull LinearLayout plusHintLayout,
      @NonNull LinearLayout scrollHintLayout, @NonNull HorizontalScrollView scrollView,
      @NonNull RecyclerView subtitleRecycler, @NonNull View topView, @NonNull TextView durationText,
      @NonNull VideoProgressView videoProgress, @NonNull View viewFlag) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.scrollLayout = scrollLayout;
    this.contentFrame = contentFrame;
    this.backImage = backImage;
    this.confirmImage = confirmImage;
    this.addImage = addImage;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.plusHintLayout = plusHintLayout;
    this.scrollHintLayout = scrollHintLayout;
    this.scrollView = scrollView;
    this.subtitleRecycler = subtitleRecycler;
    this.topView = topView;
    this.durationText = durationText;
    this.videoProgress = videoProgress;
    this.viewFlag = viewFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorFramentSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorFramentSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params that
    // fit the parent without adding the view; the add is done by hand just below.
    View root = inflater.inflate(R.layout.svideo_editor_frament_subtitle, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is called on it
    // directly and a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorFramentSubtitleBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the error message below needs.
    int id;
    // Any null lookup breaks out of this block, skips the constructor and falls through to the
    // throw after it.
    missingId: {
      id = R.id.bottom_view;
      // findViewById checks rootView itself and all its descendants, and a plain View result needs
      // no cast.
      View bottomView = rootView.findViewById(id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.cl_scroll;
      // If the view with this id has another type, the cast throws ClassCastException, which is
      // not caught and propagates to the caller.
      ConstraintLayout scrollLayout = (ConstraintLayout) rootView.findViewById(id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.fr_content;
      FrameLayout contentFrame = (FrameLayout) rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.image_back;
      ImageView backImage = (ImageView) rootView.findViewById(id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.image_confirm;
      ImageView confirmImage = (ImageView) rootView.findViewById(id);
      if (confirmImage == null) {
        break missingId;
      }

      id = R.id.iv_add;
      ImageView addImage = (ImageView) rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView deleteImage = (ImageView) rootView.findViewById(id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editImage = (ImageView) rootView.findViewById(id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.layout_plus_hint;
      LinearLayout plusHintLayout = (LinearLayout) rootView.findViewById(id);
      if (plusHintLayout == null) {
        break missingId;
      }

      id = R.id.layout_scroll_hint;
      LinearLayout scrollHintLayout = (LinearLayout) rootView.findViewById(id);
      if (scrollHintLayout == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = (HorizontalScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.subtitle_recycler;
      RecyclerView subtitleRecycler = (RecyclerView) rootView.findViewById(id);
      if (subtitleRecycler == null) {
        break missingId;
      }

      id = R.id.top_view;
      View topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = (TextView) rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.video_progress;
      VideoProgressView videoProgress = (VideoProgressView) rootView.findViewById(id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.view_flag;
      View viewFlag = rootView.findViewById(id);
      if (viewFlag == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded; rootView must itself be a
      // ConstraintLayout, or this cast throws.
      return new SvideoEditorFramentSubtitleBinding((ConstraintLayout) rootView, bottomView,
          scrollLayout, contentFrame, backImage, confirmImage, addImage, deleteImage, editImage,
          plusHintLayout, scrollHintLayout, scrollView, subtitleRecycler, topView, durationText,
          videoProgress, viewFlag);
    }
    // Example: if only iv_edit is absent, the first seven lookups pass, id stays at R.id.iv_edit,
    // and getResourceName returns a name in package:type/entry form ending in id/iv_edit. If the
    // id has no name in the resources, this call throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is always reported as a NullPointerException that names the first absent id
    // in lookup order.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
