/*
 * Binds the group-info step layout, which has a group-name and an introduction EditText, an upload
 * image with its tip, titles, step counters, a toolbar and a create button. Callers get an
 * instance through inflate or bind. bind resolves all eleven children by id in a fixed order and
 * hands them to the private constructor. A missing child stops binding with a NullPointerException
 * naming that id, so no half-filled binding is ever returned. getRoot gives the ConstraintLayout
 * to use as content or to attach.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.selrovel.core.ui.widget.CommonToolbar;

public final class ModuleImActivityCreateGroupInfoBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to ConstraintLayout; callers reach it only through
   * getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCreateGroup;

  @NonNull
  public final EditText etGroupIntroduce;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final ImageView ivUploadGroupHead;

  @NonNull
  public final CommonToolbar toolBar;

  @NonNull
  public final TextView tvCurrentStep;

  @NonNull
  public final TextView tvGroupIntroduceTitle;

  @NonNull
  public final TextView tvGroupNameTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalStep;

  @NonNull
  public final TextView tvUploadGroupTip;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private ModuleImActivityCreateGroupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnCreateGroup, @NonNull EditText etGroupIntroduce,
      @NonNull EditText etGroupName, @NonNull ImageView ivUploadGroupHead,
      @NonNull CommonToolbar toolBar, @NonNull TextView tvCurrentStep,
      @NonNull TextView tvGroupIntroduceTitle, @NonNull TextView tvGroupNameTitle,
      @NonNull TextView tvTitle, @NonNull TextView tvTotalStep, @NonNull TextView tvUploadGroupTip) {
    this.rootView = rootView;
    this.btnCreateGroup = btnCreateGroup;
    this.etGroupIntroduce = etGroupIntroduce;
    this.etGroupName = etGroupName;
    this.ivUploadGroupHead = ivUploadGroupHead;
    this.toolBar = toolBar;
    this.tvCurrentStep = tvCurrentStep;
    this.tvGroupIntroduceTitle = tvGroupIntroduceTitle;
    this.tvGroupNameTitle = tvGroupNameTitle;
    this.tvTitle = tvTitle;
    this.tvTotalStep = tvTotalStep;
    this.tvUploadGroupTip = tvUploadGroupTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleImActivityCreateGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleImActivityCreateGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout's
    // own root. Attaching is done separately below.
    View root = inflater.inflate(R.layout.module_im_activity_create_group_info, parent, false);
    // When true, parent must be non-null; a null parent here makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleImActivityCreateGroupInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores the id before the lookup, so after a break, id holds exactly the id that
    // failed. For example, a layout lacking et_group_name but having btn_create_group and
    // et_group_introduce fails at the third step.
    missingId: {
      id = R.id.btn_create_group;
      // The lookup returns a generic type; if a view with this id exists but is not a TextView,
      // the assignment throws ClassCastException instead of breaking out.
      TextView btnCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateGroup == null) {
        break missingId;
      }

      id = R.id.et_group_introduce;
      EditText etGroupIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (etGroupIntroduce == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.iv_upload_group_head;
      ImageView ivUploadGroupHead = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadGroupHead == null) {
        break missingId;
      }

      // tool_bar and the tv_ ids also appear in other layouts. The search runs only under this
      // root, so only this layout's views can match.
      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.tv_current_step;
      TextView tvCurrentStep = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentStep == null) {
        break missingId;
      }

      id = R.id.tv_group_introduce_title;
      TextView tvGroupIntroduceTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupIntroduceTitle == null) {
        break missingId;
      }

      id = R.id.tv_group_name_title;
      TextView tvGroupNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupNameTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_step;
      TextView tvTotalStep = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalStep == null) {
        break missingId;
      }

      id = R.id.tv_upload_group_tip;
      TextView tvUploadGroupTip = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadGroupTip == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's top-level view is not a
      // ConstraintLayout.
      return new ModuleImActivityCreateGroupInfoBinding((ConstraintLayout) rootView, btnCreateGroup,
          etGroupIntroduce, etGroupName, ivUploadGroupHead, toolBar, tvCurrentStep,
          tvGroupIntroduceTitle, tvGroupNameTitle, tvTitle, tvTotalStep, tvUploadGroupTip);
    }
    // Reached only through a break, so id is never left unset here.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so callers catching a broader layout error must
    // catch it by this type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
