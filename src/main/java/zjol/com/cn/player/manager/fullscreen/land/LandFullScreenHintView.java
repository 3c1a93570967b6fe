/*
 * Shows a full-screen overlay with one playback hint at a time above the player: cover image plus
 * an error, end, live-status, Wi-Fi-switched or mobile-data panel. Each show method calls hideAll
 * first and then turns on its own panels, so panels from earlier states do not stack. The
 * constructor takes the image and play addresses from the landscape manager's Builder, inflates
 * and binds the layout, loads the cover with Glide, and attaches click handlers that drive the
 * shared VideoPlayer. Playback started from this view goes through onPlayClick, which holds back
 * on mobile data unless mobile play was allowed or the article is local.
 */
package zjol.com.cn.player.manager.fullscreen.land;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.ui.toast.ZBToast;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.engine.core.VideoPlayer;
import zjol.com.cn.player.utils.NetworkUtils;
import zjol.com.cn.player.utils.PlaySettings;

/**
 * @描述 提示控件（失败，已切到wifi，流量，重播，分享）
 */
public class LandFullScreenHintView extends RelativeLayout {

    /**
     * Each view below is filled in by ButterKnife.bind in initView, using the resource id in its
     * annotation; none of them can be used before that call.
     */
    @BindView(4239)
    ImageView ivPlay;
    @BindView(4165)
    ImageView ivCover;
    @BindView(5466)
    TextView tvHint;
    @BindView(5539)
    TextView tvNetMobile;
    @BindView(5503)
    TextView tvLiveStatus;
    @BindView(4402)
    LinearLayout llEnd;
    @BindView(4403)
    LinearLayout llError;
    @BindView(4467)
    LinearLayout llReplay;
    @BindView(4481)
    LinearLayout llShare;
    @BindView(4444)
    RelativeLayout llNetWifi;
    @BindView(5042)
    RelativeLayout rlNetMobile;
    @BindView(5822)
    View viewShadow;
    private VideoPlayer player;
    private LandFullScreenPlayerManager.Builder builder;
    private String imageUrl;
    private String playUrl;

    /**
     * initView must run before initListeners because the listeners are attached to views that
     * binding fills in; calling them in the other order would hit null fields.
     */
    public LandFullScreenHintView(LandFullScreenPlayerManager.Builder builder, VideoPlayer player) {
        super(builder.getContext());
        this.builder = builder;
        this.player = player;
        this.imageUrl = builder.getImageUrl();
        this.playUrl = builder.getPlayUrl();
        initView(builder.getContext());
        initListeners(builder.getContext());
    }

