/*
 * Fills a flexbox with one tappable text chip for each usable topic label on an article. It
 * collapses to zero size whenever the offered width is less than the combined minimum width of the
 * chips. setTopicTag must run first: it removes the old chips and sets the article and tagsWidth,
 * which onTagClick and onMeasure read. Tapping a chip opens the label's URL and reports one of two
 * analytics events.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface;
import cn.com.jalvimex.biz.core.callbacks.NormalTopicHomeActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.R;

public class CustomFlexboxLayout extends FlexboxLayout {
    public int itemTextColor;
    public int itemBackground;
    public int itemPadding;
    public int itemSpacing;
    public int itemMinWidth;
    /**
     * The combined minimum chip widths plus the gaps between them. It is 0 when no chips are
     * shown, so an empty layout is never shrunk on width grounds.
     */
    public int tagsWidth;
    public ArticleBean article;

    public CustomFlexboxLayout(Context context) {
        this(context, null);
    }

    public CustomFlexboxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFlexboxLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemPadding = UIUtils.getDimensionPixelSize(context, R.dimen.dp_5);
        itemSpacing = UIUtils.getDimensionPixelSize(context, R.dimen.dp_5);
        itemMinWidth = UIUtils.getDimensionPixelSize(context, R.dimen.dp_30);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CustomFlexboxLayout);
        itemTextColor = ta.getColor(R.styleable.CustomFlexboxLayout_item_text_color, ContextCompat.getColor(getContext(), R.color.color_999999));
        // The text color falls back to color_999999, and the background resource id falls back to
        // module_list_bg_flex_item. The typed array is recycled after both reads.
        itemBackground = ta.getResourceId(R.styleable.CustomFlexboxLayout_item_text_back_ground, R.drawable.module_list_bg_flex_item);
        ta.recycle();
    }

    public void setTopicTag(ArticleBean article) {
        this.article = article;
        // Chips are cleared and tagsWidth is reset before the early returns, so rebinding to an
        // article without labels leaves no old chips and no old width.
        removeAllViews();
        tagsWidth = 0;
        // doc_type 13 never shows labels.
        if (this.article == null || this.article.getDoc_type() == 13 ||
                this.article.getTopic_labels() == null ||
                this.article.getTopic_labels().isEmpty()) {
            setVisibility(View.GONE);
            return;
        }

        // Null labels and labels with empty names are dropped. A list that holds only such entries
        // hides the layout, the same as an empty list.
        List<TopicLabelBean> validTopics = new ArrayList<>();
        for (TopicLabelBean topic : this.article.getTopic_labels()) {
            if (topic != null && !TextUtils.isEmpty(topic.getName())) {
                validTopics.add(topic);
            }
        }

        int topicSize = validTopics.size();
        if (topicSize == 0) {
            setVisibility(View.GONE);
            return;
        }

        setVisibility(View.VISIBLE);

        int count = 0;
        // For example, 3 chips with a 30 dp minimum width and 5 dp spacing give 3*30 + 2*5 = 100
        // dp, in pixels. The estimate uses minimum widths, not measured text.
        tagsWidth = topicSize * itemMinWidth + (topicSize - 1) * itemSpacing;

        for (TopicLabelBean topic : validTopics) {
            TextView textView = new TextView(getContext());
            textView.setText(topic.getName());
            textView.setBackground(ContextCompat.getDrawable(getContext(), itemBackground));
            textView.setPadding(itemPadding, 0, itemPadding, 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIExtKt.getDimenPixelSize(R.dimen.sp_10, getContext()));
            textView.setMaxLines(1);
            textView.setTextColor(itemTextColor);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setOnClickListener(v -> onTagClick(topic, v));
            // The left margin is added only from the second chip on, which matches the topicSize -
            // 1 gaps counted in tagsWidth.
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            if (count > 0) {
                layoutParams.leftMargin = itemSpacing;
            }
            layoutParams.setMinWidth(itemMinWidth);
            addView(textView, layoutParams);
            count++;
        }
    }

    /**
     * Navigates before reporting. A positive list recommend id reports event 525002, with the
     * operation id in ext and a page name that depends on HotRecommendListActivityInterface.
     * Otherwise it reports event 200006, with the topic's id and name and a page name that depends
     * on NormalTopicHomeActivityInterface.
     */
    public final void onTagClick(TopicLabelBean topic, View v) {
        if (ClickTracker.isFastClick()) return;
        Nav.with(getContext()).to(topic.getUrl());
        if(article.getListRecommendId() > 0){
            Analytics.createBuilderWithPageAndTrack("525002", getContext() instanceof HotRecommendListActivityInterface ? "热点新闻推荐位详情页" : "首页", false)
                    .eventName("点击栏目")
                    .selfObjectId(article.getId())
                    .eventObjectId(article.getMlf_id())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectClassId(topic.getId())
                    .eventObjectClassName(topic.getName())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .ext(new Analytics.AnalyticsExtBuilder().operationId(article.getListRecommendId()).build())
                    .build().report();
        }else {
            Analytics.createBuilderWithPageAndTrack("200006", getContext() instanceof NormalTopicHomeActivityInterface ? "话题主页" : "首页", false)
                    .eventName("稿件关联话题标签点击")
                    .selfObjectId(article.getId())
                    .eventObjectId(article.getMlf_id())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .topicName(topic.getName())
                    .topicID(topic.getId())
                    .build().report();
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // super still measures the children; the override only replaces the final size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Hidden by taking no room, not by GONE, so a later wider measure shows the tags again; this
        // is decided from the spec size alone on every measure, and the spec mode is not checked.
        if (measuredWidth < tagsWidth) {
            setMeasuredDimension(0, 0);
        }
    }
}
