/*
 * A recommended-video card that fills author, title, avatar, cover, like count, and either the
 * red-packet or the comments area from its ArticleBean, then runs a ten-second countdown. A
 * java.util.Timer ticks once per second on its own thread, and screen updates are posted through
 * AppUtils.runOnUiThread; the counters are volatile because both threads use them. From the fifth
 * tick it shows "N秒 后自动全屏播放". At the end it pauses the manager's player and calls
 * recommendEventListener.onAutoPlay. pauseTimer and resumeTimer stop the timer and build a new one
 * from the saved counters, and detaching from the window cancels it.
 */
package zjol.com.cn.player.customview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import zjol.com.cn.player.R;
import zjol.com.cn.player.impl.ShortVideoBuilder;
import zjol.com.cn.player.manager.shortvideo.BaseScrollViewHolder;
import zjol.com.cn.player.manager.shortvideo.RecommendShortVideoPlayerManager;
import zjol.com.cn.player.ui.widget.RedPacketView;

/***********************
 * description :  视频倒计时推荐
 ********************/
public class RecommendVideoCustomView extends BaseScrollViewHolder {

    @BindView(R.id.tv_countdown)
    TextView tvCount;
    @BindView(R.id.tv_toptip)
    TextView tvTip;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.iv_transition)
    ImageView ivTransition;
    @BindView(R.id.tv_content)
    TextView mWidgetContainer;
    @BindView(R.id.img_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_like_count)
    TextView tvLike;
    @BindView(R.id.layout_redpacket)
    RelativeLayout layoutRedPacket;
    @BindView(R.id.layout_comments)
    RelativeLayout layoutComments;
    @BindView(R.id.layout_likes)
    RelativeLayout layoutLikes;

    /**
     * A cancelled Timer cannot be rescheduled, so each start creates a new one.
     */
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Seconds ticked so far; the timer thread increments it and the UI runnables read and reset
     * it.
     */
    private volatile int elapsedSeconds;
    private volatile int totalSeconds;
    /**
     * Read inside the UI-thread end runnable so a countdown paused between tick and post does not
     * fire.
     */
    private boolean paused;
    private RecommendShortVideoPlayerManager playerManager;

    public RecommendVideoCustomView(RecommendShortVideoPlayerManager manager, ShortVideoBuilder builder, ArticleBean data, boolean isFromRedPacket) {
        super(builder.getContext(), data, isFromRedPacket);
        playerManager = manager;
    }

    /**
     * Both values 0 marks a countdown that has already ended, so nothing is scheduled. The first
     * tick runs at once with delay 0. Example (0, 10): ticks 5 to 9 show 5 down to 1 seconds, and
     * tick 10 ends the countdown.
     */
    private void startCountdown(int start, int end) {
        elapsedSeconds = start;
        totalSeconds = end;
        if (start == 0 && end == 0) return;
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                elapsedSeconds++;
                //当前倒计时在5秒到totalSeconds之间
                if (elapsedSeconds > 4 && elapsedSeconds < totalSeconds) {
                    AppUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            int leftSeconds = totalSeconds - elapsedSeconds;
                            tvCount.setText(leftSeconds + "秒 ");
                            tvCount.setVisibility(VISIBLE);
                            tvTip.setText("后自动全屏播放");
                        }
                    });
                } else if (elapsedSeconds >= totalSeconds) {
                    AppUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Several ticks can queue end runnables before the timer stops.
                            // Zeroing both counters makes the later ones return here, and also
                            // makes resumeTimer do nothing.
                            if (paused || totalSeconds == 0) return;
                            elapsedSeconds = 0;
                            totalSeconds = 0;
                            onCountdownEnd();
                        }
                    });
                }
            }
        };

        timer.schedule(timerTask, 0, 1 * 1000);
    }

    @Override
    protected void initViews() {
        // With no article nothing is bound and no countdown starts.
        if (article == null) return;

        tvCount.setVisibility(GONE);
        tvTip.setText("你可能喜欢");

        tvName.setText(article.getAuthor());
        mWidgetContainer.setText(article.getDoc_title());
        GlideApp.with(ivAvatar).load(article.getAuthor_img()).circleCrop().placeholder(R.mipmap.default_user_icon).into(ivAvatar);
        GlideApp.with(context).load(article.getFirst_cover()).centerCrop().into(ivTransition);

        // autoPlay shows the red-packet area. Otherwise the comments area shows only if there is
        // at least one hot comment.
        if (this.autoPlay) {
            layoutRedPacket.setVisibility(VISIBLE);
            layoutComments.setVisibility(GONE);
        } else if (article.getHot_comments() != null && article.getHot_comments().size() > 0) {
            layoutRedPacket.setVisibility(GONE);
            layoutComments.setVisibility(VISIBLE);
        } else {
            layoutRedPacket.setVisibility(GONE);
            layoutComments.setVisibility(GONE);
        }

        if (article.getLike_count() > 0) {
            // Counts above 999 are shown as "999+".
            tvLike.setText(article.getLike_count() > 999 ? "999+" : String.valueOf(article.getLike_count()));
            tvLike.setVisibility(VISIBLE);
        } else {
            tvLike.setVisibility(GONE);
        }

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recommendEventListener.onClose();
            }
        });

        // Every bind starts a fresh ten-second countdown from zero.
        startCountdown(0, 10);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.module_player_video_recommend_item;
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void updateProgress(long currentPosition, long duration, long secondaryProgress) {
    }

    @Override
    public void onSeek(int time) {
    }

    @Override
    public void startPlayback() {
    }

    @Override
    public void stopPlayback() {
    }

    @Override
    public void resumePlayback() {
    }

    @Override
    public void updatePlayState(boolean playWhenReady, int playbackState) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    /**
     * Both references are nulled, so repeated calls are harmless.
     */
    public void stopTimer() {
        if (null != timer) {
            timer.cancel();
            timer = null;
        }
        if (null != timerTask) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Sets the ZanView flag, stops ticking, and pauses the shared player before the listener takes
     * over.
     */
    public void onCountdownEnd() {
        ZanView.mIsFromRecommend = true;
        stopTimer();
        playerManager.getVideoPlayer().pause();
        recommendEventListener.onAutoPlay();
    }

    /**
     * Does nothing if already paused. The counters are kept for resumeTimer.
     */
    public void pauseTimer() {
        if (!paused) {
            stopTimer();
            paused = true;
        }
    }

    /**
     * Restarts from the saved counters. Because the first tick is immediate, resuming advances one
     * second at once: paused at 6 of 10, it shows 3 seconds left.
     */
    public void resumeTimer() {
        if (elapsedSeconds == 0 && totalSeconds == 0) return;
        if (paused) {
            stopTimer();
            startCountdown(elapsedSeconds, totalSeconds);
            paused = false;
        }
    }

    @Override
    public ZanView getZanView() {
        // The card has no like view or red-packet view, so callers get null.
        return null;
    }

    @Override
    public RedPacketView getRedPacketView() {
        return null;
    }
}
