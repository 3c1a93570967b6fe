/*
 * Shows a row of clickable topic tags for an article. setTopics only stores topics in a pending
 * list. The next onMeasure turns each one into a TextView using the current style fields and then
 * empties the list, so style setters affect only tags built afterwards. When a new tag's text
 * would not fit in the estimated free width, every tag is resized toward an equal share. Clicking
 * a tag opens its URL and, once an article is set, sends an analytics event.
 */
package zjol.com.cn.list.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.R;
import zjol.com.cn.list.utils.AppointmentNotifier;

/**
 * @Description 话题标签列表
 */
public class TagLayout extends LinearLayout {

    /**
     * Pending topics not yet turned into views; onMeasure empties this list after building them.
     */
    private ArrayList<TopicLabelBean> topics = new ArrayList<>();

    private int textSize = 9;
    private ArticleBean article;

    private int backgroundRes = R.drawable.module_list_bg_tag_topic;
    private int tagPaddingLeft = AppUtils.dp2px(6f);
    /**
     * Top and bottom padding are raw pixels, while the left and right defaults are converted from
     * 6 dp.
     */
    private int tagPaddingTop = 2;
    private int tagPaddingRight = AppUtils.dp2px(6f);
    private int tagPaddingBottom = 2;

    public TagLayout(Context context) {
        super(context);
    }

    public TagLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The height is fixed to 15 dp only if layout params already exist at this point. The one- and
     * two-argument constructors call super directly and skip this.
     */
    public TagLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (getLayoutParams() != null) {
            getLayoutParams().height = AppUtils.dp2px(15f);
        }
    }

    private void addTopicView(TopicLabelBean topic) {
        //获取父布局父布局剩余的宽度
        float parent_left_width = getParentLeftWidth();

        TextView textView = new TextView(getContext());
        textView.setText(topic.getName());
        textView.setBackgroundResource(backgroundRes);
        textView.setPadding(tagPaddingLeft, tagPaddingTop, tagPaddingRight, tagPaddingBottom);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        textView.setMaxLines(1);
        textView.setTextColor(getResources().getColor(R.color.color_333333));
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Navigation happens before the article check, so a tag opens its page even without an
        // article; only the analytics event needs one.
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle44 = new Bundle();
                bundle44.putString("topic_id", topic.getId());
                Nav.with(getContext()).setExtras(bundle44).to(topic.getUrl());
                if (article == null) return;
                String page_name = "首页";
                String event_name = "稿件关联话题标签点击";
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (activity.getComponentName().getShortClassName().contains("NormalTopicHomeActivity")) {
                        page_name = "话题主页";
                    } else if (activity.getComponentName().getShortClassName().contains("MessageCenterActivity")) {
                        page_name = "热点推送页";
                        event_name = "点击任一热门话题";
                    }
                }
                // This overrides the page name picked from the activity class but leaves the event
                // name as chosen above.
                if (AppointmentNotifier.isChannelModuleView(v)) {
                    page_name = "频道模块页面";
                }
                Analytics.create(getContext(), "200006", page_name, false)
                        .setEventName(event_name)
                        .setObjectId("" + article.getId())
                        .setMlfId("" + article.getMlf_id())
                        .setObjectName(article.getList_title())
                        .setUrl(article.getUrl())
                        .setChannelId(article.getChannel_id())
                        .setChannelName(article.getChannel_name())
                        .setPageType("C01")
                        .setUserId(UserBiz.get().getAccountID())
                        .setUserName(UserBiz.get().getAccount() != null ? UserBiz.get().getAccount().getNick_name() : "")
                        .setTopicName(topic.getName())
                        .setTopicId(topic.getId())
                        .build()
                        .send();
            }
        });

        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        // Tags after the first get a 10 px left margin, the same gap that adjustChildWidths
        // subtracts.
        if (getChildCount() > 0) {
            layoutParams.leftMargin = 10;
        }
        addView(textView, layoutParams);
        //剩余宽度不足时，调整标签的宽度
        if (parent_left_width < textView.getPaint().measureText(topic.getName()))
            adjustChildWidths();
    }

    /**
     * 调整子View的宽度
     */
    private void adjustChildWidths() {
        int sum = 0;
        if (getChildCount() > 0) {
            sum = (getChildCount() - 1) * 10;//子View之间的间距总和
        }
        // Only called after a tag was added, so the child count is at least 1. Example: width 300
        // with 3 tags gives gaps of 20 and a share of 280 / 3 = 93. A tag with 60 px of text needs
        // 60 + 50 = 110 and is capped at 93, while one with 30 px gets 80.
        int min = (int) ((getMeasuredWidth() - sum) * 1.0f / getChildCount());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                float child_need_width = textView.getPaint().measureText(((TextView) child).getText().toString().trim()) + 50;//需要的宽度
                LayoutParams lp = (LayoutParams) textView.getLayoutParams();
                if (child_need_width > min) {
                    lp.width = min;
                } else {
                    lp.width = (int) child_need_width;
                }
            }
        }
        postInvalidate();
    }

    /**
     * 获取父亲父布局的剩余宽度
     */
    private float getParentLeftWidth() {
        int sum = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TextView) {
                TextView childAt = (TextView) getChildAt(i);
                // Each tag counts as its trimmed text width plus 30. Example: width 300 with tags
                // of 80 and 60 px of text leaves 300 - 110 - 90 = 100.
                int child_width = (int) (childAt.getPaint().measureText(childAt.getText().toString().trim()) + 30);//需要的宽度
                sum += child_width;
            }
        }
        return getMeasuredWidth() - sum;
    }

    /**
     * Since onMeasure empties the pending list, this returns true once the tags are built, even
     * while they are shown.
     */
    public boolean isTopicsEmpty() {
        return topics == null || topics.isEmpty();
    }

    public void clearTopicViews() {
        // Removes only the built tag views; any topics still pending are built on the next
        // measure.
        removeAllViews();
    }

    public void setTagPadding(int left, int top, int right, int bottom) {
        this.tagPaddingLeft = left;
        this.tagPaddingRight = right;
        this.tagPaddingTop = top;
        this.tagPaddingBottom = bottom;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Tags are built after super.onMeasure so getMeasuredWidth() holds the width the fitting
        // logic uses. Clearing afterwards keeps later measure passes from adding the same tags
        // again.
        int tag_size = topics.size();
        for (int i = 0; i < tag_size; i++) {
            TopicLabelBean topicLabelBean = topics.get(i);
            addTopicView(topicLabelBean);
        }
        topics.clear();
    }

    public void setArticleBean(ArticleBean articleBean) {
        this.article = articleBean;
    }

    public void setBackgroundRes(@DrawableRes int backgroundRes) {
        this.backgroundRes = backgroundRes;
        postInvalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        postInvalidate();
    }

    public void setTopics(List<TopicLabelBean> list) {
        // The list must be non-null. It replaces any topics still pending, but tags already built
        // stay unless clearTopicViews is called.
        this.topics.clear();
        this.topics.addAll(list);
        postInvalidate();
    }
}
