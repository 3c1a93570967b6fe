/*
 * Binds the picture-choice dialog layout, a LinearLayout root holding three TextViews, to typed
 * fields. inflate builds the view tree from R.layout.module_biz_dialog_picture_choice and passes
 * it to bind. bind checks that btn_cancel, btn_gallery and btn_shot all exist before it builds the
 * binding. A missing one ends in a NullPointerException that names it.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizDialogPictureChoiceBinding implements ViewBinding {
  /**
   * Unlike the other dialogs in this package, the root is a LinearLayout, so getRoot returns that
   * type and bind casts to it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final TextView btnShot;

  private ModuleBizDialogPictureChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnGallery, @NonNull TextView btnShot) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
    this.btnShot = btnShot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogPictureChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogPictureChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_dialog_picture_choice, parent, false);
    // Attaching needs a non-null parent; a null parent with true here makes addView throw.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogPictureChoiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one is reported by its ID.
    int id;
    // If only btn_gallery is missing, btn_cancel passes, the break follows the gallery check and
    // btn_shot is never searched.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_shot;
      TextView btnShot = ViewBindings.findChildViewById(rootView, id);
      if (btnShot == null) {
        break missingId;
      }

      // Runs only once all three buttons are found; a root that is not a LinearLayout throws a
      // ClassCastException.
      return new ModuleBizDialogPictureChoiceBinding((LinearLayout) rootView, btnCancel, btnGallery,
          btnShot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
