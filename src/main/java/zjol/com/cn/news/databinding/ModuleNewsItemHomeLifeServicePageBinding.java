/*
 * Binding for module_news_item_home_life_service_page, whose root is a RecyclerView with no
 * further ids. The binding exposes only that RecyclerView, through getRoot. inflate creates the
 * view and optionally attaches it, and bind casts it.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleNewsItemHomeLifeServicePageBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  private ModuleNewsItemHomeLifeServicePageBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsItemHomeLifeServicePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsItemHomeLifeServicePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this returns the RecyclerView itself; attaching is done below and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_news_item_home_life_service_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsItemHomeLifeServicePageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a RecyclerView throws ClassCastException here; null has already been
    // rejected above.
    return new ModuleNewsItemHomeLifeServicePageBinding((RecyclerView) rootView);
  }
}
