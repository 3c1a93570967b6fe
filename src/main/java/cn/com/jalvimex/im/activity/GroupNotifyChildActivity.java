/*
 * Shows the applications of one group in a GroupNotifyChildAdapter. They come from the
 * "groupApplyInfo" extra that GroupNotifyActivity puts on the intent.
 */
package cn.com.jalvimex.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.im.adapter.GroupNotifyChildAdapter;
import cn.com.jalvimex.im.databinding.ActivityGroupNotifyChildBinding;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;

import cn.torvavel.android.statusbar.StatusBarManager;

import java.util.List;

public class GroupNotifyChildActivity extends DailyActivity {
    ActivityGroupNotifyChildBinding binding;
    GroupNotifyChildAdapter adapter;

    /**
     * Reads the summary back as a Serializable; a missing extra yields null, and that null is
     * passed to the adapter as it is.
     */
    public List<GroupApplyInfo> getApplicationList() {
        Intent intent = getIntent();
        GroupApplyInfo info = (GroupApplyInfo) intent.getSerializableExtra("groupApplyInfo");
        if (info == null) {
            return null;
        }
        return info.getApplicationList();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupNotifyChildBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The adapter receives the list once at creation; nothing here refreshes it afterwards.
        adapter = new GroupNotifyChildAdapter(getApplicationList());
        binding.recycleView.setAdapter(adapter);
    }

    @Override
    protected View onCreateTopBar(ViewGroup topBarGroup) {
        DailyWhiteTopBarHolder topBarHolder = BIZTopBarFactory.createDefaultWhite(topBarGroup, this, "");
        topBarHolder.setDividerVisiable(true);
        StatusBarManager.getInstance().apply(this);
        return topBarHolder.getView();
    }
}
