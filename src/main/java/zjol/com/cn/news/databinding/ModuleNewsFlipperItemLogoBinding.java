/*
 * Binds a layout whose root is itself the logo ImageView, so no child lookups are needed. bind
 * casts the given view to ImageView and stores it twice, as the root and as moduleNewsIvLogo, so
 * both fields refer to the same object.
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

public final class ModuleNewsFlipperItemLogoBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView moduleNewsIvLogo;

  @NonNull
  public static ModuleNewsFlipperItemLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsFlipperItemLogoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_flipper_item_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  private ModuleNewsFlipperItemLogoBinding(@NonNull ImageView rootView,
      @NonNull ImageView moduleNewsIvLogo) {
    this.rootView = rootView;
    this.moduleNewsIvLogo = moduleNewsIvLogo;
  }

  @NonNull
  public static ModuleNewsFlipperItemLogoBinding bind(@NonNull View rootView) {
    // Because nothing is looked up, an explicit null guard takes the place of the missing-ID
    // exception used by the other bindings. A root that is not an ImageView fails at the cast
    // below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ImageView moduleNewsIvLogo = (ImageView) rootView;

    return new ModuleNewsFlipperItemLogoBinding((ImageView) rootView, moduleNewsIvLogo);
  }
}
