/*
 * Fills a LinearLayout row with one clickable tag for each topic label of an article.
 * bindTopicLabels clears the row and builds each tag with createTopicView. Each tag gets a layout
 * weight equal to its text width plus padding, so the row's width is split in proportion to tag
 * length. Tapping a tag navigates to the label's address and, when an article is present, records
 * two analytics events.
 */
package zjol.com.cn.player.ui.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.recycleView.SimpleViewHolder;
import com.selrovel.core.utils.AppUtils;

import java.util.List;

import zjol.com.cn.list.bean.TopicLabelListWrapper;
import zjol.com.cn.player.R;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;

public class PlayerTopicListHolder extends SimpleViewHolder {
    @BindView(R.id.ll_container)
    LinearLayout llContainer;

    public PlayerTopicListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_player_topic_layout);
        ButterKnife.bind(this, rootView);
    }


    private void measureContainer(View child) {
        int measuredWidth = llContainer.getMeasuredWidth();
    }


    /**
     * Removes at most one delimiter from each end, so "#news#" with "#" becomes "news"; a key that
     * is only "#" becomes "" after the first step, and a null key throws.
     */
    private static String trimDelimiter(String key, String delimiter) {
        int dl = delimiter.length();
        if (key.startsWith(delimiter)) {
            key = key.substring(dl);
        }
        if (key.endsWith(delimiter)) {
            key = key.substring(0, key.length() - dl);
        }
        return key;
    }

    protected View createTopicView(final TopicLabelBean topicLabel, ViewGroup parent, final ArticleBean article) {

        // Inflating against the parent with attachToRoot false gives the view layout params of the
        // parent's type without adding it; bindTopicLabels later edits those params as
        // LinearLayout ones.
        final View itemView = LayoutInflater.from(rootView.getContext()).inflate(R.layout.module_player_item_topic, parent, false);
        itemView.setSelected(false);
        TextView tvTagName = itemView.findViewById(R.id.tv_content);
        tvTagName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when ClickTracker reports a fast click, which skips both
                // navigation and analytics for that tap.
                if (ClickTracker.isFastClick()) {
                    return;
                }
                Context context = v.getContext();
                Nav.with(context).to(topicLabel.getUrl());
                // Navigation happens even without an article; only the analytics calls need its
                // fields.
                if (article != null) {
                    PlayerAnalyUtils.analyClickTopicLabel(article, topicLabel.getName(), topicLabel.getId());
                    AnalyticsTracker.create("200006", "新闻详情页", false)
                            .setObjectID("" + article.getId())//id
                            .setMlfId("" + article.getMlf_id())//	混合流分发算法ID
                            .setObjectName(article.getDoc_title())//标题
                            .setUrl(article.getUrl())//新闻链接地址
                            .setObjectType("C01")
                            .setAccountName(article.getAccount_nick_name())//	发稿人名称
                            .setAccountId(article.getAccount_id())//作者 ID / 发稿人 ID
                            .labelId(topicLabel.getId())//栏目标签ID
                            .labelName(topicLabel.getName())//	栏目标签名称
                            .build()
                            .send();
                }

            }
        });
        tvTagName.setText(trimDelimiter(topicLabel.getName(), "#"));


        return itemView;

    }


    public void bindTopicLabels(TopicLabelListWrapper wrapper, ArticleBean article) {
        // Old tags are removed first, so rebinding a recycled holder replaces the previous tags
        // instead of appending to them.
        llContainer.removeAllViews();
        List<TopicLabelBean> topic_labels = wrapper.getTopic_labels();
        for (int i = 0; i < topic_labels.size(); i++) {
            View child = createTopicView(topic_labels.get(i), (ViewGroup) rootView, article);
            TextView tvTagName = child.findViewById(R.id.tv_content);
            // Weight equals the pixel width of the tag text plus dp2px(33); if that adds 99px,
            // texts of 60px and 120px give weights 159 and 219, so the second tag gets 219/378 of
            // the space left after margins.
            int measuredWidth = (int) tvTagName.getPaint().measureText(tvTagName.getText().toString()) + AppUtils.dp2px(33.0F);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            params.weight = measuredWidth;
            // Width 0 lets the LinearLayout size the child from its weight alone, not from its
            // content.
            params.width = 0;
            child.setLayoutParams(params);
            llContainer.addView(child);
            // The params are read again after addView; every tag except the first gets a 10dp left
            // margin, so gaps appear only between tags.
            ViewGroup.MarginLayoutParams pm = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (i > 0) {
                pm.leftMargin = AppUtils.dp2px(10.0F);
                child.setLayoutParams(pm);
            }
        }
    }
}
