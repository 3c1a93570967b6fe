/*
 * Builds a standalone ranking section header with a title, an update note and a see-all button,
 * where the title and note are both chosen by scoreType. The constructor inflates the layout,
 * initView finds the views, and bindData then sets their text, so the views exist before they are
 * written. Callers add the view held in the public topBarHolder field to their list. Tapping
 * see-all opens the full total or weekly ranking page with rankId in the extras, and sends an
 * analytics event.
 */
package cn.com.jalvimex.me.fragment.score.header;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

public class ScoreWithBtnRankHeader implements View.OnClickListener {

    public View topBarHolder;

    private TextView titleText;
    private TextView updateTimeText;

    private int rankId;
    private int scoreType;


    public ScoreWithBtnRankHeader(int rankId, int scoreType) {
        this.rankId = rankId;
        this.scoreType = scoreType;

        this.topBarHolder = DisplayUtils.inflateLayout(R.layout.user_score_rank_header_with_btn_layout);

        initView();
        bindData();
    }

    private void bindData() {
        // scoreType 0 picks the total-score title and update note; any other value picks the
        // weekly ones.
        this.titleText.setText(DisplayUtils.getString(scoreType == 0 ? R.string.me_score_rank_header_total : R.string.me_score_rank_header_week));
        this.updateTimeText.setText(DisplayUtils.getString(scoreType == 0 ? R.string.me_score_rank_header_total_update_des : R.string.me_score_rank_header_week_update_des));
    }

    private void initView() {

        this.topBarHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.titleText = this.topBarHolder.findViewById(R.id.tv_header_title);
        this.updateTimeText = this.topBarHolder.findViewById(R.id.tv_update_time);
        this.topBarHolder.findViewById(R.id.tv_see_all).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) return;
        // Both branches build the same bundle carrying rankId and differ only in the route.
        // scoreType 0 opens the total ranking and any other value opens the weekly one.
        if (v.getId() == R.id.tv_see_all) {

            if (this.scoreType == 0) {
                //total score
                Bundle bundle = new Bundle();
                bundle.putInt("", this.rankId);
                Nav.with(v.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_native_user_score_rank_total));
                AnalyticsTracker.event("", "" , false)
                        .setLabel(this.rankId != 0 ? "" : "")
                        .build()
                        .send();
            } else {
                //week score
                Bundle bundle = new Bundle();
                bundle.putInt("", this.rankId);
                Nav.with(v.getContext()).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_native_user_score_rank_week));
                AnalyticsTracker.event("", "" , false)
                        .setLabel(this.rankId != 0 ? "" : "")
                        .build()
                        .send();
            }
        }
    }
}
