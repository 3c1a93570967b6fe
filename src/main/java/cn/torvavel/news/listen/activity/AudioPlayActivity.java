/*
 * Full-screen audio player page that mirrors the state of the shared AudioPlayer singleton.
 * onCreate registers playerCallbacks with the player and onDestroy removes them. The callbacks
 * refresh the play button, progress bar and countdown text, and on a track change they rebind the
 * page and reload details. bindPlayerInfo copies the player's current article into the article
 * field, which collect, share, detail navigation and loadAudioDetail all read; loadAudioDetail
 * then fills in source, author and collected state from the server. A page-stay analytics event is
 * built in onResume and reported in onPause.
 */
package cn.torvavel.news.listen.activity;

import android.content.Intent;
import android.graphics.Bitmap;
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
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.CollectUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.bean.AudioArticleBean;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.callback.ChooseListener;
import cn.torvavel.news.listen.dialog.AudioPlayListDialog;
import cn.torvavel.news.listen.dialog.AudioSpeedDialog;
import cn.torvavel.news.listen.dialog.RegularTimeDialog;
import cn.torvavel.news.listen.task.AudioDetailTask;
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
import com.selrovel.core.utils.DateUtils;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import java.util.Locale;

public class AudioPlayActivity extends LifecycleActivity implements View.OnClickListener {

    /**
     * True until the first bindPlayerInfo; only that call reads the play state and progress
     * directly, and later changes arrive through playerCallbacks.
     */
    public boolean firstBind = true;

    /**
     * Current player article, set by bindPlayerInfo; while it is null the click actions and the
     * detail load return early.
     */
    public ArticleBean article;
    /**
     * Non-null only between onResume and onPause; onPause reports it and clears it.
     */
    public Analytics analytics;

    public View container, bgView;
    public ImageView closeButton, shareButton;
    public TextView titleView;
    public TextView reporterView;
    public TextView timeView;
    public CardView picContainer;
    public ImageView picView;
    public TextView goDetailView;
    public LinearLayout speedContainer, regularTimeContainer, squareContainer, collectContainer, playListContainer;
    public TextView regularTimeCountView;
    public AudioProgressView progressView;
    public ImageView previousView, nextView, playView;
    public ImageView speedView;

    public PlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
        @Override
        public void onPositionChanged(int position) {
            super.onPositionChanged(position);
            // A non-positive value means no countdown, so the label text is shown. Otherwise the
            // value is taken as seconds and converted to milliseconds, e.g. 90 becomes 90000
            // before formatting.
            regularTimeCountView.setText(position > 0 ? FormatUtils.formatDuration(position * 1000L) : "定时");
        }

        @Override
        public void onRelease() {
            super.onRelease();
            // 关闭播放页面
            finish();
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            // The button's selected state stands for playing; this replaces the optimistic flip
            // done in onClick with the player's reported state.
            playView.setSelected(isPlaying);
        }

        @Override
        public void onItemChanged(int index) {
            super.onItemChanged(index);
            // A new item means new article data, so progress, page fields and server detail are
            // all refreshed. loadAudioDetail must follow bindPlayerInfo because it reads the
            // article field that call sets.
            progressView.updateProgress();
            bindPlayerInfo();
            loadAudioDetail();
        }

