/*
 * Wraps the news circles layout, a ConstraintLayout root with a logo ImageView and a TextView.
 * Both inflate overloads inflate the layout, optionally add the root to a parent, and pass it to
 * bind. bind finds the two children by id and returns the binding, or throws naming the first id
 * absent.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListLayoutNewsCirclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvCirclesLogo;

  @NonNull
  public final TextView moduleListTvCircles;

  private ModuleListLayoutNewsCirclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvCirclesLogo, @NonNull TextView moduleListTvCircles) {
    this.rootView = rootView;
    this.moduleListIvCirclesLogo = moduleListIvCirclesLogo;
    this.moduleListTvCircles = moduleListTvCircles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListLayoutNewsCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutNewsCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout params; inflate(inflater) passes null,
    // leaving the root unattached.
    View root = inflater.inflate(R.layout.module_list_layout_news_circles, parent, false);
    // Requires a non-null parent; a null one with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListLayoutNewsCirclesBinding bind(@NonNull View rootView) {
    int id;
    // The logo is checked before the text, so if both are missing the message names
    // module_list_iv_circles_logo.
    missingId: {
      id = R.id.module_list_iv_circles_logo;
      ImageView moduleListIvCirclesLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCirclesLogo == null) {
        break missingId;
      }

      id = R.id.module_list_tv_circles;
      TextView moduleListTvCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvCircles == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or a ClassCastException is
      // thrown.
      return new ModuleListLayoutNewsCirclesBinding((ConstraintLayout) rootView,
          moduleListIvCirclesLogo, moduleListTvCircles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
