/*
 * Sets up one RecyclerView whose first row is the MessageHeader view and whose other rows come
 * from MessageAdapter. The list loads on create and again on each retry tap. A load shows the
 * placeholder's loading state, then either hides it and fills the adapter or shows its error
 * state. A tap on a row goes to onItemClick, which marks the row read and opens a page chosen by
 * the entry's model code. The header's callback marks every adapter row read.
 */
package cn.com.jalvimex.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.adapter.MessageAdapter;
import cn.com.jalvimex.im.bean.MessageData;
import cn.com.jalvimex.im.bean.MessageResponse;
import cn.com.jalvimex.im.databinding.ModuleImActivityMessageCenterBinding;
import cn.com.jalvimex.im.holder.MessageHeader;
import cn.com.jalvimex.im.task.MessageCenterTask;
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.GroupNotifyActivity;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * The message centre page (/user/message/notification): the head with the unread likes, comments, new fans and
 * mentions, then the entries of /api/message/list (system notices, hot push, group notices). Written from its parts:
 * its binding, MessageCenterTask, MessageAdapter and MessageHeader; a row opens what the community tab's message
 * centre opens for it.
 */
public class MessageCenterActivity extends LifecycleActivity {
    public ModuleImActivityMessageCenterBinding binding;
    public MessageAdapter adapter;
    public MessageHeader header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleImActivityMessageCenterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.messageView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(new ArrayList<>());
        // The callback is a Kotlin function returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        header = new MessageHeader(binding.messageView, () -> {
            adapter.markAllRead();
            return Unit.INSTANCE;
        });
        adapter.addHeaderView(header.itemView);
        adapter.setOnItemClickListener(this::onItemClick);
        binding.messageView.setAdapter(adapter);
        binding.loadPlaceholder.setOnRetryClickListener(() -> {
            loadData();
            return Unit.INSTANCE;
        });
        loadData();
    }

    private void loadData() {
        binding.loadPlaceholder.showLoading();
        new MessageCenterTask(new APIExpandCallBack<MessageResponse>() {
            @Override
            public void onSuccess(@Nullable MessageResponse data) {
                // Results may arrive after the page is gone, and in that case the guard skips all
                // view work.
                if (!UIExtKt.isAlive(MessageCenterActivity.this)) return;
                binding.loadPlaceholder.hide();
                // A null body or list keeps the rows already shown, but the header badges still
                // refresh.
                if (data != null && data.message_list != null) {
                    adapter.setData(data.message_list, true);
                }
                header.updateUnreadBadges();
            }

            @Override
            public void onError(int errCode, @Nullable String errorMessage) {
                // The base error handling runs even when the page is gone.
                super.onError(errCode, errorMessage);
                if (!UIExtKt.isAlive(MessageCenterActivity.this)) return;
                binding.loadPlaceholder.showError();
            }
        }).setTag(this).exe();
    }

    private void onItemClick(View itemView, int position) {
        if (ClickTracker.isFastClick()) return;
        MessageData data = adapter.getData(position);
        if (data == null) return;
        // The row is marked read before routing, including for models the switch ignores.
        adapter.markItemRead(position);
        // Model 3 opens the notice route, 4 opens the message-centre route and 10 opens the
        // group-notify page; any other value only marks the row read.
        switch (data.model) {
            case 3:
                Nav.with(this).to(getString(R.string.router_path_user_message_notice));
                break;
            case 4:
                Nav.with(this).to(getString(R.string.router_path_user_message_center));
                break;
            case 10:
                startActivity(new Intent(this, GroupNotifyActivity.class));
                break;
        }
    }
}
