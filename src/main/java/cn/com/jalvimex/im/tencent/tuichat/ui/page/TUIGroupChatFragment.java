/*
 * Shows a group chat screen. onCreateView reads the GroupInfo passed under the "chatInfo" argument
 * and finishes the activity if the arguments or that value are missing. Otherwise initView creates
 * a GroupChatPresenter, binds it and the group to the chat view, and asks the presenter to load
 * fresh group details. On success the loaded fields are copied into the existing groupInfo object,
 * the title, member count and do-not-disturb icon are updated, and the chat view is told the info
 * is ready. A role of zero or a load error closes the activity with a toast.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.GroupInfo;
import cn.com.jalvimex.im.tencent.tuichat.presenter.GroupChatPresenter;

import com.tencent.qcloud.tuicore.interfaces.ITitleBarLayout;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

public class TUIGroupChatFragment extends TUIBaseChatFragment {

    public GroupChatPresenter presenter;
    /**
     * Handed to the presenter and the chat view before loading; onSuccess then updates this object
     * in place rather than replacing it.
     */
    public GroupInfo groupInfo;


    @Override
    public ChatInfo getChatInfo() {
        return groupInfo;
    }

    @Override
    public GroupChatPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void initView() {
        super.initView();

        presenter = new GroupChatPresenter();
        presenter.initListener();
        chatView.setPresenter(presenter);

        presenter.setGroupInfo(groupInfo);
        chatView.setChatInfo(groupInfo);

        presenter.loadGroupInfo(getChatInfo().getId(), new IUIKitCallback<GroupInfo>() {
            @Override
            public void onSuccess(GroupInfo data) {
                super.onSuccess(data);
                if (data != null) {
                    // The group name also becomes the chat name.
                    groupInfo.setChatName(data.getGroupName());
                    groupInfo.setGroupName(data.getGroupName());
                    groupInfo.setId(data.getId());
                    groupInfo.setFaceUrl(data.getFaceUrl());
                    groupInfo.setNotice(data.getNotice());
                    groupInfo.setMemberCount(data.getMemberCount());
                    groupInfo.setGroupType(data.getGroupType());
                    groupInfo.setOwner(data.getOwner());
                    groupInfo.setJoinType(data.getJoinType());
                    groupInfo.setCustomInfo(data.getCustomInfo());
                    groupInfo.setMessageReceiveOption(data.getMessageReceiveOption());
                    groupInfo.setCustomInfo(data.getCustomInfo());
                    groupInfo.setRole(data.getRole());

                    // A role of zero is taken as not being a member: the user sees an error and
                    // the screen closes before any title update.
                    if (groupInfo.getRole() == 0 && UIExtKt.isFragmentAlive(TUIGroupChatFragment.this)) {
                        ZBToast.showShortTextToast(getActivity(), getActivity().getString(R.string.module_tencent_err_not_group_member));
                        getActivity().finish();
                        return;
                    }
                    chatView.getTitleBar().setTitle(groupInfo.getGroupName(), ITitleBarLayout.Position.MIDDLE);
                    // The member count is shown in parentheses; for example, 12 members gives
                    // "(12)".
                    chatView.getTitleBar().setMemberCount("(" + groupInfo.getMemberCount() + ")");
                    // The icon is only ever set here, never cleared.
                    if (groupInfo.getMessageReceiveOption()) {
                        chatView.getTitleBar().setCenterIcon(R.mipmap.module_im_ic_do_not_disturb);
                    }
                    chatView.onGroupInfoLoaded();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                super.onError(errCode, errMsg);
                if (UIExtKt.isFragmentAlive(TUIGroupChatFragment.this)) {
                    ZBToast.showShortTextToast(getActivity(), errMsg);
                    TUIGroupChatFragment.this.getActivity().finish();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        baseView = super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments there is no group to show, so the activity is closed and initView is
        // skipped.
        if (bundle == null) {
            getActivity().finish();
            return baseView;
        }
        groupInfo = SerializableCompat.getSerializableFromBundle(bundle, "chatInfo", GroupInfo.class);
        if (groupInfo == null) {
            getActivity().finish();
            return baseView;
        }

        initView();

        return baseView;
    }
}
