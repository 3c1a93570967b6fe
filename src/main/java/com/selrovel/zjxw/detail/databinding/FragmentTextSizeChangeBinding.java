/*
 * Wraps an inflated fragment_text_size_change view tree, whose root is a LinearLayout, and holds
 * direct references to its cancel text, seek bar and four size texts so callers skip repeated
 * lookups. Both inflate overloads end in bind, which resolves every child by id and constructs the
 * instance only when all six are found. Otherwise it throws a NullPointerException carrying the
 * name of the first missing id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

/**
 * 修改字号
 */
public final class FragmentTextSizeChangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView sizeBigText;

  @NonNull
  public final TextView sizeNormalText;

  @NonNull
  public final TextView sizeSmallText;

  @NonNull
  public final TextView sizeSuperBigText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private FragmentTextSizeChangeBinding(@NonNull LinearLayout root, @NonNull TextView cancelText,
      @NonNull SeekBar seekBar, @NonNull TextView sizeBigText, @NonNull TextView sizeNormalText,
      @NonNull TextView sizeSmallText, @NonNull TextView sizeSuperBigText) {
    this.root = root;
    this.cancelText = cancelText;
    this.seekBar = seekBar;
    this.sizeBigText = sizeBigText;
    this.sizeNormalText = sizeNormalText;
    this.sizeSmallText = sizeSmallText;
    this.sizeSuperBigText = sizeSuperBigText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTextSizeChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container; use the three-argument
    // form when the view will be added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextSizeChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params
    // and the returned view stays the layout root; addView does the attaching. If attachToParent
    // is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_text_size_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextSizeChangeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.module_detail_cancel;
      TextView cancelText = rootView.findViewById(id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.module_detail_seek_bar;
      SeekBar seekBar = rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.module_detail_text_size_big;
      TextView sizeBigText = rootView.findViewById(id);
      if (sizeBigText == null) {
        break missingId;
      }

      id = R.id.module_detail_text_size_normal;
      TextView sizeNormalText = rootView.findViewById(id);
      if (sizeNormalText == null) {
        break missingId;
      }

      id = R.id.module_detail_text_size_small;
      TextView sizeSmallText = rootView.findViewById(id);
      if (sizeSmallText == null) {
        break missingId;
      }

      id = R.id.module_detail_text_size_super_big;
      TextView sizeSuperBigText = rootView.findViewById(id);
      if (sizeSuperBigText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentTextSizeChangeBinding((LinearLayout) rootView, cancelText, seekBar,
          sizeBigText, sizeNormalText, sizeSmallText, sizeSuperBigText);
    }
    // Every break follows an assignment to id, so id holds the lookup that failed; a missing seek
    // bar yields a name of the form package:id/module_detail_seek_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
