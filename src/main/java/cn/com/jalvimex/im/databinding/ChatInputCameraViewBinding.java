/*
 * Binds the chat_input_camera_view layout to five typed views under a FrameLayout root: a
 * CaptureLayout, a FoucsView, two ImageViews and a VideoView. inflate creates the tree and passes
 * it to bind. bind looks up capture_layout, fouce_view, image_photo, image_switch and
 * video_preview in that order and builds the binding only if all five are found. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.component.camera.view.CaptureLayout;
import cn.com.jalvimex.im.tencent.tuichat.component.camera.view.FoucsView;

public final class ChatInputCameraViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CaptureLayout captureLayout;

  @NonNull
  public final FoucsView fouceView;

  @NonNull
  public final ImageView imagePhoto;

  @NonNull
  public final ImageView imageSwitch;

  @NonNull
  public final VideoView videoPreview;

  @NonNull
  public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputCameraViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always created detached, getting parent's layout params, then added to parent
    // only when attachToParent is true; that case needs a non-null parent.
    View root = inflater.inflate(R.layout.chat_input_camera_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ChatInputCameraViewBinding(@NonNull FrameLayout rootView,
      @NonNull CaptureLayout captureLayout, @NonNull FoucsView fouceView,
      @NonNull ImageView imagePhoto, @NonNull ImageView imageSwitch,
      @NonNull VideoView videoPreview) {
    this.rootView = rootView;
    this.captureLayout = captureLayout;
    this.fouceView = fouceView;
    this.imagePhoto = imagePhoto;
    this.imageSwitch = imageSwitch;
    this.videoPreview = videoPreview;
  }

  @NonNull
  public static ChatInputCameraViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookup order sets which id is reported: if image_photo and video_preview are both absent,
    // the message names image_photo.
    missingId: {
      id = R.id.capture_layout;
      CaptureLayout captureLayout = ViewBindings.findChildViewById(rootView, id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.fouce_view;
      FoucsView fouceView = ViewBindings.findChildViewById(rootView, id);
      if (fouceView == null) {
        break missingId;
      }

      id = R.id.image_photo;
      ImageView imagePhoto = ViewBindings.findChildViewById(rootView, id);
      if (imagePhoto == null) {
        break missingId;
      }

      id = R.id.image_switch;
      ImageView imageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageSwitch == null) {
        break missingId;
      }

      id = R.id.video_preview;
      VideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a FrameLayout; the found child views are passed
      // straight into the fields.
      return new ChatInputCameraViewBinding((FrameLayout) rootView, captureLayout, fouceView,
          imagePhoto, imageSwitch, videoPreview);
    }
    // Reached only by a break, with id holding the failed id; getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
