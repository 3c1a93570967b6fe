/*
 * Binding for module_news_item_home_life_indicator, whose layout has no view ids to collect. It
 * holds only the root, kept as a plain View with no cast. inflate creates the view and optionally
 * attaches it; bind just wraps the view it is given.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleNewsItemHomeLifeIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ModuleNewsItemHomeLifeIndicatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemHomeLifeIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemHomeLifeIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the inflated root; attaching, when asked, happens by
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_news_item_home_life_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemHomeLifeIndicatorBinding bind(@NonNull View rootView) {
    // An explicit check, because no id lookup touches rootView. A null argument fails here with
    // the message rootView instead of surfacing later through getRoot.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ModuleNewsItemHomeLifeIndicatorBinding(rootView);
  }
}
