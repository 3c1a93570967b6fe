/*
 * Live-stream item view. updateView fills the title and source and styles a status badge from the
 * article's live status: 1 is live, 0 is playback and any other value is preview. Live shows the
 * chat room button, while the other states show the detail button and source. Both buttons report
 * the same event id with different actions and then open the live room through Nav, using the
 * vertical live route when the URL is a vertical video. isLive, set by updateView, lets
 * showContent keep the detail button and source hidden while live, so setData must run before
 * showContent.
 */
package zjol.com.cn.player.ui.widget.customview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;

import zjol.com.cn.player.R;
import zjol.com.cn.player.utils.PlayerSettings;

public class LiveCustomView extends BaseCustomView implements View.OnClickListener {
    public TextView docTitleView;
    public LinearLayout statusLayout;
    public ImageView statusIcon;
    public TextView statusText;
    public TextView detailButton;
    public TextView chatRoomButton;
    public TextView sourceView;
    /**
     * Set only by updateView; true exactly when the live status is 1.
     */
    public boolean isLive;

    public LiveCustomView(Context context) {
        this(context, null);
    }

    public LiveCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_player_live_custom_view;
    }

    @Override
    public void bindViews(View view) {
        docTitleView = view.findViewById(R.id.module_player_tv_live_doc_tile);
        detailButton = view.findViewById(R.id.module_player_tv_go_to_detail);
        chatRoomButton = view.findViewById(R.id.module_player_tv_go_to_chat_room);
        statusLayout = view.findViewById(R.id.module_player_ll_live_status);
        statusIcon = view.findViewById(R.id.module_player_iv_live_status);
        statusText = view.findViewById(R.id.module_player_tv_live_status);
        sourceView = view.findViewById(R.id.module_player_tv_source);

        // Only these two buttons get the click listener, and onClick tells them apart by
        // reference.
        detailButton.setOnClickListener(this);
        chatRoomButton.setOnClickListener(this);
    }

    /**
     * 更新数据
     */
    @Override
    public void updateView() {
        // Without an article nothing changes, including isLive, which keeps its previous value.
        if (articleBean == null) {
            return;
        }

        docTitleView.setText(articleBean.getDoc_title());

        // Example: status 1 hides the detail button and source and shows the chat room button,
        // while status 0 or 2 does the opposite. The badge block below tests the status again to
        // pick one of three styles.
        int status = articleBean.getLive_status();
        if (status == 1) {//直播中
            isLive = true;
            detailButton.setVisibility(View.GONE);
            sourceView.setVisibility(View.GONE);
            chatRoomButton.setVisibility(View.VISIBLE);
        } else {
            isLive = false;
            detailButton.setVisibility(View.VISIBLE);
            sourceView.setVisibility(View.VISIBLE);
            chatRoomButton.setVisibility(View.GONE);
        }
        // 来源
        sourceView.setText(articleBean.getSource());
        // 直播状态
        if (status == 1) {//直播中
            statusLayout.setBackgroundResource(R.drawable.moudle_player_bg_r2_ff392d);
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            statusIcon.setVisibility(View.VISIBLE);

            // Loads the live GIF into the icon with Glide, using the icon's own context.
            GlideApp.with(statusIcon.getContext())
                    .asGif()
                    .load(R.mipmap.module_biz_ic_living)
                    .into(statusIcon);
            statusText.setText(getContext().getString(R.string.module_player_living));
        } else if (status == 0) {//回放
            statusLayout.setBackgroundResource(R.drawable.module_player_bg_r2_add2ff);
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_main));
            statusIcon.setVisibility(View.GONE);
            statusText.setText(getContext().getString(R.string.module_player_live_playback));
        } else {//预约
            // Any status other than 1 or 0, such as 2 or -1, lands here and gets the preview
            // style.
            statusLayout.setBackgroundResource(R.drawable.moudle_player_bg_r2_main);
            statusText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_ffffff));
            statusIcon.setVisibility(View.GONE);
            statusText.setText(getContext().getString(R.string.module_player_live_preview));
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // An article without a URL has nowhere to open, so the tap does nothing and reports
        // nothing.
        if (articleBean == null || TextUtils.isEmpty(articleBean.getUrl())) {
            return;
        }

        // Both branches send event 530001 with the same article fields; only eventAction differs,
        // and both then open the same live room.
        if (v == detailButton) {
            // 详情监听
            Analytics.createBuilderWithPageAndTrack("530001", "", Boolean.FALSE)
                    .eventName("\u8fdb\u5165\u76f4\u64ad\u95f4")
                    .eventAction("点击查看详情")
                    .eventObjectId(articleBean.getMlf_id())
                    .selfObjectId(articleBean.getId())
                    .eventObjectName(articleBean.getDoc_title())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventObjectClassId(articleBean.getChannel_id())
                    .eventObjectClassName(articleBean.getChannel_name())
                    .build().report();

            // 跳转详情
            openLiveRoom();
        } else if (v == chatRoomButton) {
            // 直播间监听
            Analytics.createBuilderWithPageAndTrack("530001", "", Boolean.FALSE)
                    .eventName("\u8fdb\u5165\u76f4\u64ad\u95f4")
                    .eventAction("点击进入直播间")
                    .eventObjectId(articleBean.getMlf_id())
                    .selfObjectId(articleBean.getId())
                    .eventObjectName(articleBean.getDoc_title())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventObjectClassId(articleBean.getChannel_id())
                    .eventObjectClassName(articleBean.getChannel_name())
                    .build().report();

            // 跳转详情
            openLiveRoom();
        }
    }

    /**
     * 直播间
     */
    public final void openLiveRoom() {
        // Starts from the article URL unchanged. Only when NewsUtils treats it as a vertical video
        // is its path swapped for the vertical live route, with the rest of the URL kept. This
        // assumes articleBean is set, which onClick checks.
        String url = articleBean.getUrl();

        if (NewsUtils.isVerticalVideo(articleBean.getUrl())) {
            //支持竖屏
            String path = getContext().getString(R.string.router_path_player_vertical_live);
            Uri uri = Uri.parse(articleBean.getUrl())
                    .buildUpon()
                    .path(path)
                    .build();
            url = uri.toString();
        }

        // Turns the PlayerSettings cache on before every navigation to the live room, vertical or
        // not.
        PlayerSettings.setCacheEnabled(true);
        Nav.with(getContext())
                .to(url);
    }

    @Override
    public void stopPlayback() {

    }

    @Override
    public void showContent() {
        // Only the status badge and title are shown unconditionally. chatRoomButton is never
        // changed by showing or hiding, so its visibility comes only from updateView.
        if (articleBean != null) {
            statusLayout.setVisibility(VISIBLE);
            docTitleView.setVisibility(VISIBLE);
            // 只有预览和回播时展示，直播时不展示
            if (!isLive) {
                detailButton.setVisibility(VISIBLE);
                sourceView.setVisibility(VISIBLE);
            }
            PlayerAnalyUtils.analy("A0056", articleBean);
        }
    }

    @Override
    public void hideContent() {
        // Skipped when there is no article, so the views keep whatever visibility they had.
        if (articleBean != null) {
            statusLayout.setVisibility(GONE);
            docTitleView.setVisibility(GONE);
            detailButton.setVisibility(GONE);
            sourceView.setVisibility(GONE);
        }
    }

    @Override
    public ZanView getZanView() {
        // Live items have no like view, so callers get null.
        return null;
    }

    /**
     * This and the hooks below are empty: live items do not adjust margins or react to start,
     * pause, mute, refresh, follow or red-packet updates.
     */
    @Override
    public void adjustMargins(boolean useBottomView) {

    }

    @Override
    public void startVideo() {

    }

    @Override
    public void pauseVideo() {

    }

    @Override
    public void setMuted(boolean isMuted) {

    }

    @Override
    public void refreshVideo() {

    }

    @Override
    public void updateFollowStatus() {

    }

    @Override
    public void setRedPacketStatus(int redPacketStatus) {

    }
}
