/*
 * Binds the views of the module_ar_fragment_cloud layout to typed final fields. Both inflate
 * overloads build the view tree from that layout and pass its root to bind. bind looks up each
 * required child by ID under the root, stops at the first one it cannot find, and throws a
 * NullPointerException naming it; otherwise it hands every view to the private constructor. The
 * root itself doubles as clRoot, so getRoot and clRoot return the same DispatchConstraintLayout.
 * Instances hold no other state and never change after construction.
 */
package cn.torvavel.ar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.ar.R;
import cn.torvavel.ar.widget.ARGLSurfaceView;
import cn.torvavel.ar.widget.DispatchConstraintLayout;
import cn.torvavel.ar.widget.ShineLayout;

public final class ModuleArFragmentCloudBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot, since bind passes the root view for both constructor
   * parameters.
   */
  @NonNull
  private final DispatchConstraintLayout rootView;

  @NonNull
  public final DispatchConstraintLayout clRoot;

  @NonNull
  public final FrameLayout flHint;

  @NonNull
  public final TextView flatClick;

  @NonNull
  public final TextView flatHint;

  @NonNull
  public final FragmentContainerView frameLayout;

  @NonNull
  public final ARGLSurfaceView glSurface;

  @NonNull
  public final ImageView ivArIcon;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ShineLayout shineLayout;

  @NonNull
  public final FrameLayout shinePlaceHolder;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView twoSecondTipView;

  @NonNull
  public final ViewStub vsNonSupport;

  private ModuleArFragmentCloudBinding(@NonNull DispatchConstraintLayout rootView,
      @NonNull DispatchConstraintLayout clRoot, @NonNull FrameLayout flHint,
      @NonNull TextView flatClick, @NonNull TextView flatHint,
      @NonNull FragmentContainerView frameLayout, @NonNull ARGLSurfaceView glSurface,
      @NonNull ImageView ivArIcon, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ShineLayout shineLayout, @NonNull FrameLayout shinePlaceHolder,
      @NonNull TextView tvHint, @NonNull TextView twoSecondTipView,
      @NonNull ViewStub vsNonSupport) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.flHint = flHint;
    this.flatClick = flatClick;
    this.flatHint = flatHint;
    this.frameLayout = frameLayout;
    this.glSurface = glSurface;
    this.ivArIcon = ivArIcon;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.shineLayout = shineLayout;
    this.shinePlaceHolder = shinePlaceHolder;
    this.tvHint = tvHint;
    this.twoSecondTipView = twoSecondTipView;
    this.vsNonSupport = vsNonSupport;
  }

  /**
   * Returns the root with its concrete DispatchConstraintLayout type, which narrows the View
   * return type declared by ViewBinding.
   */
  @Override
  @NonNull
  public DispatchConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ModuleArFragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleArFragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so inflate returns the layout root rather than parent; a given
    // parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.module_ar_fragment_cloud, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a DispatchConstraintLayout, or the casts below fail with a ClassCastException
   * before any lookup reports a missing ID.
   */
  @NonNull
  public static ModuleArFragmentCloudBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view that was not
    // found. The code after the block therefore reports the first missing ID in the order checked
    // here; for example, if both fl_hint and tv_hint are absent, only fl_hint is named.
    missingId: {
      // The root is not looked up by ID; it is cast and used as clRoot.
      DispatchConstraintLayout clRoot = (DispatchConstraintLayout) rootView;

      id = R.id.fl_hint;
      // Returns null when no view under rootView carries this ID, which sends control to the throw
      // at the end.
      FrameLayout flHint = ViewBindings.findChildViewById(rootView, id);
      if (flHint == null) {
        break missingId;
      }

      id = R.id.flat_click;
      TextView flatClick = ViewBindings.findChildViewById(rootView, id);
      if (flatClick == null) {
        break missingId;
      }

      id = R.id.flat_hint;
      TextView flatHint = ViewBindings.findChildViewById(rootView, id);
      if (flatHint == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FragmentContainerView frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gl_surface;
      ARGLSurfaceView glSurface = ViewBindings.findChildViewById(rootView, id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.iv_ar_icon;
      ImageView ivArIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivArIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.shine_layout;
      ShineLayout shineLayout = ViewBindings.findChildViewById(rootView, id);
      if (shineLayout == null) {
        break missingId;
      }

      id = R.id.shine_place_holder;
      FrameLayout shinePlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (shinePlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.two_second_tip_view;
      TextView twoSecondTipView = ViewBindings.findChildViewById(rootView, id);
      if (twoSecondTipView == null) {
        break missingId;
      }

      id = R.id.vs_non_support;
      ViewStub vsNonSupport = ViewBindings.findChildViewById(rootView, id);
      if (vsNonSupport == null) {
        break missingId;
      }

      // Reached only when all thirteen child lookups have found a view.
      return new ModuleArFragmentCloudBinding((DispatchConstraintLayout) rootView, clRoot, flHint,
          flatClick, flatHint, frameLayout, glSurface, ivArIcon, ivBack, ivClose, shineLayout,
          shinePlaceHolder, tvHint, twoSecondTipView, vsNonSupport);
    }
    // Turns the numeric ID into its resource name, ending in id/ and the entry name such as
    // fl_hint, so the exception message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
