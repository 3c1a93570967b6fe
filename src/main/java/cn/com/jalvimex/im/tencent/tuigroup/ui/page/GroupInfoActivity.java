/*
 * Hosts GroupInfoFragment and passes it this activity's intent extras as arguments. It reports
 * result code 1001 each time it finishes, and it forwards the first user picked on a screen
 * started with request code 104 to the fragment.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.tencent.tuigroup.ui.fragment.GroupInfoFragment;

import com.selrovel.core.base.LifecycleActivity;

import java.util.List;

public class GroupInfoActivity extends LifecycleActivity {
    public GroupInfoFragment groupInfoFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_info_activity);
        groupInfoFragment = new GroupInfoFragment();
        groupInfoFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.group_manager_base, groupInfoFragment)
                .commitAllowingStateLoss();
    }

    /**
     * Every finish reports 1001, replacing any result code set earlier.
     */
    @Override
    public void finish() {
        // 结果码需在 finish 之前设置才会回传
        setResult(1001);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code, and both must match before the data
        // is read.
        if(resultCode != RESULT_OK){
            return;
        }
        if(requestCode != 104){
            return;
        }

        if(data == null){
            return;
        }

        List<String> userIds = data.getStringArrayListExtra("user_id_select");
        if(userIds == null || userIds.isEmpty()){
            return;
        }
        // Only the first selected id is used; any other ids in the list are ignored.
        String userId = userIds.get(0);
        groupInfoFragment.handleSelectedUser(userId);
    }
}
