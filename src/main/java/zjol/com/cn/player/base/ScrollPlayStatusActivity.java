/*
 * Abstract short-video paging activity that keeps a floating red-packet countdown, a task
 * countdown and the in-player RedPacketView in step with playback and the activity lifecycle.
 * onCreate sets up the window, registers a local receiver for login and "has_comment" broadcasts,
 * then runs the init hooks in a fixed order. Each onResume requests packet info again. The success
 * callback stores redPacketBean, registers a player listener that pauses or resumes both countdown
 * views, and installs the click handler that leads to login, the license page, the claim dialog or
 * the packet's scheme. The redPacketBean, redPacketPid and mHasRedPacket state is shared by the
 * network callbacks, the click handler and the lifecycle methods. Back and destroy send
 * end-of-play stats, release the player and reset static play state.
 */
package zjol.com.cn.player.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.UserBiz;
import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.RedPacketUrlBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.AbsProCallback;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.LocalFollowChangeManager;
import cn.com.jalvimex.biz.core.utils.LocalLikeChangeManager;
import cn.com.jalvimex.me.bean.PacketListBean;
import cn.com.jalvimex.me.widget.RedPacketDialogFragment;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DebugLog;

import zjol.com.cn.player.R;
import zjol.com.cn.player.bean.AnalyticsBean;
import zjol.com.cn.player.bean.RedPacketBean;
import zjol.com.cn.player.customview.CircleCountDownView;
import zjol.com.cn.player.task.RedPacketRequest;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;
import zjol.com.cn.player.ui.holder.BaseShortVideoHolder;
import zjol.com.cn.player.ui.widget.RedPacketView;
import zjol.com.cn.player.utils.PlaybackStatsManager;

