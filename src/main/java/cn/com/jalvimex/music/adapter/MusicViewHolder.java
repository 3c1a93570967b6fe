/*
 * Renders one MusicItem row and mirrors its MusicState. bindView fills the text, selection styling
 * and cover, then draws the current download or play state. progressListener is registered on the
 * state while the row is attached and removed on detach, so later progress and status changes
 * update the icon and progress bar directly. The clip and use buttons are sent to ActionListener.
 */
package cn.com.jalvimex.music.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.music.R;
import cn.com.jalvimex.music.bean.MusicBean;
import cn.com.jalvimex.music.bean.MusicState;
import cn.com.jalvimex.music.databinding.ModuleMusicListItemHolderLayoutBinding;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import cn.torvavel.news.analytics.AnalyticsTracker;

public class MusicViewHolder extends BaseRecyclerViewHolder<MusicItem> implements View.OnAttachStateChangeListener, View.OnClickListener {
    ModuleMusicListItemHolderLayoutBinding binding;
    private ActionListener callback;
    int cachedHash;
    /**
     * The state that progressListener is registered on; null while the row is detached.
     */
    private MusicState listenedState;
    /**
     * Each callback updates the views directly, using the same icons as updatePlayState.
     */
    MusicState.MusicStateListener progressListener = new MusicState.MusicStateListener() {
        @Override
        public void onProgressChanged(int progress) {
            updateProgress();
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
            if (isPlaying) {
                binding.playingImage.setImageResource(R.mipmap.module_video_music_ic_play);
            } else {
                binding.playingImage.setImageResource(R.mipmap.module_video_music_ic_pause);
            }
        }

        @Override
        public void onUndownloaded() {
            binding.playingImage.setVisibility(View.VISIBLE);
            binding.playingImage.setImageResource(R.mipmap.module_video_music_ic_undownload);
            binding.progressView.setVisibility(View.GONE);
        }

        @Override
        public void onDownloaded() {
            binding.playingImage.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.GONE);
            binding.playingImage.setImageResource(R.mipmap.module_video_music_ic_pause);
        }

        @Override
        public void onDownloadError() {
            binding.playingImage.setVisibility(View.VISIBLE);
            binding.playingImage.setImageResource(R.mipmap.module_video_music_ic_download_error);
            binding.progressView.setVisibility(View.GONE);
        }
    };

    public interface ActionListener {
        void onUse(MusicItem data);

        void onClip(MusicItem data);
    }

    /**
     * Both buttons go through onClick, and attach and detach events drive the listener's
     * registration.
     */
    public MusicViewHolder(ViewGroup parent, ActionListener listener) {
        super(parent, R.layout.module_music_list_item_holder_layout);
        callback = listener;
        binding = ModuleMusicListItemHolderLayoutBinding.bind(itemView);
        binding.selectMusicLayout.setOnClickListener(this);
        binding.cutImage.setOnClickListener(this);
        itemView.addOnAttachStateChangeListener(this);
    }

    /**
     * While downloading, the progress bar replaces the status icon.
     */
    private void updateProgress() {
        binding.progressView.setProgress(mData.state.getProgress());
        binding.playingImage.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Downloading takes precedence: a downloading state shows progress even if it is also marked
     * downloaded. Otherwise a downloaded song shows a play or pause icon, and any other song shows
     * the not-downloaded icon.
     */
    private void updatePlayState() {
        MusicState state = mData.state;
        if (state.isDownloading()) {
            updateProgress();
        } else {
            if (state.isDownloaded()) {
                if (state.isPlaying()) {
                    binding.playingImage.setImageResource(R.mipmap.module_video_music_ic_play);
                } else {
                    binding.playingImage.setImageResource(R.mipmap.module_video_music_ic_pause);
                }
            } else {
                binding.playingImage.setImageResource(R.mipmap.module_video_music_ic_undownload);
            }
            binding.playingImage.setVisibility(View.VISIBLE);
            binding.progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindView() {
        MusicBean bean = mData.bean;

        binding.songNameText.setText(bean.name);
        binding.singerText.setText(bean.singer);
        // A null or empty duration shows as blank.
        binding.durationText.setText(!TextUtils.isEmpty(bean.play_duration) ? bean.play_duration : "");
        // The edit row, with the use/cancel and clip controls, is shown only for the selected
        // song.
        binding.musicEditLayout.setVisibility(mData.bean.isSelected ? View.VISIBLE : View.GONE);
        binding.selectText.setText(mData.bean.isUsed ? "取消" : "使用");
        itemView.setBackgroundResource(mData.bean.isSelected ? R.color.color_p5000000 : R.color.color_ffffff);
        GlideApp.with(binding.logoImage).load(bean.pic_url).apply(AppGlideOptions.roundOptions(6.0F, R.drawable.module_music_item_logo, R.drawable.module_music_item_logo)).into(binding.logoImage);
        // When the row is rebound to a different state while attached, the listener is moved so
        // the old state's updates stop reaching this row. While detached, onViewAttachedToWindow
        // registers it instead.
        if (listenedState != null && listenedState != mData.state) {
            listenedState.removeListener(progressListener);
            listenedState = mData.state;
            listenedState.addListener(progressListener);
        }
        // Draws the current state, since the listener reports only later changes.
        updatePlayState();
    }

    @Override
    public void onClick(View v) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The two clickable views are told apart by id.
        if (v.getId() == binding.cutImage.getId()) {
            if (callback != null) {
                // The tracking event is sent only when a callback exists to handle the clip.
                AnalyticsTracker.create("320010", "短视频上传录制页", false)
                        .setEventName("点击音频剪辑").build().send();
                callback.onClip(mData);
            }
        } else if (v.getId() == binding.selectMusicLayout.getId()) {
            if (callback != null) {
                callback.onUse(mData);
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // mData is null before the first bind, so nothing is registered then.
        if (mData != null) {
            listenedState = mData.state;
            listenedState.addListener(progressListener);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unregistering keeps the long-lived cached states from holding on to detached rows.
        if (mData != null) {
            if (listenedState != null) {
                listenedState.removeListener(progressListener);
                listenedState = null;
            }
            cachedHash = mData.state.hashCode();
        }
    }
}
