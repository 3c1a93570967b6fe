/*
 * Shows the current user's pending group join applications as a list with one row per group, and
 * opens a management screen for the group that is tapped. onCreate builds the list and calls
 * loadGroupApplications, which asks the IM SDK for applications. The callback folds them into one
 * entry per group id, replaces the adapter data, and may mark them read. onResume repeats the load
 * only while the public static needRefresh flag is true, then clears it. A notice task also runs
 * on creation; its result only appears as a toast.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.im.adapter.GroupNotifyAdapter;
import cn.com.jalvimex.im.databinding.ModuleImActivityGroupNotifyBinding;
import cn.com.jalvimex.im.task.GroupNoticeTask;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupNoticeBean;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupApplication;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ZBToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GroupNotifyActivity extends LifecycleActivity {

    /**
     * Static, so it outlives this screen: set from the SDK's unread count on each load, and
     * cleared once the SDK confirms the applications were marked read.
     */
    public static boolean hasUnreadApplication;
    /**
     * Read and reset in onResume, and read again inside the load callback to decide whether to
     * mark the applications read.
     */
    public static boolean needRefresh;
    public GroupNotifyAdapter adapter;
    public ModuleImActivityGroupNotifyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleImActivityGroupNotifyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adapter = new GroupNotifyAdapter(null);
        binding.recycleView.setAdapter(adapter);
        // Clicks are passed on with the adapter position, which onItemClick uses to pick the
        // merged entry.
        adapter.setOnItemClickListener((view, position) -> {
            onItemClick(view, position);
        });
        loadGroupApplications();

        // The notice task's result is only shown as a toast of the list's string form, when the
        // answer has a list; no error handler is overridden here.
        new GroupNoticeTask(new APIExpandCallBack<GroupNoticeBean>() {
            @Override
            public void onSuccess(GroupNoticeBean data) {
                if (data == null || data.getList() == null) return;
                ZBToast.showShortTextToast(GroupNotifyActivity.this, data.getList().toString());

            }
        }).exe();
    }

    @Override
    public void onResume() {
        super.onResume();
        // needRefresh is cleared right after the load starts, while the result comes back later
        // through the SDK callback.
        if (needRefresh) {
            loadGroupApplications();
            needRefresh = false;
        }
    }

    public void loadGroupApplications() {
        V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
            @Override
            public void onSuccess(V2TIMGroupApplicationResult applicationResultList) {
                // An unread count above zero means there are unread applications; zero clears the
                // flag even if the read call below never succeeds.
                hasUnreadApplication = applicationResultList.getUnreadCount() > 0;
                ArrayList<GroupApplyInfo> dataSource = new ArrayList<>();
                for (V2TIMGroupApplication v2TIMGroupApplication : applicationResultList.getGroupApplicationList()) {
                    dataSource.add(new GroupApplyInfo(v2TIMGroupApplication));
                }
                // Merge the applications of one group into a single entry
                Map<String, List<GroupApplyInfo>> listMap =
                        dataSource.stream().collect(Collectors.groupingBy(GroupApplyInfo::getGroupId));
                List<GroupApplyInfo> sourceList = new ArrayList<>();
                for (Map.Entry<String, List<GroupApplyInfo>> kv : listMap.entrySet()) {

                    // Each merged entry is built from the group's first application and carries
                    // the group's whole list. For example, two applications to group A and one to
                    // group B give two rows. Row order follows the grouping map, not the SDK
                    // order.
                    GroupApplyInfo groupApplyInfo = new GroupApplyInfo(kv.getValue().get(0).getGroupApplication());
                    groupApplyInfo.setApplicationList(kv.getValue());
                    sourceList.add(groupApplyInfo);
                }
                // The old rows are cleared before the new list is set, so groups that no longer
                // have applications drop out.
                if (adapter.getData() != null) {
                    adapter.getData().clear();
                }
                adapter.setData(sourceList, true);
                // Applications are marked read only when no refresh is pending; a failure there is
                // ignored and hasUnreadApplication stays as computed.
                if (!needRefresh) {
                    V2TIMManager.getGroupManager().setGroupApplicationRead(new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            hasUnreadApplication = false;
                        }

                        @Override
                        public void onError(int i, @Nullable String s) {

                        }
                    });
                }
            }

            // On error the list keeps its previous rows.
            @Override
            public void onError(int i, @Nullable String s) {
            }
        });

    }

    public final void onItemClick(View view, int position) {
        Intent intent = new Intent(getBaseContext(), ManageGroupApplyActivity.class);
        // The whole merged entry is sent, so the next screen gets every application for that
        // group, along with the group id.
        intent.putExtra("groupApplyInfo", adapter.getData(position));
        intent.putExtra("group_id", adapter.getData(position).getGroupId());
        startActivity(intent);

    }
}
