/*
 * Shows an article's topic labels in a FlexboxLayout. Each bind empties the box, inflates one
 * clickable label per topic, and sets divider drawables drawn only between labels. Tapping a label
 * opens its URL. When the hosting context supplies the current article, the tap also sends a click
 * analytics event that combines article fields with the label's name and id.
 */
package zjol.com.cn.list.holder.english;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.google.android.flexbox.FlexboxLayout;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.bean.TopicLabelListWrapper;
import zjol.com.cn.list.callback.ArticleProvider;

/**
 * 描述：话题标签列表
 */

public class TopicListHolder extends BaseRecyclerViewHolder<TopicLabelListWrapper> {

    private FlexboxLayout flexLayout;

    public TopicListHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_list_topic_list_holder);

        flexLayout = itemView.findViewById(R.id.flex_layout);
    }

    /**
     * Removes one leading and one trailing occurrence of the delimiter.
     *
     * @param delim the delimiter to strip
     * @return the string without the delimiter at its start and end
     */
    private static String stripDelimiter(String str, String delim) {
        // Cuts at most one delimiter from each end, so #Tech# becomes Tech and ##Tech## becomes
        // #Tech#. A lone # becomes empty, since nothing is left to match at the end after the
        // first cut. The input must be non-null because startsWith is called on it.
        int tabSize = delim.length();

        if (str.startsWith(delim)) {
            str = str.substring(tabSize);
        }

        return str.endsWith(delim) ? str.substring(0, str.length() - tabSize) : str;
    }

    /**
     * Wraps a view that is already inflated instead of inflating the holder layout; the view must
     * contain flex_layout.
     */
    public TopicListHolder(View view) {
        super(view);

        flexLayout = view.findViewById(R.id.flex_layout);
    }

    @Override
    public void bindView() {
        // Clearing first stops a recycled holder from stacking labels from earlier items; an empty
        // list leaves the box empty but still sets its dividers.
        flexLayout.removeAllViews();

        List<TopicLabelBean> labelList = mData.getTopic_labels();

        for (int i = 0; i < labelList.size(); i++) {
            View labelView = createTopicView(labelList.get(i), flexLayout);
            flexLayout.addView(labelView);
        }
        flexLayout.setDividerDrawableVertical(itemView.getResources().getDrawable(R.drawable.module_list_topic_divider_vertical));
        flexLayout.setDividerDrawableHorizontal(itemView.getResources().getDrawable(R.drawable.module_list_topic_divider_horizontal));
        // SHOW_DIVIDER_MIDDLE draws dividers only between labels, so a single label gets none.
        flexLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);

    }

    protected View createTopicView(final TopicLabelBean label, ViewGroup parent) {
        // Inflated against the box to get layout params but left unattached, because bindView adds
        // it itself.
        View itemView = LayoutInflater.from(this.itemView.getContext()).inflate(R.layout.module_list_item_topic, parent, false);
        itemView.setSelected(false);

        TextView textView = itemView.findViewById(R.id.tv_content);
        textView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Navigation happens in every case; the analytics event is sent only when the
                // context implements ArticleProvider.
                Nav.with(v.getContext()).to(label.getUrl());
                if (v.getContext() instanceof ArticleProvider) {
                    ArticleBean article = ((ArticleProvider) v.getContext()).getArticle();
                    // 话题点击埋点
                    Analytics.create(v.getContext(), "200006", "\u65b0\u95fb\u8be6\u60c5\u9875", false)
                            .objectId("" + article.getId()).mlfId("" + article.getMlf_id())
                            .objectName(article.getList_title()).url(article.getUrl())
                            .channelId(article.getChannel_id()).channelName(article.getChannel_name())
                            .objectType("C01").accountId(article.getAccount_id())
                            .accountName(article.getAccount_nick_name()).topicName(label.getName())
                            .topicId(label.getId()).build().send();
                }
            }
        });

        // The leading and trailing # are stripped for display, while navigation and analytics
        // still use the label's own fields.
        textView.setText(stripDelimiter(label.getName(), "#"));

        return itemView;
    }

}
