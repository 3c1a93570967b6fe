/*
 * Live-stream card showing a title, a status badge, a source line and two buttons that open the
 * live page. bindData picks visibility and badge styling from the article's live status. It
 * records whether the stream is live, and showContent uses that flag to decide which views to
 * restore. Both buttons report the same analytics event and open the same live URL. Vertical
 * streams are rerouted to a vertical player path. The like, comment, share, margin and red-packet
 * hooks are left empty because this card has no interaction column.
 */
package zjol.com.cn.player.customview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.utils.MobileNetPolicy;

/**
 * 直播列表自定义布局
 */
public class LiveCustomView extends BaseCustomView implements View.OnClickListener {
    private TextView titleText;
    // 跳转到直播详情页
    private TextView detailButton;
    // 跳转到直播间
    private TextView chatRoomButton;
    private LinearLayout statusLayout;
    private ImageView statusIcon;
    private TextView statusText;
    private TextView sourceText;

    // 是否正在直播
    private boolean isLive;

    public LiveCustomView(@NonNull Context context) {
        this(context, null);
    }

    public LiveCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_player_live_custom_view;
    }

    @Override
    protected void bindViews(View root) {
        titleText = root.findViewById(R.id.module_player_tv_live_doc_tile);
        detailButton = root.findViewById(R.id.module_player_tv_go_to_detail);
        chatRoomButton = root.findViewById(R.id.module_player_tv_go_to_chat_room);
        statusLayout = root.findViewById(R.id.module_player_ll_live_status);
        statusIcon = root.findViewById(R.id.module_player_iv_live_status);
        statusText = root.findViewById(R.id.module_player_tv_live_status);
        sourceText = root.findViewById(R.id.module_player_tv_source);

        // The card itself handles both buttons; onClick tells them apart by reference.
        detailButton.setOnClickListener(this);
        chatRoomButton.setOnClickListener(this);
    }

    @Override
    protected void bindData() {
        // Without an article the previous content stays on screen unchanged.
        if (article == null) {
            return;
        }
        titleText.setText(article.getDoc_title());

        // Status 1 shows the chat-room button and hides the detail button and source line; every
        // other status, including unknown values such as 2, shows the detail button and source
        // line.
        int status = article.getLive_status();
        if (status == 1) {
            // 直播中, 隐藏[直播详情, 来源], 显示[直播聊天室]
            isLive = true;
            detailButton.setVisibility(View.GONE);
            sourceText.setVisibility(View.GONE);
            chatRoomButton.setVisibility(View.VISIBLE);
        } else {
            // 非直播中, 显示[直播详情, 来源], 隐藏[直播聊天室]
            isLive = false;
            detailButton.setVisibility(View.VISIBLE);
            sourceText.setVisibility(View.VISIBLE);
            chatRoomButton.setVisibility(View.GONE);
        }
        // The source text is filled even when the source line is hidden, so it is ready if
        // showContent later restores the view.
        sourceText.setText(article.getSource());

        // Badge styling uses three branches: 1 for live, 0 for playback, and any other value falls
        // through to the preview styling.
        if (status == 1) {
            // 正在直播
            statusLayout.setBackgroundResource(R.drawable.moudle_player_bg_r2_ff392d);
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            statusIcon.setVisibility(View.VISIBLE);
            // The animated live icon is loaded as a GIF via Glide and bound to the icon view's own
            // context.
            GlideApp.with(statusIcon.getContext())
                    .asGif()
                    .load(R.mipmap.module_player_ic_living)
                    .into(statusIcon);
            statusText.setText(getContext().getString(R.string.module_player_living));
        } else if (status == 0) {
            // 直播回放
            statusLayout.setBackgroundResource(R.drawable.module_player_bg_r2_add2ff);
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
            statusIcon.setVisibility(View.GONE);
            statusText.setText(getContext().getString(R.string.module_player_live_playback));
        } else {
            // 直播预告
            statusLayout.setBackgroundResource(R.drawable.moudle_player_bg_r2_main);
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            statusIcon.setVisibility(View.GONE);
            statusText.setText(getContext().getString(R.string.module_player_live_preview));
        }
    }

    @Override
    public void showContent() {
        // Restores only the views that hideContent hid; the chat-room button is never touched by
        // hide or show, so it keeps the state bindData gave it.
        if (article != null) {
            statusLayout.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.VISIBLE);
            if (!isLive) {
                detailButton.setVisibility(View.VISIBLE);
                sourceText.setVisibility(View.VISIBLE);
            }
            // Reported only when an article is bound, so an empty card sends no view event.
            PlayerAnalyUtils.analy(getContext(), "", article);
        }
    }

    @Override
    public void hideContent() {
        // Like showContent, this does nothing before an article is set.
        if (article != null) {
            statusLayout.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            detailButton.setVisibility(View.GONE);
            sourceText.setVisibility(View.GONE);
        }
    }

    /**
     * This card has no like counter, so the count calls are ignored.
     */
    @Override
    public void setZanState(boolean isZan, long count) {

    }

    @Override
    public void setZanCount(long count) {

    }

    @Override
    public void setCommentCount(int count) {

    }

    @Override
    public void setShareCount(int count) {

    }

    /**
     * Callers asking this card for a ZanView get null and must handle that case.
     */
    @Override
    public ZanView getZanView() {
        return null;
    }

    /**
     * The container, margin and red-packet hooks are also no-ops, since this layout has no
     * right-hand column.
     */
    @Override
    public void setContainerEnabled(boolean enabled) {

    }

    @Override
    public void adjustMargins(boolean show) {

    }

    @Override
    public void setRedPacketStatus(int status) {

    }

    @Override
    public void onClick(View v) {
        // Repeated taps within the fast-click window are dropped before any analytics or
        // navigation happens.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // An empty URL would leave openLive nothing to navigate to, so such articles ignore the
        // tap.
        if (article == null || TextUtils.isEmpty(article.getUrl())) {
            return;
        }
        // Both buttons build an identical analytics event from the article's ids, title, URL and
        // channel; only the button that was tapped differs.
        if (v == detailButton) {
            // 进入直播详情
            AnalyticsTracker.create("", "", false)
                    .setPageType("")
                    .setEventDetail("")
                    .setMlfId(article.getMlf_id())
                    .setObjectId(article.getId())
                    .setObjectName(article.getList_title())
                    .setUrl(article.getUrl())
                    .setChannelId(article.getChannel_id())
                    .setChannelName(article.getChannel_name())
                    .build().send();
            openLive();
        } else if (v == chatRoomButton) {
            // 进入直播间
            AnalyticsTracker.create("", "", false)
                    .setPageType("")
                    .setEventDetail("")
                    .setMlfId(article.getMlf_id())
                    .setObjectId(article.getId())
                    .setObjectName(article.getList_title())
                    .setUrl(article.getUrl())
                    .setChannelId(article.getChannel_id())
                    .setChannelName(article.getChannel_name())
                    .build().send();
            openLive();
        }

    }

    private void openLive() {
        String url = article.getUrl();
        // For a vertical stream the article URL keeps its scheme, host and query, but its path is
        // replaced by the vertical-live router path; other URLs are opened unchanged.
        if (NewsUtils.isVerticalVideo(article.getUrl())) {
            String path = DisplayUtils.getString(R.string.router_path_player_vertical_live);
            url = Uri.parse(article.getUrl()).buildUpon().path(path).build().toString();
        }
        // Playback over mobile data is marked as allowed before leaving, so the live page opens
        // without that restriction.
        MobileNetPolicy.setMobilePlayAllowed(true);
        Nav.with(getContext()).to(url);
    }
}
