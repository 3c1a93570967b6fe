/*
 * Holds typed references to every view of the group information layout so callers can reach each
 * one without looking up IDs again. inflate adds the layout's views to a parent supplied by the
 * caller and then passes that parent to bind. bind can also be called directly on a view tree that
 * is already built. bind looks up 46 child views by resource ID in a fixed order and, only when
 * all are found, passes them with the root to the private constructor, which stores them in final
 * fields. Nothing changes after construction, so one instance always reflects the views present
 * when bind ran.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.im.R;

import com.tencent.qcloud.tuigroup.ui.view.GroupAvatarView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;

/**
 * Each instance is tied to one view tree: its fields point into the tree under rootView, and
 * binding the same tree twice yields two objects that refer to the same views.
 */
public final class ModuleImLayoutGroupInfoBinding implements ViewBinding {
  /**
   * Root given to bind. When the binding comes from inflate this is the caller's own parent, not a
   * newly created child, so getRoot hands that parent back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout clGroupInfo;

  @NonNull
  public final ConstraintLayout clGroupManage;

  @NonNull
  public final ConstraintLayout clGroupMember;

  @NonNull
  public final ConstraintLayout clGroupMessage;

  @NonNull
  public final ConstraintLayout clGroupOption;

  @NonNull
  public final CardView cvAvatar;

  @NonNull
  public final GroupAvatarView groupIcon;

  @NonNull
  public final TextView groupIntroduce;

  @NonNull
  public final ImageView groupIntroductionArrow;

  /**
   * A ConstraintLayout Group is a helper view that applies its visibility and elevation to the
   * views it references, so changing this one field shows or hides a whole set of views at once.
   */
  @NonNull
  public final Group groupManageGroup;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final ImageView ivGroupName;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  /**
   * Typed as plain View, so callers can change visibility or layout params directly but need a
   * cast for any subclass method.
   */
  @NonNull
  public final View moduleImGroupCardDivider;

  /**
   * Another Group helper: setting its visibility affects every view it references in the layout,
   * not just itself.
   */
  @NonNull
  public final Group moduleImGroupDisturb;

  @NonNull
  public final View moduleImGroupDisturbDivider;

  @NonNull
  public final View moduleImGroupManageDivider;

  @NonNull
  public final View moduleImGroupNicknameDivider;

  @NonNull
  public final View moduleImGroupNoticeDivider;

  @NonNull
  public final View moduleImGroupShareDivider;

  @NonNull
  public final ImageView moduleImIvClearMessageArrow;

  @NonNull
  public final ImageView moduleImIvGroupCard;

  @NonNull
  public final ImageView moduleImIvGroupCardArrow;

  @NonNull
  public final ImageView moduleImIvGroupManageArrow;

  @NonNull
  public final ImageView moduleImIvGroupMemberArrow;

  @NonNull
  public final ImageView moduleImIvGroupMessageArrow;

  @NonNull
  public final ImageView moduleImIvGroupNicknameArrow;

  @NonNull
  public final ImageView moduleImIvGroupNoticeArrow;

  @NonNull
  public final ImageView moduleImIvGroupShareArrow;

  /**
   * This field only holds the view; nothing here sets an adapter or layout manager, and a
   * RecyclerView shows no items until both are supplied elsewhere.
   */
  @NonNull
  public final RecyclerView moduleImRvGroupMember;

  @NonNull
  public final SwitchView moduleImSwitch;

  @NonNull
  public final TextView moduleImTvClearMessage;

  @NonNull
  public final TextView moduleImTvGroupCard;

  @NonNull
  public final TextView moduleImTvGroupChangeOwner;

  @NonNull
  public final TextView moduleImTvGroupDissolve;

  @NonNull
  public final TextView moduleImTvGroupDisturb;

  @NonNull
  public final TextView moduleImTvGroupManage;

  @NonNull
  public final TextView moduleImTvGroupMember;

  @NonNull
  public final TextView moduleImTvGroupMemberCount;

