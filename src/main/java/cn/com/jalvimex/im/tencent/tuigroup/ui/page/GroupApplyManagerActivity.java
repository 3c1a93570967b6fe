/*
 * Hosts the join-request management layout for one group. The group id from the intent is wrapped
 * in a GroupInfo and handed to the layout, which is paired with a GroupApplyPresenter. A screen
 * started with request code 1 returns an updated request, which the layout applies.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyInfo;
import cn.com.jalvimex.im.tencent.tuigroup.presenter.GroupApplyPresenter;
import cn.com.jalvimex.im.tencent.tuigroup.ui.view.GroupApplyManagerLayout;

import com.tencent.qcloud.tuigroup.bean.GroupInfo;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.SerializableCompat;

public class GroupApplyManagerActivity extends LifecycleActivity {

    public GroupApplyManagerLayout applyManagerLayout;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_apply_manager_activity);
        // With no extras there is no group id, so the screen closes before any views are wired.
        if (getIntent().getExtras() == null) {
            finish();
            return;
        }
        applyManagerLayout = findViewById(R.id.group_apply_manager_layout);
        GroupApplyPresenter presenter = new GroupApplyPresenter(applyManagerLayout);
        // The layout and the presenter are linked both ways before the data source is set.
        applyManagerLayout.setPresenter(presenter);
        String groupId = getIntent().getExtras().getString("group_id");
        GroupInfo info = new GroupInfo();
        info.setId(groupId);
        applyManagerLayout.setDataSource(info);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode != 1){
            return;
        }

        if(resultCode != RESULT_OK){
            return;
        }

        // The updated request is read from the "apply" extra; if it is missing, the result is
        // ignored.
        GroupApplyInfo info = SerializableCompat.getSerializableFromIntent(data, "apply", GroupApplyInfo.class);
        if(info == null){
            return;
        }

        applyManagerLayout.updateApplyInfo(info);

    }
}
