/*
 * Drives a video detail page, for either an on-demand item or a live stream. For a live stream,
 * the request URL from the intent is resolved straight into a play URL. Otherwise the details are
 * fetched, the list headers are built, the episode is picked from stored history and the file
 * matching the chosen definition is resolved through getPlayUrl before the player is prepared.
 * Player callbacks move playback to the next episode or to the first recommendation, and popups
 * change speed, definition or episode. detailsBean, mHistoryEntity and the view model's index,
 * definition and recommendation list are the shared state, and the history row is saved before
 * each item switch and on destroy.
 */
package com.nornezo.cshd.media.detail.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.kingja.loadsir.callback.EmptyNetCallback;
import com.kingja.loadsir.callback.LoadingCallback;
import com.kingja.loadsir.core.Transport;
import com.nornezo.cbn.base.activity.WasuBaseActivity;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.NetworkUtils;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.common.utilcode.util.ToastUtils;
import com.nornezo.cbn.entity.HistoryEntity;
import com.nornezo.cbn.entity.db.WSDatabase;
import com.nornezo.cbn.media.detail.widget.RecommedHeader;
import com.nornezo.cbn.network.base.callback.RequestCallback;
import com.nornezo.cbn.network.base.exception.BaseException;
import com.nornezo.cbn.popwindow.SpeedPopWindow;
import com.nornezo.cbn.video.IPlayerEventListener;
import com.nornezo.cbn.video.IPlayerStateListener;
import com.nornezo.cbn.video.WasuStandardVideoPlayer;
import com.nornezo.cbn.video.WasuVideoControlView;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.WasuActivityDetailBinding;
import com.nornezo.cshd.media.detail.adapter.DetailRecommendAdapter;
import com.nornezo.cshd.media.detail.popwindow.DefinitionPopWindow;
import com.nornezo.cshd.media.detail.popwindow.EpisodesPopWindow;
import com.nornezo.cshd.media.detail.viewmodel.PlayViewModel;
import com.nornezo.cshd.media.detail.widget.DetailsHeader;
import com.nornezo.cshd.media.detail.widget.EpisodesHeader;
import com.nornezo.cshd.net.api.datasource.DetailsDataApiDataSource;
import com.nornezo.cshd.net.entity.StateEntity;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.nornezo.cshd.net.entity.detail.DetailsResponseBean;
import com.nornezo.cshd.net.entity.detail.PlayUrlResponseBean;
import com.nornezo.cshd.net.entity.detail.RecommedResponseBean;
import com.nornezo.cshd.net.entity.play.PlayInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The network callbacks, player listeners and popups all read and write the fields below on the
 * main thread, so any of them may replace detailsBean or the current index between two calls.
 */
public class DetailActivity extends WasuBaseActivity<WasuActivityDetailBinding> {

    private PlayViewModel playViewModel;
    private DetailsDataApiDataSource detailsDataApiDataSource;
    /**
     * Backing list handed to DetailRecommendAdapter when the adapter is first created; the visible
     * page content comes from the header views added in drawViewFromData.
     */
    private List<DetailsBean> detailsBeans = new ArrayList<>();
    /**
     * The item being shown. It is null until the first details request succeeds, and it is
     * replaced on a recommendation click or when playback rolls into the first recommendation.
     * startVideo refetches details while it is still null.
     */
    private DetailsBean detailsBean;
    private DetailsHeader detailsHeader;
    private EpisodesHeader episodesHeader;
    private RecommedHeader recommedHeader;
    private LinearLayoutManager linearLayoutManager;
    private DetailRecommendAdapter detailsAdapter;
    /**
     * When true, onPause and onResume leave the player alone.
     */
    private boolean isProScreen = false;
    /**
     * Set only when onPause actually paused a playing video, so onResume restarts only playback
     * that this activity itself stopped.
     */
    private boolean isPause;
    private EpisodesPopWindow episodesPopWindow;
    private SpeedPopWindow speedPopWindow;
    private DefinitionPopWindow definitionPopWindow;
    /**
     * Filled from the REQ_URL extra; it is the details URL for on-demand items and is passed as
     * the asset id to getPlayUrl in live mode.
     */
    public String reqUrl = "";
    /**
     * Filled from NEWS_TYPE; the value 7 selects the live path everywhere in this class, while the
     * other branches use detailsBean.getNewsType().
     */
    public int newsTpe = 0;
    public String newsId = "";
    public String nodeId = "";
    public String icmsId = "";
    public String vId = "";
    public String title = "";
    /**
     * Last speed the player accepted; onPrepared reapplies it so a new episode or definition keeps
     * the chosen speed.
     */
    private float currentSpeed = 1.0f;
    /**
     * Definition value in force before the latest change; startVideo falls back to it when the
     * requested definition has no file.
     */
    private int preDefinition;
    /**
     * Set in changeDefinition and cleared by the first state callback with err 4, which is then
     * not reported.
     */
    private boolean definition; // 是不是在切换码率的时候
    /**
     * History row for the current item; getPlayUrl seeks to its stored playtime, and replayInit
     * clears it so a switched item does not inherit it.
     */
    HistoryEntity mHistoryEntity;
    /**
     * True while a details request is in flight, so the net-error page's refresh button does not
     * start a second one.
     */
    private boolean isRefreshData;
    /**
     * Set to "4" when queryHistory finds a stored row and "1" when it finds none.
     */
    private String asset_type = "1";

    /**
     * Timestamp renewed whenever a new playback starts, but not for a definition switch of the
     * same playback.
     */
    private long mPlay_id = System.currentTimeMillis();
    private long begin_position = 0;

    /**
     * Reset used before a switch the user triggers, so the early-exit report may be sent.
     */
    private void replayInit() {
        replayInit(false);
    }

    /**
     * Clears per-playback state before another episode or item starts. isHistory is true only from
     * onCompleted, where the item already ended, so no "101" report is sent then.
     */
    private void replayInit(boolean isHistory) {
        begin_position = 0;
        // The report fires only if playback stopped at least 1000 ms from the end. For example,
        // position 30000 with duration 60000 gives 30000, so it is reported; position 59800 gives
        // 200, so it is not.
        if (!isHistory && Math.abs(getBinding().playerDetails.getCurrPosition() - getBinding().playerDetails.getDuration()) >= 1000) {
            videoPlay("101");
        }
        // Zeroing the position and seekToInAdvance, and dropping the history row, makes the next
        // getPlayUrl start at its default 1000 ms offset unless queryHistory loads a new row.
        getBinding().playerDetails.setCurrPosition(0);
        getBinding().playerDetails.seekToInAdvance = 0;
        mHistoryEntity = null;
    }

    private void videoPlay(String action) {
    }

    /**
     * Plain episode start; the play id is renewed and getPlayUrl takes the new-play path.
     */
    private void startVideo(int index) {
        startVideo(index, false);
    }

