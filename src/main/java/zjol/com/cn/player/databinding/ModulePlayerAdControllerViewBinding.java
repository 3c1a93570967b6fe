/*
 * Holds the two views of the ad controller layout, whose root is a RelativeLayout. inflate builds
 * the layout, optionally adds it to a parent, and passes it to bind. bind finds the volume image
 * and the Wi-Fi hint text by id, in that order, and throws naming the first id it cannot find.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerAdControllerViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView modulePlayerCbAdVideoVolume;

  @NonNull
  public final TextView tvWifiHint;

  private ModulePlayerAdControllerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView modulePlayerCbAdVideoVolume, @NonNull TextView tvWifiHint) {
    this.rootView = rootView;
    this.modulePlayerCbAdVideoVolume = modulePlayerCbAdVideoVolume;
    this.tvWifiHint = tvWifiHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerAdControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerAdControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies LayoutParams only; attaching here is deferred so that the returned root is
    // the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.module_player_ad_controller_view, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerAdControllerViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks to the error path after this block, with id left at the id
    // that failed.
    missingId: {
      id = R.id.module_player_cb_ad_video_volume;
      ImageView modulePlayerCbAdVideoVolume = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerCbAdVideoVolume == null) {
        break missingId;
      }

      id = R.id.tv_wifi_hint;
      TextView tvWifiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWifiHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root that is not a RelativeLayout.
      return new ModulePlayerAdControllerViewBinding((RelativeLayout) rootView,
          modulePlayerCbAdVideoVolume, tvWifiHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
