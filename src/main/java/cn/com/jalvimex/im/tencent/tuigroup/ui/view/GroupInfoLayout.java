/*
 * Shows a group chat's profile screen and lets the user edit it. It binds a GroupInfo to the
 * inflated views, sends taps to the presenter, to screens started through TUICore, or to share
 * flows, and writes confirmed edits back into both groupInfo and the views. The presenter must be
 * supplied through setGroupInfoPresenter before loadGroupInfo, the notification switch or any edit
 * runs, since those use it directly. Whole-group data arrives through showGroupInfo/setGroupInfo,
 * and single fields arrive through updateMemberState. Avatar changes chain a file upload and a
 * group update behind one loading dialog. Group cards fetch a template once and cache it in
 * cardTemplate.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.model.UploadFileBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.TextViewSpanClickableMovementMethod;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.ModuleImLayoutGroupInfoBinding;
import cn.com.jalvimex.im.tencent.tuichat.util.TextUtil;
import cn.com.jalvimex.im.tencent.tuicore.component.popupcard.PopupInputCard;
import cn.com.jalvimex.im.tencent.tuigroup.bean.ExcludeGroupMemberBean;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupCardContentBean;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupCardTemplateBean;
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupInfoPresenter;
import cn.com.jalvimex.im.tencent.tuigroup.task.GroupCardTask;
import cn.com.jalvimex.im.tencent.tuigroup.task.IMFileUploadTask;
import cn.com.jalvimex.im.tencent.tuigroup.task.UpdateGroupAvatarTask;
import cn.com.jalvimex.im.tencent.tuigroup.ui.fragment.GroupInfoFragment;
import cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces.IGroupMemberLayout;
import cn.com.jalvimex.im.tencent.tuigroup.ui.interfaces.IGroupMemberListener;
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.ManageGroupActivity;
import cn.torvavel.news.analytics.Analytics;
import zjol.com.cn.news.reporterhelp.activity.ShareMediaLists;

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.component.TitleBarLayout;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;
import com.tencent.qcloud.tuigroup.bean.GroupInfo;
import com.tencent.qcloud.tuigroup.bean.GroupMemberInfo;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * 群资料界面布局
 */
public class GroupInfoLayout extends ConstraintLayout implements IGroupMemberLayout, View.OnClickListener {

    /**
     * View binding inflated into this layout by init; every child view is reached through it.
     */
    public ModuleImLayoutGroupInfoBinding binding;
    /**
     * Receives the grid's action-item taps and the member-list tap; it may be null, and each call
     * checks for that first.
     */
    public IGroupMemberListener memberListener;
    /**
     * Created in init, so it already exists by the time any setter runs; it rebuilds its items
     * from groupInfo on each setDataSource.
     */
    public GroupInfoAdapter adapter;
    /**
     * The group being shown; it stays null until setGroupInfo receives a non-null value.
     * updateMemberState and most handlers write into or read from it directly, so they depend on
     * it being set first.
     */
    public GroupInfo groupInfo;
    /**
     * Does the remote work (load, rename, quit, dismiss, clear, mute); it is dereferenced without
     * null checks.
     */
    public GroupInfoPresenter presenter;
    /**
     * Asked to start the avatar change when a manager taps the icon; the upload itself happens
     * later through uploadGroupAvatar.
     */
    public GroupInfoFragment.OnModifyGroupAvatarListener avatarListener;

    /**
     * Read only by loadGroupInfo; set it through setGroupId before loading.
     */
    public String groupId;
    /**
     * Card template cached after the first successful GroupCardTask; while it is empty,
     * getGroupCardTemplate fetches it again.
     */
    public String cardTemplate;

    /**
     * All three constructors end in init, so a layout built in code is wired the same way as one
     * inflated from XML.
     */
    public GroupInfoLayout(Context context) {
        super(context);
        init(context);
    }

