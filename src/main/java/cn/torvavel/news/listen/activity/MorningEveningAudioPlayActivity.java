/*
 * Full-screen player page for the current morning or evening audio article, driven by the shared
 * AudioPlayer singleton. onCreate adds playerCallbacks to the player and onDestroy removes it.
 * While registered, the callback keeps the play button, progress bar and countdown text in step,
 * refreshes the article on each track change and closes the page when the player is released.
 * refreshArticle reads the player's current article and fills the title, date, total duration,
 * cover and previous/next state; the cover's Palette colour then tints the background. Clicks go
 * through onClick to dialogs, navigation, sharing or player controls, and a dwell-time event is
 * built in onResume and reported in onPause.
 */
package cn.torvavel.news.listen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import cn.com.torvavel.tts.PlayerCallbacks;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.callback.ChooseListener;
import cn.torvavel.news.listen.dialog.AudioPlayListDialog;
import cn.torvavel.news.listen.dialog.AudioSpeedDialog;
import cn.torvavel.news.listen.dialog.RegularTimeDialog;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioUtils;
import cn.torvavel.news.listen.widget.AudioProgressView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 早晚报
 */
public class MorningEveningAudioPlayActivity extends LifecycleActivity implements View.OnClickListener {
    public static final int defaultColor = Color.parseColor("");

    /**
     * Cleared by the first refreshArticle call that finds an article; only that call reads play
     * state and progress straight from the player, and later changes arrive through
     * playerCallbacks.
     */
    public boolean firstLoad = true;
    public View container;
    public View backgroundView;
    public ImageView closeButton;
    public ImageView shareButton;
    public TextView titleView;
    public TextView timeView;
    public CardView picContainer;
    public ImageView picView;
    public TextView detailButton;
    public LinearLayout speedContainer;
    public ImageView speedView;
    public LinearLayout regularTimeContainer;
    public TextView countdownView;
    public LinearLayout squareContainer;
    public LinearLayout playListContainer;
    public AudioProgressView progressView;
    public ImageView previousButton;
    public ImageView nextButton;
    public ImageView playButton;
    /**
     * Article on screen, reassigned from the player by refreshArticle; it stays null until the
     * player has a current article, which is why the share and detail paths check it first.
     */
    public ArticleBean article;

    /**
     * Dwell-time event for this page: built in every onResume, then reported and cleared in
     * onPause, so each visible span produces one report.
     */
    public Analytics analytics;

    /**
     * Player listener added in onCreate and removed in onDestroy; each override maps one player
     * event onto the views found in initView.
     */
    public PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
        @Override
        public void onPositionChanged(int position) {
            super.onPositionChanged(position);
            // The value is taken as seconds and turned into milliseconds for formatting, e.g. 90
            // becomes 90000; zero or a negative value clears the countdown text.
            countdownView.setText(position > 0 ? FormatUtils.formatDuration(position * 1000L) : "");
        }

        @Override
        public void onRelease() {
            super.onRelease();
            // Once the player is released there is nothing left to show or control, so the page
            // closes itself.
            finish();
        }

        @Override
        public void onPlayStateChanged(boolean playWhenReady) {
            // Selected means playing, so the button icon follows the player's play-when-ready
            // flag.
            playButton.setSelected(playWhenReady);
        }

        @Override
        public void onItemChanged(int index) {
            super.onItemChanged(index);
            // A new track changes both total and position, so the bar is redrawn and the article
            // fields are reloaded for the new item.
            progressView.updateProgress();
            refreshArticle();
        }

