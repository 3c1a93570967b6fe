/*
 * Binds the module_activity_scanner layout, whose root must be a FrameLayout, to typed references
 * for its top bar container, an inner frame and two image views. Both inflate methods end in bind,
 * which checks the four ids in order and throws a NullPointerException naming the first one that
 * is missing.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

public final class ModuleActivityScannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FitWindowsFrameLayout containerTopBar;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFlashLight;

  private ModuleActivityScannerBinding(@NonNull FrameLayout rootView,
      @NonNull FitWindowsFrameLayout containerTopBar, @NonNull FrameLayout frame,
      @NonNull ImageView ivBack, @NonNull ImageView ivFlashLight) {
    this.rootView = rootView;
    this.containerTopBar = containerTopBar;
    this.frame = frame;
    this.ivBack = ivBack;
    this.ivFlashLight = ivFlashLight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleActivityScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleActivityScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the parent only supplies LayoutParams here; the explicit addView below
    // does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_activity_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleActivityScannerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.container_top_bar;
      FitWindowsFrameLayout containerTopBar = rootView.findViewById(id);
      if (containerTopBar == null) {
        break missingId;
      }

      // The id is literally "frame" and is read as a FrameLayout, separate from the root
      // FrameLayout returned by getRoot.
      id = R.id.frame;
      FrameLayout frame = rootView.findViewById(id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_flash_light;
      ImageView ivFlashLight = rootView.findViewById(id);
      if (ivFlashLight == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the tree's root is not a FrameLayout; that cast
      // runs only after all four lookups have passed.
      return new ModuleActivityScannerBinding((FrameLayout) rootView, containerTopBar, frame,
          ivBack, ivFlashLight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
