/*
 * Binds the speed hint popup layout, a ConstraintLayout root with a single TextView exposed as
 * modulePlayerTvSpeedHintText. Both inflate overloads inflate without attaching, add the root to
 * the parent only when asked, and hand it to bind. bind requires that text view and throws a
 * NullPointerException naming its id when it is absent.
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

public final class ModulePlayerPopupVideoSpeedHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView modulePlayerTvSpeedHintText;

  private ModulePlayerPopupVideoSpeedHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView modulePlayerTvSpeedHintText) {
    this.rootView = rootView;
    this.modulePlayerTvSpeedHintText = modulePlayerTvSpeedHintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerPopupVideoSpeedHintBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerPopupVideoSpeedHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, as addView is called on it.
    View root = inflater.inflate(R.layout.module_player_popup_video_speed_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerPopupVideoSpeedHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With one lookup, the only id the message below can name is module_player_tv_speed_hint_text.
    missingId: {
      id = R.id.module_player_tv_speed_hint_text;
      TextView modulePlayerTvSpeedHintText = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvSpeedHintText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ModulePlayerPopupVideoSpeedHintBinding((ConstraintLayout) rootView,
          modulePlayerTvSpeedHintText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
