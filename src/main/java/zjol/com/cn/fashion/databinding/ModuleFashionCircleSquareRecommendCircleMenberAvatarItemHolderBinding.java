/*
 * Binds a layout whose root view is itself the only bound view, an ImageFilterView. inflate builds
 * R.layout.module_fashion_circle_square_recommend_circle_menber_avatar_item_holder, and bind needs
 * no id lookups, only casts of that root.
 */
package zjol.com.cn.fashion.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.fashion.R;

public final class ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding implements ViewBinding {
  @NonNull
  private final ImageFilterView rootView;

  @NonNull
  public final ImageFilterView ivAvatar;

  private ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding(
      @NonNull ImageFilterView rootView, @NonNull ImageFilterView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ImageFilterView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_fashion_circle_square_recommend_circle_menber_avatar_item_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding bind(
      @NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is turned into an
    // explicit exception that names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ivAvatar and rootView refer to the same object. A root of any other type throws a
    // ClassCastException here.
    ImageFilterView ivAvatar = (ImageFilterView) rootView;

    return new ModuleFashionCircleSquareRecommendCircleMenberAvatarItemHolderBinding((ImageFilterView) rootView, ivAvatar);
  }
}
