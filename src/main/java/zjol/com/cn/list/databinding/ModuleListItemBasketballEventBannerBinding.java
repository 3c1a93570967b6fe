/*
 * Wraps a layout whose root is itself the only bound view: one ImageView serves as both the root
 * and ivPic. Callers get an instance from either inflate overload, which both end in bind, or they
 * call bind on a view they already have.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListItemBasketballEventBannerBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * This is the same object as rootView, because bind passes the one cast view for both
   * constructor arguments.
   */
  @NonNull
  public final ImageView ivPic;

  private ModuleListItemBasketballEventBannerBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemBasketballEventBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemBasketballEventBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_item_basketball_event_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemBasketballEventBannerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens here; a root that is not an ImageView throws ClassCastException at
    // this cast.
    ImageView ivPic = (ImageView) rootView;

    return new ModuleListItemBasketballEventBannerBinding((ImageView) rootView, ivPic);
  }
}
