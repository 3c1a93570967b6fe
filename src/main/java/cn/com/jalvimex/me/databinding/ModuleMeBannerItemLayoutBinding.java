/*
 * Wraps the banner item layout, whose root is itself the only view: an ImageView exposed both
 * through getRoot and as ivPicture. bind checks the root for null and casts it to ImageView.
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

public final class ModuleMeBannerItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same object as the root; bind assigns both from one cast.
   */
  @NonNull
  public final ImageView ivPicture;

  private ModuleMeBannerItemLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeBannerItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_me_banner_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeBannerItemLayoutBinding bind(@NonNull View rootView) {
    // The annotation does not stop a null at run time, so this check throws a NullPointerException
    // naming rootView first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root that is not an ImageView fails here with ClassCastException.
    ImageView ivPicture = (ImageView) rootView;

    return new ModuleMeBannerItemLayoutBinding((ImageView) rootView, ivPicture);
  }
}
