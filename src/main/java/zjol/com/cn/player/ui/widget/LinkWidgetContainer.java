/*
 * Shows a single link row, a title plus an icon, for an article's recommended link and opens the
 * link on click. setData stores the article, fills the views and registers the container as its
 * own click listener. As a result, onClick can only run after setData and always has an article. A
 * click navigates to the recommend URL and reports an analytics event carrying that URL.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.ClickTracker;

import zjol.com.cn.player.R;

public class LinkWidgetContainer extends LinearLayout implements View.OnClickListener {
    public TextView titleView;
    public ImageView iconView;
    public ArticleBean article;

    public LinkWidgetContainer(Context context) {
        this(context, null);

    }

    public LinkWidgetContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkWidgetContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflates into this container (attachToRoot true), so the returned view is this layout
        // and the lookups search its children.
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_buy_link_widget, this, true);
        titleView = view.findViewById(R.id.tv_link);
        iconView = view.findViewById(R.id.iv_icon);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any navigation or reporting.
        if (ClickTracker.isFastClick())
            return;

        // Acts only for clicks on the container itself and only when the article has a non-empty
        // recommend URL; otherwise nothing happens.
        if (v.getId() == getId() && !TextUtils.isEmpty(article.getRecommend_url())) {
            Nav.with(v.getContext()).to(article.getRecommend_url());

            Analytics.createBuilderWithPageAndTrack("800050", "新闻详情页", false)
                    .eventLinkUrl(article.getRecommend_url())
                    .build().report();
        }
    }


    public void setData(ArticleBean bean) {
        this.article = bean;

        setOnClickListener(this);
        titleView.setText(bean.getRecommend_text());

        // Recommend type 1 gets the live-shopping icon; every other value gets the default link
        // icon.
        if (article.getRecommend_type() == 1) {
            iconView.setImageResource(R.mipmap.module_player_live_shopping_icon);
        } else {
            iconView.setImageResource(R.mipmap.module_player_tianmuhao_link_icon);

        }
    }
}
