/*
 * Binds the btm_holder_text_style_item layout, a ConstraintLayout root with one MaskImageView
 * under iv_icon, to typed fields. bind looks that view up and throws a NullPointerException naming
 * the ID if it is absent. Both inflate overloads build the view detached and then call bind.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.obribex.uimode.widget.MaskImageView;
import com.jalvimex.video.R;

public final class BtmHolderTextStyleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaskImageView iconView;

  private BtmHolderTextStyleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaskImageView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmHolderTextStyleItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Breaking out of this labeled block leaves id set to the view that was not found, so the
    // message below names it.
    missingId: {
      id = R.id.iv_icon;
      MaskImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      return new BtmHolderTextStyleItemBinding((ConstraintLayout) rootView, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BtmHolderTextStyleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmHolderTextStyleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so parent only supplies layout params. The view is added
    // afterwards only when asked, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.btm_holder_text_style_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
