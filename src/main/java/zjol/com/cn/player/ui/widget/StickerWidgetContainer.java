/*
 * Shows an article's sticker name and, on tap, reports a sticker-click analytics event and opens
 * the publish-video page. setData stores the article that onClick later reads, so it must be
 * called before any tap.
 */
package zjol.com.cn.player.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;

import zjol.com.cn.player.R;

public class StickerWidgetContainer extends LinearLayout implements View.OnClickListener {
    public TextView stickerText;
    public ArticleBean article;

    public StickerWidgetContainer(Context context) {
        this(context, null);
    }

    public StickerWidgetContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickerWidgetContainer(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflates into this LinearLayout and attaches, so the sticker text view is a child of
        // this container.
        View rootView = LayoutInflater.from(context).inflate(R.layout.module_player_sticker_widget, this, true);
        stickerText = rootView.findViewById(R.id.tv_sticker);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps that the shared click tracker marks as coming too fast.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // 分析上报-点击贴纸
        Analytics.createBuilderWithPageAndTrack("210011", "新闻详情页", Boolean.FALSE)
                .eventObjectId(article.getMlf_id())
                .eventName("点击贴纸")
                .selfObjectId(article.getId())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .build()
                .report();
        // 跳转发布视频页
        Nav.with(v.getContext()).to(getContext().getString(R.string.router_path_native_publish_video));
    }

    /**
     * The click listener is only attached here, so a view that was never given data does not
     * respond to taps.
     */
    public void setData(ArticleBean item) {
        article = item;
        setOnClickListener(this);
        // Expects the article to carry a sticker; its name follows a fixed prefix in the label.
        stickerText.setText("贴纸 | " + item.getUgc_sticker().getName());
    }
}
