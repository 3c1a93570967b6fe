/*
 * Shows a floating audio control over the current activity's content frame and keeps it in step
 * with the shared AudioPlayer; the control has a cover icon, play/pause, next, close and a
 * red-packet progress area. Player callbacks added in the constructor drive the play state, the
 * cover rotation and the buffering spinner, while clicks send commands back to the player and
 * report analytics events. The panel's width is animated between a collapsed minimum and a full
 * width, and a delayed runnable on the UI handler collapses it again after each interaction. Login
 * and logout local broadcasts refresh the red-packet area, and claiming a packet runs a network
 * task whose result updates stored counts and the cached config. release() removes the login
 * receiver and detaches the view, and attachToActivity() re-adds the view and re-registers the
 * receiver.
 */
package cn.torvavel.news.listen.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.AudioRedPacketBean;
import cn.com.jalvimex.biz.core.model.AudioRedPacketInfo;
import cn.com.jalvimex.biz.core.model.PersonalConfigBean;
import zjol.com.cn.player.bean.VideoRedPacketBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.ui.dialog.VideoRedPacketDialogFragment;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;
import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks;
import cn.torvavel.news.listen.task.FinishAudioRedPacketTask;
import cn.torvavel.news.listen.utils.AudioPlayer;
import cn.torvavel.news.listen.utils.AudioUtils;

import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

public class MediaSideFloat implements View.OnClickListener {
    /**
     * Delay in milliseconds before hideRunnable collapses the panel after showAndScheduleHide.
     */
    private static final int HIDE_DELAY = 5000;

    /**
     * Outer inflated layout that is moved between activities' content frames; floatView inside it
     * is the part whose width is animated.
     */
    private final View rootView;
    private final AudioPlayer audioPlayer;
    private View floatView;
    private ImageView icon, playButton, nextButton, closeButton;

    /**
     * Only one width animation runs at a time, because startWidthAnimation cancels the previous
     * one before starting a new one.
     */
    private ValueAnimator widthAnimator;
    private ObjectAnimator coverRotateAnimator;
    /**
     * Expanded width in pixels: 170dp at construction, then 170dp or 137dp depending on whether
     * the player has a next item, as set in updateFloatView.
     */
    private int floatWidth;
    private ObjectAnimator bufferAnimator;
    /**
     * True while the player reports loading; it is combined with the play button's selected state
     * to choose between the spinner and the rotating cover.
     */
    private boolean buffering;

    private BroadcastReceiver loginReceiver;

    //红包区域
    private FrameLayout redPacketContainer;
    private ImageView redPacketStatus;
    private CustomCircleProgressView redPacketProgress;
    /**
     * Locally tracked play state, set by player callbacks and flipped on each play-button tap so
     * the analytics event reports start or pause.
     */
    private boolean playing;

