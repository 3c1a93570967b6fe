/*
 * Binds the circles-board fragment layout to two typed children under a ConstraintLayout root: a
 * CommonLoadPlaceholder and a RecyclerView. Both inflate overloads inflate the layout and hand its
 * root to bind. bind looks up the placeholder first and the list second, and builds the object
 * only if both exist. Otherwise it throws a NullPointerException that names the missing ID.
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

public final class ModuleTopicFragmentCirclesBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView moduleTopicRvBoard;

  private ModuleTopicFragmentCirclesBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView moduleTopicRvBoard) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleTopicRvBoard = moduleTopicRvBoard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicFragmentCirclesBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null and nothing is attached, so the caller decides where getRoot() goes, for
    // example as the view a fragment returns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicFragmentCirclesBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater returns the layout root and not the
    // parent. Attaching, if it was asked for, is done next by addView, and that call requires
    // parent to be non-null.
    View root = inflater.inflate(R.layout.module_topic_fragment_circles_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicFragmentCirclesBoardBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Because the placeholder is looked up first, a layout that is missing both views reports only
    // load_placeholder. id is reassigned before each lookup, so it names the view that failed.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_topic_rv_board;
      RecyclerView moduleTopicRvBoard = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicRvBoard == null) {
        break missingId;
      }

      // This line is reached only when both children are found. The unchecked cast requires the
      // layout root to be a ConstraintLayout.
      return new ModuleTopicFragmentCirclesBoardBinding((ConstraintLayout) rootView,
          loadPlaceholder, moduleTopicRvBoard);
    }
    // The resource name comes back in package:id/name form and is joined to the fixed message
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
