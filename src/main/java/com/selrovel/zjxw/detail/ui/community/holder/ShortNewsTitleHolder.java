/*
 * Renders a news title into a TextView and turns each occurrence of the article's topic label
 * names into a coloured, clickable link. The title is list_title, or doc_title when that is empty,
 * and it is trimmed. If no title remains, bindView returns without setting any text. A click on a
 * label opens that label's url through Nav and reports the label name and id to analytics.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.model.TopicSpanBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;

import java.util.ArrayList;
import java.util.List;

public class ShortNewsTitleHolder extends BaseRecyclerViewHolder<NewsTitleBean> {

    /**
     * The only view this holder writes to; it is looked up once in the constructor.
     */
    private TextView titleView;

    public ShortNewsTitleHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_item_short_news_title, parent, false));
        titleView = itemView.findViewById(R.id.module_detail_tv_title);
    }

    @Override
    public void bindView() {
        // A missing bean or article means there is nothing to show, so binding stops before any
        // view is touched.
        if (mData == null || mData.getArticle() == null) {
            return;
        }
        final ArticleBean article = mData.getArticle();
        String listTitle = article.getList_title();
        // list_title wins; doc_title is used only when list_title is null or empty.
        if (TextUtils.isEmpty(listTitle)) {
            listTitle = article.getDoc_title();
        }

        // Trimming only a non-empty title keeps trim() from running on null.
        if (!TextUtils.isEmpty(listTitle)) {
            listTitle = listTitle.trim();
        }

        // A title made only of whitespace is empty after trimming and is dropped here, as is a
        // null doc_title.
        if (TextUtils.isEmpty(listTitle)) {
            return;
        }

        // Every span offset below is taken from this same trimmed string, so the offsets line up
        // with the text the SpannableString wraps.
        SpannableString textSpan = new SpannableString(listTitle);
        List<TopicLabelBean> topicLabels = article.getTopic_labels();
        if (topicLabels != null && topicLabels.size() > 0) {
            //将span应用到TextView text
            final ArrayList<TopicSpanBean> topicSpans = new ArrayList<>();
            final String finalListTitle = listTitle;
            for (int i = 0; i < topicLabels.size(); i++) {
                TopicLabelBean topicLabelBean = topicLabels.get(i);
                // Labels with an empty name are skipped, because indexOf("") would match at every
                // position.
                if (!TextUtils.isEmpty(topicLabelBean.getName())) {

                    // Each label finds every occurrence, not just the first. For the title "AB x
                    // AB" and the label "AB", the matches start at 0 and 5 and give spans [0,2)
                    // and [5,7). The search resumes at start + 1, so overlapping matches also
                    // count: "aa" in "aaa" matches at 0 and 1.
                    int start = finalListTitle.indexOf(topicLabelBean.getName());

                    while (start != -1) {
                        int end = start + topicLabelBean.getName().length();

                        TopicSpanBean topicSpanBean = new TopicSpanBean();
                        topicSpanBean.setStart(start);
                        topicSpanBean.setEnd(end);
                        topicSpanBean.setUrl(topicLabelBean.getUrl());
                        topicSpanBean.setId(topicLabelBean.getId());
                        topicSpanBean.setName(topicLabelBean.getName());
                        topicSpans.add(topicSpanBean);

                        //查询遍历所有匹配到的标签
                        start = finalListTitle.indexOf(topicLabelBean.getName(), start + 1);
                    }

                }
            }

            // Each match gets two spans over the same range: a colour span and a click span.
            // Matches from different labels may overlap, and then both sets of spans apply.
            for (int i = 0; i < topicSpans.size(); i++) {
                final TopicSpanBean topicSpan = topicSpans.get(i);
                // The end offset is exclusive, so the colour covers exactly the label characters.
                textSpan.setSpan(new ForegroundColorSpan(ContextCompat.getColor(DisplayUtils.getContext(), cn.com.jalvimex.biz.core.R.color.color_main)), topicSpan.getStart(), topicSpan.getEnd(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                textSpan.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {

                        // A rapid second tap is ignored, so one gesture can't open the topic page
                        // twice.
                        if (ClickUtils.isDoubleClick()) {
                            return;
                        }

                        // Navigation uses the item view's context. The analytics call below uses
                        // the context of the tapped widget.
                        Nav.with(itemView.getContext()).to(topicSpan.getUrl());
                        PlayerAnalyUtils.analyClickTopicLabel(widget.getContext(), article, topicSpan.getName(), topicSpan.getId());
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // No super call here, so ClickableSpan's default link colour and underline
                        // are not applied. The text keeps the colour from the ForegroundColorSpan
                        // and shows no underline.
                        ds.setUnderlineText(false);

                    }
                }, topicSpan.getStart(), topicSpan.getEnd(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

        }
        titleView.setText(textSpan);
        // The spans are attached before the text is set, and the title text can be selected by the
        // user.
        titleView.setTextIsSelectable(true);
    }
}
