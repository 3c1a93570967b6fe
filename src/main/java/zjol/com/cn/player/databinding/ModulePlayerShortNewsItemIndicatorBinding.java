/*
 * Binds the item-indicator layout, whose root is a plain View with no children to resolve. bind
 * stores the given view twice, as the root and as modulePlayerIndicator, so both refer to one
 * object and getRoot() returns it typed as View.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;

public final class ModulePlayerShortNewsItemIndicatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View modulePlayerIndicator;

  @NonNull
  public static ModulePlayerShortNewsItemIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerShortNewsItemIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only when attachToParent is true, and that case needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_player_short_news_item_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ModulePlayerShortNewsItemIndicatorBinding(@NonNull View rootView,
      @NonNull View modulePlayerIndicator) {
    this.rootView = rootView;
    this.modulePlayerIndicator = modulePlayerIndicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerShortNewsItemIndicatorBinding bind(@NonNull View rootView) {
    // There is no cast or lookup here that would fail on null, so this check is what stops a
    // binding holding null from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View modulePlayerIndicator = rootView;

    return new ModulePlayerShortNewsItemIndicatorBinding(rootView, modulePlayerIndicator);
  }
}
