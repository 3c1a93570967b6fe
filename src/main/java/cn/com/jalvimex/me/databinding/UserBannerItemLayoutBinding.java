/*
 * Binds a layout whose root is itself the ImageView, exposing that one view both as the root and
 * as the image field.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.me.R;

public final class UserBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView image;

  private UserBannerItemLayoutBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBannerItemLayoutBinding bind(@NonNull View rootView) {
    // A null root throws NullPointerException with the message rootView. There is no id lookup
    // because the wanted view is the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // image and rootView are the same object. A root that is not an ImageView throws
    // ClassCastException here, before the constructor runs.
    ImageView image = (ImageView) rootView;

    return new UserBannerItemLayoutBinding((ImageView) rootView, image);
  }
}
