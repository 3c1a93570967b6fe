/*
 * Builds a standalone ranking header with only a title and a data-update description, and no click
 * handling. The constructor inflates without a parent, sets match-parent/wrap-content params,
 * finds the two text views and binds them once. Unlike the button variant, the texts are chosen by
 * scorePageType rather than by a rank type.
 */
package cn.com.jalvimex.me.widget.header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.me.R;

/**
 * @desc :排行榜页面Header,不带"查看全部"的按钮Item
 */
public class ScoreWithoutBtnRankHeader {
    /**
     * 标题
     */
    public TextView titleView;
    /**
     * 数据更新时间
     */
    public TextView updateDesView;
    /**
     * 排行榜页面类型
     */
    public final int scorePageType;


    public View rootView;

    public ScoreWithoutBtnRankHeader(Context context, int scorePageType) {
        this.scorePageType = scorePageType;
        // Null parent, so the layout params are set explicitly in findViews.
        rootView = LayoutInflater.from(context).inflate(R.layout.module_me_score_rank_header_without_btn_layout
                , null);
        findViews();
        bindTexts();
    }

    public final void bindTexts() {
        // scorePageType 0 gives the total title and description, and any other value gives the
        // weekly pair, e.g. 1 gives the weekly title and weekly update text.
        titleView.setText(scorePageType == 0 ? rootView.getContext().getString(R.string.me_score_rank_header_total) : rootView.getContext().getString(R.string.me_score_rank_header_week));
        updateDesView.setText(scorePageType == 0 ? rootView.getContext().getString(R.string.me_score_rank_header_total_update_des) : rootView.getContext().getString(R.string.me_score_rank_header_week_update_des));
    }

    public final void findViews() {
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView = rootView.findViewById(R.id.tv_header_title);
        updateDesView = rootView.findViewById(R.id.tv_update_des);
    }


}
