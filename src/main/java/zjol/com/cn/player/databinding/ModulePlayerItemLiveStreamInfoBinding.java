/*
 * Binds the module_player_item_live_stream_info layout to typed fields: a ConstraintLayout root
 * with two ImageViews and a TextView. Both inflate overloads inflate the layout and hand the root
 * to bind, and bind can also be called on a root inflated elsewhere. bind builds an instance only
 * after all three children are found, so every public field of a live instance is non-null.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerItemLiveStreamInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvStreamCover;

  @NonNull
  public final ImageView modulePlayerIvStreamStatus;

  @NonNull
  public final TextView modulePlayerTvStreamName;

  private ModulePlayerItemLiveStreamInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerIvStreamCover, @NonNull ImageView modulePlayerIvStreamStatus,
      @NonNull TextView modulePlayerTvStreamName) {
    this.rootView = rootView;
    this.modulePlayerIvStreamCover = modulePlayerIvStreamCover;
    this.modulePlayerIvStreamStatus = modulePlayerIvStreamStatus;
    this.modulePlayerTvStreamName = modulePlayerTvStreamName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerItemLiveStreamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerItemLiveStreamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than parent,
    // and parent only supplies layout params; a true attachToParent then needs a non-null parent
    // for the addView call.
    View root = inflater.inflate(R.layout.module_player_item_live_stream_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerItemLiveStreamInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.module_player_iv_stream_cover;
      ImageView modulePlayerIvStreamCover = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvStreamCover == null) {
        break missingId;
      }

      id = R.id.module_player_iv_stream_status;
      ImageView modulePlayerIvStreamStatus = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvStreamStatus == null) {
        break missingId;
      }

      id = R.id.module_player_tv_stream_name;
      TextView modulePlayerTvStreamName = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvStreamName == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after all lookups passed.
      return new ModulePlayerItemLiveStreamInfoBinding((ConstraintLayout) rootView,
          modulePlayerIvStreamCover, modulePlayerIvStreamStatus, modulePlayerTvStreamName);
    }
    // Reached only by a break, so id holds the first lookup that failed. Example: the cover is
    // found but the status image is not, so the message ends in
    // ":id/module_player_iv_stream_status" and the name view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