    public GroupInfoLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GroupInfoLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Has no body; the parent object is not kept.
     */
    @Override
    public void setParentLayout(Object parent) {

    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    /**
     * Inflates the binding with this layout as its root. It then styles the card shadows, builds
     * the member grid and points every tappable view at onClick.
     */
    private void init(Context context) {
        binding = ModuleImLayoutGroupInfoBinding.inflate(LayoutInflater.from(context), this);
        // setOutlineSpotShadowColor exists only from API 28 (P), so older devices keep the default
        // shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.clGroupInfo.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.color_p72b34a8));
            binding.cvAvatar.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.color_p1000538b));
            binding.clGroupMember.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.color_p72b34a8));
            binding.clGroupManage.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.color_p72b34a8));
            binding.clGroupMessage.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.color_p72b34a8));
            binding.clGroupOption.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.color_p72b34a8));
            binding.moduleImTvGroupChangeOwner.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.color_p72b34a8));
            binding.moduleImTvGroupDissolve.setOutlineSpotShadowColor(ContextCompat.getColor(getContext(), R.color.color_p72b34a8));
        }
        binding.moduleImTvGroupMember.setOnClickListener(this);

        // Five members per row. canScrollVertically returns false, so the grid never scrolls
        // vertically on its own.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        binding.moduleImRvGroupMember.setLayoutManager(gridLayoutManager);
        adapter = new GroupInfoAdapter();
        adapter.setOnItemClickListener((view, position) -> {
            // Drops taps that ClickTracker reports as too fast, so repeated taps open a screen
            // only once.
            if (ClickTracker.isFastClick()) {
                return;
            }
            GroupMemberInfo groupMemberInfo = adapter.getData(position);
            // negative member types mark the adapter's action items rather than real members
            if (groupMemberInfo.getMemberType() == -100) {
                if (memberListener != null) {
                    memberListener.onGroupUpdated(groupInfo);
                }
            } else if (groupMemberInfo.getMemberType() == -101) {
                if (memberListener != null) {
                    memberListener.onGroupCreated(groupInfo);
                }
            } else {
                // A real member opens the user page route, with the member's account passed as the
                // id query parameter.
                Nav.with(getContext()).to(APIManager.uriBuilder(getContext(), R.string.router_path_native_user_page)
                        .appendQueryParameter("id", groupMemberInfo.getAccount())
                        .build().toString());
            }
        });
        binding.moduleImRvGroupMember.setAdapter(adapter);
        binding.groupName.setOnClickListener(this);
        binding.ivGroupName.setOnClickListener(this);
        binding.groupIcon.setOnClickListener(this);
        binding.groupIntroduce.setOnClickListener(this);
        binding.groupIntroductionArrow.setOnClickListener(this);
        binding.moduleImTvGroupNoticeTitle.setOnClickListener(this);
        binding.moduleImTvGroupNoticeText.setOnClickListener(this);
        binding.moduleImTvGroupManage.setOnClickListener(this);
        binding.moduleImTvGroupShare.setOnClickListener(this);
        binding.moduleImTvGroupCard.setOnClickListener(this);
        binding.moduleImTvGroupNickname.setOnClickListener(this);
        binding.moduleImTvNickname.setOnClickListener(this);
        binding.moduleImIvGroupNicknameArrow.setOnClickListener(this);
        binding.moduleImTvGroupMessage.setOnClickListener(this);
        binding.moduleImTvGroupDissolve.setOnClickListener(this);
        binding.moduleImTvClearMessage.setOnClickListener(this);
        binding.moduleImTvGroupChangeOwner.setOnClickListener(this);
        // Retry shows the loading state again and reloads through onRetryLoad.
        binding.loadPlaceholder.setOnRetryClickListener(this::onRetryLoad);
        // User toggles go to onMessageSwitchChanged; setGroupInfo uses setStateWithoutCallback, so
        // setting the state from data does not reach this listener.
        binding.moduleImSwitch.setOnSwitchStateChangeListener(this::onMessageSwitchChanged);
    }

    /**
     * Returns Unit.INSTANCE so the method fits the Kotlin function type that the retry listener
     * takes.
     */
    public final Unit onRetryLoad() {
        binding.loadPlaceholder.showLoading();
        loadGroupInfo();
        return Unit.INSTANCE;
    }


    public void setOnModifyGroupAvatarListener(GroupInfoFragment.OnModifyGroupAvatarListener avatarListener) {
        this.avatarListener = avatarListener;
    }

    /**
     * 调整接收消息选项
     */
    public final void onMessageSwitchChanged(SwitchView view, boolean isOpened, boolean isResponseOnTouch) {
        // isOpened is passed straight through as the do-not-disturb flag; presenter and groupInfo
        // must both be set.
        presenter.setNotDisturb(groupInfo, isOpened);
    }

    /**
     * Ignores the given list; the grid takes its members from groupInfo through
     * adapter.setDataSource instead.
     */
    @Override
    public void showMembers(String groupId, List<V2TIMGroupMemberInfo> memberList) {

    }

    /**
     * Applies one changed field, picked by the state code. Codes 2 to 5 are compared as literal
     * numbers and the other two through presenter constants; any other code does nothing. A null
     * or empty string is stored as null. For example, state 4 with "" stores a null introduction
     * and shows the empty-introduction tip.
     */
    @Override
    public void updateMemberState(Object value, int state) {
        switch (state) {
            case GroupInfoPresenter.STATE_GROUP_NAME:
                String groupName = value != null && !TextUtils.isEmpty(value.toString()) ? value.toString() : null;
                groupInfo.setGroupName(groupName);
                binding.groupName.setText(groupName);
                break;
            case 2:
                String groupNotice = value != null && !TextUtils.isEmpty(value.toString()) ? value.toString() : null;
                groupInfo.setNotice(groupNotice);
                refreshNotice();
                break;
            case 3:
                // Unboxes value as an Integer; the join type is stored only and no view changes.
                int joinType = (int) value;
                groupInfo.setJoinType(joinType);
                break;
            case 4:
                String introduce = value != null && !TextUtils.isEmpty(value.toString()) ? value.toString() : null;
                groupInfo.setIntroduction(introduce);
                if (TextUtils.isEmpty(introduce)) {
                    binding.groupIntroduce.setText(getContext().getString(R.string.group_introduce_empty_tip));
                } else {
                    binding.groupIntroduce.setText(getContext().getString(R.string.module_im_group_introduction) + "：" + introduce);
                }
                break;
            case 5:
                groupInfo.setFaceUrl(value != null && !TextUtils.isEmpty(value.toString()) ? value.toString() : null);
                // Reloads the icon from the newly stored URL with the default avatar options.
                GlideApp.with(binding.groupIcon)
                        .load(groupInfo.getFaceUrl())
                        .apply(AppGlideOptions.defaultAvatar())
                        .into(binding.groupIcon);
                break;
            case GroupInfoPresenter.STATE_SELF_NAME_CARD:
                // Updates the nickname label, then the login user's entry in the member details.
                // The adapter is rebuilt from groupInfo so the grid shows the new name card, and
                // the loop stops at the first matching account.
                String nickname = value != null && !TextUtils.isEmpty(value.toString()) ? value.toString() : null;
                binding.moduleImTvNickname.setText(nickname);
                List<GroupMemberInfo> groupMemberInfos = groupInfo.getMemberDetails();
                if (groupMemberInfos != null && !groupMemberInfos.isEmpty()) {
                    for (GroupMemberInfo item : groupMemberInfos) {
                        if (TextUtils.equals(item.getAccount(), V2TIMManager.getInstance().getLoginUser())) {
                            item.setNameCard(nickname);
                            if (adapter != null) {
                                adapter.setDataSource(groupInfo);
                            }
                            break;
                        }
                    }
                }
                break;
        }
    }

    /**
     * This layout has no title bar of its own, so it returns null.
     */
    @Override
    public TitleBarLayout getTitleBar() {
        return null;
    }

    /**
     * Errors are not shown here; load failures are reported by loadGroupInfo's callback.
     */
    @Override
    public void showErrorMessage(String message) {

    }

    @Override
    public void showGroupInfo(GroupInfo groupInfo) {
        setGroupInfo(groupInfo);
    }

    /**
     * Single handler for every view registered in init. It does nothing for fast repeat taps or
     * while groupInfo is still null.
     */
    @Override
    public void onClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (groupInfo == null) {
            return;
        }
        if (view == binding.moduleImTvGroupMember) {
            if (memberListener != null) {
                memberListener.onGroupDeleted(groupInfo);
            }
        } else if (view == binding.groupName || view == binding.ivGroupName) {
            // Renaming and changing the icon are both limited to users for whom isCanManagerGroup
            // is true.
            if (!groupInfo.isCanManagerGroup()) {
                return;
            }
            editGroupName();
        } else if (view == binding.groupIcon) {
            if (!groupInfo.isCanManagerGroup()) {
                return;
            }
            if (avatarListener != null) {
                avatarListener.onModifyGroupAvatar();
            }
        } else if (view == binding.groupIntroduce || view == binding.groupIntroductionArrow) {
            // A non-manager may still open the introduction page to read it; only a non-manager
            // with an empty introduction is blocked. The notice branch below follows the same
            // rule.
            if (!groupInfo.isCanManagerGroup() && TextUtils.isEmpty(this.groupInfo.getIntroduction())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("groupInfo", groupInfo);
            TUICore.startActivity("GroupIntroductionActivity", bundle);
        } else if (view == binding.moduleImTvGroupNoticeTitle || view == binding.moduleImTvGroupNoticeText) {
            if (!groupInfo.isCanManagerGroup() && TextUtils.isEmpty(this.groupInfo.getNotice())) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("groupInfo", groupInfo);
            TUICore.startActivity("GroupNotificationActivity", bundle);
        } else if (view == binding.moduleImTvGroupNickname || view == binding.moduleImTvNickname || view == binding.moduleImIvGroupNicknameArrow) {
            editNickname();
        } else if (view == binding.moduleImTvGroupDissolve) {
            // The owner of a group whose type is neither "Work" nor "Private" is offered
            // dismissal. Everyone else, including owners of those two types, is offered quitting,
            // matching the label set in setGroupInfo.
            if (groupInfo.isOwner() && !groupInfo.getGroupType().equals("Work") && !groupInfo.getGroupType().equals("Private")) {
                new ZBDialog.Builder(getContext())
                        .setMessage(getContext().getString(R.string.dismiss_group_tip))
                        .setRightClickListener(this::dismissGroup)
                        .create().show();
            } else {
                new ZBDialog.Builder(getContext())
                        .setMessage(getContext().getString(R.string.quit_group_tip))
                        .setRightClickListener(this::quitGroup)
                        .create().show();
            }
        } else if (view == binding.moduleImTvClearMessage) {
            new ZBDialog.Builder(getContext())
                    .setMessage(getContext().getString(R.string.clear_group_msg_tip))
                    .setRightClickListener(this::clearGroupMessages)
                    .create().show();
        } else if (view == binding.moduleImTvGroupManage) {
            Intent intent = new Intent(getContext(), ManageGroupActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the context is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("group_id", groupInfo.getId());
            getContext().startActivity(intent);
        } else if (view == binding.moduleImTvGroupChangeOwner) {
            // The owner picks exactly one member (limit 1), excluding the owner and the current
            // user. Request code 104 tags the selection result sent back to the starting context.
            Bundle bundle = new Bundle();
            bundle.putSerializable("group_id", groupInfo.getId());
            bundle.putString("title", getContext().getString(R.string.group_transfer_group_owner));
            bundle.putInt("limit", 1);
            ExcludeGroupMemberBean excludeGroupMemberBean = new ExcludeGroupMemberBean();
            excludeGroupMemberBean.setExcludeOwner(true);
            excludeGroupMemberBean.setExcludeMe(true);
            bundle.putSerializable("exclude", excludeGroupMemberBean);
            TUICore.startActivity(getContext(), "StartGroupMemberSelectActivity", bundle, 104);
        } else if (view == binding.moduleImTvGroupShare) {
            shareGroupInvite();
        } else if (view == binding.moduleImTvGroupCard) {
            getGroupCardTemplate();
        } else if (view == binding.moduleImTvGroupMessage) {
            searchChatMessages();
        }
    }

    /**
     * 修改群名称
     */
    public final void updateGroupName(String groupName) {
        // Guards against repeat taps. groupInfo and the label are updated only inside the listener
        // handed to the presenter, so local state changes only when the presenter invokes that
        // listener.
        if (ClickTracker.isFastClick()) {
            return;
        }
        presenter.modifyGroupName(getContext(), groupName, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.modify_group_name_success));
                groupInfo.setGroupName(groupName);
                binding.groupName.setText(groupName);
            }
        });
    }

    /**
     * 修改昵称
     */
    public final void updateNickname(String nickname) {
        // Only forwards to the presenter; this method itself changes no view.
        presenter.modifyMyGroupNickname(getContext(), nickname);
    }

    /**
     * 查询聊天记录
     */
    public final void searchChatMessages() {
        // Opens message search for this group with chatType 2, then reports an analytics event
        // tagged with the group id.
        Bundle bundle = new Bundle();
        bundle.putString("chatId", groupInfo.getId());
        bundle.putInt("chatType", 2);
        TUICore.startActivity(getContext(), "SearchMessageActivity", bundle);

        Analytics.createBuilderWithPageAndTrack("780002").eventName("点击查找聊天记录").ext(new Analytics.AnalyticsExtBuilder().groupId(groupInfo.getId()).build()).build().report();
    }

    /**
     * Prefills the popup from the current label, limits input to 16 characters with a tip, and
     * submits through updateNickname. The cast requires the layout's context to be an Activity.
     * Unlike the group name, no minimum length is set here.
     */
    public final void editNickname() {
        PopupInputCard popupInputCard = new PopupInputCard((Activity) getContext());
        popupInputCard.setContent(binding.moduleImTvNickname.getText().toString());
        popupInputCard.setTitle(getContext().getString(R.string.modify_nick_name_in_group));
        popupInputCard.setMaxLength(getContext(), 16, "群昵称最多可输入16个字");
        popupInputCard.setSingleLine(false);
        popupInputCard.setOnPositive(text -> updateNickname(text));
        popupInputCard.show(binding.moduleImTvNickname, Gravity.BOTTOM);
    }

    /**
     * Same popup as the nickname, but prefilled from groupInfo and with a minimum length of 1, so
     * an empty group name cannot be submitted.
     */
    public final void editGroupName() {
        PopupInputCard popupInputCard = new PopupInputCard((Activity) getContext());
        popupInputCard.setTitle(getContext().getString(R.string.modify_group_name));
        popupInputCard.setContent(groupInfo.getGroupName());
        popupInputCard.setMaxLength(getContext(), 16, "群名称最多可输入16个字");
        popupInputCard.setMinLength(1);
        popupInputCard.setMinLengthTip("群名称不得为空");
        popupInputCard.setSingleLine(false);
        popupInputCard.setOnPositive(text -> updateGroupName(text));
        popupInputCard.show(binding.groupName, Gravity.BOTTOM);
    }

    /**
     * The View parameter only lets this method serve as the dialog's right-button listener. On
     * success the host Activity finishes; on error the returned message is shown.
     */
    public final void dismissGroup(View view) {
        presenter.deleteGroup(new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ((Activity) getContext()).finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ZBToast.showShortTextToast(getContext(), errMsg);
            }
        });
    }

    /**
     * Mirrors dismissGroup but calls presenter.quitGroup: the host Activity finishes on success
     * and a toast shows the error.
     */
    public final void quitGroup(View view) {
        presenter.quitGroup(new IUIKitCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
                ((Activity) getContext()).finish();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ZBToast.showShortTextToast(getContext(), errMsg);
            }
        });
    }

    public final void clearGroupMessages(View view) {
        // Built before the call so the success callback can broadcast the group id to event
        // subscribers.
        Map<String, Object> param = new HashMap<>();
        param.put("groupId", groupInfo.getId());
        // The clear-message event is broadcast only after the presenter call succeeds. A failure
        // shows the returned error message.
        presenter.clearGroupMessage(groupInfo.getId(), new TUICallback() {
            @Override
            public void onSuccess() {
                TUICore.notifyEvent("eventGroup", "eventSubKeyGroupClearMessage", param);
                ZBToast.showShortTextToast(getContext(), "操作成功");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                ZBToast.showShortTextToast(getContext(), errorMessage);
            }
        });
    }

    /**
     * Ignores null and keeps the previous group. Otherwise it stores the group and refreshes every
     * bound view from it. presenter must be set, because getNickname is called on it.
     */
    public void setGroupInfo(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        this.groupInfo = groupInfo;
        binding.groupIcon.setGroupInfo(groupInfo);
        binding.groupName.setText(groupInfo.getGroupName());
        binding.ivGroupName.setVisibility(this.groupInfo.isCanManagerGroup() ? VISIBLE : GONE);
        binding.groupIntroduce.setText(TextUtils.isEmpty(groupInfo.getIntroduction()) ? getResources().getString(R.string.group_introduce_empty_tip)
                : getContext().getString(R.string.module_im_group_introduction) + "：" + groupInfo.getIntroduction());
        // The arrow is shown exactly when a tap on the introduction would open the page, matching
        // the check in onClick; the notice arrow below follows the notice rule.
        binding.groupIntroductionArrow.setVisibility(this.groupInfo.isCanManagerGroup() || !TextUtils.isEmpty(this.groupInfo.getIntroduction()) ? VISIBLE : GONE);
        refreshNotice();
        binding.moduleImIvGroupNoticeArrow.setVisibility(this.groupInfo.isCanManagerGroup() || !TextUtils.isEmpty(this.groupInfo.getNotice()) ? VISIBLE : GONE);
        // Appends a fixed suffix to the count; for example, 35 members produce "35人".
        binding.moduleImTvGroupMemberCount.setText(groupInfo.getMemberCount() + "人");
        adapter.setDataSource(groupInfo);
        binding.moduleImTvNickname.setText(presenter.getNickname());
        // "Meeting" groups hide the do-not-disturb row. Other groups set the switch without firing
        // its listener, so no presenter call is made here.
        if ("Meeting".equals(groupInfo.getGroupType())) {
            binding.moduleImGroupDisturb.setVisibility(GONE);
        } else {
            binding.moduleImGroupDisturb.setVisibility(VISIBLE);
            binding.moduleImSwitch.setStateWithoutCallback(this.groupInfo.getMessageReceiveOption());
        }
        binding.moduleImTvClearMessage.setText(R.string.clear_message);
        if (this.groupInfo.isOwner()) {
            // Uses the same owner and group-type test as onClick, so the label always names the
            // action the dialog will perform.
            binding.moduleImTvGroupDissolve.setText(this.groupInfo.getGroupType().equals("Work") || this.groupInfo.getGroupType().equals("Private") ? R.string.exit_group : R.string.dissolve);
        } else {
            binding.moduleImTvGroupDissolve.setText(R.string.exit_group);
        }
        // The management section appears only for managers, and the transfer-owner entry only for
        // the owner.
        binding.groupManageGroup.setVisibility(this.groupInfo.isCanManagerGroup() ? VISIBLE : GONE);
        binding.moduleImTvGroupChangeOwner.setVisibility(this.groupInfo.isOwner() ? VISIBLE : GONE);
    }


    public void setRouter(IGroupMemberListener router) {
        this.memberListener = router;
    }

    /**
     * Passes the same presenter to the adapter so the grid and this layout share it.
     */
    public void setGroupInfoPresenter(GroupInfoPresenter presenter) {
        this.presenter = presenter;
        if (adapter != null) {
            adapter.setPresenter(presenter);
        }
    }

    /**
     * An empty notice shows the empty tip. Otherwise URLs are linkified and a clickable movement
     * method is set. When linkifyUrls returns null, the plain notice is shown and the movement
     * method is cleared, so an earlier linked notice leaves no click handling behind.
     */
    public final void refreshNotice() {
        if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getNotice())) {
            SpannableString spannableString = TextUtil.linkifyUrls(groupInfo.getNotice());
            if (spannableString != null) {
                binding.moduleImTvGroupNoticeText.setMovementMethod(TextViewSpanClickableMovementMethod.getInstance());
                binding.moduleImTvGroupNoticeText.setText(spannableString);
            } else {
                binding.moduleImTvGroupNoticeText.setMovementMethod(null);
                binding.moduleImTvGroupNoticeText.setText(groupInfo.getNotice());
            }
        } else {
            binding.moduleImTvGroupNoticeText.setMovementMethod(null);
            binding.moduleImTvGroupNoticeText.setText(getResources().getString(R.string.group_notice_empty_tip));
        }
    }

    /**
     * Requires groupId and presenter to be set. Success hides the placeholder; an error shows a
     * toast and the error state, whose retry leads back here through onRetryLoad.
     */
    public void loadGroupInfo() {
        presenter.loadGroupInfo(groupId, new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo groupInfo) {
                super.onSuccess(groupInfo);
                binding.loadPlaceholder.hide();
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ZBToast.showShortTextToast(getContext(), errMsg);
                binding.loadPlaceholder.showError();
            }
        });
    }

    /**
     * Shows a loading dialog, uploads the file, then passes the returned resource id to
     * updateGroupAvatar. The dialog is dismissed here only on failure; on success it stays open
     * until updateGroupAvatar's callback runs. A successful response with no id counts as a
     * failure.
     */
    public void uploadGroupAvatar(String path) {
        LoadingDialogUtils.newInstance().showLoading(ContextUtils.getActivity(getContext()));
        new IMFileUploadTask(new APIExpandCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(@Nullable UploadFileBean binding) {
                if (binding != null && !TextUtils.isEmpty(binding.getId())) {
                    updateGroupAvatar(binding.getId());
                } else {
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.modify_icon_fail));
                }
            }

            @Override
            public void onError(int error, @Nullable String msg) {
                super.onError(error, msg);
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // Error code 11002 swaps the returned message for a fixed local message; other
                // codes show the server message.
                ZBToast.showShortTextToast(getContext(), error == 11002 ? "图片不符合平台规范" : msg);
            }
        }).exe(path, true);
    }

    /**
     * Sets the uploaded resource id as this group's avatar. Both callbacks return early when the
     * layout is no longer alive; otherwise they close the loading dialog opened by
     * uploadGroupAvatar and show the result.
     */
    public void updateGroupAvatar(String resourceId) {
        new UpdateGroupAvatarTask(new APIExpandCallBack<Object>() {
            @Override
            public void onSuccess(@Nullable Object binding) {
                if (!UIExtKt.isViewAlive(GroupInfoLayout.this)) return;
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.modify_icon_suc));
            }

            @Override
            public void onError(int error, @Nullable String msg) {
                super.onError(error, msg);
                if (!UIExtKt.isViewAlive(GroupInfoLayout.this)) return;
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                ZBToast.showShortTextToast(getContext(), error == 11002 ? "图片不符合平台规范" : msg);
            }
        }).exe(groupInfo.getId(), resourceId);
    }

    /**
     * Builds an invite share. Title and description come from the remote resource config when it
     * is present. The image falls back to a fixed default when the group has no face URL. The
     * target is the join-group route with group_id and app_control=1001, and a copy-link entry is
     * added to the share options.
     */
    private void shareGroupInvite() {
        if (groupInfo == null) return;
        String title = null;
        String description = null;
        ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();
        if (resourceBiz != null
                && resourceBiz.common_resource_info != null
                && !TextUtils.isEmpty(resourceBiz.common_resource_info.im_group_invite_share_info))
            title = resourceBiz.common_resource_info.im_group_invite_share_info;
        else {
            // The fallback title embeds the app name from resources; description has no fallback
            // and stays null.
            title = "Hi，一起来" + getContext().getString(R.string.app_name) + "聊天吧";
        }
        if (resourceBiz != null
                && resourceBiz.common_resource_info != null
                && !TextUtils.isEmpty(resourceBiz.common_resource_info.im_group_invite_share_source))
            description = resourceBiz.common_resource_info.im_group_invite_share_source;
        UmengShareBean shareBean = new UmengShareBuilder().setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("群聊详情页"))
                .setImageUrl(!TextUtils.isEmpty(groupInfo.getFaceUrl()) ? groupInfo.getFaceUrl() : "https://app-stc.jalvimex.com.cn/assets/20250903/1756869589378_68b7b3d5192d840001d08d81.png?width=96&height=96")
                .setShowChatGroup(false)
                .setTitle(title)
                .setInnerTitle("“" + UserBiz.get().getAccount().getNick_name() + "”邀请你加入群聊“" + groupInfo.getGroupName() + "”")
                .setContent(description)
                .setTargetUrl(APIManager.uriBuilder(getContext(), R.string.router_path_native_apply_join_group)
                        .appendQueryParameter("group_id", groupInfo.getId())
                        .appendQueryParameter("app_control", "1001")
                        .build().toString())
                .setCustomShareMediaList(ShareMediaLists.listOf(CUSTOM_SHARE_MEDIA.COPY_LINK)).build();
        UmengShareUtils.getInstance().startShare((Activity) getContext(), shareBean);
    }

    /**
     * Reuses the cached template when one exists. Otherwise it fetches the template, caches it and
     * sends the card. A response with an empty template does nothing, and an error shows the
     * message only while the view is alive.
     */
    private void getGroupCardTemplate() {
        if (groupInfo == null) return;
        if (!TextUtils.isEmpty(cardTemplate)) sendGroupCard();
        else
            new GroupCardTask(new APIExpandCallBack<GroupCardTemplateBean>() {
                @Override
                public void onSuccess(@Nullable GroupCardTemplateBean template) {
                    if (!UIExtKt.isViewAlive(GroupInfoLayout.this)) return;
                    if (template != null && !TextUtils.isEmpty(template.getTemplate())) {
                        cardTemplate = template.getTemplate();
                        sendGroupCard();
                    }
                }

                @Override
                public void onError(int error, @Nullable String msg) {
                    if (!UIExtKt.isViewAlive(GroupInfoLayout.this)) return;
                    ZBToast.showShortTextToast(getContext(), msg);
                }
            }).exe();
    }

    /**
     * Requires cardTemplate and groupInfo. It builds one type-1 card holding the template, plus
     * JSON group content with avatar, name, member count and join URL.
     */
    public final void sendGroupCard() {
        List<CardListBean> cardListBeans = new ArrayList<>();
        CardListBean templateCard = new CardListBean();
        templateCard.setType(1);
        templateCard.setContent(cardTemplate);
        cardListBeans.add(templateCard);

        GroupCardContentBean groupCardContentBean = new GroupCardContentBean();
        groupCardContentBean.setGroupAvatar(!TextUtils.isEmpty(groupInfo.getFaceUrl()) ? groupInfo.getFaceUrl() : "https://app-stc.jalvimex.com.cn/assets/20250903/1756869589378_68b7b3d5192d840001d08d81.png?width=96&height=96");
        groupCardContentBean.setGroupName(groupInfo.getGroupName());
        groupCardContentBean.setGroupMemberCount(groupInfo.getMemberCount());
        // The same expiry value is stored in the card content and appended as expired_time to its
        // join link, so both carry one timestamp.
        long expired_time = DateUtils.getDayStartMillis(7);
        groupCardContentBean.setExpired_time(expired_time);
        groupCardContentBean.setUrl(APIManager.uriBuilder(getContext(), R.string.router_path_native_apply_join_group)
                .appendQueryParameter("group_id", groupInfo.getId())
                .appendQueryParameter("expired_time", String.valueOf(expired_time))
                .appendQueryParameter("app_control", "1001")
                .build().toString());
        UmengShareBean shareBean = new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("群聊详情页"))
                .setCardContent(JsonUtils.toJson(groupCardContentBean))
                .build();
        // Starts the card share from the Activity found for this context, passing the template
        // card list alongside the serialized content.
        UmengShareUtils.getInstance().startCardShare(ContextUtils.getActivity(getContext()), shareBean, cardListBeans);
    }
}
