/*
 * Vertical short-video overlay that extends the base video view. It inflates its own content
 * layout into `contentStub` and binds the source line, title, detail entry, and three optional
 * widgets (AR scan, topic labels, H5 activity) from `article`. Each optional widget is inflated
 * from its stub the first time the article needs it. Later binds only show or hide the widget,
 * because a stub cannot be inflated twice. Clicking the detail entry saves the current playback
 * time under the play URL and then calls `openHorizontalVideo`.
 */
package zjol.com.cn.player.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.span.ShowAllTextView;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.ARWidgetContainer;
import zjol.com.cn.player.ui.widget.TopicFlexboxLayout;
import zjol.com.cn.player.ui.widget.VSWidgetContainer;
import zjol.com.cn.player.utils.PlayProgressCache;

/**
 * 竖直视频播放解界面
 */
public class VerticalVideoCustomView extends BaseVideoCustomView implements OnClickListener {
    private TextView goDetailView;
    private TextView otherView;
    private ShowAllTextView contentView2;
    private FrameLayout goDetailContainer;
    private ViewStub arWidgetStub;
    private ViewStub vsContainerStub;
    private ViewStub topicStub;
    private TopicFlexboxLayout topicLayout;
    private ARWidgetContainer arWidgetContainer;
    private VSWidgetContainer vsWidgetContainer;

    /**
     * Width limit passed to the title view. It is the display width minus 83dp (66 + 2 + 15); at
     * 1080px and density 3 that is 1080 − 249 = 831px.
     */
    private int contentMaxWidth;

    public VerticalVideoCustomView(Context context) {
        this(context, null);
    }

    public VerticalVideoCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalVideoCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void bindData() {
        // Runs the base binding first, so inherited views are filled before this class adds its
        // own fields.
        super.bindData();

        // An exactly empty channel name shows the app name. A null channel name does not match
        // `""` (`TextUtils.equals(null, "")` is false), so it falls through to the source check.
        if (TextUtils.equals(article.getChannel_name(), "")) {
            otherView.setVisibility(VISIBLE);
            otherView.setText(DisplayUtils.getString(R.string.app_name));
        } else if (!TextUtils.isEmpty(article.getSource())) {
            otherView.setVisibility(VISIBLE);
            otherView.setText(article.getSource());
        } else {
            otherView.setVisibility(GONE);
        }

        contentView2.setPlayerTitle(article, contentMaxWidth);

        // The detail entry is shown only when the article has body content to open.
        if (TextUtils.isEmpty(article.getContent())) {
            goDetailContainer.setVisibility(GONE);
        } else {
            goDetailContainer.setVisibility(VISIBLE);
        }

        if (!TextUtils.isEmpty(article.getAr_scan_url())) {
            if (arWidgetContainer == null)
                arWidgetContainer = (ARWidgetContainer) arWidgetStub.inflate().findViewById(R.id
                        .module_player_ar_widget_container);
            else
                arWidgetContainer.setVisibility(View.VISIBLE);

            arWidgetContainer.setTitle(article.getAr_scan_title());

            // A new listener is set on every bind. It reads the `article` field when clicked, so
            // it acts on whichever article is bound at that moment.
            arWidgetContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores a rapid second tap, so navigation and the analytics event fire once.
                    if (ClickUtils.isDoubleClick()) {
                        return;
                    }

                    Nav.with(v.getContext()).to(article.getAr_scan_url());

                    AnalyticsTracker.create("", "",
                            false)
                            .setPageType("")
                            .setUrl(article.getAr_scan_url())
                            .build()
                            .send();
                }
            });
        } else {
            if (arWidgetContainer != null) {
                arWidgetContainer.setVisibility(GONE);
            }
        }

        // A null or empty topic-label list hides the topic layout, which is inflated only when
        // there is at least one label.
        if (article.getTopic_labels() != null && article.getTopic_labels().size() > 0) {
            if (topicLayout == null) {
                topicLayout = (TopicFlexboxLayout) topicStub.inflate().findViewById(R.id.module_player_fl_topic);
            } else {
                topicLayout.setVisibility(VISIBLE);
            }
            topicLayout.setTopicTag(article);
        } else {
            if (topicLayout != null)
                topicLayout.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(article.getH5_activity_url())) {
            if (vsWidgetContainer == null)
                vsWidgetContainer = (VSWidgetContainer) vsContainerStub.inflate().findViewById(R.id
                        .module_player_video_vs_container);
            else
                vsWidgetContainer.setVisibility(VISIBLE);

            ViewGroup.LayoutParams params = vsWidgetContainer.getLayoutParams();
            // The height is scaled from the screen width as (width − 79dp) × 68 / 375 + 19dp,
            // multiplying before the integer division. At 1080px and density 3: (1080 − 237) × 68
            // = 57324; 57324 / 375 = 152; 152 + 57 = 209px.
            params.height = (DisplayUtils.getScreenWidth(DisplayUtils.getContext()) - DisplayUtils.dp2px
                    (79)) * 68 / 375 + DisplayUtils.dp2px(19);
            vsWidgetContainer.setLayoutParams(params);

            vsWidgetContainer.setData(article.getH5_activity_url());
        } else {
            if (vsWidgetContainer != null) {
                vsWidgetContainer.setVisibility(GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        // Only the detail entry is handled, because it is the only view given this listener.
        if (v.getId() == goDetailView.getId()) {
            if (player != null) {
                // Skipped when no player exists; otherwise the position is stored before
                // `openHorizontalVideo` runs.
                PlayProgressCache.getInstance().getRecord(player.getPlayUrl()).setProgress(player.getCurrentPlaybackTime());
            }

            openHorizontalVideo();
        }
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        // The layout resource must be set before `inflate`, which replaces the stub with that
        // layout.
        contentStub.setLayoutResource(R.layout.module_player_stub_vertical_video_content);

        // Guards against inflating the stub a second time if `bindViews` runs again while
        // `contentView` is already set.
        if (contentView == null) {
            contentView = contentStub.inflate();
        }

        arWidgetStub = contentView.findViewById(R.id.module_player_view_stub_ar_widget);
        contentView2 = contentView.findViewById(R.id.tv_content);
        otherView = contentView.findViewById(R.id.tv_other);
        goDetailContainer = contentView.findViewById(R.id.module_player_fl_go_detail);
        goDetailView = contentView.findViewById(R.id.tv_go_detail);
        vsContainerStub = contentView.findViewById(R.id.module_player_view_stub_vs_container);
        topicStub = contentView.findViewById(R.id.module_player_view_stub_topic);

        // 视频简介绑定事件
        goDetailView.setOnClickListener(this);

        // Computed once here, not per bind, so it reflects the display width when the views were
        // bound.
        contentMaxWidth = DisplayUtils.getDisplayWidth() - DisplayUtils.dp2px(66) - DisplayUtils.dp2px(2)
                - DisplayUtils.dp2px(15);
    }
}
