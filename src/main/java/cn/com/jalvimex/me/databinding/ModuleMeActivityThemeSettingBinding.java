/*
 * Holds typed references to the views of the theme-setting layout: a load placeholder, a nested
 * ConstraintLayout, an ImageView, a RecyclerView and a toolbar, under a ConstraintLayout root.
 * Both inflate methods pass the new tree to bind. bind finds the five views in field order and
 * hands them with the root to the private constructor, so every field of a returned instance is
 * set.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.me.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleMeActivityThemeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * A ConstraintLayout separate from the root: bind finds it by ID among the root's descendants,
   * so it is never the root view itself.
   */
  @NonNull
  public final ConstraintLayout moduleMeClGlobalThemeTip;

  @NonNull
  public final ImageView moduleMeIvGlobalThemeTip;

  @NonNull
  public final RecyclerView moduleMeRvTheme;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleMeActivityThemeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull ConstraintLayout moduleMeClGlobalThemeTip,
      @NonNull ImageView moduleMeIvGlobalThemeTip, @NonNull RecyclerView moduleMeRvTheme,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleMeClGlobalThemeTip = moduleMeClGlobalThemeTip;
    this.moduleMeIvGlobalThemeTip = moduleMeIvGlobalThemeTip;
    this.moduleMeRvTheme = moduleMeRvTheme;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeActivityThemeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no layout params are created for the root, so its layout_ attributes wait
    // until a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeActivityThemeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached during inflation, so bind gets the layout root; attachToParent true requires
    // a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.module_me_activity_theme_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeActivityThemeSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the failure message can name the missing view.
    int id;
    // The first lookup returning null exits with id naming that view. For example, if only
    // module_me_rv_theme is missing, three lookups succeed, the toolbar is never looked up, and
    // the message names module_me_rv_theme.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_me_cl_global_theme_tip;
      ConstraintLayout moduleMeClGlobalThemeTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeClGlobalThemeTip == null) {
        break missingId;
      }

      id = R.id.module_me_iv_global_theme_tip;
      ImageView moduleMeIvGlobalThemeTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvGlobalThemeTip == null) {
        break missingId;
      }

      id = R.id.module_me_rv_theme;
      RecyclerView moduleMeRvTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeRvTheme == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's root is not a
      // ConstraintLayout.
      return new ModuleMeActivityThemeSettingBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleMeClGlobalThemeTip, moduleMeIvGlobalThemeTip, moduleMeRvTheme, toolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
