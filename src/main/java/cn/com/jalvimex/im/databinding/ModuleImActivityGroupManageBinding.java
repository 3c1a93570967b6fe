/*
 * Binds the group-management screen layout to typed view references. inflate turns the layout
 * resource into a view tree, and bind looks up each of fourteen child views by id; only when all
 * are found does the private constructor store them in public final fields. Callers either use one
 * of the two inflate methods or call bind on a tree they already have, and getRoot then returns
 * the top ConstraintLayout for the caller to show. Instances share no state, and each binding
 * refers only to views from the one tree it was built from.
 */
package cn.com.jalvimex.im.databinding;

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

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityGroupManageBinding implements ViewBinding {
  /**
   * The top of the tree is kept private and exposed only through getRoot, which narrows the
   * ViewBinding return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is final and set once by the constructor. bind creates an instance only
   * after every lookup has returned a view, so none of these fields is null on a built binding.
   */
  @NonNull
  public final ConstraintLayout moduleImClJoinGroupSetting;

  @NonNull
  public final ConstraintLayout moduleImClPermissionManagement;

  @NonNull
  public final ImageView moduleImIvJoinGroupApplyArrow;

  @NonNull
  public final ImageView moduleImIvJoinTypeArrow;

  @NonNull
  public final ImageView moduleImIvSetManagerArrow;

  @NonNull
  public final CommonToolbar moduleImToolBar;

  @NonNull
  public final TextView moduleImTvJoinGroupApply;

  @NonNull
  public final TextView moduleImTvJoinGroupSetting;

  @NonNull
  public final TextView moduleImTvJoinType;

  @NonNull
  public final TextView moduleImTvJoinTypeValue;

  @NonNull
  public final TextView moduleImTvPermissionManagement;

  @NonNull
  public final TextView moduleImTvSetManager;

  @NonNull
  public final View moduleImViewJoinType;

  @NonNull
  public final View moduleImViewJoinTypeDivider;

  /**
   * The constructor is private, so every instance comes from bind, which is the only place that
   * checks each view exists before storing it.
   */
  private ModuleImActivityGroupManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleImClJoinGroupSetting,
      @NonNull ConstraintLayout moduleImClPermissionManagement,
      @NonNull ImageView moduleImIvJoinGroupApplyArrow, @NonNull ImageView moduleImIvJoinTypeArrow,
      @NonNull ImageView moduleImIvSetManagerArrow, @NonNull CommonToolbar moduleImToolBar,
      @NonNull TextView moduleImTvJoinGroupApply, @NonNull TextView moduleImTvJoinGroupSetting,
      @NonNull TextView moduleImTvJoinType, @NonNull TextView moduleImTvJoinTypeValue,
      @NonNull TextView moduleImTvPermissionManagement, @NonNull TextView moduleImTvSetManager,
      @NonNull View moduleImViewJoinType, @NonNull View moduleImViewJoinTypeDivider) {
    this.rootView = rootView;
    this.moduleImClJoinGroupSetting = moduleImClJoinGroupSetting;
    this.moduleImClPermissionManagement = moduleImClPermissionManagement;
    this.moduleImIvJoinGroupApplyArrow = moduleImIvJoinGroupApplyArrow;
    this.moduleImIvJoinTypeArrow = moduleImIvJoinTypeArrow;
    this.moduleImIvSetManagerArrow = moduleImIvSetManagerArrow;
    this.moduleImToolBar = moduleImToolBar;
    this.moduleImTvJoinGroupApply = moduleImTvJoinGroupApply;
    this.moduleImTvJoinGroupSetting = moduleImTvJoinGroupSetting;
    this.moduleImTvJoinType = moduleImTvJoinType;
    this.moduleImTvJoinTypeValue = moduleImTvJoinTypeValue;
    this.moduleImTvPermissionManagement = moduleImTvPermissionManagement;
    this.moduleImTvSetManager = moduleImTvSetManager;
    this.moduleImViewJoinType = moduleImViewJoinType;
    this.moduleImViewJoinTypeDivider = moduleImViewJoinTypeDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand has no parent, so the inflated root gets no parent-based layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityGroupManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than
    // parent, and bind receives the right view. parent is passed only so the inflater can build
    // layout params suited to it.
    View root = inflater.inflate(R.layout.module_im_activity_group_manage, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityGroupManageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a failed lookup can report which one is missing.
    int id;
    // In this labelled block, every failed lookup breaks out to the error path below with id still
    // set to the missing view's id. Reaching the end of the block returns the finished binding.
    // Example: if the first two views are found but module_im_iv_join_group_apply_arrow is absent,
    // the third break leaves id at that view's id, the message names it, and later views are never
    // searched.
    missingId: {
      id = R.id.module_im_cl_join_group_setting;
      // findChildViewById searches the descendants of rootView and returns null when none matches.
      // If a view with this id exists but is not a ConstraintLayout, the cast throws
      // ClassCastException instead.
      ConstraintLayout moduleImClJoinGroupSetting = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moduleImClJoinGroupSetting == null) {
        break missingId;
      }

      id = R.id.module_im_cl_permission_management;
      ConstraintLayout moduleImClPermissionManagement = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moduleImClPermissionManagement == null) {
        break missingId;
      }

      id = R.id.module_im_iv_join_group_apply_arrow;
      ImageView moduleImIvJoinGroupApplyArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvJoinGroupApplyArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_join_type_arrow;
      ImageView moduleImIvJoinTypeArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvJoinTypeArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_set_manager_arrow;
      ImageView moduleImIvSetManagerArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvSetManagerArrow == null) {
        break missingId;
      }

      id = R.id.module_im_tool_bar;
      // The layout must declare this view as CommonToolbar or a subclass of it, or the cast fails.
      CommonToolbar moduleImToolBar = (CommonToolbar) ViewBindings.findChildViewById(rootView, id);
      if (moduleImToolBar == null) {
        break missingId;
      }

      id = R.id.module_im_tv_join_group_apply;
      TextView moduleImTvJoinGroupApply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvJoinGroupApply == null) {
        break missingId;
      }

      id = R.id.module_im_tv_join_group_setting;
      TextView moduleImTvJoinGroupSetting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvJoinGroupSetting == null) {
        break missingId;
      }

      id = R.id.module_im_tv_join_type;
      TextView moduleImTvJoinType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvJoinType == null) {
        break missingId;
      }

      id = R.id.module_im_tv_join_type_value;
      TextView moduleImTvJoinTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvJoinTypeValue == null) {
        break missingId;
      }

      id = R.id.module_im_tv_permission_management;
      TextView moduleImTvPermissionManagement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvPermissionManagement == null) {
        break missingId;
      }

      id = R.id.module_im_tv_set_manager;
      TextView moduleImTvSetManager = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvSetManager == null) {
        break missingId;
      }

      id = R.id.module_im_view_join_type;
      // The field is typed as plain View, so there is no cast and a view of any class with this id
      // is accepted.
      View moduleImViewJoinType = ViewBindings.findChildViewById(rootView, id);
      if (moduleImViewJoinType == null) {
        break missingId;
      }

      id = R.id.module_im_view_join_type_divider;
      View moduleImViewJoinTypeDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleImViewJoinTypeDivider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind throws ClassCastException when the top view
      // is some other type, even if all the children were found.
      return new ModuleImActivityGroupManageBinding((ConstraintLayout) rootView,
          moduleImClJoinGroupSetting, moduleImClPermissionManagement, moduleImIvJoinGroupApplyArrow,
          moduleImIvJoinTypeArrow, moduleImIvSetManagerArrow, moduleImToolBar,
          moduleImTvJoinGroupApply, moduleImTvJoinGroupSetting, moduleImTvJoinType,
          moduleImTvJoinTypeValue, moduleImTvPermissionManagement, moduleImTvSetManager,
          moduleImViewJoinType, moduleImViewJoinTypeDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, and lookups stop at the first one
    // missing, so only that view is named even when others are missing too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
