/*
 * Builds a standalone header view showing the user's own row on a score ranking list, from a
 * ScoreRankBean given to the constructor. The constructor inflates the layout, initView looks up
 * the child views and sets the click listener, and then bindData fills those views. That order
 * matters because bindData writes to views that only initView assigns. Callers place the inflated
 * view, which is exposed through the public topBarHolder field. Tapping the row opens the author's
 * page when the bean carries a URL.
 */
package cn.com.jalvimex.me.fragment.score.header;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.score.ScoreRankBean;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

public class ScoreSelfRankHeader implements View.OnClickListener {

    public View topBarHolder;
    private TextView columnScoreText;

    private TextView rankText;
    private ImageView portraitImage;
    private TextView nickNameText;
    private TextView scoreText;
    private ImageView certImage;


    private int rankType;
    private int scoreType;
    private ScoreRankBean rankBean;


    public ScoreSelfRankHeader(int rankType, int scoreType, ScoreRankBean rankBean) {

        this.rankType = rankType;
        this.scoreType = scoreType;
        this.rankBean = rankBean;

        this.topBarHolder = DisplayUtils.inflateLayout(R.layout.user_score_rank_header_self_rank_layout);

        initView();
        bindData();
    }

    private void bindData() {
        // A null bean leaves every view, including the column title, with its layout defaults.
        if (rankBean == null) {
            return;
        }

        // scoreType 0 labels the score column as total score; any other value labels it as weekly.
        columnScoreText.setText(DisplayUtils.getString(scoreType == 0 ? R.string.me_score_rank_header_column_total_score : R.string.me_score_rank_header_column_week_score));

        this.rankText.setText(this.rankBean.current_rank);
        GlideApp
                .with(this.topBarHolder.getContext())
                .load(this.rankBean.image_url)
                .apply(AppGlideOptions.circleWithBorderOptions(1f, R.color.color_ffffff))
                .into(this.portraitImage);
        this.nickNameText.setText(this.rankBean.nick_name);
        this.scoreText.setText(String.valueOf(this.rankBean.total_score));
        // cert_type 1 shows the personal badge and 2 shows the organization badge; any other value
        // hides the badge.
        if (this.rankBean.cert_type == 1) {
            this.certImage.setVisibility(View.VISIBLE);
            this.certImage.setImageResource(R.mipmap.ic_cert_integral_personal);
        } else if (this.rankBean.cert_type == 2) {
            this.certImage.setVisibility(View.VISIBLE);
            this.certImage.setImageResource(R.mipmap.ic_cert_integral_organization);
        } else {
            this.certImage.setVisibility(View.GONE);
        }
    }

    private void initView() {

        this.topBarHolder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.columnScoreText = this.topBarHolder.findViewById(R.id.tv_header_column_score);
        // Only the row container gets the click listener; onClick checks for its id.
        this.topBarHolder.findViewById(R.id.container_self_rank).setOnClickListener(this);
        this.rankText = this.topBarHolder.findViewById(R.id.tv_header_rank);
        this.portraitImage = this.topBarHolder.findViewById(R.id.iv_header_portrait);
        this.nickNameText = this.topBarHolder.findViewById(R.id.tv_header_nick_name);
        this.scoreText = this.topBarHolder.findViewById(R.id.tv_header_score);
        this.certImage = this.topBarHolder.findViewById(R.id.iv_header_cert);

    }

    @Override
    public void onClick(View v) {

        if (ClickUtils.isFastClick()) return;
        // A tap does nothing when the bean is null or its author_url is empty.
        if (this.rankBean == null) {
            return;
        }
        if (v.getId() == R.id.container_self_rank) {
            if (TextUtils.isEmpty(this.rankBean.author_url)) {
                return;
            }
            Nav.with(v.getContext()).to(this.rankBean.author_url);
        }
    }
}
