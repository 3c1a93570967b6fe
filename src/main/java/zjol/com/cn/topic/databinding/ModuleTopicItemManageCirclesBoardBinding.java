/*
 * Holds typed references to the views of one row layout: a ConstraintLayout root containing two
 * nested ConstraintLayouts, three ImageViews and four TextViews. inflate creates the row from its
 * layout resource, attaches it to a parent only on request, and passes the root to bind. bind
 * walks the nine ids in a fixed order, leaves the labeled block at the first null, and throws with
 * that id's resource name. Only a complete lookup reaches the private constructor.
 */
package zjol.com.cn.topic.databinding;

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

import zjol.com.cn.topic.R;

public final class ModuleTopicItemManageCirclesBoardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two ConstraintLayout fields are separate children found by id, unlike rootView, which is
   * the layout root itself.
   */
  @NonNull
  public final ConstraintLayout moduleTopicClDelete;

  @NonNull
  public final ConstraintLayout moduleTopicClEdit;

  @NonNull
  public final ImageView moduleTopicIvDelete;

  @NonNull
  public final ImageView moduleTopicIvEdit;

  @NonNull
  public final ImageView moduleTopicIvSort;

  @NonNull
  public final TextView moduleTopicTvBoardAdmin;

  @NonNull
  public final TextView moduleTopicTvBoardName;

  @NonNull
  public final TextView moduleTopicTvDelete;

  @NonNull
  public final TextView moduleTopicTvEdit;

  /**
   * Parameter order matches both the field order and the order in which bind passes the views.
   * Swapping two of the same type, such as the two ConstraintLayouts, would still compile but wire
   * up the wrong views.
   */
  private ModuleTopicItemManageCirclesBoardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleTopicClDelete,
      @NonNull ConstraintLayout moduleTopicClEdit, @NonNull ImageView moduleTopicIvDelete,
      @NonNull ImageView moduleTopicIvEdit, @NonNull ImageView moduleTopicIvSort,
      @NonNull TextView moduleTopicTvBoardAdmin, @NonNull TextView moduleTopicTvBoardName,
      @NonNull TextView moduleTopicTvDelete, @NonNull TextView moduleTopicTvEdit) {
    this.rootView = rootView;
    this.moduleTopicClDelete = moduleTopicClDelete;
    this.moduleTopicClEdit = moduleTopicClEdit;
    this.moduleTopicIvDelete = moduleTopicIvDelete;
    this.moduleTopicIvEdit = moduleTopicIvEdit;
    this.moduleTopicIvSort = moduleTopicIvSort;
    this.moduleTopicTvBoardAdmin = moduleTopicTvBoardAdmin;
    this.moduleTopicTvBoardName = moduleTopicTvBoardName;
    this.moduleTopicTvDelete = moduleTopicTvDelete;
    this.moduleTopicTvEdit = moduleTopicTvEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicItemManageCirclesBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicItemManageCirclesBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; a non-null parent here only lends its
    // layout parameter type to the root.
    View root = inflater.inflate(R.layout.module_topic_item_manage_circles_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicItemManageCirclesBoardBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the exception.
    int id;
    // Nine lookups, each a possible exit. For a layout that lacks only the sort icon, the first
    // four succeed, id holds the sort icon's id at the break, and the exception names it.
    missingId: {
      id = R.id.module_topic_cl_delete;
      ConstraintLayout moduleTopicClDelete = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClDelete == null) {
        break missingId;
      }

      id = R.id.module_topic_cl_edit;
      ConstraintLayout moduleTopicClEdit = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicClEdit == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_delete;
      ImageView moduleTopicIvDelete = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvDelete == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_edit;
      ImageView moduleTopicIvEdit = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvEdit == null) {
        break missingId;
      }

      id = R.id.module_topic_iv_sort;
      ImageView moduleTopicIvSort = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicIvSort == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_board_admin;
      TextView moduleTopicTvBoardAdmin = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvBoardAdmin == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_board_name;
      TextView moduleTopicTvBoardName = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvBoardName == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_delete;
      TextView moduleTopicTvDelete = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvDelete == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_edit;
      TextView moduleTopicTvEdit = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicTvEdit == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new ModuleTopicItemManageCirclesBoardBinding((ConstraintLayout) rootView,
          moduleTopicClDelete, moduleTopicClEdit, moduleTopicIvDelete, moduleTopicIvEdit,
          moduleTopicIvSort, moduleTopicTvBoardAdmin, moduleTopicTvBoardName, moduleTopicTvDelete,
          moduleTopicTvEdit);
    }
    // getResourceName turns the numeric id into its package-qualified name for the message; an id
    // unknown to these resources would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