    /**
     * Picks a file of episode index for the current definition and passes its URL to getPlayUrl.
     * With definitionChange true the play id is kept and the stream is switched in place rather
     * than restarted.
     */
    private void startVideo(int index, boolean definitionChange) {
        getBinding().tvScreenClose.performClick();
        // With no details there is nothing to play, so a details fetch is started. Its success
        // path ends in queryHistory, which calls startVideo again.
        if (detailsBean == null) {
            fetchData();
            return;
        }
        getBinding().playerDetails.newsType = detailsBean.getNewsType();
        // 播放视频
        if (detailsBean.getVodList() == null || detailsBean.getVodList().size() <= 0
                || index >= detailsBean.getVodList().size()) {
            // An empty vod list or an index past its end shows an error in the player and stops
            // here.
            getBinding().playerDetails.onStateError("播放地址出错");
            return;
        }
        // Keeps the definition popup's choices in step with the files of the episode about to
        // play.
        if (null != definitionPopWindow) {
            definitionPopWindow.setFileList(detailsBean.getVodList().get(index).getFileList());
        }
        // Only types 4 and 5 have episodes, and the next button is shown for them only in
        // fullscreen.
        if (detailsBean.getNewsType() == 5 || detailsBean.getNewsType() == 4) {
            if (getBinding().playerDetails.isFullScreen) {
                getBinding().playerDetails.isShowNextButton(true);
            } else {
                getBinding().playerDetails.isShowNextButton(false);
            }
        }
        if (detailsBean.getVodList() != null && detailsBean.getVodList().size() > 0 && detailsBean.getVodList().size() > index) {
            if (detailsBean.getVodList().get(index) != null && detailsBean.getVodList().get(index).getFileList().size() > 0) {
                try {
                    // Unboxes the view model value; drawViewFromData sets 110 before queryHistory
                    // runs, and a missing value would throw into the catch below.
                    int current_define = playViewModel.getCurrentDefinition().getValue();
                    String playUrl = "";
                    // The loop does not break, so if two files share the type, the last one's URL
                    // and file size win.
                    for (int i = 0; i < detailsBean.getVodList().get(index).getFileList().size(); i++) {
                        if (detailsBean.getVodList().get(index).getFileList().get(i).getType() == current_define) {
                            playUrl = detailsBean.getVodList().get(index).getFileList().get(i).getPlayUrl();
                            getBinding().playerDetails.setFileSize(detailsBean.getVodList().get(index).getFileList().get(i).getFileSize());
                        }
                    }
                    // No file for the wanted definition, so the first file that has a URL is used
                    // instead.
                    if (TextUtils.isEmpty(playUrl)) {
                        int pos = -1;
                        for (int j = 0; j < detailsBean.getVodList().get(index).getFileList().size(); j++) {
                            if (!TextUtils.isEmpty(detailsBean.getVodList().get(index).getFileList().get(j).getPlayUrl())) {
                                playUrl = detailsBean.getVodList().get(index).getFileList().get(j).getPlayUrl();
                                getBinding().playerDetails.setFileSize(detailsBean.getVodList().get(index).getFileList().get(j).getFileSize());
                                pos = j;
                                break;
                            }
                        }
                        if (!TextUtils.isEmpty(playUrl)) {
                            // If the fallback file's type differs from preDefinition, it is played
                            // through the non-definition path, which seeks by history or 1000 ms.
                            // Otherwise the fallback is the definition already playing, so only
                            // the label and popup selection are restored and no request is made.
                            // For example, with 120 asked, only a 110 file present and
                            // preDefinition 110, the label returns to 110 with select 1.
                            if (pos != -1 && detailsBean.getVodList().get(index).getFileList().get(pos).getType() != preDefinition) {
                                getPlayUrl(playUrl, "1", false, index, definitionChange);
                            } else {
                                if (preDefinition == 120) {
                                    getBinding().playerDetails.initDefinition("超清");
                                    ToastUtils.showLong("超清");
                                } else if (preDefinition == 110) {
                                    getBinding().playerDetails.initDefinition("高清");
                                    ToastUtils.showLong("高清");
                                } else if (preDefinition == 100) {
                                    getBinding().playerDetails.initDefinition("标清");
                                    ToastUtils.showLong("标清");
                                }
                                // Maps the previous definition to a popup position: 120 gives 0,
                                // 110 gives 1, and 100 or any other value gives 2.
                                int select = 2;
                                if (preDefinition == 110) {
                                    select = 1;
                                } else if (preDefinition == 120) {
                                    select = 0;
                                }
                                definitionPopWindow.changeForSelectedSpeedWithoutListener(select);
                                // Puts the previous definition back so the next startVideo looks
                                // for the file that is actually playing.
                                playViewModel.getCurrentDefinition().setValue(preDefinition);
                            }
                        } else {
                            ToastUtils.showLong("找不到可以播放的码率");
                        }
                    } else {
                        // Exact match found; definition true lets getPlayUrl skip a URL that is
                        // already playing and choose between a fresh start and a switch in place.
                        getPlayUrl(playUrl, "1", true, index, definitionChange);
                    }
                } catch (Exception e) {
                    // Any failure here, such as a missing definition value, is only printed, and
                    // the play id below is still updated.
                    e.printStackTrace();
                }

            } else {
                // The episode exists but lists no files, so both a toast and an error screen in
                // the player are shown.
                ToastUtils.showLong("不存在可以播放的码率");
                getBinding().playerDetails.changeUiToError("不存在可以播放的码率");
                return;
            }

        } else {
            getBinding().playerDetails.onStateError("播放地址出错");
            return;
        }
        // Runs after the request was sent but before its callback, so the id marks when the start
        // was asked for.
        if (!definitionChange) {
            mPlay_id = System.currentTimeMillis();
        }
    }

    /**
     * Position values that map to no definition arrive as 0 and are ignored. Otherwise the old
     * value is kept for fallback, the state callback is told to skip one report, and the current
     * episode restarts as a definition switch.
     */
    private void changeDefinition(int definition) {
        if (definition == 0) {
            return;
        }
        this.definition = true;
        preDefinition = playViewModel.getCurrentDefinition().getValue();
        playViewModel.getCurrentDefinition().setValue(definition);
        startVideo(playViewModel.getCurrentIndex().getValue(), true);


    }

    private void clickStatisitcs(String track_code, String track_name) {
    }

