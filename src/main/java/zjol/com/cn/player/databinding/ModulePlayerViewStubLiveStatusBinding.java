/*
 * Binds the live-status layout, whose root is a RelativeLayout, to typed fields for its living,
 * preview, playback and time views. Unlike the container bindings, inflate here creates a
 * standalone root and adds it to a parent only on request. bind checks seven child IDs in order
 * and throws an exception naming the first one absent. The root view itself is taken by cast
 * rather than looked up, and it also fills one of the public fields.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.RoundCornerLinearLayout;

import zjol.com.cn.player.R;

public final class ModulePlayerViewStubLiveStatusBinding implements ViewBinding {
  /**
   * Same object as modulePlayerRlLiveStatus; holding it typed as RelativeLayout lets getRoot
   * return the narrower type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvLiving;

  @NonNull
  public final RoundCornerLinearLayout modulePlayerLlLivePreview;

  @NonNull
  public final LinearLayout modulePlayerLlLiving;

  @NonNull
  public final RelativeLayout modulePlayerRlLiveStatus;

  @NonNull
  public final TextView modulePlayerTvLeftTime;

  @NonNull
  public final TextView modulePlayerTvLivePlayback;

  @NonNull
  public final TextView modulePlayerTvLivePreview;

  @NonNull
  public final TextView modulePlayerTvLiving;

  private ModulePlayerViewStubLiveStatusBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView modulePlayerIvLiving,
      @NonNull RoundCornerLinearLayout modulePlayerLlLivePreview,
      @NonNull LinearLayout modulePlayerLlLiving,
      @NonNull RelativeLayout modulePlayerRlLiveStatus, @NonNull TextView modulePlayerTvLeftTime,
      @NonNull TextView modulePlayerTvLivePlayback, @NonNull TextView modulePlayerTvLivePreview,
      @NonNull TextView modulePlayerTvLiving) {
    this.rootView = rootView;
    this.modulePlayerIvLiving = modulePlayerIvLiving;
    this.modulePlayerLlLivePreview = modulePlayerLlLivePreview;
    this.modulePlayerLlLiving = modulePlayerLlLiving;
    this.modulePlayerRlLiveStatus = modulePlayerRlLiveStatus;
    this.modulePlayerTvLeftTime = modulePlayerTvLeftTime;
    this.modulePlayerTvLivePlayback = modulePlayerTvLivePlayback;
    this.modulePlayerTvLivePreview = modulePlayerTvLivePreview;
    this.modulePlayerTvLiving = modulePlayerTvLiving;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerViewStubLiveStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the layout_ attributes on the root are not
    // applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerViewStubLiveStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but always with attachToRoot false, so parent only supplies layout params for
    // the root; attaching is done below so that the method returns the new root rather than
    // parent.
    View root = inflater.inflate(R.layout.module_player_view_stub_live_status, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerViewStubLiveStatusBinding bind(@NonNull View rootView) {
    int id;
    // Example: if module_player_tv_left_time is missing, the three earlier lookups and the root
    // cast have succeeded, id holds R.id.module_player_tv_left_time, and the exception below names
    // it.
    missingId: {
      id = R.id.module_player_iv_living;
      ImageView modulePlayerIvLiving = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvLiving == null) {
        break missingId;
      }

      id = R.id.module_player_ll_live_preview;
      RoundCornerLinearLayout modulePlayerLlLivePreview = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLlLivePreview == null) {
        break missingId;
      }

      id = R.id.module_player_ll_living;
      LinearLayout modulePlayerLlLiving = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerLlLiving == null) {
        break missingId;
      }

      // The live-status container is the root itself, which the lookups cannot find because they
      // search below rootView; this cast throws ClassCastException if bind is given a view that is
      // not a RelativeLayout.
      RelativeLayout modulePlayerRlLiveStatus = (RelativeLayout) rootView;

      id = R.id.module_player_tv_left_time;
      TextView modulePlayerTvLeftTime = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLeftTime == null) {
        break missingId;
      }

      id = R.id.module_player_tv_live_playback;
      TextView modulePlayerTvLivePlayback = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLivePlayback == null) {
        break missingId;
      }

      id = R.id.module_player_tv_live_preview;
      TextView modulePlayerTvLivePreview = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLivePreview == null) {
        break missingId;
      }

      id = R.id.module_player_tv_living;
      TextView modulePlayerTvLiving = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvLiving == null) {
        break missingId;
      }

      // Casts rootView again for the root field; both casts yield the same object that
      // modulePlayerRlLiveStatus already holds.
      return new ModulePlayerViewStubLiveStatusBinding((RelativeLayout) rootView,
          modulePlayerIvLiving, modulePlayerLlLivePreview, modulePlayerLlLiving,
          modulePlayerRlLiveStatus, modulePlayerTvLeftTime, modulePlayerTvLivePlayback,
          modulePlayerTvLivePreview, modulePlayerTvLiving);
    }
    // Resolves the failing ID to a readable name; a failed root cast never reaches this path,
    // since it does not set id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
