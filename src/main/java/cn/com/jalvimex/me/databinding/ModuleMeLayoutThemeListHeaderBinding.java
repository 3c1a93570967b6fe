/*
 * Binds the header of the theme list, exposing an ImageView and a TextView beneath a root
 * ConstraintLayout. Both inflate overloads hand the new view to bind, which finds the two children
 * through ViewBindings.findChildViewById and builds the instance only when both exist.
 */
package cn.com.jalvimex.me.databinding;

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
import cn.com.jalvimex.me.R;

/** View binding of module_me_layout_theme_list_header. */
public final class ModuleMeLayoutThemeListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleMeIvSetDefaultTheme;

  @NonNull
  public final TextView moduleMeTvSetDefaultTheme;

  /**
   * Private; bind supplies it with two views it has already checked.
   */
  private ModuleMeLayoutThemeListHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moduleMeIvSetDefaultTheme, @NonNull TextView moduleMeTvSetDefaultTheme) {
    this.rootView = rootView;
    this.moduleMeIvSetDefaultTheme = moduleMeIvSetDefaultTheme;
    this.moduleMeTvSetDefaultTheme = moduleMeTvSetDefaultTheme;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutThemeListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeLayoutThemeListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that addView below alone decides attachment; that
    // branch needs a non-null parent.
    View root = inflater.inflate(R.layout.module_me_layout_theme_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeLayoutThemeListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only below the root, so a root view holding this id would not
      // count; a root that is not a ViewGroup makes this first lookup fail.
      id = R.id.module_me_iv_set_default_theme;
      ImageView moduleMeIvSetDefaultTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvSetDefaultTheme == null) {
        break missingId;
      }

      // Missing this one after the image was found leaves id at the text view's id for the
      // message.
      id = R.id.module_me_tv_set_default_theme;
      TextView moduleMeTvSetDefaultTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvSetDefaultTheme == null) {
        break missingId;
      }

      return new ModuleMeLayoutThemeListHeaderBinding((ConstraintLayout) rootView, moduleMeIvSetDefaultTheme, moduleMeTvSetDefaultTheme);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
