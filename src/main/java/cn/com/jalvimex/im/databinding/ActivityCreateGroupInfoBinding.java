/*
 * Binds the activity_create_group_info layout to ten required children under a ConstraintLayout
 * root: two EditText inputs, one ImageView, and seven TextViews covering the create action, the
 * titles, the step counters and an upload tip. inflate creates the tree, attaches it only when
 * asked, and calls bind. bind resolves each child in turn and either returns a complete binding or
 * throws a NullPointerException naming the first absent id. The fields are public and final, so
 * callers read the views directly but cannot replace them.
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

import cn.com.jalvimex.im.R;

public final class ActivityCreateGroupInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under btn_create_group but typed TextView, so the view in the layout must be a TextView
   * or a subclass of it, or the lookup throws ClassCastException.
   */
  @NonNull
  public final TextView createGroupButton;

  /**
   * Only the view reference is stored. The typed text lives in the EditText, so reading the input
   * means calling getText() on this field at the moment it is needed.
   */
  @NonNull
  public final EditText groupIntroduceInput;

  @NonNull
  public final EditText groupNameInput;

  @NonNull
  public final ImageView uploadGroupHeadIcon;

  @NonNull
  public final TextView currentStepText;

  @NonNull
  public final TextView groupIntroduceTitleText;

  @NonNull
  public final TextView groupNameTitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView totalStepText;

  @NonNull
  public final TextView uploadGroupTipText;

  private ActivityCreateGroupInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView createGroupButton, @NonNull EditText groupIntroduceInput,
      @NonNull EditText groupNameInput, @NonNull ImageView uploadGroupHeadIcon,
      @NonNull TextView currentStepText, @NonNull TextView groupIntroduceTitleText,
      @NonNull TextView groupNameTitleText, @NonNull TextView titleText,
      @NonNull TextView totalStepText, @NonNull TextView uploadGroupTipText) {
    this.rootView = rootView;
    this.createGroupButton = createGroupButton;
    this.groupIntroduceInput = groupIntroduceInput;
    this.groupNameInput = groupNameInput;
    this.uploadGroupHeadIcon = uploadGroupHeadIcon;
    this.currentStepText = currentStepText;
    this.groupIntroduceTitleText = groupIntroduceTitleText;
    this.groupNameTitleText = groupNameTitleText;
    this.titleText = titleText;
    this.totalStepText = totalStepText;
    this.uploadGroupTipText = uploadGroupTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateGroupInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached and without parent-derived layout params, so the caller must
    // place it, for example as an activity's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create_group_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateGroupInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_create_group;
      TextView createGroupButton = rootView.findViewById(id);
      if (createGroupButton == null) {
        break missingId;
      }

      id = R.id.et_group_introduce;
      EditText groupIntroduceInput = rootView.findViewById(id);
      if (groupIntroduceInput == null) {
        break missingId;
      }

      id = R.id.et_group_name;
      EditText groupNameInput = rootView.findViewById(id);
      if (groupNameInput == null) {
        break missingId;
      }

      id = R.id.iv_upload_group_head;
      ImageView uploadGroupHeadIcon = rootView.findViewById(id);
      if (uploadGroupHeadIcon == null) {
        break missingId;
      }

      id = R.id.tv_current_step;
      TextView currentStepText = rootView.findViewById(id);
      if (currentStepText == null) {
        break missingId;
      }

      id = R.id.tv_group_introduce_title;
      TextView groupIntroduceTitleText = rootView.findViewById(id);
      if (groupIntroduceTitleText == null) {
        break missingId;
      }

      id = R.id.tv_group_name_title;
      TextView groupNameTitleText = rootView.findViewById(id);
      if (groupNameTitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_total_step;
      TextView totalStepText = rootView.findViewById(id);
      if (totalStepText == null) {
        break missingId;
      }

      id = R.id.tv_upload_group_tip;
      TextView uploadGroupTipText = rootView.findViewById(id);
      if (uploadGroupTipText == null) {
        break missingId;
      }

      // Seven TextView arguments and two EditText arguments are passed, and EditText extends
      // TextView, so swapping any two of them still compiles. This order must track the
      // constructor's parameter list exactly.
      return new ActivityCreateGroupInfoBinding((ConstraintLayout) rootView, createGroupButton,
          groupIntroduceInput, groupNameInput, uploadGroupHeadIcon, currentStepText,
          groupIntroduceTitleText, groupNameTitleText, titleText, totalStepText, uploadGroupTipText);
    }
    // For example, if only tv_group_name_title is absent, the first six lookups succeed and the
    // seventh breaks out with id still set to it, so the message ends with that resource name.
    // tv_title and the lookups after it are never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
