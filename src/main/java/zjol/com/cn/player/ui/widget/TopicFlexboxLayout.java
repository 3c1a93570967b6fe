/*
 * Shows an article's topic labels as a wrapping row of tag views, one per label, each opening its
 * topic page when tapped. setTopicTag rebuilds all children from the article. The static click
 * handler navigates and then reports the click through both a player analytics helper and the
 * analytics builder.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;

/**
 * 话题
 */
public class TopicFlexboxLayout extends FlexboxLayout {

    /**
     * Pixel sizes are resolved once in the constructor: the gap placed before every tag except the
     * first, and the smallest width a tag may shrink to.
     */
    public int itemMargin, itemMinWidth;

    public TopicFlexboxLayout(Context context) {
        this(context, null);
    }

    public TopicFlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopicFlexboxLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemMargin = UIUtils.getDimensionPixelSize(context, R.dimen.dp_10);
        itemMinWidth = UIUtils.getDimensionPixelSize(context, R.dimen.dp_50);
    }

    public void setTopicTag(ArticleBean articleBean) {
        // Clearing first lets repeated calls replace the tags instead of appending; an empty label
        // list leaves the layout empty.
        removeAllViews();
        int length = articleBean.getTopic_labels().size();
        for (int i = 0; i < length; i++) {
            TopicLabelBean topicLabelBean = articleBean.getTopic_labels().get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.module_player_item_topic, this, false);
            TextView tvTopic = view.findViewById(R.id.tv_content);

            tvTopic.setText(topicLabelBean.getName());
            // Each listener captures its own label, so a tap reports and opens the tag that was
            // tapped.
            tvTopic.setOnClickListener(v -> onTopicClick(topicLabelBean, articleBean, v));

            // Tags wrap their text width but fill the layout height; only tags after the first get
            // a left margin, so the row starts flush.
            LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if (i > 0) {
                lp.leftMargin = itemMargin;
            }
            lp.setMinWidth(itemMinWidth);
            addView(view, lp);

        }
    }

    /**
     * Debounced through the shared click tracker; navigation happens before either report is sent.
     */
    public static void onTopicClick(TopicLabelBean data, ArticleBean articleBean, View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        Nav.with(view.getContext()).to(data.getUrl());
        PlayerAnalyUtils.analyClickTopicLabel(articleBean, data.getName(), data.getId());
        Analytics.createBuilderWithPageAndTrack("200006", "新闻详情页").
                eventName("稿件关联话题标签点击").
                selfObjectId(articleBean.getId()).
                eventObjectId(articleBean.getMlf_id()).
                eventObjectName(articleBean.getDoc_title()).
                eventLinkUrl(articleBean.getUrl()).
                eventObjectType(EventObjectType.C01.getCode()).
                eventObjectClassName(articleBean.getAccount_nick_name()).
                eventObjectClassId(articleBean.getAccount_id()).
                eventChannelClassId(articleBean.getChannel_id()).
                eventChannelClassName(articleBean.getChannel_name()).
                topicID(data.getId()).
                topicName(data.getName()).
                build().
                report();
    }
}
