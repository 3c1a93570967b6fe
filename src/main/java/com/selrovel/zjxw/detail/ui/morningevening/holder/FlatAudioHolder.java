/*
 * Shows a play button and duration for an article's audio, and keeps the button's selected state
 * in step with the shared AudioPlayer. A PlayerCallbacks instance is registered with the player
 * while the row is bound or attached, and removed on detach. Each play-state change calls
 * updatePlayState, which selects the icon only when the player is playing an article whose
 * non-empty audio_play_id equals mData's. Tapping either resumes that same article or starts a new
 * one-item playlist, and then reports the tap. The attached flag stops bindView and the attach
 * event from both registering the callback.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;

import java.util.ArrayList;
import java.util.List;

public class FlatAudioHolder extends BaseRecyclerViewHolder<ArticleBean> implements View.OnAttachStateChangeListener {
    /**
     * True after bindView or after an attach that registered the callback, and false after detach.
     * While it is true, onViewAttachedToWindow skips its work.
     */
    public boolean attached;
    /**
     * The anonymous callback holds this holder and forwards every play-state change to
     * updatePlayState through the static helper.
     */
    public PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
        @Override
        public void onPlayStateChanged(boolean playing) {
            onPlayerStateChanged(FlatAudioHolder.this);
        }
    };
    public CardView audioCard;
    public ImageView playIcon;
    public TextView durationView;

    public static void onPlayerStateChanged(FlatAudioHolder flatAudioHolder) {
        flatAudioHolder.updatePlayState();
    }

    public FlatAudioHolder(@NonNull ViewGroup group) {
        super(group, R.layout.module_detail_item_news_paper_flat_audio_holder);
        audioCard = (CardView) itemView.findViewById(R.id.module_detail_zwb_cv_audio);
        playIcon = (ImageView) itemView.findViewById(R.id.module_detail_zwb_flat_play);
        durationView = (TextView) itemView.findViewById(R.id.module_detail_zwb_audio_duration);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            audioCard.setOutlineSpotShadowColor(ContextCompat.getColor(group.getContext(), R.color.color_p4000000));
        }
        // The holder listens to its own item view, so callback registration follows the view's
        // time in the window.
        itemView.addOnAttachStateChangeListener(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
    }

    private void onItemClick(View v) {
        // The icon flips at once for immediate feedback. The next player callback then resets it
        // from the player's real state.
        playIcon.setSelected(!playIcon.isSelected());
        ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
        // The ids must match and be non-empty. For example, a current id of 101 and an mData id of
        // 101 resumes. A current id of 202, an empty id or no current article starts this article
        // fresh.
        if (currentArticle != null && !TextUtils.isEmpty(currentArticle.getAudio_play_id())
                && TextUtils.equals(currentArticle.getAudio_play_id(), mData.getAudio_play_id())) {
            AudioPlayer.getInstance().resume();
        } else {
            // The pending list holds only this article, so this playback covers just this item.
            List<ArticleBean> articleBeans = new ArrayList<>();
            articleBeans.add(mData);
            AudioPlayerCompat.setPending(articleBeans, mData);
            AudioPlayerCompat.play(mData);
        }

        // The report is sent on every tap, whether playback resumed or started.
        Analytics.createBuilderWithPageAndTrack("", "", Boolean.FALSE)
                .eventName("")
                .eventLinkUrl(mData.getUrl())
                .eventObjectName(mData.getDoc_title())
                .eventObjectType(EventObjectType.C51.getCode())
                .build().report();
    }

    private void updatePlayState() {
        // The icon stays unselected when the player is paused, has no current article, or is
        // playing a different audio id.
        boolean isSelected = false;
        ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
        if (AudioPlayer.getInstance().isPlaying()) {
            if (currentArticle != null && !TextUtils.isEmpty(currentArticle.getAudio_play_id())
                    && TextUtils.equals(currentArticle.getAudio_play_id(), mData.getAudio_play_id())) {
                isSelected = true;
            }
        }
        playIcon.setSelected(isSelected);
    }

    @Override
    public void bindView() {
        // The flag is set before the null check, so even a null item marks the holder as attached
        // for the next attach event.
        attached = true;
        if (null == mData) return;
        updatePlayState();
        durationView.setText(mData.getPaper_audio_duration_text());
        // Removing before adding means repeated binds of the same holder re-register this one
        // callback rather than adding it again.
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Registration and refresh already happened in bindView since the last detach.
        if (attached) {
            return;
        }
        attached = true;
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);
        // Playback may have changed while the row was detached and received no callbacks, so the
        // icon is refreshed from the current state.
        updatePlayState();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Clearing the flag lets the next attach register again. Removing the callback stops
        // updates reaching an off-screen row.
        attached = false;
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
    }
}
