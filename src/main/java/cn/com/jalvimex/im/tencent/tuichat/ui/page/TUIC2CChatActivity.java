/*
 * Hosts a one-to-one chat: it reports itself as not a group and hands the incoming ChatInfo to a
 * new TUIC2CChatFragment, which it places in the empty_view container.
 */
package cn.com.jalvimex.im.tencent.tuichat.ui.page;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuichat.bean.ChatInfo;

public class TUIC2CChatActivity extends TUIBaseChatActivity {
    /**
     * 获取群或单聊
     */
    @Override
    public boolean isGroup() {
        return false;
    }

    @Override
    public void initChat(ChatInfo chatInfo) {
        Fragment chatFragment = new TUIC2CChatFragment();
        Bundle bundle = new Bundle();
        // TUIC2CChatFragment reads this key back in its onCreateView.
        bundle.putSerializable("chatInfo", chatInfo);
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.empty_view,
                chatFragment).commitAllowingStateLoss();
    }
}
