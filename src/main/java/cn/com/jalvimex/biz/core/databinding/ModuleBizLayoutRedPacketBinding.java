/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, so that
 * parent serves as the root, and exposes only the animation view and progress bar. The only
 * inflate overload requires a parent. It inflates into that parent and then calls bind on the
 * parent itself, which looks up both children there.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ModuleBizLayoutRedPacketBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LottieAnimationView moduleBizLavRedPacket;

  @NonNull
  public final ProgressBar moduleBizPbRedPacket;

  private ModuleBizLayoutRedPacketBinding(@NonNull View rootView,
      @NonNull LottieAnimationView moduleBizLavRedPacket,
      @NonNull ProgressBar moduleBizPbRedPacket) {
    this.rootView = rootView;
    this.moduleBizLavRedPacket = moduleBizLavRedPacket;
    this.moduleBizPbRedPacket = moduleBizPbRedPacket;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check makes a null parent fail here with the message "parent", before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent. bind then receives parent, so
    // getRoot returns the caller's parent, not a new view. bind searches all of parent's children
    // in order, so a same-id view placed earlier in parent is found first.
    inflater.inflate(R.layout.module_biz_layout_red_packet, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleBizLayoutRedPacketBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.module_biz_lav_red_packet;
      LottieAnimationView moduleBizLavRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizLavRedPacket == null) {
        break missingId;
      }

      id = R.id.module_biz_pb_red_packet;
      ProgressBar moduleBizPbRedPacket = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizPbRedPacket == null) {
        break missingId;
      }

      return new ModuleBizLayoutRedPacketBinding(rootView, moduleBizLavRedPacket,
          moduleBizPbRedPacket);
    }
    // If the progress bar is missing, id is still R.id.module_biz_pb_red_packet when the name is
    // resolved, even though the animation view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
