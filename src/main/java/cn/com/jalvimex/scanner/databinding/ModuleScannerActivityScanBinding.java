/*
 * Binds the scan screen layout to typed fields: inflate builds the view tree from the layout
 * resource, and bind looks up the camera preview, three image views, the seek bar, the scan
 * overlay and the header view under the root. The fields are final and set once in the private
 * constructor, so callers get a holder only through inflate or bind. If any of the seven children
 * is absent, bind throws instead of returning a partly filled holder.
 */
package cn.com.jalvimex.scanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bertsir.zbar.Qr.CameraPreview;
import cn.com.jalvimex.scanner.R;
import cn.com.jalvimex.scanner.widget.ScanView;

public final class ModuleScannerActivityScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraPreview cp;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final ImageView ivSelectImage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final ScanView sv;

  @NonNull
  public final View viewHeader;

  private ModuleScannerActivityScanBinding(@NonNull ConstraintLayout rootView, @NonNull CameraPreview cp,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlashLight, @NonNull ImageView ivSelectImage,
      @NonNull SeekBar seekBar, @NonNull ScanView sv, @NonNull View viewHeader) {
    this.rootView = rootView;
    this.cp = cp;
    this.ivBack = ivBack;
    this.ivFlashLight = ivFlashLight;
    this.ivSelectImage = ivSelectImage;
    this.seekBar = seekBar;
    this.sv = sv;
    this.viewHeader = viewHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleScannerActivityScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleScannerActivityScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot false. With true it would return the parent
    // instead of the new root, and bind would then search the wrong tree. Attaching is done
    // afterwards by addView, only when asked.
    View root = inflater.inflate(R.layout.module_scanner_activity_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleScannerActivityScanBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a break leaves the labeled block, id holds
    // the first missing view in lookup order, and the error below can name it.
    missingId: {
      id = R.id.cp;
      CameraPreview cp = ViewBindings.findChildViewById(rootView, id);
      if (cp == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.iv_select_image;
      ImageView ivSelectImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectImage == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.sv;
      ScanView sv = ViewBindings.findChildViewById(rootView, id);
      if (sv == null) {
        break missingId;
      }

      id = R.id.view_header;
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type fails
      // here with a ClassCastException, even when all seven children were found.
      return new ModuleScannerActivityScanBinding((ConstraintLayout) rootView, cp, ivBack,
          ivFlashLight, ivSelectImage, seekBar, sv, viewHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
