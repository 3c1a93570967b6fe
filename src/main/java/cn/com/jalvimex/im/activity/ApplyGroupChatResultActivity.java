/*
 * Shows the group owner after a join request that needs approval, and offers a one-tap route into
 * a private chat with that owner. The owner profile arrives as the serializable "owner" extra, and
 * without it the screen closes at once. The chat button passes the owner's user ID and nickname to
 * the chat route, then closes this screen.
 */
package cn.com.jalvimex.im.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.ActivityApplyGroupChatResultBinding;

import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import cn.torvavel.android.statusbar.StatusBarManager;

public class ApplyGroupChatResultActivity extends DailyActivity {
    ActivityApplyGroupChatResultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityApplyGroupChatResultBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        // The cast expects the extra to be a V2TIMUserFullInfo, which matches how the join screen
        // stores ownerInfo with putSerializable under "owner".
        final V2TIMUserFullInfo owner = (V2TIMUserFullInfo) getIntent().getSerializableExtra("owner");
        if (owner == null) {
            finish();
            return;
        }

        GlideApp.with(binding.ownerAvatarView)
                .load(owner.getFaceUrl())
                .apply(AppGlideOptions.circleWithDefaultBorderOptions())
                .into(binding.ownerAvatarView);

        // 群主昵称
        binding.ownerNicknameText.setText(owner.getNickName());

        binding.applyResultChatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps flagged by ClickUtils.isFastClick are ignored, so one press opens a single
                // chat page.
                if (ClickUtils.isFastClick()) {
                    return;
                }

                // 跳转到与群主的聊天页面
                Bundle bundle = new Bundle();
                // Unlike the group chat route, which gets the group ID, this chat is keyed by the
                // owner's user ID.
                bundle.putString("chatType", "1");
                bundle.putString("chatId", owner.getUserID());
                bundle.putString("chatName", owner.getNickName());
                Nav.with(ApplyGroupChatResultActivity.this)
                        .setExtras(bundle)
                        .toPath(getString(R.string.router_path_native_im_chat));

                // Closing here means that after leaving the chat, back navigation does not return
                // to this result page.
                finish();
            }
        });
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        DailyWhiteTopBarHolder toolbar = BIZTopBarFactory.createDefaultWhite(container, this, "加入群聊申请");
        toolbar.setDividerVisiable(true);
        StatusBarManager.getInstance().apply(this);
        return toolbar.getView();
    }
}
