/*
 * Binds the group_member_apply_adpater layout, exposing two Buttons, a ShadeImageView and two
 * TextViews under a LinearLayout root. The inflate methods inflate the layout and hand the root to
 * bind, which looks up the five children in a fixed order. The first one not found ends the search
 * and raises a NullPointerException naming it. The fields are public and final, so the view
 * references cannot be swapped after binding.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.im.R;

import com.tencent.qcloud.tuiconversation.gatherimage.ShadeImageView;

/**
 * A binding instance holds references to views that already exist; it is created only through
 * bind, because the constructor is private.
 */
public final class GroupMemberApplyAdpaterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button groupApplyAccept;

  @NonNull
  public final ShadeImageView groupApplyMemberIcon;

  @NonNull
  public final TextView groupApplyMemberName;

  @NonNull
  public final TextView groupApplyReason;

  @NonNull
  public final Button groupApplyRefuse;

  private GroupMemberApplyAdpaterBinding(@NonNull LinearLayout rootView,
      @NonNull Button groupApplyAccept, @NonNull ShadeImageView groupApplyMemberIcon,
      @NonNull TextView groupApplyMemberName, @NonNull TextView groupApplyReason,
      @NonNull Button groupApplyRefuse) {
    this.rootView = rootView;
    this.groupApplyAccept = groupApplyAccept;
    this.groupApplyMemberIcon = groupApplyMemberIcon;
    this.groupApplyMemberName = groupApplyMemberName;
    this.groupApplyReason = groupApplyReason;
    this.groupApplyRefuse = groupApplyRefuse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberApplyAdpaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberApplyAdpaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. A true attachToParent adds it through addView
    // instead, so passing a null parent with true throws there.
    View root = inflater.inflate(R.layout.group_member_apply_adpater, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberApplyAdpaterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All five lookups share one labeled block, so any null result leaves the block with id still
    // set to the view that failed.
    missingId: {
      // The lookups run in the order accept, icon, name, reason, refuse, and that order decides
      // which id the error reports when several views are missing.
      id = R.id.group_apply_accept;
      Button groupApplyAccept = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyAccept == null) {
        break missingId;
      }

      id = R.id.group_apply_member_icon;
      ShadeImageView groupApplyMemberIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyMemberIcon == null) {
        break missingId;
      }

      id = R.id.group_apply_member_name;
      TextView groupApplyMemberName = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyMemberName == null) {
        break missingId;
      }

      id = R.id.group_apply_reason;
      TextView groupApplyReason = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyReason == null) {
        break missingId;
      }

      // Example: with every child present except group_apply_refuse, the first four lookups
      // succeed, and the break leaves id as R.id.group_apply_refuse.
      id = R.id.group_apply_refuse;
      Button groupApplyRefuse = ViewBindings.findChildViewById(rootView, id);
      if (groupApplyRefuse == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all five children are found; a root of another
      // type throws ClassCastException here.
      return new GroupMemberApplyAdpaterBinding((LinearLayout) rootView, groupApplyAccept,
          groupApplyMemberIcon, groupApplyMemberName, groupApplyReason, groupApplyRefuse);
    }
    // The message joins a fixed prefix with the full resource name, such as
    // package:id/group_apply_refuse.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
