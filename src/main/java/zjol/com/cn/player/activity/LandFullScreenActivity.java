/*
 * Shows a video or live stream full screen. launch packs the article, stream index and playing
 * flag into extras and starts this activity for a result. onCreate reads them in initArgs, then
 * initView picks a URL and play type and hands a ShortVideoBuilder to LandFullScreenPlayerManager.
 * On back, it returns the current playing state, stores playback progress in PlayerCache keyed by
 * URL, and destroys the player.
 */
package zjol.com.cn.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import cn.com.jalvimex.biz.core.constant.RequestCode;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerCache;

import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.SystemBarUtils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.manager.fullscreen.LandFullScreenPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;

public class LandFullScreenActivity extends LifecycleActivity {

    public LandFullScreenPlayerManager playerManager;
    /**
     * Overwritten in initArgs by the launch flag, and then passed to setShowControls.
     */
    public boolean isPlaying = true;
    public ArticleBean article;
    /**
     * Chooses which entry of the live stream list to play, and which replay duration to use.
     */
    public int streamIndex = 0;

    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*屏幕常亮*/
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //切换成沉浸式
        SystemBarUtils.hideSystemBars(getWindow());
        setContentView(R.layout.module_player_activity_daily_full_screen);
        initArgs();
        initView();
    }

    private void initArgs() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle_intent = intent.getExtras();
        if (bundle_intent == null) {
            return;
        }
        try {
            // The article arrives as a binder wrapper, not a parcelable extra. A failed cast or
            // parse is caught and leaves article null, and initView then finishes the activity.
            BigDataWrapper wrapper = (BigDataWrapper) bundle_intent.getBinder("data");
            if (wrapper != null) {
                article = (ArticleBean) wrapper.getData();
                article = JsonUtils.parseObject(JsonUtils.toJson(article), ArticleBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Missing keys read as false and 0.
        isPlaying = bundle_intent.getBoolean("key_is_playing");
        streamIndex = bundle_intent.getInt("key_live_stream_index");
    }

    private void initView() {
        // 1 marks a live stream; 0 marks on-demand playback, which covers a replay, a warm-up clip
        // or a plain video.
        int playType = 1;
        RelativeLayout container = findViewById(R.id.container);
        if (article == null) {
            finish();
            return;
        }

        String url = "";
        //如果是直播
        if (article.getDoc_type() == 8) {
            if (article.getNative_live_info() != null) {
                // Bounds-checks streamIndex. An index past the list, or a null entry, leaves url
                // empty.
                if (article.getNative_live_info().getStream_infos() != null && article.getNative_live_info().getStream_infos().size() > streamIndex && article.getNative_live_info().getStream_infos().get(streamIndex) != null) {
                    NativeLiveInfoBean.StreamInfoBean bean = article.getNative_live_info().getStream_infos().get(streamIndex);
                    if (bean.getStream_status() == 1) {//直播中
                        if (!TextUtils.isEmpty(bean.getStream_url())) {
                            url = bean.getStream_url();
                            playType = 1;
                        }

                    } else if (bean.getStream_status() == 2) {//录播
                        if (!TextUtils.isEmpty(bean.getPlayback_url())) {
                            url = bean.getPlayback_url();
                            playType = 0;
                        }

                    } else {//等待
                        if (!TextUtils.isEmpty(article.getNative_live_info().getPrepare_hot_video_url())) {
                            url = article.getNative_live_info().getPrepare_hot_video_url();
                            playType = 0;
                        }

                    }
                }


            }
        } else {
            url = article.getVideo_url();
            playType = 0;
        }
        // A positive replay length for the chosen stream replaces the article's video duration
        // before the builder reads it.
        int reallyReplayDuration = NewsUtils.getReplayLiveDuration(article, streamIndex);
        if (reallyReplayDuration > 0) {
            article.setVideo_duration(reallyReplayDuration);
        }
        ShortVideoBuilder builder = new ShortVideoBuilder(this)
                .setContainer(container)
                .setArticle(article)
                .setLoopEnabled(false)
                .setVideoUrl(url)
                .setType(TextUtils.isEmpty(url) ? -1 : playType == 0 ? 0 : 1)
                .setPosition(streamIndex)
                .setShowControls(isPlaying);

        playerManager = new LandFullScreenPlayerManager();
        playerManager.attach(builder);
    }

    /**
     * Always requests landscape, so this activity class is the one opened.
     */
    public static void start(Activity activity, ArticleBean article, int streamIndex, boolean isShowOn) {
        launch(activity, article, streamIndex, isShowOn, ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public static void launch(Activity activity, ArticleBean article, int streamIndex, boolean isShowOn, int orientation) {
        // Any orientation other than landscape opens ReverseLandFullScreenActivity instead.
        Intent intent = new Intent(activity, orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE ? LandFullScreenActivity.class : ReverseLandFullScreenActivity.class);
        Bundle bundle = new Bundle();

        bundle.putBoolean("key_is_playing", isShowOn);
        bundle.putInt("key_live_stream_index", streamIndex);

        // Without an article no data extra is sent, and the opened activity finishes at once.
        if (article != null) {
            bundle.putBinder("data", new BigDataWrapper<ArticleBean>(article));
        }
        intent.putExtras(bundle);
        // The caller gets the result of onBackPressed under this request code.
        activity.startActivityForResult(intent, RequestCode.REQUEST_CODE_LAND_FULLSCREEN_ACTIVITY);
    }

    @Override
    public void onBackPressed() {
        Bundle bundle = new Bundle();
        // Reports whether media is playing at exit, not the flag given at launch. It reads false
        // when there is no player.
        bundle.putBoolean("key_is_playing", playerManager != null && playerManager.isMediaPlaying());
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        // Switches back to portrait before this activity finishes.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (playerManager != null) {
            // Progress is stored only when the builder has a non-empty URL and a media controller
            // exists, and it is keyed by that URL.
            if (playerManager.getBuilder() != null && !TextUtils.isEmpty(playerManager.getBuilder().getVideoUrl()) && playerManager.getMediaController() != null) {
                PlayerCache.getInstance().setProgress(playerManager.getBuilder().getVideoUrl(), playerManager.getMediaController().getCurrentPlaybackTime());
            }
            // Releases the player before super.onBackPressed finishes the activity.
            playerManager.onDestroy();
        }
        super.onBackPressed();
    }

}
