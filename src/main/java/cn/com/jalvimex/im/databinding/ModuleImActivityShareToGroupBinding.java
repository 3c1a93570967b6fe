/*
 * Binds the share-to-group layout to typed references: a load placeholder, a group RecyclerView
 * and a toolbar. inflate creates the tree from module_im_activity_share_to_group and hands the
 * root to bind. bind looks up the three children by id and returns a binding only if all are
 * present. Otherwise it throws a NullPointerException naming the first absent id. The root must be
 * a ConstraintLayout, and getRoot returns it with that type.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityShareToGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvGroup;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public static ModuleImActivityShareToGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the root detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityShareToGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the root's layout params. The root is added to
    // parent below only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.module_im_activity_share_to_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private; bind is the only caller and checks every view for null first, so all three public
   * fields are non-null.
   */
  private ModuleImActivityShareToGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvGroup,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvGroup = rvGroup;
    this.toolBar = toolBar;
  }

  @NonNull
  public static ModuleImActivityShareToGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    // Each failed lookup leaves this labeled block with id holding the id that failed. For
    // example, if rv_group is missing, tool_bar is never looked up.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = ViewBindings.findChildViewById(rootView, id);
      if (rvGroup == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // Reached only when all three views exist. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new ModuleImActivityShareToGroupBinding((ConstraintLayout) rootView, loadPlaceholder,
          rvGroup, toolBar);
    }
    // Converts the failed numeric id into a resource name of the form package:id/rv_group for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
