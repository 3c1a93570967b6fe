/*
 * Overlay drawn over the video that shows one hint state at a time: the cover image, a live-status
 * label, the end-of-play panel with replay and share, the mobile-data prompt, the replay panel or
 * the error panel, most of them over a shadow layer. Each show method first calls hideAllViews and
 * then turns on only its own views. Play requests come from the centre button, replay and the
 * mobile-data prompt. They either pass through the mobile-data check in handlePlayClick or call
 * the player directly. Clicks also report to the builder's analytics callback when one is set.
 */
package zjol.com.cn.player.manager.normal.controller;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnCustomShareMediaListener;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.player.R;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.manager.normal.DailyPlayerManager;
import zjol.com.cn.player.utils.Analytics2;
import zjol.com.cn.player.utils.NetworkUtils;
import zjol.com.cn.player.utils.PlaySettings;
import zjol.com.cn.player.utils.ToastUtils;

public class DailyHintControllerView extends RelativeLayout {
    /**
     * Kept so that click handlers read the analytics callback and the share bean at click time
     * rather than at construction.
     */
    private DailyPlayerManager.Builder playerBuilder;
    @BindView(5503)
    TextView tvLiveStatus;
    @BindView(4402)
    LinearLayout llEnd;
    @BindView(4165)
    ImageView ivCover;
    @BindView(5042)
    RelativeLayout rlNetMobile;
    @BindView(5539)
    TextView tvNetMobile;
    @BindView(4444)
    RelativeLayout llNetWifi;
    @BindView(5466)
    TextView tvHint;
    @BindView(4403)
    LinearLayout llError;
    @BindView(4239)
    ImageView ivPlay;
    @BindView(5822)
    View viewShadow;
    @BindView(4467)
    LinearLayout llReplay;
    @BindView(4481)
    LinearLayout llShare;
    private VideoPlayer player;
    private String imageUrl;
    private String playUrl;

    public DailyHintControllerView(DailyPlayerManager.Builder builder, VideoPlayer player) {
        super(builder.getContext());
        this.playerBuilder = builder;
        this.player = player;
        // imageUrl must be assigned before initView runs, because initView loads it into the
        // cover.
        this.imageUrl = builder.getImageUrl();
        this.playUrl = builder.getPlayUrl();
        // initView must come before initListeners: ButterKnife binding fills the view fields that
        // the listeners are attached to, and they are null until then.
        initView(builder.getContext());
        initListeners(builder.getContext());
    }