    private void initListeners(Context context) {
        ivPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onPlayClick(view.getContext());
            }
        });

        // Accepting mobile data plays at once and stores the choice in PlaySettings, so later
        // onPlayClick calls skip this prompt.
        tvNetMobile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.play();
                hideAll();
                PlaySettings.setMobilePlayAllowed(true);
            }
        });

        llNetWifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Rewinds to 0, shows the Wi-Fi-switched panel, then goes through onPlayClick, which
        // either hides all panels and plays or replaces them with the mobile-data prompt.
        llReplay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.seekTo(0);
                showWifiSwitched();
                onPlayClick(v.getContext());
            }
        });

        llShare.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        llEnd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                player.seekTo(0);
                player.play();
                hideAll();
            }
        });

        // 出错后点击重试时判断网络状态
        llError.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // When connected, retry releases the singleton manager without clearing the
                // Builder's Activity and shows it again with its saved Builder and this same
                // player; when offline it only shows a toast.
                if (NetworkUtils.isConnected(AppUtils.getContext())) {
                    if (LandFullScreenPlayerManager.getInstance() == null) {
                        return;
                    }
                    LandFullScreenPlayerManager.getInstance().release(false);
                    LandFullScreenPlayerManager.getInstance().show(LandFullScreenPlayerManager.getInstance().getBuilder(), player);
                } else {
                    ZBToast.showByType(v.getContext(), "网络不给力", 3);
                }
            }
        });
    }

    private void initView(Context context) {
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.module_player_daily_layout_hint_full_screen, this, true));
        setTag("controller");
        GlideApp.with(context).load(imageUrl).into(ivCover);
    }

    /**
     * tvHint, llReplay and llShare are left as they are, so their visibility carries over between
     * states.
     */
    public void hideAll() {
        tvLiveStatus.setVisibility(GONE);
        llEnd.setVisibility(GONE);
        ivCover.setVisibility(GONE);
        rlNetMobile.setVisibility(GONE);
        llNetWifi.setVisibility(GONE);
        llError.setVisibility(GONE);
        viewShadow.setVisibility(GONE);
    }

    /**
     * Only four panels are checked; the live-status text, the error panel and the shadow can be
     * visible while this still returns true.
     */
    public boolean isAllHidden() {
        return llEnd.getVisibility() != VISIBLE
                && ivCover.getVisibility() != VISIBLE
                && rlNetMobile.getVisibility() != VISIBLE
                && llNetWifi.getVisibility() != VISIBLE;
    }

    public boolean isEndVisible() {
        return llEnd.getVisibility() == VISIBLE;
    }

    public boolean isNetMobileVisible() {
        return rlNetMobile.getVisibility() == VISIBLE;
    }

    public boolean isWifiHintVisible() {
        // Depends on the exact hint text, so any change to that text in the layout or code must
        // keep this string in step.
        return llNetWifi.getVisibility() == VISIBLE && tvHint.getVisibility() == VISIBLE && "已切换至wifi".equals(tvHint.getText().toString());
    }

    /**
     * The mobile-data prompt appears only when all of these hold: on mobile data, mobile play not
     * yet allowed, Builder present with data, and data not local. Otherwise it plays and clears
     * every panel.
     */
    public void onPlayClick(Context context) {
        // 是否显示非wifi提示，本地不用提示
        if (NetworkUtils.isMobile(context) && !PlaySettings.isMobilePlayAllowed()) {
            if (builder != null && builder.getData() != null && !builder.getData().isLocalData()) {
                showNetMobile();
                return;
            }
        }
        player.play();
        hideAll();
    }

    public void showEnd() {
        hideAll();
        ivCover.setVisibility(VISIBLE);
        llEnd.setVisibility(VISIBLE);
        viewShadow.setVisibility(VISIBLE);
    }

    public void showNetError() {
        showError(true);
    }

    /**
     * showToast lets callers show the error panel without a toast; the player listener passes true
     * only when the device is offline.
     */
    public void showError(boolean showToast) {
        hideAll();
        ivCover.setVisibility(VISIBLE);
        llError.setVisibility(VISIBLE);
        if (showToast) {
            ZBToast.showByType(getContext(), "网络不给力", 3);
        }
    }

    public void showLiveEnded() {
        hideAll();
        tvLiveStatus.setText("直播已结束");
        tvLiveStatus.setVisibility(VISIBLE);
        ivCover.setVisibility(VISIBLE);
        viewShadow.setVisibility(VISIBLE);
    }

    public void showNotStarted() {
        hideAll();
        tvLiveStatus.setText("暂未开始");
        tvLiveStatus.setVisibility(VISIBLE);
        ivCover.setVisibility(VISIBLE);
        viewShadow.setVisibility(VISIBLE);
    }

    public void showNetMobile() {
        hideAll();
        rlNetMobile.setVisibility(VISIBLE);
        viewShadow.setVisibility(VISIBLE);
    }

    /**
     * Unlike the other paths that start playback, this one leaves the shadow visible after
     * resuming.
     */
    public void resumeFromHint() {
        if (player == null) {
            return;
        }
        hideAll();
        player.play();
        viewShadow.setVisibility(VISIBLE);
    }

    /**
     * The Wi-Fi panel is shown with its text hidden, along with the cover and shadow.
     */
    public void showWifiSwitched() {
        hideAll();
        ivCover.setVisibility(VISIBLE);
        llNetWifi.setVisibility(VISIBLE);
        tvHint.setVisibility(GONE);
        viewShadow.setVisibility(VISIBLE);
    }
}
