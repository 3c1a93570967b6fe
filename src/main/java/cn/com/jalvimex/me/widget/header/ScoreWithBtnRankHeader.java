/*
 * Builds a standalone ranking-section header with a title, an update-time description and a "see
 * all" button. The constructor inflates without a parent, then findViews and bindTexts run in that
 * order. A rankType of 0 selects the total texts, route and event code 700100; any other value
 * selects the weekly ones and code 700101. On a tap, scorePageType is passed to the target page in
 * a Bundle under "score_page_type", and the page is opened before the analytics event is reported.
 * The event action label is one value for scorePageType 0 and another for every other value.
 */
package cn.com.jalvimex.me.widget.header;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.ClickTracker;

/**
 * @desc :排行榜页面Header，带"查看全部"的按钮Item
 */
public class ScoreWithBtnRankHeader implements View.OnClickListener {
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 更新时间
     */
    public TextView updateTimeView;
    /**
     * 排行榜类型
     */
    public final int rankType;
    /**
     * 排行榜页面类型
     */
    public final int scorePageType;


    public View rootView;

    public ScoreWithBtnRankHeader(Context context, int scorePageType, int rankType) {
        this.scorePageType = scorePageType;
        this.rankType = rankType;
        // Null parent; findViews supplies the layout params afterwards.
        rootView = LayoutInflater.from(context).inflate(R.layout.module_me_score_rank_header_with_btn_layout
                , null);
        findViews();
        bindTexts();
    }

    /**
     * The same rankType split as onClick uses: 0 gives the total title and description, any other
     * value gives the weekly ones.
     */
    public final void bindTexts() {
        titleView.setText(rankType == 0 ? rootView.getContext().getString(R.string.me_score_rank_header_total) :
                rootView.getContext().getString(R.string.me_score_rank_header_week));
        updateTimeView.setText(rankType == 0 ? rootView.getContext().getString(R.string.me_score_rank_header_total_update_des) :
                rootView.getContext().getString(R.string.me_score_rank_header_week_update_des));
    }

    public final void findViews() {
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = rootView.findViewById(R.id.tv_header_title);
        updateTimeView = rootView.findViewById(R.id.tv_update_time);
        rootView.findViewById(R.id.tv_see_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat tap skips both navigation and the analytics report.
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (v.getId() == R.id.tv_see_all) {
            //查看全部
            if (rankType == 0) {
                // Both branches send the same extra under the same key; only the route and the
                // event code differ.
                Bundle bundle = new Bundle();
                bundle.putInt("score_page_type", scorePageType);
                // The context comes from the tapped view for navigation but from rootView for the
                // route string; both belong to the same inflated hierarchy.
                Nav.with(v.getContext()).setExtras(bundle).to(rootView.getContext().getString(R.string.router_path_native_user_score_rank_total));
                //总积分排行榜
                Analytics.createBuilderWithPageAndTrack("700100",
                        "积分排行页", Boolean.FALSE)
                        .eventAction(scorePageType == 0 ? "全部潮客" : "通讯录好友")
                        .build()
                        .report();
            } else {
                //本周积分排行榜
                Bundle bundle = new Bundle();
                bundle.putInt("score_page_type", scorePageType);
                Nav.with(v.getContext()).setExtras(bundle).to(rootView.getContext().getString(R.string.router_path_native_user_score_rank_week));
                //本周积分排行榜
                Analytics.createBuilderWithPageAndTrack("700101",
                        "积分排行页", Boolean.FALSE)
                        .eventAction(scorePageType == 0 ? "全部潮客" : "通讯录好友")
                        .build()
                        .report();
            }
        }
    }
}
