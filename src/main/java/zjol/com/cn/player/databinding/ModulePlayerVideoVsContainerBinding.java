/*
 * Binds the five child views of the video VS container to typed fields: a load placeholder, a
 * frame, close and show icons, and a web view. As in the right-side container binding, inflate
 * requires a parent, adds the layout into it and binds that parent, so getRoot returns the parent.
 * bind looks up the five IDs in order and either builds the object with all of them or throws an
 * exception naming the first ID not found.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.player.R;

public final class ModulePlayerVideoVsContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final FrameLayout modulePlayerFlVideoVs;

  @NonNull
  public final ImageView modulePlayerIvCloseVideoVs;

  @NonNull
  public final ImageView modulePlayerIvShowVideoVs;

  @NonNull
  public final CommonWebView modulePlayerWebVideoVs;

  private ModulePlayerVideoVsContainerBinding(@NonNull View rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull FrameLayout modulePlayerFlVideoVs,
      @NonNull ImageView modulePlayerIvCloseVideoVs, @NonNull ImageView modulePlayerIvShowVideoVs,
      @NonNull CommonWebView modulePlayerWebVideoVs) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.modulePlayerFlVideoVs = modulePlayerFlVideoVs;
    this.modulePlayerIvCloseVideoVs = modulePlayerIvCloseVideoVs;
    this.modulePlayerIvShowVideoVs = modulePlayerIvShowVideoVs;
    this.modulePlayerWebVideoVs = modulePlayerWebVideoVs;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerVideoVsContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent"; without this check, a null parent would surface later
    // as a less clear failure inside bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, since the two-argument inflate attaches whenever
    // the parent is non-null.
    inflater.inflate(R.layout.module_player_video_vs_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerVideoVsContainerBinding bind(@NonNull View rootView) {
    int id;
    // If, say, module_player_iv_show_video_vs is missing, the three lookups before it succeed, id
    // is left at that ID, the web view is never looked up, and control jumps to the exception
    // below.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_player_fl_video_vs;
      FrameLayout modulePlayerFlVideoVs = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerFlVideoVs == null) {
        break missingId;
      }

      id = R.id.module_player_iv_close_video_vs;
      ImageView modulePlayerIvCloseVideoVs = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvCloseVideoVs == null) {
        break missingId;
      }

      id = R.id.module_player_iv_show_video_vs;
      ImageView modulePlayerIvShowVideoVs = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvShowVideoVs == null) {
        break missingId;
      }

      id = R.id.module_player_web_video_vs;
      CommonWebView modulePlayerWebVideoVs = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerWebVideoVs == null) {
        break missingId;
      }

      return new ModulePlayerVideoVsContainerBinding(rootView, loadPlaceholder,
          modulePlayerFlVideoVs, modulePlayerIvCloseVideoVs, modulePlayerIvShowVideoVs,
          modulePlayerWebVideoVs);
    }
    // Converts the ID left in id into its resource name, so the message says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
