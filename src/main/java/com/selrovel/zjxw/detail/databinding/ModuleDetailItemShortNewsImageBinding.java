/*
 * Wraps the short-news image layout, whose root view is itself the only ImageView, so getRoot and
 * moduleDetailShortNewsImage return the same object. Callers either inflate the layout through one
 * of the inflate methods or wrap a view they already have with bind.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView moduleDetailShortNewsImage;

  private ModuleDetailItemShortNewsImageBinding(@NonNull ImageView rootView,
      @NonNull ImageView moduleDetailShortNewsImage) {
    this.rootView = rootView;
    this.moduleDetailShortNewsImage = moduleDetailShortNewsImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemShortNewsImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so bind sees the same root
    // either way. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsImageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no child lookup because the root is the image itself. A root that is not an
    // ImageView fails here with ClassCastException.
    ImageView moduleDetailShortNewsImage = (ImageView) rootView;

    return new ModuleDetailItemShortNewsImageBinding((ImageView) rootView, moduleDetailShortNewsImage);
  }
}
