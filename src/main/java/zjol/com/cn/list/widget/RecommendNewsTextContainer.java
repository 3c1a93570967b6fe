/*
 * Renders one recommended article as a clickable title row. setData stores the article and an
 * operation id, shows the title, and marks it selected when the article id is recorded as read. A
 * click is ignored when ClickTracker reports a fast repeat. Otherwise it opens the article through
 * NewsUtils, marks the title selected, and reports an analytics event. That event is built from
 * the article, the operation id, and the channel id and name taken from the enclosing fragment's
 * arguments.
 */
package zjol.com.cn.list.widget;

import android.content.Context;
import android.os.BaseBundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.daily.db.utils.ReadNewsHelper;

import zjol.com.cn.list.R;

public class RecommendNewsTextContainer extends ConstraintLayout {
    private TextView titleView;
    private ArticleBean article;
    /**
     * Operation id passed to setData, which is reported in the click event's ext field.
     */
    private long operationId;

    public RecommendNewsTextContainer(Context context) {
        this(context, null);
    }

    public RecommendNewsTextContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecommendNewsTextContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.module_list_item_news_text_recommend, this, true);
        titleView = root.findViewById(R.id.tv);
    }

    public void setData(ArticleBean itemBean, long operationId) {
        this.article = itemBean;
        this.operationId = operationId;
        titleView.setText(itemBean.getList_title());
        // The selected state reflects whether this article id is recorded as read, and a click
        // later forces it to true.
        titleView.setSelected(ReadNewsHelper.getInstance().isRead(itemBean.getId()));
        // setData must run before any click, because onItemClick and trackClick read the stored
        // article.
        setOnClickListener(v -> onItemClick(v));
    }

    private void onItemClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Navigation goes through the fragment that hosts this view, and falls back to the view's
        // context when no fragment is found.
        Fragment fragment = UIExtKt.findFragment(v);
        if (fragment == null) {
            NewsUtils.itemClick(v.getContext(), article);
        } else {
            NewsUtils.itemClick(fragment, article);
        }
        titleView.setSelected(true);
        trackClick(v, article);
    }

    private void trackClick(View view, ArticleBean item) {
        // These stay empty when no fragment or no arguments bundle is found. getString returns
        // null instead when the bundle lacks the key.
        String channelId = "";
        String channelName = "";
        Fragment fragment = UIExtKt.findFragment(view);
        if (fragment != null) {
            BaseBundle bundle = fragment.getArguments();
            if (bundle != null) {
                channelId = bundle.getString("channel_id");
                channelName = bundle.getString("channel_name");
            }
        }
        // ext carries the stored operation id with style 0.
        String exp = new Analytics.AnalyticsExtBuilder().operationId(operationId).style(0).build();
        Analytics.createBuilderWithPageAndTrack("300003", "首页", false)
                .eventName("点击推荐位内容")
                .eventLinkUrl(item.getUrl())
                .eventChannelClassId(channelId)
                .eventChannelClassName(channelName)
                .recommendContentId(item.getId())
                .recommendContentName(item.getList_title())
                .ext(exp)
                .build().report();
    }
}
