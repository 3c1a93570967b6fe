/*
 * Renders one live-feed entry as a list row: a timestamp, a status dot, a connector line,
 * expandable HTML text and a tap-to-play audio clip. The player is built only on the first tap of
 * the state icon. It is given a single ArticleBean carrying the entry's audio URL, and it reports
 * back through PlayerStateCallback, which updates the icon, the elapsed and total times and the
 * seek bar. Audio focus is requested when the player is built and abandoned by release().
 * release() runs at the end of every bind and on every detach, so a reused row drops the previous
 * entry's player.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.ExoAudioPlayer;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.utils.LiveHolderExtKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoDetailLiveAudioHolder extends BaseRecyclerViewHolder<NativeLiveBean.ListBean> implements View.OnClickListener, AudioManager.OnAudioFocusChangeListener, SeekBar.OnSeekBarChangeListener, View.OnAttachStateChangeListener {

    public TextView timeView;
    public ReadMoreTextView titleView;
    public ImageView audioStateView;
    public SeekBar progressBar;
    public TextView playTimeView;
    public TextView totalTimeView;
    /**
     * Null until the first tap on the state icon and reset to null by release(), so null means no
     * clip is loaded for this row.
     */
    public ExoAudioPlayer player;
    /**
     * Formats millisecond positions through Date as minutes and seconds, e.g. 125000 ms shows as
     * 02:05.
     */
    public SimpleDateFormat timeFormat;
    /**
     * Text width measured once at construction: parent width minus horizontal padding minus a 23dp
     * indent. If the parent has not been measured yet, its width is 0 and this value is negative.
     */
    public int contentWidth;
    /**
     * Doubles as a flag: non-null means focus was requested and not yet abandoned.
     */
    public AudioManager mAudioManager; // 音频焦点管理对象
    public ImageView dotView;
    public View lineView;

    public VideoDetailLiveAudioHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_live_audio);
        initViews(parent);
        timeFormat = new SimpleDateFormat("mm:ss", Locale.CHINESE);
    }

    private void initViews(ViewGroup parent) {
        timeView = itemView.findViewById(R.id.tv_time);
        titleView = itemView.findViewById(R.id.tv_title);
        audioStateView = itemView.findViewById(R.id.audio_state);
        progressBar = itemView.findViewById(R.id.progress);
        playTimeView = itemView.findViewById(R.id.play_time);
        totalTimeView = itemView.findViewById(R.id.total_time);
        dotView = itemView.findViewById(R.id.ivDot);
        lineView = itemView.findViewById(R.id.line);
        // Only the state icon gets this listener; onClick also checks the id before acting.
        audioStateView.setOnClickListener(this);
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_23);
        // Lets a detach from the window release the player and abandon focus.
        itemView.addOnAttachStateChangeListener(this);
    }

    private void setItemExpand(boolean isExpand) {
        mData.setExpand(isExpand);
    }

    @Override
    public void bindView() {
        timeView.setText(mData.getCreated_at_general());
        // Shows the "new" icon only for the first entry when the gap to System.currentTimeMillis()
        // is under 1,800,000. For example, a gap of 600,000 gives the new icon and 2,400,000 gives
        // the default dot.
        dotView.setImageResource(mData.isFirst() && (System.currentTimeMillis() - mData.getCreated_at()) < (1000 * 60 * 30) ? R.mipmap.module_detail_ic_video_live_new : R.drawable.module_detail_video_live_holder);
        LiveHolderExtKt.bindLine(this, lineView);
        // Resource 0 clears the end drawable, so a reused row does not keep the pin icon from an
        // entry that was stuck to the top.
        timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, mData.isStick_top() ? R.mipmap.module_detail_video_live_top : 0, 0);
        if (!TextUtils.isEmpty(mData.getContent())) {
            titleView.setVisibility(View.VISIBLE);
            // Expanded state is read from the bean here and written back by setItemExpand, so it
            // survives recycling.
            titleView.setExpanded(mData.isExpand());
            titleView.setContent(HtmlUtils.parseLink(itemView.getContext(), mData.getContent()), contentWidth);
            titleView.setOnStateChangeListener(this::setItemExpand);
        } else {
            titleView.setVisibility(View.GONE);
        }
        progressBar.setOnSeekBarChangeListener(this);
        GlideApp.with(audioStateView)// 设置加载展示的视图
                .load(R.mipmap.module_detail_live_audio)
                .into(audioStateView);
        // Placed last so a row rebound to another entry stops any clip it was playing; the next
        // tap then builds a player for the current audio URL.
        release();
    }

    /**
     * Clears the manager so the next requestAudioFocus call acquires focus again.
     */
    public final void releaseAudioFocus(){
        try {
            if (mAudioManager != null) {
                mAudioManager.abandonAudioFocus(this);
                mAudioManager = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAudioFocusChange(int i) {
        // Only full and transient loss pause playback; other focus changes are ignored, and
        // nothing resumes playback when focus returns.
        if (i == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || i == AudioManager.AUDIOFOCUS_LOSS) {
            // 失去音频焦点时暂停播放
            UIUtils.runOnUiThread(this::pausePlayback);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that ClickTracker reports as too fast are dropped.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.audio_state) {
            // Toggles playback. A paused player is kept, so the next tap resumes it instead of
            // rebuilding it.
            if (player != null && player.isPlaying()) {
                player.pause();
            } else {
                if (player == null) {
                    player = new ExoAudioPlayer(itemView.getContext().getApplicationContext());
                    ArticleBean bean = new ArticleBean();
                    bean.setAudio_url(mData.getAudio_url());
                    ArrayList<ArticleBean> articles = new ArrayList<>();
                    articles.add(bean);
                    List<PlayerCallbacks> callbacks = new ArrayList<>();
                    callbacks.add(new PlayerStateCallback());
                    player.setCallbacks(callbacks);
                    player.setArticles(articles);
                    // Focus is requested only when a player is created; resuming after a pause
                    // does not request it again.
                    requestAudioFocus();
                }
                player.play();
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Seeks only on user drags. The setProgress calls from onProgress arrive with fromUser
        // false, so they do not loop back into seekTo.
        if (fromUser && player != null) {
            player.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Turns titleView's enabled state off and on each time the row returns to the window,
        // leaving it enabled.
        if (titleView != null) {
            titleView.setEnabled(false);
            titleView.setEnabled(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        release();
    }

    public final void pausePlayback() {
        if (player != null) {
            if (player.isPlaying()) {
                player.pause();
            }
        }
    }

    public void release() {
        // Focus is abandoned only when a player existed, which matches requestAudioFocus being
        // called only when a player is created.
        if (player != null) {
            player.release();
            player = null;
            releaseAudioFocus();
        }
    }

    public final void requestAudioFocus() {
        try {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) itemView.getContext().getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered as the only callback of each new player. It reads the holder's fields, so it acts
     * on whatever player the holder currently has.
     */
    public class PlayerStateCallback extends AbsPlayerCallbacks {

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            if (isPlaying) {
                // The total time is written when playback starts, using the player's duration at
                // that moment.
                totalTimeView.setText(timeFormat.format(new Date(player.getDuration())));
            }
            // 设置加载展示的视图
            GlideApp.with(audioStateView).load(isPlaying ? R.mipmap.module_detail_live_audio_playing : R.mipmap.module_detail_live_audio)
                    .into(audioStateView);

        }

        @Override
        public void onProgress(long position, long duration) {
            super.onProgress(position, duration);
            // Progress that arrives after release() has nulled the player is ignored.
            if (player == null) return;
            playTimeView.setText(timeFormat.format(new Date(player.getCurrentPosition())));
            // The max is set only for a positive duration, so an unknown length does not collapse
            // the bar. The millisecond value is cast to int.
            if (player.getDuration() > 0) {
                progressBar.setMax((int) player.getDuration());
            }
            progressBar.setProgress((int) player.getCurrentPosition());

        }
    }
}