    /**
     * Player listener added in the constructor; every handler that touches views returns early
     * when rootView is null.
     */
    private AbsPlayerCallbacks playerCallbacks = new AbsPlayerCallbacks() {
        @Override
        public void onPlaybackStarted() {
            if (rootView == null) {
                return;
            }
            updateFloatView();
        }

        @Override
        public void onPlayStateChanged(boolean play) {
            // playing is stored before the rootView check, so the flag stays current even when no
            // view work is done.
            playing = play;
            if (rootView == null) {
                return;
            }
            // Repeated notifications with an unchanged state are ignored, so animations are not
            // restarted or paused twice.
            if (playButton.isSelected() == play) {
                return;
            }
            playButton.setSelected(play);
            // The cover only spins while playing and not buffering; for example, play=true with
            // buffering=true keeps it paused and shows the spinner instead.
            updateCoverRotation(play && !buffering);
            if (buffering) {
                updateBufferAnimation(play);
            }

        }

        @Override
        public void onLoadingChanged(boolean loading) {
            if (rootView == null) {
                return;
            }
            // Loading changes only switch animations while the button shows the playing state;
            // when paused, the flag is just remembered for the next onPlayStateChanged.
            buffering = loading;

            if (playButton.isSelected()) {
                updateBufferAnimation(buffering);
                updateCoverRotation(!buffering);
            }
        }

        @Override
        public void onItemChanged(int position) {
            if (rootView == null) {
                return;
            }
            updateFloatView();
        }
    };

    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            startWidthAnimation(floatView.getMinimumWidth());
        }
    };

    public MediaSideFloat() {
        // inflateView fills the view fields as a side effect, so it must run before anything else
        // here touches them; the application context is used because no activity is at hand yet.
        this.rootView = inflateView(LayoutInflater.from(UIUtils.getApplication()));
        this.floatWidth = UIUtils.getDimensionPixelSize(UIUtils.getApplication(), R.dimen.dp_170);
        audioPlayer = AudioPlayer.getInstance();
        registerLoginReceiver();
        // The callback is added after the views exist, since its handlers update them immediately.
        audioPlayer.addCallback(playerCallbacks);

    }

    /**
     * The pending hide is cancelled first, so hideRunnable cannot start a competing width
     * animation after the collapse begins.
     */
    public void release() {
        UIUtils.getHandler().removeCallbacks(hideRunnable);
        if (rootView.getParent() instanceof ViewGroup) {
            // The panel is collapsed to zero width and removed from its parent only when that
            // animation ends; startWidthAnimation returns null when the width is already zero, and
            // then no removal listener is added.
            Animator expandAnim = startWidthAnimation(0);
            if (expandAnim != null) {
                expandAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The parent is read again at animation end, because attachToActivity may
                        // have moved or removed the view in the meantime.
                        ViewParent parent = rootView.getParent();
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(rootView);
                        }
                    }
                });
            }
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        // Nulling the receiver lets registerLoginReceiver create and register a new one if the
        // view is attached again.
        if (loginReceiver != null) {
            LocalBroadcastManager.getInstance(UIUtils.getApplication()).unregisterReceiver(loginReceiver);
            loginReceiver = null;
        }
    }

    public void attachToActivity(Activity activity, boolean attach) {
        if (attach) {

            // The view is attached only when the shared player holds a player instance; otherwise
            // the call does nothing.
            if (audioPlayer != null && audioPlayer.getPlayer() != null) {
                ViewParent parent = rootView.getParent();
                FrameLayout container = activity.getWindow().findViewById(android.R.id.content);
                // Skips the work when the view already sits in this activity's content frame;
                // otherwise the view is first taken from any previous parent, because a view can
                // have only one parent.
                if (parent != container) {
                    if (parent instanceof ViewGroup) {
                        ((ViewGroup) parent).removeView(rootView);
                    }
                    container.addView(rootView);
                    // Refreshing the red-packet area and re-registering the receiver on each new
                    // attach covers a login change that happened while the view was detached or
                    // after release.
                    updateRedPacketState(UserBiz.get().isLoginUser());
                    registerLoginReceiver();

                }
            }
        } else {
            // Detaching leaves the receiver and the player callback registered, so the view can be
            // reattached later with current state.
            if (rootView != null) {
                ViewParent parent = rootView.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(rootView);
                }

            }
        }
    }

    /**
     * Calls the player's resume only while it is playing; the play-button handler also calls
     * resume, on every tap.
     */
    public void stopPlayer() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.resume();
        }
    }

    /**
     * 显示并且一定时长内自动隐藏。时长为{HIDE_DELAY}
     */
    public void showAndScheduleHide() {
        // Expands to floatWidth and restarts the collapse timer, so each interaction keeps the
        // panel open for another HIDE_DELAY milliseconds.
        startWidthAnimation(floatWidth);
        scheduleHide(HIDE_DELAY);
    }

    /**
     * Shows or hides the red-packet area according to the config switch for the given login state;
     * logged-in users get a progress value from the cached config and stored per-account values,
     * while logged-out users see the selected status image and zero progress.
     */
    public void updateRedPacketState(boolean isLogin) {
        //如果登录判断
        if (isLogin) {
            //如果已登录且音频配置开关打开
            if (PersonalConfigTaskManager.getInstance().isAudioRedPacketEnable(true)) {
                redPacketContainer.setVisibility(View.VISIBLE);
                redPacketStatus.setSelected(false);
                int totalTime = 0;
                PersonalConfigBean configBean = PersonalConfigTaskManager.getInstance().getPersonalConfigBean();
                if (configBean != null && configBean.getAudio_redpacket_info() != null) {
                    AudioRedPacketBean redPacketBean = configBean.getAudio_redpacket_info();
                    // Per-account counter under the count key, which claimRedPacket also
                    // decrements after a successful claim; it defaults to 0.
                    int count = SPHelper.getInstance().getInt("sp_key_audio_red_packet_count" + UserBiz.get().getAccountID(), 0);
                    if (redPacketBean.getRedpacket_info_list() != null && !redPacketBean.getRedpacket_info_list().isEmpty()) {

                        int totalCount = redPacketBean.getRedpacket_info_list().size();
                        int leftCount = 0;
                        for (AudioRedPacketInfo packetInfo : redPacketBean.getRedpacket_info_list()) {
                            if (packetInfo.getRedpacket_left_count() > 0) {
                                leftCount++;
                            }
                        }
                        // num picks a packet counted from the end of the list: with 3 packets, 2
                        // still claimable and a stored count of 0, num is 2 and index 3 - 2 = 1
                        // supplies totalTime.
                        int num = leftCount - count;
                        if (num > 0 && num <= totalCount) {
                            totalTime = redPacketBean.getRedpacket_info_list().get(totalCount - num).getSingle_redpacket_time();
                        }
                    }
                    // The stored time defaults to totalTime and is capped by it, so progress stays
                    // between 0 and 100; for example, totalTime 60 and stored 45 give (60 - 45) /
                    // 60 * 100 = 25.
                    int serverTime = SPHelper.getInstance().getInt("sp_key_audio_red_packet_time" + UserBiz.get().getAccountID(), totalTime);
                    serverTime = Math.min(serverTime,totalTime);
                    // When totalTime stays 0, the double division gives NaN, which the int cast
                    // turns into 0 progress.
                    redPacketProgress.setProgress((int) (((double) (totalTime - serverTime)) / totalTime * 100));
                }
            } else {
                redPacketContainer.setVisibility(View.GONE);
            }

            //未登录且音频配置开关打开
        } else {
            if (PersonalConfigTaskManager.getInstance().isAudioRedPacketEnable(false)) {
                redPacketContainer.setVisibility(View.VISIBLE);
                redPacketStatus.setSelected(true);
                redPacketProgress.setProgress(0);
            } else {
                redPacketContainer.setVisibility(View.GONE);
            }

        }
    }

    public void setRedPacketProgress(int progress) {
        redPacketProgress.setProgress(progress);
    }

    /**
     * Animates floatView's layout width from its current value to end over 200 ms and returns the
     * animator; it returns null when the width already equals end, since the previous animator is
     * cleared before the check.
     */
    private ValueAnimator startWidthAnimation(int end) {
        if (widthAnimator != null) {
            widthAnimator.cancel();
            widthAnimator = null;
        }
        // The start is read from the layout params, so an interrupted animation continues from
        // wherever it stopped instead of jumping.
        int startWidth = floatView.getLayoutParams().width;
        if (startWidth != end) {
            widthAnimator = ValueAnimator.ofInt(startWidth, end);
            widthAnimator.setDuration(200);
            widthAnimator.addUpdateListener(this::onWidthAnimationUpdate);
            widthAnimator.start();
        }
        return widthAnimator;
    }

    private void onWidthAnimationUpdate(ValueAnimator animation) {
        UIExtKt.setWidth(floatView, (int) animation.getAnimatedValue());
    }

    /**
     * Called on playback start and on item change; recomputes floatWidth from hasNext and applies
     * it directly without animation, then syncs the play and next buttons and loads the cover.
     */
    public void updateFloatView() {
        floatWidth = audioPlayer.hasNext() ? UIUtils.getDimensionPixelSize(UIUtils.getApplication(), R.dimen.dp_170)
                : UIUtils.getDimensionPixelSize(UIUtils.getApplication(), R.dimen.dp_137);

        playButton.setSelected(audioPlayer.isPlaying());
        nextButton.setVisibility(audioPlayer.hasNext() ? View.VISIBLE : View.GONE);
        UIExtKt.setWidth(floatView, floatWidth);

        ArticleBean articleBean = audioPlayer.getCurrentArticle();
        if (articleBean != null) {
            // Player type 3 items use a fixed morning image when time_type is 1 and the evening
            // image otherwise; all other items load the first list picture URL, each
            // circle-cropped with the side-float icon resource passed as both fallback arguments.
            if (articleBean.getAudio_player_type() == 3) {
                if (articleBean.getTime_type() == 1) {
                    GlideApp.with(UIUtils.getApplication())
                            .load(R.mipmap.module_listen_ic_morning)
                            .apply(AppGlideOptions.circleCrop(R.mipmap.module_listen_side_float_icon, R.mipmap.module_listen_side_float_icon))
                            .into(icon);
                } else {
                    GlideApp.with(UIUtils.getApplication())
                            .load(R.mipmap.module_listen_ic_evening)
                            .apply(AppGlideOptions.circleCrop(R.mipmap.module_listen_side_float_icon, R.mipmap.module_listen_side_float_icon))
                            .into(icon);
                }

            } else {
                GlideApp.with(UIUtils.getApplication())
                        .load(articleBean.getListPicUrl(0))
                        .apply(AppGlideOptions.circleCrop(R.mipmap.module_listen_side_float_icon, R.mipmap.module_listen_side_float_icon))
                        .into(icon);
            }
        }
    }

    /**
     * One infinite 5-second rotation is created lazily and afterwards paused and resumed, so the
     * cover keeps its angle across pauses instead of snapping back to 0.
     */
    private void updateCoverRotation(boolean play) {
        if (play) {
            if (coverRotateAnimator == null) {
                coverRotateAnimator = ObjectAnimator.ofFloat(icon, View.ROTATION.getName(), 0, 360);
                coverRotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
                coverRotateAnimator.setDuration(5000);
                coverRotateAnimator.setInterpolator(new LinearInterpolator());
                coverRotateAnimator.start();
            } else {
                coverRotateAnimator.resume();
            }
        } else {
            if (coverRotateAnimator != null) {
                coverRotateAnimator.pause();
            }
        }
    }

    /**
     * Swaps the play button to the buffer image and spins it once every 2 seconds; hiding cancels
     * and drops the animator, restores the play drawable and resets the rotation so the button is
     * upright.
     */
    private void updateBufferAnimation(boolean showBuffer) {
        if (showBuffer) {
            playButton.setImageResource(R.mipmap.module_listen_side_float_icon_buffer);

            if (bufferAnimator == null) {
                bufferAnimator = ObjectAnimator.ofFloat(playButton, View.ROTATION.getName(), 0, 360);
                bufferAnimator.setRepeatCount(ValueAnimator.INFINITE);
                bufferAnimator.setDuration(2000);
                bufferAnimator.setInterpolator(new LinearInterpolator());
                bufferAnimator.start();
            } else {
                // Starting the kept animator again begins the spin from its start value.
                bufferAnimator.start();
            }
        } else {
            playButton.setImageResource(R.drawable.module_listen_side_float_play);
            if (bufferAnimator != null) {
                bufferAnimator.cancel();
                bufferAnimator = null;
            }
            playButton.setRotation(0);
        }
    }


    /**
     * Inflates with a throwaway FrameLayout as parent and attachToRoot false, so layout params are
     * generated for the root without attaching it; every clickable child routes to onClick.
     */
    private View inflateView(LayoutInflater inflater) {
        FrameLayout parent = new FrameLayout(inflater.getContext());
        View customView = inflater.inflate(R.layout.module_listen_side_float_layout, parent, false);
        floatView = customView.findViewById(R.id.float_view);
        icon = customView.findViewById(R.id.iv_icon);
        playButton = customView.findViewById(R.id.iv_play);
        nextButton = customView.findViewById(R.id.iv_next);
        closeButton = customView.findViewById(R.id.iv_close);
        redPacketContainer = customView.findViewById(R.id.module_listen_red_packet_container);
        redPacketStatus = customView.findViewById(R.id.module_listen_red_packet_status);
        redPacketProgress = customView.findViewById(R.id.module_listen_red_packet_progress);
        icon.setOnClickListener(this);
        playButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        redPacketContainer.setOnClickListener(this);
        return customView;
    }

    /**
     * Removing before posting keeps a single pending hide, so only the latest call's delay counts.
     */
    private void scheduleHide(long time) {
        UIUtils.getHandler().removeCallbacks(hideRunnable);
        UIUtils.getHandler().postDelayed(hideRunnable, time);
    }


    /**
     * Taps within ClickTracker's fast-click window are dropped before any branch runs.
     */
    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // A tap on a collapsed icon only expands the panel; a tap on the fully expanded panel
        // opens the audio page with the context of the view's current parent, and both paths then
        // restart the hide timer.
        if (v.getId() == R.id.iv_icon) {
            //跳转到播放页
            if (floatView.getLayoutParams().width != floatWidth) {
                showAndScheduleHide();
            } else {
                AudioUtils.openAudio(((View) rootView.getParent()).getContext(), audioPlayer.getCurrentArticle());
                trackImageClick();
            }
            showAndScheduleHide();

        } else if (v.getId() == R.id.iv_play) {
            //播放
            showAndScheduleHide();
            audioPlayer.resume();
            // playing is flipped here as well as in onPlayStateChanged, so the event reports the
            // state that the tap toggles to.
            playing = !playing;
            trackPlayToggle(playing);

        } else if (v.getId() == R.id.iv_next) {
            //下一条
            showAndScheduleHide();
            trackNextClick();
            audioPlayer.next();
        } else if (v.getId() == R.id.iv_close) {
            //关闭
            trackCloseClick();
            // The close event is reported before release, so it reads the current article before
            // the player is released.
            release();

        } else if (v.getId() == R.id.module_listen_red_packet_container) {
            //红包

            LoginHelper.get().loginForResult(v.getContext(), new LoginHelper.LoginResultCallback() {
                @Override
                public void callback() {
                    // After the login flow returns, the claim runs only if a user is now logged
                    // in.
                    if (UserBiz.get().isLoginUser()) {
                        claimRedPacket();
                    }
                }
            });
        }
    }

    /**
     * Skips reporting when there is no current article or the article has neither an id nor an
     * audio play id; player type 1 reports the audio play id and URL with object type C31, and
     * other types report article, channel and source fields with C51.
     */
    private void trackEvent(String eventCode, String eventName) {
        ArticleBean currentArticle = audioPlayer.getCurrentArticle();
        if (currentArticle == null || (
                TextUtils.isEmpty(currentArticle.getId())
                        && TextUtils.isEmpty(currentArticle.getAudio_play_id()))) {
            return;
        }
        // Codes A0040 and A0048 always get their fixed event names, whatever the caller passed.
        switch (eventCode) {
            case "A0040":
                eventName = "点击关闭";
                break;
            case "A0048":
                eventName = "点击控件下一个";
                break;
        }
        if (currentArticle.getAudio_player_type() == 1) {
            Analytics.createBuilderWithPageAndTrack(eventCode, "音频悬浮控件", false)
                    .eventName(eventName)
                    .eventObjectId(currentArticle.getAudio_play_id())
                    .eventObjectName(currentArticle.getDoc_title())
                    .eventLinkUrl(currentArticle.getAudio_url())
                    .eventObjectType(EventObjectType.C31.getCode())// 内容实体
                    .build().report();
        } else {
            Analytics.createBuilderWithPageAndTrack(eventCode, "音频悬浮控件", false)
                    .eventName(TextUtils.isEmpty(eventName) ? "" : eventName)
                    .eventObjectId(currentArticle.getMlf_id())// 内容聚合ID
                    .selfObjectId(currentArticle.getId())
                    // 新闻实体
                    .eventObjectName(currentArticle.getDoc_title())
                    .eventLinkUrl(currentArticle.getUrl())
                    // 新闻栏目信息
                    .eventChannelClassId(currentArticle.getChannel_id())
                    .eventChannelClassName(currentArticle.getChannel_name())
                    // 新闻源
                    .eventObjectClassId(currentArticle.getAccount_id())
                    .eventObjectClassName(currentArticle.getAccount_nick_name())//渠道名称
                    .eventObjectType(EventObjectType.C51.getCode())// 内容实体
                    .build().report();
        }
    }

    private void trackCloseClick() {
        trackEvent("A0040", "点击关闭");
    }

    private void trackImageClick() {
        trackEvent("200072", "点击图片进入详情页");
    }

    private void trackNextClick() {
        trackEvent("A0048", "点击控件下一个");
    }

    private void trackPlayToggle(boolean play) {
        if (play) {
            trackEvent("A0041", "点击控件开始");
        } else {
            trackEvent("A0042", "点击控件暂停");
        }

    }

    /**
     * Claims the first packet in the cached config whose left count is above zero, after checking
     * the stored per-account count; a stored 0 shows a toast and stops, and when no packet is
     * claimable the method returns silently.
     */
    private void claimRedPacket() {

        int leftTimes = SPHelper.getInstance().getInt("sp_key_audio_red_packet_count" + UserBiz.get().getAccountID(), 0);
        if (leftTimes == 0) {
            ZBToast.showShortTextToast(UIUtils.getApplication(), "再听会儿新闻吧");
            return;
        }
        PersonalConfigBean configBean = PersonalConfigTaskManager.getInstance().getPersonalConfigBean();
        AudioRedPacketInfo redPacketInfo = null;
        if (configBean != null && configBean.getAudio_redpacket_info() != null) {
            AudioRedPacketBean bean = configBean.getAudio_redpacket_info();
            if (bean.getRedpacket_info_list() != null && !bean.getRedpacket_info_list().isEmpty()) {
                for (AudioRedPacketInfo item : bean.getRedpacket_info_list()) {
                    if (item.getRedpacket_left_count() > 0) {
                        redPacketInfo = item;
                        break;
                    }
                }
            }
        }
        if (redPacketInfo == null) {
            return;
        }
        AudioRedPacketInfo finalRedPacketInfo = redPacketInfo;
        // The callback runs after the finish task for the chosen packet id; a null result or an
        // empty URL leaves the counter and the UI unchanged.
        FinishAudioRedPacketTask finishTask = new FinishAudioRedPacketTask(new APIExpandCallBack<VideoRedPacketBean>() {
            @Override
            public void onSuccess(VideoRedPacketBean result) {
                if (result == null) {
                    return;
                }
                if (TextUtils.isEmpty(result.getUrl())) {
                    return;
                }

                //已领红包次数-1
                int count = SPHelper.getInstance().getInt("sp_key_audio_red_packet_count" + UserBiz.get().getAccountID(), 0) - 1;
                // The decremented count is written back, and the next updateRedPacketState or
                // claimRedPacket call reads it.
                SPHelper.getInstance().put("sp_key_audio_red_packet_count" + UserBiz.get().getAccountID(), count);

                //遍历红包内剩余领取次数
                int allCount = 0;
                // The cached config bean is changed in place: the claimed packet's left count is
                // set to 0 and the remaining packets are counted, so later reads of the shared
                // config see the claim.
                if (configBean.getAudio_redpacket_info() != null
                        && configBean.getAudio_redpacket_info().getRedpacket_info_list() != null
                        && !configBean.getAudio_redpacket_info().getRedpacket_info_list().isEmpty()) {
                    for (AudioRedPacketInfo item : configBean.getAudio_redpacket_info().getRedpacket_info_list()) {
                        if (TextUtils.equals(item.getRedpacket_id(), finalRedPacketInfo.getRedpacket_id())) {
                            item.setRedpacket_left_count(0);
                        }
                        if (item.getRedpacket_left_count() > 0) {
                            allCount++;
                        }
                    }
                }

                //刷新列表
                LocalBroadcastManager.getInstance(UIUtils.getApplication()).sendBroadcast(new Intent("action.update.audio.red.packet.status"));
                // With no claimable packet left, the area is hidden right away; the broadcast
                // above lets other listeners refresh their own views.
                if (allCount == 0) {
                    redPacketContainer.setVisibility(View.GONE);
                }

                //展示红包弹窗
                Activity activity = UIUtils.getTopActivity();
                // The dialog is added only when the top activity is a FragmentActivity, and
                // commitAllowingStateLoss keeps a commit made after state saving from throwing.
                if (activity instanceof FragmentActivity) {

                    ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction().add(VideoRedPacketDialogFragment.newInstance(result.getUrl()), VideoRedPacketDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                // Error code 55029 shows a formatted toast with the number of configured packets
                // when the config list is non-empty; any other code shows the server message.
                if (errorCode == 55029) {
                    //展示领完弹窗
                    if (PersonalConfigTaskManager.getInstance().getPersonalConfigBean() != null
                            && PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getAudio_redpacket_info() != null
                            && PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getAudio_redpacket_info().getRedpacket_info_list() != null
                            && !PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getAudio_redpacket_info().getRedpacket_info_list().isEmpty()) {
                        ZBToast.showShortTextToast(UIUtils.getApplication(), String.format(UIUtils.getApplication().getString(R.string.module_biz_no_red_packet),
                                PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getAudio_redpacket_info().getRedpacket_info_list().size()));
                    }

                } else {
                    ZBToast.showShortTextToast(UIUtils.getApplication(), msg);
                }
            }
        });
        // exe starts the task with the chosen packet id, and the result arrives through the
        // callback above.
        finishTask.exe(redPacketInfo.getRedpacket_id());
    }

    /**
     * The null check means a receiver is created and registered only once, so repeated calls from
     * attachToActivity do not register it twice.
     */
    private void registerLoginReceiver() {
        if (loginReceiver == null) {

            loginReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }
                    // Login and logout actions refresh the red-packet area with the matching
                    // state; any other or empty action is ignored.
                    if (TextUtils.equals(action, "user_login")) {
                        updateRedPacketState(true);
                    } else if (TextUtils.equals(action, "user_logout")) {
                        updateRedPacketState(false);
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("user_login");
            intentFilter.addAction("user_logout");
            LocalBroadcastManager.getInstance(UIUtils.getApplication()).registerReceiver(loginReceiver, intentFilter);
        }
    }


}
