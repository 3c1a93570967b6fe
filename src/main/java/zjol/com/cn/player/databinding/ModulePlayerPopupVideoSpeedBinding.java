/*
 * Binds the playback-speed popup layout, whose ConstraintLayout root holds four TextViews kept as
 * final fields: modulePlayerTvSpeed1, modulePlayerTvSpeed125, modulePlayerTvSpeed15 and
 * modulePlayerTvSpeed2. The inflate overloads inflate without attaching, attach by hand when asked
 * and then call bind. bind finds the four views by id and throws a NullPointerException naming the
 * first one that is missing.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerPopupVideoSpeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modulePlayerTvSpeed1;

  @NonNull
  public final TextView modulePlayerTvSpeed125;

  @NonNull
  public final TextView modulePlayerTvSpeed15;

  @NonNull
  public final TextView modulePlayerTvSpeed2;

  private ModulePlayerPopupVideoSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modulePlayerTvSpeed1, @NonNull TextView modulePlayerTvSpeed125,
      @NonNull TextView modulePlayerTvSpeed15, @NonNull TextView modulePlayerTvSpeed2) {
    this.rootView = rootView;
    this.modulePlayerTvSpeed1 = modulePlayerTvSpeed1;
    this.modulePlayerTvSpeed125 = modulePlayerTvSpeed125;
    this.modulePlayerTvSpeed15 = modulePlayerTvSpeed15;
    this.modulePlayerTvSpeed2 = modulePlayerTvSpeed2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerPopupVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root comes back detached and its XML layout params are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerPopupVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.module_player_popup_video_speed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerPopupVideoSpeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and stop at the first miss: if the 125 and 2 views are both
    // absent, the message names module_player_tv_speed_125 and the 2 view is never checked.
    missingId: {
      id = R.id.module_player_tv_speed_1;
      TextView modulePlayerTvSpeed1 = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvSpeed1 == null) {
        break missingId;
      }

      id = R.id.module_player_tv_speed_125;
      TextView modulePlayerTvSpeed125 = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvSpeed125 == null) {
        break missingId;
      }

      id = R.id.module_player_tv_speed_15;
      TextView modulePlayerTvSpeed15 = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvSpeed15 == null) {
        break missingId;
      }

      id = R.id.module_player_tv_speed_2;
      TextView modulePlayerTvSpeed2 = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvSpeed2 == null) {
        break missingId;
      }

      // Reached only once all four lookups succeed; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new ModulePlayerPopupVideoSpeedBinding((ConstraintLayout) rootView,
          modulePlayerTvSpeed1, modulePlayerTvSpeed125, modulePlayerTvSpeed15,
          modulePlayerTvSpeed2);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
