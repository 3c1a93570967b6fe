/*
 * An overlay for a live item in a list. It shows at most one state at a time: error, pause icon,
 * status text or buffering. Every show method first calls showPlayButton to hide everything, then
 * reveals its own pieces. The state passed to setData gates behaviour: -1 ignores taps, pause and
 * error requests, and 1 shows buffering on reset and never forwards a play toggle. Taps on the
 * view toggle play and taps on the error layout request a replay, both through the listener.
 */
package zjol.com.cn.player.manager.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;

public class ListLiveControllerView extends RelativeLayout implements View.OnClickListener, IVideoControllerView {

    public LinearLayout errorLayout;
    public View bgView;
    public TextView statusText;
    public ImageView loadingView;
    public ImageView playIcon;
    public LinearLayout bufferingLayout;

    public OnVideoControllerListener controllerListener;
    /**
     * Stays -1 until setData is called.
     */
    public int state = -1;

    public ListLiveControllerView(Context context) {
        this(context, null);
    }

    public ListLiveControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListLiveControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindClicks();
    }

    private void onRetryClick() {
        if (controllerListener != null) {
            controllerListener.onReplayClick();
        }
    }

    /**
     * In state -1 a tap does nothing, and in state 1 it only clears the overlay. Any other state
     * forwards it to onFullScreenClick, which in HorizontalLivePlayerManager toggles play and
     * pause.
     */
    private void onTogglePlay() {
        if (state == -1) {
            return;
        }
        showPlayButton();
        if (state == 1) {
            return;
        }
        if (controllerListener != null) {
            controllerListener.onFullScreenClick();
        }
    }

    private void bindClicks() {
        errorLayout.setOnClickListener(this);
        setOnClickListener(this);
    }

    private void initView(Context context) {
        // Inflates into this layout; the views found below must exist in that layout or later
        // calls will fail.
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_list_live_controller_view, this, true);

        errorLayout = view.findViewById(R.id.ll_error);
        bgView = view.findViewById(R.id.view_bg);
        statusText = view.findViewById(R.id.module_player_tv_live_status);
        playIcon = view.findViewById(R.id.iv_state_play);
        loadingView = view.findViewById(R.id.loading_view);
        bufferingLayout = view.findViewById(R.id.ll_buffering);

        // Loads the loading animation once here, so it runs whenever the buffering layout is
        // shown.
        GlideApp.with(loadingView)
                .asGif()
                .load(R.mipmap.module_player_vertical_footer_loadmore_loading)
                .into(loadingView);
    }

    @Override
    public void showControls() {

    }

    @Override
    public void hideControls() {
        // Shows the "not started" status text over the background.
        showPlayButton();
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getString(R.string.module_player_live_not_start));
        bgView.setVisibility(View.VISIBLE);
    }

    /**
     * Despite its name, this hides every overlay piece, the play icon included. The other methods
     * use it as their clean starting point.
     */
    @Override
    public void showPlayButton() {
        errorLayout.setVisibility(View.GONE);
        bgView.setVisibility(View.GONE);
        statusText.setVisibility(View.GONE);
        bufferingLayout.setVisibility(View.GONE);
        playIcon.setVisibility(View.GONE);
    }

    @Override
    public void showPauseButton() {
        // No pause icon appears before setData has given a state.
        if (state == -1) {
            return;
        }
        showPlayButton();
        playIcon.setVisibility(View.VISIBLE);
        bgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        showPlayButton();
        playIcon.setVisibility(View.GONE);
        bgView.setVisibility(View.GONE);
    }

    @Override
    public boolean isControlsShowing() {
        return false;
    }

    @Override
    public void resetState() {
        showPlayButton();

        // Only state 1 shows the buffering indicator, with the background behind it.
        if (state == 1) {
            bufferingLayout.setVisibility(VISIBLE);
            bgView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateProgress(long progress, long duration) {
        // Each progress tick clears the overlay, so any status shown earlier disappears while
        // playback advances.
        showPlayButton();
    }

    @Override
    public void setData(ArticleBean bean, int state) {
        this.state = state;
    }

    @Override
    public void setOnVideoControllerListener(OnVideoControllerListener listener) {
        this.controllerListener = listener;
    }

    @Override
    public void showError() {
        if (state == -1) {
            return;
        }
        showPlayButton();
        errorLayout.setVisibility(View.VISIBLE);
        bgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Shows the "finished" status text, as opposed to the "not started" text shown by
        // hideControls.
        showPlayButton();
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(getContext().getString(R.string.module_player_live_finished));
        bgView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any dispatch.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v == errorLayout) {
            onRetryClick();
        } else if (v == this) {
            onTogglePlay();
        }
    }


}
