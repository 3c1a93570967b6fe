/*
 * View binding for the tab item layout, whose root is itself the only TextView, so rootView and
 * tvTabLayout refer to the same object.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleNewsItemTabLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvTabLayout;

  private ModuleNewsItemTabLayoutBinding(@NonNull TextView rootView,
      @NonNull TextView tvTabLayout) {
    this.rootView = rootView;
    this.tvTabLayout = tvTabLayout;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null or addView throws.
   */
  @NonNull
  public static ModuleNewsItemTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_item_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemTabLayoutBinding bind(@NonNull View rootView) {
    // No child lookup happens here, so this check is the only guard on the argument; a null root
    // throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A single cast supplies both fields; a root that is not a TextView throws ClassCastException.
    TextView tvTabLayout = (TextView) rootView;

    return new ModuleNewsItemTabLayoutBinding((TextView) rootView, tvTabLayout);
  }
}
