/*
 * Binds the module_player_layout_spread_video layout into a parent the caller supplies instead of
 * giving it a root of its own. inflate adds the layout's views directly to parent and then binds
 * parent itself, so getRoot returns the caller's view rather than a new one. bind finds the
 * ImageView and TextView by id and throws, naming the resource, if either is absent.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerLayoutSpreadVideoBinding implements ViewBinding {
  /**
   * Typed as plain View because it holds whatever parent was passed in, not a view created by this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView modulePlayerIvSpread;

  @NonNull
  public final TextView modulePlayerTvSpread;

  private ModulePlayerLayoutSpreadVideoBinding(@NonNull View rootView,
      @NonNull ImageView modulePlayerIvSpread, @NonNull TextView modulePlayerTvSpread) {
    this.rootView = rootView;
    this.modulePlayerIvSpread = modulePlayerIvSpread;
    this.modulePlayerTvSpread = modulePlayerTvSpread;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, because the views must go into an existing parent, which must
   * be non-null.
   */
  @NonNull
  public static ModulePlayerLayoutSpreadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, making them its children.
    inflater.inflate(R.layout.module_player_layout_spread_video, parent);
    // bind searches all of parent's children, including any that were there before this call.
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerLayoutSpreadVideoBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      // module_player_iv_spread is looked up first, so it is the id reported when both views are
      // missing.
      id = R.id.module_player_iv_spread;
      ImageView modulePlayerIvSpread = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvSpread == null) {
        break missingId;
      }

      id = R.id.module_player_tv_spread;
      TextView modulePlayerTvSpread = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvSpread == null) {
        break missingId;
      }

      // No cast here, so any View can serve as the root, unlike the ConstraintLayout-rooted
      // bindings.
      return new ModulePlayerLayoutSpreadVideoBinding(rootView, modulePlayerIvSpread,
          modulePlayerTvSpread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
