/*
 * Builds a standalone header view showing the current user's own row in a score ranking: rank,
 * circular avatar, nickname, score and two certification badges. The constructor inflates without
 * a parent and then calls findViews and bindData, in that order, because bindData writes to the
 * view fields that findViews assigns. The caller attaches rootView to its own hierarchy. A
 * rankType of 0 selects the total-score column label, and any other value selects the weekly
 * label. Tapping the row opens the rank bean's author_url through Nav when that URL is present.
 */
package cn.com.jalvimex.me.widget.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.ScoreRankBean;

import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

/**
 * @desc :排行榜顶部自己的排名Item
 */
public class ScoreSelfRankHeader implements View.OnClickListener {
    /**
     * 排行榜类型
     */
    public final int rankType;
    /**
     * 排行榜页面类型
     */
    public final int scorePageType;
    /**
     * May be null; bindData and onClick then return early, leaving the layout's defaults and
     * making the row inert.
     */
    public final ScoreRankBean rankBean;
    /**
     * 积分列标题
     */
    public TextView columnScoreView;
    public TextView rankView;
    /**
     * 头像
     */
    public ImageView portraitView;
    /**
     * 姓名
     */
    public TextView nickNameView;
    public TextView scoreView;
    /**
     * 个人认证的tag
     */
    public ImageView certIconView;
    /**
     * 官方认证icon
     */
    public ImageView officialCertView;

    public View rootView;

    public ScoreSelfRankHeader(Context context, int scorePageType, int rankType, ScoreRankBean rankBean) {
        this.scorePageType = scorePageType;
        this.rankType = rankType;
        this.rankBean = rankBean;
        // Inflated with a null parent, so the root's XML layout params are not applied; findViews
        // sets them explicitly.
        rootView = LayoutInflater.from(context).inflate(R.layout.module_me_score_rank_header_self_rank_layout
                , null);
        findViews();
        bindData();
    }

    public final void bindData() {
        if (rankBean == null) {
            return;
        }
        // 0 means total score and every other value means weekly score.
        columnScoreView.setText(rankType == 0 ? rootView.getContext().getString(R.string.me_score_rank_header_column_total_score) :
                rootView.getContext().getString(R.string.me_score_rank_header_column_week_score));
        rankView.setText(rankBean.current_rank);
        //加载图片
        GlideApp.with(rootView.getContext())
                .load(rankBean.image_url)
                .apply(AppGlideOptions.circleWithBorder(UIUtils.getDimensionPixelSize(rootView.getContext(), R.dimen.dp_1), ContextCompat.getColor(rootView.getContext(), R.color.color_ffffff)))
                .into(portraitView);
        nickNameView.setText(rankBean.nick_name);
        // Converted to text first so a numeric score is not read by setText as a string resource
        // id.
        scoreView.setText(String.valueOf(rankBean.total_score));
        // A result of 0 means no icon, and the badge is then hidden rather than left with stale
        // content.
        int certIcon = UserBiz.get().getCertIcon((rankBean.cert_type), (rankBean.quality_type));
        if (certIcon != 0) {
            certIconView.setVisibility(View.VISIBLE);
            certIconView.setImageResource(certIcon);
        } else {
            certIconView.setVisibility(View.GONE);
        }
        //展示个人认证的官方认证标记
        if (rankBean.cert_type != 2 && rankBean.official_cert_status == 1) {
            officialCertView.setVisibility(View.VISIBLE);
        } else {
            officialCertView.setVisibility(View.GONE);
        }
    }

    public final void findViews() {
        // Required because the view was inflated without a parent; width fills the container and
        // height wraps content.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.WRAP_CONTENT));
        columnScoreView = rootView.findViewById(R.id.tv_header_column_score);
        // This container is the only view given this listener, so onClick's id check matches just
        // this one view.
        rootView.findViewById(R.id.container_self_rank).setOnClickListener(this);
        rankView = rootView.findViewById(R.id.tv_header_rank);
        portraitView = rootView.findViewById(R.id.iv_header_portrait);
        nickNameView = rootView.findViewById(R.id.tv_header_nick_name);
        scoreView = rootView.findViewById(R.id.tv_header_score);
        certIconView = rootView.findViewById(R.id.iv_header_cert);
        officialCertView = rootView.findViewById(R.id.module_me_header_official_cert);
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (rankBean == null) {
            return;
        }
        if (v.getId() == R.id.container_self_rank) {
            // A null or empty author_url makes the tap do nothing.
            if (TextUtils.isEmpty(rankBean.author_url)) {
                return;
            }
            Nav.with(v.getContext()).to(rankBean.author_url);
        }

    }
}
