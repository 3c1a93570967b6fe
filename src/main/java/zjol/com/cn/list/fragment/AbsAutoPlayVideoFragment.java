/*
 * Starts and stops inline list videos automatically for a fragment whose RecyclerView uses a
 * LinearLayoutManager. Resuming, becoming visible, the list settling after a scroll, and
 * connectivity broadcasts all lead to autoPlayVisibleVideo. That method picks an on-screen card
 * whose video container is more than half visible and hands a configured ShortVideoBuilder to the
 * shared ListVideoPlayerManager singleton. Pausing, being hidden, losing Wi-Fi or Ethernet, or the
 * playing container leaving the window all stop playback through that manager's onDestroy. The
 * receiver and scroll listener fields are attached in onViewCreated and onResume and released in
 * onDestroyView.
 */
package zjol.com.cn.list.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.callbacks.HomeFragmentInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.NativeLiveInfoBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.view.banner.BannerView;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import zjol.com.cn.list.holder.RecommendFocusHolder;
import zjol.com.cn.list.listeners.FollowFragmentInterface;
import zjol.com.cn.list.listeners.PlayVideoCallback;
import zjol.com.cn.list.utils.HolderUtils;
import zjol.com.cn.player.manager.list.ListVideoPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;

public abstract class AbsAutoPlayVideoFragment extends AbsSyncStatusFragment {
    /**
     * Registered on the host activity in onViewCreated; null once unregistered.
     */
    public NetworkChangeReceiver networkReceiver;
    /**
     * Attached to the current RecyclerView; set back to null in onDestroyView so the next view
     * gets its own listener.
     */
    public MyOnScrollListener scrollListener;

    /**
     * Runs on resume. When the fragment is visible it first stops any player, then plays again
     * after 200 ms through autoPlayIfResumed, which checks resumed and visible again because
     * either can change during the delay.
     */
    public final void scheduleAutoPlay() {
        if (getRecyclerView() == null) {
            return;
        }
        // The scroll listener is created and attached only once per view, however often this
        // runs on resume.
        if (scrollListener == null) {
            scrollListener = new MyOnScrollListener();
            getRecyclerView().addOnScrollListener(scrollListener);
        }
        if (getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
            if (getUserVisibleHint()) {
                //替换fragment时需要先停止
                ListVideoPlayerManager.getInstance().onDestroy();
                // An empty list has nothing to play, so the earlier stop is the only effect.
                if (getRecyclerView().getChildCount() < 1) return;
                UIUtils.getHandler().postDelayed(this::autoPlayIfResumed, 200);
            }
        }
    }

    /**
     * Posted from scheduleAutoPlay; it only plays while the fragment is still resumed and visible
     * when the post runs.
     */
    public final void autoPlayIfResumed() {
        if (isResumed() && getUserVisibleHint()) {
            autoPlayVisibleVideo();
        }
    }

    /**
     * Posted from setUserVisibleHint and applies the same resumed-and-visible check before
     * playing.
     */
    public final void autoPlayIfResumedOnHint() {
        if (isResumed() && getUserVisibleHint()) {
            autoPlayVisibleVideo();
        }
    }