    /**
     * Rebuilds the list for the current detailsBean. Headers are created once and reused, except
     * that the episodes header exists only for types 4 and 5. The adapter's headers are re-added
     * in the order details, episodes and recommendations. The method then fills the texts, rewires
     * the listeners, starts playback through queryHistory and, except for types 6 and 7, fetches
     * recommendations.
     */
    private void drawViewFromData() {
        if (null == detailsHeader) {
            detailsHeader = new DetailsHeader(DetailActivity.this);
            detailsHeader.setOnCollectListener(new DetailsHeader.OnCollectListener() {
                @Override
                public void collect(View view) {
                    clickStatisitcs("1-1", "收藏键");
                }
            });
            detailsHeader.setOnShareListener(new DetailsHeader.OnShareListener() {
                @Override
                public void share(View view) {
                    clickStatisitcs("1-2", "分享键");
                }
            });
        }
        if (detailsBean.getNewsType() == 4 || detailsBean.getNewsType() == 5) {
            if (null == episodesHeader) {
                episodesHeader = new EpisodesHeader(DetailActivity.this);
            }
        } else {
            // Dropping the episodes header for other types keeps initEvent from wiring a stale
            // grid.
            episodesHeader = null;
        }
        linearLayoutManager = new LinearLayoutManager(DetailActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (null == detailsAdapter) {
            detailsAdapter = new DetailRecommendAdapter(detailsBeans);
        }
        // Clearing first stops the headers from piling up when this runs again for a new item.
        detailsAdapter.removeAllHeaderView();
        detailsAdapter.addHeaderView(detailsHeader);
        if (null != episodesHeader) {
            detailsAdapter.addHeaderView(episodesHeader);
        }
        if (null == recommedHeader) {
            recommedHeader = new RecommedHeader(DetailActivity.this);
        }
        detailsAdapter.addHeaderView(recommedHeader);
        getBinding().rvDetails.setLayoutManager(linearLayoutManager);
        getBinding().rvDetails.setAdapter(detailsAdapter);
        // The definition must be reset before queryHistory, because startVideo reads it to choose
        // a file.
        playViewModel.getCurrentDtailsBean().setValue(detailsBean);
        // 首次请求 默认设置高清
        playViewModel.getCurrentDefinition().setValue(110);
        //  详情数据请求成功
        initData();
        initEvent();
        // This call is what starts playback, through startVideo.
        queryHistory();
        if (detailsBean.getNewsType() != 6 && detailsBean.getNewsType() != 7) {
            fetchRecommedData();
        }

    }

    /**
     * Loads details from reqUrl with the loading layout shown. A 200 response stores the bean,
     * marks the player's episodes control hidden unless the type is 4 or 5, gives the popup its
     * data and redraws the page. Any other outcome shows the error in the player and the net-error
     * page.
     */
    private void fetchData() {
        if (detailsDataApiDataSource == null) {
            detailsDataApiDataSource = new DetailsDataApiDataSource();
        }
        // showNetError posts its layout change 200 ms later.
        if (TextUtils.isEmpty(reqUrl)) {
            showNetError();
        }
        // Set before the request so the retry button ignores taps until a callback clears it.
        isRefreshData = true;
        showContent(LoadingCallback.class);
        detailsDataApiDataSource.getVideoDetailsForUrl(reqUrl, new RequestCallback<DetailsResponseBean>() {
            @Override
            public void onSuccess(DetailsResponseBean data) {
                // Missing data or any code other than 200 counts as failure; the code is appended
                // to the message only when a response body arrived.
                if (data == null || data.getData() == null || data.getCode() != 200) {
                    getBinding().playerDetails.changeUiToError("数据请求失败,错误码:" + (data != null ? data.getCode() : ""));
                    showNetError();
                } else {
                    detailsBean = data.getData();
                    initLifecycleObserver();
                    getBinding().playerDetails.hidEpisodes(!(detailsBean.getNewsType() == 5 || detailsBean.getNewsType() == 4));
                    if (episodesPopWindow != null) {
                        episodesPopWindow.setData(data.getData());
                    }
                    drawViewFromData();
                }
                // Cleared on both branches so a later retry can run.
                isRefreshData = false;
            }

            @Override
            public void onFail(BaseException e) {
                getBinding().playerDetails.changeUiToError("数据请求失败");
                showNetError();
                isRefreshData = false;
            }
        });


    }

    /**
     * Replaces the recommendation list for the current item. The old list is emptied in place
     * first, so an empty or failed response leaves no recommendations and the advance logic shows
     * the completed state instead.
     */
    private void fetchRecommedData() {
        if (detailsDataApiDataSource == null) {
            detailsDataApiDataSource = new DetailsDataApiDataSource();
        }
        if (playViewModel.getRecommedList().getValue() != null && playViewModel.getRecommedList().getValue().size() > 0) {
            playViewModel.getRecommedList().getValue().clear();
        }
        // Uses the related-items URL carried by the details bean, so this needs detailsBean to be
        // set.
        detailsDataApiDataSource.getRecommend(detailsBean.getRelateReqUrl(), new RequestCallback<RecommedResponseBean>() {
            @Override
            public void onSuccess(RecommedResponseBean data) {
                if (data == null || data.getData() == null || data.getData().size() == 0 || data.getCode() != 200) {

                } else {
                    playViewModel.getRecommedList().setValue(data.getData());
                    if (null != recommedHeader) {
                        // The click handler is attached only once data exists, so an empty result
                        // leaves clicks unwired.
                        recommedHeader.setiItemClick(this::onRecommendClick);
                    }
                }
            }

            @Override
            public void onFail(BaseException e) {

            }

            // Ignored while the full episode grid is open. addHistory must run before detailsBean
            // is swapped, because it keys the row on the current item and index. The redraw then
            // restarts playback for the chosen item.
            private void onRecommendClick(DetailsBean mDetailsBean, int categoryPosition, int itemPosition) {
                if (getBinding().ehEpisodes.getVisibility() == View.VISIBLE) {
                    return;
                }
                addHistory();
                replayInit();
                detailsBean = mDetailsBean;
                initLifecycleObserver();
                if (null != recommedHeader) {
                    recommedHeader.clearData();
                }
                drawViewFromData();
            }
        });
    }

    /**
     * Asks the server to resolve assetId, which is a file URL from the vod list or the live
     * reqUrl, into a playable URL. The parameter definition shadows the field of the same name and
     * means an exact definition match was found. assetType "2" prepares a live stream; other types
     * choose between a fresh start with a resume offset and an in-place switch.
     */
    private void getPlayUrl(String assetId, String assetType, boolean definition, int index, boolean definitionChange) {
        if (detailsDataApiDataSource == null) {
            detailsDataApiDataSource = new DetailsDataApiDataSource();
        }
        // Fixed endpoint, unless the PLAY_URL_API setting names another (as API_BASE_URL does for the
        // other requests); the asset id and type are sent with it.
        detailsDataApiDataSource.getPlayUrl(SPUtils.getInstance("WASU_SP_NAME").getString("PLAY_URL_API", "https://playback.example/thirdApiFile/file/getPlayUrl"), assetId, assetType, new RequestCallback<PlayUrlResponseBean>() {
            @Override
            public void onSuccess(PlayUrlResponseBean data) {
                try {
                    // An empty response or an empty URL falls through to the toast.
                    if (ObjectUtils.isNotEmpty(data.getData()) && ObjectUtils.isNotEmpty(data.getData().getPlayUrl())) {
                        if (assetType.equals("2")) {
                            getBinding().playerDetails.preparingVideo(data.getData().getPlayUrl(), "直播");
                            mPlay_id = System.currentTimeMillis();
                        } else {
                            if (definition) { // 选择高清 标清 超清时
                                // If the player's current URL is the tail of the returned one,
                                // that stream is already playing and nothing changes.
                                if (getBinding().playerDetails.mPlayItem != null && data.getData().getPlayUrl().endsWith(getBinding().playerDetails.mPlayItem.mPlayUrl)) {
                                    return;
                                }
                                if (!definitionChange) {
                                    // Resume needs the same item and the same episode. For
                                    // example, a stored newsId "42", episcode 2 and playtime
                                    // "93000" with item 42 at episode 2 gives seekToInAdvance
                                    // 93000; any mismatch starts at 1000 ms.
                                    if (mHistoryEntity != null && detailsBean.getNewsId() == Integer.valueOf(mHistoryEntity.getNewsId())
                                            && mHistoryEntity.getEpiscode() == index) {
                                        // Stored values are strings; a non-numeric one throws into
                                        // the catch below, which shows the toast.
                                        getBinding().playerDetails.seekToInAdvance = Integer.valueOf(mHistoryEntity.getPlaytime());
                                    } else {
                                        getBinding().playerDetails.seekToInAdvance = 1000;
                                    }
                                    getBinding().playerDetails.preparingVideo(data.getData().getPlayUrl(),
                                            detailsBean.getVodList().get(index).getTitle());
                                } else {
                                    // Definition switch of the running episode; no seek offset is
                                    // set here.
                                    getBinding().playerDetails.onChangeDefinition(data.getData().getPlayUrl(),
                                            detailsBean.getVodList().get(index).getTitle());
                                }
                            } else {
                                // Fallback path: the history match checks only the item, not the
                                // episode index.
                                if (mHistoryEntity != null && detailsBean.getNewsId() == Integer.valueOf(mHistoryEntity.getNewsId())) {
                                    getBinding().playerDetails.seekToInAdvance = Integer.valueOf(mHistoryEntity.getPlaytime());
                                } else {
                                    getBinding().playerDetails.seekToInAdvance = 1000;
                                }
                                getBinding().playerDetails.preparingVideo(data.getData().getPlayUrl(),
                                        detailsBean.getVodList().get(index).getTitle());
                            }
                        }
                    } else {
                        ToastUtils.showLong("找不到可以播放的码率");
                    }
                } catch (Exception e) {
                    // Any exception, including a parse failure of stored history, ends in the same
                    // toast as an empty result.
                    e.printStackTrace();
                    ToastUtils.showLong("找不到可以播放的码率");
                }


            }

            @Override
            public void onFail(BaseException e) {
                // Network failure and empty results show the same message.
                ToastUtils.showLong("找不到可以播放的码率");
            }
        });
    }

    /**
     * Prepares playback straight from a StateEntity when it carries data and starts a new play id.
     */
    private void handlePlayUrl(StateEntity<PlayInfoEntity> stateEntity) {
        ObjectUtils.isNotEmpty(stateEntity.getException());
        if (ObjectUtils.isNotEmpty(stateEntity.getData())) {
            getBinding().playerDetails.preparingVideo(stateEntity.getData().getPlayUrl(), stateEntity.getData().getTitle());
            mPlay_id = System.currentTimeMillis();
        }
    }

    /**
     * Called before any popup opens and when fullscreen ends, so at most one popup shows.
     */
    private void hideAllPop() {
        if (null != speedPopWindow && speedPopWindow.isShowing()) {
            speedPopWindow.dismiss();
        }
        if (null != definitionPopWindow && definitionPopWindow.isShowing()) {
            definitionPopWindow.dismiss();
        }
        if (null != episodesPopWindow && episodesPopWindow.isShowing()) {
            episodesPopWindow.dismiss();
        }
    }

    /**
     * Fills the introduction panel. Each line has a colored label prefix and is parsed with
     * Html.fromHtml, and the star row is driven by the score.
     */
    private void initData() {
        String director = "";
        if (!TextUtils.isEmpty(detailsBean.getDirector())) {
            director = "<font color=\"#333333\">导演：</font>" + detailsBean.getDirector();
        } else {
            // An empty director still shows the label with nothing after it.
            director = "<font color=\"#333333\">导演：</font>";
        }
            getBinding().tvDetailVideoIntrodutionDirector.setText(Html.fromHtml(director));
        StringBuilder actors = new StringBuilder();
        if (!TextUtils.isEmpty(detailsBean.getActor())) {
            actors.append(detailsBean.getActor());
        }
        String starring = "<font color=\"#333333\">主演：</font>" + detailsBean.getActor();
        getBinding().tvDetailVideoIntrodutionStarring.setText(Html.fromHtml(starring));
        String desc = "<font color=\"#333333\">简介：</font>" + detailsBean.getNewsAbstract();
        getBinding().tvDetailVideoIntrodutionContent.setText(Html.fromHtml(desc));
        // Builds the year and tags line: "year · tags" when both are present, the year alone when
        // tags are empty, or only the tags when there is no year.
        StringBuilder type = new StringBuilder();
        if (!TextUtils.isEmpty(detailsBean.getYearTag())) {
            if (!TextUtils.isEmpty(detailsBean.getTags())) {
                type.append(detailsBean.getYearTag() + " · ");
                type.append(detailsBean.getTags());
            } else {
                type.append(detailsBean.getYearTag());
            }
        } else {
            type.append(detailsBean.getTags());
        }
        String typeShow = type.toString();
        getBinding().tvDetailVideoIntrodutionType.setText(Html.fromHtml(typeShow));

        // While the episode grid is open, the title slot holds the episode label instead of the
        // item title.
        if (getBinding().ehEpisodes.getVisibility() != View.VISIBLE) {
            getBinding().tvDetailVideoIntrodutionTitle.setText(detailsBean.getTitle());
        } else {
            getBinding().tvDetailVideoIntrodutionTitle.setText("选集");
        }
        if (!TextUtils.isEmpty(detailsBean.getScore())) {
            getBinding().tvDetailsRatingScore.setText(detailsBean.getScore() + "分");
        }
        // Stars are shown only for type 3. The score is halved and truncated, so "7.9" gives 3.95
        // and 3 stars, and stars past the row's child count are skipped. Other types hide the row.
        if (!TextUtils.isEmpty(detailsBean.getScore()) && detailsBean.getNewsType() == 3) {
            try {
                int score = (int) (Float.valueOf(detailsBean.getScore()) / 2);
                int i = 0;
                for (i = 0; i < getBinding().llRating.getChildCount(); i++) {
                    getBinding().llRating.getChildAt(i).setSelected(false);
                }
                for (i = 0; i < score; i++) {
                    if (getBinding().llRating.getChildCount() > i) {
                        getBinding().llRating.getChildAt(i).setSelected(true);
                    }
                }
            } catch (NumberFormatException e) {
                // A score that is not a number clears every star but keeps the row visible.
                for (int i = 0; i < getBinding().llRating.getChildCount(); i++) {
                    getBinding().llRating.getChildAt(i).setSelected(false);
                }
                e.printStackTrace();
            }
        } else {
            getBinding().llRating.setVisibility(View.GONE);
        }

    }

    /**
     * Sets up the player type from newsTpe. The live path (7) skips the LoadSir setup and requests
     * the stream URL at once with asset type "2" and index 0; every other value selects on-demand
     * mode and waits for the details fetch.
     */
    private void initDetailData() {
        if (newsTpe != 7) {
            setLoadSir(DetailActivity.this);
        }
        if (newsTpe != 0 && newsTpe == 7) {
            getBinding().playerDetails.setCurrentType(WasuStandardVideoPlayer.PlayType.LIVE);
            // 播放直播
            if (!TextUtils.isEmpty(reqUrl)) {
                // Live mode never reaches drawViewFromData, so the listeners are wired here.
                // detailsBean is still null, and the check near the end of initEvent tests newsTpe
                // first, so it is never read.
                initEvent();
                getPlayUrl(reqUrl, "2", false, 0, false);
            } else {
                ToastUtils.showLong("直播地址为空");
            }

        } else {
            getBinding().playerDetails.setCurrentType(WasuStandardVideoPlayer.PlayType.VOD);
        }

    }

    /**
     * Wires every listener against the current headers and player. It runs again on each redraw,
     * so the listeners always close over the current fields.
     */
    private void initEvent() {
        if (detailsHeader != null) {
            detailsHeader.setiCilckListener(new DetailsHeader.ICilckListener() {
                @Override
                public void onClickMore() {
                    // Opens the introduction panel at full height with the text shown and the
                    // episode grid hidden.
                    if (getBinding().svIntroduction.getVisibility() == View.GONE) {
                        getBinding().svIntroduction.setVisibility(View.VISIBLE);
                        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().svIntroduction.getLayoutParams();
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        getBinding().svIntroduction.setLayoutParams(params);
                        getBinding().tvDetailVideoIntrodutionTitle.setText(detailsBean.getTitle());
                        getBinding().llDetailsIntroductionText.setVisibility(View.VISIBLE);
                        getBinding().ehEpisodes.setVisibility(View.GONE);
                    }
                }
            });
        }
        getBinding().ivDetailsMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the panel and the episode grid together.
                if (getBinding().svIntroduction.getVisibility() == View.VISIBLE) {
                    getBinding().svIntroduction.setVisibility(View.GONE);
                    getBinding().ehEpisodes.setVisibility(View.GONE);
                }
            }
        });
        getBinding().playerDetails.setPlayerStateListener(new IPlayerStateListener() {
            @Override
            public void onPlayerStateChange(int state, int err) {
                // Maps the player's err value to a report code. The err 4 right after a definition
                // switch is swallowed once. Err 5 resets the real play time unless the activity is
                // finishing, in which case it is reported as an exit.
                switch (err) {
                    case -1:
                        videoPlay("100");
                        break;
                    case 4:
                        // 切换码率引起的状态变化不上报
                        if (definition) {
                            definition = false;
                            return;
                        }
                        videoPlay("0");
                        break;
                    case 5:
                        if (isFinishing()) {
                            videoPlay("101");
                        } else {
                            videoPlay("1");
                            getBinding().playerDetails.setRealPlayTime(0);
                        }
                        break;
                    case 6:
                        videoPlay("102");
                        break;
                    case 7:
                        videoPlay("101");
                        break;
                }
            }
        });
        getBinding().playerDetails.setPlayerEventListener(new IPlayerEventListener() {

            @Override
            public void onCross() {

            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onBack() {
                // Live pages and type 6 items are forced into fullscreen, so back closes popups,
                // calls gotoScreenFullscreen and leaves the activity. For other items it leaves
                // only when not fullscreen; otherwise it just calls gotoScreenFullscreen.
                if (7 == newsTpe || detailsBean.getNewsType() == 6) {
                    hideAllPop();
                    getBinding().playerDetails.gotoScreenFullscreen();
                    onBackPressed();
                } else if (!getBinding().playerDetails.isFullScreen) {
                    onBackPressed();
                } else {
                    hideAllPop();
                    getBinding().playerDetails.gotoScreenFullscreen();
                }
                clickStatisitcs("0-0", "返回");
            }

            @Override
            public void onStart(int key) {
                String track_name;
                // key 4 is recorded as a pause, and any other key as a start.
                if (key == 4) {
                    track_name = "暂停";
                } else {
                    track_name = "开始";
                }
                clickStatisitcs("2-0", track_name);
            }

            @Override
            public void onLock(boolean lock) {
                super.onLock(lock);
                clickStatisitcs("1-0", "锁定屏幕");
            }

            @Override
            public void onDefinition() {
                hideAllPop();
                // The popup opens only in fullscreen, and only when hideControllerReturn returns
                // true; otherwise a not-ready toast is shown.
                if (null != definitionPopWindow && getBinding().playerDetails.isFullScreen) {
                    if (getBinding().playerDetails.hideControllerReturn()) {
                        definitionPopWindow.showPopupWindow(getWindow().getDecorView());
                    } else {
                        ToastUtils.showLong("播放还未准备好");
                    }
                }
                clickStatisitcs("3-1", getBinding().playerDetails.getDefinitionName());
            }

            @Override
            public void onEpisodes() {
                if (detailsBean == null) {
                    return;
                }
                // Only types 4 and 5 have episodes to pick.
                if (detailsBean.getNewsType() != 5 && detailsBean.getNewsType() != 4) {
                    ToastUtils.showLong("选集不可用");
                    return;
                }
                hideAllPop();
                if (null != episodesPopWindow && getBinding().playerDetails.isFullScreen) {
                    if (getBinding().playerDetails.hideControllerReturn()) {
                        episodesPopWindow.showPopupWindow(getWindow().getDecorView());
                    } else {
                        ToastUtils.showLong("播放器还未准备好");
                    }
                }
                clickStatisitcs("3-2", "选集");

            }

            @Override
            public void onSpeed() {
                hideAllPop();
                if (null != speedPopWindow && getBinding().playerDetails.isFullScreen) {
                    if (getBinding().playerDetails.hideControllerReturn()) {
                        speedPopWindow.showPopupWindow(getWindow().getDecorView());
                    } else {
                        ToastUtils.showLong("播放器还未准备好");
                    }
                }
                clickStatisitcs("3-0", currentSpeed + "");
            }

            @Override
            public void onNext() {
                // On the last episode, playback moves to the first recommendation if there is one,
                // and otherwise the completed state is shown. For example, with 3 episodes at
                // index 2, 3 >= 3 selects the recommendation. Otherwise the next index starts and
                // is then stored, so addHistory later keys on the new episode.
                if (playViewModel.getCurrentIndex().getValue() + 1 >= detailsBean.getVodList().size()) {
                    // 下一个为推荐数据的第一个
                    if (playViewModel.getRecommedList().getValue() != null && playViewModel.getRecommedList().getValue().size() > 0) {
                        replayInit();
                        detailsBean = playViewModel.getRecommedList().getValue().get(0);
                        initLifecycleObserver();
                        if (null != recommedHeader) {
                            recommedHeader.clearData();
                        }
                        drawViewFromData();
                    } else {
                        getBinding().playerDetails.changeUiToComplete();
                    }

                } else {
                    replayInit();
                    startVideo(playViewModel.getCurrentIndex().getValue() + 1);
                    playViewModel.getCurrentIndex().setValue(playViewModel.getCurrentIndex().getValue() + 1);
                }
                clickStatisitcs("2-1", "下一集");

            }

            @Override
            public void onCollect(View view) {
                clickStatisitcs("0-2", "收藏");

            }

            @Override
            public void onShare() {
                clickStatisitcs("0-3", "分享");
            }

            @Override
            public void onScreenChange(boolean screen) {
                // The guide shows on entering fullscreen for every page type; live pages and pages
                // without details stop after that.
                if (screen) {
                    getBinding().playerDetails.showPlayGuide();
                }
                if (newsTpe == 7 || detailsBean == null) {
                    return;
                }
                if (detailsBean.getNewsType() == 5 || detailsBean.getNewsType() == 4) {
                    if (screen) {
                        getBinding().playerDetails.isShowNextButton(true);
                    } else {
                        getBinding().playerDetails.isShowNextButton(false);
                    }
                }
                // Leaving fullscreen closes any open popup, since they are shown only in
                // fullscreen.
                if (!screen) {
                    hideAllPop();
                }
                clickStatisitcs("0-4", "全屏");
            }

            @Override
            @SuppressLint("MissingPermission")
            public void onCompleted() {
                // A finished stream while offline is shown as a network error instead of
                // advancing.
                if (!NetworkUtils.isConnected()) {
                    getBinding().playerDetails.changeUiToError("网络已经断开");
                    return;
                }
                // A live stream has no natural end, so completion is shown as a playback error, as
                // is a player state of -1.
                if(newsTpe==7){
                    getBinding().playerDetails.changeUiToError("播放错误");
                    return;
                }
                if (getBinding().playerDetails.mPlayerState == -1) {
                    getBinding().playerDetails.changeUiToError("播放错误");
                    return;
                }
                // Same advance rule as onNext, but replayInit(true) skips the early-exit report,
                // since the item ran to its end. Items without episodes go straight to the first
                // recommendation.
                if (detailsBean.getNewsType() == 5 || detailsBean.getNewsType() == 4) {
                    if (playViewModel.getCurrentIndex().getValue() + 1 >= detailsBean.getVodList().size()) {
                        // 下一个为推荐数据的第一个
                        if (playViewModel.getRecommedList().getValue() != null && playViewModel.getRecommedList().getValue().size() > 0) {
                            replayInit(true);
                            detailsBean = playViewModel.getRecommedList().getValue().get(0);
                            initLifecycleObserver();
                            if (null != recommedHeader) {
                                recommedHeader.clearData();
                            }
                            drawViewFromData();
                        } else {
                            getBinding().playerDetails.changeUiToComplete();
                        }
                    } else {
                        replayInit(true);
                        startVideo(playViewModel.getCurrentIndex().getValue() + 1);
                        playViewModel.getCurrentIndex().setValue(playViewModel.getCurrentIndex().getValue() + 1);
                    }
                } else {
                    // 没有选集播放完成后播放推荐列表的第一个
                    if (playViewModel.getRecommedList().getValue() != null && playViewModel.getRecommedList().getValue().size() > 0) {
                        replayInit(true);
                        detailsBean = playViewModel.getRecommedList().getValue().get(0);
                        initLifecycleObserver();
                        if (null != recommedHeader) {
                            recommedHeader.clearData();
                        }
                        drawViewFromData();
                    } else {
                        getBinding().playerDetails.changeUiToComplete();
                    }
                }

            }

            @Override
            public void onPrepared() {
                // Reapplies the chosen speed 500 ms after preparation, so each new stream keeps
                // the user's speed.
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setPlaySpeed(currentSpeed);
                    }
                }, 500);

            }

        });
        if (null != episodesHeader) {
            // Opening all episodes shows the grid in the panel at wrap-content height. The grid
            // gets its own click listener, which shares the header's rule: the playing index is
            // ignored and any other index resets state, starts that episode and then stores the
            // index.
            episodesHeader.setiItemClickListener(new EpisodesHeader.IItemClickListener() {
                @Override
                public void onAllEpisodeClick() {
                    getBinding().llDetailsIntroductionText.setVisibility(View.GONE);
                    getBinding().svIntroduction.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getBinding().svIntroduction.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    getBinding().svIntroduction.setLayoutParams(params);
                    getBinding().ehEpisodes.setGridData(detailsBean, DetailActivity.this);
                    getBinding().ehEpisodes.setVisibility(View.VISIBLE);
                    getBinding().tvDetailVideoIntrodutionTitle.setText("选集");
                    getBinding().ehEpisodes.setCurrentPosition();
                    getBinding().ehEpisodes.setiItemClickListener(new EpisodesHeader.IItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            if (playViewModel.getCurrentIndex().getValue() == position) {
                                return;
                            } else {
                                replayInit();
                                startVideo(position);
                                playViewModel.getCurrentIndex().setValue(position);
                            }

                        }

                        @Override
                        public void onAllEpisodeClick() {
                        }
                    });
                }

                @Override
                public void onItemClick(int position) {
                    if (playViewModel.getCurrentIndex().getValue() == position) {
                        return;
                    } else {
                        replayInit();
                        startVideo(position);
                        playViewModel.getCurrentIndex().setValue(position);
                    }
                }
            });
        }
        if (newsTpe == 7) {
            getBinding().playerDetails.setCurrentType(WasuStandardVideoPlayer.PlayType.LIVE);
        }
        // detailsBean is tested only when newsTpe is not 7, so the live call from initDetailData
        // never reads it.
        if (newsTpe == 7 || detailsBean.getNewsType() == 6) {
            getBinding().playerDetails.gotoScreenFullscreen();
        }
    }

    /**
     * Seek gestures are off for live streams; brightness and volume gestures stay on. The player
     * starts in its preparing state with the cross, collect and share buttons turned off.
     */
    private void initVideo() {
        if (newsTpe == 7) { // 直播
            getBinding().playerDetails.setGestureChangePositionEnable(false);
        } else { // 点播
            getBinding().playerDetails.setGestureChangePositionEnable(true);
        }
        getBinding().playerDetails.setGestureChangeLightEnable(true);
        getBinding().playerDetails.setGestureChangeVolumeEnable(true);

        getBinding().playerDetails.changeUiToPreparing();
        getBinding().playerDetails.setHaveCross(false);
        getBinding().playerDetails.setHaveCollect(false);
        getBinding().playerDetails.setHaveShare(false);
    }

    /**
     * 查询历史记录，有记录时从记录的集数开始播放
     */
    private void queryHistory() {
        // Starts playback from the first history row stored for this item, at its episode; with no
        // row, or on a database error, it starts at episode 0. The index is stored before
        // startVideo runs.
        try {
            // For example, a row with episcode 3 makes both the stored index and the started
            // episode 3, and getPlayUrl later seeks to that row's playtime.
            List<HistoryEntity> historyEntities = WSDatabase.getInstance(getApplication()).historyDao().queryById(String.valueOf(detailsBean.getNewsId()));
            if (ObjectUtils.isNotEmpty(historyEntities) && !historyEntities.isEmpty()) {
                showContent();
                mHistoryEntity = historyEntities.get(0);
                asset_type = "4";
                playViewModel.getCurrentIndex().setValue(mHistoryEntity.getEpiscode());
                startVideo(mHistoryEntity.getEpiscode());
            } else {
                showContent();
                mHistoryEntity = null;
                asset_type = "1";
                playViewModel.getCurrentIndex().setValue(0);
                startVideo(0);
            }
        } catch (Exception e) {
            // The catch path does not change asset_type.
            showContent();
            mHistoryEntity = null;
            playViewModel.getCurrentIndex().setValue(0);
            startVideo(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The view model is fetched first, and the extras are read before super.onCreate, so the
        // fields are already set when the base class runs.
        playViewModel = new ViewModelProvider(this).get(PlayViewModel.class);

        if (getIntent() != null) {
            if (getIntent().hasExtra("REQ_URL")) {
                reqUrl = getIntent().getStringExtra("REQ_URL");
            }
            if (getIntent().hasExtra("NEWS_TYPE")) {
                newsTpe = getIntent().getIntExtra("NEWS_TYPE", 0);
            }
            if (getIntent().hasExtra("TITLE")) {
                title = getIntent().getStringExtra("TITLE");
            }
            if (getIntent().hasExtra("VID")) {
                vId = getIntent().getStringExtra("VID");
            }
        }
        super.onCreate(savedInstanceState);
        Logger.d("DetailActivity onCreate " + reqUrl);

        initDetailData();

    }


    @Override
    public void onNewIntent(Intent intent) {
        // Replays the entry path of onCreate and initViewModel: live setup, or a fresh details
        // fetch, using the values currently held in reqUrl and newsTpe.
        super.onNewIntent(intent);
        setIntent(intent);
        Logger.d("DetailActivity onNewIntent " + reqUrl);
        initDetailData();
        if (newsTpe != 0 && newsTpe == 7) {
            // 播放直播
            getBinding().playerDetails.newsType = 7;
        } else {

            fetchData();
        }
    }

    /**
     * Returns true if overlay drawing is already allowed. Otherwise it opens the system overlay
     * settings for this package with request code 5 and returns false. Settings.canDrawOverlays
     * needs API 23 or later.
     */
    public boolean requestOverlayPermission() {
        boolean hasPermission = true;
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, 5);
            hasPermission = false;
        }
        return hasPermission;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Each popup is created once. Speed positions map 0 to 2.0, 1 to 1.5, 2 to 1.25 and 3 to
        // 1.0; other positions give 1.0.
        if (null == speedPopWindow) {
            speedPopWindow = new SpeedPopWindow(this);
            speedPopWindow.setiChangeSpeed(new SpeedPopWindow.IChangeSpeedListener() {
                @Override
                public void onChangeSpeed(int position) {
                    float speed = 1.0f;
                    if (position == 0) {
                        speed = 2.0f;
                    } else if (position == 1) {
                        speed = 1.5f;
                    } else if (position == 2) {
                        speed = 1.25f;
                    } else if (position == 3) {
                        speed = 1.0f;
                    }
                    // The compared values are the same float literals, so exact equality works,
                    // and picking the current speed does nothing.
                    if (currentSpeed == speed) {
                        return;
                    }
                    if (setPlaySpeed(speed)) {
                        currentSpeed = speed;
                    } else {
                        // When the player refuses the speed, the popup is moved back to the entry
                        // of the speed still in force. For example, at 1.5, a refused 2.0 gives
                        // select 1.
                        int select = 0;
                        if (currentSpeed == 2.0f) {
                            select = 0;
                        } else if (currentSpeed == 1.5f) {
                            select = 1;

                        } else if (currentSpeed == 1.25f) {
                            select = 2;

                        } else {
                            select = 3;

                        }
                        speedPopWindow.changeForSelectedSpeed(select);

                        clickStatisitcs("3-0", currentSpeed + "");
                    }
                }
            });
        }
        if (null == definitionPopWindow) {
            definitionPopWindow = new DefinitionPopWindow(this);
            definitionPopWindow.setiChangeDefinitionListener(new DefinitionPopWindow.IChangeDefinitionListener() {
                @Override
                public void onChangeDefinition(int position) {
                    // Positions 0, 1 and 2 map to 120, 110 and 100; any other position leaves 0,
                    // which changeDefinition ignores.
                    int definition = 0;
                    if (position == 0) {
                        getBinding().playerDetails.initDefinition("超清");
                        definition = 120;
                    } else if (position == 1) {
                        getBinding().playerDetails.initDefinition("高清");
                        definition = 110;
                    } else if (position == 2) {
                        getBinding().playerDetails.initDefinition("标清");
                        definition = 100;
                    }
                    changeDefinition(definition);
                    clickStatisitcs("3-1", getBinding().playerDetails.getDefinitionName());
                }
            });
        }
        if (null == episodesPopWindow) {
            episodesPopWindow = new EpisodesPopWindow(this);
            episodesPopWindow.getEpisodesHeader().setiItemClickListener(new EpisodesHeader.IItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Same episode rule as the page headers, and the popup is also closed after a
                    // switch.
                    if (playViewModel.getCurrentIndex().getValue() == position) {
                        return;
                    } else {
                        replayInit();
                        startVideo(position);
                        playViewModel.getCurrentIndex().setValue(position);
                        if (null != episodesPopWindow && episodesPopWindow.isShowing()) {
                            episodesPopWindow.dismiss();
                        }

                    }
                }

                @Override
                public void onAllEpisodeClick() {

                }
            });
        }
        // Covers details that arrived before the popups existed; fetchData feeds the popup itself
        // when it already exists.
        if (null != detailsBean) {
            episodesPopWindow.setData(detailsBean);
        }


    }

    @Override
    public void initView() {
        initVideo();
    }

    @Override
    public void initViewModel() {
        // Live mode only marks the player as type 7, since initDetailData already requested the
        // stream; every other case loads the details.
        if (newsTpe != 0 && newsTpe == 7) {
            // 播放直播
            getBinding().playerDetails.newsType = 7;
        } else {
            fetchData();
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("DetailActivity onResume " + reqUrl);

        // Resumes only what onPause paused, and only when isProScreen is false.
        if (getBinding().playerDetails != null && isPause && !isProScreen) {
            getBinding().playerDetails.start();
            isPause = false;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A paused or stopped player on a finishing activity is reported as an exit. The release
        // below runs only if the activity is already destroyed at this point.
        if (getBinding().playerDetails != null && getBinding().playerDetails.isPlaying() && !isProScreen) {
            getBinding().playerDetails.pause();
            isPause = true;
        } else {
            if (isFinishing()) {
                videoPlay("101");
            }
        }
        if (isDestroyed()) {
            getBinding().playerDetails.release();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // History is saved before release, because addHistory reads the player's position.
        addHistory();
        getBinding().playerDetails.release();
        WasuVideoControlView.releaseAllVideos();

    }

    /**
     * 添加或更新历史记录
     */
    public void addHistory() {
        // Saves the play position of the current item when there are details and the position is
        // above 0. Items other than types 4 and 5 keep one row per item with episode 0, while
        // episodic items keep one row per item and episode index. An existing row gets only its
        // playtime updated; otherwise a new row is inserted. Errors are swallowed.
        try {
            HistoryEntity[] entities;
            HistoryEntity historyEntity;
            if (detailsBean != null && getBinding().playerDetails.getCurrentPosition() > 0) {
                if (detailsBean.getNewsType() != 4 && detailsBean.getNewsType() != 5) {
                    List<HistoryEntity> currentHistoryEntity = WSDatabase.getInstance(getApplication()).historyDao().queryById(String.valueOf(detailsBean.getNewsId()));
                    if (currentHistoryEntity != null && !currentHistoryEntity.isEmpty()) {
                        currentHistoryEntity.get(0).setPlaytime(String.valueOf(getBinding().playerDetails.getCurrPosition()));
                        WSDatabase.getInstance(getApplication()).historyDao().update(currentHistoryEntity.get(0));
                    } else {
                        entities = new HistoryEntity[1];
                        historyEntity = new HistoryEntity();
                        entities[0] = historyEntity;

                        historyEntity.setPlaytime(String.valueOf(getBinding().playerDetails.getCurrPosition()));
                        historyEntity.setTitle(detailsBean.getTitle());
                        historyEntity.setNewsType(detailsBean.getNewsType());
                        historyEntity.setNewsId(String.valueOf(detailsBean.getNewsId()));
                        historyEntity.setImageAddress1(detailsBean.getHPic());
                        historyEntity.setImageAddress2(detailsBean.getPPic());
                        historyEntity.setPhoneType("Android");
                        historyEntity.setAppUrl(detailsBean.getSelfReqUrl());
                        historyEntity.setEpiscode(0);

                        WSDatabase.getInstance(getApplication()).historyDao().insert(entities);
                    }
                } else {
                    // For example, item 42 at index 2 looks up the row for "42" and 2, so each
                    // episode keeps its own resume point.
                    HistoryEntity currentHistoryEntity = WSDatabase.getInstance(getApplication()).historyDao().queryById(String.valueOf(detailsBean.getNewsId()), playViewModel.getCurrentIndex().getValue());
                    if (null != currentHistoryEntity) {
                        currentHistoryEntity.setPlaytime(String.valueOf(getBinding().playerDetails.getCurrPosition()));
                        WSDatabase.getInstance(getApplication()).historyDao().update(currentHistoryEntity);
                    } else {
                        entities = new HistoryEntity[1];
                        historyEntity = new HistoryEntity();
                        entities[0] = historyEntity;

                        historyEntity.setPlaytime(String.valueOf(getBinding().playerDetails.getCurrPosition()));
                        historyEntity.setTitle(detailsBean.getTitle());
                        historyEntity.setNewsType(detailsBean.getNewsType());
                        historyEntity.setNewsId(String.valueOf(detailsBean.getNewsId()));
                        historyEntity.setImageAddress1(detailsBean.getHPic());
                        historyEntity.setImageAddress2(detailsBean.getPPic());
                        historyEntity.setPhoneType("Android");
                        historyEntity.setAppUrl(detailsBean.getSelfReqUrl());
                        historyEntity.setEpiscode(playViewModel.getCurrentIndex().getValue());
                        WSDatabase.getInstance(getApplication()).historyDao().insert(entities);
                    }
                }

            }

        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void setPageTypeName() {
        super.setPageTypeName();
        // Live pages use the generic type and take their name from details, the TITLE extra or an
        // empty string. On-demand pages pick a type per news type 4, 3 or 5, with a generic
        // fallback, and have an empty type when details are missing.
        if (newsTpe == 7) {
            mPageInfo.setPageType("view_video_detail");
            if (detailsBean != null) {
                mPageInfo.setPageName(detailsBean.getTitle());
            } else {
                if (ObjectUtils.isNotEmpty(title)) {
                    mPageInfo.setPageName(title);
                } else {
                    mPageInfo.setPageName("");
                }
            }
        } else {
            // 点播
            if (detailsBean != null) {
                if (detailsBean.getNewsType() == 4) {
                    mPageInfo.setPageType("view_video_tvplay_detail");
                } else if (detailsBean.getNewsType() == 3) {
                    mPageInfo.setPageType("view_video_movie_detail");
                } else if (detailsBean.getNewsType() == 5) {
                    mPageInfo.setPageType("view_video_column_detail");
                } else {
                    mPageInfo.setPageType("view_video_detail");
                }

                mPageInfo.setPageName(detailsBean.getTitle());
            } else {
                mPageInfo.setPageType("");
            }

        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Returns true when nothing is there to change yet, and after a speed call. Exceptions from
     * setPlaySpeed itself are printed by the inner catch, which still returns true. The outer
     * handlers return false with a toast for the two exception types raised elsewhere in the
     * block.
     */
    private boolean setPlaySpeed(float speed) {
        try {
            if (getBinding().playerDetails == null) {
                return true;
            }

            if (getBinding().playerDetails.getWasuVideoView() == null) {
                return true;
            }

            try {
                getBinding().playerDetails.getWasuVideoView().setPlaySpeed(speed);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } catch (IllegalStateException e) {
            ToastUtils.showLong("不在播放中，不支持倍速切换");
            return false;
        } catch (UnsupportedOperationException e) {
            ToastUtils.showLong("当前播放器不支持该倍速");
            return false;
        }
    }


    public void showNetError() {
        // Waits 200 ms, then switches to the no-network layout. Its refresh button refetches
        // details unless a request is already in flight, in which case it shows a loading toast.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent(EmptyNetCallback.class);
                getLoadSir().setCallBack(EmptyNetCallback.class, new Transport() {
                    @Override
                    public void order(Context context, View view) {
                        Button mBtRefresh = view.findViewById(R.id.btn_refresh);
                        if (ObjectUtils.isNotEmpty(mBtRefresh)) {
                            mBtRefresh.setOnClickListener(v -> retry(v));
                        }
                    }

                    private void retry(View v) {
                        if (!isRefreshData) {
                            fetchData();
                        } else {
                            ToastUtils.showLong("数据正在加载中");
                        }
                    }
                });
            }
        }, 200);
    }

}
