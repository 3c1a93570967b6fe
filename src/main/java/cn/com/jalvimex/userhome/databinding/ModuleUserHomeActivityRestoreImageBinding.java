/*
 * Binds a layout with a ConstraintLayout root to a zoomable PhotoView from the picture library and
 * to cancel and confirm text views. inflate creates the layout and delegates to bind. bind
 * resolves the three children in a fixed order: the image view first, then cancel, then confirm.
 * It returns a binding only when all are present.
 */
package cn.com.jalvimex.userhome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.userhome.R;

import com.luck.picture.lib.photoview.PhotoView;

public final class ModuleUserHomeActivityRestoreImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PhotoView pvView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ModuleUserHomeActivityRestoreImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull PhotoView pvView, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.pvView = pvView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleUserHomeActivityRestoreImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleUserHomeActivityRestoreImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns the layout root, and attaching is
    // done afterwards with addView. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_user_home_activity_restore_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleUserHomeActivityRestoreImageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order pv_view, tv_cancel, tv_confirm, and the first null ends the block.
    // If both text views are missing, only tv_cancel is named in the error.
    missingId: {
      id = R.id.pv_view;
      PhotoView pvView = ViewBindings.findChildViewById(rootView, id);
      if (pvView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after every
      // child lookup has already succeeded.
      return new ModuleUserHomeActivityRestoreImageBinding((ConstraintLayout) rootView, pvView,
          tvCancel, tvConfirm);
    }
    // The resource name of the ID left in id, the first one that failed, is put into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
