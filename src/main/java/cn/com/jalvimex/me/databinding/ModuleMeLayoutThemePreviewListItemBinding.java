/*
 * Binds a theme preview row, which exposes only its cover ImageView beside the root
 * ConstraintLayout. Inflation through either overload ends in bind, which finds the cover among
 * the root's descendants or throws naming it.
 */
package cn.com.jalvimex.me.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import cn.com.jalvimex.me.R;

/** View binding of module_me_layout_theme_preview_list_item. */
public final class ModuleMeLayoutThemePreviewListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleMeIvThemeCover;

  /**
   * Private; reached only from bind after the cover was found.
   */
  private ModuleMeLayoutThemePreviewListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView moduleMeIvThemeCover) {
    this.rootView = rootView;
    this.moduleMeIvThemeCover = moduleMeIvThemeCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMeLayoutThemePreviewListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMeLayoutThemePreviewListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent only supplies layout parameters, and addView
    // below attaches only when asked, needing parent non-null then.
    View root = inflater.inflate(R.layout.module_me_layout_theme_preview_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMeLayoutThemePreviewListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single lookup, so the error path can only report module_me_iv_theme_cover; a root
      // without children, or not a ViewGroup, fails here.
      id = R.id.module_me_iv_theme_cover;
      ImageView moduleMeIvThemeCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleMeIvThemeCover == null) {
        break missingId;
      }

      // Any root other than a ConstraintLayout throws ClassCastException on this cast.
      return new ModuleMeLayoutThemePreviewListItemBinding((ConstraintLayout) rootView, moduleMeIvThemeCover);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