        @Override
        public void onProgress(long trackProgress, long trackTotal) {
            super.onProgress(trackProgress, trackTotal);
            // Each progress tick just redraws the bar, which reads its values itself.
            progressView.updateProgress();
        }
    };

    /**
     * Tints the background from the loaded cover. A null bitmap gets color_b9cdef at once;
     * otherwise Palette works on a background thread and hands its result to applyPaletteColor.
     */
    private void applyCoverPalette(@Nullable Bitmap cover) {
        final int fallbackColor = ContextCompat.getColor(this, R.color.color_b9cdef);
        if (cover == null) {
            backgroundView.setBackgroundColor(fallbackColor);
            return;
        }
        Palette.from(cover).generate(palette -> applyPaletteColor(fallbackColor, palette));
    }

    private void applyPaletteColor(int fallbackColor, Palette palette) {
        if (palette == null) {
            backgroundView.setBackgroundColor(fallbackColor);
            return;
        }
        // Uses the dominant swatch colour, or the fallback when the palette finds no dominant
        // swatch.
        backgroundView.setBackgroundColor(palette.getDominantColor(fallbackColor));
    }

    /**
     * 是否用于沉浸式状态栏
     */
    @Override
    public boolean isImmersive() {
        return true;
    }

    /**
     * 是否关闭 AudioNotification
     */
    @Override
    public boolean isAudioNotificationDisable() {
        return false;
    }

    /**
     * 是否关闭 AudioFloat
     */
    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns the screen on when this window is shown and keeps it on while it stays visible, so
        // the player page does not go dark during playback.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The layout must be set before initView looks up its views and before refreshArticle
        // writes to them.
        setContentView(R.layout.module_listen_activity_morning_evening_audio_play);
        // 主题白
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);
        // 注册监听
        AudioPlayer.getInstance().addCallback(playerCallbacks);
        // 初始化逻辑
        initView();
        // 刷新播放速度图标
        refreshSpeedIcon();
        // 刷新当前文章
        refreshArticle();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The activity is reused for a new launch, so the stored intent is replaced and the speed
        // icon and article are reloaded for it.
        setIntent(intent);
        // 刷新播放速度图标
        refreshSpeedIcon();
        // 刷新当前文章
        refreshArticle();
    }


    @Override
    public void onResume() {
        super.onResume();
        // A fresh event is built on every resume so the time measured covers only the current
        // visible span.
        analytics = Analytics.createBuilderWithPageAndTrack("", "", Boolean.TRUE)
                .eventName("音频播放页停留时长")
                .eventObjectType(EventObjectType.C51.getCode())
                .build();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check skips a pause with no event pending, and clearing the field keeps one
        // event from being reported twice.
        if (analytics != null) {
            analytics.report();
            analytics = null;
        }
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On return from the stopped state, a doc_type 9 article with an audio URL is sought to
        // the progress cached for that URL; negative cached values are not sought to.
        ArticleBean bean = AudioPlayer.getInstance().getCurrentArticle();
        if (bean != null && bean.getDoc_type() == 9 && !TextUtils.isEmpty(bean.getAudio_url())) {
            long position = PlayerCache.getInstance().getProgress(bean.getAudio_url());
            if (position >= 0) {
                AudioPlayer.getInstance().seekTo(position);
            }
            // The progress bar is redrawn only inside this branch, after any seek.
            if (progressView != null) {
                progressView.updateProgress();
            }
        }
    }


    @Override
    public void onDestroy() {
        // 解除监听
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        // The callback is removed before super.onDestroy so the player no longer calls into this
        // activity or its views.
        super.onDestroy();
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        // Insets come as pixel heights: close and share get the status bar height as top margin,
        // and the play button gets the navigation bar height plus dp_40 as bottom margin.
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // 关闭
        UIExtKt.setMarginTop(closeButton, statusBarHeight);
        // 分享
        UIExtKt.setMarginTop(shareButton, statusBarHeight);
        // 播放
        UIExtKt.setMarginBottom(playButton, navigationBarHeight + UIExtKt.getDimenPixelSize(R.dimen.dp_40, this));
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps are dropped before any branch runs, so a double tap cannot open two
        // dialogs or skip two tracks.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Views are matched by identity against the fields set in initView; any other view does
        // nothing.
        if (v == closeButton) {
            finish();
        } else if (v == shareButton) {
            shareArticle();

        } else if (v == detailButton) {
            // Detail navigation needs both an article and a non-empty URL.
            if (article != null && !TextUtils.isEmpty(article.getUrl())) {
                Nav.with(this).to(article.getUrl());
            }
        } else if (v == speedContainer) {
            showSpeedDialog();
        } else if (v == regularTimeContainer) {
            showRegularTimeDialog();
        } else if (v == squareContainer) {
            // The square's route is read from a string resource rather than built here.
            Nav.with(this).to(getString(R.string.router_path_audio_square));
        } else if (v == playListContainer) {
            showPlayListDialog();
        } else if (v == previousButton) {
            AudioPlayer.getInstance().previous();
        } else if (v == nextButton) {
            AudioPlayer.getInstance().next();
        } else if (v == playButton) {
            // The icon is set to the opposite of the current playing state before resume is
            // called, so it shows the state the tap asks for.
            playButton.setSelected(!AudioPlayer.getInstance().isPlaying());
            AudioPlayer.getInstance().resume();
        }
    }

    /**
     * 播放列表
     */
    private void showPlayListDialog() {
        // commitAllowingStateLoss lets the dialog be added even after the activity state was
        // saved, though such an add is lost if the activity is recreated; the tag is the dialog's
        // simple class name.
        AudioPlayListDialog audioPlayListDialog = AudioPlayListDialog.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(audioPlayListDialog, audioPlayListDialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 定时关闭
     */
    private void showRegularTimeDialog() {
        // Shown the same way as the play list dialog; countdown updates then come back through
        // onPositionChanged.
        RegularTimeDialog regularTimeDialog = RegularTimeDialog.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(regularTimeDialog, regularTimeDialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 播放速度
     */
    private void showSpeedDialog() {
        AudioSpeedDialog audioSpeedDialog = AudioSpeedDialog.newInstance();
        audioSpeedDialog.setListener(new ChooseListener() {
            @Override
            public void onChoose() {
                // The chosen speed is read back from the shared AudioUtils.defaultSpeed, and both
                // the player and the speed icon take that same value.
                AudioPlayer.getInstance().setSpeed(AudioUtils.defaultSpeed);
                refreshSpeedIcon();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(audioSpeedDialog, audioSpeedDialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 刷新当前音频文章
     */
    private void refreshArticle() {
        AudioPlayer audioPlayer = AudioPlayer.getInstance();
        // 音频服务为null直接拦截
        if (audioPlayer == null) {
            return;
        }
        // 当前音频文章
        article = audioPlayer.getCurrentArticle();
        // With no current article the old fields stay on screen and firstLoad stays true.
        if (article == null) {
            return;
        }
        // 音频总时长
        String durationStr = "";
        // Total time comes from the audio URL's duration query parameter, given in seconds as a
        // float, e.g. duration=125.5 gives 125500 ms. A missing parameter leaves the total
        // unchanged, and so does a bad number, whose exception is caught below.
        if (!TextUtils.isEmpty(article.getAudio_url())) {
            durationStr = Uri.parse(article.getAudio_url()).getQueryParameter("duration");
        }
        if (!TextUtils.isEmpty(durationStr)) {
            try {
                progressView.setTotalTime((long) (Float.parseFloat(durationStr) * 1000f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // 标题
        titleView.setText(article.getList_title());
        // 发布时间
        if (article.getPub_date() <= 0) {
            // A pub_date of zero or less hides the date row.
            timeView.setVisibility(View.GONE);
        } else {
            timeView.setVisibility(View.VISIBLE);
            SimpleDateFormat sdf = new SimpleDateFormat("", Locale.CHINESE);
            Date date;
            try {
                // The numeric pub_date is turned into text, parsed with the first formatter, and
                // the Date is rewritten as yyyy-MM-dd; a ParseException is rethrown as a
                // RuntimeException, which ends this refresh.
                date = sdf.parse(String.valueOf(article.getPub_date()));
                sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
                timeView.setText(sdf.format(date));
            } catch (ParseException e) {
                throw new RuntimeException(e);
            }

        }
        // 封面
        int defaultCover = article.getTime_type() == 1
                ? R.mipmap.module_listen_ic_morning
                : R.mipmap.module_listen_ic_evening;
        // The cover is a local mipmap (time_type 1 gives the morning image, any other value the
        // evening one). It is loaded as a Bitmap so the listener receives pixels for Palette, with
        // corners rounded by dp_12.
        GlideApp.with(picView)
                .asBitmap()
                .load(defaultCover)
                .apply(AppGlideOptions.roundedCornersPlaceholders(
                        UIUtils.getDimensionPixelSize(this, R.dimen.dp_12),
                        R.mipmap.module_listen_ic_audio_play_placeholder,
                        R.mipmap.module_listen_ic_audio_play_placeholder))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
                        // A failed load tints the background with the same fallback colour used
                        // for a null bitmap.
                        backgroundView.setBackgroundColor(ContextCompat.getColor(
                                MorningEveningAudioPlayActivity.this,
                                R.color.color_b9cdef
                        ));
                        // Returning false lets Glide still put the error drawable into picView.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@Nullable Bitmap resource, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        applyCoverPalette(resource);
                        // Returning false lets Glide still set the bitmap into picView after the
                        // palette step starts.
                        return false;
                    }
                })
                .into(picView);

        // 上一首
        previousButton.setEnabled(audioPlayer.hasPrevious());
        // 下一首
        nextButton.setEnabled(audioPlayer.hasNext());

        // Play state and progress are read from the player only on the first filled refresh; later
        // changes come through the callback.
        if (firstLoad) {
            firstLoad = false;
            // 播放状态
            playButton.setSelected(audioPlayer.isPlaying());
            // 更新进度
            progressView.updateProgress();
        }
    }

    /**
     * 分享
     */
    public void shareArticle() {
        // Sharing needs an article; without one the tap does nothing.
        if (article == null) return;


        String shareTitle;
        // The title is share_title if set, otherwise the list_title of the first article on the
        // first page, with every level checked for null or empty, otherwise an empty string.
        if (!TextUtils.isEmpty(article.getShare_title())) {
            shareTitle = article.getShare_title();
        } else {
            shareTitle = article.getPage_list() != null && !article.getPage_list().isEmpty() && article.getPage_list().get(0) != null
                    && article.getPage_list().get(0).getArticle_list() != null && !article.getPage_list().get(0).getArticle_list().isEmpty()
                    && article.getPage_list().get(0).getArticle_list().get(0) != null && !TextUtils.isEmpty(article.getPage_list().get(0).getArticle_list().get(0).getList_title())
                    ? article.getPage_list().get(0).getArticle_list().get(0).getList_title() : "";
        }
        // Copy link is offered as an extra medium, and card data is attached only when card_list
        // is present, with the whole article serialized to JSON as the card content.
        final UmengShareBean shareBean = new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType(""))
                .setCustomShareMediaList(ShareMediaLists.toList(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .setTitle(shareTitle)
                .setContent(article.getShare_subtitle())
                .setTargetUrl(article.getUrl())
                .setImageUrl("https://app-stc.jalvimex.com.cn/logo/morning_evening_post.png")
                .setCardList(article.getCard_list() != null ? article.getCard_list() : null)
                .setCardContent(article.getCard_list() != null ? JsonUtils.toJson(article) : null)
                .setCardType(ShareCardType.MORNING_EVENING_NEWS)
                .build();
        // The share sheet is started from the Activity that ContextUtils resolves from this
        // context.
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(this), shareBean);
    }

    /**
     * 刷新播放速度图标
     */
    private void refreshSpeedIcon() {
        // Exact float comparisons pick one of four icons, for 1.0, 1.2, 1.5 and 2.0; any other
        // speed leaves the icon as it was.
        if (AudioUtils.defaultSpeed == 1.0f) {
            speedView.setImageResource(R.mipmap.module_listen_ic_audi0_play_speed_1x);
        } else if (AudioUtils.defaultSpeed == 1.2f) {
            speedView.setImageResource(R.mipmap.module_listen_ic_audi0_play_speed_1_2x);
        } else if (AudioUtils.defaultSpeed == 1.5f) {
            speedView.setImageResource(R.mipmap.module_listen_ic_audi0_play_speed_1_5x);
        } else if (AudioUtils.defaultSpeed == 2.0f) {
            speedView.setImageResource(R.mipmap.module_listen_ic_audi0_play_speed_2x);
        }
    }

    /**
     * 初始化逻辑
     */
    private void initView() {
        // Runs after setContentView, and every view wired here sends its clicks to onClick.
        container = findViewById(R.id.cl_container);
        backgroundView = findViewById(R.id.module_listen_audio_zwb_bg);
        closeButton = (ImageView) findViewById(R.id.module_listen_audio_zwb_close);
        shareButton = (ImageView) findViewById(R.id.module_listen_audio_zwb_share);
        titleView = (TextView) findViewById(R.id.module_listen_audio_zwb_title);
        timeView = (TextView) findViewById(R.id.module_listen_audio_zwb_time);
        picContainer = findViewById(R.id.module_listen_audio_zwb_pic_container);
        picView = (ImageView) findViewById(R.id.module_listen_audio_zwb_pic);
        detailButton = (TextView) findViewById(R.id.module_listen_go_detail);
        speedContainer = (LinearLayout) findViewById(R.id.module_listen_audio_speed_container);
        speedView = (ImageView) findViewById(R.id.module_listen_audio_speed);
        regularTimeContainer = (LinearLayout) findViewById(R.id.module_listen_audio_regular_time_container);
        countdownView = (TextView) findViewById(R.id.module_listen_audio_regular_time_count_down);
        squareContainer = (LinearLayout) findViewById(R.id.module_listen_audio_square_container);
        playListContainer = (LinearLayout) findViewById(R.id.module_listen_audio_play_list_container);
        progressView = (AudioProgressView) findViewById(R.id.module_listen_audio_play_progress);
        previousButton = (ImageView) findViewById(R.id.module_listen_audio_play_previous);
        nextButton = (ImageView) findViewById(R.id.module_listen_audio_play_next);
        playButton = (ImageView) findViewById(R.id.module_listen_audio_play);
        // 关闭
        closeButton.setOnClickListener(this);
        // 分享
        shareButton.setOnClickListener(this);
        // 查看详情
        detailButton.setOnClickListener(this);
        // 播放速度
        speedContainer.setOnClickListener(this);
        // 定时关闭
        regularTimeContainer.setOnClickListener(this);
        // 音频广场
        squareContainer.setOnClickListener(this);
        // 播放列表
        playListContainer.setOnClickListener(this);
        // 上一首
        previousButton.setOnClickListener(this);
        // 下一首
        nextButton.setOnClickListener(this);
        // 播放开关
        playButton.setOnClickListener(this);
        // setOutlineSpotShadowColor exists only from API 28, so older devices keep the default
        // shadow colour for the cover card.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            picContainer.setOutlineSpotShadowColor(ContextCompat.getColor(this, R.color.color_p31000000));
        }
    }
}
