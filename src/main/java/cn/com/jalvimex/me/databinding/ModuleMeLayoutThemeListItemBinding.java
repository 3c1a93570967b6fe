/*
 * Binds one theme list row: a CardView, the cover image and four TextViews under a root
 * ConstraintLayout. The inflate overloads create the row and call bind, which searches the six
 * children in declaration order with ViewBindings.findChildViewById and calls the private
 * constructor only when every search succeeded. Any absent child ends binding with a
 * NullPointerException naming it, so a returned binding has no null field.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.com.jalvimex.me.R;

/** View binding of module_me_layout_theme_list_item. */
public final class ModuleMeLayoutThemeListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moduleMeCardView;

  @NonNull
  public final ImageView moduleMeIvThemeCover;

  @NonNull
  public final TextView moduleMeTvCurrentTheme;

  @NonNull
  public final TextView moduleMeTvThemeIntroduction;

  @NonNull
  public final TextView moduleMeTvThemeName;

  @NonNull
  public final TextView moduleMeTvThemeTip;

  /**
   * Called only from bind with views that passed their null checks.
   */
  private ModuleMeLayoutThemeListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView moduleMeCardView, @NonNull ImageView moduleMeIvThemeCover, @NonNull TextView moduleMeTvCurrentTheme, @NonNull TextView moduleMeTvThemeIntroduction, @NonNull TextView moduleMeTvThemeName, @NonNull TextView moduleMeTvThemeTip) {
    this.rootView = rootView;
    this.moduleMeCardView = moduleMeCardView;
    this.moduleMeIvThemeCover = moduleMeIvThemeCover;
    this.moduleMeTvCurrentTheme = moduleMeTvCurrentTheme;
    this.moduleMeTvThemeIntroduction = moduleMeTvThemeIntroduction;
    this.moduleMeTvThemeName = moduleMeTvThemeName;
    this.moduleMeTvThemeTip = moduleMeTvThemeTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutThemeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's XML layout parameters are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeLayoutThemeListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent yet false lets the inflater apply the parent's layout parameters without
    // attaching; attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.module_me_layout_theme_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeLayoutThemeListItemBinding bind(@NonNull View rootView) {
    // Holds the id of the search in progress; when a break leaves the block it still names the
    // failed view.
    int id;
    missingId: {
      id = R.id.module_me_card_view;
      // Only descendants of the root are searched; if the root is not a ViewGroup the search
      // returns null and binding fails at this first id.
      CardView moduleMeCardView = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeCardView == null) {
        break missingId;
      }

      id = R.id.module_me_iv_theme_cover;
      ImageView moduleMeIvThemeCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvThemeCover == null) {
        break missingId;
      }

      id = R.id.module_me_tv_current_theme;
      TextView moduleMeTvCurrentTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvCurrentTheme == null) {
        break missingId;
      }

      id = R.id.module_me_tv_theme_introduction;
      TextView moduleMeTvThemeIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvThemeIntroduction == null) {
        break missingId;
      }

      // Example: a layout lacking only module_me_tv_theme_name passes the first four checks,
      // breaks here, and the message names that id; module_me_tv_theme_tip is not searched.
      id = R.id.module_me_tv_theme_name;
      TextView moduleMeTvThemeName = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvThemeName == null) {
        break missingId;
      }

      id = R.id.module_me_tv_theme_tip;
      TextView moduleMeTvThemeTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeTvThemeTip == null) {
        break missingId;
      }

      // Casting to ConstraintLayout throws ClassCastException for any other root type.
      return new ModuleMeLayoutThemeListItemBinding((ConstraintLayout) rootView, moduleMeCardView, moduleMeIvThemeCover, moduleMeTvCurrentTheme, moduleMeTvThemeIntroduction, moduleMeTvThemeName, moduleMeTvThemeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
