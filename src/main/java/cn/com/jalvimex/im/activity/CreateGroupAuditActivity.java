/*
 * Final screen of group creation, showing a status icon and a single acknowledge button. Pressing
 * the button fires ImNavigator.notifyGroupCreated. It then closes this screen together with the
 * CreateGroupInfoActivity and CreateGroupChatTypeActivity instances, dismissing the whole creation
 * flow in one step.
 */
package cn.com.jalvimex.im.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.databinding.ActivityCreateGroupAuditBinding;
import cn.com.jalvimex.im.nav.ImNavigator;

import com.selrovel.core.utils.ActivityStackManager;
import cn.torvavel.android.statusbar.StatusBarManager;

public class CreateGroupAuditActivity extends DailyActivity {
    ActivityCreateGroupAuditBinding binding;

    /**
     * Returns the succeed icon when isSucceed is true and the review icon otherwise, loading it
     * through the base context.
     */
    public Drawable getStatusDrawable(boolean isSucceed) {
        // 创建成功或审核中的图标
        Drawable drawable = ContextCompat.getDrawable(getBaseContext(), isSucceed ? R.drawable.ic_create_group_succeed : R.drawable.ic_create_gourp_review);
        return drawable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCreateGroupAuditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.knowButton.setOnClickListener(v -> {
            // The notification goes out before any screen closes. The stack manager then removes
            // the earlier creation steps, since the type screen stays open when it moves on.
            ImNavigator.notifyGroupCreated();

            ActivityStackManager.getInstance().finishActivity(CreateGroupInfoActivity.class);
            ActivityStackManager.getInstance().finishActivity(CreateGroupChatTypeActivity.class);
            finish();
        });
    }

    @Override
    protected View onCreateTopBar(ViewGroup container) {
        DailyWhiteTopBarHolder toolbar = BIZTopBarFactory.createDefaultWhite(container, this, "创建群聊");
        toolbar.setDividerVisiable(true);
        StatusBarManager.getInstance().setup(this);
        return toolbar.getView();
    }
}
