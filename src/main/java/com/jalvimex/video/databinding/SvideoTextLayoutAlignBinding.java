/*
 * Binds the svideo_text_layout_align layout, a LinearLayout holding six ImageView alignment
 * buttons, to typed fields. Both inflate overloads inflate the layout and delegate to bind. bind
 * resolves the buttons one by one in a fixed order and throws on the first one it cannot find. A
 * finished binding has every field non-null. The root is stored twice: privately for getRoot and
 * in the public rootView field.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoTextLayoutAlignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView alignBottom;

  @NonNull
  public final ImageView alignCenter;

  @NonNull
  public final ImageView alignLeft;

  @NonNull
  public final ImageView alignRight;

  @NonNull
  public final ImageView alignTop;

  @NonNull
  public final ImageView alignVCenter;

  /**
   * Refers to the same LinearLayout object that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  private SvideoTextLayoutAlignBinding(@NonNull LinearLayout root, @NonNull ImageView alignBottom,
      @NonNull ImageView alignCenter, @NonNull ImageView alignLeft, @NonNull ImageView alignRight,
      @NonNull ImageView alignTop, @NonNull ImageView alignVCenter,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.alignBottom = alignBottom;
    this.alignCenter = alignCenter;
    this.alignLeft = alignLeft;
    this.alignRight = alignRight;
    this.alignTop = alignTop;
    this.alignVCenter = alignVCenter;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SvideoTextLayoutAlignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoTextLayoutAlignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so that a non-null parent only provides layout params; attaching is
    // done by addView.
    View root = inflater.inflate(R.layout.svideo_text_layout_align, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoTextLayoutAlignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing button. If, say, both btn_align_left and btn_align_top are
    // absent, the message names only btn_align_left, because it is checked first.
    missingId: {
      id = R.id.btn_align_bottom;
      ImageView alignBottom = rootView.findViewById(id);
      if (alignBottom == null) {
        break missingId;
      }

      id = R.id.btn_align_center;
      ImageView alignCenter = rootView.findViewById(id);
      if (alignCenter == null) {
        break missingId;
      }

      id = R.id.btn_align_left;
      ImageView alignLeft = rootView.findViewById(id);
      if (alignLeft == null) {
        break missingId;
      }

      id = R.id.btn_align_right;
      ImageView alignRight = rootView.findViewById(id);
      if (alignRight == null) {
        break missingId;
      }

      id = R.id.btn_align_top;
      ImageView alignTop = rootView.findViewById(id);
      if (alignTop == null) {
        break missingId;
      }

      id = R.id.btn_align_v_center;
      ImageView alignVCenter = rootView.findViewById(id);
      if (alignVCenter == null) {
        break missingId;
      }

      // The root is the same view that is cast again in the next call, so root and rootView point
      // to the one object.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new SvideoTextLayoutAlignBinding((LinearLayout) rootView, alignBottom, alignCenter,
          alignLeft, alignRight, alignTop, alignVCenter, rootView_);
    }
    // getResourceName gives the full package:type/entry name of the missing ID for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