public abstract class ScrollPlayStatusActivity extends AbsScrollPlayStatusActivity {
    /**
     * Request code passed when opening the license page; a RESULT_OK return with this code opens
     * the claim dialog for redPacketPid.
     */
    public static final int REQUEST_CODE_LICENSE = 2;
    /**
     * Latest packet response; each successful request replaces it, and it may be null when the
     * response had no packet.
     */
    public RedPacketBean redPacketBean;
    protected long createTime;
    /**
     * Id of the packet ready to be claimed. It is set from the response in updateRedPacketState or
     * from the countdown finish result, and it is read when the claim dialog is shown.
     */
    public String redPacketPid;
    public boolean isPaused;
    //广播监听器
    private BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (TextUtils.equals(getString(R.string.intent_action_login_receiver), action)) {
                if (UserBiz.get().isLoginUser()) {
                    refreshRedPacket();
                }
            } else if (TextUtils.equals("has_comment", action)) {
                // The size and type checks keep an out-of-range position or a non-ArticleBean item
                // from being touched.
                if (mArticleList != null && mArticleList.size() > mCurrentPosition && mArticleList.get(mCurrentPosition) instanceof ArticleBean) {
                    mArticleList.get(mCurrentPosition).setHas_comment(true);
                }
            }
        }
    };

    /**
     * 更新倒计时View
     */
    private void updateTaskCountdown() {
        // Resumes from mCurrentDuration of the shared ActivityTaskManager bean instead of zero; a
        // disabled task only stops the view.
        if (mTaskCountdownView.isTaskEnabled()) {
            mTaskCountdownView.start(ActivityTaskManager.mActivityTaskBean.mTaskDuration, ActivityTaskManager.mActivityTaskBean.mCurrentDuration);
        } else {
            mTaskCountdownView.stop();
        }
    }

    private IntentFilter createIntentFilter() {
        IntentFilter filter = new IntentFilter();
        //用户登录
        filter.addAction(getString(R.string.intent_action_login_receiver));
        //添加评论成功
        filter.addAction("has_comment");
        return filter;
    }

    /**
     * Unlike loadRedPacket, this only toggles the view's visibility and resets it to INIT; it sets
     * no click handler and no player listener.
     */
    private void refreshRedPacket() {
        new RedPacketRequest(new AbsProCallback<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean redPacketBean) {
                ScrollPlayStatusActivity.this.redPacketBean = redPacketBean;
                if (redPacketBean != null && redPacketBean.getRed_packet() != null) {
                    mHasRedPacket = true;
                    mRedCountdownView.setVisibility(View.VISIBLE);
                } else {
                    mHasRedPacket = false;
                    mRedCountdownView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAfter() {
                super.onAfter();
                mRedCountdownView.setCountDownType(CircleCountDownView.CountDownType.INIT);
                // The refresh hook runs only when a ScrollPlayStatusActivity is the top activity;
                // with another screen in front, only the fields and the view change.
                if (AppUtils.getTopActivity() instanceof ScrollPlayStatusActivity) {
                    onRedPacketRefreshed();
                }
            }

            @Override
            public void onError(String msg, int errorCode) {
                super.onError(msg, errorCode);
                // A failed request clears the flag but leaves the view's visibility as it was.
                mHasRedPacket = false;
            }
        }).exe();
    }

    /**
     * 更新红包View
     */
    private void updateRedCountdown() {
        // Counting runs only when the current item is not the user's own and the player exists and
        // is playing; any missing link pauses it.
        if (!isOwnArticle() && mPlayerManager != null && mPlayerManager.getPlayer() != null && mPlayerManager.getPlayer().isPlaying()) {
            mRedCountdownView.resume();
        } else {
            mRedCountdownView.pause();
        }
    }

    /**
     * 点击计时器弹框中间按钮进入领取弹框
     */
    private void showRedPacketDialog(String pid) {
        // A null or empty pid shows no dialog.
        if (TextUtils.isEmpty(pid)) {
            return;
        }
        PacketListBean packetListBean = new PacketListBean();
        packetListBean.setId(pid);
        // commitAllowingStateLoss lets this run from onActivityResult or a click after
        // onSaveInstanceState without the IllegalStateException that commit would throw.
        getSupportFragmentManager().beginTransaction().add(RedPacketDialogFragment.newInstance(packetListBean), "RedPacketDialogFragment")
                .commitAllowingStateLoss();
    }

    /**
     * 播放器内红包View移除
     */
    public void dismissRedPacketView() {
        // Does nothing when there is no player manager, no current holder or no packet view.
        if (mPlayerManager != null && mPlayerManager.currentHolder != null) {
            RedPacketView mRedPacketView = mPlayerManager.currentHolder.getRedPacketView();
            if (mRedPacketView != null) {
                mRedPacketView.dismiss();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 repeats the in-player packet view's click once the user is logged in;
        // REQUEST_CODE_LICENSE opens the claim dialog for the saved pid.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (UserBiz.get().isLoginUser() && mPlayerManager != null && mPlayerManager.currentHolder != null) {
                    mPlayerManager.currentHolder.getRedPacketView().callOnClick();
                }
            } else if (requestCode == REQUEST_CODE_LICENSE) {
                if (!TextUtils.isEmpty(redPacketPid)) {
                    showRedPacketDialog(redPacketPid);
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with removal in onDetachedFromWindow, so the shared managers drop this activity
        // once its window is gone.
        LocalFollowChangeManager.getInstance().addFollowListener(this);
        LocalLikeChangeManager.getInstance().addLikeListener(this);
    }

    @Override
    public void onBackPressed() {
        ZanView.mIsFromFashion = false;
        ZanView.mIsFromRecommend = false;

        // When mDrawerState is 1, back only closes the end drawer and the page stays.
        if (mDrawerState == 1) {
            drawerLayout.closeDrawer(GravityCompat.END, true);
        } else {
            drawerLayout.setCanScroll(true);//设置drawerlayout可滑动

            if (mPlayerManager != null && mPlayerManager.getPlayer() != null) {
                mPlayerManager.onPagePause();
                // The end report picks its variant by sPlayCount: at most 1 sends the list variant
                // with false, and more sends the detail variant with true. sPlayCount is then
                // reset to 1.
                if (mIsReporting) {
                    sIsExiting = true;
                    if (sPlayCount <= 1) {
                        PlaybackStatsManager.getInstance().reportPlayEnd(mArticleList.get(mCurrentPosition), mPlayerManager, "list", "点击手机返回键等行为退出播放", false);
                    } else {
                        PlaybackStatsManager.getInstance().reportPlayEnd(mArticleList.get(mCurrentPosition), mPlayerManager, "detail", "播放结束", true);
                    }
                    //埋点---------------结束
                    sPlayCount = 1;
                }
                // The report above is sent before the player is paused and released and before
                // PlaybackStatsManager is reset, so it reads the still-live player manager.
                dismissRedPacketView();
                mPlayerManager.getPlayer().pause();
                mPlayerManager.getPlayer().release();
                PlaybackStatsManager.getInstance().reset();
                super.onBackPressed();
            } else {
                // With no player there is nothing to report or release, so the page just finishes.
                finishPage();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Recorded before super.onCreate, so the time is set before any setup runs.
        createTime = System.currentTimeMillis();
        super.onCreate(savedInstanceState);
        StatusBarManager.getInstance().setup(this);

        setSwipeBackEnable(false);
        initWindow();

        // Registered before the init hooks, so broadcasts sent during setup are already received.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver, createIntentFilter());//注册广播

        // Subclasses can rely on this order: data and params are set before the layout, views,
        // events and player are created.
        initData();
        initParams();
        initLayout();
        initView();
        initEvents();
        initPlayer();
    }

    @Override
    protected void onDestroy() {
        //关闭 PlayStatusActivity 后恢复默认
        sPlayCount = 1;

        // These statics are shared by all instances; resetting them keeps a later instance from
        // starting in an exiting or background state.
        sIsExiting = false;
        sIsInBackground = false;

        AnalyticsBean.currentPlayVideoId = null;
        AnalyticsBean.previousPlayVideoId = null;

        DebugLog.debug("mVideoEngine", "ScrollPlayStatusActivity:onDestroy!");
        dismissRedPacketView();
        // Null entries in mReleasables are skipped.
        for (int i = 0; i < mReleasables.size(); i++) {
            if (mReleasables.get(i) != null) {
                mReleasables.get(i).release();
            }
        }
        // The countdown view is released only when a packet was loaded.
        if (mHasRedPacket && mRedCountdownView != null) {
            mRedCountdownView.release();
        }
        releaseResources();
        mController.setListener(null);
        mController.release();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver);

        super.onDestroy();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LocalFollowChangeManager.getInstance().removeFollowListener(this);
        LocalLikeChangeManager.getInstance().removeLikeListener(this);
    }

    @Override
    public void onFinishState() {
        // Finishing goes through onBackPressed, so stats reporting and player release happen the
        // same way.
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        AbsScrollPlayStatusActivity.sIsInBackground = true;//应用在后台


        AnalyticsBean.currentPlayVideoId = null;
        AnalyticsBean.previousPlayVideoId = null;

        // The network receiver listens only while the page is in front; onResume registers it
        // again.
        if (mNetworkReceiver != null) {
            mNetworkReceiver.unregister();
        }
        if (mPlayerManager != null) {
            mPlayerManager.onPagePause();
        }
        // Leaving the page drops watch progress. The stored duration becomes 0 and the countdown
        // is paused and reset; the next onResume reloads the packet and starts from INIT.
        if (mHasRedPacket) {
            PreferenceHelper.getInstance().put("video_watch_duration", 0L).commit();
            mRedCountdownView.pause();
            mRedCountdownView.reset();
        }
        if (mTaskCountdownView.isTaskEnabled()) {
            mTaskCountdownView.stop();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;

        if (mNetworkReceiver != null) {
            mNetworkReceiver.register();
        }
        DebugLog.debug("mVideoEngine", "ScrollPlayStatusActivity:onResume");
        // Each resume fetches packet info again; its success callback reattaches the player
        // listener and the click handler.
        loadRedPacket();
        updateTaskCountdown();
        syncRedPacketView();
        // Playback resumes only when the first attached child has a BaseShortVideoHolder; an empty
        // list or another holder type leaves the player paused.
        View itemView = mRecyclerView.getChildAt(0);
        if (itemView != null && mRecyclerView.getChildViewHolder(itemView) instanceof BaseShortVideoHolder) {
            BaseShortVideoHolder holder = (BaseShortVideoHolder) mRecyclerView.getChildViewHolder(itemView);
            if (holder == null) {
                return;
            }
            if (mPlayerManager != null) {
                mPlayerManager.onPageResume();
            }
        }
    }

    /**
     * 更新红包状态
     * <p>
     * 1、视频播放状态 同步到 红包计时view （停止计时还是开始计时）
     * 2、倒计时，点击领取，更新红包状态
     * 3、自己的视频：不展示倒计时
     */
    public void updateRedPacketState() {
        // The manager gets the flag first, so it matches the view state chosen below.
        if (mPlayerManager != null) {
            mPlayerManager.setHasRedPacket(mHasRedPacket);
        }
        //是否展示
        if (mHasRedPacket && mRedCountdownView != null) {
            // INIT means the view has not been started since the last load. Any other state just
            // follows the player through updateRedCountdown.
            if (mRedCountdownView.getCountDownType() == CircleCountDownView.CountDownType.INIT) {
                mRedCountdownView.setVisibility(View.VISIBLE);
                // A logged-in user whose packet already has a pid gets the finish text and no
                // countdown; without a pid the countdown starts. A guest sees the initial state
                // built from the server's frequency and free seconds.
                if (UserBiz.get().isLoginUser()) {
                    // In both request callbacks, mHasRedPacket becomes true only together with a
                    // bean holding a red packet; these reads depend on that.
                    if (!TextUtils.isEmpty(redPacketBean.getRed_packet().getPid())) {
                        redPacketPid = redPacketBean.getRed_packet().getPid();
                        mRedCountdownView.setFinishStatus(redPacketBean.getRed_packet().getTip_finish_str());
                    } else {
                        startRedPacketCountdown(redPacketBean);
                    }
                } else {
                    mRedCountdownView.showInitState(redPacketBean.getRed_packet().getFrequency_sec(), redPacketBean.getRed_packet().getFree_countdown_sec(), redPacketBean.getRed_packet().getTip_init_str());
                }
            } else {
                updateRedCountdown();
            }
        }
    }

    public boolean isOwnArticle() {
        // Returns false unless the position is in range, the item is an ArticleBean and that item
        // reports isOwn.
        return mArticleList != null && mArticleList.size() > mCurrentPosition && mArticleList.get(mCurrentPosition) instanceof ArticleBean && mArticleList.get(mCurrentPosition).isOwn();
    }

    /**
     * 加载红包信息
     */
    protected void loadRedPacket() {
        new RedPacketRequest(new AbsProCallback<RedPacketBean>() {
            @Override
            public void onSuccess(RedPacketBean redPacketBean) {
                ScrollPlayStatusActivity.this.redPacketBean = redPacketBean;
                // Unlike refreshRedPacket, a found packet does not show the view here;
                // updateRedPacketState decides that below.
                if (redPacketBean != null && redPacketBean.getRed_packet() != null) {
                    mHasRedPacket = true;
                } else {
                    mHasRedPacket = false;
                    mRedCountdownView.setVisibility(View.GONE);
                }
                // Resetting to INIT before updateRedPacketState makes it take the INIT branch and
                // pick the start state again.
                mRedCountdownView.setCountDownType(CircleCountDownView.CountDownType.INIT);
                registerPlayerListener();
                updateRedPacketState();

                // Each successful load sets a new listener, replacing the previous one.
                mRedCountdownView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Analytics.create(ScrollPlayStatusActivity.this, "210008","计时浮框",false)
                                .setActionName("点击浮窗")
                                .build()
                                .send();
                        if (UserBiz.get()
                                .isLoginUser()) {
                            CircleCountDownView.CountDownType type = mRedCountdownView.getCountDownType();
                            // On FINISH the view hides. The claim dialog opens if the license was
                            // agreed; otherwise the license page opens with REQUEST_CODE_LICENSE.
                            // States other than INIT and FINISH open the packet's click scheme. An
                            // INIT click by a logged-in user does nothing, and a guest is sent to
                            // login.
                            if (type == CircleCountDownView.CountDownType.FINISH) {
                                mRedCountdownView.setVisibility(View.GONE);
                                if (SettingManager.getInstance().getRedPacketLicenseAgreed()) {
                                    showRedPacketDialog(redPacketPid);
                                } else {
                                    Nav.with(v.getContext()).toPath("/user/redpacket/license", REQUEST_CODE_LICENSE);
                                }
                            } else if (type != CircleCountDownView.CountDownType.INIT) {
                                if (redPacketBean != null && redPacketBean.getRed_packet() != null) {
                                    Nav.with(v.getContext()).to(redPacketBean.getRed_packet().getClick_scheme());
                                }
                            }
                        } else {
                            Nav.with(v.getContext()).toPath("/login");
                        }
                    }

                });
            }

            @Override
            public void onError(String msg, int errorCode) {
                super.onError(msg, errorCode);
                mHasRedPacket = false;
            }
        }).exe();
    }

    /**
     * 播放器内红包View同步状态
     */
    public void pauseRedPacketView() {
        //播放暂停
        if (mPlayerManager != null && mPlayerManager.currentHolder != null) {
            RedPacketView mRedPacketView = mPlayerManager.currentHolder.getRedPacketView();
            if (mRedPacketView != null) {
                mRedPacketView.pause();
            }
        }
    }

    /**
     * 播放器内红包View同步状态
     */
    public void syncRedPacketView() {
        //播放恢复
        if (mPlayerManager != null && mPlayerManager.currentHolder != null) {
            RedPacketView mRedPacketView = mPlayerManager.currentHolder.getRedPacketView();
            if (mRedPacketView != null) {
                // The in-player view runs only while the player is playing and pauses otherwise,
                // as the floating countdown does.
                if (mPlayerManager.getPlayer() != null && mPlayerManager.getPlayer().isPlaying()) {
                    mRedPacketView.resume();
                } else {
                    mRedPacketView.pause();
                }
            }
        }
    }

    /**
     * Replaces any earlier listener. Play resumes the floating countdown under
     * updateRedCountdown's rules and the in-player view; pause stops both.
     */
    public void registerPlayerListener() {
        if (mPlayerManager != null) {
            mPlayerManager.setPlayerStateListener(new ShortVideoPlayerManager.PlayerStateListener() {
                @Override
                public void onPlayStart() {
                    //播放:计时时计时
                    if (mHasRedPacket && mRedCountdownView != null) {
                        updateRedCountdown();
                    }
                    syncRedPacketView();
                }

                @Override
                public void onPlayPause() {
                    //X 播放 暂停
                    if (mHasRedPacket && mRedCountdownView != null) {
                        mRedCountdownView.pause();
                    }
                    pauseRedPacketView();
                }
            });
        }
    }

    /**
     * 开始红包倒计时
     */
    public void startRedPacketCountdown(RedPacketBean redPacketBean) {
        if (redPacketBean != null && redPacketBean.getRed_packet() != null) {
            if (mPlayerManager != null && mPlayerManager.getPlayer() != null) {
                // The player is started before the countdown; when the media player reports
                // playback state 3, the manager restarts it first.
                if (mPlayerManager.getPlayer().getMediaPlayer().getPlaybackState() == 3) {
                    mPlayerManager.restart();
                }
                mPlayerManager.getPlayer().play();
            }

            // The countdown runs from the server's frequency and free seconds. onStart shows the
            // init tip; onFinish stores the pid from the result when there is one and shows the
            // finish tip.
            mRedCountdownView.start(redPacketBean.getRed_packet().getFrequency_sec(), redPacketBean.getRed_packet().getFree_countdown_sec(), new CircleCountDownView.CountDownFinishListener() {
                @Override
                public void onFinish(RedPacketUrlBean pidBean) {
                    if (pidBean != null && pidBean.getRed_packet() != null) {
                        redPacketPid = pidBean.getRed_packet().getPid();
                    }
                    // This reads the captured parameter, not the field, so a later load does not
                    // change these texts.
                    mRedCountdownView.setDesc(redPacketBean.getRed_packet().getTip_finish_str());
                }

                @Override
                public void onStart() {
                    mRedCountdownView.setDesc(redPacketBean.getRed_packet().getTip_init_str());
                }
            });
            //本人视频，隐藏红包倒计时
            if (isOwnArticle()) {
                // For the user's own video, the countdown is started and then paused at once, so
                // no time is counted.
                mRedCountdownView.pause();
            }
        }
    }

    /**
     * 设置红包，视频时长
     */
    public void setRedPacketDuration() {
        // A current item that is out of range, not an ArticleBean or has a non-positive duration
        // leaves the in-player view unchanged.
        int itemDuration = 0;
        if (mArticleList != null && mArticleList.size() > mCurrentPosition && mArticleList.get(mCurrentPosition) instanceof ArticleBean) {
            itemDuration = mArticleList.get(mCurrentPosition).getVideo_duration();
        }
        if (itemDuration <= 0) {
            return;
        }
        if (mPlayerManager != null && mPlayerManager.currentHolder != null) {
            RedPacketView mRedPacketView = mPlayerManager.currentHolder.getRedPacketView();
            if (mRedPacketView != null) {
                mRedPacketView.setVideoDuration(itemDuration);
            }
        }
    }

    /**
     * initData, initView and initPlayer run from onCreate in the order shown there, after window
     * setup and receiver registration.
     */
    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initPlayer();

    protected abstract void initListeners();
}
