/*
 * Drives a vertically paged short-video feed in which a RecyclerView with a custom layout manager
 * shows one article per page. Page callbacks from that layout manager choose which holder's player
 * becomes currentPlayer and start it. Subclasses supply arguments, the first page and later pages
 * through the abstract hooks, and onCreate runs initArguments, initView, setupListeners,
 * registerReceivers and loadFirstPage in that order, so views exist before listeners and data
 * arrive. The articles list is shared with the adapter, while currentPosition, currentPlayer and
 * paused are shared by the playback, pause, orientation and back-press code. Pause, resume, back
 * and destroy save playback progress, drive the task countdown views and keep listener
 * registrations paired.
 */
package zjol.com.cn.player.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowInsets;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.callbacks.OnUserNavCallback;
import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface;
import cn.com.jalvimex.biz.core.constant.RequestCode;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.share.BottomDialogFragment;
import cn.com.jalvimex.biz.core.ui.activity.DragSwipeBackActivity;
import cn.com.jalvimex.biz.core.ui.dialog.VideoRedPacketDialogFragment;
import cn.com.jalvimex.biz.core.ui.widget.CustomSwipeRefreshLayout;
import cn.com.jalvimex.biz.core.ui.widget.H5ActivityTaskCountDownView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.LimitQueue;
import cn.com.jalvimex.biz.core.utils.LocalCollectChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalShareCountChangeManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils;
import cn.com.jalvimex.comment.CommentWindowDialog;
import cn.com.jalvimex.comment.ShortVideoCommentDialogFragment;

import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.google.android.material.appbar.AppBarLayout;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.dao.ReadHistoryManager;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.player.R;
import zjol.com.cn.player.activity.LandFullScreenActivity;
import zjol.com.cn.player.callback.InsetTopProvider;
import zjol.com.cn.player.callback.ScrollPlayCallback;
import zjol.com.cn.player.bean.InvalidVideoBean;
import zjol.com.cn.player.customview.BaseCustomView;
import zjol.com.cn.player.customview.TaskCountDownView;
import zjol.com.cn.player.impl.MyBroadcastReceiver;
import zjol.com.cn.player.impl.MyDrawerListener;
import zjol.com.cn.player.impl.PlayerListener;
import zjol.com.cn.player.manager.normal.listener.PageSelectListener;
import zjol.com.cn.player.manager.normal.listener.ReadTimeTracker;
import zjol.com.cn.player.ui.adapter.ScrollPageAdapter;
import zjol.com.cn.player.ui.adapter.ShortVideoLayoutManager;
import zjol.com.cn.player.ui.holder.BaseShortVideoHolder;
import zjol.com.cn.player.ui.holder.InvalidVideoHeader;
import zjol.com.cn.player.ui.widget.EmptyView;
import zjol.com.cn.player.ui.widget.GestureGuideView;
import zjol.com.cn.player.ui.widget.MyDrawerLayout;
import zjol.com.cn.player.utils.CallStateListener;
import zjol.com.cn.player.utils.PlayProgressCache;
import zjol.com.cn.player.utils.PlaybackHistoryUtils;
import zjol.com.cn.player.utils.ReadRecordHelper;
import zjol.com.cn.player.utils.ShortVideoNetworkChangeReceiver;
import zjol.com.cn.player.utils.helper.DrawerShadowEffect;
import zjol.com.cn.player.utils.helper.ImagePreloader;

