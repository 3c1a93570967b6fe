/*
 * Binds the manage-circles content fragment layout to a CommonLoadPlaceholder and a RecyclerView
 * named moduleTopicRv, held next to the ConstraintLayout root. Inflation through either overload
 * ends in bind. bind needs both IDs to be present and throws a NullPointerException naming the
 * first absent one, checking load_placeholder before module_topic_rv. The object only keeps fixed
 * references to one inflated view tree.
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

import zjol.com.cn.topic.R;

public final class ModuleTopicFragmentManageCirclesContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView moduleTopicRv;

  private ModuleTopicFragmentManageCirclesContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView moduleTopicRv) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicRv = moduleTopicRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicFragmentManageCirclesContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // This overload leaves the root detached and gives it no parent LayoutParams, so the root's
    // own layout attributes have nothing to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicFragmentManageCirclesContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false so that the inflater returns the root itself. Attaching
    // is done by the following addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_topic_fragment_manage_circles_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicFragmentManageCirclesContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each break leaves id set to the ID that failed. For example, with load_placeholder present
    // and module_topic_rv absent, the second break exits with id = R.id.module_topic_rv.
    missingId: {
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

      // This line is reached only after both lookups succeed. The root must be a ConstraintLayout,
      // or this cast throws ClassCastException.
      return new ModuleTopicFragmentManageCirclesContentBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleTopicRv);
    }
    // getResourceName expands the failing id into its full package:id/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
