/*
 * Binding for module_news_ppw_life_guide, a layout with no bound child views, so it holds only the
 * ConstraintLayout root. inflate builds the tree and, if attachToParent is true, adds it to
 * parent. bind checks for null and casts.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleNewsPpwLifeGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ModuleNewsPpwLifeGuideBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsPpwLifeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsPpwLifeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout's own root; the branch below does the attaching
    // and calls addView on parent, so parent cannot be null there.
    View root = inflater.inflate(R.layout.module_news_ppw_life_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsPpwLifeGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the view passed in is not a ConstraintLayout.
    return new ModuleNewsPpwLifeGuideBinding((ConstraintLayout) rootView);
  }
}