    private void initListeners(Context context) {
        ivPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handlePlayClick(v.getContext());
            }
        });
        // 流量播放继续播放
        tvNetMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.play();
                hideAllViews();
                // The saved setting makes later handlePlayClick calls skip the mobile-data prompt
                // and play at once.
                PlaySettings.setMobilePlayAllowed(true);
            }
        });
        llNetWifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        llReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rewinds to the start and shows the replay layout. handlePlayClick then either
                // starts playback and hides everything, or, on mobile data without permission,
                // replaces the replay layout with the mobile-data prompt.
                player.seekTo(0);
                showReplayView();
                handlePlayClick(v.getContext());
                if (playerBuilder.getPlayAnalyCallBack() != null) {
                    playerBuilder.getPlayAnalyCallBack().onReplayClick(v);
                }
            }
        });
        llShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share sheet opens only when a share bean is set; the share analytics
                // callback below fires either way.
                if (playerBuilder.getUmengShareBean() != null) {
                    UmengShareUtils.getInstance().startShare(playerBuilder.getUmengShareBean(), new OnCustomShareMediaListener() {
                        @Override
                        public void onItemClick(View view, CUSTOM_SHARE_MEDIA custom_share_media) {
                            // Only the copy-link choice is acted on here: it copies the article
                            // URL and records an analytics event, and only when both the bean and
                            // its article are non-null.
                            if (custom_share_media == CUSTOM_SHARE_MEDIA.COPY_LINK) {
                                if (null != playerBuilder.getUmengShareBean() && null != playerBuilder.getUmengShareBean().getArticle()) {
                                    UmengShareUtils.copyLink(playerBuilder.getUmengShareBean().getArticle().getUrl());
                                    Analytics2.trackEvent(getContext(), "A0030", playerBuilder.getUmengShareBean().getArticle());
                                }
                            }
                        }
                    });
                }

                if (playerBuilder.getPlayAnalyCallBack() != null) {
                    playerBuilder.getPlayAnalyCallBack().onShareClick(v);
                }
            }
        });
        llError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected, the manager singleton is reset and plays again with the builder
                // it holds itself. When offline, a toast shows instead. The retry analytics
                // callback fires in both cases.
                if (NetworkUtils.isConnected(v.getContext())) {
                    DailyPlayerManager.getInstance().reset();
                    DailyPlayerManager.getInstance().play(DailyPlayerManager.getInstance().getBuilder());
                } else {
                    ZBToast.showByType(v.getContext(), "网络不给力", 3);
                }

                if (playerBuilder.getPlayAnalyCallBack() != null) {
                    playerBuilder.getPlayAnalyCallBack().onRetryClick(v);
                }
            }
        });
    }

    private void initView(Context context) {
        // attachToRoot is true, so the inflated layout becomes a child of this view and the
        // returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_daily_layout_prepare, this, true);
        ButterKnife.bind(this, view);
        this.setTag("controller");

        GlideApp.with(context).load(imageUrl).into(ivCover);
    }

    /**
     * 隐藏全部
     */
    public void hideAllViews() {
        tvLiveStatus.setVisibility(GONE);  // 直播状态
        llEnd.setVisibility(GONE);  // 播放完成
        ivCover.setVisibility(GONE);    // 覆盖图
        rlNetMobile.setVisibility(GONE);  // 非WiFi网络时
        llNetWifi.setVisibility(GONE);     // 是Wifi网络时-已切换至wifi
        llError.setVisibility(GONE);   // 播放失败
        viewShadow.setVisibility(GONE);
    }

    /**
     * 隐藏播放按钮
     */
    public void hidePlayButton() {
        // INVISIBLE hides the button but keeps its layout space, unlike GONE.
        if (ivPlay != null) {
            ivPlay.setVisibility(INVISIBLE);
        }
    }

    /**
     * 是否全部隐藏
     */
    public boolean isAllHidden() {
        // Only the end panel, cover, mobile-data prompt and wifi/replay panel are checked; the
        // live-status label, error panel and shadow do not affect the result.
        return llEnd.getVisibility() != VISIBLE
                && ivCover.getVisibility() != VISIBLE
                && rlNetMobile.getVisibility() != VISIBLE
                && llNetWifi.getVisibility() != VISIBLE;
    }


    /**
     * 是否显示了播放完成
     */
    public boolean isEndShowing() {
        return llEnd.getVisibility() == VISIBLE;
    }

    /**
     * 是否在显示【是否使用流量继续播放】
     */
    public boolean isNetMobileShowing() {
        return rlNetMobile.getVisibility() == VISIBLE;
    }


    /**
     * 是否在显示【已切换至wifi】
     */
    public boolean isWifiSwitchedHintShowing() {
        // True only when the panel and its text are both visible and the text matches that exact
        // string. showReplayView hides tvHint, so the replay layout gives false.
        return llNetWifi.getVisibility() == VISIBLE && tvHint.getVisibility() == VISIBLE && "已切换至wifi".equals(tvHint.getText().toString());
    }

    /**
     * 点击中间播放按钮时，根据网络和用户偏好等判断
     */
    public void handlePlayClick(Context context) {

        // Example: on mobile data with the saved flag false, the prompt shows and play is not
        // called. On Wi‑Fi, or once the flag is true, play starts and all hints hide.
        if (NetworkUtils.isMobile(context) && !PlaySettings.isMobilePlayAllowed()) {
            // 当前为移动数据，并且不接收移动数据自动播放
            showNetMobileHint();
        } else {
            player.play();
            hideAllViews();
        }
    }

    /**
     * 仅显示 cover
     */
    public void showCoverOnly() {
        hideAllViews();
        ivCover.setVisibility(VISIBLE);
    }

    /**
     * 显示播放完成
     */
    public void showEnd() {
        hideAllViews();
        ivCover.setVisibility(VISIBLE);
        llEnd.setVisibility(VISIBLE);
        viewShadow.setVisibility(VISIBLE);
    }

    /**
     * 显示播放出错，Toast 网络提示
     */
    public void showNetworkError() {
        showError(true);
    }


    /**
     * 显示播放出错
     *
     * @param showToast 是否Toast提示网络错误
     */
    public void showError(boolean showToast) {
        hideAllViews();
        ivCover.setVisibility(VISIBLE);
        llError.setVisibility(VISIBLE);
        viewShadow.setVisibility(VISIBLE);
        // The toast is an extra on top of the error panel, which shows either way.
        if (showToast) {
            ToastUtils.show(getContext(), "网络不给力");
        }
    }


    /**
     * 直播已结束
     */
    public void showLiveEnded() {
        hideAllViews();
        // Differs from showNotStarted only in the label text; both show the label over the cover
        // and shadow.
        tvLiveStatus.setText("直播已结束");
        tvLiveStatus.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        viewShadow.setVisibility(View.VISIBLE);
    }

    /**
     * 直播尚未开始
     */
    public void showNotStarted() {
        hideAllViews();
        tvLiveStatus.setText("暂未开始");
        tvLiveStatus.setVisibility(View.VISIBLE);
        ivCover.setVisibility(View.VISIBLE);
        viewShadow.setVisibility(View.VISIBLE);
    }

    /**
     * 显示 [是否使用流量继续播放]
     */
    public void showNetMobileHint() {
        hideAllViews();
        rlNetMobile.setVisibility(VISIBLE);
        viewShadow.setVisibility(View.VISIBLE);
    }

    // 隐藏全部并继续播放
    public void hideAllAndPlay() {
        // Guards against a null player before hiding anything, so the hints stay as they are when
        // there is nothing to play.
        if (player == null) {
            return;
        }
        hideAllViews();
        player.play();
    }

    /**
     * 重播布局
     */
    public void showReplayView() {
        hideAllViews();
        ivCover.setVisibility(VISIBLE);
        llNetWifi.setVisibility(VISIBLE);
        viewShadow.setVisibility(VISIBLE);
        // tvHint is hidden so that this panel shows only its replay content, and
        // isWifiSwitchedHintShowing reports false for it.
        tvHint.setVisibility(GONE);
    }
}
