/*
 * Shows a live broadcast page with a 16:9 player above a chat area. onCreate reads the live id and
 * start stream index from the launch intent, finds the views, registers insets, network, phone,
 * like/collect/share and login listeners, then requests live info. The response's article drives
 * bindArticle, which loads covers, builds a stream picker when there are several streams, prepares
 * playback through playStream and wires a LiveChatPresenter to the chat, top and title views. Play
 * state survives the landscape full-screen page through extras that onActivityResult writes into
 * this activity's own intent and onResume reads back, and onDestroy undoes every registration.
 */
package zjol.com.cn.player.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.constant.RequestCode;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.model.ReplyCommentData;
import cn.com.jalvimex.biz.core.network.compatible.AbsCallback;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalCollectChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.im.presenter.LiveChatPresenter;
import cn.com.jalvimex.im.helper.IMLoginHelper;
import cn.com.jalvimex.im.widget.LiveChatView;
import cn.com.jalvimex.im.widget.LiveTopView;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.alibaba.fastjson.JSONObject;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.obribex.adapter.click.OnItemClickListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.manager.ReadHistoryManager;

import zjol.com.cn.player.R;
import zjol.com.cn.player.callback.InsetTopProvider;
import zjol.com.cn.player.bean.LiveSkipScoreResponse;
import zjol.com.cn.player.task.LiveSkipScoreRequest;
import zjol.com.cn.player.impl.LivePlayerBuilder;
import zjol.com.cn.player.manager.live.HorizontalLiveControllerView;
import zjol.com.cn.player.manager.live.ListHorizontalLivePlayerView;
import zjol.com.cn.player.manager.live.LivePlayerManager;
import zjol.com.cn.player.ui.adapter.LiveStreamAdapter;
import zjol.com.cn.player.ui.widget.LiveChatTitle;
import zjol.com.cn.player.utils.CallStateListener;
import zjol.com.cn.player.utils.LiveDurationUtils;
import zjol.com.cn.player.utils.PlayProgressCache;
import zjol.com.cn.player.utils.ShortVideoNetworkChangeReceiver;

/**
 * Listens to app-wide like, collect and share-count changes so this page mirrors changes made
 * elsewhere, and supplies the window's top inset to views that ask for it through
 * InsetTopProvider.
 */
public class HorizontalLiveActivity extends DailyActivity implements View.OnClickListener, LocalLikeChangeManager.OnLikeChangeListener, InsetTopProvider, LocalCollectChangeManager.OnCollectChangeListener ,LocalShareCountChangeManager.OnLocalShareCountChangeListener{

    private ConstraintLayout liveRootLayout;

    private ListHorizontalLivePlayerView playerView;
    private HorizontalLiveControllerView controllerView;
    private ImageView bgImageView;
    private RecyclerView streamListView;
    private ImageView spreadButton;
    private LiveTopView topView;
    private LiveChatTitle chatTitle;
    private LiveChatView chatView;

    /**
     * Cover image shown over the player; playStream makes it visible for each stream and passes it
     * to the player manager.
     */
    private ImageView thumbView;

    /**
     * Set only when the live-info response arrives and stays null until then, which is why the
     * change listeners, reportStayDuration and openFullScreen check it first.
     */
    private ArticleBean article;

    private String liveId;
    /**
     * Replaced on every stream switch; only the newest manager is held here and in the phone and
     * network listeners.
     */
    private LivePlayerManager livePlayer;
    private LiveChatPresenter chatPresenter;

    /**
     * 电话监听器
     */
    protected CallStateListener phoneListener = new CallStateListener();
    /**
     * 网络变化监听
     */
    protected ShortVideoNetworkChangeReceiver networkReceiver;