        @Override
        public void onProgress(long position, long duration) {
            super.onProgress(position, duration);
            progressView.updateProgress();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window turn the screen on when it is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.module_listen_activity_audio_play);
        // 状态栏文字颜色
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);

        // Paired with removeCallback in onDestroy; until then the callbacks write to this
        // activity's views.
        AudioPlayer.getInstance().addCallback(playerCallbacks);
        // 初始化视图
        initView();
        // 更新语速图标
        updateSpeedIcon();
        // 绑定播放器
        bindPlayerInfo();
        // 加载稿件详情
        loadAudioDetail();
    }

    private void initView() {
        container = findViewById(R.id.cl_container);
        bgView = findViewById(R.id.module_listen_audio_article_bg);
        closeButton = findViewById(R.id.module_listen_audio_article_close);
        shareButton = findViewById(R.id.module_listen_audio_article_share);
        titleView = findViewById(R.id.module_listen_audio_article_title);
        reporterView = findViewById(R.id.module_listen_audio_article_reporter);
        timeView = findViewById(R.id.module_listen_audio_article_time);
        picContainer = findViewById(R.id.module_listen_audio_article_pic_container);
        picView = findViewById(R.id.module_listen_audio_article_pic);
        goDetailView = findViewById(R.id.module_listen_go_detail);

        speedContainer = findViewById(R.id.module_listen_audio_speed_container);
        speedView = findViewById(R.id.module_listen_audio_speed);
        regularTimeContainer = findViewById(R.id.module_listen_audio_regular_time_container);
        regularTimeCountView = findViewById(R.id.module_listen_audio_regular_time_count_down);
        squareContainer = findViewById(R.id.module_listen_audio_square_container);
        collectContainer = findViewById(R.id.module_listen_audio_collect_container);
        playListContainer = findViewById(R.id.module_listen_audio_play_list_container);

        progressView = findViewById(R.id.module_listen_audio_play_progress);
        previousView = findViewById(R.id.module_listen_audio_play_previous);
        nextView = findViewById(R.id.module_listen_audio_play_next);
        playView = findViewById(R.id.module_listen_audio_play);

        closeButton.setOnClickListener(this);
        // Outline shadow colour APIs exist only from API 28, so older devices keep the default
        // shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            picContainer.setOutlineSpotShadowColor(ContextCompat.getColor(this, R.color.color_p31000000));
        }
        shareButton.setOnClickListener(this);
        goDetailView.setOnClickListener(this);
        speedContainer.setOnClickListener(this);
        regularTimeContainer.setOnClickListener(this);
        squareContainer.setOnClickListener(this);
        collectContainer.setOnClickListener(this);
        playListContainer.setOnClickListener(this);
        previousView.setOnClickListener(this);
        nextView.setOnClickListener(this);
        playView.setOnClickListener(this);
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // Keeps the top buttons below the status bar and lifts the play button above the
        // navigation bar by its height plus the dp_40 dimension.
        UIExtKt.setMarginTop(closeButton, statusBarHeight);
        UIExtKt.setMarginTop(shareButton, statusBarHeight);
        UIExtKt.setMarginBottom(playView, navigationBarHeight + UIExtKt.getDimenPixelSize(R.dimen.dp_40, this));
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public boolean isAudioNotificationDisable() {
        return false;
    }

    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Built fresh on each resume so every visible period yields its own stay-duration report
        // in onPause.
        analytics = Analytics.createBuilderWithPageAndTrack("APS0014", "音频播放页", true)
                .eventName("音频播放页停留时长")
                .eventObjectType(EventObjectType.C51.getCode()).build();
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // 获取当前播放器的音频
        ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();

        // Only doc type 9 articles with an audio URL have their cached progress looked up, keyed
        // by that URL.
        if (currentArticle != null && currentArticle.getDoc_type() == 9 && !TextUtils.isEmpty(currentArticle.getAudio_url())) {
            long position = PlayerCache.getInstance().getProgress(currentArticle.getAudio_url());
            // A negative value means no saved position, so playback stays where it is.
            if (position >= 0) {
                // 有记录的播放进度 跳转到该进度
                AudioPlayer.getInstance().seekTo(position);
            }
            // Redraws the bar so it shows the restored position without waiting for the next
            // onProgress.
            if (progressView != null) {
                progressView.updateProgress();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null when no onResume preceded this pause, so one built event is never reported twice.
        if (analytics != null) {
            analytics.report();
            analytics = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new one. The page is then
        // refreshed as onCreate does, without view setup or callback registration.
        setIntent(intent);
        // 更新语速图标
        updateSpeedIcon();
        // 绑定播放器
        bindPlayerInfo();
        // 加载稿件详情
        loadAudioDetail();
    }

    @Override
    public void onDestroy() {
        // 移除播放监听回调
        AudioPlayer.getInstance().removeCallback(playerCallbacks);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        // Rapid repeat taps, as judged by ClickTracker, are ignored for every button.
        if (ClickTracker.isFastClick()) return;

        if (v == closeButton) {
            finish();
        } else if (v == shareButton) {
            shareArticle();
        } else if (v == goDetailView) {
            // 详情
            if (article != null && !TextUtils.isEmpty(article.getUrl())) {
                Nav.with(this).to(article.getUrl());
            }
        } else if (v == speedContainer) {
            // 播放速度
            showSpeedDialog();
        } else if (v == regularTimeContainer) {
            // 定时
            showRegularTimeDialog();
        } else if (v == squareContainer) {
            // 广场
            Nav.with(this).to(getString(R.string.router_path_audio_square));
        } else if (v == collectContainer) {
            // Toggles the server-side collected state; see collectArticle.
            collectArticle();
        } else if (v == playListContainer) {
            // 播放列表
            showPlayListDialog();
        } else if (v == previousView) {
            // 上一首
            AudioPlayer.getInstance().previous();
        } else if (v == nextView) {
            // 下一首
            AudioPlayer.getInstance().next();
        } else if (v == playView) {
            // 播放 or 暂停
            playView.setSelected(!AudioPlayer.getInstance().isPlaying());
            // The icon is flipped first for instant feedback, then resume is called;
            // onPlayStateChanged later sets the icon from the player's actual state.
            AudioPlayer.getInstance().resume();
        }
    }

    /**
     * 显示播放列表
     */
    public final void showPlayListDialog() {
        // Added by transaction and tagged with the simple class name. commitAllowingStateLoss
        // avoids an exception if the activity state was already saved, at the cost of the dialog
        // possibly being lost on restore.
        AudioPlayListDialog dialog = AudioPlayListDialog.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 显示语速窗口
     */
    public final void showSpeedDialog() {
        AudioSpeedDialog dialog = AudioSpeedDialog.newInstance();
        // onChoose reads the speed from AudioUtils.defaultSpeed rather than from the dialog,
        // applies it to the player and redraws the icon from that same value.
        dialog.setListener(new ChooseListener() {
            @Override
            public void onChoose() {
                // 应用播放语速
                AudioPlayer.getInstance().setSpeed(AudioUtils.defaultSpeed);
                // 更新语速图标
                updateSpeedIcon();
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    public final void showRegularTimeDialog() {
        // Shown the same way as the other dialogs; this page displays the countdown only through
        // onPositionChanged.
        RegularTimeDialog dialog = RegularTimeDialog.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(dialog, dialog.getClass().getSimpleName())
                .commitAllowingStateLoss();
    }

    /**
     * 收藏稿件 or 取消收藏
     */
    private void collectArticle() {
        // Nothing to collect until bindPlayerInfo has found an article.
        if (article == null) return;

        // The requested state is the negation of the local flag, so the flag must match the
        // server's value, which loadAudioDetail keeps in sync.
        CollectUtils.favorite(this,
                !article.getAudio_collected(),
                NewsUtils.getLikeAndCollectId(article),
                7,
                new OnCollectListener() {
                    @Override
                    public void onOperationSuccess() {
                        // The local flag flips only after the server confirms, and the button and
                        // analytics use the new value. Becoming collected reports A0024 with the
                        // collect event name; otherwise A0124 is reported with the cancel name.
                        article.setAudio_collected(!article.getAudio_collected());
                        collectContainer.setSelected(article.getAudio_collected());
                        Analytics.createBuilderWithPageAndTrack(article.getAudio_collected() ? "A0024" : "A0124", "音频播放页", false)
                                .eventName(article.getAudio_collected() ? "点击收藏" : "取消收藏")
                                .eventObjectId(article.getMlf_id())
                                .selfObjectId(article.getId())
                                .eventObjectName(article.getDoc_title())
                                .eventLinkUrl(article.getUrl())
                                .eventObjectType(EventObjectType.C51.getCode())
                                .build().report();
                    }

                    // Failure leaves the flag and button unchanged, so the next tap sends the same
                    // request again.
                    @Override
                    public void onOperationFail() {

                    }
                });
    }

    public final void bindPlayerInfo() {
        // The article is re-read from the player on every call, so it follows the current item.
        AudioPlayer playerWeakReference = AudioPlayer.getInstance();
        if (playerWeakReference == null) return;

        article = playerWeakReference.getCurrentArticle();

        // Without a current article the views keep whatever they showed before.
        if (article == null) return;

        if (!TextUtils.isEmpty(article.getAudio_url())) {
            // The total length comes from the audio URL's duration query parameter, read as
            // seconds and scaled to milliseconds: duration=12.5 gives 12500. A missing or
            // unparsable value leaves the previous total in place.
            String durationStr = Uri.parse(article.getAudio_url()).getQueryParameter("duration");
            if (!TextUtils.isEmpty(durationStr)) {
                try {
                    progressView.setTotalTime((long) (Float.parseFloat(durationStr) * 1000));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        titleView.setText(article.getList_title());

        // A non-positive publish time hides the date instead of formatting it.
        if (article.getPublished_at() > 0) {
            timeView.setVisibility(View.VISIBLE);
            // Date language follows the activity: English when the activity is in English,
            // otherwise Chinese.
            timeView.setText(DateUtils.formatDateWithLocale(
                    article.getPublished_at(),
                    getString(R.string.module_biz_date_format),
                    ContextUtils.isActivityEnglish(this) ? Locale.ENGLISH : Locale.CHINA
            ));
        } else {
            timeView.setVisibility(View.GONE);
        }

        // Loads the first list picture as a bitmap so its colours can drive the page background.
        // Both listener methods return false, so Glide still sets the result or error image on
        // picView.
        GlideApp.with(picView)
                .asBitmap()
                .load(article.getListPicUrl(0))
                .apply(AppGlideOptions.roundedCornersPlaceholders(
                        UIUtils.getDimensionPixelSize(this, R.dimen.dp_12),
                        R.mipmap.module_listen_ic_audio_play_placeholder,
                        R.mipmap.module_listen_ic_audio_play_placeholder))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(@Nullable Bitmap bitmap, @Nullable Object model, @Nullable Target<Bitmap> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        applyPaletteBackground(bitmap);
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Bitmap> target, boolean isFirstResource) {
                        // Same default colour as when palette extraction yields nothing.
                        bgView.setBackgroundColor(ContextCompat.getColor(AudioPlayActivity.this, R.color.color_b9cdef));
                        return false;
                    }
                })
                .into(picView);

        // Skip buttons are enabled only when the player has an item in that direction.
        previousView.setEnabled(playerWeakReference.hasPrevious());
        nextView.setEnabled(playerWeakReference.hasNext());

        // Later binds leave play state and progress to playerCallbacks.
        if (firstBind) {
            firstBind = false;
            playView.setSelected(playerWeakReference.isPlaying());
            progressView.updateProgress();
        }
    }

    /**
     * 更新语速图标
     */
    public final void updateSpeedIcon() {
        float defaultSpeed = AudioUtils.defaultSpeed;
        // Exact float matches for the four known speeds; any other value leaves the previous icon.
        if (defaultSpeed == 1.0F) {
            speedView.setImageResource(R.mipmap.module_listen_ic_audi0_play_speed_1x);
        } else if (defaultSpeed == 1.2F) {
            speedView.setImageResource(R.mipmap.module_listen_ic_audi0_play_speed_1_2x);
        } else if (defaultSpeed == 1.5F) {
            speedView.setImageResource(R.mipmap.module_listen_ic_audi0_play_speed_1_5x);
        } else if (defaultSpeed == 2.0F) {
            speedView.setImageResource(R.mipmap.module_listen_ic_audi0_play_speed_2x);
        }
    }

    private void applyPaletteBackground(@Nullable Bitmap bitmap) {
        int defaultColor = ContextCompat.getColor(this, R.color.color_b9cdef);
        if (bitmap == null) {
            bgView.setBackgroundColor(defaultColor);
            return;
        }
        // Palette is generated asynchronously, and its result is applied in the callback.
        Palette.from(bitmap).generate(palette -> applyPaletteColor(defaultColor, palette));
    }

    public final void applyPaletteColor(int defaultColor, @Nullable Palette palette) {
        if (palette == null) {
            bgView.setBackgroundColor(defaultColor);
            return;
        }

        // getDominantColor returns defaultColor when the palette has no dominant swatch.
        bgView.setBackgroundColor(palette.getDominantColor(defaultColor));
    }

    /**
     * 获取音频稿件详情
     */
    private void loadAudioDetail() {
        if (article == null) return;

        // Snapshot of the article at request time. onSuccess compares it by reference with the
        // current field and drops responses for an item the player has since left.
        final ArticleBean requestedArticle = article;
        final APIExpandCallBack<AudioArticleBean> callback = new APIExpandCallBack<AudioArticleBean>() {
            @Override
            public void onSuccess(AudioArticleBean response) {
                // The response may arrive after the activity has finished, when its views must not
                // be touched.
                if (!UIExtKt.isAlive(AudioPlayActivity.this)) return;

                if (response == null || requestedArticle != article) return;

                AudioArticleBean.AudioInfo audioInfo = response.getAudio_info();

                if (audioInfo == null) return;

                // Overwrites fields on the shared article object, so collectArticle and
                // shareArticle see the server values.
                article.setSource(audioInfo.source);
                article.setAuthor(audioInfo.author);
                article.setAudio_collected(audioInfo.followed);
                collectContainer.setSelected(audioInfo.followed);

                // The reporter line joins source and author with a space, e.g. source A and author
                // B give "A B". Either one alone is shown by itself, and with neither the view is
                // hidden.
                StringBuilder builder = null;

                if (!TextUtils.isEmpty(article.getSource())) {
                    builder = new StringBuilder(article.getSource());
                }

                if (!TextUtils.isEmpty(article.getAuthor())) {
                    if (builder != null) {
                        builder.append(" ").append(article.getAuthor());
                    } else {
                        builder = new StringBuilder(article.getAuthor());
                    }
                }

                if (builder != null) {
                    reporterView.setVisibility(View.VISIBLE);
                    reporterView.setText(builder.toString());
                } else {
                    reporterView.setVisibility(View.GONE);
                }
            }
        };
        // The request uses the same id as the collect request.
        new AudioDetailTask(callback).exe(NewsUtils.getLikeAndCollectId(article));
    }

    /**
     * 分享
     */
    public void shareArticle() {
        // Does nothing until an article is bound.
        if (article == null) return;
        // Copy link is the only custom share target added, and the analytics builder is labelled
        // with the audio square page type.
        UmengShareBean shareBean = new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("音频广场页"))
                .setTitle(NewsUtils.getArticleShareTitle(article))
                .setContent(NewsUtils.getArticleShareContent(article))
                .setImageUrl(NewsUtils.getArticleShareImage(article))
                .setTargetUrl(article.getUrl())
                .setCustomShareMediaList(java.util.Collections.singletonList(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .setArticle(article)
                .build();
        UmengShareUtils.getInstance().startShare(ContextUtils.getActivity(this), shareBean);
    }
}
