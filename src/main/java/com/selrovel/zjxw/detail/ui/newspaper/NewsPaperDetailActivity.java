/*
 * Shows a newspaper page in a web view for the URL given as the launching intent's data, and lets
 * the user collect it, share it and send its text to audio playback. onCreate runs initView, then
 * initArgs, then setupWebView and loadWebPage. initArgs takes the URL, pulls a newspaper date and
 * link text out of its path or query, and asks the server whether the page is already collected.
 * Each asynchronous job is an Observable built from one of the inner ObservableOnSubscribe
 * classes, which wraps either a JavaScript call into the page or an API task. Every subscription
 * is kept in disposables, which onDestroy disposes. A playback listener keeps the audio icon in
 * step with the shared PlaybackController.
 */
package com.selrovel.zjxw.detail.ui.newspaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.torvavel.tts.TtsManager;
import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.MultipleVoiceBean;
import cn.com.jalvimex.biz.core.model.PaperCollectResponse;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.web.AndroidBug5497Workaround;
import cn.com.jalvimex.biz.core.web.IExternalLink;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.ListenLauncher;
import cn.torvavel.news.listen.PlaybackController;
import cn.torvavel.news.listen.PlaybackListener;

import com.bumptech.glide.Glide;
import com.common.bridge.widget.CommonWebView;
import com.common.port.OnPageOverrideUrlLoadingListener;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IExternalLink through getUrl and handles clicks for all five header controls through
 * onClick.
 */
public class NewsPaperDetailActivity extends DailyActivity implements OnPageOverrideUrlLoadingListener, IExternalLink, View.OnClickListener {
    private CommonWebView webView;
    private ImageView shareButton;
    private ImageView closeButton;
    private TextView collectButton;
    private ImageView backButton;
    /**
     * Set in setupWebView; its overrides record the page title and share data and decide when to
     * close the activity.
     */
    private TMStrategy strategy;
    private TMJSBridge jsBridge;
    /**
     * Share data pushed by the loaded page through the strategy's updateAppShareData; stays null
     * until the page sends some, and showShareDialog then falls back to url and pageTitle.
     */
    private UmengShareBean shareBean;
    /**
     * Holds every subscription started here, so onDestroy can stop callbacks that would otherwise
     * touch destroyed views.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    // FM 播放相关
    private ImageView audioFmIcon;
    private ViewGroup fmContainer;
    /**
     * Registered with the PlaybackController singleton in initView and removed in onDestroy.
     */
    private ListenStateListener stateListener;

    /**
     * Together with linkText this identifies the page to the collect APIs; both stay null unless
     * parseUrlAndLoadCollected matches one of the two path patterns, and toggleCollect does
     * nothing while either is empty.
     */
    private String newspaperDate;
    private String linkText;
    /**
     * The intent data URI as a string; unlike getUrl, it does not follow in-page navigation.
     */
    private String url;
    /**
     * Last title reported by the web view, used as the share title when the page supplies none.
     */
    private String pageTitle;

