/*
 * Binds the newspaper list item from R.layout.module_list_newspapar_holder, whose whole layout is
 * one TextView. Because the root is that TextView, bind does no child lookups: it checks for null,
 * casts the root, and uses the same object for both rootView and moduleListTvNewspaperTitle.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListNewspaparHolderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView moduleListTvNewspaperTitle;

  @NonNull
  public static ModuleListNewspaparHolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewspaparHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_newspapar_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  private ModuleListNewspaparHolderBinding(@NonNull TextView rootView,
      @NonNull TextView moduleListTvNewspaperTitle) {
    this.rootView = rootView;
    this.moduleListTvNewspaperTitle = moduleListTvNewspaperTitle;
  }

  @NonNull
  public static ModuleListNewspaparHolderBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null argument would yield a binding holding
    // null views. Instead it fails at once with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView moduleListTvNewspaperTitle = (TextView) rootView;

    return new ModuleListNewspaparHolderBinding((TextView) rootView, moduleListTvNewspaperTitle);
  }
}
