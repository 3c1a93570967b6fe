/*
 * Hosts a group chat: it reports itself as a group and casts the incoming ChatInfo to GroupInfo.
 * It then places a new TUIGroupChatFragment holding that group in empty_view, and reports a
 * page-visit analytics event carrying the group id.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;
import cn.com.jalvimex.im.tencent.tuichat.bean.GroupInfo;
import cn.torvavel.news.analytics.Analytics;

public class TUIGroupChatActivity extends TUIBaseChatActivity {

    /**
     * 获取群或单聊
     */
    @Override
    public boolean isGroup() {
        return true;
    }

    @Override
    public void initChat(ChatInfo chatInfo) {
        // The cast throws ClassCastException if the caller passes a plain ChatInfo rather than a
        // GroupInfo.
        GroupInfo groupInfo = (GroupInfo) chatInfo;
        Fragment chatFragment = new TUIGroupChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("chatInfo", groupInfo);
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view, chatFragment)
                .commitAllowingStateLoss();

        Analytics.createBuilderWithPageAndTrack("770002")
                .eventName("群聊页面访问")
                .ext(new Analytics.AnalyticsExtBuilder().groupId(groupInfo.getId()).build())
                .build().report();
    }
}
