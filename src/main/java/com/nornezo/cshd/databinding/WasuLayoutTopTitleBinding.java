/*
 * Wraps the wasu_layout_top_title layout, whose RelativeLayout root holds a back ImageView, a
 * title TextView and a right-hand ImageView. bind finds these three by ID and throws naming the
 * first missing one. rlTop is not looked up but set to the root itself.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the wasu_layout_top_title layout.
 */
public final class WasuLayoutTopTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind passes the root for both arguments.
   */
  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final TextView tvTopTitle;

  @NonNull
  public final ImageView btnTopRight;

  private WasuLayoutTopTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rlTop, @NonNull ImageView ivTopBack, @NonNull TextView tvTopTitle, @NonNull ImageView btnTopRight) {
    this.rootView = rootView;
    this.rlTop = rlTop;
    this.ivTopBack = ivTopBack;
    this.tvTopTitle = tvTopTitle;
    this.btnTopRight = btnTopRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLayoutTopTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout parameters during inflation and receives the root only when
   * attachToParent is true, in which case it must be non-null.
   */
  @NonNull
  public static WasuLayoutTopTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_layout_top_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLayoutTopTitleBinding bind(@NonNull View rootView) {
    int id;
    // Only the three child views can be missing; a break leaves id set to the ID that was not
    // found.
    missingId: {
      id = R.id.iv_top_back;
      ImageView ivTopBack = rootView.findViewById(id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      TextView tvTopTitle = rootView.findViewById(id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.btn_top_right;
      ImageView btnTopRight = rootView.findViewById(id);
      if (btnTopRight == null) {
        break missingId;
      }

      // The root is cast twice, once as the binding root and once as rlTop, so both fields point
      // at the same RelativeLayout. A root of another type throws ClassCastException here.
      return new WasuLayoutTopTitleBinding((RelativeLayout) rootView, (RelativeLayout) rootView, ivTopBack, tvTopTitle, btnTopRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
