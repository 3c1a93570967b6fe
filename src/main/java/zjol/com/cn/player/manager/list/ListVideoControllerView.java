/*
 * A full-width list variant of the video overlay, built from its own layout, that switches a
 * status block, progress bar, volume button, loading indicator and watermark in response to player
 * callbacks. setData stores the article's watermark flag and a position. Position 1 makes the
 * overlay show the live status block, and every other value shows the progress bar. Only the
 * volume button listens for taps, so this overlay never calls onFullScreenClick. Its volume toggle
 * saves the silent setting and tells the listener to mute.
 */
package zjol.com.cn.player.manager.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.SettingBiz;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.IVideoControllerView;
import zjol.com.cn.player.impl.OnVideoControllerListener;
import zjol.com.cn.player.ui.widget.ListVideoProgressView;

/**
 *
 * 视频状态UI 类
 */

public class ListVideoControllerView extends FrameLayout implements IVideoControllerView {

    public ListVideoProgressView progressBar;
    public LinearLayout loadingLayout;
    public LinearLayout statusLayout;
    public TextView loadingText,livingText;
    public ImageView waterMark,livingAnim,loadingAnim ,volumeButton;
    public OnVideoControllerListener listener;
    /**
     * Stays -1 until setData runs. The code only compares it with 1, so -1 behaves like any
     * non-live position.
     */
    public int position=-1;
    public ListVideoControllerView(@NonNull Context context) {
        this(context,null);
    }

    public ListVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ListVideoControllerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.module_player_list_video_controller_view, this,true);
        statusLayout = view.findViewById(R.id.module_player_ll_video_status);
        livingAnim = view.findViewById(R.id.module_player_iv_living_anim);
        volumeButton= view.findViewById(R.id.module_player_cb_list_video_volume);
        progressBar = view.findViewById(R.id.module_player_list_progress_bar);
        livingText = view.findViewById(R.id.module_player_tv_living);
        waterMark = view.findViewById(R.id.module_player_iv_water_mark);
        loadingLayout = view.findViewById(R.id.module_player_ll_loading);
        loadingAnim = view.findViewById(R.id.module_player_iv_loading);
        loadingText = view.findViewById(R.id.module_player_tv_loading);
        GlideApp.with(context).load(R.mipmap.module_player_ic_anim_living).into(livingAnim);
        GlideApp.with(context).asGif().load(R.mipmap.module_player_vertical_footer_loadmore_loading).into(loadingAnim);
        volumeButton.setSelected(!SettingBiz.get().isSilent());
        // Only the volume button gets a click listener. Taps elsewhere on the overlay are not
        // handled here.
        volumeButton.setOnClickListener(v -> onVolumeClick(v));
    }

    /**
     * Drops fast repeated taps, then flips the button. Silent is saved and mute is sent as the
     * inverse of the new selected state: selected false means silent true and setMute(true).
     */
    private void onVolumeClick(View v) {
        if(ClickTracker.isFastClick()){
            return;
        }
        volumeButton.setSelected(! volumeButton.isSelected());
        SettingBiz.get().setSilent(!volumeButton.isSelected());
        if(listener!=null){
            listener.setMute(!volumeButton.isSelected());
        }

    }
    @Override
    public void resetState() {
        // Only reveals the loading layout and leaves every other child as it was.
        loadingLayout.setVisibility(VISIBLE);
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

    @Override
    public void showPauseButton() {
        // Only the progress bar is hidden. The status block and volume button stay as they are.
        progressBar.setVisibility(GONE);
    }

    @Override
    public boolean isControlsShowing() {
        return false;
    }

    @Override
    public void updateProgress(long currentTime, long duration) {
        progressBar.updateProgress(currentTime,duration);
    }

    @Override
    public void showError() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Reached from onPlaying and onBufferingStart in the manager. For position 1 the status block
     * is shown and the progress bar keeps its earlier visibility. For any other position,
     * including -1 before setData, the progress bar is shown and the status block is hidden.
     */
    @Override
    public void showLoading() {
        volumeButton.setVisibility(VISIBLE);
        if(position==1){

            statusLayout.setVisibility(VISIBLE);
        }else {
            progressBar.setVisibility(VISIBLE);
            statusLayout.setVisibility(View.GONE);
        }
        loadingLayout.setVisibility(GONE);

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Labels are set on each attach, so they follow the language resolved for the view at that
        // time.
        boolean isEnglish = ContextUtils.isViewEnglish(this);
        livingText.setText(isEnglish?"Live Now":"直播中");
        loadingText.setText(isEnglish?"Loading":"加载中");
    }

    @Override
    public void setData(ArticleBean item, int position) {
        if(item.isWith_watermark()){
            waterMark.setVisibility(VISIBLE);
        }else {
            waterMark.setVisibility(GONE);
        }
        this.position = position;
        // The live animation appears only when position is 1, the same value that selects the
        // status block in showLoading.
        livingAnim.setVisibility(position==1?VISIBLE:GONE);
    }

    @Override
    public void setOnVideoControllerListener(OnVideoControllerListener listener) {
        this.listener = listener;
    }
}