    /**
     * Captured in onPause from the player's paused state and used in onResume to decide whether
     * playback restarts.
     */
    private                        boolean wasPlaying;
    /**
     * On a local user-login broadcast, refreshes live data and logs into IM again with the new
     * account, joining the group only after that login succeeds. Before live info has loaded there
     * is no presenter, so the broadcast is ignored.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TextUtils.equals(intent.getAction(), "cn.zjol.action.USER_LOGIN")) {
                if (chatPresenter != null && !TextUtils.isEmpty(liveId)) {
                    chatPresenter.requestLiveData(liveId);
                    IMLoginHelper.reLogin(UserBiz.get().getAccountID(), new V2TIMCallback() {
                        @Override
                        public void onSuccess() {
                            if (chatPresenter != null) {
                                chatPresenter.joinGroup(liveId);
                            }
                        }

                        @Override
                        public void onError(int code, String desc) {

                        }
                    });
                }
            }
        }
    };
    /**
     * Stable top inset of the window, kept by the insets listener; zero until the first inset pass
     * reaches it.
     */
    private int     insetTop;

    @Override
    public int getInsetTop() {
        return insetTop;
    }
    /**
     * Stream to start on, from the launch extra; in multi-stream mode it is used directly as a
     * list index, so it must be below the stream count.
     */
    private int streamIndex;

    /**
     * Bag image currently animating on the root layout; showLuckyBag removes any earlier one that
     * is still attached before creating a new one.
     */
    private ImageView luckyBagView;
    /**
     * Set in initView; the stay duration reported in onDestroy is measured from here.
     */
    private long      startTime;

