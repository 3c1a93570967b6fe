/*
 * Keeps typed references to the dialog_upload_head views, a ConstraintLayout root with five
 * TextViews: camera, cancel, gallery, textView3 and textView33. inflate creates the tree and hands
 * it to bind, which checks the five ids in that order. If one is missing, bind throws
 * NullPointerException naming the first missing one. A returned binding therefore has all five
 * fields set.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

public final class DialogUploadHeadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView camera;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView gallery;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView33;

  /**
   * Inflates detached, the same as passing a null parent and false.
   */
  @NonNull
  public static DialogUploadHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUploadHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching happens through the flag
    // below, and it requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_upload_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUploadHeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.camera;
      TextView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      // Example: with camera and cancel present but gallery missing, id holds R.id.gallery at the
      // break. The message names gallery, and textView3 and textView33 are not searched.
      id = R.id.gallery;
      TextView gallery = ViewBindings.findChildViewById(rootView, id);
      if (gallery == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.textView33;
      TextView textView33 = ViewBindings.findChildViewById(rootView, id);
      if (textView33 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogUploadHeadBinding((ConstraintLayout) rootView, camera, cancel, gallery,
          textView3, textView33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private DialogUploadHeadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView camera,
      @NonNull TextView cancel, @NonNull TextView gallery, @NonNull TextView textView3,
      @NonNull TextView textView33) {
    this.rootView = rootView;
    this.camera = camera;
    this.cancel = cancel;
    this.gallery = gallery;
    this.textView3 = textView3;
    this.textView33 = textView33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