    //article content from app_getArticleContent
    private class ArticleContentSource implements ObservableOnSubscribe<String> {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
            // evaluateJs passes the script's return value to the callback, so this source emits
            // once at most.
            webView.evaluateJs("javascript:app_getArticleContent()", s -> {
                if (!TextUtils.isEmpty(s)) {
                    if (!emitter.isDisposed()) {
                        // Java-style escape sequences in the returned text are unescaped before it
                        // is passed on, so the speech text has no literal backslash codes.
                        emitter.onNext(StringEscapeUtils.unescapeJava(s));
                        emitter.onComplete();
                    }
                    return;
                }

                // Only an empty result reaches this point, and it fails the stream, which makes
                // the zip in onPlayAudio show its error toast.
                emitter.onError(new Throwable("文本内容获取失败，请稍后重试"));
            });
        }
    }

    //polyphonic words from api
    private static class PolyphonicWordsSource implements ObservableOnSubscribe<MultipleVoiceBean> {
        @Override
        public void subscribe(ObservableEmitter<MultipleVoiceBean> emitter) throws Exception {
            new APIGetTask<MultipleVoiceBean>(new APICallBack<MultipleVoiceBean>() {
                @Override
                public void onSuccess(MultipleVoiceBean content) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(content);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(String error, int errCode) {
                    super.onError(error, errCode);
                    if (!emitter.isDisposed()) {
                        // A failed request emits an empty bean rather than an error, so the zip in
                        // onPlayAudio still goes ahead and plays the text with no replacements.
                        emitter.onNext(new MultipleVoiceBean());
                        emitter.onComplete();
                    }
                }
            }) {
                @Override
                public void onSetupParams(Object... object) {

                }

                @Override
                public String getApi() {
                    return "/api/resource/polyphonic_words";
                }
            }.exe();
        }
    }

    /**
     * Posts the collect or uncollect request; it emits true on success and fails with the server's
     * error text otherwise.
     */
    private class CollectPostSource implements ObservableOnSubscribe<Boolean> {
        private final JSONObject params;

        public CollectPostSource(JSONObject params) {
            this.params = params;
        }

        @Override
        public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
            new APIPostTask<Void>(new APICallBack<Void>() {
                @Override
                public void onSuccess(Void content) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(true);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onError(String error, int errCode) {
                    super.onError(error, errCode);
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Throwable(error));
                    }
                }
            }) {
                @Override
                public void onSetupParams(Object... object) {
                    // The JSON object given to exe is copied key by key into the request
                    // parameters, so every field added in toggleCollect's flatMap is sent.
                    JSONObject params = (JSONObject) object[0];
                    Iterator<String> iterator = params.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        Object val = params.opt(key);
                        put(key, val);
                    }
                }

                @Override
                public String getApi() {
                    return "/api/favorite/newspaper_collect";
                }
            }.setTag(NewsPaperDetailActivity.this).exe(params);
        }
    }

    /**
     * Asks the page for its article titles as JSON and always completes: an empty or unparsable
     * result becomes an empty object, so collecting can go ahead without titles.
     */
    private class ArticleTitlesSource implements ObservableOnSubscribe<JSONObject> {
        @Override
        public void subscribe(ObservableEmitter<JSONObject> emitter) throws Exception {
            webView.evaluateJs("javascript:app_getArticleTitles()", value -> {
                if (!TextUtils.isEmpty(value)) {
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        if (!emitter.isDisposed()) {
                            emitter.onNext(jsonObject);
                            emitter.onComplete();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        if (!emitter.isDisposed()) {
                            emitter.onNext(new JSONObject());
                            emitter.onComplete();
                        }
                    }
                    return;
                }

                if (!emitter.isDisposed()) {
                    emitter.onNext(new JSONObject());
                    emitter.onComplete();
                }
            });

        }
    }

    /**
     * Asks whether the current date and link text are already collected; cancel and error both end
     * in an error with an empty message, which the subscriber treats as not collected.
     */
    private class CollectStatusSource implements ObservableOnSubscribe<PaperCollectResponse> {
        @Override
        public void subscribe(ObservableEmitter<PaperCollectResponse> emitter) throws Exception {
            new APIGetTask<PaperCollectResponse>(new APICallBack<PaperCollectResponse>() {

                @Override
                public void onSuccess(PaperCollectResponse content) {
                    if (!emitter.isDisposed()) {
                        emitter.onNext(content);
                        emitter.onComplete();
                    }
                }

                @Override
                public void onCancel() {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception(""));
                    }
                }

                @Override
                public void onError(String error, int errCode) {
                    if (!emitter.isDisposed()) {
                        emitter.onError(new Exception(""));
                    }
                }
            }) {
                @Override
                public void onSetupParams(Object... object) {
                    put("newspaper_date", object[0]);
                    put("text", object[1]);
                }

                @Override
                public String getApi() {
                    return "/api/favorite/newspaper_is_collected";
                }
            }.exe(newspaperDate, linkText);
        }
    }


    /**
     * Called from initView and from every playback callback; the guard stops icon updates once the
     * activity is going away.
     */
    private void updateAudioIcon() {
        if (isDestroyed() || isFinishing())
            return;

        PlaybackController instance = PlaybackController.getInstance();
        ArticleBean bean = instance.getArticle(instance.getCurrentIndex());
        // The icon shows live state only when the article in the current playback slot has this
        // page's URL; any other article, or none, gives the cross-bar icon.
        if (bean != null && TextUtils.equals(bean.getUrl(), url)) {
            // 和当前展示一致
            if (PlaybackController.getInstance().isPlaying()) {
                GlideApp.with(audioFmIcon)
                        .o(R.mipmap.detail_audio_player_playing_gif)
                        .p1(audioFmIcon);
            } else {
                // Clearing the Glide request first keeps an animated load that is still running
                // from replacing the static pause image.
                Glide.with(audioFmIcon).clear(audioFmIcon);
                audioFmIcon.setImageResource(R.mipmap.detail_audio_player_playing_pause);
            }
        } else {
            Glide.with(audioFmIcon).clear(audioFmIcon);
            audioFmIcon.setImageResource(R.drawable.detail_fm_inner_cross_bar);
        }
    }

    /**
     * Derives newspaperDate and linkText from the URL and then sets the collect button; it needs
     * collectButton, so initView must run first.
     */
    private void parseUrlAndLoadCollected() {
        if (TextUtils.isEmpty(url))
            return;

        Uri uri = Uri.parse(url);
        if (uri == null)
            return;

        String path = uri.getPath();
        if (TextUtils.isEmpty(path))
            return;

        String pathZjxw = getString(R.string.router_path_newspaper_zjxw);
        String pathQjnb = getString(R.string.router_path_pattern_newspaper_qjwb);

        // Both patterns come from string resources and must match the whole path, since
        // Pattern.matches anchors at both ends.
        if (Pattern.matches(pathZjxw, path)) {
            newspaperDate = uri.getQueryParameter("theDate");
            linkText = uri.getQueryParameter("link_text");
        } else if (Pattern.matches(pathQjnb, path)) {
            List<String> pathSegments = uri.getPathSegments();
            // The second layout needs exactly four segments: for a path /a/b/D/T the date is D and
            // the link text is T; any other count leaves both fields null.
            if (pathSegments != null && pathSegments.size() == 4) {
                newspaperDate = pathSegments.get(2);
                linkText = pathSegments.get(3);
            }
        }

        // Without both values the collect button keeps its layout visibility and no status request
        // is made.
        if (TextUtils.isEmpty(newspaperDate) || TextUtils.isEmpty(linkText)) {
            return;
        }

        // Guests see the button unselected and no request is sent.
        if (!UserBiz.get().isLoginUser()) {
            collectButton.setVisibility(View.VISIBLE);
            collectButton.setSelected(false);
            return;
        }

        // The API task is subscribed on the io scheduler and the result handled on the main
        // thread, because the handlers change views.
        io.reactivex.disposables.Disposable subscribe = Observable.create(new CollectStatusSource())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<PaperCollectResponse>() {
                    @Override
                    public void accept(PaperCollectResponse response) throws Exception {
                        collectButton.setVisibility(View.VISIBLE);
                        collectButton.setSelected(response != null && response.isIs_collected());
                        collectButton.setText(collectButton.isSelected() ? "" : "");
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any status failure still shows the button, as not collected.
                        collectButton.setVisibility(View.VISIBLE);
                        collectButton.setSelected(false);
                    }
                });
        disposables.add(subscribe);
    }

    private void loadWebPage() {
        webView.loadUrl(url);
    }

    /**
     * A null view means the header button was tapped; a non-null view is the favorite item of the
     * share sheet, which is updated too and closed by broadcast.
     */
    private void toggleCollect(View view) {
        if (TextUtils.isEmpty(newspaperDate) || TextUtils.isEmpty(linkText)) {
            return;
        }

        // The first subscribeOn is the one nearest the source, so the page's JavaScript is
        // evaluated on the main thread; the later io subscribeOn does not move it.
        io.reactivex.disposables.Disposable subscribe = Observable.create(new ArticleTitlesSource())
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(jsonObject -> {
                    jsonObject.put("newspaper_date", newspaperDate);
                    jsonObject.put("text", linkText);
                    jsonObject.put("url", url);
                    // The action is the opposite of the current state: an unselected button sends
                    // true to collect, a selected one sends false to uncollect.
                    jsonObject.put("action", !collectButton.isSelected());
                    return Observable.create(new CollectPostSource(jsonObject));
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        if (view != null) {
                            // Set from the button's old state before the button flips below, so
                            // both end up equal: a button at false makes the view true, then the
                            // button true.
                            view.setSelected(!collectButton.isSelected());
                            TextView favoriteTextView = (TextView) view.findViewById(R.id.custom_module_biz_favorite_text);
                            if (favoriteTextView != null) {
                                favoriteTextView.setText(view.isSelected() ? "" : "");
                            }

                            // 关闭分享弹窗
                            LocalBroadcastManager.getInstance(view.getContext()).sendBroadcast(new Intent("action_hide_share_bottom_fragment"));
                        }

                        // The button flips only after the server reports success, so a failed
                        // request leaves the shown state unchanged.
                        collectButton.setSelected(!collectButton.isSelected());
                        collectButton.setText(collectButton.isSelected() ? "" : "");

                        AnalyticsTracker.create(collectButton.isSelected() ? "" : "", "", false)
                                .setUrl(url)
                                .setPageType(collectButton.isSelected() ? "" : "")
                                .build()
                                .send();

                        // Reads the flipped state, so the toast reports the action that just
                        // succeeded.
                        ZBToast.showShort(collectButton.getContext(), getString(collectButton.isSelected() ? R.string.module_biz_collect_successful : R.string.module_biz_cancel_collect_successful));
                    }
                }, new io.reactivex.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Shows the error text passed on by CollectPostSource.
                        ZBToast.showShort(collectButton.getContext(), throwable.getMessage());
                    }
                });
        disposables.add(subscribe);
    }

    private void initArgs() {
        if (getIntent() != null) {
            Uri data = getIntent().getData();
            if (data != null) {
                url = data.toString();
            }
        }

        // Runs even when the intent has no data; url then stays null and parseUrlAndLoadCollected
        // returns at once.
        parseUrlAndLoadCollected();
    }

    private void initView() {
        webView = findViewById(R.id.web_view);
        shareButton = findViewById(R.id.iv_red_share);
        closeButton = findViewById(R.id.iv_close);
        collectButton = findViewById(R.id.tv_collect);
        backButton = findViewById(R.id.iv_red_back);

        audioFmIcon = findViewById(R.id.iv_audio_fm);
        fmContainer = findViewById(R.id.fm_container);

        shareButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        collectButton.setOnClickListener(this);
        fmContainer.setOnClickListener(this);

        shareButton.setVisibility(View.VISIBLE);
        fmContainer.setVisibility(View.VISIBLE);

        stateListener = new ListenStateListener();
        // Added before the first updateAudioIcon so later playback changes are not missed.
        PlaybackController.getInstance().addListener(stateListener);

        updateAudioIcon();
    }

    /**
     * Must run before loadWebPage so the strategy and bridge handle the first load.
     */
    public void setupWebView() {
        strategy = new TMStrategy(webView) {
            @Override
            public void onPageFinished(String title) {
                super.onPageFinished(title);
                // The close button is shown only while the web view has history to go back
                // through, since back then navigates within the page.
                if (webView.canGoBack()) {
                    closeButton.setVisibility(View.VISIBLE);
                } else {
                    closeButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void setReceivedTitle(String title) {
                super.setReceivedTitle(title);
                pageTitle = title;
            }

            @Override
            public boolean shouldOverrideUrlLoading(String url, boolean fromLoadUrl) {
                // Loading a URL that contains epaper/page/ with this page's date and 77 closes the
                // activity, yet the load is still passed to the base strategy.
                if (url.contains(String.format("epaper/page/%s/77", newspaperDate))) {
                    finish();
                }
                return super.shouldOverrideUrlLoading(url, fromLoadUrl);
            }

            @Override
            public void updateAppShareData(UmengShareBean bean) {
                super.updateAppShareData(bean);
                shareBean = bean;
            }
        };

        jsBridge = new TMJSBridge(webView);
        webView.setJSBridge(jsBridge);
        webView.setStrategy(strategy);

        webView.setVerticalScrollBarEnabled(false);
    }

    public void onBackButtonClicked() {
        AnalyticsTracker.create("", "", false)
                .setPageType("")
                .setObjectType(EventObjectType.C01)
                .build()
                .send();
        onBackPressed();
    }

    /**
     * Builds the shared UmengShareBean from the page's share data if the page supplied it, or from
     * this activity's URL and title if not, then opens the share sheet.
     */
    public void showShareDialog() {
        ShareAnalytic analytic;
        analytic = ShareAnalytic.create("")
                .build();


        final UmengShareBean shareBean = UmengShareBean.getInstance();
        // Without page share data or a bridge there are no JS or result callbacks to pass on, so
        // only the URL, title and favorite state are set.
        if (this.shareBean == null || jsBridge == null) {
            analytic.ilurl = url;
            shareBean.setSingle(false)
                    .setAnalytic(analytic)
                    .setCustomShareMediaType(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK)
                    .setTitle(pageTitle)
                    .setTargetUrl(url)
                    .setFavorite(collectButton.isSelected());
        } else {
            analytic.ilurl = this.shareBean.getTargetUrl();
            shareBean.setSingle(false)
                    .setAnalytic(analytic)
                    .setCustomShareMediaType(CUSTOM_SHARE_MEDIA.COPY_LINK, CUSTOM_SHARE_MEDIA.FAVORITE, CUSTOM_SHARE_MEDIA.HELP_FEEDBACK)
                    .setJsCallback(jsBridge.getJSCallback())
                    .setResultCallback(this.shareBean.getResultCallback())
                    .setTitle(!TextUtils.isEmpty(this.shareBean.getTitle()) ? this.shareBean.getTitle() : pageTitle)
                    .setTextContent(this.shareBean.getTextContent())
                    .setImgUri(this.shareBean.getImgUri())
                    .setTargetUrl(this.shareBean.getTargetUrl())
                    .setFavorite(collectButton.isSelected())
                    .setPicShare(this.shareBean.isPicShare());
        }


        UmengShareUtils.getInstance().startShare(shareBean, (v, share_media) -> {
                    if (share_media == CUSTOM_SHARE_MEDIA.COPY_LINK) {  //分享链接
                        // Copies the activity's starting URL, not the page's share target URL.
                        UmengShareUtils.copyLink(url);
                    } else if (share_media == CUSTOM_SHARE_MEDIA.FAVORITE) {  //收藏
                        // Passes the tapped item so it is updated and the sheet is closed after
                        // collecting.
                        toggleCollect(v);
                    }

                }
        );
    }

    @Override
    public String getUrl() {
        if (webView != null) {
            return webView.getUrl();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web view's history first and closes the activity only when there
        // is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // ignore repeated clicks in quick succession
        if (ClickUtils.isFastClick())
            return;

        int id = v.getId();
        if (id == R.id.iv_red_share) {
            showShareDialog();
        } else if (id == R.id.iv_red_back) {
            onBackButtonClicked();
        } else if (id == R.id.iv_close) {
            finish();
        } else if (id == R.id.tv_collect) {
            // No view is passed, so only the header button changes and no share-sheet broadcast is
            // sent.
            toggleCollect(null);
        } else if (id == R.id.fm_container) {
            onPlayAudio(v);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().setup(this);
        setContentView(R.layout.module_detail_activity_newspaper_detail);
        AndroidBug5497Workaround.assistActivity(this);
        // Speech is set up before the views so playback can be started from the first tap.
        TtsManager.init(DisplayUtils.getContext(), "");
        initView();
        initArgs();
        setupWebView();
        loadWebPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.setVisibility(View.GONE);
        // The web view is taken out of its parent before destroy so the view tree no longer holds
        // it.
        if (webView.getParent() != null && webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();

        if (disposables != null) {
            // Disposing here stops pending callbacks from touching views that are now destroyed.
            disposables.dispose();
        }

        if (stateListener != null) {
            // The controller is a singleton, so the listener must be removed or it would keep
            // calling into this dead activity.
            PlaybackController.getInstance().removeListener(stateListener);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    public void onPlayAudio(final View v) {
        // replace polyphonic words in the article text before handing it to playback
        io.reactivex.disposables.Disposable subscribe = Observable.zip(Observable.create(new PolyphonicWordsSource()).subscribeOn(io.reactivex.schedulers.Schedulers.io()), Observable.create(new ArticleContentSource()).subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), (MultipleVoiceBean multipleVoiceBean, String s) -> {
            if (multipleVoiceBean.getPolyphonic_words() != null && multipleVoiceBean.getPolyphonic_words().size() > 0) {
                // Each key is compiled as a regex and every match is replaced with its value, one
                // key after another; Matcher.replaceAll treats $ and backslash in a value as group
                // references and escapes.
                for (String pattern : multipleVoiceBean.getPolyphonic_words().keySet()) {
                    Pattern p = Pattern.compile(pattern);
                    Matcher m = p.matcher(s);
                    // find only checks that there is a match; replaceAll resets the matcher and
                    // replaces from the start.
                    if (m.find()) {
                        s = m.replaceAll(multipleVoiceBean.getPolyphonic_words().get(pattern));
                    }
                }
            }
            return s;
        }).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<String>() {
            @Override
            public void accept(String content) throws Exception {
                ArticleBean bean = new ArticleBean();
                bean.setContent(content);
                bean.setUrl(url);
                // The bean's URL matches this page, so updateAudioIcon will treat the started
                // article as the one on show.
                ListenLauncher.play(bean);
            }
        }, new io.reactivex.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                ZBToast.showShort(v.getContext(), "文本内容获取失败，请稍后重试");
            }
        });

        disposables.add(subscribe);

        // Analytics are sent when the tap happens, only while the tapped view is not selected,
        // whatever the playback outcome.
        if (!v.isSelected()) {
            AnalyticsTracker.create("", "", false)
                    .setUrl(url)
                    .setPageType("")
                    .build()
                    .send();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * Every playback event just redraws the icon from the controller's current state, so the event
     * arguments are not used.
     */
    private class ListenStateListener extends PlaybackListener {
        @Override
        public void onStopped() {
            updateAudioIcon();
        }

        @Override
        public void onIndexChanged(int position) {
            updateAudioIcon();
        }

        @Override
        public void onPlayStateChanged(boolean playing) {
            updateAudioIcon();
        }

        @Override
        public void onFinished() {
            updateAudioIcon();
        }

    }
}
