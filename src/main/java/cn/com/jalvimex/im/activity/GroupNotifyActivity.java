/*
 * Lists pending group join applications, one row per group. loadApplications pulls the list from
 * the IM SDK group manager and wraps each application in GroupApplyInfo. It groups them by group
 * id and gives the adapter one summary per group, each carrying that group's applications. The
 * static needRefresh and hasUnread flags can be read and set from outside this class. onResume
 * reloads while needRefresh is set. A load that sees needRefresh false marks the applications read
 * and asks GroupApplyManager to refresh the unread state. Tapping a row opens
 * GroupNotifyChildActivity with that row's summary.
 */
package cn.com.jalvimex.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.im.adapter.GroupNotifyAdapter;
import cn.com.jalvimex.im.bean.GroupNoticeBean;
import cn.com.jalvimex.im.databinding.ActivityGroupNotifyBinding;
import cn.com.jalvimex.im.manager.GroupApplyManager;
import cn.com.jalvimex.im.request.GroupNoticeRequest;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;

import cn.torvavel.android.statusbar.StatusBarManager;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GroupNotifyActivity extends DailyActivity {
    /**
     * When true, the next onResume reloads; it also stops the load callback from marking
     * applications read.
     */
    public static boolean needRefresh;
    /**
     * Set from the unread count on each successful load and cleared once marking read succeeds.
     */
    public static boolean hasUnread;

    ActivityGroupNotifyBinding binding;
    GroupNotifyAdapter adapter;

    public void loadApplications() {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult v2TIMGroupApplicationResult) {
                hasUnread = v2TIMGroupApplicationResult.getUnreadCount() > 0;
                List<GroupApplyInfo> groupApplyInfoList = new ArrayList<>();
                List<V2TIMGroupApplication> applyList = v2TIMGroupApplicationResult.getGroupApplicationList();
                for (V2TIMGroupApplication application : applyList) {
                    groupApplyInfoList.add(new GroupApplyInfo(application));
                }
                // Example: applications a1 and a2 for group A and b1 for group B give {A=[a1,a2],
                // B=[b1]}, so two rows, each built from its group's first application. Row order
                // follows the map's iteration, which groupingBy does not guarantee.
                Map<String, List<GroupApplyInfo>> listMap = groupApplyInfoList.stream().collect(Collectors.groupingBy(GroupApplyInfo::getGroupId));
                List<GroupApplyInfo> groupInfos = new ArrayList<>();

                for (Map.Entry<String, List<GroupApplyInfo>> next : listMap.entrySet()) {
                    GroupApplyInfo groupApplyInfo = new GroupApplyInfo(next.getValue().get(0).getGroupApplication());
                    groupApplyInfo.setApplicationList(next.getValue());
                    groupInfos.add(groupApplyInfo);
                }
                // Old rows are cleared before the new list is set.
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                }
                adapter.setData(groupInfos, true);
                // onResume clears needRefresh right after calling loadApplications, so this check
                // sees whatever the flag holds when the result arrives.
                if (!needRefresh) {
                    V2TIMManager.getGroupManager().setGroupApplicationRead(new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            hasUnread = false;
                            //重新加载未读状态
                            GroupApplyManager.refreshUnreadState();
                        }

                        @Override
                        public void onError(int i, String s) {
                            //ignore
                        }
                    });
                }

            }

            @Override
            public void onError(int i, String s) {
                //ignore
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGroupNotifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new GroupNotifyAdapter(null);
        binding.recycleView.setAdapter(adapter);
        adapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(getBaseContext(), GroupNotifyChildActivity.class);
            // The summary travels as the "groupApplyInfo" extra, which GroupNotifyChildActivity
            // reads back.
            intent.putExtra("groupApplyInfo", adapter.getData(position));
            startActivity(intent);
        });
        loadApplications();

        // The notice list is only shown as a toast of its string form.
        new GroupNoticeRequest(new APIExpandCallBack<GroupNoticeBean>() {
            @Override
            public void onSuccess(GroupNoticeBean data) {
                if (data == null || data.getList() == null) return;
                ZBToast.showShort(GroupNotifyActivity.this, data.getList().toString());
            }
        }).exe();
    }

    @Override
    protected View onCreateTopBar(ViewGroup topBarGroup) {
        DailyWhiteTopBarHolder topBarHolder = BIZTopBarFactory.createDefaultWhite(topBarGroup, this, "");
        topBarHolder.setDividerVisiable(true);
        StatusBarManager.getInstance().applyTo(this);
        return topBarHolder.getView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only on demand and resets the flag, so later resumes skip the reload.
        if (needRefresh) {
            loadApplications();
            needRefresh = false;
        }
    }
}
