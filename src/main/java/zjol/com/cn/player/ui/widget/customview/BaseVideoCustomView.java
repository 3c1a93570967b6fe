/*
 * Short-video item view. It inflates module_player_short_video_custom_view and routes most
 * BaseCustomView hooks to the bound VideoWidgetContainer, which does the actual refresh work.
 * Showing and hiding toggle the container, content and shadow views together, with an analytics
 * call on show. On replay it may send a replay task and, on the daguan channel, reset cached
 * progress and open the horizontal video page.
 */
package zjol.com.cn.player.ui.widget.customview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;

import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.task.ReplayAnalyTask;
import zjol.com.cn.player.ui.widget.VideoWidgetContainer;

public class BaseVideoCustomView extends BaseCustomView {
    public ViewStub contentStub;
    public View contentView;
    public VideoWidgetContainer videoContainer;
    public View shadowView;

    public BaseVideoCustomView(Context context) {
        this(context, null);
    }

    public BaseVideoCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateView() {
        // Pushes the article set by setData into the right-side container.
        videoContainer.setData(articleBean);
    }

    @Override
    public void stopPlayback() {
        // Only asks the container to load hot comments; this class stops nothing itself.
        videoContainer.loadHotComment();
    }

    @Override
    public void showContent() {
        contentView.setVisibility(View.VISIBLE);
        videoContainer.setVisibility(View.VISIBLE);
        shadowView.setVisibility(View.VISIBLE);

        // The A0056 event is reported each time the content is shown, after the views are made
        // visible.
        PlayerAnalyUtils.analy("A0056", articleBean);
    }

    @Override
    public void hideContent() {
        videoContainer.setVisibility(View.GONE);
        contentView.setVisibility(View.GONE);
        shadowView.setVisibility(View.GONE);
    }

    @Override
    public void onReplay() {
        // A replay before setData has nothing to report or open.
        if (articleBean == null) {
            return;
        }

        // Only audited articles send the replay task. Just onSuccess is overridden, and it ignores
        // the result.
        if (articleBean.isAudited()) {
            new ReplayAnalyTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    //成功不做处理
                }
            }).exe(NewsUtils.getLikeAndCollectId(articleBean), articleBean.getVideo_url());
        }

        // Both conditions are needed: the intent must mark the daguan channel and the article must
        // have content. Progress for the video URL is set to 0 before navigating, so that cache
        // entry holds a fresh start.
        if (isDaguanChannel() && !TextUtils.isEmpty(articleBean.getContent())) {
            PlayerCache.getInstance().setProgress(articleBean.getVideo_url(), 0L);

            openHorizontalVideo();
        }
    }

    @Override
    public void bindViews(View view) {
        // The ids must exist in the layout from getLayoutId, or the field stays null. The stub is
        // only looked up here, not inflated.
        videoContainer = view.findViewById(R.id.ll_right_container);
        contentStub = view.findViewById(R.id.view_stub_content);
        shadowView = view.findViewById(R.id.module_player_view_shadow);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_player_short_video_custom_view;
    }

    @Override
    public VideoWidgetContainer getVideoWidgetContainer() {
        return videoContainer;
    }

    @Override
    public ZanView getZanView() {
        return videoContainer.getZanView();
    }

    @Override
    public void adjustMargins(boolean useBottomView) {
        // With useBottomView true, both views get a bottom margin of dp_49; with false, the
        // container gets dp_25 and the content view dp_15.
        UIExtKt.setMarginBottom(videoContainer, useBottomView ? UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_49) : UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_25));
        UIExtKt.setMarginBottom(contentView, useBottomView ? UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_49) : UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_15));
    }

    @Override
    public void startVideo() {
        // 刷新关注状态
        videoContainer.refreshFollowState();
    }

    @Override
    public void pauseVideo() {
        // The other hooks also forward to the container: pausing refreshes the comment count,
        // setMuted passes its flag to refreshLikeState, and refreshVideo refreshes the share
        // state.
        videoContainer.refreshCommentCount();
    }

    @Override
    public void setMuted(boolean isMuted) {
        videoContainer.refreshLikeState(isMuted);
    }

    @Override
    public void refreshVideo() {
        videoContainer.refreshShareState();
    }

    /**
     * 大观频道类型
     */
    private static final String DAGUAN_CHANNEL_TYPE = "daguan";

    /**
     * 当前页面是否大观日报channel
     */
    public final boolean isDaguanChannel() {
        // Returns true only when the context is an Activity whose intent has channel_type equal to
        // daguan. A missing extra is null, for which TextUtils.equals returns false, and a
        // non-Activity context also gives false.
        Context context = getContext();
        if (context instanceof Activity) {
            Intent intent = ((Activity) context).getIntent();
            if (intent != null && TextUtils.equals(DAGUAN_CHANNEL_TYPE, intent.getStringExtra("channel_type"))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps the article URL's scheme, host, query and fragment and swaps only the path for the
     * horizontal-video router path, then navigates and reports event 200007.
     */
    public void openHorizontalVideo() {
        // 跳转横屏的播放页面
        Uri uri = Uri.parse(articleBean.getUrl())
                .buildUpon()
                .path(getContext().getString(R.string.router_path_normal_horizontal_video))
                .build();
        Nav.with(getContext())
                .clearTop()
                .to(uri.toString());
        PlayerAnalyUtils.analy("200007", articleBean);
    }

    @Override
    public void setRedPacketStatus(int redPacketStatus) {
        videoContainer.setRedPacketStatus(redPacketStatus);
    }

    @Override
    public void setVideoContainer(ViewGroup videoContainer) {
        // The parameter shadows the field, so this.videoContainer is the bound widget; the call is
        // forwarded only when that widget was found.
        if(this.videoContainer != null) {
            this.videoContainer.setVideoContainer(videoContainer);
        }
    }

    @Override
    public void updateFollowStatus() {
        videoContainer.refreshFollowButton();
    }
}
