/*
 * Binds the FrameLayout root of module_user_portrait_choice_layout to four TextView children:
 * cancelButton, galleryButton, libraryButton and shotButton. inflate builds the view, attaches it
 * to parent only when asked, and hands it to bind. bind checks btn_cancel, btn_gallery,
 * btn_library and btn_shot in that order and builds the binding only when all four exist. None of
 * the public fields is null on a returned instance.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class ModuleUserPortraitChoiceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView galleryButton;

  @NonNull
  public final TextView libraryButton;

  @NonNull
  public final TextView shotButton;

  private ModuleUserPortraitChoiceLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView galleryButton,
      @NonNull TextView libraryButton, @NonNull TextView shotButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.galleryButton = galleryButton;
    this.libraryButton = libraryButton;
    this.shotButton = shotButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserPortraitChoiceLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserPortraitChoiceLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns this layout's root rather than parent, which bind needs for its
    // FrameLayout cast.
    View root = inflater.inflate(R.layout.module_user_portrait_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserPortraitChoiceLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      // Each lookup result is assigned to a TextView, so btn_cancel and the other three ids must
      // name TextViews or subclasses; another widget type throws ClassCastException at the
      // assignment.
      TextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView galleryButton = rootView.findViewById(id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.btn_library;
      TextView libraryButton = rootView.findViewById(id);
      if (libraryButton == null) {
        break missingId;
      }

      id = R.id.btn_shot;
      TextView shotButton = rootView.findViewById(id);
      if (shotButton == null) {
        break missingId;
      }

      return new ModuleUserPortraitChoiceLayoutBinding((FrameLayout) rootView, cancelButton,
          galleryButton, libraryButton, shotButton);
    }
    // If btn_gallery alone is missing, btn_cancel passes, the second check breaks out, and this
    // names btn_gallery.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
