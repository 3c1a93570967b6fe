/*
 * Shows a chat contact's profile and lets the user block the contact, toggle its message setting
 * and open its homepage. onCreate inflates the binding before initData. initData reads the chatId
 * extra, hides the per-contact controls when that id is the logged-in user, and asks
 * FriendProfilePresenter for the profile. On success, bindContact fills the views and wires the
 * listeners; on error, a toast is shown and the screen closes. onNewIntent replaces the intent and
 * reruns initData, which replaces chatId and presenter; the listeners read both at call time.
 */
package cn.com.jalvimex.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuicontact.bean.ContactItemBean;
import cn.com.jalvimex.im.databinding.ModuleImActivityUserDetailBinding;
import cn.com.jalvimex.im.presenter.FriendProfilePresenter;
import cn.torvavel.news.analytics.Analytics;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UserDetailActivity extends LifecycleActivity {
    public ModuleImActivityUserDetailBinding binding;
    /**
     * Id of the shown user, later replaced by the id the profile request returns. It is read by
     * the homepage, blacklist, remark and message-setting code.
     */
    public String chatId = "";
    public boolean isSelf;
    public FriendProfilePresenter presenter;
    public ContactItemBean contactItem;

    private void initData() {
        chatId = getIntent().getStringExtra("chatId");
        presenter = new FriendProfilePresenter();
        // isSelf is fixed here from the intent's id, before the profile arrives, so the visibility
        // changes below apply at once.
        isSelf = TextUtils.equals(V2TIMManager.getInstance().getLoginUser(), chatId);
        presenter.getUsersInfo(chatId, isSelf, new IUIKitCallback<ContactItemBean>() {
            @Override
            public void onSuccess(ContactItemBean data) {
                bindContact(data);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ZBToast.showShortTextToast(UserDetailActivity.this, errMsg);
                finish();
            }
        });
        binding.tvDisturb.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        binding.svDisturb.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        binding.dividerDisturb.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        binding.tvBlacklist.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        binding.svBlacklist.setVisibility(isSelf ? View.GONE : View.VISIBLE);
        binding.tvChat.setVisibility(isSelf ? View.GONE : View.VISIBLE);
    }

    public void bindContact(ContactItemBean data) {
        // When isActivityAlive reports false, the result is dropped and no views are touched.
        if (!UIExtKt.isActivityAlive(this)) {
            return;
        }
        chatId = data.getId();
        Analytics.createBuilderWithPageAndTrack("200008", "私信好友详细资料页", Boolean.FALSE).eventName("进入私信好友个人主页").eventObjectClassId(data.getId()).eventObjectClassName(data.getNickName()).build().report();
        this.contactItem = data;
        GlideApp.with(this)
                .load(contactItem.getAvatarUrl())
                .apply(AppGlideOptions.defaultAvatar())
                .into(binding.ivAvatar);
        binding.tvNickname.setText(contactItem.getNickName());
        binding.tvHomepage.setOnClickListener(this::onHomepageClick);
        // For the user's own profile, only the avatar, nickname and homepage link are set up. The
        // switches and chat button stay hidden and unwired.
        if (isSelf) {
            return;
        }
        // The stored blacklist state is applied before the listener is registered, so showing it
        // cannot call onBlacklistChanged.
        binding.svBlacklist.setStateWithoutCallback(contactItem.isBlackList());
        binding.svBlacklist.setOnSwitchStateChangeListener(this::onBlacklistChanged);
        initDisturbSwitch();
        binding.tvChat.setOnClickListener(this::onChatClick);
    }

    public final void onHomepageClick(View v) {
        // Taps that ClickTracker reports as too fast are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        Nav.with(v.getContext()).to(APIManager.uriBuilder(UserDetailActivity.this, R.string.router_path_native_user_page).appendQueryParameter("id", chatId).build().toString());
    }

    public final void onBlacklistChanged(SwitchView view, boolean isOn, boolean user) {
        // chatId is split on commas, so one id gives a one-element list and two comma-separated
        // ids give two. Switching on adds the list to the blacklist; switching off removes it.
        String[] member_ids = chatId.split(",");
        ArrayList<String> userIDList = new ArrayList<>(Arrays.asList(member_ids));
        if (isOn) {
            presenter.addToBlackList(userIDList);
        } else {
            presenter.deleteFromBlackList(userIDList);
        }
    }

    public final void onChatClick(View v) {
        // Closing this screen is the whole action.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleImActivityUserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        initData();
    }

    public final void onDisturbChanged(ArrayList<String> userIDList, SwitchView view, boolean isOn, boolean user) {
        // The presenter gets the inverse of the switch: turning it on passes false.
        presenter.setC2CReceiveMessageOpt(userIDList, !isOn);
    }

    public final void updateRemark(String remark) {
        presenter.modifyRemark(chatId, remark, new IUIKitCallback<String>() {
            @Override
            public void onSuccess(String data) {
                // The cached contact is updated only after the presenter reports success. The
                // change is then broadcast through TUICore with the friend's id and remark, so
                // registered listeners of that event receive it.
                contactItem.setRemark(remark);
                Map<String, Object> param = new HashMap<>();
                param.put("friendId", chatId);
                param.put("friendRemark", remark);
                TUICore.notifyEvent("eventFriendInfoChanged", "eventFriendRemarkChanged", param);
            }

            @Override
            public void onError(int errCode, String errMsg) {
                ZBToast.showShortTextToast(UserDetailActivity.this, "修改备注失败");
            }
        });
    }

    public final void initDisturbSwitch() {
        // The same one-id list is used for the initial fetch and is captured by the switch
        // listener, so both refer to the chatId that was current when this method ran.
        ArrayList<String> userIDList = new ArrayList<>();
        userIDList.add(chatId);
        presenter.getC2CReceiveMessageOpt(userIDList, new IUIKitCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                binding.svDisturb.setStateWithoutCallback(data);
            }
        });
        binding.svDisturb.setOnSwitchStateChangeListener((view, isOn, user) -> onDisturbChanged(userIDList, view, isOn, user));
    }
}
