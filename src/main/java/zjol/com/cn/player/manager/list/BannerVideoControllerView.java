/*
 * Inflates a banner-style overlay that sits above a playing video and switches its progress bar,
 * live badge, volume button, loading indicator and watermark as player callbacks arrive. setData
 * must run before the other callbacks matter. The position it stores decides whether showLoading
 * reveals the progress bar or the live-status layout, and whether taps on the view are passed on.
 * The volume button's selected state mirrors the persisted silent setting, with selected meaning
 * sound on. Taps on the whole view and on the volume button pass a fast-click filter and then
 * reach the registered OnVideoControllerListener.
 */
package zjol.com.cn.player.manager.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.SettingBiz;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.ui.widget.ListVideoProgressView;

public class BannerVideoControllerView extends RelativeLayout implements IVideoControllerView, View.OnClickListener {

    public ListVideoProgressView progressBar;
    public LinearLayout loadingLayout;
    public TextView loadingText;
    public ImageView waterMark, livingAnim, loadingAnim,volumeButton;
    public OnVideoControllerListener listener;
    /**
     * Stays -1 until setData runs, and onClick ignores whole-view taps while it is -1. In
     * showLoading, 0 shows the progress bar and any other value shows the live-status layout.
     * setData shows the living animation only for 1.
     */
    public int position = -1;
    public TextView livingText;
    public LinearLayout liveStatusLayout;

    public BannerVideoControllerView(Context context) {
        this(context, null);
    }

    public BannerVideoControllerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerVideoControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }



    private void initView(Context context) {
        // Inflating with attachToRoot true returns this layout itself, so each lookup below
        // searches the children just added to it.
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_banner_video_controller_view, this, true);
        liveStatusLayout = view.findViewById(R.id.module_player_view_banner_live_status);
        livingText = view.findViewById(R.id.module_player_tv_banner_living);
        livingAnim = view.findViewById(R.id.module_player_iv_banner_living_anim);
        volumeButton = view.findViewById(R.id.module_player_cb_banner_video_volume);
        progressBar = view.findViewById(R.id.module_player_banner_progress_bar);
        loadingLayout = view.findViewById(R.id.module_player_ll_loading);
        loadingAnim = view.findViewById(R.id.module_player_iv_loading);
        loadingText = view.findViewById(R.id.module_player_tv_loading);
        waterMark = view.findViewById(R.id.module_player_iv_water_mark);
        GlideApp.with(context).load(R.mipmap.module_player_ic_anim_living).into(livingAnim);
        // The loading animation is forced to decode as a GIF, while the living animation above is
        // loaded as a plain image.
        GlideApp.with(context).asGif().load(R.mipmap.module_player_vertical_footer_loadmore_loading).into(loadingAnim);
        // Selected means sound on, so the starting state is the inverse of the saved silent flag.
        // If silent is true, the button starts unselected.
        volumeButton.setSelected(!SettingBiz.get().isSilent());
        volumeButton.setOnClickListener(this);
        // The whole overlay is clickable, so a tap anywhere outside the volume button reaches
        // onClick with v == this.
        setOnClickListener(this);
    }

    @Override
    public void showControls() {

    }

    @Override
    public void hideControls() {

    }

    @Override
    public void showPlayButton() {

    }

    /**
     * Hides the progress bar, live badge and volume button. The watermark and loading layout keep
     * whatever visibility they already had.
     */
    @Override
    public void showPauseButton() {
        progressBar.setVisibility(GONE);
        liveStatusLayout.setVisibility(GONE);
        volumeButton.setVisibility(GONE);
    }

    @Override
    public boolean isControlsShowing() {
        return false;
    }

    /**
     * Only reveals the loading layout. The manager calls this after buffering ends and from its
     * delayed idle check after onPrepare.
     */
    @Override
    public void resetState() {
        loadingLayout.setVisibility(VISIBLE);
    }

    @Override
    public void updateProgress(long currentTime, long duration) {
        progressBar.updateProgress(currentTime, duration);
    }

    @Override
    public void showError() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * The manager calls this from onPlaying and onBufferingStart, so it is the "video is showing"
     * state: volume button on, loading layout off. With position 0 the progress bar appears and
     * the live badge is hidden. With any other position the live badge appears and the progress
     * bar keeps its previous visibility.
     */
    @Override
    public void showLoading() {
        volumeButton.setVisibility(VISIBLE);
        loadingLayout.setVisibility(GONE);
        if (position == 0) {
            progressBar.setVisibility(VISIBLE);
            liveStatusLayout.setVisibility(View.GONE);
        } else {
            liveStatusLayout.setVisibility(VISIBLE);
        }

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Texts are set on every attach rather than once in initView, so they follow the language
        // resolved for the view at that moment.
        boolean isEnglish = ContextUtils.isViewEnglish(this);
        livingText.setText(isEnglish?"Live Now":"直播中");
        loadingText.setText(isEnglish?"Loading":"加载中");
    }

    @Override
    public void onClick(View v) {
        // Fast repeated taps are dropped for both the overlay and the volume button.
        if(ClickTracker.isFastClick()){
            return;
        }
        if (v == this) {
            // Before setData has run, a tap on the overlay does nothing.
            if (position == -1) {
                return;
            }
            if (listener != null) {
                listener.onFullScreenClick();
            }
        }else if(v == volumeButton){
            // Flips the button, then saves silent and notifies the listener as the inverse of the
            // new state. For example, selected true becomes false, so silent is saved as true and
            // setMute(true) is sent.
            volumeButton.setSelected(! volumeButton.isSelected());
            SettingBiz.get().setSilent(!volumeButton.isSelected());
            if(listener!=null){
                listener.setMute(!volumeButton.isSelected());
            }
        }
    }

    @Override
    public void setData(ArticleBean item, int position) {
        // The watermark follows the article's flag each time the overlay is bound.
        waterMark.setVisibility(item.isWith_watermark() ? VISIBLE : GONE);
        this.position = position;
        // The live animation appears only when position is 1.
        livingAnim.setVisibility(position == 1 ? VISIBLE : GONE);
    }

    @Override
    public void setOnVideoControllerListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }


}
