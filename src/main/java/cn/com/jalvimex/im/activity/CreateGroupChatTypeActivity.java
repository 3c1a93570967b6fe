/*
 * Lets the user pick a group category, the step before CreateGroupInfoActivity. initData loads the
 * categories into the adapter. Each item tap records the chosen category, and the first tap
 * enables the next button. Next passes the chosen category's ID on as "categoryId" and leaves this
 * screen open; CreateGroupAuditActivity closes it at the end of the flow.
 */
package cn.com.jalvimex.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.LoadViewHolder;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.im.adapter.CreateGroupChatTypeAdapter;
import cn.com.jalvimex.im.bean.GroupTypeBean;
import cn.com.jalvimex.im.bean.GroupTypeListBean;
import cn.com.jalvimex.im.databinding.ActivityCreateGroupChatTypeBinding;
import cn.com.jalvimex.im.task.GroupTypeRequest;

import cn.torvavel.android.statusbar.StatusBarManager;

/**
 * 选择群类型
 */
public class CreateGroupChatTypeActivity extends DailyActivity {
    private ActivityCreateGroupChatTypeBinding binding;

    private CreateGroupChatTypeAdapter adapter;

    // 已选择群分类
    private GroupTypeBean selectedType;

    // 是否选中过
    private boolean hasSelection = false;

    /**
     * Requests the category list with a LoadViewHolder over the list view to show the loading
     * state. A null result or null list leaves the adapter unchanged.
     */
    private void initData() {
        new GroupTypeRequest(new APIExpandCallBack<GroupTypeListBean>() {
            @Override
            public void onSuccess(GroupTypeListBean result) {
                if (result != null && result.getList() != null) {
                    adapter.setData(result.getList(), true);
                }
            }
        }).bindLoadViewHolder(new LoadViewHolder(binding.groupTypeList))
                .setTag(this)
                .exe();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateGroupChatTypeBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());

        adapter = new CreateGroupChatTypeAdapter();
        binding.groupTypeList.setAdapter(adapter);

        binding.nextButtonText.setOnClickListener(view -> {
            // hasSelection also guards selectedType, which stays null until the first item tap, so
            // the getId call below never sees null.
            if (!hasSelection) {
                // 提示选择群分类
                ZBToast.showShort(CreateGroupChatTypeActivity.this, "请选择群聊分类");

                return;
            }

            Intent intent = new Intent(getBaseContext(), CreateGroupInfoActivity.class);
            intent.putExtra("categoryId", selectedType.getId());
            // This screen stays on the stack; CreateGroupAuditActivity finishes it later through
            // ActivityStackManager.
            startActivity(intent);
        });

        adapter.setOnItemClickListener((view, position) -> {
            // Every tap replaces the choice, so the last tapped category is the one sent.
            selectedType = adapter.getItem(position);

            // The button is brightened to full alpha and enabled only on the first selection;
            // later taps only change selectedType.
            if (!hasSelection) {
                hasSelection = true;

                binding.nextButtonText.setAlpha(1F);
                binding.nextButtonText.setEnabled(true);
            }
        });

        // Runs after the adapter and listeners are set, so results land in an adapter already
        // attached to the list.
        initData();
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        DailyWhiteTopBarHolder toolbar = BIZTopBarFactory.createDefaultWhite(container, this, "创建群聊");
        toolbar.setDividerVisiable(true);
        StatusBarManager.getInstance().setup(this);
        return toolbar.getView();
    }
}
