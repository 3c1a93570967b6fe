/*
 * Shows a tap-to-listen row for one article and keeps its icon in step with the shared AudioPlayer
 * singleton. The icon can be an idle bar, a playing gif or a paused image. A PlayerCallbacks
 * object is registered with the player when the row is bound or re-attached and removed when it
 * detaches. The `attached` flag stops a bind followed by an attach from refreshing twice. Tapping
 * the row hands the article to AudioPlayerCompat and sends an analytics event unless that same
 * article was already playing.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.callback.OnAudioAttachStateChangeListener;
import com.selrovel.zjxw.detail.databinding.ModuleDetailArticleAudioHolderBinding;
import com.selrovel.zjxw.detail.request.bean.NewsAudioBean;

public class ArticleAudioHolder extends BaseRecyclerViewHolder<NewsAudioBean> implements View.OnAttachStateChangeListener, View.OnClickListener {

    public ModuleDetailArticleAudioHolderBinding binding;
    /**
     * Set by bindView and by attach, and cleared on detach; while it is true,
     * onViewAttachedToWindow skips the icon refresh and callback registration.
     */
    public boolean attached;

    /**
     * Player events drive the icon: release always shows the idle bar, while the other three
     * events call updateIcon(false), which reads the player's current state again to pick an icon.
     */
    public PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
        @Override
        public void onRelease() {
            updateIcon(true);
        }

        @Override
        public void onPlaybackStarted() {
            updateIcon(false);
        }

        @Override
        public void onPlayStateChanged(boolean playWhenReady) {
            updateIcon(false);
        }

        @Override
        public void onItemChanged(int windowIndex) {
            updateIcon(false);
        }
    };

    public ArticleAudioHolder(@NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, so the parent only supplies layout params; the
        // RecyclerView adds the view itself.
        super(ModuleDetailArticleAudioHolderBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false).getRoot());
        binding = ModuleDetailArticleAudioHolderBinding.bind(itemView);
        // The holder listens to its own row so it can register and unregister the player callback
        // as the row scrolls in and out.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindView() {
        attached = true;
        // With no data the method returns before the click listener and player callback are set,
        // so such a row stays inert.
        if (mData == null) {
            return;
        }

        // The playing gif is loaded first and then immediately replaced by whatever updateIcon
        // chooses below.
        GlideApp.with(binding.ivAudioFm)
                .load(R.mipmap.module_detail_audio_player_playing_gif)
                .into(binding.ivAudioFm);

        // No current article means nothing is loaded in the player, so the idle icon is forced;
        // otherwise updateIcon compares ids and playing state.
        updateIcon(AudioPlayer.getInstance().getCurrentArticle() == null);

        // With a duration text the prefix and duration are shown side by side; without it, only a
        // shorter prefix is shown and the duration view is removed from layout.
        if (!TextUtils.isEmpty(mData.getArticle().getAudio_duration_text())) {
            binding.moduleDetailAudioDurationPre.setText("点击听新闻，约");
            binding.moduleDetailAudioDuration.setText(mData.getArticle().getAudio_duration_text());
            binding.moduleDetailAudioDuration.setVisibility(View.VISIBLE);
        } else {
            binding.moduleDetailAudioDurationPre.setText("点击听新闻");
            binding.moduleDetailAudioDuration.setVisibility(View.GONE);
        }

        // remove first so the callback is never registered twice
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);

        itemView.setOnClickListener(this);
    }

    public final void reportAndPlay() {
        ArticleBean articleBean = ArticleAudioHolder.this.mData.getArticle();
        ArticleBean currArticle = AudioPlayer.getInstance().getCurrentArticle();

        // Taken before play() so it reflects the state at the tap: if article A is playing and A
        // is tapped, this is true and no event is sent; if B is tapped while A plays, it is false
        // and the event is reported.
        boolean isPlaying = AudioPlayer.getInstance().isPlaying() && currArticle != null && TextUtils.equals(currArticle.getId(), articleBean.getId());

        // Called in every case; what a second play of the same article does is left to
        // AudioPlayerCompat.
        AudioPlayerCompat.play(articleBean);

        if (isPlaying) {
            return;
        }

        // The event's object, channel and account fields are all filled from the tapped article.
        Analytics.createBuilderWithPageAndTrack("A0041", "\u65b0\u95fb\u8be6\u60c5\u9875", Boolean.FALSE)
                .eventName("\u70b9\u51fb\u64ad\u653e")
                .eventObjectId(articleBean.getMlf_id())
                .selfObjectId(articleBean.getId())
                .eventObjectName(articleBean.getDoc_title())
                .eventLinkUrl(articleBean.getUrl())
                .eventChannelClassId(articleBean.getChannel_id())
                .eventChannelClassName(articleBean.getChannel_name())
                .eventObjectClassId(articleBean.getAccount_id())
                .eventObjectClassName(articleBean.getAccount_nick_name())
                .eventObjectType(EventObjectType.C51.getCode())
                .build()
                .report();
    }

    public final void updateIcon(boolean isPause) {
        // Glide loads are skipped once the image view is no longer alive, since callbacks can
        // arrive after the row is gone.
        if (!UIExtKt.isViewAlive(binding.ivAudioFm)) {
            return;
        }

        if (isPause) {
            GlideApp.with(binding.ivAudioFm)
                    .load(R.drawable.module_detail_fm_inner_cross_bar_white)
                    .fitCenter()
                    .into(binding.ivAudioFm);
        } else {
            ArticleBean playingArticleBean = AudioPlayer.getInstance().getCurrentArticle();
            // The gif or pause image is used only when the player's current article has this row's
            // id; any other article shows the idle bar.
            if (playingArticleBean != null && mData.getArticle() != null && TextUtils.equals(playingArticleBean.getId(), mData.getArticle().getId())) {
                if (AudioPlayer.getInstance().isPlaying()) {
                    GlideApp.with(binding.ivAudioFm)
                            .load(R.mipmap.module_detail_audio_player_playing_gif)
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(binding.ivAudioFm);
                } else {
                    GlideApp.with(binding.ivAudioFm)
                            .load(R.mipmap.module_biz_audio_player_playing_pause_white)
                            .skipMemoryCache(true)
                            .fitCenter()
                            .into(binding.ivAudioFm);
                }
            } else {
                GlideApp.with(binding.ivAudioFm)
                        .load(R.drawable.module_detail_fm_inner_cross_bar_white)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .into(binding.ivAudioFm);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped so one tap cannot start playback and report twice.
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (v == itemView) {
            reportAndPlay();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {

        // The hosting context is told about every attach, even when the flag below ends the method
        // early.
        if (itemView.getContext() instanceof OnAudioAttachStateChangeListener) {
            ((OnAudioAttachStateChangeListener) itemView.getContext()).onAudioAttachStateChanged(true);
        }

        if (attached) {
            return;
        }

        attached = true;

        updateIcon(AudioPlayer.getInstance().getCurrentArticle() == null);

        // Removing first keeps the singleton from holding the same callback twice.
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Cleared so the next attach refreshes the icon and re-registers the callback.
        attached = false;

        if (itemView.getContext() instanceof OnAudioAttachStateChangeListener) {
            ((OnAudioAttachStateChangeListener) itemView.getContext()).onAudioAttachStateChanged(false);
        }

        AudioPlayer.getInstance().removeCallback(playerCallbacks);
    }
}
