/*
 * Builds the item view for one recent face from its layout and hands it to bind. bind finds the
 * single face image beneath the frame root and wraps both in an immutable holder. Callers reach
 * the image through faceIv and the whole item through getRoot.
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

public final class ChatMenuRecentFaceItemLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView faceIv;

  private ChatMenuRecentFaceItemLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView faceIv) {
    this.rootView = rootView;
    this.faceIv = faceIv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatMenuRecentFaceItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container; use the three-argument
    // form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatMenuRecentFaceItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to build layout parameters for
    // the root. Passing attachToParent true needs a non-null parent, since addView is then called
    // on it.
    View root = inflater.inflate(R.layout.chat_menu_recent_face_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatMenuRecentFaceItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.face_iv;
      ImageView faceIv = ViewBindings.findChildViewById(rootView, id);
      if (faceIv == null) {
        break missingId;
      }

      return new ChatMenuRecentFaceItemLayoutBinding((FrameLayout) rootView, faceIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
