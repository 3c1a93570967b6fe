/*
 * Lets the user choose the short-news feed layout: 0 selects the grid button and 1 the list
 * button. The stored preference picks the initial selection. Each click saves the choice, sends an
 * analytics event, shows a toast, and broadcasts "action.short.news.display_update" locally with
 * the value under "data". finish returns the same value as a RESULT_OK result.
 */
package cn.com.jalvimex.me.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.me.R;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.DisplayUtils;

/**
 * 描述：短新闻首页内容信息流，列表显示样式选择
 */
public class ShortNewsDisplayStyleChooseActivity extends DailyActivity implements View.OnClickListener {

    private LinearLayout gridButton;
    private LinearLayout listButton;

    /**
     * -1 until initView reads the preference. Any stored value other than 0 shows the list button
     * selected, while the stored value is kept as it is.
     */
    private int displayStyle = -1;

    private void initView() {
        gridButton = findViewById(R.id.module_me_short_news_display_grid);
        listButton = findViewById(R.id.module_me_short_news_display_linear);

        // A missing preference defaults to 0, the grid style.
        displayStyle = PreferenceHelper.getInstance().getInt("sp_key_short_news_display_style", 0);
        if (displayStyle == 0) {
            gridButton.setSelected(true);
            listButton.setSelected(false);
        } else {
            listButton.setSelected(true);
            gridButton.setSelected(false);
        }

        gridButton.setOnClickListener(this);
        listButton.setOnClickListener(this);
    }

    @Override
    protected View onCreateTopBar(ViewGroup viewGroup) {
        return BIZTopBarFactory
                .createDefaultWhite(viewGroup,this, DisplayUtils.getString(R.string.me_setting_short_news_display_style))
                .getView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_me_activity_short_news_display_style_choose);
        StatusBarManager.getInstance()
                .apply(this);
        initView();
    }

    @Override
    public void finish() {
        Intent backIntent = new Intent();
        // The current value is returned even when the user made no change.
        backIntent.putExtra("data", displayStyle);
        setResult(RESULT_OK, backIntent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // If the clicked view matches neither id, displayStyle is unchanged but is still saved,
        // tracked and broadcast.
        String append = "";

        if (v.getId() == R.id.module_me_short_news_display_grid) {
            gridButton.setSelected(true);
            listButton.setSelected(false);
            displayStyle = 0;
            append = "";
        } else if (v.getId() == R.id.module_me_short_news_display_linear) {
            listButton.setSelected(true);
            gridButton.setSelected(false);
            append = "";
            displayStyle = 1;
        }

        AnalyticsTracker.builder("", "", false)
                .setPageType("")
                .setEventDetail(append)
                .build()
                .send();
        // The preference is written before the broadcast, so receivers that read it see the new
        // value.
        PreferenceHelper.getInstance().putInt("sp_key_short_news_display_style", displayStyle)
                .commit();
        ZBToast.showShort("");

        Intent intent = new Intent("action.short.news.display_update");
        // Receivers get the same "data" value that finish later returns.
        intent.putExtra("data", displayStyle);
        LocalBroadcastManager.getInstance(ShortNewsDisplayStyleChooseActivity.this)
                .sendBroadcast(intent);
    }
}
