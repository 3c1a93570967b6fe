/*
 * Inflates the manage-circles board layout and holds typed references to its root ConstraintLayout
 * and three required children: a load placeholder, a RecyclerView and a toolbar. Both inflate
 * overloads end in bind, which looks up each child by id and throws as soon as one is absent, so a
 * built instance never has a null field.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

import zjol.com.cn.topic.R;

public final class ModuleTopicActivityManageCirclesBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView moduleTopicRv;

  @NonNull
  public final CommonToolbar toolBar;

  private ModuleTopicActivityManageCirclesBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView moduleTopicRv,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicRv = moduleTopicRv;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicActivityManageCirclesBoardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicActivityManageCirclesBoardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here; a non-null parent only supplies layout params.
    // addView does the attach when asked, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.module_topic_activity_manage_circles_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicActivityManageCirclesBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup, so after a break it still holds the id that was not found.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_rv;
      RecyclerView moduleTopicRv = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRv == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws.
      return new ModuleTopicActivityManageCirclesBoardBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleTopicRv, toolBar);
    }
    // Converts the numeric id into its resource name for the message, so a missing toolbar is
    // reported by its tool_bar entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