  @NonNull
  public final TextView moduleImTvGroupMessage;

  @NonNull
  public final TextView moduleImTvGroupNickname;

  @NonNull
  public final TextView moduleImTvGroupNoticeText;

  @NonNull
  public final TextView moduleImTvGroupNoticeTitle;

  @NonNull
  public final TextView moduleImTvGroupShare;

  @NonNull
  public final TextView moduleImTvNickname;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Private, so only bind creates instances, and bind has already null-checked every argument. The
   * parameter order must match the argument list in bind's return statement exactly. Many
   * parameters share a type, so swapping two would still compile but attach fields to the wrong
   * views.
   */
  private ModuleImLayoutGroupInfoBinding(@NonNull View rootView,
      @NonNull ConstraintLayout clGroupInfo, @NonNull ConstraintLayout clGroupManage,
      @NonNull ConstraintLayout clGroupMember, @NonNull ConstraintLayout clGroupMessage,
      @NonNull ConstraintLayout clGroupOption, @NonNull CardView cvAvatar,
      @NonNull GroupAvatarView groupIcon, @NonNull TextView groupIntroduce,
      @NonNull ImageView groupIntroductionArrow, @NonNull Group groupManageGroup,
      @NonNull TextView groupName, @NonNull ImageView ivGroupName,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull View moduleImGroupCardDivider,
      @NonNull Group moduleImGroupDisturb, @NonNull View moduleImGroupDisturbDivider,
      @NonNull View moduleImGroupManageDivider, @NonNull View moduleImGroupNicknameDivider,
      @NonNull View moduleImGroupNoticeDivider, @NonNull View moduleImGroupShareDivider,
      @NonNull ImageView moduleImIvClearMessageArrow, @NonNull ImageView moduleImIvGroupCard,
      @NonNull ImageView moduleImIvGroupCardArrow, @NonNull ImageView moduleImIvGroupManageArrow,
      @NonNull ImageView moduleImIvGroupMemberArrow,
      @NonNull ImageView moduleImIvGroupMessageArrow,
      @NonNull ImageView moduleImIvGroupNicknameArrow,
      @NonNull ImageView moduleImIvGroupNoticeArrow, @NonNull ImageView moduleImIvGroupShareArrow,
      @NonNull RecyclerView moduleImRvGroupMember, @NonNull SwitchView moduleImSwitch,
      @NonNull TextView moduleImTvClearMessage, @NonNull TextView moduleImTvGroupCard,
      @NonNull TextView moduleImTvGroupChangeOwner, @NonNull TextView moduleImTvGroupDissolve,
      @NonNull TextView moduleImTvGroupDisturb, @NonNull TextView moduleImTvGroupManage,
      @NonNull TextView moduleImTvGroupMember, @NonNull TextView moduleImTvGroupMemberCount,
      @NonNull TextView moduleImTvGroupMessage, @NonNull TextView moduleImTvGroupNickname,
      @NonNull TextView moduleImTvGroupNoticeText, @NonNull TextView moduleImTvGroupNoticeTitle,
      @NonNull TextView moduleImTvGroupShare, @NonNull TextView moduleImTvNickname,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.clGroupInfo = clGroupInfo;
    this.clGroupManage = clGroupManage;
    this.clGroupMember = clGroupMember;
    this.clGroupMessage = clGroupMessage;
    this.clGroupOption = clGroupOption;
    this.cvAvatar = cvAvatar;
    this.groupIcon = groupIcon;
    this.groupIntroduce = groupIntroduce;
    this.groupIntroductionArrow = groupIntroductionArrow;
    this.groupManageGroup = groupManageGroup;
    this.groupName = groupName;
    this.ivGroupName = ivGroupName;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleImGroupCardDivider = moduleImGroupCardDivider;
    this.moduleImGroupDisturb = moduleImGroupDisturb;
    this.moduleImGroupDisturbDivider = moduleImGroupDisturbDivider;
    this.moduleImGroupManageDivider = moduleImGroupManageDivider;
    this.moduleImGroupNicknameDivider = moduleImGroupNicknameDivider;
    this.moduleImGroupNoticeDivider = moduleImGroupNoticeDivider;
    this.moduleImGroupShareDivider = moduleImGroupShareDivider;
    this.moduleImIvClearMessageArrow = moduleImIvClearMessageArrow;
    this.moduleImIvGroupCard = moduleImIvGroupCard;
    this.moduleImIvGroupCardArrow = moduleImIvGroupCardArrow;
    this.moduleImIvGroupManageArrow = moduleImIvGroupManageArrow;
    this.moduleImIvGroupMemberArrow = moduleImIvGroupMemberArrow;
    this.moduleImIvGroupMessageArrow = moduleImIvGroupMessageArrow;
    this.moduleImIvGroupNicknameArrow = moduleImIvGroupNicknameArrow;
    this.moduleImIvGroupNoticeArrow = moduleImIvGroupNoticeArrow;
    this.moduleImIvGroupShareArrow = moduleImIvGroupShareArrow;
    this.moduleImRvGroupMember = moduleImRvGroupMember;
    this.moduleImSwitch = moduleImSwitch;
    this.moduleImTvClearMessage = moduleImTvClearMessage;
    this.moduleImTvGroupCard = moduleImTvGroupCard;
    this.moduleImTvGroupChangeOwner = moduleImTvGroupChangeOwner;
    this.moduleImTvGroupDissolve = moduleImTvGroupDissolve;
    this.moduleImTvGroupDisturb = moduleImTvGroupDisturb;
    this.moduleImTvGroupManage = moduleImTvGroupManage;
    this.moduleImTvGroupMember = moduleImTvGroupMember;
    this.moduleImTvGroupMemberCount = moduleImTvGroupMemberCount;
    this.moduleImTvGroupMessage = moduleImTvGroupMessage;
    this.moduleImTvGroupNickname = moduleImTvGroupNickname;
    this.moduleImTvGroupNoticeText = moduleImTvGroupNoticeText;
    this.moduleImTvGroupNoticeTitle = moduleImTvGroupNoticeTitle;
    this.moduleImTvGroupShare = moduleImTvGroupShare;
    this.moduleImTvNickname = moduleImTvNickname;
    this.toolBar = toolBar;
  }

