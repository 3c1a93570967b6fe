/*
 * Inflates the image_video_scan_item layout and binds seventeen child views plus a RelativeLayout
 * root for a page that can show either an image or a video. The page covers a photo view and
 * content image, a video view with play, pause, seek and time views, a download ring progress bar
 * with its text, and close and view-original controls. Both inflate overloads delegate to bind,
 * which looks each child up in turn and throws on the first one absent. Callers read the public
 * fields directly after construction.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.component.progress.ChatRingProgressBar;

import com.luck.picture.lib.widget.ConflictPhotoView;
import com.tencent.qcloud.tuicore.component.videoview.VideoView;

/**
 * All views are resolved once in bind and held as final fields. A caller that keeps the binding
 * never repeats a findViewById for these ids.
 */
public final class ImageVideoScanItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView contentImageIv;

  @NonNull
  public final ImageView fileDownloadIcon;

  /**
   * This ring progress widget comes from the app's own chat component. bind receives it through
   * the generic findChildViewById, so the view declared under file_progress_bar must be of this
   * class, or the assignment fails with a ClassCastException.
   */
  @NonNull
  public final ChatRingProgressBar fileProgressBar;

  @NonNull
  public final TextView fileProgressText;

  @NonNull
  public final ImageView pauseButtonCenter;

  @NonNull
  public final ConflictPhotoView photoView;

  @NonNull
  public final RelativeLayout photoViewLayout;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final LinearLayout playControlLayout;

  @NonNull
  public final SeekBar playSeek;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final TextView timeBegin;

  @NonNull
  public final TextView timeEnd;

  /**
   * This is the video widget from the tencent tuicore component library, distinct from
   * android.widget.VideoView. The layout's element under video_play_view must match this type.
   */
  @NonNull
  public final VideoView videoPlayView;

  @NonNull
  public final FrameLayout videoViewLayout;

  @NonNull
  public final TextView viewOriginalBtn;

  @NonNull
  public static ImageVideoScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageVideoScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation takes the parent only for layout params. Attaching is done separately so the same
    // path serves both the attach and no-attach cases. When attaching, parent must not be null.
    View root = inflater.inflate(R.layout.image_video_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The parameters are positional, and several share a type: four ImageView, four TextView, two
   * FrameLayout and two RelativeLayout. Any reordering here or at the call in bind would still
   * compile but would wire the wrong views.
   */
  private ImageVideoScanItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView contentImageIv,
      @NonNull ImageView fileDownloadIcon, @NonNull ChatRingProgressBar fileProgressBar,
      @NonNull TextView fileProgressText, @NonNull ImageView pauseButtonCenter,
      @NonNull ConflictPhotoView photoView, @NonNull RelativeLayout photoViewLayout,
      @NonNull ImageView playButton, @NonNull LinearLayout playControlLayout,
      @NonNull SeekBar playSeek, @NonNull FrameLayout progressContainer,
      @NonNull TextView timeBegin, @NonNull TextView timeEnd, @NonNull VideoView videoPlayView,
      @NonNull FrameLayout videoViewLayout, @NonNull TextView viewOriginalBtn) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentImageIv = contentImageIv;
    this.fileDownloadIcon = fileDownloadIcon;
    this.fileProgressBar = fileProgressBar;
    this.fileProgressText = fileProgressText;
    this.pauseButtonCenter = pauseButtonCenter;
    this.photoView = photoView;
    this.photoViewLayout = photoViewLayout;
    this.playButton = playButton;
    this.playControlLayout = playControlLayout;
    this.playSeek = playSeek;
    this.progressContainer = progressContainer;
    this.timeBegin = timeBegin;
    this.timeEnd = timeEnd;
    this.videoPlayView = videoPlayView;
    this.videoViewLayout = videoViewLayout;
    this.viewOriginalBtn = viewOriginalBtn;
  }

  @NonNull
  public static ImageVideoScanItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    // Lookups run in alphabetical id order. When several views are missing, only the first in this
    // order is reported. For example, if both play_seek and time_end are absent, the message names
    // play_seek.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_image_iv;
      ImageView contentImageIv = ViewBindings.findChildViewById(rootView, id);
      if (contentImageIv == null) {
        break missingId;
      }

      id = R.id.file_download_icon;
      ImageView fileDownloadIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileDownloadIcon == null) {
        break missingId;
      }

      id = R.id.file_progress_bar;
      // findChildViewById is generic, so the returned view is cast to the declared local type on
      // assignment. A mismatch between the layout and this type surfaces as a ClassCastException,
      // not as a null.
      ChatRingProgressBar fileProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressBar == null) {
        break missingId;
      }

      id = R.id.file_progress_text;
      TextView fileProgressText = ViewBindings.findChildViewById(rootView, id);
      if (fileProgressText == null) {
        break missingId;
      }

      id = R.id.pause_button_center;
      ImageView pauseButtonCenter = ViewBindings.findChildViewById(rootView, id);
      if (pauseButtonCenter == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ConflictPhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.photo_view_layout;
      // The photo container and the photo view inside it are looked up separately. Both are
      // resolved from the same root, so nesting depth in the layout does not matter to this code.
      RelativeLayout photoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (photoViewLayout == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.play_control_layout;
      LinearLayout playControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (playControlLayout == null) {
        break missingId;
      }

      id = R.id.play_seek;
      SeekBar playSeek = ViewBindings.findChildViewById(rootView, id);
      if (playSeek == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.time_begin;
      TextView timeBegin = ViewBindings.findChildViewById(rootView, id);
      if (timeBegin == null) {
        break missingId;
      }

      id = R.id.time_end;
      TextView timeEnd = ViewBindings.findChildViewById(rootView, id);
      if (timeEnd == null) {
        break missingId;
      }

      id = R.id.video_play_view;
      VideoView videoPlayView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayView == null) {
        break missingId;
      }

      id = R.id.video_view_layout;
      FrameLayout videoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLayout == null) {
        break missingId;
      }

      id = R.id.view_original_btn;
      TextView viewOriginalBtn = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalBtn == null) {
        break missingId;
      }

      // The argument order must mirror the constructor exactly. The root cast requires the
      // layout's top element to be a RelativeLayout.
      return new ImageVideoScanItemBinding((RelativeLayout) rootView, closeButton, contentImageIv,
          fileDownloadIcon, fileProgressBar, fileProgressText, pauseButtonCenter, photoView,
          photoViewLayout, playButton, playControlLayout, playSeek, progressContainer, timeBegin,
          timeEnd, videoPlayView, videoViewLayout, viewOriginalBtn);
    }
    // id holds the lookup that broke out of the block above, so the exception identifies exactly
    // one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
