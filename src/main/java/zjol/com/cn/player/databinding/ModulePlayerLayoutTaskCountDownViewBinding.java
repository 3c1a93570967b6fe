/*
 * Wraps the module_player_layout_task_count_down_view layout, whose root view is the
 * TaskCountDownView itself. The inflate overloads build that view and pass it to bind. bind casts
 * it and keeps the same object as the private root and as the public field, with no child lookups.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.customview.TaskCountDownView;

public final class ModulePlayerLayoutTaskCountDownViewBinding implements ViewBinding {
  @NonNull
  private final TaskCountDownView rootView;

  /**
   * Identical to rootView.
   */
  @NonNull
  public final TaskCountDownView modulePlayerViewStubCountDownTask;

  private ModulePlayerLayoutTaskCountDownViewBinding(@NonNull TaskCountDownView rootView,
      @NonNull TaskCountDownView modulePlayerViewStubCountDownTask) {
    this.rootView = rootView;
    this.modulePlayerViewStubCountDownTask = modulePlayerViewStubCountDownTask;
  }

  @Override
  @NonNull
  public TaskCountDownView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerLayoutTaskCountDownViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerLayoutTaskCountDownViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, root is the TaskCountDownView and not parent; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_layout_task_count_down_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerLayoutTaskCountDownViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so this check prevents a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is some other view type.
    TaskCountDownView modulePlayerViewStubCountDownTask = (TaskCountDownView) rootView;

    return new ModulePlayerLayoutTaskCountDownViewBinding((TaskCountDownView) rootView,
        modulePlayerViewStubCountDownTask);
  }
}
