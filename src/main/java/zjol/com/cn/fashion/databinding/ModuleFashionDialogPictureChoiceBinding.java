/*
 * View binding for the picture-choice dialog layout: it inflates or wraps a `LinearLayout` root
 * and looks up the cancel, gallery and shot `TextView`s by id, throwing if any is absent.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.fashion.R;

public final class ModuleFashionDialogPictureChoiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final TextView btnShot;

  @NonNull
  public static ModuleFashionDialogPictureChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionDialogPictureChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so `bind` receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.module_fashion_dialog_picture_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ModuleFashionDialogPictureChoiceBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnCancel, @NonNull TextView btnGallery, @NonNull TextView btnShot) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
    this.btnShot = btnShot;
  }

  @NonNull
  public static ModuleFashionDialogPictureChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out of the labelled block leaves `id`
    // naming the first missing view for the error message.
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

      // The root is cast to `LinearLayout`, so the layout's root must be one.
      return new ModuleFashionDialogPictureChoiceBinding((LinearLayout) rootView, btnCancel,
          btnGallery, btnShot);
    }
    // The id becomes its full resource name, so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
