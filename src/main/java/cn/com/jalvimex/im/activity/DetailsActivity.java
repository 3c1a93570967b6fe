/*
 * Shows one contact's profile for the id in the "chatId" extra. From it the user can edit the
 * remark, toggle blacklist and message receiving, and open the contact's home page. initData
 * registers this activity as the ContactManager callback and starts loadContactInfo. bindContact
 * then fills the views and wires the listeners from the contact it receives. When the id equals
 * the logged-in user, the blacklist, receive switch and chat button are hidden, and bindContact
 * stops before wiring them. onNewIntent reruns initData, so the same instance can switch to
 * another contact.
 */
package cn.com.jalvimex.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.ContactItemBean;
import cn.com.jalvimex.im.callback.ContactCallback;
import cn.com.jalvimex.im.contact.ContactManager;
import cn.com.jalvimex.im.databinding.ActivityDetailsBinding;
import cn.com.jalvimex.im.tencent.tuicore.EventDispatcher;
import cn.com.jalvimex.im.tencent.tuicore.component.interfaces.ActionCallback;
import cn.com.jalvimex.im.tencent.tuicore.component.popupcard.PopupInputCard;

import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.android.statusbar.StatusBarManager;
import com.tencent.imsdk.v2.V2TIMManager;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailsActivity extends DailyActivity implements ContactCallback {
    private ActivityDetailsBinding binding;
    private ContactItemBean contact;
    private ContactManager chatManager;
    /**
     * Seeded from the intent in initData and overwritten with the loaded contact's id in
     * bindContact; every ContactManager call here uses it.
     */
    private String friendId= "";
    /**
     * Computed before loading, so the hidden views and the skipped wiring agree for the user's own
     * profile.
     */
    private boolean isSelf;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarManager.getInstance().applyTo(this);
        initData();
    }

    @Override
    protected View onCreateTopBar(ViewGroup topBarGroup) {
        DailyWhiteTopBarHolder topBarHolder = BIZTopBarFactory.createDefaultWhite(topBarGroup, this, "");
        topBarHolder.setDividerVisiable(true);
        return topBarHolder.getView();
    }

    /**
     * The remark view was already updated by the caller. The cached contact and the
     * "eventFriendInfoChanged" event follow only after modifyRemark succeeds. An error shows a
     * toast without reverting the view.
     */
    private void updateRemark(String remark) {
        chatManager.modifyRemark(friendId, remark, new ActionCallback<String>() {
            @Override
            public void onSuccess(String s) {
                contact.setRemark(remark);
                Map<String, Object> param = new HashMap<>();
                param.put("friendId", friendId);
                param.put("friendRemark", remark);
                EventDispatcher.notifyEvent("eventFriendInfoChanged",
                        "eventFriendRemarkChanged", param);
            }

            @Override
            public void onError(String errorCode, int i, String errorMessage) {
                ZBToast.showLong(DisplayUtils.getContext(), "");
            }
        });

    }

    /**
     * 获取当前会话消息接收状态
     */
    private void initMuteSwitch() {
        // The receive option calls take a list, so the single friendId is wrapped; the switch
        // listener below reuses the same list.
        final List<String> groupList = new ArrayList<>();
        groupList.add(friendId);
        chatManager.getReceiveMessageOpt(groupList, new ActionCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean b) {
                binding.msgRevOpt.setChecked(b);
            }

            @Override
            public void onError(String errorCode, int i, String errorMessage) {
                // A failed query shows the switch as off.
                binding.msgRevOpt.setChecked(false);
            }
        });
        binding.msgRevOpt.setCheckListener((buttonView, isChecked) -> chatManager.setReceiveMessageOpt(groupList, isChecked));
    }

    private void initData() {
        friendId = getIntent().getStringExtra("chatId");
        chatManager = new ContactManager();
        chatManager.setCallback(this);

        String selfId = V2TIMManager.getInstance().getLoginUser();
        // TextUtils.equals compares without throwing on null, so a missing chatId is never equal
        // to a non-null login id.
        isSelf = TextUtils.equals(selfId, friendId);
        chatManager.loadContactInfo(friendId, isSelf);
        binding.blackList.setVisibility((isSelf ? View.GONE : View.VISIBLE));
        binding.msgRevOpt.setVisibility((isSelf ? View.GONE : View.VISIBLE));
        binding.btnChat.setVisibility((isSelf ? View.GONE : View.VISIBLE));
    }

    @Override
    public void bindContact(ContactItemBean contactItem) {
        // Results that arrive while the screen is finishing or destroyed are dropped before any
        // view is touched.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        friendId = contactItem.getId();
        // Sends an analytics event with the contact's id and nickname each time a contact is
        // bound.
        AnalyticsTracker.create("","",false)
                .eventName("进入私信好友个人主页").objectId(contactItem.getId())
                .objectName(contactItem.getNickName()).build().send();
        contact = contactItem;
        //基础信息
        GlideApp.with(binding.friendIcon).load(contact.getAvatarUrl())
                .apply(AppGlideOptions.circleOptions())
                .into(binding.friendIcon);
        binding.friendNickName.setText(contact.getNickName());
        //备注编辑
        binding.remark.setContent(contact.getRemark());

        binding.remark.setOnClickListener(v -> {
            PopupInputCard popupInputCard = new PopupInputCard(DetailsActivity.this);
            popupInputCard.setContent(binding.remark.getContent());
            popupInputCard.setTitle("");
            popupInputCard.setOnPositiveListener(content -> {
                binding.remark.setContent(content);
                // Null input is mapped to "", so updateRemark always receives a non-null remark.
                updateRemark(TextUtils.isEmpty(content)?"":content);
            });
            popupInputCard.show(binding.remark, Gravity.BOTTOM);
        });
        //他的主页
        binding.taHome.setOnClickListener(v -> {
            // Rapid repeat taps are ignored.
            if (ClickUtils.isFastClick())
                return;
            Bundle mBundle = new Bundle();
            mBundle.putString("", contactItem.getId());
            Nav.with(v.getContext()).setExtras(mBundle).toPath(getString(R.string.router_path_native_user_page));
        });
        //加入黑名单
        if (isSelf) {
            return;
        }
        binding.blackList.setChecked(contact.isBlackList());
        binding.blackList.setCheckListener((button, value) -> {
            // friendId is split on commas, so "a" gives one id and "a,b" gives two; the switch
            // value picks add or remove.
            String[] ids = friendId.split(",");
            ArrayList<String> userIds = new ArrayList<>(Arrays.asList(ids));
            if (value) {
                chatManager.addToBlackList(userIds);
            } else {
                chatManager.removeFromBlackList(userIds);
            }
        });
        initMuteSwitch();

        //开始聊天
        binding.btnChat.setOnClickListener(v -> {
            // The chat button only closes this screen.
            finish();
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required so that initData reads the new "chatId" instead of the old one;
        // each call also creates a new ContactManager.
        setIntent(intent);
        initData();
    }
}
