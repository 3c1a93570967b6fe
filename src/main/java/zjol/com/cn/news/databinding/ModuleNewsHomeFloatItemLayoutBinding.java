/*
 * Binds a layout whose root is itself a single ImageView, so ivIcon and getRoot return the same
 * view. Both inflate forms end in bind, which only null-checks and casts the root and does no ID
 * lookups.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleNewsHomeFloatItemLayoutBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView ivIcon;

  private ModuleNewsHomeFloatItemLayoutBinding(@NonNull ImageView rootView,
      @NonNull ImageView ivIcon) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsHomeFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsHomeFloatItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false, so parent only supplies layout parameters and the adding is
    // done just below. If parent is null while attachToParent is true, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.module_news_home_float_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsHomeFloatItemLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an ImageView.
    ImageView ivIcon = (ImageView) rootView;

    return new ModuleNewsHomeFloatItemLayoutBinding((ImageView) rootView, ivIcon);
  }
}
