/*
 * Inflates the AR widget layout straight into a caller-supplied parent and binds its single text
 * view. The parent becomes the binding root, so getRoot returns the caller's own container rather
 * than a new view.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerArWidgetBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvAr;

  private ModulePlayerArWidgetBinding(@NonNull View rootView, @NonNull TextView tvAr) {
    this.rootView = rootView;
    this.tvAr = tvAr;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerArWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this explicit check fails fast with the name
    // "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's children to parent at once, which is why bind
    // then searches parent for tv_ar.
    inflater.inflate(R.layout.module_player_ar_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerArWidgetBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_ar;
      TextView tvAr = ViewBindings.findChildViewById(rootView, id);
      if (tvAr == null) {
        break missingId;
      }

      return new ModulePlayerArWidgetBinding(rootView, tvAr);
    }
    // Reached only when tv_ar is absent under rootView; the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
