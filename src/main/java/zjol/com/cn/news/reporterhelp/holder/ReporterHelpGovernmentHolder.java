/*
 * Shows the reporter-help home block of government-inquiry reports: a header with an indicator
 * icon, a tappable zone entry and a nested list of reports. The constructor sets up the icon, the
 * click handler, the layout manager and the spacing once. bindView only builds a new
 * ReporterHelpEventListAdapter over mData's report list. The nested list never scrolls by itself,
 * so scrolling stays with the outer list.
 */
package zjol.com.cn.news.reporterhelp.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import java.io.File;

import zjol.com.cn.news.R;
import zjol.com.cn.news.reporterhelp.adapter.ReporterHelpEventListAdapter;
import zjol.com.cn.news.reporterhelp.bean.ReporterGovernmentBean;

/**
 * 记者帮首页的问政报料列表
 **/
public class ReporterHelpGovernmentHolder extends BaseRecyclerViewHolder<ReporterGovernmentBean> {

    public LinearLayout zoneLayout;
    public RecyclerView listView;
    public ReporterHelpGovernmentHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_news_item_reporter_help_home_government);
        zoneLayout = itemView.findViewById(R.id.module_news_reporter_help_enter_zone);
        listView = itemView.findViewById(R.id.module_news_reporter_help_list);
        // 标题指示图标
        ImageView indicatorView = itemView.findViewById(R.id.module_news_reporter_help_indicator);
        ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
        // The theme indicator image is used only when all of these hold: the host is a
        // MainActivityInterface, a theme exists, and its path is non-empty and points to an
        // existing file. Otherwise the default header icon is loaded, so the icon is always set.
        if ((parent.getContext() instanceof MainActivityInterface)
                && themeBean != null && !TextUtils.isEmpty(themeBean.getList_recommend_indicator_image_path())
                && new File(themeBean.getList_recommend_indicator_image_path()).exists()) {
            GlideApp.with(parent.getContext()).load(themeBean.getList_recommend_indicator_image_path()).into(indicatorView);
        } else {
            GlideApp.with(parent.getContext()).load(R.mipmap.module_biz_ic_default_title_header).into(indicatorView);
        }


        // A method reference is used because the holder itself is not a click listener.
        zoneLayout.setOnClickListener(this::onZoneClick);

        listView.setNestedScrollingEnabled(false);
        // Turning off vertical scrolling in the layout manager, together with disabling nested
        // scrolling, makes the inner list lay out all its rows and pass scroll gestures to the
        // outer list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listView.setLayoutManager(layoutManager);
        // The decoration is added once per holder. Adding it in bindView would stack another 10dp
        // spacing on every rebind.
        listView.addItemDecoration(new ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_10)).build());
    }

    private void onZoneClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // The URI has only a route path plus type=1, so Nav resolves it as an in-app route.
        String url = new Uri.Builder().path(itemView.getContext().getString(R.string.router_path_native_reporter_help_zone))
                .appendQueryParameter("type", String.valueOf(1))
                .build()
                .toString();
        Nav.with(view.getContext()).to(url);

        Analytics.createBuilderWithPageAndTrack("670002", "记者帮首页", false)
                .eventName("点击进入专区")
                .eventAction("问政")
                .build()
                .report();
    }
    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // A fresh adapter is created per bind, so a recycled holder never shows the previous
        // item's reports.
        ReporterHelpEventListAdapter adapter = new ReporterHelpEventListAdapter(mData.getReport_list());
        listView.setAdapter(adapter);
    }

}
