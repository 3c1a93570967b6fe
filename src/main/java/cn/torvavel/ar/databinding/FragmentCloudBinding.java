/*
 * Binds the fragment_cloud layout, whose root is a DispatchConstraintLayout holding a GL surface,
 * hint and tip texts, icons, a shine layout with its placeholder, and a ViewStub. inflate produces
 * the tree and passes its root to bind. bind casts the root, then checks thirteen child IDs one by
 * one in a fixed order. It builds the binding only if each child is found, and otherwise throws a
 * NullPointerException naming the first missing ID. All fields are final and set once in the
 * private constructor, so a binding never changes which views it points to.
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
import androidx.viewbinding.ViewBinding;

import cn.torvavel.ar.R;
import cn.torvavel.ar.widget.ARGLSurfaceView;
import cn.torvavel.ar.widget.DispatchConstraintLayout;
import cn.torvavel.ar.widget.ShineLayout;

import com.obribex.view.ratio.RatioFrameLayout;

public final class FragmentCloudBinding implements ViewBinding {
  @NonNull
  private final DispatchConstraintLayout rootView;

  /**
   * This is the same instance as the root view, because bind assigns the cast root to both.
   */
  @NonNull
  public final DispatchConstraintLayout dispatchLayout;

  @NonNull
  public final FrameLayout flHint;

  @NonNull
  public final TextView flatClick;

  @NonNull
  public final TextView flatHint;

  @NonNull
  public final FrameLayout frameLayout;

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
  public final RatioFrameLayout shinePlaceHolder;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView twoSecondTipView;

  /**
   * Holds the stub as found at bind time. Once inflated, a ViewStub replaces itself in its parent,
   * so this reference then no longer points at the shown content.
   */
  @NonNull
  public final ViewStub vsNonSupport;

  private FragmentCloudBinding(@NonNull DispatchConstraintLayout rootView,
      @NonNull DispatchConstraintLayout dispatchLayout, @NonNull FrameLayout flHint,
      @NonNull TextView flatClick, @NonNull TextView flatHint, @NonNull FrameLayout frameLayout,
      @NonNull ARGLSurfaceView glSurface, @NonNull ImageView ivArIcon, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull ShineLayout shineLayout,
      @NonNull RatioFrameLayout shinePlaceHolder, @NonNull TextView tvHint,
      @NonNull TextView twoSecondTipView, @NonNull ViewStub vsNonSupport) {
    this.rootView = rootView;
    this.dispatchLayout = dispatchLayout;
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

  @Override
  @NonNull
  public DispatchConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns the layout root rather than the parent. The
    // root is added to the parent below only on request.
    View root = inflater.inflate(R.layout.fragment_cloud, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCloudBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root of another type throws ClassCastException
    // before the missing-ID check runs.
    DispatchConstraintLayout dispatchLayout = (DispatchConstraintLayout) rootView;

    // Tracks the ID currently being looked up. After a break it still holds the ID that returned
    // null, which the error path reads.
    int id;
    missingId: {
      // Lookups run in the order below. If both flat_click and tv_hint were missing, only
      // flat_click would be reported, since it is checked first.
      id = R.id.fl_hint;
      FrameLayout flHint = rootView.findViewById(id);
      if (flHint == null) {
        break missingId;
      }

      id = R.id.flat_click;
      TextView flatClick = rootView.findViewById(id);
      if (flatClick == null) {
        break missingId;
      }

      id = R.id.flat_hint;
      TextView flatHint = rootView.findViewById(id);
      if (flatHint == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = rootView.findViewById(id);
      if (frameLayout == null) {
        break missingId;
      }

      // The assignment casts to ARGLSurfaceView, so a view of another class with this ID throws
      // ClassCastException instead of reaching the null check.
      id = R.id.gl_surface;
      ARGLSurfaceView glSurface = rootView.findViewById(id);
      if (glSurface == null) {
        break missingId;
      }

      id = R.id.iv_ar_icon;
      ImageView ivArIcon = rootView.findViewById(id);
      if (ivArIcon == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.shine_layout;
      ShineLayout shineLayout = rootView.findViewById(id);
      if (shineLayout == null) {
        break missingId;
      }

      id = R.id.shine_place_holder;
      RatioFrameLayout shinePlaceHolder = rootView.findViewById(id);
      if (shinePlaceHolder == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.two_second_tip_view;
      TextView twoSecondTipView = rootView.findViewById(id);
      if (twoSecondTipView == null) {
        break missingId;
      }

      // findViewById finds the stub only while it has not yet been inflated. Binding a tree whose
      // stub was already inflated therefore ends in the missing-ID error.
      id = R.id.vs_non_support;
      ViewStub vsNonSupport = rootView.findViewById(id);
      if (vsNonSupport == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned views. The root appears twice here, once
      // as the binding's root and once as dispatchLayout.
      return new FragmentCloudBinding((DispatchConstraintLayout) rootView, dispatchLayout, flHint,
          flatClick, flatHint, frameLayout, glSurface, ivArIcon, ivBack, ivClose, shineLayout,
          shinePlaceHolder, tvHint, twoSecondTipView, vsNonSupport);
    }
    // Converts the failing numeric ID into its resource name for the message, so a missing
    // iv_close yields a message that ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
