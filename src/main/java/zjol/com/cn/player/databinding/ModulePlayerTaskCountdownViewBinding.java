/*
 * Binds the two duration TextViews of the task countdown layout, whose views are inflated straight
 * into a caller-supplied parent instead of under a root of their own. inflate adds the layout's
 * views to that parent and then binds the parent itself, so getRoot returns the container passed
 * in.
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

public final class ModulePlayerTaskCountdownViewBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view given to bind, rather than a view created from this
   * layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView modulePlayerTvCurrentDuration;

  @NonNull
  public final TextView modulePlayerTvTaskDuration;

  private ModulePlayerTaskCountdownViewBinding(@NonNull View rootView,
      @NonNull TextView modulePlayerTvCurrentDuration,
      @NonNull TextView modulePlayerTvTaskDuration) {
    this.rootView = rootView;
    this.modulePlayerTvCurrentDuration = modulePlayerTvCurrentDuration;
    this.modulePlayerTvTaskDuration = modulePlayerTvTaskDuration;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerTaskCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, with the message
    // "parent", before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so the layout's children become
    // children of parent.
    inflater.inflate(R.layout.module_player_task_countdown_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ModulePlayerTaskCountdownViewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.module_player_tv_current_duration;
      TextView modulePlayerTvCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvCurrentDuration == null) {
        break missingId;
      }

      id = R.id.module_player_tv_task_duration;
      TextView modulePlayerTvTaskDuration = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvTaskDuration == null) {
        break missingId;
      }

      return new ModulePlayerTaskCountdownViewBinding(rootView, modulePlayerTvCurrentDuration,
          modulePlayerTvTaskDuration);
    }
    // id names the first absent view; with current_duration present and task_duration missing, the
    // message gives the resource name of R.id.module_player_tv_task_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
