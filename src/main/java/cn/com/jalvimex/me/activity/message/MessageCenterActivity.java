/*
 * Shows the hot-push messages as a vertical list. onCreate inflates the binding, sets a linear
 * layout manager, makes the placeholder's retry call loadData, and then calls loadData itself.
 * loadData shows the loading state and runs MessageCenterListTask. On success with messages it
 * hides the placeholder and attaches a new HotPushAdapter. With no messages it shows the empty
 * state, and on failure the error state. Both callbacks return early when the activity is no
 * longer alive, so a late response never touches a finished screen.
 */
package cn.com.jalvimex.me.activity.message;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.me.adapter.HotPushAdapter;
import cn.com.jalvimex.me.bean.DataMessageCenterList;
import cn.com.jalvimex.me.databinding.ModuleMeActivityMessageHotPushBinding;
import cn.com.jalvimex.me.task.MessageCenterListTask;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.UIExtKt;

import kotlin.Unit;

/**
 * The hot push page (/user/message/center: the "Me" tab's hot push entry, the message centre's hot push row, a push
 * without its own link): the pushes of /api/push_notify/list on a timeline. Written from its parts: its binding,
 * DataMessageCenterList, HotPushAdapter; TagLayout names the page by this class.
 */
public class MessageCenterActivity extends LifecycleActivity {
    public ModuleMeActivityMessageHotPushBinding binding;
    public HotPushAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleMeActivityMessageHotPushBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.messageView.setLayoutManager(new LinearLayoutManager(this));
        binding.loadPlaceholder.setOnRetryClickListener(() -> {
            // The retry listener is a Kotlin function type, so the Java lambda has to return
            // Unit.INSTANCE.
            loadData();
            return Unit.INSTANCE;
        });
        loadData();
    }

    private void loadData() {
        // Runs on the first load and on every retry, so a retry goes back through the loading
        // state.
        binding.loadPlaceholder.showLoading();
        new MessageCenterListTask(new APIExpandCallBack<DataMessageCenterList>() {
            @Override
            public void onSuccess(@Nullable DataMessageCenterList data) {
                // The response can arrive after the activity has finished, and is then dropped.
                if (!UIExtKt.isAlive(MessageCenterActivity.this)) return;
                // Null data, a null list and an empty list all lead to the same empty state.
                if (data == null || data.getPush_message_list() == null || data.getPush_message_list().isEmpty()) {
                    binding.loadPlaceholder.showEmpty();
                    return;
                }
                binding.loadPlaceholder.hide();
                // Each successful load builds a new adapter, so a retry replaces the whole list
                // instead of adding to it.
                adapter = new HotPushAdapter(data.getPush_message_list());
                binding.messageView.setAdapter(adapter);
            }

            @Override
            public void onError(int errCode, @Nullable String errorMessage) {
                // The base callback runs first, and then the page shows its own error state with
                // the retry button.
                super.onError(errCode, errorMessage);
                if (!UIExtKt.isAlive(MessageCenterActivity.this)) return;
                binding.loadPlaceholder.showError();
            }
        }).setTag(this).exe();
    }
}
