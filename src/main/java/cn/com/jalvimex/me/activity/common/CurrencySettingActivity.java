/*
 * Builds the general settings screen: a default home channel row, a font size row and, only when
 * the server enables it, a switch for list video autoplay. initData fetches the channel list for
 * the located city and the user-selected city, and keeps only the channels that may be made
 * default. It picks the default from the stored key sp_key_select_default_channel, or from the
 * server's preference when nothing is stored. refreshDefaultChannel puts that channel's name on
 * the row. Tapping the row hands channelList to an edit page started with
 * REQUEST_CODE_DEFAULT_CHANNEL, and onActivityResult takes the edited list back and refreshes the
 * row.
 */
package cn.com.jalvimex.me.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import cn.com.jalvimex.biz.core.location.OnLineLocationManager;
import cn.com.jalvimex.biz.core.location.utils.CityCache;
import cn.com.jalvimex.biz.core.model.DataHomeChannelList;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.ChannelTask;
import cn.com.jalvimex.biz.core.ui.widget.SwitchView;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.widget.ItemLayout;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.UIExtKt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 系统设置
 *
 */
public class CurrencySettingActivity extends LifecycleActivity implements View.OnClickListener {

    /**
     * Ties the edit page started in onClick to the result handled in onActivityResult.
     */
    public static final int REQUEST_CODE_DEFAULT_CHANNEL = 100;

    public ItemLayout defaultChannelItem;
    public ItemLayout fontSizeItem;
    public RelativeLayout autoPlayLayout;
    public SwitchView autoPlaySwitch;