public abstract class AbsScrollPlayStatusActivity extends DragSwipeBackActivity implements LocalFollowChangeManager.OnFollowChangeListener, LocalLikeChangeManager.OnLikeChangeListener,
        LocalShareCountChangeManager.OnLocalShareCountChangeListener, InsetTopProvider, OnUserNavCallback, View.OnClickListener, LocalCollectChangeManager.OnCollectChangeListener, PageSelectListener, ScrollPlayCallback {
    protected String lastKey;
    private ReadTimeTracker readTimeTracker;
    public MyDrawerLayout drawerLayout;
    /**
     * Position restored by appendArticles when it does a full data-set refresh; zero or less means
     * nothing is restored.
     */
    protected int savedPosition;
    /**
     * When true, drag-back stays off even on the first page; each place that sets drag-back
     * combines this flag with position == 0.
     */
    public boolean dragBlocked;
    /**
     * Set while the activity is paused and while handing off to the fullscreen activity;
     * playCurrentVideo and its background play task check it before starting playback.
     */
    protected boolean paused;
    /**
     * Captured in onPauseCleanup from the player's paused flag, and used by onResumeRestore as the
     * default for whether to keep playing.
     */
    private boolean wasPlaying;
    /**
     * Articles already delivered, checked by filterNewArticles to drop repeats across loaded
     * pages; built with 60 as its limit.
     */
    protected LimitQueue recentArticles = new LimitQueue(60);
    /**
     * The same list instance is handed to the adapter in initView, so changes here reach the
     * screen only after an adapter notification.
     */
    public List<ArticleBean> articles = new ArrayList<>();
    protected ShortVideoNetworkChangeReceiver networkReceiver;
    /**
     * Player of the page now shown; replaced in playCurrentVideo and null until the first video
     * page has been bound.
     */
    public PlayerListener currentPlayer;
    public ShortVideoLayoutManager layoutManager;
    public Fragment userFragment;
    public ScrollPageAdapter adapter;
    protected int currentPosition;
    protected ImageView backButton;
    public RecyclerView recyclerView;
    protected CustomSwipeRefreshLayout refreshLayout;
    protected CallStateListener phoneStateMonitor = new CallStateListener();
    protected TaskCountDownView taskCountDownView;
    protected ViewStub countDownTaskStub;
    protected ViewStub h5CountDownStub;
    protected H5ActivityTaskCountDownView h5TaskCountDownView;
    /**
     * Latest stable top inset from the insets listener, returned by getStableInsetTop; it stays
     * zero where that listener is not installed.
     */
    private int stableInsetTop;
    /**
     * Id of the article playing when back was pressed, taken from id or uuid by doc type;
     * onDestroy compares it with the task's article id.
     */
    private String lastArticleId;

    protected abstract void initArguments();

    /**
     * Preloads each cover image, appends the items to the shared list, then tells the adapter and
     * the bulk preloader what changed.
     */
    protected void appendArticles(List<ArticleBean> newItems, boolean clear) {
        for (ArticleBean item : newItems) {
            ImagePreloader.getInstance().preload(this, NewsUtils.getLiveVideoCover(item));
        }
        int startIndex = articles.size();
        articles.addAll(newItems);

        // With the flag true only the new range is announced, starting at the old size: 10
        // existing items plus 5 new ones announce positions 10 to 14. With it false the whole data
        // set is refreshed.
        if (clear) {
            adapter.notifyItemRangeInserted(startIndex, newItems.size());
        } else {
            adapter.notifyDataSetChanged();
        }

        // Only on the full-refresh path, a positive savedPosition moves the list there and makes
        // it the current position, which also updates drag-back.
        if (!clear && savedPosition > 0) {
            layoutManager.scrollToPosition(savedPosition);
            setCurrentPosition(savedPosition);
        }

        ImagePreloader.getInstance().preloadArticles(newItems, clear);
    }

    /**
     * Binds the drawer's user fragment to the current article's account and sends an analytics
     * event for that article. Does nothing when there is no user fragment or currentPosition is
     * past the end of the list.
     */
    public void analyseCurrentArticle() {
        if (userFragment != null && currentPosition < articles.size()) {
            if (userFragment instanceof UserHomeFragmentInterface) {
                ((UserHomeFragmentInterface) userFragment).bindUser(articles.get(currentPosition).getAccount_id());
            }
            PlayerAnalyUtils.analy(this, "", articles.get(currentPosition));
        }
    }

    /**
     * Shows or stops the H5 task timer depending on whether task "20" is selected. The stub is
     * inflated only on first use; a ViewStub cannot be inflated twice, so the null check on the
     * view field keeps later calls from inflating it again.
     */
    protected void updateH5TaskCountDown() {
        if (ActivityTaskManager.isTaskSelected("20")) {
            if (h5TaskCountDownView == null) {
                View stubView = h5CountDownStub.inflate();
                h5TaskCountDownView = stubView.findViewById(R.id.module_player_h5_task_count_down);
            }
            // Both the total and the current read duration come from the shared task bean, which
            // must be non-null whenever task "20" is selected.
            h5TaskCountDownView.startTimer(ActivityTaskManager.mActivityTaskBean.mReadDuration, ActivityTaskManager.mActivityTaskBean.mCurrentReadDuration);
        } else {
            if (h5TaskCountDownView != null) {
                h5TaskCountDownView.cancelTimer();
            }
        }
    }

    /**
     * Returns the value cached by the insets listener, so callers get zero until insets have been
     * dispatched at least once.
     */
    @Override
    public int getStableInsetTop() {
        return stableInsetTop;
    }

    protected abstract void loadFirstPage();

    /**
     * Returns true in every case, so this screen reports the floating audio feature as disabled.
     */
    @Override
    public boolean isAudioFloatDisable() {
        return true;
    }

    /**
     * Puts an InvalidVideoBean placeholder at index 0 when realId matches neither the article's id
     * nor its uuid; for example realId "a" with id "b" and uuid "c" inserts it. Only the list
     * changes here, with no adapter notification, and a null article leaves the list untouched.
     */
    protected void insertInvalidHeader(ArticleBean news, String realId) {
        if (news != null
                && !TextUtils.equals(realId, news.getId())
                && !TextUtils.equals(realId, news.getUuid())) {
            articles.add(0, new InvalidVideoBean());
        }
    }

    /**
     * Wires clicks, the layout manager's page callbacks, the drawer listener, call-state
     * monitoring and window insets. It needs initView to have run, since backButton,
     * layoutManager, drawerLayout and h5CountDownStub are used directly.
     */
    protected void setupListeners() {
        backButton.setOnClickListener(this);
        layoutManager.setCallback(this);
        drawerLayout.addDrawerListener(new MyDrawerListener(this));
        ((TelephonyManager) getBaseContext()
                .getSystemService(Context.TELEPHONY_SERVICE))
                .listen(phoneStateMonitor, PhoneStateListener.LISTEN_CALL_STATE);
        // The call-state listening registered just above is undone in unregisterReceivers with
        // LISTEN_NONE. requestApplyInsets exists from API 20 and the insets listener from API 21,
        // so each call has its own version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            getWindow().getDecorView().requestApplyInsets();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @Override
                public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
                    // Both top margins are offset by the stable top inset so the controls clear
                    // the top system area; a 24 px inset with dp2px(10) giving 30 px sets the back
                    // button margin to 54 px.
                    stableInsetTop = insets.getStableInsetTop();
                    ((ViewGroup.MarginLayoutParams) backButton.getLayoutParams()).topMargin = DisplayUtils.dp2px(10.0F) + stableInsetTop;
                    ((ViewGroup.MarginLayoutParams) h5CountDownStub.getLayoutParams()).topMargin = DisplayUtils.dp2px(78.0F) + stableInsetTop;
                    // Handing the insets on to the view's own handler keeps the decor view's
                    // default inset handling.
                    return v.onApplyWindowInsets(insets);
                }
            });
        }
    }

    /**
     * Starts or stops the in-feed task countdown according to isTaskActive, inflating its stub
     * once on first use, as updateH5TaskCountDown does.
     */
    protected void updateTaskCountDown() {
        if (isTaskActive()) {
            if (taskCountDownView == null) {
                View stubView = countDownTaskStub.inflate();
                taskCountDownView = stubView.findViewById(R.id.module_player_task_count_down);
            }
            taskCountDownView.startCountDown(ActivityTaskManager.mActivityTaskBean.mTaskDuration,
                    ActivityTaskManager.mActivityTaskBean.mCurrentDuration);
        } else {
            if (taskCountDownView != null) {
                taskCountDownView.stopCountDown();
            }
        }
    }

    /**
     * Resets the player of the page at a given adapter position. It returns silently when that
     * page has no laid-out view, is not a BaseShortVideoHolder, or has no player.
     */
    @Override
    public void resetPlayerAt(int position) {
        if (layoutManager == null) {
            return;
        }
        View view = layoutManager.findViewByPosition(position);
        if (view != null) {
            if (recyclerView != null) {
                RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                if (!(viewHolder instanceof BaseShortVideoHolder)) {
                    return;
                }
                PlayerListener playerListener = ((BaseShortVideoHolder) viewHolder).getPlayer();
                if (playerListener == null) {
                    return;
                }
                playerListener.reset();
            }
        }
    }

    /**
     * Returns only articles not already in recentArticles and then records them there, so a later
     * page that repeats them drops them. Null or empty input gives an empty list and records
     * nothing.
     */
    protected List<ArticleBean> filterNewArticles(List<ArticleBean> news) {
        List<ArticleBean> filtered = new ArrayList<>();
        if (news == null || news.size() == 0) {
            return filtered;
        }
        for (int i = 0; i < news.size(); i++) {
            ArticleBean article = news.get(i);
            if (!recentArticles.hasElement(article)) {
                filtered.add(article);
            }
        }
        // Recording happens in a second pass after filtering, so two equal articles in the same
        // batch both pass the first check and both are kept.
        for (int i = 0; i < filtered.size(); i++) {
            recentArticles.offer(filtered.get(i));
        }
        return filtered;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Evaluated as (tab 0 and either task "9" on nav type "recommend" or task "14" on nav type
     * "tianmu") or (tab 1 and task "12"), because && binds tighter than ||. For example, tab 1
     * with task "12" selected is active whatever the nav type, while tab 0 with only task "12"
     * selected is not.
     */
    protected boolean isTaskActive() {
        return ActivityTaskManager.mCurrentTab == 0
                && ((ActivityTaskManager.isTaskSelected("9")
                && TextUtils.equals(ActivityTaskManager.mCurrentNavType, "recommend"))
                || (ActivityTaskManager.isTaskSelected("14")
                && TextUtils.equals(ActivityTaskManager.mCurrentNavType, "tianmu")))
                || ActivityTaskManager.mCurrentTab == 1
                && ActivityTaskManager.isTaskSelected("12");
    }

    /**
     * Called from onPause. Marks the activity paused, makes the network receiver ignore changes,
     * stops each countdown whose task applies, ends read-time tracking and pauses the player.
     */
    public void onPauseCleanup() {
        paused = true;

        if (networkReceiver != null) {
            networkReceiver.setIgnoreNetworkChange(true);
        }

        if (taskCountDownView != null && isTaskActive()) {
            taskCountDownView.stopCountDown();
        }

        if (h5TaskCountDownView != null && ActivityTaskManager.isTaskSelected("20")) {
            h5TaskCountDownView.cancelTimer();
        }

        stopReadTimeTracker();

        if (currentPlayer != null && currentPlayer.getVideoPlayer() != null) {
            // wasPlaying is read before onActivityPause is called, and its negation tells the
            // player whether it was already paused. Progress is then saved through
            // PlaybackHistoryUtils.
            wasPlaying = !currentPlayer.getVideoPlayer().isPaused();
            currentPlayer.onActivityPause(!wasPlaying);
            PlaybackHistoryUtils.getInstance().saveProgress(currentPlayer);
        }
    }

    /**
     * Counterpart of onPauseCleanup, called from onResume. Clears paused, re-enables network
     * handling, restarts the countdowns and read-time tracking, then resumes the player.
     */
    public void onResumeRestore() {
        paused = false;

        if (networkReceiver != null) {
            networkReceiver.setIgnoreNetworkChange(false);
        }

        updateTaskCountDown();
        updateH5TaskCountDown();
        initReadTimeTracker();

        boolean shouldPlay = wasPlaying;
        Intent intent = getIntent();

        // onActivityResult stores the fullscreen result in this activity's own intent and runs
        // before onResume, so the playing state reported by the fullscreen screen overrides
        // wasPlaying here. Both extras are removed so that a later resume falls back to
        // wasPlaying.
        if (intent.getBooleanExtra("on_land_fullscreen_result", false)) {
            shouldPlay = intent.getBooleanExtra("key_is_playing", wasPlaying);
            intent.removeExtra("key_is_playing");
            intent.removeExtra("on_land_fullscreen_result");
        }

        if (currentPlayer != null && currentPlayer.getVideoPlayer() != null) {
            currentPlayer.onActivityResume(shouldPlay);
        }
    }

    /**
     * Writes an audited article into read history with its id, tag, title and URL; null or
     * unaudited articles are skipped.
     */
    protected void recordRead(ArticleBean article) {
        if (article == null || !article.isAudited()) {
            return;
        }
        ReadNewsBean.Builder builder = ReadNewsBean.newBuilder()
                .id(article.getId())
                .tag(article.getList_tag())
                .title(article.getList_title())
                .url(article.getUrl());
        ReadHistoryManager.getInstance().insert(builder);
    }

    /**
     * Registers network change receiver and local broadcast receiver.
     */
    public void registerReceivers() {
        // The network receiver is created only when absent, so a second call does not register it
        // twice; unregisterReceivers sets it back to null. The local receiver, in contrast, is
        // registered on every call.
        if (networkReceiver == null) {
            networkReceiver = new ShortVideoNetworkChangeReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, filter);
        }

        IntentFilter localFilter = new IntentFilter();
        localFilter.addAction("key_delete_article");
        localFilter.addAction("refresh_comment");
        LocalBroadcastManager.getInstance(this).registerReceiver(localBroadcastReceiver, localFilter);
    }

    /**
     * Creates and starts a tracker only when none is running; stopReadTimeTracker clears the field
     * so the next resume starts a fresh one.
     */
    protected void initReadTimeTracker() {
        if (readTimeTracker == null) {
            readTimeTracker = new ReadTimeTracker(this);
            readTimeTracker.start(this);
        }
    }

    /**
     * Built during construction, before onCreate runs, so registerReceivers always has an instance
     * to register.
     */
    private BroadcastReceiver localBroadcastReceiver = new MyBroadcastReceiver(this);

    /**
     * Replaces the de-duplication history with exactly the given articles, so filterNewArticles
     * compares later pages against this set only.
     */
    protected void resetRecentArticles(List<ArticleBean> articles) {
        recentArticles.clear();
        recentArticles.addAll(articles);
    }

    protected abstract void loadMore();

    /**
     * Drag-back is allowed only on the first page and only while dragBlocked is false; position 3
     * turns it off whatever the flag holds.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        setCanDragBack(position == 0 && !dragBlocked);
    }

    /**
     * Binds currentPlayer to the holder at currentPosition and starts or resumes it. isUserPlaying
     * is true when called from onPageReady and false from onPageSelected. It returns early when no
     * view is laid out at that position.
     */
    public void playCurrentVideo(final boolean isUserPlaying) {
        View view = layoutManager.findViewByPosition(currentPosition);
        if (view == null) {
            return;
        }
        // The invalid-video placeholder page locks drawer scrolling and plays nothing.
        if (recyclerView.getChildViewHolder(view) instanceof InvalidVideoHeader) {
            drawerLayout.setCanScroll(false);
            return;
        }

        if (recyclerView.getChildViewHolder(view) instanceof BaseShortVideoHolder) {
            PlayerListener playerListener = ((BaseShortVideoHolder) recyclerView.getChildViewHolder(view)).getPlayer();
            currentPlayer = playerListener;

            // The network receiver is given the new player, so it now holds the player of the page
            // on screen.
            if (networkReceiver != null) {
                networkReceiver.setPlayerListener(playerListener);
            }

            if (currentPlayer != null && currentPlayer.getVideoPlayer() != null) {
                // A prepared player just resumes. Otherwise playback starts from the progress
                // cached under its video URL, or from zero when there is no URL or the cached
                // progress is not positive.
                if (currentPlayer.getVideoPlayer().isPrepared()) {
                    currentPlayer.resume();
                } else {
                    long position = 0;
                    if (currentPlayer.getBuilder() != null && !TextUtils.isEmpty(currentPlayer.getBuilder().getVideoUrl())) {
                        position = PlayProgressCache.getInstance().get(currentPlayer.getBuilder().getVideoUrl()).getProgress();
                    }

                    // On the onPageReady path the player is prepared, moved to the cached position
                    // and played straight away unless the activity is paused.
                    if (isUserPlaying) {
                        currentPlayer.getVideoPlayer().prepare();
                        if (position > 0) {
                            currentPlayer.getVideoPlayer().seekTo((int) position);
                        }
                        if (!paused) {
                            currentPlayer.getVideoPlayer().play();
                        }
                    } else {
                        // On the page-selected path nothing happens if the player is already
                        // playing. Otherwise play runs on a new thread that rechecks currentPlayer
                        // and paused when it runs, so a pause that lands first keeps it from
                        // starting.
                        if (!currentPlayer.getVideoPlayer().isPlaying()) {
                            currentPlayer.getVideoPlayer().prepare();
                            if (position > 0) {
                                currentPlayer.getVideoPlayer().seekTo((int) position);
                            }
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    if (currentPlayer != null && currentPlayer.getVideoPlayer() != null
                                            && !paused) {
                                        try {
                                            currentPlayer.getVideoPlayer().play();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }).start();
                        }
                    }
                    // Only a player prepared here records the read, so resuming an already
                    // prepared page does not record it again.
                    if (currentPlayer.getBuilder() != null && currentPlayer.getBuilder().getArticle() != null) {
                        ReadRecordHelper.record(this, NewsUtils.getLikeAndCollectId(currentPlayer.getBuilder().getArticle()));
                    }
                }

                // The red packet status is set each time a page is bound, whether it was resumed
                // or newly prepared.
                setRedPacketShown();

                if (currentPlayer.getBuilder() != null) {
                    ArticleBean article = currentPlayer.getBuilder().getArticle();
                    // An exposure event is sent when the article asks for exposure or carries a
                    // request id. The source label is filled only when that id is present, and the
                    // position is 1-based, so the first page reports 1.
                    if (article != null && (article.isNeedExposure() || !TextUtils.isEmpty(article.getHuoshan_request_id()))) {
                        String wisdom = new AnalyticsTracker.AnalyticsBuilder()
                                .setRequestId(article.getHuoshan_request_id())
                                .setSource(TextUtils.isEmpty(article.getHuoshan_request_id()) ? "" : "bytedance")
                                .setArticleId(article.getId())
                                .setPosition(currentPosition + 1)
                                .build();
                        AnalyticsTracker.create("", "", false)
                                .setEventName("滑动播放视频")
                                .setChannelId(article.getChannel_id())
                                .setChannelName(article.getChannel_name())
                                .setRecommendInfo(wisdom)
                                .build()
                                .send();
                    }
                }
            }

            // More pages load once the user is within the last three pages and the layout
            // manager's edge toast is off; with 10 articles, positions 7, 8 and 9 call loadMore.
            if (currentPosition > articles.size() - 4 && !layoutManager.isEdgeToastEnabled()) {
                loadMore();
            }
            if (articles.size() > currentPosition) {
                ArticleBean item = articles.get(currentPosition);
                if (item != null) {
                    recordRead(item);
                    // The drawer can be scrolled open only when the article has an author URL.
                    drawerLayout.setCanScroll(!TextUtils.isEmpty(item.getAuthor_url()));
                }
            }

            // The gesture guide is added when the first page plays through user action, a second
            // page exists and the guide has not been clicked yet; -1 for width and height means
            // MATCH_PARENT.
            if (isUserPlaying && currentPosition == 0 && articles.size() > 1) {
                if (!SettingManager.getInstance().isGestureGuideClicked()) {
                    GestureGuideView gestureGuideView = new GestureGuideView(this);
                    drawerLayout.addView(gestureGuideView, -1, -1);
                }
            }
        }
    }

    protected void setRedPacketShown() {
        if (currentPlayer != null && currentPlayer.getRedPacketView() != null) {
            currentPlayer.getRedPacketView().setRedPacketStatus(1);
        }
    }

    /**
     * Hands the current video over to the fullscreen activity when the device is rotated. If the
     * share, red packet, comment window or short-video comment dialog is showing, the rotation is
     * ignored.
     */
    @Override
    public void onOrientationRequest(int orientation) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        DialogFragment shareFragment = (DialogFragment) fragmentManager
                .findFragmentByTag(BottomDialogFragment.class.getSimpleName());

        if (shareFragment != null && shareFragment.getDialog() != null && shareFragment.getDialog().isShowing()) {
            return;
        }

        DialogFragment redPacketFragment = (DialogFragment) fragmentManager
                .findFragmentByTag(VideoRedPacketDialogFragment.class.getSimpleName());
        if (redPacketFragment != null && redPacketFragment.getDialog() != null
                && redPacketFragment.getDialog().isShowing()) {
            return;
        }

        DialogFragment commentFragment = (DialogFragment) fragmentManager
                .findFragmentByTag(CommentWindowDialog.class.getSimpleName());
        if (commentFragment != null && commentFragment.getDialog() != null
                && commentFragment.getDialog().isShowing()) {
            return;
        }

        DialogFragment shortVideoCommentFragment = (DialogFragment) fragmentManager
                .findFragmentByTag(ShortVideoCommentDialogFragment.class.getSimpleName());
        if (shortVideoCommentFragment != null && shortVideoCommentFragment.getDialog() != null
                && shortVideoCommentFragment.getDialog().isShowing()) {
            return;
        }

        // 0 and 8 are the landscape and reverse landscape orientations
        if ((orientation == 0
                || orientation == 8)
                && !paused && currentPlayer != null
                && currentPlayer.getBuilder() != null
                && currentPlayer.getBuilder().getArticle() != null
                && currentPlayer.getVideoPlayer() != null
                && currentPlayer.getPlayerView() != null
                && currentPlayer.getPlayerView().getVisibility() == View.VISIBLE) {
            // Progress is written to the cache under the video URL, and paused is set before the
            // launch so no page starts playing while the other activity opens.
            ArticleBean article = currentPlayer.getBuilder().getArticle();
            PlayProgressCache.getInstance().get(currentPlayer.getBuilder().getVideoUrl())
                    .setProgress(currentPlayer.getVideoPlayer().getCurrentPlaybackTime());
            paused = true;
            setRequestedOrientation(orientation);
            LandFullScreenActivity.start(this, article, currentPlayer.getBuilder().getVideoInfo(),
                    !currentPlayer.getVideoPlayer().isPaused(), orientation);
            // After the launch the requested orientation goes back to 1 (portrait), so this
            // activity stays upright. The fourth argument passes whether the video was playing at
            // that moment.
            setRequestedOrientation(1);

            AnalyticsTracker.create("", "", false)
                    .setEventName("点击全屏观看")
                    .setActionName("旋转手机全屏观看")
                    .setObjectId(article.getId())
                    .setMlfId(article.getMlf_id())
                    .setObjectName(article.getDoc_title())
                    .setUrl(article.getUrl())
                    .setChannelId(article.getChannel_id())
                    .setChannelName(article.getChannel_name())
                    .setAccountName(article.getAccount_nick_name())
                    .setAccountId(article.getAccount_id())
                    .setExtraInfo("")
                    .build()
                    .send();
        }
    }

    protected void setRedPacketHidden() {
        if (currentPlayer != null && currentPlayer.getRedPacketView() != null) {
            currentPlayer.getRedPacketView().setRedPacketStatus(4);
        }
    }

    /**
     * Undoes registerReceivers and the call-state listening from setupListeners, and clears the
     * network receiver so a later registerReceivers creates a new one.
     */
    public void unregisterReceivers() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }

        ((TelephonyManager) getBaseContext().getSystemService(TELEPHONY_SERVICE))
                .listen(phoneStateMonitor, PhoneStateListener.LISTEN_NONE);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(localBroadcastReceiver);
    }

    protected void stopReadTimeTracker() {
        if (readTimeTracker != null) {
            readTimeTracker.stop();
            readTimeTracker = null;
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden button takes no layout space.
     */
    public void setBackVisible(boolean isVisible) {
        backButton.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Inflates the layout and builds the list. The drawer's user fragment is looked up from the
     * layout and its view used at once, so that view must already exist here; its ViewPager and
     * AppBarLayout are given to the drawer as scroll views.
     */
    protected void initView() {
        setContentView(R.layout.module_player_activity_vertical_short_video_play);

        refreshLayout = findViewById(R.id.module_player_refresh);
        recyclerView = findViewById(R.id.recycler);
        backButton = findViewById(R.id.iv_back);
        drawerLayout = findViewById(R.id.drawer_layout);
        countDownTaskStub = findViewById(R.id.module_player_view_stub_count_down_task);
        h5CountDownStub = findViewById(R.id.module_player_view_stub_h5_count_down_task);

        DrawerShadowEffect.apply(this, drawerLayout, 0.3F);

        userFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_user);
        View fragmentView = userFragment.getView();
        ViewPager viewPager = (ViewPager) fragmentView.findViewById(R.id.viewpager);
        AppBarLayout appBarLayout = fragmentView.findViewById(R.id.app_bar);
        drawerLayout.setScrollViews(viewPager, appBarLayout);

        adapter = new ScrollPageAdapter(articles);
        layoutManager = new ShortVideoLayoutManager(this, ShortVideoLayoutManager.VERTICAL);

        // Item prefetch starts disabled and is switched on in onPageSelected only after position
        // 5.
        recyclerView.setHasFixedSize(true);
        layoutManager.setItemPrefetchEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The empty view is built from the RecyclerView and handed to the adapter as its empty
        // view.
        EmptyView emptyView = new EmptyView(recyclerView,
                EmptyView.Builder.create().icon(R.mipmap.module_biz_ic_empty_content_dark).text("哎呀,内容离家出走了~"));
        adapter.setEmptyView(emptyView.itemView);

        refreshLayout.setCanRefresh(false);
        // Drag-back is set from the starting position as soon as the list exists, before any page
        // has been selected.
        setCanDragBack(currentPosition == 0 && !dragBlocked);
    }

    /**
     * Called by the layout manager when paging settles. Reselecting the current page is ignored
     * while its player already has a data source. The outgoing player's progress is saved before
     * currentPosition moves, then the new page is played on the non-user path.
     */
    @Override
    public void onPageSelected(int position, View view) {
        if (position == currentPosition && currentPlayer != null
                && currentPlayer.getVideoPlayer() != null && currentPlayer.getVideoPlayer().getDataSource() != null) {
            return;
        }

        // The layout manager's own view for the position is preferred and the passed view is only
        // a fallback; if neither exists, nothing changes.
        View selectedView = layoutManager.findViewByPosition(position);
        View targetView = selectedView != null ? selectedView : view;
        if (targetView == null) {
            return;
        }

        if (currentPlayer != null) {
            PlaybackHistoryUtils.getInstance().saveProgress(currentPlayer);
        }

        currentPosition = position;
        playCurrentVideo(false);

        // From position 6 onward prefetch is enabled, and it stays on because no other method here
        // turns it off.
        if (position > 5 && layoutManager != null) {
            layoutManager.setItemPrefetchEnabled(true);
        }

        setCanDragBack(position == 0 && !dragBlocked);
    }

    /**
     * Plays the ready page on the user path, which also allows the gesture guide on the first
     * page.
     */
    @Override
    public void onPageReady() {
        playCurrentVideo(true);
    }

    /**
     * When the fullscreen activity returns, its reported playing state is parked in this
     * activity's intent for onResumeRestore. Without result data, the current player's state is
     * used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RequestCode.REQUEST_CODE_LAND_FULLSCREEN_ACTIVITY &&
                currentPlayer != null && currentPlayer.getVideoPlayer() != null) {
            Intent intent = getIntent();
            intent.putExtra("on_land_fullscreen_result", true);
            boolean isPlaying = !currentPlayer.getVideoPlayer().isPaused();
            if (data != null) {
                isPlaying = data.getBooleanExtra("key_is_playing", isPlaying);
            }
            intent.putExtra("key_is_playing", isPlaying);
        }
    }

    /**
     * Registers with the four change managers while attached; onDetachedFromWindow removes the
     * same four, keeping the registrations paired.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
        LocalCollectChangeManager.getInstance().addCollectListener(this);
        LocalShareCountChangeManager.getInstance().addShareListener(this);
    }

    /**
     * While the drawer state is 1, back only closes the drawer. Otherwise the playback record and
     * progress are saved, the red packet is hidden, the player is destroyed, an analytics event is
     * sent for a real article, and the activity finishes.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.getState() == 1) {
            drawerLayout.closeDrawer(Gravity.END, true);
        } else {
            if (currentPlayer != null && currentPlayer.getVideoPlayer() != null) {
                if (currentPlayer.getBuilder() != null && currentPlayer.getBuilder().getArticle() != null) {
                    ArticleBean news = currentPlayer.getBuilder().getArticle();
                    // Which identifier is kept depends on doc type: 9 keeps id, 10 keeps uuid, and
                    // any other type leaves lastArticleId unchanged.
                    if (news.getDoc_type() == 9) {
                        lastArticleId = news.getId();
                    } else if (news.getDoc_type() == 10) {
                        lastArticleId = news.getUuid();
                    }

                    PlaybackHistoryUtils.getInstance().saveRecord(currentPlayer.getBuilder().getArticle(),
                            currentPlayer.getVideoPlayer());
                }

                PlaybackHistoryUtils.getInstance().saveProgress(currentPlayer);
                setRedPacketHidden();
                currentPlayer.onDestroy();
            }
            if (currentPosition >= 0 && currentPosition < articles.size()) {
                ArticleBean article = articles.get(currentPosition);
                // The exact class comparison skips the InvalidVideoBean placeholder page.
                if (article != null && article.getClass() != InvalidVideoBean.class) {
                    PlayerAnalyUtils.analy(this, "", article);
                }
            }

            finish();
        }
    }

    /**
     * Rapid repeated taps are dropped through ClickUtils, and only the back button is handled.
     */
    @Override
    public void onClick(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        if (view.getId() == backButton.getId()) {
            onBackPressed();
        }
    }

    /**
     * Looks for an article whose like-and-collect id matches and passes isCollected to its
     * holder's custom view. At the first match the loop returns if the view is missing, is not a
     * video holder, or has been updated; only a null custom view lets it keep scanning.
     */
    @Override
    public void onCollectChange(String aId, boolean isCollected, long collectCount) {
        if (articles == null) {
            return;
        }
        for (int i = 0; i < articles.size(); i++) {
            ArticleBean news = articles.get(i);
            if (news != null && TextUtils.equals(aId, NewsUtils.getLikeAndCollectId(news))) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView == null) {
                    return;
                }
                if (!(recyclerView.getChildViewHolder(itemView) instanceof BaseShortVideoHolder)) {
                    return;
                }

                BaseShortVideoHolder holder =
                        (BaseShortVideoHolder) recyclerView.getChildViewHolder(itemView);
                BaseCustomView customView = holder.getCustomView();
                if (customView != null) {
                    customView.setContainerEnabled(isCollected);
                    return;
                }
            }
        }
    }

    /**
     * Arguments come first, then views, then listeners and receivers that use those views, and
     * finally the first load that fills the adapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().setup(this);
        // The base class's swipe-back is turned off here, while drag-back on the first page is set
        // separately through setCanDragBack.
        setSwipeBackEnable(false);
        initArguments();
        initView();
        setupListeners();
        registerReceivers();
        loadFirstPage();
    }

    /**
     * Clears the shared task bean when one of tasks "17" to "20" is selected and its article id
     * equals lastArticleId, which only onBackPressed sets. The red packet is then hidden and
     * receivers are unregistered before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (ActivityTaskManager.mActivityTaskBean != null) {
            if ((ActivityTaskManager.isTaskSelected("17")
                    || ActivityTaskManager.isTaskSelected("18")
                    || ActivityTaskManager.isTaskSelected("19")
                    || ActivityTaskManager.isTaskSelected("20"))
                    && TextUtils.equals(ActivityTaskManager.mActivityTaskBean.mArticleId, lastArticleId)) {
                ActivityTaskManager.mActivityTaskBean = null;
            }
        }

        setRedPacketHidden();
        unregisterReceivers();
        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalLikeChangeManager.getInstance().removeLikeListener(this);
        LocalCollectChangeManager.getInstance().removeCollectListener(this);
        LocalShareCountChangeManager.getInstance().removeShareListener(this);
    }

    /**
     * Same scan as onLikeChange but matched on account id. The first matching page with a custom
     * view receives followCount for a logged-in user and 0 otherwise.
     */
    @Override
    public void onFollowChanged(String accountId, int followCount) {
        for (int i = 0; i < articles.size(); i++) {
            ArticleBean news = articles.get(i);
            if (TextUtils.equals(accountId, news.getAccount_id())) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView == null) {
                    return;
                }
                if (!(recyclerView.getChildViewHolder(itemView) instanceof BaseShortVideoHolder)) {
                    return;
                }
                BaseShortVideoHolder holder =
                        (BaseShortVideoHolder) recyclerView.getChildViewHolder(itemView);
                BaseCustomView customView = holder.getCustomView();
                if (customView != null) {
                    customView.setShareCount(UserBiz.get().isLoginUser() ? followCount : 0);
                    return;
                }
            }
        }
    }

    /**
     * Sends the like state and count to the custom view of the first matching visible page,
     * matched on the shared like-and-collect id. The scan stops at that match unless its holder
     * has no custom view.
     */
    @Override
    public void onLikeChange(String aId, boolean isLiked, long likeCount) {
        for (int i = 0; i < articles.size(); i++) {
            ArticleBean news = articles.get(i);
            if (news != null && TextUtils.equals(aId, NewsUtils.getLikeAndCollectId(news))) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView == null) {
                    return;
                }
                if (!(recyclerView.getChildViewHolder(itemView) instanceof BaseShortVideoHolder)) {
                    return;
                }
                BaseShortVideoHolder holder =
                        (BaseShortVideoHolder) recyclerView.getChildViewHolder(itemView);
                BaseCustomView customView = holder.getCustomView();
                if (customView != null) {
                    customView.setZanState(isLiked, likeCount);
                    return;
                }
            }
        }
    }

    /**
     * Closes the end drawer with animation when the user page asks to go back.
     */
    @Override
    public void onNavBack() {
        drawerLayout.closeDrawer(Gravity.END, true);
    }

    /**
     * Cleanup runs after the base class has paused.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onPauseCleanup();
    }

    /**
     * Restore runs after the base class has resumed, so resume-time state is set up before
     * playback restarts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResumeRestore();
    }

    /**
     * The long share count is narrowed to int for the view. Matching and stopping follow the same
     * rules as onLikeChange.
     */
    @Override
    public void onShareCountChange(String aId, long shareCount) {
        for (int i = 0; i < articles.size(); i++) {
            ArticleBean news = articles.get(i);
            if (news != null && TextUtils.equals(aId, NewsUtils.getLikeAndCollectId(news))) {
                View itemView = layoutManager.findViewByPosition(i);
                if (itemView == null) {
                    return;
                }
                if (!(recyclerView.getChildViewHolder(itemView) instanceof BaseShortVideoHolder)) {
                    return;
                }
                BaseShortVideoHolder holder =
                        (BaseShortVideoHolder) recyclerView.getChildViewHolder(itemView);
                BaseCustomView customView = holder.getCustomView();
                if (customView != null) {
                    customView.setShareCount((int) shareCount);
                    return;
                }
            }
        }
    }
}
