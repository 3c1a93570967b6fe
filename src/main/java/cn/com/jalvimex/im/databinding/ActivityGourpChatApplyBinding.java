/*
 * Gives typed access to the views of the activity_gourp_chat_apply layout: the apply button, the
 * reason input with its label and length text, the avatar, name and introduction texts, the member
 * list and the scroll view. Both inflate methods inflate the layout and hand the root to bind,
 * which looks up each child by id and either builds the binding or throws an exception naming the
 * first absent id. The contentLayout field is not looked up; bind fills it with the root view
 * itself.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;

/**
 * Only the root and the views found by bind are held; a binding exists only once every id lookup
 * has succeeded.
 */
public final class ActivityGourpChatApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button applyGroupButton;

  /**
   * Refers to the same object that getRoot returns, because bind assigns it the cast root instead
   * of searching for a child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText reasonEditText;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final RecyclerView memberList;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView introductionTitle;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView reasonText;

  @NonNull
  public final TextView reasonLengthText;

  /**
   * Private, so the only way to get an instance is through bind or inflate.
   */
  private ActivityGourpChatApplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button applyGroupButton, @NonNull ConstraintLayout contentLayout,
      @NonNull EditText reasonEditText, @NonNull ImageView avatarImage,
      @NonNull RecyclerView memberList, @NonNull ScrollView scrollView,
      @NonNull TextView introductionText, @NonNull TextView introductionTitle,
      @NonNull TextView nameText, @NonNull TextView reasonText, @NonNull TextView reasonLengthText) {
    this.rootView = rootView;
    this.applyGroupButton = applyGroupButton;
    this.contentLayout = contentLayout;
    this.reasonEditText = reasonEditText;
    this.avatarImage = avatarImage;
    this.memberList = memberList;
    this.scrollView = scrollView;
    this.introductionText = introductionText;
    this.introductionTitle = introductionTitle;
    this.nameText = nameText;
    this.reasonText = reasonText;
    this.reasonLengthText = reasonLengthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGourpChatApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is left detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGourpChatApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here even when attachToParent is true, so the inflater only uses the parent
    // for layout params and the single addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_gourp_chat_apply, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGourpChatApplyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // The ids are checked in this order and the block is left at the first null, so the reported
    // id is the earliest missing one; for example, a layout lacking both the avatar and the name
    // view reports the avatar id.
    missingId: {
      id = R.id.module_im_btn_apply_group;
      Button applyGroupButton = rootView.findViewById(id);
      if (applyGroupButton == null) {
        break missingId;
      }

      // No findViewById and no null check: the root is cast directly, so a root that is not a
      // ConstraintLayout throws a ClassCastException here, before the remaining lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.module_im_et_apply_group_reason;
      EditText reasonEditText = rootView.findViewById(id);
      if (reasonEditText == null) {
        break missingId;
      }

      id = R.id.module_im_iv_apply_group_avatar;
      ImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.module_im_rv_apply_group_member;
      RecyclerView memberList = rootView.findViewById(id);
      if (memberList == null) {
        break missingId;
      }

      id = R.id.module_im_sv_apply_group;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_group_introduction;
      TextView introductionText = rootView.findViewById(id);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_group_introduction_title;
      TextView introductionTitle = rootView.findViewById(id);
      if (introductionTitle == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_group_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_group_reason;
      TextView reasonText = rootView.findViewById(id);
      if (reasonText == null) {
        break missingId;
      }

      id = R.id.module_im_tv_apply_group_reason_length;
      TextView reasonLengthText = rootView.findViewById(id);
      if (reasonLengthText == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned a view.
      return new ActivityGourpChatApplyBinding((ConstraintLayout) rootView, applyGroupButton,
          contentLayout, reasonEditText, avatarImage, memberList, scrollView, introductionText,
          introductionTitle, nameText, reasonText, reasonLengthText);
    }
    // The id still holds the failed lookup, so its resource name identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
