/*
 * Binding for module_news_item_home_life_leisure, whose root is itself a ShapeableImageView. The
 * single exposed view, ivPic, and getRoot therefore return the same object. inflate builds the
 * layout, and bind wraps it with no id lookups.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.news.R;

public final class ModuleNewsItemHomeLifeLeisureBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * Same instance as rootView, since the layout has no child to find.
   */
  @NonNull
  public final ShapeableImageView ivPic;

  private ModuleNewsItemHomeLifeLeisureBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivPic) {
    this.rootView = rootView;
    this.ivPic = ivPic;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemHomeLifeLeisureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemHomeLifeLeisureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; the branch below attaches the view when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_news_item_home_life_leisure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemHomeLifeLeisureBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup reads rootView. A non-null root of another type fails
    // at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShapeableImageView ivPic = (ShapeableImageView) rootView;

    return new ModuleNewsItemHomeLifeLeisureBinding((ShapeableImageView) rootView, ivPic);
  }
}