    /**
     * Sends two analytics events for the article, the second carrying whole seconds since
     * startTime, e.g. 95 500 ms elapsed reports 95 by integer division. Nothing is sent if the
     * article never arrived.
     */
    private void reportStayDuration() {
        if (null == article) return;
        AnalyticsTracker
                .create("","",false)
                .eventName("")
                .objectId(article.getId())
                .mlfId(article.getMlf_id())
                .title(article.getDoc_title())
                .url(article.getUrl())
                .channelId(article.getChannel_id())
                .channelName(article.getChannel_name())
                .pageType("")
                .build().send();

        JSONObject object = new JSONObject();
        object.put("type","");

        AnalyticsTracker
                .create("","",false)
                .eventName("直播间停留时长")
                .objectId(article.getId())
                .mlfId(article.getMlf_id())
                .title(article.getDoc_title())
                .url(article.getUrl())
                .channelId(article.getChannel_id())
                .channelName(article.getChannel_name())
                .pageType("")
                .duration((System.currentTimeMillis()-startTime) / 1000)
                .extraInfo(object.toString())
                .build().send();
    }

    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    /**
     * Runs once per successful live-info response: stores the article, records read history, and
     * loads the same cover blurred into the background and cropped into the thumbnail. An article
     * without streams returns early, so neither playback nor chat is set up for it.
     */
    private void bindArticle(ArticleBean article) {

        this.article = article;
        saveReadRecord(article);

        article.setPageType("");

        GlideApp.with(bgImageView)
                .load(NewsUtils.getLiveVideoCover(this.article))
                .apply(AppGlideOptions.blurOptions())
                .into(bgImageView);

        GlideApp.with(thumbView)
                    .load(NewsUtils.getLiveVideoCover(this.article))
                    .centerCrop()
                    .into(thumbView);


        NativeLiveInfoBean liveInfo = article.getNative_live_info();
        if (liveInfo == null || liveInfo.getStream_infos() == null || liveInfo.getStream_infos().size() == 0) {
            return;
        }

        // Needs both the flag and at least two streams; a flag of 1 with a single stream falls
        // back to the single-stream layout.
        boolean isMultiStream = liveInfo.getMulti_stream() == 1 && liveInfo.getStream_infos().size() > 1;

        if (isMultiStream) {
            spreadButton.setVisibility(View.GONE);
            streamListView.setVisibility(View.VISIBLE);

            // Marks the start stream so the adapter highlights it; the click handler later finds
            // the current choice by this flag.
            liveInfo.getStream_infos().get(streamIndex).setSelected(true);

            streamListView.setLayoutManager(new LinearLayoutManager(streamListView.getContext(), RecyclerView.HORIZONTAL, false));
            streamListView.addItemDecoration(new ListSpaceDivider(10, 0, 0, 0, false, false, false));

            LiveStreamAdapter adapter = new LiveStreamAdapter(liveInfo);
            streamListView.setAdapter(adapter);

            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Finds the selected stream by scanning the flags, defaulting to 0 if none is
                    // marked; tapping the already selected stream does nothing.
                    int lastSelected = 0;
                    for (int i = 0; i < liveInfo.getStream_infos().size(); i++) {
                        if (liveInfo.getStream_infos().get(i).isSelected()) {
                            lastSelected = i;
                            break;
                        }
                    }
                    if (lastSelected == position) {
                        return;
                    }

                    // cancel previous selected
                    liveInfo.getStream_infos().get(lastSelected).setSelected(false);
                    liveInfo.getStream_infos().get(position).setSelected(true);

                    // update both the already & newly clicked items
                    adapter.notifyItemChanged(lastSelected);
                    adapter.notifyItemChanged(position);
                    // The old player is destroyed before playStream builds the next one, so two
                    // streams never run at once.
                    if (livePlayer != null) {
                        livePlayer.onDestroy();
                    }

                    // The covers switch to the tapped stream's own image instead of the article
                    // cover.
                    GlideApp.with(bgImageView)
                            .load(NewsUtils.getLiveStreamCover(HorizontalLiveActivity.this.article, position))
                            .apply(AppGlideOptions.blurOptions())
                            .into(bgImageView);
                    GlideApp.with(thumbView)
                            .load(NewsUtils.getLiveStreamCover(HorizontalLiveActivity.this.article, position))
                            .centerCrop()
                            .into(thumbView);

                    // start new stream
                    playStream(liveInfo.getStream_infos().get(position), true, position);
                    // track action
                    AnalyticsTracker
                            .create("","",false)
                            .eventName("")
                            .streamName(liveInfo.getStream_infos().get(position).getName())
                            .objectId(article.getId())
                            .mlfId(article.getMlf_id())
                            .title(article.getDoc_title())
                            .url(article.getUrl())
                            .channelId(article.getChannel_id())
                            .channelName(article.getChannel_name())
                            .pageType("")
                            .build().send();
                }
            });

        }else {
            // The full-screen button is shown only when the first stream's status is 1, which
            // playStream treats as live.
            spreadButton.setVisibility(liveInfo.getStream_infos().get(0).getStream_status() == 1 ?
                    View.VISIBLE : View.GONE);
            streamListView.setVisibility(View.GONE);
        }

        // Plays the start stream in multi-stream mode, otherwise the first one; the delayed
        // controller dismiss is requested only in multi-stream mode.
        playStream(liveInfo.getStream_infos().get(isMultiStream ? streamIndex : 0), isMultiStream, streamIndex);

        // A fresh presenter per bind; the views are linked to it before init, and it in turn holds
        // the chat, top and title views.
        chatPresenter = new LiveChatPresenter();
        chatPresenter.setChatView(chatView);
        chatPresenter.setTopView(topView);
        chatPresenter.setChatTitle(chatTitle);
        chatView.setLiveChatPresenter(chatPresenter);
        topView.setLiveChatPresenter(chatPresenter);
        chatPresenter.init();
        chatView.setNewsDetail(article);
        topView.setData(article);
        chatTitle.setTitle(article.getDoc_title());
        // The IM group is joined by article id, while live data and comments are requested by
        // liveId.
        chatPresenter.joinGroup(article.getId());
        chatPresenter.requestLiveData(liveId);
        // Comments load only when the article's comment level is non-zero.
        if (article.getComment_level() != 0) {
            chatPresenter.loadComments(liveId);
        }
    }

    /**
     * Hands the builder's position to the landscape page and stores the player's current playback
     * time in the progress cache under the stream URL, so the full-screen player can continue from
     * there. Does nothing before the article arrives.
     */
    private void openFullScreen() {
        if (null == article) return;

        int progress = 0;
        if (livePlayer != null && livePlayer.getBuilder() != null) {
            progress = livePlayer.builder.getPosition();
            // The cache write needs both a non-empty URL and a live player instance; without them
            // only the builder position is passed.
            if (!TextUtils.isEmpty(livePlayer.builder.getUrl()) && null != livePlayer.getPlayer()) {
                PlayProgressCache.getInstance().get(livePlayer.builder.getUrl()).setProgress(livePlayer.getPlayer().getCurrentPlaybackTime());
            }
        }
        LandFullScreenActivity.start(this, article, progress, true);

        // 跳转全屏
        AnalyticsTracker
                .create("","",false)
                .eventName("")
                .objectId(article.getId())
                .mlfId(article.getMlf_id())
                .title(article.getDoc_title())
                .url(article.getUrl())
                .channelId(article.getChannel_id())
                .channelName(article.getChannel_name())
                .pageType("")
                .build().send();
    }

    /**
     * Called once from onCreate, before the live-info request; everything registered here is
     * removed again in onDestroy.
     */
    private void registerListeners() {
        // The requested pass runs on a later layout, by which time the listener set below is in
        // place.
        getWindow().getDecorView().requestApplyInsets();
        getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                // Acts only when the inset changes; e.g. a 72 px inset plus 24 dp becomes the top
                // margin of both the chat title and the top view, keeping them below the status
                // bar.
                if (HorizontalLiveActivity.this.insetTop != insets.getStableInsetTop()) {
                    HorizontalLiveActivity.this.insetTop = insets.getStableInsetTop();
                    int marginTop = insetTop + DisplayUtils.dp2px(24.0F);
                    chatTitle.setTitleMarginTop(marginTop);
                    ((ConstraintLayout.LayoutParams)topView.getLayoutParams()).topMargin = marginTop;
                    topView.requestLayout();
                }
                // Hands the insets on to the view's default handling.
                return v.onApplyWindowInsets(insets);
            }
        });

        spreadButton.setOnClickListener(this);

        // The null check keeps the network receiver from being registered twice.
        if (null == networkReceiver) {
            networkReceiver = new ShortVideoNetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            registerReceiver(networkReceiver, filter);
        }
        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Service.TELEPHONY_SERVICE);
        // The phone listener gets its player later in playStream; until then it has none.
        tm.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
        LocalCollectChangeManager.getInstance().addCollectListener(this);
        LocalShareCountChangeManager.getInstance().addShareListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(
                loginReceiver,
                new IntentFilter("cn.zjol.action.USER_LOGIN"));
    }

    /**
     * Fetches the live article by liveId, tagged with this activity and showing a loading state
     * over the background image; a null response leaves the page unbound. IM login starts at the
     * same time, without waiting for the response.
     */
    private void loadLiveInfo() {
        new LiveSkipScoreRequest(new AbsCallback<LiveSkipScoreResponse>() {
            @Override
            public void onSuccess(LiveSkipScoreResponse object) {
                if (object == null) {
                    return;
                }
                bindArticle(object.getArticle());
            }
        }).setTag(this)
                .bindLoadViewHolder(replaceLoad(bgImageView))
                .exe(liveId);

        IMLoginHelper.login(UserBiz.get().getAccountID());
    }

    /**
     * Creates a new player manager for one stream and hands it to the phone and network listeners,
     * so calls and network changes act on the current stream. It does not destroy the previous
     * manager; callers that switch streams do that first.
     */
    private void playStream(NativeLiveInfoBean.StreamInfoBean streamInfo, boolean dismissControllerDelay, int index) {
        thumbView.setVisibility(View.VISIBLE);
        topView.setCurrentStream(index);

        String streamUrl = "";
        boolean isLive = false;

        // Status 1 with a URL plays as live, and status 1 with an empty URL keeps the empty URL as
        // not live. Status 2 uses the playback URL as not live; any other status leaves the URL
        // empty.
        if (streamInfo.getStream_status() == 1) {
            isLive = true;
            streamUrl = streamInfo.getStream_url();
            if (TextUtils.isEmpty(streamUrl)) {
                isLive = false;
            }
        } else if (streamInfo.getStream_status() == 2) {
            streamUrl = streamInfo.getPlayback_url();
        }

        // A positive per-stream duration overrides the article's video duration; zero or less
        // keeps the existing value.
        int duration = LiveDurationUtils.getDuration(article, index);
        if (duration > 0) {
            article.setVideo_duration(duration);
        }

        livePlayer = new LivePlayerManager();

        LivePlayerBuilder builder = new LivePlayerBuilder(this)
                .setUrl(streamUrl)
                .setLive(isLive)
                .setLooping(false)
                .setPlayerView(playerView)
                .setArticle(article)
                .setDismissControllerDelay(dismissControllerDelay)
                .setStreamIndex(index);

        livePlayer.setControllerView(controllerView);
        livePlayer.setThumbView(thumbView);
        livePlayer.setBuilder(builder);

        if (null != phoneListener) {
            phoneListener.setPlayer(livePlayer);
        }

        if (null != networkReceiver) {
            networkReceiver.setPlayer(livePlayer);
        }
    }

    /**
     * Moves the bag from its own center to the point held in LiveTopView.location while shrinking
     * it to a quarter, then removes it and reveals the top view's bag icon. A bag that is already
     * detached is skipped.
     */
    private void animateToLuckyBag(ImageView luckyBagView) {
        if (luckyBagView == null || luckyBagView.getParent() == null) {
            return;
        }

        int[] pos = new int[2];
        luckyBagView.getLocationOnScreen(pos);
        // Turns the on-screen corner into the center, e.g. left 500 and width 120 gives x 560.
        pos[0] += luckyBagView.getMeasuredWidth()/2;
        pos[1] += luckyBagView.getMeasuredHeight()/2;

        AnimatorSet set = new AnimatorSet();
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(luckyBagView, View.SCALE_X, 1, 0.25f);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(luckyBagView, View.SCALE_Y, 1, 0.25f);
        // Translation is target minus center, so the bag's center ends on the target point.
        ObjectAnimator translationXAnimator = ObjectAnimator.ofFloat(luckyBagView, View.TRANSLATION_X, LiveTopView.location[0] - pos[0]);
        ObjectAnimator translationYAnimator = ObjectAnimator.ofFloat(luckyBagView, View.TRANSLATION_Y, LiveTopView.location[1] - pos[1]);
        set.setDuration(1000);
        set.setStartDelay(200);
        set.playTogether(scaleXAnimator, scaleYAnimator, translationXAnimator, translationYAnimator);
        // One listener is enough, because all four animators share the set's duration and start
        // delay.
        scaleXAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                liveRootLayout.removeView(luckyBagView);
                topView.getLuckyBagView().setVisibility(View.VISIBLE);
            }
        });
        set.start();
    }

    /**
     * Triggered by the top view's lucky-bag listener: adds a fresh bag centered horizontally 156
     * dp above the root's bottom, scales it in over 670 ms, then starts the move toward the top
     * view.
     */
    private void showLuckyBag() {
        // Drops a bag left over from an earlier run so that only one exists at a time.
        if (luckyBagView != null && luckyBagView.getParent() == liveRootLayout) {
            liveRootLayout.removeView(luckyBagView);
        }
        luckyBagView = new ImageView(HorizontalLiveActivity.this);
        // ConstraintSet addresses views by id, so a dynamically added view needs a generated one.
        luckyBagView.setId(ViewCompat.generateViewId());
        luckyBagView.setImageResource(R.mipmap.module_ic_live_lucky_bag);

        liveRootLayout.addView(luckyBagView);

        ConstraintSet set = new ConstraintSet();
        // Cloning first keeps the constraints of all other children when the set is applied.
        set.clone(liveRootLayout);
        set.connect(luckyBagView.getId(), ConstraintSet.START, liveRootLayout.getId(), ConstraintSet.START, 0);
        set.connect(luckyBagView.getId(), ConstraintSet.END, liveRootLayout.getId(), ConstraintSet.END, 0);
        set.connect(luckyBagView.getId(), ConstraintSet.BOTTOM, liveRootLayout.getId(), ConstraintSet.BOTTOM, 0);
        set.constrainWidth(luckyBagView.getId(), ConstraintSet.WRAP_CONTENT);
        set.constrainHeight(luckyBagView.getId(), ConstraintSet.WRAP_CONTENT);
        set.setMargin(luckyBagView.getId(), ConstraintSet.BOTTOM, DisplayUtils.dp2px(156.0F));

        set.applyTo(liveRootLayout);

        AnimatorSet animatorSet = new AnimatorSet();
        // 红包缩放动画
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(luckyBagView, View.SCALE_X, 0, 1);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(luckyBagView, View.SCALE_Y, 0, 1);
        animatorSet.setDuration(670);
        animatorSet.playTogether(scaleX, scaleY);
        scaleX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 缩放动画结束后执行平移动画
                animateToLuckyBag(luckyBagView);
            }
        });
        animatorSet.start();
    }

    /**
     * Takes the live id from the launch URI's query, keeping the previous value when the URI or
     * parameter is missing, and the start stream index from an extra that defaults to 0.
     */
    private void initArgs() {
        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            String id = data.getQueryParameter("");
            if (!TextUtils.isEmpty(id)) {
                liveId = id;
            }
        }

        streamIndex = intent.getIntExtra("key_live_stream_index", 0);
    }

    private void initView() {
        liveRootLayout = (ConstraintLayout) findViewById(R.id.module_im_cl_live_root);
        playerView = findViewById(R.id.module_player_horizontal_live_container);
        controllerView = findViewById(R.id.module_player_live_video_controller);
        bgImageView = findViewById(R.id.module_player_iv_horizontal_live_bg);
        streamListView = findViewById(R.id.module_player_rv_horizontal_live_stream);
        spreadButton = findViewById(R.id.module_player_iv_spread);
        topView = findViewById(R.id.module_player_horizontal_live_top_view);
        chatView = findViewById(R.id.module_player_horizontal_live_chat_view);
        chatTitle = findViewById(R.id.module_im_live_chat_title);
        thumbView = findViewById(R.id.thumb);

        // Player height is 9/16 of the screen width, e.g. 1080 px wide gives 607 px by integer
        // division.
        playerView.getLayoutParams().height = DisplayUtils.getScreenWidth() * 9 / 16;
        topView.getLuckyBagView().setLuckBagAnimListener(()-> showLuckyBag());

        startTime = System.currentTimeMillis();
        // 清除回复档位信息的缓存
        ReplyCommentData.mCommentData = null;
    }

    /**
     * Only audited articles go into read history; null or unaudited ones are skipped.
     */
    protected void saveReadRecord(ArticleBean article) {
        if (article != null && article.isAudited()) {
            ReadNewsBean.Builder builder = ReadNewsBean.newBuilder()
                    .id(article.getId())
                    .tag(article.getList_tag())
                    .title(article.getList_title())
                    .url(article.getUrl());

            ReadHistoryManager.getInstance().save(builder);
        }

    }

    /**
     * Order matters: initArgs provides liveId for the request, and initView must find the views
     * before the listeners and the later bind use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarManager.getInstance().apply(this);
        setContentView(R.layout.module_player_activity_horizontal_live);
        initArgs();
        initView();
        registerListeners();
        loadLiveInfo();
    }

    /**
     * Releases the player and chat, unregisters the network receiver and clears it, reports the
     * stay duration while the article is still set, then removes the login, phone and change
     * listeners added in registerListeners.
     */
    @Override
    protected void onDestroy() {
        if (livePlayer != null) {
            livePlayer.onDestroy();
        }

        if (null != chatView) {
            chatView.release();
        }

        if (null != networkReceiver) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }

        reportStayDuration();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);

        TelephonyManager tm = (TelephonyManager) getBaseContext().getSystemService(Service.TELEPHONY_SERVICE);
        tm.listen(phoneListener, PhoneStateListener.LISTEN_NONE);

        LocalLikeChangeManager.getInstance().removeLikeListener(this);
        LocalCollectChangeManager.getInstance().removeCollectListener(this);
        LocalShareCountChangeManager.getInstance().removeShareListener(this);
        super.onDestroy();
    }

    /**
     * Matches the event by the article's like/collect id, then updates the article and the chat
     * view's formatted count and like state; events before the article arrives are dropped.
     */
    @Override
    public void onLikeChange(String id, boolean isLiked, long likeCount) {
        if (null != article && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setLiked(isLiked);
            article.setLike_count(likeCount);

            if (chatView != null) {
                String countText = FormatUtils.getCountGeneral(this, likeCount);
                chatView.setLikeCount(countText);
                chatView.setLikeStatus(isLiked);
            }
        }
    }


    @Override
    public void onCollectChange(String id, boolean isCollected, long collectCount) {
        if (null != article && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setFollowed(isCollected);
        }
    }

    /**
     * Records whether the player was running before pausing it, so onResume can restore that
     * state, and stops the network receiver acting while the page is hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (livePlayer != null && livePlayer.getPlayer() != null) {
            wasPlaying = !livePlayer.getPlayer().isPaused();
            livePlayer.pause(true);
        }

        if (null != networkReceiver) {
            networkReceiver.setPaused(true);
        }

        // chatView is set in initView, which runs before any pause or resume.
        chatView.setVisibleToUser(false);
    }

    /**
     * Playback resumes if the player is set to play when ready or was playing before. After full
     * screen, the state that page reported overrides wasPlaying, and the one-shot extras are
     * removed so later resumes go back to wasPlaying.
     */
    @Override
    protected void onResume() {
        super.onResume();
        boolean playing = wasPlaying;

        Intent intent = getIntent();
        if (intent.getBooleanExtra("on_land_fullscreen_result", false)) {
            playing = intent.getBooleanExtra("key_is_playing", wasPlaying);
            intent.removeExtra("key_is_playing");
            intent.removeExtra("on_land_fullscreen_result");
        }

        if (livePlayer != null && livePlayer.getPlayer() != null) {
            livePlayer.resume(livePlayer.getPlayer().isPlayWhenReady() || playing);
        }

        if (null != networkReceiver) {
            networkReceiver.setPaused(false);
        }

        chatView.setVisibleToUser(true);
    }

    /**
     * Double clicks are filtered out first; only the spread button opens full screen.
     */
    @Override
    public void onClick(View v) {
        if (ClickUtils.isDoubleClick()) {
            return;
        }

        if (v.getId() == spreadButton.getId()) {
            openFullScreen();
        }
    }

    /**
     * Runs before onResume on return from full screen. It marks this activity's intent so onResume
     * uses the full-screen page's playing state, falling back to this player's own state when no
     * data comes back. It is ignored when no player exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // result of the landscape full screen page
        if (requestCode == RequestCode.REQUEST_CODE_LAND_FULLSCREEN_ACTIVITY && livePlayer != null && livePlayer.getPlayer() != null) {
            Intent intent = getIntent();
            intent.putExtra("on_land_fullscreen_result", true);

            boolean isPlaying = !livePlayer.getPlayer().isPaused();
            if (data != null) {
                isPlaying = data.getBooleanExtra("key_is_playing", isPlaying);
            }

            intent.putExtra("key_is_playing", isPlaying);
        }
    }

    /**
     * Matches by the same id as likes and collects, then stores the new count on the article and
     * shows it in the chat view.
     */
    @Override
    public void onShareCountChange(String id, long shareCount) {
        if (null != article && TextUtils.equals(id, NewsUtils.getLikeAndCollectId(article))) {
            article.setShareCount(shareCount);

            if (null != chatView) {
                chatView.setShareCount(shareCount);
            }
        }
    }
}
