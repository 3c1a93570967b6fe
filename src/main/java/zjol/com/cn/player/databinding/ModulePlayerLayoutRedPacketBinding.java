/*
 * Binds the module_player_layout_red_packet layout, which is inflated straight into a required
 * parent. Its root is that parent, not a view of its own. bind then looks up the two children and
 * throws on the first one missing.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import zjol.com.cn.player.R;

public final class ModulePlayerLayoutRedPacketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView modulePlayerLavRedPacket;

  @NonNull
  public final ProgressBar modulePlayerPbRedPacket;

  private ModulePlayerLayoutRedPacketBinding(@NonNull View rootView,
      @NonNull LottieAnimationView modulePlayerLavRedPacket,
      @NonNull ProgressBar modulePlayerPbRedPacket) {
    this.rootView = rootView;
    this.modulePlayerLavRedPacket = modulePlayerLavRedPacket;
    this.modulePlayerPbRedPacket = modulePlayerPbRedPacket;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No parent-less inflate exists, because the layout's views are added straight into parent and
   * the binding's root is parent itself.
   */
  @NonNull
  public static ModulePlayerLayoutRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checks parent explicitly at runtime, since the NonNull annotation does not stop a null
    // argument from being passed.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views are added into parent,
    // and parent is what bind searches.
    inflater.inflate(R.layout.module_player_layout_red_packet, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerLayoutRedPacketBinding bind(@NonNull View rootView) {
    // Name of the view being looked up, reported if it is missing.
    String missingId;
    missingId: {
      missingId = "modulePlayerLavRedPacket";
      LottieAnimationView modulePlayerLavRedPacket = rootView.findViewById(R.id.module_player_lav_red_packet);
      if (modulePlayerLavRedPacket == null) {
        break missingId;
      }

      missingId = "modulePlayerPbRedPacket";
      ProgressBar modulePlayerPbRedPacket = rootView.findViewById(R.id.module_player_pb_red_packet);
      if (modulePlayerPbRedPacket == null) {
        break missingId;
      }

      // No cast is needed, because getRoot is declared to return a plain View, whatever the type
      // of the view given to bind.
      return new ModulePlayerLayoutRedPacketBinding(rootView, modulePlayerLavRedPacket,
          modulePlayerPbRedPacket);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
