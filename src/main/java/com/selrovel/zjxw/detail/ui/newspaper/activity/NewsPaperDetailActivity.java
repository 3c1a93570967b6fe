/*
 * Shows a newspaper page in an embedded WebView, loaded from the intent's data URI, with toolbar
 * buttons for back, close, share, favorite and read-aloud. The page URL is parsed for a newspaper
 * date and a link text, and the favorite feature only works once both are found. On open, a server
 * check sets the favorite button. Each toggle sends a JSON body that combines values read from the
 * page's JavaScript with those two fields. Read-aloud pairs a server table of polyphonic word
 * replacements with article text pulled from the page, rewrites the text and hands it to the
 * shared audio player, whose callbacks keep the FM icon in sync. Every RxJava subscription goes
 * into one CompositeDisposable, which is disposed in onDestroy together with the WebView and the
 * player callback.
 */
package com.selrovel.zjxw.detail.ui.newspaper.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.torvavel.tts.TTSManager;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.MultipleVoiceBean;
import cn.com.jalvimex.biz.core.model.PaperCollectResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioPlayerCompat;

import com.common.bridge.bean.JSShareBean;
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityNewspaperDetailBinding;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Unit;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsPaperDetailActivity extends LifecycleActivity implements View.OnClickListener {
    /**
     * Holds every subscription this screen starts (collect check, collect toggle, read-aloud) so
     * onDestroy can cancel them all in one call.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set once from the intent's data URI in initArgs. It is the URL loaded into the WebView, the
     * default share target and the key that ties the audio player's current article to this page.
     */
    private String pageUrl;//文章链接
    /**
     * Both this and linkText are filled only by parsePaperUrl. While either is empty, the collect
     * check is skipped and toggleCollect does nothing.
     */
    private String newspaperDate;
    private String linkText;
    private ModuleDetailActivityNewspaperDetailBinding binding;
    private PaperPlayerCallbacks playerCallbacks;

    private TMJSBridge jsBridge;
    /**
     * Share data pushed by the page through the JS bridge; it stays null until the page calls
     * updateAppShareData, and showShareDialog falls back to the WebView title and pageUrl until
     * then.
     */
    private JSShareBean<?> shareBean;

    /**
     * Leaves pageUrl null when there is no intent or no data URI; initView still calls loadUrl
     * with it, and parsePaperUrl then returns early.
     */
    private void initArgs() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }

        Uri uri = intent.getData();
        if (uri != null) {
            pageUrl = uri.toString();
        }
    }

    /**
     * Returns Unit so it can be passed as a method reference to the placeholder's retry listener,
     * which expects a Kotlin function. It shows the loading state before reloading so the error
     * view is replaced at once.
     */
    private Unit reloadWebView() {
        binding.loadPlaceholder.showLoading();
        binding.webView.reload();
        return Unit.INSTANCE;
    }

    /**
     * Needs binding and pageUrl already set; onCreate calls it after initArgs. The player callback
     * is registered here and removed in onDestroy. updateAudioIcon(false) picks the first icon
     * from whatever the shared player is doing right now.
     */
    private void initView() {
        binding.ivRedShare.setOnClickListener(this);
        binding.ivRedBack.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.tvCollect.setOnClickListener(this);
        binding.ivAudioFmContainer.setOnClickListener(this);

        playerCallbacks = new PaperPlayerCallbacks();
        AudioPlayer.getInstance().addCallback(playerCallbacks);
        updateAudioIcon(false);

        TMStrategy tmStrategy = new TMStrategy(binding.webView) {
            @Override
            public boolean shouldOverrideUrlLoading(String url) {
                // A navigation whose URL contains "epaper/page/", the parsed date and "/77" closes
                // the screen instead of loading. Before parsePaperUrl has run, String.format
                // inserts the text "null" for the date.
                if (url.contains(String.format("epaper/page/%s/77", newspaperDate))) {
                    finish();
                    return true;
                }
                return super.shouldOverrideUrlLoading(url);
            }

            @Override
            public void onPageFinished(String url) {
                super.onPageFinished(url);
                binding.loadPlaceholder.hide();
                // The close button is shown only when the WebView has history to go back through;
                // on the first page, back already leaves the screen.
                if (binding.webView.canGoBack()) {
                    binding.ivClose.setVisibility(View.VISIBLE);
                } else {
                    binding.ivClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void onProgressChanged(int newProgress) {
                super.onProgressChanged(newProgress);
                // Hides the placeholder as soon as progress reaches 100, without waiting for
                // onPageFinished. The isLoading check keeps an error view from being hidden.
                if (newProgress == 100 && binding.loadPlaceholder.isLoading()) {
                    binding.loadPlaceholder.hide();
                }
            }

            @Override
            public void onReceivedError(int errorCode, @Nullable String description) {
                binding.loadPlaceholder.showError();
            }
        };
        jsBridge = new TMJSBridge(binding.webView) {
            @Override
            public void updateAppShareData(JSShareBean shareBean) {
                super.updateAppShareData(shareBean);
                // Keeps the page-supplied share data so the share dialog and the share result
                // callback can use it.
                NewsPaperDetailActivity.this.shareBean = shareBean;
            }
        };
        binding.webView.setJSBridge(jsBridge);
        binding.webView.setStrategy(tmStrategy);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.loadUrl(pageUrl);

        binding.loadPlaceholder.setOnRetryClickListener(this::reloadWebView);

        // Runs after loadUrl, so the collect check and the page load proceed in parallel.
        parsePaperUrl();
    }

    /**
     * Pulls the newspaper date and link text out of pageUrl, then decides how the favorite button
     * starts. Any missing piece (no URL, no path, no match, too few segments, empty value) returns
     * early and leaves the button in its layout state.
     */
    private void parsePaperUrl() {
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }

        Uri uri = Uri.parse(pageUrl);
        if (uri == null) {
            return;
        }
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return;
        }

        // The five path patterns are regexes stored as string resources; Pattern.matches must
        // match the whole path. For these papers the values come from the theDate and link_text
        // query parameters.
        if (Pattern.matches(getString(R.string.router_path_newspaper_zjrb), path) ||
                Pattern.matches(getString(R.string.router_path_newspaper_zjfzb), path) ||
                Pattern.matches(getString(R.string.router_path_newspaper_msb), path) ||
                Pattern.matches(getString(R.string.router_path_newspaper_zjlnb), path) ||
                Pattern.matches(getString(R.string.router_path_newspaper_jnyb), path)) {
            newspaperDate = uri.getQueryParameter("theDate");
            linkText = uri.getQueryParameter("link_text");
        } else if (Pattern.matches(getString(R.string.router_path_pattern_newspaper_qjwb), path)) {
            // For this pattern the values sit in the path itself. With segments [s0, s1, D, T],
            // the date is D and the link text is T, so fewer than four segments returns early.
            List<String> pathSegments = uri.getPathSegments();
            if (pathSegments == null || pathSegments.size() < 4) {
                return;
            }
            newspaperDate = pathSegments.get(2);
            linkText = pathSegments.get(3);
        }

        if (TextUtils.isEmpty(newspaperDate) || TextUtils.isEmpty(linkText)) {
            return;
        }

        // Guests see an unselected button and no request is made; tapping it still runs
        // toggleCollect, which sends the collect request.
        if (!UserBiz.get().isLoginUser()) {
            binding.tvCollect.setVisibility(View.VISIBLE);
            binding.tvCollect.setSelected(false);
            return;
        }
        // The check request is subscribed on the IO scheduler and its result is delivered on the
        // main thread, because both handlers touch views.
        Disposable disposable = Observable
                .create(new CheckCollectStateObserve())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> updateCollectState(response),
                        e -> onCollectStateError(e));
        disposables.add(disposable);
    }

    /**
     * A null response counts as not collected. The label is chosen from the selected state just
     * set, so the two cannot disagree.
     */
    private void updateCollectState(PaperCollectResponse response) throws Exception {
        binding.tvCollect.setVisibility(View.VISIBLE);
        binding.tvCollect.setSelected(null != response && response.isIs_collected());
        binding.tvCollect.setText(binding.tvCollect.isSelected() ? "已收藏" : "收藏");
    }

    /**
     * Any failure of the check still shows the button, as not collected.
     */
    private void onCollectStateError(Throwable e) throws Exception {
        binding.tvCollect.setVisibility(View.VISIBLE);
        binding.tvCollect.setSelected(false);
    }

    /**
     * The body of the collect request is assembled in two steps: first the page's own values are
     * read through JavaScript, then prepareCollectRequest adds this screen's fields and the
     * request is sent. The result returns on the main thread.
     */
    private void toggleCollect() {
        if (TextUtils.isEmpty(newspaperDate) || TextUtils.isEmpty(linkText)) {
            return;
        }

        Disposable disposable = Observable
                .create(new GetPaperValueObservable())
                .subscribeOn(AndroidSchedulers.mainThread())
                .flatMap(object -> prepareCollectRequest(object))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checked -> onCollectToggled(checked), e -> onCollectError(e));
        disposables.add(disposable);
    }

    /**
     * The action is the inverse of the current button state, so true asks the server to collect
     * and false asks it to remove. The four fields overwrite any keys of the same name that the
     * page returned.
     */
    private ObservableSource<Boolean> prepareCollectRequest(JSONObject object) throws Exception {
        object.put("newspaper_date", newspaperDate);
        object.put("text", linkText);
        object.put("url", pageUrl);
        object.put("action", !binding.tvCollect.isSelected());
        return Observable.create(new CollectObservable(object));
    }

    /**
     * Flips the button instead of reading the emitted value. CollectObservable emits only true on
     * success, so every success inverts the state that prepareCollectRequest reversed in the
     * action.
     */
    private void onCollectToggled(Boolean checked) throws Exception {
        binding.tvCollect.setSelected(!binding.tvCollect.isSelected());

        binding.tvCollect.setText(binding.tvCollect.isSelected() ? "已收藏" : "收藏");

        // Reads the state after the flip, so the event code, event name and toast all describe the
        // new state.
        Analytics.createBuilderWithPageAndTrack(binding.tvCollect.isSelected() ? "A0024" : "A0124", "读报内容详情页", false)
                .eventLinkUrl(pageUrl)
                .eventName(binding.tvCollect.isSelected() ? "点击收藏" : "取消收藏")
                .build()
                .report();

        ZBToast.showShortTextToast(this, getString(binding.tvCollect.isSelected() ? R.string.module_biz_collect_successful : R.string.module_biz_cancel_collect_successful));
    }

    private void onCollectError(Throwable e) throws Exception {
        ZBToast.showShortTextToast(this, e.getMessage());
    }

    /**
     * Setting the URL to pageUrl lets updateAudioIcon recognise that the player's current article
     * belongs to this page. Player type 2 is passed through as a constant.
     */
    private void playArticleAudio(String content) throws Exception {
        ArticleBean currentArticle = new ArticleBean();
        currentArticle.setContent(content);
        currentArticle.setUrl(pageUrl);
        currentArticle.setAudio_player_type(2);
        AudioPlayerCompat.playSingle(currentArticle);
    }

    private void onArticleContentError(Throwable e) throws Exception {
        ZBToast.showShortTextToast(this, "文本内容获取失败，请稍后重试");
    }

    @Override
    public void onClick(View v) {

        // Rapid repeated taps are dropped before any action runs, so one burst cannot send several
        // collect toggles.
        if (ClickTracker.isFastClick()) {
            return;
        }

        if (v == binding.ivRedShare) {
            showShareDialog();
        } else if (v == binding.ivRedBack) {
            onBackClicked();
        } else if (v == binding.ivClose) {
            finish();
        } else if (v == binding.tvCollect) {
            toggleCollect();
        } else if (v == binding.ivAudioFmContainer) {
            onPlayAudio(v);
        }
    }

    /**
     * Steps back through the WebView's history first; the screen closes only when there is no page
     * left to return to.
     */
    @Override
    public void onBackPressed() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Reports the tap first, then follows the same path as the system back key.
     */
    public void onBackClicked() {
        Analytics.createBuilderWithPageAndTrack("800001", "读报内容详情页", false)
                .eventName("点击返回")
                .eventObjectType(EventObjectType.C01.getCode())
                .build()
                .report();
        onBackPressed();
    }

    /**
     * Two shapes of share data: when the page has sent share data through the bridge, its title,
     * description, image, link and picture flag are used, with the WebView title as the fallback
     * for an empty title. Otherwise only the WebView title and pageUrl are shared. Both include
     * the current favorite state so the favorite entry matches the button.
     */
    public void showShareDialog() {
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack().pageType("读报内容详情页");
        UmengShareBean shareBean;
        if (null == this.shareBean || null == jsBridge) {
            analyticsBuilder.eventLinkUrl(pageUrl);
            shareBean = new UmengShareBuilder()
                    .setAnalyticaBuilder(analyticsBuilder)
                    .setCustomShareMediaList(new ArrayList<>(Arrays.asList(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA.REFRESH)))
                    .setTitle(binding.webView.getTitle())
                    .setTargetUrl(pageUrl)
                    .setFavorite(binding.tvCollect.isSelected())
                    .build();
        } else {
            analyticsBuilder.eventLinkUrl(this.shareBean.getLink());
            shareBean = new UmengShareBuilder()
                    .setAnalyticaBuilder(analyticsBuilder)
                    .setCustomShareMediaList(new ArrayList<>(Arrays.asList(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK, CUSTOM_SHARE_MEDIA.REFRESH)))
                    .setTitle(!TextUtils.isEmpty(this.shareBean.getTitle()) ? this.shareBean.getTitle() : binding.webView.getTitle())
                    .setContent(this.shareBean.getDesc())
                    .setImageUrl(this.shareBean.getImgUrl())
                    .setTargetUrl(this.shareBean.getLink())
                    .setFavorite(binding.tvCollect.isSelected())
                    .setPicShare(this.shareBean.isPicShare())
                    .build();
        }

        UmengShareUtils.getInstance().startShare(this, shareBean, new OnShareCallback() {
            @Override
            public void onShareMediaCallback(@Nullable SHARE_MEDIA share_media, boolean isSuccess) {
                // Results are reported back to the page only when it supplied a result callback
                // name; code "1" means success, "0" failure, plus the platform the user picked.
                if (jsBridge != null && NewsPaperDetailActivity.this.shareBean != null && !TextUtils.isEmpty(NewsPaperDetailActivity.this.shareBean.getResultCallback())) {
                    ZBJTReturnBean<ZBJTOpenAppShareMenuRspBean> thirdPartShareBean = new ZBJTReturnBean<>();
                    thirdPartShareBean.setCode(isSuccess ? "1" : "0");
                    ZBJTOpenAppShareMenuRspBean dataBean = new ZBJTOpenAppShareMenuRspBean();
                    dataBean.setShareTo(JSShareBean.getPlatformCode(share_media));
                    thirdPartShareBean.setData(dataBean);
                    binding.webView.callbackToJs(NewsPaperDetailActivity.this.shareBean.getResultCallback(), thirdPartShareBean);
                }
            }

            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA MEDIA) {
                // The favorite entry reuses toggleCollect, so the same request and guards apply;
                // refresh shows the loading view only when the error view is up, then reloads.
                if (MEDIA == CUSTOM_SHARE_MEDIA.FAVORITE) {
                    toggleCollect();
                } else if (MEDIA == CUSTOM_SHARE_MEDIA.REFRESH) {
                    if (binding.loadPlaceholder.isShowError()) {
                        binding.loadPlaceholder.showLoading();
                    }
                    binding.webView.reload();
                }
            }
        });
    }

    /**
     * Two sources are zipped: the polyphonic word table is fetched on IO, and the article text is
     * read from the page on the main thread, which the WebView requires. zip waits for both. A
     * failed table fetch still emits an empty table, but empty page text fails the stream and
     * shows the error toast.
     */
    public void onPlayAudio(View v) {
        Disposable subscribe = Observable.zip(Observable
                        .create(new MultipleVoiceSubscribe())
                        .subscribeOn(Schedulers.io()),
                Observable
                        .create(new NewsValueSubscribe())
                        .subscribeOn(AndroidSchedulers.mainThread()),
                (voiceBean, text) -> applyPolyphonicWords(voiceBean, text))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> playArticleAudio(s), e -> onArticleContentError(e));
        disposables.add(subscribe);

        // The tap is reported only while the container view is not in the selected state; the
        // audio request above is sent either way.
        if (!v.isSelected()) {
            Analytics.createBuilderWithPageAndTrack("570001", "", false)
                    .eventLinkUrl(pageUrl)
                    .eventName("点击播报")
                    .build()
                    .report();
        }
    }


    /**
     * Each key of the table is compiled as a regex and every match is replaced with its mapped
     * value, in the map's iteration order, so a later key also sees text produced by earlier
     * replacements. For example, with {"A": "B"}, "AxA" becomes "BxB". Values pass through
     * Matcher.replaceAll, so "$" and backslash in them are read as group references and escapes. A
     * null or empty table returns the text unchanged.
     */
    private static String applyPolyphonicWords(MultipleVoiceBean voiceBean, String text) throws Exception {
        Map<String, String> polyphonicWords = voiceBean.getPolyphonic_words();
        if (polyphonicWords != null && !polyphonicWords.isEmpty()) {
            Set<String> strings = polyphonicWords.keySet();
            for (String key : strings) {
                Pattern pattern = Pattern.compile(key);
                Matcher matcher = pattern.matcher(text);
                if (matcher.find()) {
                    text = matcher.replaceAll(voiceBean.getPolyphonic_words().get(key));
                }
            }
        }
        return text;
    }

    /**
     * Called from player callbacks that can arrive after the screen is gone, hence the liveness
     * check. True always shows the static FM bar. False shows the playing animation or the paused
     * image when the player's current article has this page's URL, and the FM bar otherwise.
     */
    private void updateAudioIcon(boolean showAudioIcon) {
        if (!UIExtKt.isActivityAlive(this)) {
            return;
        }

        if (showAudioIcon) {
            // Memory cache is skipped for every icon swap, so each load decodes the resource
            // again; this matters for the animated playing image.
            GlideApp.with(binding.ivAudioFm)
                    .load(R.drawable.module_detail_fm_inner_cross_bar)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(binding.ivAudioFm);
            return;
        }

        ArticleBean currentArticle = AudioPlayer.getInstance().getCurrentArticle();
        if (currentArticle != null
                && TextUtils.equals(currentArticle.getUrl(), pageUrl)) {
            if (AudioPlayer.getInstance().isPlaying()) {
                GlideApp.with(binding.ivAudioFm)
                        .load(R.mipmap.module_biz_audio_player_playing_gif)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .into(binding.ivAudioFm);
            } else {
                GlideApp.with(binding.ivAudioFm)
                        .load(R.mipmap.module_biz_audio_player_playing_pause)
                        .skipMemoryCache(true)
                        .fitCenter()
                        .into(binding.ivAudioFm);
            }
        } else {
            GlideApp.with(binding.ivAudioFm)
                    .load(R.drawable.module_detail_fm_inner_cross_bar)
                    .skipMemoryCache(true)
                    .fitCenter()
                    .into(binding.ivAudioFm);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before initView, and initArgs must run before it so loadUrl and
        // parsePaperUrl see pageUrl.
        binding = ModuleDetailActivityNewspaperDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Initialised with the application context so the speech engine is not tied to this
        // activity.
        TTSManager.initSpeechUtility(getApplicationContext());

        initArgs();
        initView();
    }

    @Override
    protected void onDestroy() {
        // The player callback is removed because AudioPlayer is a process-wide singleton that
        // would otherwise keep calling into this finished activity.
        binding.webView.destroy();
        if (disposables != null) {
            disposables.dispose();
        }
        if (playerCallbacks != null) {
            AudioPlayer.getInstance().removeCallback(playerCallbacks);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwarding pause and resume lets the WebView suspend and restart its page activity along
        // with the screen.
        binding.webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.webView.onResume();
    }

    /**
     * Every player event redraws the FM icon. Only onRelease forces the static bar; the other
     * events recheck whether this page's article is current and playing.
     */
    private class PaperPlayerCallbacks extends AbsPlayerCallbacks {

        @Override
        public void onRelease() {
            updateAudioIcon(true);
        }

        @Override
        public void onPlaybackStarted() {
            updateAudioIcon(false);
        }

        @Override
        public void onPlayStateChanged(boolean isPlaying) {
            updateAudioIcon(false);
        }

        @Override
        public void onItemChanged(int index) {
            updateAudioIcon(false);
        }
    }

    /**
     * Fetches the polyphonic word table with no parameters. On error it emits an empty bean
     * instead of failing, so the zip in onPlayAudio still reads the article aloud without
     * replacements.
     */
    private static class MultipleVoiceSubscribe implements ObservableOnSubscribe<MultipleVoiceBean> {
        @Override
        public void subscribe(ObservableEmitter<MultipleVoiceBean> emitter) {
            new APIGetTask(new APIExpandCallBack<MultipleVoiceBean>() {
                @Override
                public void onSuccess(MultipleVoiceBean data) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(data);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new MultipleVoiceBean());
                        emitter.onComplete();
                    }
                }
            }) {
                @Override
                public String getApi() {
                    return "/api/resource/polyphonic_words";
                }

                @Override
                public void onSetupParams(@Nullable Object... params) {
                }
            }.exe();
        }
    }

    /**
     * Reads the page's article values by calling a page JavaScript function and emits them as a
     * JSONObject; an empty result or invalid JSON emits an empty object, so the collect request is
     * still sent with only this screen's fields.
     */
    private class GetPaperValueObservable implements ObservableOnSubscribe<JSONObject> {

        @Override
        public void subscribe(ObservableEmitter<JSONObject> emitter) {
            binding.webView.evaluateJsAsync("app_getArticleTitles()",
                    s -> emitPaperValue(emitter, s));
        }

        private void emitPaperValue(ObservableEmitter<JSONObject> emitter, String result) {
            JSONObject jsonObject = null;
            if (!TextUtils.isEmpty(result)) {
                try {
                    jsonObject = new JSONObject(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(jsonObject);
                        emitter.onComplete();
                    }
                } else {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(new JSONObject());
                        emitter.onComplete();
                    }
                }
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onNext(new JSONObject());
                    emitter.onComplete();
                }
            }
        }
    }

    private class NewsValueSubscribe implements ObservableOnSubscribe<String> {

        @Override
        public void subscribe(ObservableEmitter<String> emitter) {
            binding.webView.evaluateJsAsync("app_getArticleContent()",
                    s -> emitArticleContent(emitter, s));
        }

        private void emitArticleContent(ObservableEmitter<String> emitter, String content) {
            if (TextUtils.isEmpty(content)) {
                emitter.onError(new Throwable("文本内容获取失败，请稍后重试"));
            } else {
                if (!emitter.isDisposed()) {
                    emitter.onNext(StringEscapeUtils.unescapeJava(content));
                    emitter.onComplete();
                }
            }
        }
    }

    /**
     * Sends the collect or remove request built by prepareCollectRequest. Success emits true; a
     * server error is passed on with the server's message, which onCollectError shows as a toast.
     * When the activity is no longer alive, neither callback emits, and the subscription is later
     * disposed in onDestroy.
     */
    private class CollectObservable implements ObservableOnSubscribe<Boolean> {
        private final JSONObject params;

        private CollectObservable(JSONObject params) {
            this.params = params;
        }

        @Override
        public void subscribe(ObservableEmitter<Boolean> emitter) {
            new APIFormTask(new APIExpandCallBack<Void>() {
                @Override
                public void onSuccess(Void data) {
                    if (!UIExtKt.isActivityAlive(NewsPaperDetailActivity.this)) {
                        return;
                    }

                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    super.onError(errCode, errMsg);
                    if (!UIExtKt.isActivityAlive(NewsPaperDetailActivity.this)) {
                        return;
                    }

                    if (!emitter.isDisposed()) {
                        emitter.onError(new Throwable(errMsg));
                    }
                }
            }) {
                @Override
                public String getApi() {
                    return "/api/favorite/newspaper_collect";
                }

                // Copies every key with a non-null value from the JSONObject passed to exe into
                // the form. Any other argument type, or no argument, adds nothing.
                @Override
                public void onSetupParams(@Nullable Object... params) {
                    if (null == params) {
                        return;
                    }
                    if (params.length == 0) {
                        return;
                    }
                    if (params[0] instanceof JSONObject) {
                        for (Iterator<String> iterator = ((JSONObject) params[0]).keys(); iterator.hasNext(); ) {
                            String next = iterator.next();
                            if (null != next) {
                                Object value = ((JSONObject) params[0]).opt(next);
                                if (null != value) put(next, value);
                            }
                        }
                    }
                }
            }.exe(params);
        }
    }

    /**
     * Asks the server whether this date and link text are already collected. Any request error
     * becomes a generic network exception, which onCollectStateError handles by showing an
     * unselected button.
     */
    private class CheckCollectStateObserve implements ObservableOnSubscribe<PaperCollectResponse> {

        @Override
        public void subscribe(ObservableEmitter<PaperCollectResponse> emitter) {
            new APIGetTask(new APIExpandCallBack<PaperCollectResponse>() {
                @Override
                public void onSuccess(PaperCollectResponse paperCollectResponse) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(paperCollectResponse);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(int errCode, String errMsg) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception("网络错误"));
                    }
                }
            }) {
                @Override
                public String getApi() {
                    return "/api/favorite/newspaper_is_collected";
                }

                // The first argument is sent as newspaper_date and the second as text, each only
                // when non-null. With a single argument the text field is left out.
                @Override
                public void onSetupParams(@Nullable Object... params) {
                    if (null == params) {
                        return;
                    }
                    int i = params.length;
                    if (i == 0) {
                        return;
                    }
                    if (null != params[0]) {
                        put("newspaper_date", params[0]);
                    }
                    if (i == 1) {
                        return;
                    }
                    if (null != params[1]) {
                        put("text", params[1]);
                    }
                }
            }.exe(newspaperDate, linkText);
        }
    }
}
