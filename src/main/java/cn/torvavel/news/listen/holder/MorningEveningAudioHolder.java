/*
 * Shows one morning or evening news-audio card and keeps its play button in step with the shared
 * AudioPlayer singleton. bindView draws the time-type icon, colours and date, then registers
 * playerCallbacks, so that each play-state change reruns updatePlayState. Attach and detach events
 * add and remove that callback, and the attached flag lets the attach that follows a bind skip a
 * second registration. Tapping the play button resumes the current article or queues this one
 * alone, then opens the audio page and reports an event. Tapping elsewhere on the card reports an
 * event and navigates to the article URL.
 */
package cn.torvavel.news.listen.holder;

import android.content.Context;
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
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;
import cn.torvavel.news.listen.utils.AudioUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MorningEveningAudioHolder extends BaseRecyclerViewHolder<ArticleBean> implements View.OnClickListener, View.OnAttachStateChangeListener {

    public CardView cardView;
    public ImageView timeTypeIcon;
    public TextView dayView, monthView;
    public TextView listTitleView;
    public ImageView playButton;
    /**
     * True from a bind or attach until the next detach; onViewAttachedToWindow checks it so it
     * does not repeat the registration bindView just made.
     */
    public boolean attached;

    public MorningEveningAudioHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_listen_audio_square_morning_evening_holder);
        initView(parent.getContext());
    }

    public final void initView(Context context) {
        cardView = itemView.findViewById(R.id.module_listen_zwb_cv_audio);
        timeTypeIcon = itemView.findViewById(R.id.module_listen_zwb_time_type);
        dayView = itemView.findViewById(R.id.module_listen_zwb_day);
        monthView = itemView.findViewById(R.id.module_listen_zwb_month);
        listTitleView = itemView.findViewById(R.id.module_listen_zwb_list_title);
        playButton = itemView.findViewById(R.id.module_listen_zwb_play);

        // setOutlineSpotShadowColor exists only from API 28, so older devices keep the card's
        // default shadow colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            cardView.setOutlineSpotShadowColor(ContextCompat.getColor(context, R.color.color_p4000000));
        }
        // The whole card and the play button share one listener; onClick tells them apart by view
        // id.
        itemView.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // Registered once per holder here, not in bindView, so rebinding never stacks attach
        // listeners.
        itemView.addOnAttachStateChangeListener(this);
    }


    /**
     * Selected only when the player is playing and its current article has a non-empty
     * audio_play_id equal to this bean's; the emptiness check stops two beans without an id from
     * matching each other.
     */
    private void updatePlayState() {
        ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
        playButton.setSelected(AudioPlayer.getInstance().isPlaying()
                && null != currentArticle && !TextUtils.isEmpty(currentArticle.getAudio_play_id())
                && TextUtils.equals(currentArticle.getAudio_play_id(), mData.getAudio_play_id()));
    }

    @Override
    public void bindView() {
        // Set before the null check, so even an empty bind suppresses the next attach's
        // re-registration.
        attached = true;
        if (mData == null) {
            return;
        }
        updatePlayState();

        if (mData.getTime_type() == 1) {
            //早晚报 1-早间 其他-晚间
            // 早报状态图片
            GlideApp.with(timeTypeIcon).load(R.mipmap.module_biz_ic_image_text_morning_news).apply(AppGlideOptions.centerCropDefaults()).into(timeTypeIcon);
            // 日期颜色
            dayView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_dc680f));
            monthView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_dc680f));
        } else {
            // 晚报状态图片
            GlideApp.with(timeTypeIcon).load(R.mipmap.module_biz_ic_image_text_evening_news).apply(AppGlideOptions.centerCropDefaults()).into(timeTypeIcon);
            // 日期颜色
            dayView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_2972d7));
            monthView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_2972d7));
        }
        listTitleView.setText(mData.getList_title());
        // Cleared first, so a recycled card shows no old date when pub_date is missing, zero or
        // unparsable.
        dayView.setText("");
        monthView.setText("");
        // pub_date holds a yyyyMMdd number; day 05 of month 3 shows "05" in dayView and "/Mar" in
        // monthView, the month name always in English.
        if (mData.getPub_date() > 0) {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.CHINESE);
            try {
                Date date = fmt.parse(String.valueOf(mData.getPub_date()));
                if (null != date) {
                    SimpleDateFormat dayFmt = new SimpleDateFormat("dd",
                            Locale.CHINESE);
                    dayView.setText(dayFmt.format(date));
                    SimpleDateFormat monthFmt = new SimpleDateFormat("MMM",
                            Locale.ENGLISH);
                    monthView.setText("/" + monthFmt.format(date));
                }
            } catch (Exception e) {
                // A parse failure leaves both date views empty, as cleared above.
                e.printStackTrace();
            }
        }
        // Removing before adding means a rebind of the same holder does not leave this callback
        // registered twice.
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before either branch runs.
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (v.getId() == R.id.module_listen_zwb_play) {
            // Selected immediately for feedback; the next onPlayStateChanged recomputes it from
            // the player's real state.
            playButton.setSelected(true);
            ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
            // The same article is already loaded, so a paused one is resumed and a playing one is
            // left alone; this branch never pauses or restarts.
            if (null != currentArticle && !TextUtils.isEmpty(currentArticle.getAudio_play_id())
                    && TextUtils.equals(currentArticle.getAudio_play_id(), mData.getAudio_play_id())) {
                if (!AudioPlayer.getInstance().isPlaying()) {
                    AudioPlayer.getInstance().resume();
                }
            } else {
                // Otherwise a single-item list with this article as both queue and start item is
                // handed to the player.
                ArrayList<ArticleBean> articles = new ArrayList<ArticleBean>();
                articles.add(mData);
                AudioPlayerCompat.setPending(articles, mData);
                AudioPlayerCompat.play(mData);
            }

            // Runs on both branches, so the audio page opens whether playback resumed or started
            // fresh.
            AudioUtils.openAudio(itemView.getContext(), mData);
            Analytics.createBuilderWithPageAndTrack("A0041", "听潮页面", false)
                    .eventName("点击播放")
                    .eventLinkUrl(mData.getUrl())
                    .eventObjectName(mData.getDoc_title())
                    .eventObjectType(EventObjectType.C51.getCode())
                    .build()
                    .report();
        } else {
            // Clicks elsewhere do nothing, and report nothing, when the article has no URL.
            if (!TextUtils.isEmpty(mData.getUrl())) {

                Analytics.createBuilderWithPageAndTrack("695001", "听潮页面", false)
                        .eventName("点击早晚报区文字")
                        .eventLinkUrl(mData.getUrl())
                        .eventObjectName(mData.getDoc_title())
                        .build()
                        .report();
                Nav.with(itemView.getContext()).to(mData.getUrl());
            }
        }
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        // bindView already registered since the last detach, so this attach is skipped.
        if (attached) {
            return;
        }
        attached = true;
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        AudioPlayer.getInstance().addCallback(playerCallbacks);
        updatePlayState();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Cleared so that an attach without a rebind registers the callback again and refreshes
        // the button.
        attached = false;
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
    }

    /**
     * As an anonymous inner instance this keeps the holder reachable from the player while
     * registered, which is why detach removes it.
     */
    public PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            updatePlayState();
        }
    };
}