    /**
     * Stays null until the channel request succeeds. After that it holds only channels whose
     * account_set_default_status is 1, in server order, and it is the list sent to and replaced by
     * the edit page.
     */
    public List<TabBean> channelList = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_currency_setting);

        initView();
        initData();

        // Reports a page-entry event once per creation of the activity.
        Analytics.createBuilderWithPageAndTrack("3940005", "系统设置页", false)
                .eventName("进入通用设置")
                .build().report();
    }

    private void initData() {
        new ChannelTask(new APIExpandCallBack<DataHomeChannelList>() {

            @Override
            public void onSuccess(DataHomeChannelList data) {
                if (!UIExtKt.isAlive(CurrencySettingActivity.this)) return;
                // A fresh list replaces any earlier one. If data is null the list stays empty, so
                // the row text is never set and onClick ignores taps.
                channelList = new ArrayList<>();
                if (data != null) {
                    // 优先使用本地记录，本地无记录时使用回传的preference_nav_type
                    String defaultId = SPHelper.getInstance().getString("sp_key_select_default_channel", "");
                    // The server preference is used and saved only when nothing is stored yet, so
                    // a stored choice always takes precedence over it.
                    if (TextUtils.isEmpty(defaultId) && !TextUtils.isEmpty(data.getPreference_nav_type())) {
                        defaultId = data.getPreference_nav_type();
                        // 记录一下preference_nav_type
                        SPHelper.getInstance().put("sp_key_select_default_channel", defaultId);
                    }

                    // The id is kept only if it names a channel with status 1. For example, if the
                    // stored id matches a channel whose status is 0, defaultExists stays false and
                    // defaultId becomes null.
                    boolean defaultExists = false;
                    if (data.getNav() != null && !data.getNav().isEmpty()) {
                        if (!TextUtils.isEmpty(defaultId)) {
                            for (TabBean bean : data.getNav()) {
                                if (TextUtils.equals(bean.getNav_type(), defaultId) && bean.getAccount_set_default_status() == 1) {
                                    defaultExists = true;
                                    break;
                                }
                            }
                        }
                        // 无默认则处理为空
                        if (!defaultExists) {
                            defaultId = null;
                        }

                        // 赋值频道
                        for (TabBean bean : data.getNav()) {
                            // Only channels with status 1 enter channelList. When a default id
                            // survives, each channel's defaultable flag is set true for the match
                            // and false for the rest; otherwise the flags stay as the server sent
                            // them.
                            if (bean.getAccount_set_default_status() == 1) {
                                if (!TextUtils.isEmpty(defaultId)) {
                                    bean.setDefaultable(TextUtils.equals(defaultId, bean.getNav_type()));
                                }
                                channelList.add(bean);
                            }
                        }
                    }
                    // Reached only when data is non-null.
                    refreshDefaultChannel();
                }
            }
        })
                .cacheAge(Integer.MAX_VALUE)
                .exe(
                        OnLineLocationManager.getInstance().getCity(),
                        CityCache.get().getUserSelectCity()
                );
    }

    private void initView() {
        defaultChannelItem = findViewById(R.id.module_me_item_default_channel);
        fontSizeItem = findViewById(R.id.module_me_item_font_size);
        autoPlayLayout = findViewById(R.id.module_me_rl_auto_play);
        autoPlaySwitch = findViewById(R.id.module_me_switch_auto_play);
        // The autoplay row appears only when the server allows it. setStateWithoutCallback applies
        // the user's saved state before the listener is attached, so opening the page neither
        // saves nor reports anything.
        if (SettingBiz.get().isListVideoAutoPlayByServer()) {
            autoPlayLayout.setVisibility(View.VISIBLE);
            autoPlaySwitch.setStateWithoutCallback(SettingBiz.get().isListVideoAutoPlayByUser());
            // Each toggle saves the user's choice and reports it as on or off.
            autoPlaySwitch.setOnSwitchStateChangeListener((view, open, isSelfSetting) -> {
                SettingBiz.get().setListVideoAutoPlayByUser(open);
                Analytics.createBuilderWithPageAndTrack("700010", "通用设置页", false)
                        .eventName("列表视频WiFi下自动播放")
                        .eventAction(open ? "开" : "关")
                        .build().report();
            });
        } else {
            autoPlayLayout.setVisibility(View.GONE);
        }
        fontSizeItem.setOnClickListener(this);
        defaultChannelItem.setOnClickListener(this);
    }

    /**
     * Finds the name of the default channel and puts it on the row. Does nothing until channelList
     * has entries.
     */
    public final void refreshDefaultChannel() {
        if (channelList == null || channelList.isEmpty()) {
            return;
        }
        String defaultId = SPHelper.getInstance().getString("sp_key_select_default_channel", "");
        String defaultTitle = null;
        // 变更后在记录中搜索一下这个频道名称
        for (TabBean bean : channelList) {
            // For each channel, a match on the stored id is checked before the defaultable flag,
            // and the first channel that meets either test wins. For example, with channel A
            // flagged defaultable followed by channel B matching the stored id, A's name is shown
            // because A is reached first.
            if (TextUtils.equals(bean.getNav_type(), defaultId) && bean.getAccount_set_default_status() == 1) {
                defaultTitle = bean.getName();
                break;
            }
            if (bean.isDefaultable()) {
                defaultTitle = bean.getName();
                break;
            }
        }
        // If no channel matches, defaultTitle stays null and null is passed to the row.
        defaultChannelItem.setRightText(defaultTitle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 默认频道变更
        if (requestCode == REQUEST_CODE_DEFAULT_CHANNEL && data != null && data.getExtras() != null && channelList != null && !channelList.isEmpty()) {
            // The result is read back as a raw ArrayList under the same "data" key used to launch
            // the edit page. Its items are cast to TabBean below.
            List newList = SerializableCompat.getSerializableFromBundle(data.getExtras(), "data", ArrayList.class);
            // A list of a different size is ignored, so the row keeps its current value.
            if (newList != null && newList.size() == channelList.size()) {
                for (int i = 0; i < newList.size(); i++) {
                    TabBean newBean = (TabBean) newList.get(i);
                    TabBean originBean = channelList.get(i);
                    // The lists are compared index by index on id and defaultable flag. At the
                    // first difference the whole list is replaced and the row refreshed. The loop
                    // then stops, since any further index would compare the new list with itself.
                    if (!Objects.equals(newBean.getId(), originBean.getId()) || newBean.isDefaultable() != originBean.isDefaultable()) {
                        channelList.clear();
                        channelList.addAll(newList);
                        refreshDefaultChannel();
                        break;
                    }
                }
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped before any navigation or reporting.
        if (ClickTracker.isFastClick()) return;

        int id = v.getId();
        if (id == R.id.module_me_item_default_channel) {
            // There is nothing to edit until the channel request has produced channels.
            if (channelList == null || channelList.isEmpty()) {
                return;
            }
            // 进入修改默认频道页面，需要传递频道数据
            Analytics.createBuilderWithPageAndTrack("3940006", "通用设置页", false)
                    .eventName("点击默认首页")
                    .build().report();
            Bundle bundles = new Bundle();
            // channelList is always an ArrayList here, so it can go into the bundle as a
            // Serializable. The edit page is started for a result with
            // REQUEST_CODE_DEFAULT_CHANNEL.
            bundles.putSerializable("data", (Serializable) channelList);
            Nav.with(this)
                    .setExtras(bundles)
                    .to(getString(R.string.router_path_native_common_setting), REQUEST_CODE_DEFAULT_CHANNEL);
        } else if (id == R.id.module_me_item_font_size) {
            Nav.with(this).to(getString(R.string.router_path_user_font_size));

            Analytics.createBuilderWithPageAndTrack("700021", "通用设置页", false)
                    .eventName("点击字体大小")
                    .build().report();
        }
    }
}
