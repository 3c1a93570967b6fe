/*
 * Wraps the module_im_item_emoji layout, a FrameLayout root holding the face_image ImageView. Both
 * inflate overloads end in bind, so every instance has a non-null image view.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

/**
 * Binding for module_im_item_emoji: one emoji of the emoji page.
 */
public final class ModuleImItemEmojiBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView faceImage;

  private ModuleImItemEmojiBinding(@NonNull FrameLayout rootView, @NonNull ImageView faceImage) {
    this.rootView = rootView;
    this.faceImage = faceImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImItemEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImItemEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind always gets the layout's
    // own root and never the parent.
    View root = inflater.inflate(R.layout.module_im_item_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImItemEmojiBinding bind(@NonNull View rootView) {
    int id = R.id.face_image;
    ImageView faceImage = ViewBindings.findChildViewById(rootView, id);
    // A layout without face_image fails at once, naming the missing id's resource, rather than
    // failing later.
    if (faceImage == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast expects the root to be a FrameLayout; any other root type throws
    // ClassCastException.
    return new ModuleImItemEmojiBinding((FrameLayout) rootView, faceImage);
  }
}
