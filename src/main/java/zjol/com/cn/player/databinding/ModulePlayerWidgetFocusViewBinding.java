/*
 * Gives typed access to the two image views, iv_focused and iv_not_focus, of the
 * module_player_widget_focus_view layout. inflate adds the layout's views into the given parent
 * and binds that parent as the root. bind throws on the first id it cannot find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerWidgetFocusViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivFocused;

  @NonNull
  public final ImageView ivNotFocus;

  private ModulePlayerWidgetFocusViewBinding(@NonNull View rootView, @NonNull ImageView ivFocused,
      @NonNull ImageView ivNotFocus) {
    this.rootView = rootView;
    this.ivFocused = ivFocused;
    this.ivNotFocus = ivNotFocus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerWidgetFocusViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected here, because the @NonNull annotation alone does not stop it at
    // run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.module_player_widget_focus_view, parent);
    // Because parent is bound, calling inflate twice on the same parent adds a second copy of the
    // views, and the lookups may return those of the first copy.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerWidgetFocusViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_focused;
      ImageView ivFocused = ViewBindings.findChildViewById(rootView, id);
      if (ivFocused == null) {
        break missingId;
      }

      id = R.id.iv_not_focus;
      ImageView ivNotFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivNotFocus == null) {
        break missingId;
      }

      return new ModulePlayerWidgetFocusViewBinding(rootView, ivFocused, ivNotFocus);
    }
    // Both views are required; the stored id names whichever one was missing first, iv_focused
    // being checked before iv_not_focus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
