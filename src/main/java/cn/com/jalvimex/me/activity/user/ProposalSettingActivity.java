/*
 * Shows one switch for personalized short-video recommendations, and shows it only when SettingBiz
 * enables that feature. The switch starts from the stored "recommend_status" preference. Each
 * change writes the new value back and reports an analytics event with the on or off action.
 */
package cn.com.jalvimex.me.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.me.R;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;

public class ProposalSettingActivity extends LifecycleActivity implements SwitchView.OnSwitchStateChangeListener {
    public RelativeLayout shortVideoContainer;
    public SwitchView shortVideoSwitch;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_proposal_setting);
        initView();
    }

    private void initView() {
        shortVideoContainer = findViewById(R.id.module_me_switch_short_video_container);
        shortVideoSwitch = findViewById(R.id.module_me_switch_short_video);

        // The switch defaults to on when nothing is stored. Setting it without the callback,
        // before the listener is attached, avoids a write and an analytics report at startup.
        shortVideoSwitch.setStateWithoutCallback(SPHelper.getInstance().getBoolean("recommend_status", true));
        shortVideoSwitch.setOnSwitchStateChangeListener(this);
        if (SettingBiz.get().isVideoRecommendSwitchEnable()) {
            shortVideoContainer.setVisibility(View.VISIBLE);
        } else {
            shortVideoContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSwitchStateChange(@NonNull SwitchView switchView, boolean isOpen, boolean isFromUser) {
        // Every change is stored and reported, whether or not isFromUser is true.
        if (switchView == shortVideoSwitch) {
            SPHelper.getInstance().put("recommend_status", isOpen);
            Analytics.createBuilderWithPageAndTrack("700010", "个性化设置页", Boolean.FALSE).eventName("小视频个性化内容推荐开关设置").eventAction(isOpen ? "开" : "关").build().report();
        }
    }
}
