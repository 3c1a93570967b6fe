/*
 * Binds the global loading layout: a FrameLayout root holding a loading container with an animated
 * logo view and an image, a helper frame, and a ViewStub whose layout is built only when the stub
 * is inflated. inflate creates the tree and hands the root to bind. bind finds the five views by
 * id and throws, naming the first that is missing. The stub reference lets callers inflate the
 * stub's layout later, on demand.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

import com.selrovel.core.ui.widget.LoadingLogoView;

public final class ModuleBizLayoutGlobalLoadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingLogoView animationLoading;

  @NonNull
  public final FrameLayout fitSysHelper;

  @NonNull
  public final ImageView imageLoading;

  @NonNull
  public final ConstraintLayout layoutLoading;

  /**
   * ViewStub.inflate removes the stub from its parent and puts the inflated view in its place.
   * This reference is usable for one inflate call; a second call throws IllegalStateException
   * because the stub no longer has a parent.
   */
  @NonNull
  public final ViewStub viewStubFailed;

  private ModuleBizLayoutGlobalLoadBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingLogoView animationLoading, @NonNull FrameLayout fitSysHelper,
      @NonNull ImageView imageLoading, @NonNull ConstraintLayout layoutLoading,
      @NonNull ViewStub viewStubFailed) {
    this.rootView = rootView;
    this.animationLoading = animationLoading;
    this.fitSysHelper = fitSysHelper;
    this.imageLoading = imageLoading;
    this.layoutLoading = layoutLoading;
    this.viewStubFailed = viewStubFailed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutGlobalLoadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutGlobalLoadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed for layout params only, with attaching left to addView; a null parent with
    // attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.module_biz_layout_global_load, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutGlobalLoadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.animation_loading;
      LoadingLogoView animationLoading = rootView.findViewById(id);
      if (animationLoading == null) {
        break missingId;
      }

      id = R.id.fit_sys_helper;
      FrameLayout fitSysHelper = rootView.findViewById(id);
      if (fitSysHelper == null) {
        break missingId;
      }

      id = R.id.image_loading;
      ImageView imageLoading = rootView.findViewById(id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ConstraintLayout layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The stub can be found only while it is still in the tree, so bind must run on this root
      // before the stub has been inflated.
      id = R.id.view_stub_failed;
      ViewStub viewStubFailed = rootView.findViewById(id);
      if (viewStubFailed == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast needs the root to be a FrameLayout or it throws
      // ClassCastException.
      return new ModuleBizLayoutGlobalLoadBinding((FrameLayout) rootView, animationLoading,
          fitSysHelper, imageLoading, layoutLoading, viewStubFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
