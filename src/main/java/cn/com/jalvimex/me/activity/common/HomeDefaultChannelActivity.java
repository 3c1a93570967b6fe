/*
 * Lets the user choose which channel tab is the home default, from a tab list passed in the
 * launching intent's "data" extra. onCreate reads that list into channelTabs and shows it in a
 * vertical RecyclerView. onItemClick marks the tapped tab as default, saves its nav type in shared
 * preferences, reports an analytics event, shows a toast and calls
 * UserBiz.updateDefaultSelectChannel. finish hands channelTabs back to the caller as the result
 * under the same "data" key.
 */
package cn.com.jalvimex.me.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.adapter.DefaultChannelAdapter;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.click.OnItemClickListener;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.ZBToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeDefaultChannelActivity extends LifecycleActivity implements OnItemClickListener {
    public List<TabBean> channelTabs;
    public RecyclerView channelRecyclerView;
    public DefaultChannelAdapter channelAdapter;

    @Override
    public void finish() {
        // No result is set for a null or empty list, so the caller then receives Android's default
        // RESULT_CANCELED.
        if (channelTabs != null && !channelTabs.isEmpty()) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The cast holds because onCreate reads the extra as an ArrayList, which is
            // Serializable.
            bundle.putSerializable("data", (Serializable) channelTabs);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_home_default_channel);
        channelRecyclerView = findViewById(R.id.module_me_rv_channel);

        Bundle bundle = getIntent().getExtras();
        // Without extras, channelTabs stays null, no adapter is attached, and finish sets no
        // result.
        if (bundle == null) {
            return;
        }

        channelTabs = SerializableCompat.getSerializableFromBundle(bundle, "data", ArrayList.class);
        // The adapter and click listener exist only for a non-empty list, so onItemClick can only
        // run once channelAdapter is set.
        if (channelTabs != null && !channelTabs.isEmpty()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            channelRecyclerView.setLayoutManager(layoutManager);
            channelAdapter = new DefaultChannelAdapter(channelTabs);
            channelRecyclerView.setAdapter(channelAdapter);
            channelAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        TabBean tabBean = channelAdapter.getData(position);
        // Tapping the tab that is already the default does nothing: no preference write, event or
        // toast.
        if (tabBean.isDefaultable()) {
            return;
        }

        SPHelper.getInstance().put("sp_key_select_default_channel", tabBean.getNav_type());

        List<TabBean> channelList = channelAdapter.getData();
        // Every tab whose nav type equals the chosen one is flagged and all others are cleared.
        // For example, tapping tab X unflags the previous default Y.
        for (TabBean bean : channelList) {
            bean.setDefaultable(TextUtils.equals(bean.getNav_type(), tabBean.getNav_type()));
        }
        // A full refresh is used because at least two rows change state, the old default and the
        // new one.
        channelAdapter.notifyDataSetChanged();

        String toastText = "已设置“" + tabBean.getName() + "”频道为首页";

        String channelName = tabBean.getName();
        Analytics.createBuilderWithPageAndTrack("3940004", "通用设置页", false)
                .eventName("设置默认频道").eventAction(channelName).build().report();

        ZBToast.showShortTextToast(this, toastText);

        UserBiz.updateDefaultSelectChannel();// 更新最新选择的默认频道
    }
}
