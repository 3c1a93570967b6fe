/*
 * Holds direct references to the twenty child views of the group_info_layout layout and to its
 * LinearLayout root, so callers can use them without repeated lookups. Each inflate overload
 * builds the view tree from R.layout.group_info_layout and hands it to bind. bind finds each child
 * by ID in a fixed order and only then calls the private constructor. If any lookup returns null,
 * bind stops there and throws a NullPointerException naming that ID, so a returned binding never
 * has a null field. All fields are final and set only in the constructor, and the instance keeps
 * no other state.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicore.component.LineControllerView;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;

public final class GroupInfoLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; it is the same view that bind searched, so every child
   * field below is a descendant of it or the view itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LineControllerView chatToTopSwitch;

  @NonNull
  public final TextView groupAccountTag;

  @NonNull
  public final TextView groupChangeOwnerButton;

  @NonNull
  public final TextView groupClearMsgButton;

  @NonNull
  public final RelativeLayout groupDetailArea;

  @NonNull
  public final ImageView groupDetailArrow;

  @NonNull
  public final TextView groupDissolveButton;

  @NonNull
  public final ImageView groupIcon;

  @NonNull
  public final TitleBarLayout groupInfoTitleBar;

  @NonNull
  public final TextView groupIntroduce;

  @NonNull
  public final LineControllerView groupManage;

  @NonNull
  public final LineControllerView groupMemberBar;

  @NonNull
  public final GridView groupMembers;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final LinearLayout groupNotice;

  @NonNull
  public final TextView groupNoticeText;

  @NonNull
  public final LineControllerView groupTypeBar;

  @NonNull
  public final LineControllerView joinTypeBar;

  @NonNull
  public final LineControllerView msgRevOption;

  @NonNull
  public final LinearLayout viewMoreGroupMembers;

  /**
   * Private, so an instance can only come from bind, directly or through inflate, which has
   * already checked every argument for null before this runs.
   */
  private GroupInfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LineControllerView chatToTopSwitch, @NonNull TextView groupAccountTag,
      @NonNull TextView groupChangeOwnerButton, @NonNull TextView groupClearMsgButton,
      @NonNull RelativeLayout groupDetailArea, @NonNull ImageView groupDetailArrow,
      @NonNull TextView groupDissolveButton, @NonNull ImageView groupIcon,
      @NonNull TitleBarLayout groupInfoTitleBar, @NonNull TextView groupIntroduce,
      @NonNull LineControllerView groupManage, @NonNull LineControllerView groupMemberBar,
      @NonNull GridView groupMembers, @NonNull TextView groupName,
      @NonNull LinearLayout groupNotice, @NonNull TextView groupNoticeText,
      @NonNull LineControllerView groupTypeBar, @NonNull LineControllerView joinTypeBar,
      @NonNull LineControllerView msgRevOption, @NonNull LinearLayout viewMoreGroupMembers) {
    this.rootView = rootView;
    this.chatToTopSwitch = chatToTopSwitch;
    this.groupAccountTag = groupAccountTag;
    this.groupChangeOwnerButton = groupChangeOwnerButton;
    this.groupClearMsgButton = groupClearMsgButton;
    this.groupDetailArea = groupDetailArea;
    this.groupDetailArrow = groupDetailArrow;
    this.groupDissolveButton = groupDissolveButton;
    this.groupIcon = groupIcon;
    this.groupInfoTitleBar = groupInfoTitleBar;
    this.groupIntroduce = groupIntroduce;
    this.groupManage = groupManage;
    this.groupMemberBar = groupMemberBar;
    this.groupMembers = groupMembers;
    this.groupName = groupName;
    this.groupNotice = groupNotice;
    this.groupNoticeText = groupNoticeText;
    this.groupTypeBar = groupTypeBar;
    this.joinTypeBar = joinTypeBar;
    this.msgRevOption = msgRevOption;
    this.viewMoreGroupMembers = viewMoreGroupMembers;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the caller must add the returned
   * root to a view hierarchy itself.
   */
  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to LayoutInflater only so the root's LayoutParams are built for that
   * parent type. Attaching there is always false, so inflate returns the layout root rather than
   * the parent, and attachment is done separately below. When attachToParent is true, parent must
   * be non-null because addView is called on it.
   */
  @NonNull
  public static GroupInfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.group_info_layout, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView and stops at the first one that is missing. The
   * labeled block lets every failed check jump straight past the constructor call to the throw at
   * the end, while id still holds the ID that failed. rootView must be a LinearLayout, and that
   * cast is only tried after all twenty lookups succeed.
   */
  @NonNull
  public static GroupInfoLayoutBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing view is reported. For example, if
      // both group_icon and group_name are absent, only group_icon appears in the exception.
      id = R.id.chat_to_top_switch;
      LineControllerView chatToTopSwitch = rootView.findViewById(id);
      if (chatToTopSwitch == null) {
        break missingId;
      }

      id = R.id.group_account_tag;
      TextView groupAccountTag = rootView.findViewById(id);
      if (groupAccountTag == null) {
        break missingId;
      }

      id = R.id.group_change_owner_button;
      TextView groupChangeOwnerButton = rootView.findViewById(id);
      if (groupChangeOwnerButton == null) {
        break missingId;
      }

      id = R.id.group_clear_msg_button;
      TextView groupClearMsgButton = rootView.findViewById(id);
      if (groupClearMsgButton == null) {
        break missingId;
      }

      id = R.id.group_detail_area;
      RelativeLayout groupDetailArea = rootView.findViewById(id);
      if (groupDetailArea == null) {
        break missingId;
      }

      id = R.id.group_detail_arrow;
      ImageView groupDetailArrow = rootView.findViewById(id);
      if (groupDetailArrow == null) {
        break missingId;
      }

      id = R.id.group_dissolve_button;
      TextView groupDissolveButton = rootView.findViewById(id);
      if (groupDissolveButton == null) {
        break missingId;
      }

      id = R.id.group_icon;
      ImageView groupIcon = rootView.findViewById(id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_info_title_bar;
      TitleBarLayout groupInfoTitleBar = rootView.findViewById(id);
      if (groupInfoTitleBar == null) {
        break missingId;
      }

      id = R.id.group_introduce;
      TextView groupIntroduce = rootView.findViewById(id);
      if (groupIntroduce == null) {
        break missingId;
      }

      id = R.id.group_manage;
      LineControllerView groupManage = rootView.findViewById(id);
      if (groupManage == null) {
        break missingId;
      }

      id = R.id.group_member_bar;
      LineControllerView groupMemberBar = rootView.findViewById(id);
      if (groupMemberBar == null) {
        break missingId;
      }

      id = R.id.group_members;
      GridView groupMembers = rootView.findViewById(id);
      if (groupMembers == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = rootView.findViewById(id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.group_notice;
      LinearLayout groupNotice = rootView.findViewById(id);
      if (groupNotice == null) {
        break missingId;
      }

      id = R.id.group_notice_text;
      TextView groupNoticeText = rootView.findViewById(id);
      if (groupNoticeText == null) {
        break missingId;
      }

      id = R.id.group_type_bar;
      LineControllerView groupTypeBar = rootView.findViewById(id);
      if (groupTypeBar == null) {
        break missingId;
      }

      id = R.id.join_type_bar;
      LineControllerView joinTypeBar = rootView.findViewById(id);
      if (joinTypeBar == null) {
        break missingId;
      }

      id = R.id.msg_rev_option;
      LineControllerView msgRevOption = rootView.findViewById(id);
      if (msgRevOption == null) {
        break missingId;
      }

      id = R.id.view_more_group_members;
      LinearLayout viewMoreGroupMembers = rootView.findViewById(id);
      if (viewMoreGroupMembers == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null. A root of any type other than
      // LinearLayout fails this cast with ClassCastException rather than the missing-view
      // exception.
      return new GroupInfoLayoutBinding((LinearLayout) rootView, chatToTopSwitch, groupAccountTag,
          groupChangeOwnerButton, groupClearMsgButton, groupDetailArea, groupDetailArrow,
          groupDissolveButton, groupIcon, groupInfoTitleBar, groupIntroduce, groupManage,
          groupMemberBar, groupMembers, groupName, groupNotice, groupNoticeText, groupTypeBar,
          joinTypeBar, msgRevOption, viewMoreGroupMembers);
    }
    // Turns the failing numeric ID into its full resource name for the message. For example, if
    // group_icon was absent, id equals R.id.group_icon and the message ends with a name of the
    // form package:id/group_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