  /**
   * Satisfies ViewBinding by returning the stored root unchanged. After inflate that root is the
   * caller's container, so moving or removing it affects everything else that container holds.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout straight into parent and builds the binding against parent. This overload
   * has no attach flag: the two-argument LayoutInflater.inflate always attaches the new views to a
   * non-null parent.
   */
  @NonNull
  public static ModuleImLayoutGroupInfoBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check turns a null parent into a
    // NullPointerException with the message "parent" before any inflation work is done.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The return value is ignored. When a parent is given, inflate returns that same parent, which
    // is the object passed to bind on the next line anyway.
    inflater.inflate(R.layout.module_im_layout_group_info, parent);
    // Lookups run over the whole parent, including children it held before this call. If any of
    // those share an ID with this layout, the search may find the earlier view instead of the one
    // just added.
    return bind(parent);
  }

  /**
   * Builds a binding over an existing tree whose descendants carry this layout's IDs. It returns
   * normally only when every lookup succeeds; otherwise it throws instead of returning a partly
   * filled binding.
   */
  @NonNull
  public static ModuleImLayoutGroupInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the lookup
    // and its resource name is reported.
    int id;
    // The labeled block lets every failed check jump past the final return with a single break. id
    // is assigned before each lookup, so after a break it still holds the ID that failed. A new
    // view added here must follow the same pattern, or the error would name the previous view
    // instead.
    missingId: {
      id = R.id.cl_group_info;
      ConstraintLayout clGroupInfo = ViewBindings.findChildViewById(rootView, id);
      // Example: if the tree lacked cl_group_info, this first check breaks at once, id still
      // equals R.id.cl_group_info, and none of the later lookups run.
      if (clGroupInfo == null) {
        break missingId;
      }

      id = R.id.cl_group_manage;
      ConstraintLayout clGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (clGroupManage == null) {
        break missingId;
      }

      id = R.id.cl_group_member;
      ConstraintLayout clGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (clGroupMember == null) {
        break missingId;
      }

      id = R.id.cl_group_message;
      ConstraintLayout clGroupMessage = ViewBindings.findChildViewById(rootView, id);
      if (clGroupMessage == null) {
        break missingId;
      }

      id = R.id.cl_group_option;
      ConstraintLayout clGroupOption = ViewBindings.findChildViewById(rootView, id);
      if (clGroupOption == null) {
        break missingId;
      }

      id = R.id.cv_avatar;
      CardView cvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (cvAvatar == null) {
        break missingId;
      }

      id = R.id.group_icon;
      GroupAvatarView groupIcon = ViewBindings.findChildViewById(rootView, id);
      if (groupIcon == null) {
        break missingId;
      }

      id = R.id.group_introduce;
      TextView groupIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (groupIntroduce == null) {
        break missingId;
      }

      id = R.id.group_introduction_arrow;
      ImageView groupIntroductionArrow = ViewBindings.findChildViewById(rootView, id);
      if (groupIntroductionArrow == null) {
        break missingId;
      }

      // A Group is itself a View, so the same child search finds it. The lookup only checks that
      // the helper exists, not which views it references.
      id = R.id.group_manage_group;
      Group groupManageGroup = ViewBindings.findChildViewById(rootView, id);
      if (groupManageGroup == null) {
        break missingId;
      }

      id = R.id.group_name;
      TextView groupName = ViewBindings.findChildViewById(rootView, id);
      if (groupName == null) {
        break missingId;
      }

      id = R.id.iv_group_name;
      ImageView ivGroupName = ViewBindings.findChildViewById(rootView, id);
      if (ivGroupName == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_im_group_card_divider;
      View moduleImGroupCardDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleImGroupCardDivider == null) {
        break missingId;
      }

      // The second Group is checked the same way; a layout that keeps its referenced views but
      // drops the helper still fails here.
      id = R.id.module_im_group_disturb;
      Group moduleImGroupDisturb = ViewBindings.findChildViewById(rootView, id);
      if (moduleImGroupDisturb == null) {
        break missingId;
      }

      id = R.id.module_im_group_disturb_divider;
      View moduleImGroupDisturbDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleImGroupDisturbDivider == null) {
        break missingId;
      }

      id = R.id.module_im_group_manage_divider;
      View moduleImGroupManageDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleImGroupManageDivider == null) {
        break missingId;
      }

      id = R.id.module_im_group_nickname_divider;
      View moduleImGroupNicknameDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleImGroupNicknameDivider == null) {
        break missingId;
      }

      id = R.id.module_im_group_notice_divider;
      View moduleImGroupNoticeDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleImGroupNoticeDivider == null) {
        break missingId;
      }

      id = R.id.module_im_group_share_divider;
      View moduleImGroupShareDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleImGroupShareDivider == null) {
        break missingId;
      }

      id = R.id.module_im_iv_clear_message_arrow;
      ImageView moduleImIvClearMessageArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvClearMessageArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_group_card;
      ImageView moduleImIvGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvGroupCard == null) {
        break missingId;
      }

      id = R.id.module_im_iv_group_card_arrow;
      ImageView moduleImIvGroupCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvGroupCardArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_group_manage_arrow;
      ImageView moduleImIvGroupManageArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvGroupManageArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_group_member_arrow;
      ImageView moduleImIvGroupMemberArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvGroupMemberArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_group_message_arrow;
      ImageView moduleImIvGroupMessageArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvGroupMessageArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_group_nickname_arrow;
      ImageView moduleImIvGroupNicknameArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvGroupNicknameArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_group_notice_arrow;
      ImageView moduleImIvGroupNoticeArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvGroupNoticeArrow == null) {
        break missingId;
      }

      id = R.id.module_im_iv_group_share_arrow;
      ImageView moduleImIvGroupShareArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleImIvGroupShareArrow == null) {
        break missingId;
      }

      // The list is found like any other view. Its item views are created later by whatever
      // adapter is attached, so their IDs are not part of this search.
      id = R.id.module_im_rv_group_member;
      RecyclerView moduleImRvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (moduleImRvGroupMember == null) {
        break missingId;
      }

      id = R.id.module_im_switch;
      SwitchView moduleImSwitch = ViewBindings.findChildViewById(rootView, id);
      if (moduleImSwitch == null) {
        break missingId;
      }

      id = R.id.module_im_tv_clear_message;
      TextView moduleImTvClearMessage = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvClearMessage == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_card;
      TextView moduleImTvGroupCard = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupCard == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_change_owner;
      TextView moduleImTvGroupChangeOwner = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupChangeOwner == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_dissolve;
      TextView moduleImTvGroupDissolve = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupDissolve == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_disturb;
      TextView moduleImTvGroupDisturb = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupDisturb == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_manage;
      TextView moduleImTvGroupManage = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupManage == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_member;
      TextView moduleImTvGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupMember == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_member_count;
      TextView moduleImTvGroupMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupMemberCount == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_message;
      TextView moduleImTvGroupMessage = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupMessage == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_nickname;
      TextView moduleImTvGroupNickname = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupNickname == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_notice_text;
      TextView moduleImTvGroupNoticeText = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupNoticeText == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_notice_title;
      TextView moduleImTvGroupNoticeTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupNoticeTitle == null) {
        break missingId;
      }

      id = R.id.module_im_tv_group_share;
      TextView moduleImTvGroupShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvGroupShare == null) {
        break missingId;
      }

      id = R.id.module_im_tv_nickname;
      TextView moduleImTvNickname = ViewBindings.findChildViewById(rootView, id);
      if (moduleImTvNickname == null) {
        break missingId;
      }

      // Last required lookup. Reaching the next statement means all 46 lookups returned non-null
      // views.
      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // This is the only place instances are created. The fields are final, so the binding never
      // picks up views added to the tree after this point.
      return new ModuleImLayoutGroupInfoBinding(rootView, clGroupInfo, clGroupManage, clGroupMember,
          clGroupMessage, clGroupOption, cvAvatar, groupIcon, groupIntroduce, groupIntroductionArrow,
          groupManageGroup, groupName, ivGroupName, loadPlaceholder, moduleImGroupCardDivider,
          moduleImGroupDisturb, moduleImGroupDisturbDivider, moduleImGroupManageDivider,
          moduleImGroupNicknameDivider, moduleImGroupNoticeDivider, moduleImGroupShareDivider,
          moduleImIvClearMessageArrow, moduleImIvGroupCard, moduleImIvGroupCardArrow,
          moduleImIvGroupManageArrow, moduleImIvGroupMemberArrow, moduleImIvGroupMessageArrow,
          moduleImIvGroupNicknameArrow, moduleImIvGroupNoticeArrow, moduleImIvGroupShareArrow,
          moduleImRvGroupMember, moduleImSwitch, moduleImTvClearMessage, moduleImTvGroupCard,
          moduleImTvGroupChangeOwner, moduleImTvGroupDissolve, moduleImTvGroupDisturb,
          moduleImTvGroupManage, moduleImTvGroupMember, moduleImTvGroupMemberCount,
          moduleImTvGroupMessage, moduleImTvGroupNickname, moduleImTvGroupNoticeText,
          moduleImTvGroupNoticeTitle, moduleImTvGroupShare, moduleImTvNickname, toolBar);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // integer into its package, type and entry name: a missing tool_bar is reported by a name
    // ending in id/tool_bar, which is clearer than the raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported with an unchecked NullPointerException. The mismatch therefore
    // surfaces at bind time, rather than leaving a null field to be dereferenced later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