    /**
     * Checks run cheapest-first: network and settings, then the parent home screen's second floor,
     * then the list's layout manager.
     */
    public void autoPlayVisibleVideo() {
        /*判断是否进入自动播放规则*/
        if (!isAutoPlayEnabled()) return;
        //首页二楼打开时不自动播放
        Fragment imBackHome = getParentFragment();
        if (imBackHome instanceof HomeFragmentInterface){
            if (((HomeFragmentInterface) imBackHome).isSecondFloorOpen()) return;
        }
        if (getRecyclerView() == null) return;
        if (!(getRecyclerView().getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        RecyclerView recyclerView = getRecyclerView();
        // Null means no card on screen qualifies, or a position in the visible range had no view.
        PlayVideoCallback playVideoCallback = findMostVisibleVideoCallback((LinearLayoutManager) recyclerView.getLayoutManager(), recyclerView);
        if (playVideoCallback == null) {
            //没有新的可播放的目标，停止当前播放
            ListVideoPlayerManager.getInstance().onDestroy();
            return;
        }

        startVideoPlayback(playVideoCallback);
    }

    /**
     * Each early return leaves the current player untouched, except the stop when the article is
     * not a playable video.
     */
    public void startVideoPlayback(PlayVideoCallback playVideoCallback) {
        if (playVideoCallback == null) return;
        if (getActivity() == null) return;
        ArticleBean articleBean = playVideoCallback.getArticle();
        if (articleBean == null) return;
        ViewGroup videoContainer = playVideoCallback.getVideoContainer();
        if (videoContainer == null) return;
        ShortVideoBuilder builder = ListVideoPlayerManager.getInstance().getBuilder();
        // Skipping here keeps an already playing card from being rebuilt on every idle scroll or
        // network event.
        if (builder != null && builder.getContainer() == videoContainer && ListVideoPlayerManager.getInstance().isPlayingNow()){
            //当前正在播放，无需再次触发
            return;
        }

        String playUrl = null;
        int playType = 0;
        boolean pauseWhenFocusLost = true;
        ViewGroup controlContainer = null;
        View coverContainer = null;
        BannerView banner = null;
        if (NewsUtils.isVideoPlaying(articleBean)) {
            switch (articleBean.getDoc_type()) {
                //直播
                case 8:
                    NativeLiveInfoBean nativeLiveInfoBean = articleBean.getNative_live_info();
                    if (nativeLiveInfoBean == null || nativeLiveInfoBean.getStream_infos() == null || nativeLiveInfoBean.getStream_infos().isEmpty()) {
                        return;
                    }
                    // Only the first stream entry is consulted.
                    NativeLiveInfoBean.StreamInfoBean infoBean = nativeLiveInfoBean.getStream_infos().get(0);
                    if (infoBean != null) {
                        // With stream_status 1 the stream URL is played with playType 1. With
                        // status 2 the playback URL is played with playType 0, so it is configured
                        // like an ordinary video. Any other status leaves playUrl null and returns
                        // below.
                        if (infoBean.getStream_status() == 1 && !TextUtils.isEmpty(infoBean.getStream_url())) {
                            playUrl = infoBean.getStream_url();
                            // The chosen URL is written back into the shared ArticleBean, which
                            // the builder also receives.
                            articleBean.setVideo_url(playUrl);
                            playType = 1;
                        } else if (infoBean.getStream_status() == 2 && !TextUtils.isEmpty(infoBean.getPlayback_url())) {
                            playUrl = infoBean.getPlayback_url();
                            articleBean.setVideo_url(playUrl);
                            articleBean.setVideo_duration(infoBean.getLive_duration());
                        }
                    }
                    break;
                //视频
                case 9:
                case 10:
                    playUrl = articleBean.getVideo_url();
                    playType = 0;
                    break;
            }
            // A doc type outside 8, 9 and 10 has no case, so playUrl stays null and the method
            // returns without stopping the current player.
            if (TextUtils.isEmpty(playUrl)) return;
        } else {
            //如果当前没有找到合适卡片，则直接停止
            ListVideoPlayerManager.getInstance().onDestroy();
            return;
        }
        // Focus-carousel cards also supply their indicator, banner and current cover to the
        // player, and turn off both the audio-focus flag and looping.
        if (playVideoCallback instanceof RecommendFocusHolder) {
            RecommendFocusHolder focusHolder = (RecommendFocusHolder) playVideoCallback;
            controlContainer = focusHolder.getIndicatorIfMultiple();
            banner = focusHolder.getBanner();
            coverContainer = focusHolder.getCurrentContainer();
            pauseWhenFocusLost = false;
        }
        // playUrl is non-empty here, so the type passed is simply playType. Looping is on only
        // when playType is 0 and the card is not a focus card. A live stream (type 1) never loops,
        // and a normal video in a focus card does not loop either.
        ShortVideoBuilder builder1 = new ShortVideoBuilder(getActivity())
                .setVideoUrl(playUrl)
                .setArticle(articleBean)
                .setType(TextUtils.isEmpty(playUrl) ? -1 : playType == 0 ? 0 : 1)
                .setContainer(videoContainer)
                .setKeepAudioFocus(pauseWhenFocusLost)
                .setLoopEnabled(playType == 0 && pauseWhenFocusLost)
                .setControlContainer(controlContainer)
                .setBannerView(banner)
                .setCoverView(coverContainer);
        ListVideoPlayerManager.getInstance().play(builder1);
        // Fragments implementing FollowFragmentInterface start playback without sending this
        // analytics event.
        if (!(this instanceof FollowFragmentInterface)) {
            Analytics.createBuilderWithPageAndTrack("A1045", "\u9891\u9053\u6a21\u5757\u9875\u9762", false)
                    .selfObjectId(articleBean.getId())
                    .eventObjectId(articleBean.getMlf_id())
                    .eventObjectName(articleBean.getDoc_title())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventChannelClassId(articleBean.getChannel_id())
                    .eventChannelClassName(articleBean.getChannel_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .eventObjectClassName(articleBean.getAccount_nick_name())
                    .eventObjectClassId(articleBean.getAccount_id())
                    .eventName("\u9759\u97f3\u6309\u94ae\u52a0\u8f7d")
                    .build().report();
        }
    }


    /**
     * Requires all three: a Wi-Fi or Ethernet connection, the server-side switch and the user's
     * setting.
     */
    public boolean isAutoPlayEnabled() {
        return NetUtils.isWifiOrEthernetConnected(getActivity())
                && SettingBiz.get().isListVideoAutoPlayByServer()
                && SettingBiz.get().isListVideoAutoPlayByUser();
    }

    //返回第一个可见高度超过一半的视频卡片
    public final PlayVideoCallback findMostVisibleVideoCallback(LinearLayoutManager manager, RecyclerView recyclerView) {
        // Returns the first qualifying card, scanning from the top, rather than comparing
        // visibility across cards.
        int first = manager.findFirstVisibleItemPosition();
        int last = manager.findLastVisibleItemPosition();

        for (int i = first; i < last + 1; i++) {
            View currentView = manager.findViewByPosition(i);
            // A missing view ends the whole scan with null instead of skipping that position.
            if (currentView == null) return null;
            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(currentView);
            PlayVideoCallback videoHost = vh instanceof PlayVideoCallback ? (PlayVideoCallback) vh : null;
            if (videoHost != null && NewsUtils.isVideoPlaying(videoHost.getArticle())) {
                View container = videoHost.getVideoContainer();
                // The visible height must be strictly greater than half, with integer division.
                // For a 300 px container, 151 px qualifies and 150 px does not.
                if (container != null && HolderUtils.getVisibleHeight(container, recyclerView) > container.getHeight() / 2) {
                    return videoHost;
                }
            }
        }
        return null;
    }

    /**
     * The receiver is registered with the activity, not the fragment, so it must be unregistered
     * before the view goes away; onDestroyView does this.
     */
    public final void registerNetworkReceiver() {
        if (getActivity() == null) {
            return;
        }
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(networkReceiver, filter);
    }

    public final void unregisterNetworkReceiver() {
        if (getActivity() == null) {
            return;
        }
        if (networkReceiver != null) {
            getActivity().unregisterReceiver(networkReceiver);
            // Clearing the field means a second call does not unregister again, which Android
            // rejects with an IllegalArgumentException.
            networkReceiver = null;
        }
    }

    @Override
    public void onDestroyView() {
        unregisterNetworkReceiver();
        // Removing the listener and clearing the field lets scheduleAutoPlay attach a new one when
        // a new view is created.
        if (scrollListener != null && getRecyclerView() != null) {
            getRecyclerView().removeOnScrollListener(scrollListener);
        }
        scrollListener = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
            // The player manager is a shared singleton, so only the visible fragment stops it; an
            // invisible sibling pausing leaves playback alone.
            if (getUserVisibleHint()) {
                ListVideoPlayerManager.getInstance().onDestroy();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleAutoPlay();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        registerNetworkReceiver();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { //当前页面可见
            ListVideoPlayerManager.getInstance().onDestroy();
            if (getRecyclerView() == null) {
                return;
            }
            if (getRecyclerView().getLayoutManager() instanceof LinearLayoutManager) {
                if (isResumed()) {
                    if (getRecyclerView().getChildCount() < 1) return;
                    UIUtils.getHandler().postDelayed(this::autoPlayIfResumedOnHint, 200);
                }
            }
        } else {
            if (ListVideoPlayerManager.getInstance().getMediaController() != null) {
                ListVideoPlayerManager.getInstance().onDestroy();
            }
        }
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only while the fragment is alive, resumed and visible. Losing Wi-Fi or Ethernet
            // stops playback. Any other connectivity change re-runs autoplay, which returns early
            // if the same container is already playing.
            if (UIExtKt.isFragmentAlive(AbsAutoPlayVideoFragment.this)) {
                if (isResumed() && getUserVisibleHint()) {
                    String action = intent.getAction();
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }
                    if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        if (!NetUtils.isWifiOrEthernetConnected(getActivity())) {
                            ListVideoPlayerManager.getInstance().onDestroy();
                        } else {
                            autoPlayVisibleVideo();
                        }
                    }
                }
            }
        }
    }

    public class MyOnScrollListener extends RecyclerView.OnScrollListener {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
                return;
            }
            // Waiting for the idle state means a card is chosen once the list settles, not on
            // every scroll step.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // 当不滚动时
                //只有用户可见时才自动播放
                if (AbsAutoPlayVideoFragment.this.isResumed() && AbsAutoPlayVideoFragment.this.getUserVisibleHint()) {
                    autoPlayVisibleVideo();
                }
            }

        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Once the playing container has been detached from the window, for example after
            // scrolling off screen, the player is stopped.
            if (ListVideoPlayerManager.getInstance().getMediaController() != null) {
                if (ListVideoPlayerManager.getInstance().getBuilder() != null && ListVideoPlayerManager.getInstance().getBuilder().getContainer() != null && !ListVideoPlayerManager.getInstance().getBuilder().getContainer().isAttachedToWindow()) {
                    ListVideoPlayerManager.getInstance().onDestroy();
                }
            }
        }
    }
}
