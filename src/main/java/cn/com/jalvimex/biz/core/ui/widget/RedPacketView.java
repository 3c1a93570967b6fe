/*
 * Floating red-packet widget: a progress bar fills over a required viewing time, then a Lottie
 * animation plays once, and a tap tries to claim a reward. startTimer works out the duration from
 * doc_type and server config and runs a ValueAnimator that maps elapsed time to progress 0–100.
 * When the animator completes, startAnim drops it, hides the bar and plays the animation.
 * pauseTimer, resumeTimer and release control the timer from outside, and shrinkRedPacket and
 * expandRedPacket slide the view half off-screen and back. onClick requires login, then
 * clickRedPacket checks, in order, the red-packet set, full progress, like and comment, and the
 * remaining count. It then calls FinishVideoRedPacketTask, and a successful reply with a URL hides
 * the view and opens the reward dialog.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import zjol.com.cn.player.bean.VideoRedPacketBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.FinishVideoRedPacketTask;
import cn.com.jalvimex.biz.core.redpacket.PersonalConfigTaskManager;
import cn.com.jalvimex.biz.core.ui.dialog.VideoRedPacketDialogFragment;
import cn.com.jalvimex.biz.core.utils.LoginHelper;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.airbnb.lottie.LottieAnimationView;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

/**
 * 描    述：红包拆分
 */
public class RedPacketView extends LinearLayout implements View.OnClickListener {

    private LottieAnimationView mLottieAnimationView;
    private ProgressBar mPbRedPacket;
    /**
     * Null whenever no timer exists; stopTimer nulls it, so the next startTimer builds a fresh
     * animator from progress 0.
     */
    private ValueAnimator mValueAnimator;

    /**
     * Set by startTimer even when the view is hidden, so clickRedPacket can still use it.
     */
    private ArticleBean mArticleBean;

    //新闻最少提前点赞,评论时间，后台可以配置时长,默认60秒
    private static final int NEWS_MIN_DURATION = 60;
    // 视频最少提前点赞,评论时间，后台可以配置时长,默认30秒
    private static final int VIDEO_MIN_DURATION = 30;

    public RedPacketView(@NonNull Context context) {
        this(context, null);
    }

    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The view inflates its layout into itself and makes the whole view clickable.
     */
    public RedPacketView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.module_biz_layout_red_packet, this, true);
        mPbRedPacket = view.findViewById(R.id.module_biz_pb_red_packet);
        mLottieAnimationView = view.findViewById(R.id.module_biz_lav_red_packet);
        // The Lottie asset is loaded only if the view has no composition yet.
        if (mLottieAnimationView.getComposition() == null) {
            mLottieAnimationView.setAnimation("module_biz_red_packet.json");
        }
        setOnClickListener(this);
    }

    /**
     * 开始UI的动画计时
     */
    public void startTimer(final ArticleBean articleBean) {
        mArticleBean = articleBean;
        // The article is stored before this check, so a hidden view keeps it but starts no timer.
        if (getVisibility() != VISIBLE || mArticleBean == null) return;

        int duration;
        ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();
        int minDuration;
        // Example for 9/10: a 20-second video gives 20 with or without config; a 90-second video
        // gives 30 when watch_time_video is unset and 45 when it is 45. Type 12 ignores the video
        // length, and every other type uses watch_time_news or 60.
        switch (mArticleBean.getDoc_type()) {
            case 12://全屏短图文
                minDuration = VIDEO_MIN_DURATION;
                if (resourceBiz == null || resourceBiz.activity_config == null
                        || resourceBiz.activity_config.getWatch_time_video() == null
                        || resourceBiz.activity_config.getWatch_time_video() <= 0) {
                    duration = minDuration;
                } else {
                    duration = resourceBiz.activity_config.getWatch_time_video();
                }
                break;
            case 9://视频
            case 10://视频图文
                minDuration = VIDEO_MIN_DURATION;
                if (resourceBiz == null || resourceBiz.activity_config == null
                        || resourceBiz.activity_config.getWatch_time_video() == null
                        || resourceBiz.activity_config.getWatch_time_video() <= 0) {
                    duration = Math.min(mArticleBean.getVideo_duration(), minDuration);
                } else {
                    duration = Math.min(mArticleBean.getVideo_duration(), resourceBiz.activity_config.getWatch_time_video());
                }
                break;
            case 3://新闻
            case 4:
            case 5:
            case 6:
            case 8:
            case 11:
            default:
                minDuration = NEWS_MIN_DURATION;
                if (resourceBiz == null || resourceBiz.activity_config == null
                        || resourceBiz.activity_config.getWatch_time_news() == null
                        || resourceBiz.activity_config.getWatch_time_news() <= 0) {
                    duration = minDuration;
                } else {
                    duration = resourceBiz.activity_config.getWatch_time_news();
                }
                break;
        }
        // A non-positive result, such as a video_duration of 0, returns before the progress is
        // reset or any animator is created.
        if (duration <= 0) return;
        // An already started timer is only resumed, keeping its progress; the duration just
        // computed is then ignored.
        if (mValueAnimator != null && mValueAnimator.isStarted()) {
            resumeTimer();
            return;
        }
        mPbRedPacket.setProgress(0);
        // The int values are unused; progress comes from the animated fraction. Example: duration
        // 30 gives 30000 ms, and at 15 s the fraction is 0.5, so progress is 50.
        mValueAnimator = ValueAnimator.ofInt(0, duration);
        mValueAnimator.addUpdateListener(animation -> {
            float value = animation.getAnimatedFraction();
            mPbRedPacket.setProgress((int) (value * 100));
            // The final frame has fraction 1, which hands over to the Lottie animation.
            if (value == 1) {
                startAnim();
            }
        });
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration((long) duration * 1000);
        mValueAnimator.setRepeatCount(0);
        mValueAnimator.start();
    }

    /**
     * 列表滚动时收起一半到屏幕边缘
     */
    public void shrinkRedPacket() {
        // Moves the view right by half its width at half opacity over 200 ms; expandRedPacket
        // undoes both.
        animate().translationX(getWidth() / 2f).alpha(0.5f).setDuration(200).start();
    }

    /**
     * 列表停止滚动后完整展开
     */
    public void expandRedPacket() {
        animate().translationX(0).alpha(1f).setDuration(200).start();
    }

    public void pauseTimer() {
        // Pausing is skipped when already paused, and exceptions from the animator are printed and
        // swallowed.
        if (mValueAnimator != null && !mValueAnimator.isPaused()) {
            try {
                mValueAnimator.pause();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void resumeTimer() {
        if (mValueAnimator != null) {
            try {
                mValueAnimator.resume();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the widget to its start state: bar empty and visible, timer cancelled and dropped,
     * animation at frame 0.
     */
    public void release() {
        mPbRedPacket.setProgress(0);
        mPbRedPacket.setVisibility(View.VISIBLE);
        stopTimer();
        stopAnim();
    }


    private void stopTimer() {
        if (mValueAnimator != null) {
            try {
                mValueAnimator.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mValueAnimator = null;
        }
    }

    private void startAnim() {
        // Cancels and nulls the finished animator, so the progress stays at 100 until release or a
        // new startTimer.
        stopTimer();
        mPbRedPacket.setVisibility(INVISIBLE);
        // Listeners are cleared first so repeated plays do not stack progress callbacks.
        mLottieAnimationView.removeAllUpdateListeners();
        mLottieAnimationView.addAnimatorUpdateListener(RedPacketView.this::onAnimationProgress);
        mLottieAnimationView.playAnimation();
    }

    private void onAnimationProgress(ValueAnimator animation) {
        float progress = animation.getAnimatedFraction();
        // At the end of the animation stopAnim returns it to frame 0.
        if (progress == 1) {
            stopAnim();
        }
    }

    private void stopAnim() {
        mLottieAnimationView.setProgress(0);
        if (mLottieAnimationView.isAnimating()) {
            mLottieAnimationView.cancelAnimation();
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // The callback checks the login state again before claiming.
        LoginHelper.get().loginForResult(getContext(), () -> {
            if (UserBiz.get().isLoginUser()) {
                clickRedPacket();
            }
        });
    }

    private void clickRedPacket() {
        // An article missing from the red-packet set hides the widget instead of claiming.
        if (mArticleBean == null || !PersonalConfigTaskManager.getInstance().isRedPacketVideo(NewsUtils.getLikeAndCollectId(mArticleBean))) {
            setVisibility(GONE);
            return;
        }
        // Progress below 100 means the timer has not finished; the message depends on doc_type in
        // the same groups as startTimer.
        if (mPbRedPacket.getProgress() < 100) {//未达到观看时长
            String msg;
            switch (mArticleBean.getDoc_type()) {
                case 12://全屏短图文
                    msg = getContext().getString(R.string.module_biz_watch_short_news_some_more_time);
                    break;
                case 9://视频
                case 10://视频图文
                    msg = getContext().getString(R.string.module_biz_watch_video_some_more_time);
                    break;
                case 3://新闻
                case 4:
                case 5:
                case 6:
                case 8:
                case 11:
                default:
                    msg = getContext().getString(R.string.module_biz_watch_news_some_more_time);
                    break;
            }
            ZBToast.showShortTextToast(getContext(), msg);
            return;
        }
        if (!mArticleBean.isLiked() || !mArticleBean.isHas_comment()) {//评论，点赞判定
            ZBToast.showShortTextToast(getContext(), getContext().getString(R.string.module_biz_need_like_and_comment));
            return;
        }
        // The local limit applies only when the config object exists; without it, the request is
        // sent even when the count is 0.
        if (PersonalConfigTaskManager.getInstance().getLeftCount() == 0 && PersonalConfigTaskManager.getInstance().getPersonalConfigBean() != null && PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getVideo_red_packet_config_dto() != null) {
            ZBToast.showShortTextToast(getContext(), String.format(getContext().getString(R.string.module_biz_no_red_packet), PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getVideo_red_packet_config_dto().getRed_packet_video_count()));
            return;
        }
        // Disabled while the request runs; each callback re-enables the view only after its alive
        // check.
        setEnabled(false);
        new FinishVideoRedPacketTask(new APIExpandCallBack<VideoRedPacketBean>() {
            @Override
            public void onSuccess(VideoRedPacketBean bean) {
                if (!UIExtKt.isViewAlive(RedPacketView.this)) return;
                setEnabled(true);
                if (bean == null) return;
                // The remaining count is stored even when no URL comes back; an empty URL leaves
                // the widget visible and does nothing more.
                PersonalConfigTaskManager.getInstance().setLeftCount(bean.getLeftCount());
                if (TextUtils.isEmpty(bean.getUrl()))
                    return;
                setVisibility(GONE);
                // Requires the context to be a FragmentActivity; commitAllowingStateLoss lets the
                // dialog be added even after the activity state is saved.
                PersonalConfigTaskManager.getInstance().addRedPacketVideo(NewsUtils.getLikeAndCollectId(mArticleBean));
                ((FragmentActivity) getContext()).getSupportFragmentManager().beginTransaction().add(VideoRedPacketDialogFragment.newInstance(bean.getUrl()), VideoRedPacketDialogFragment.class.getSimpleName()).commitAllowingStateLoss();
            }

            @Override
            public void onError(int code, String message) {
                // The base handler runs before the alive check.
                super.onError(code, message);
                if (!UIExtKt.isViewAlive(RedPacketView.this)) return;
                setEnabled(true);
                // Error 55029 sets the remaining count to 0, so later taps stop at the local count
                // check without a request.
                if (code == 55029) {//超过上限
                    PersonalConfigTaskManager.getInstance().setLeftCount(0);
                    if (PersonalConfigTaskManager.getInstance().getPersonalConfigBean() != null && PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getVideo_red_packet_config_dto() != null) {
                        ZBToast.showShortTextToast(getContext(), String.format(getContext().getString(R.string.module_biz_no_red_packet), PersonalConfigTaskManager.getInstance().getPersonalConfigBean().getVideo_red_packet_config_dto().getRed_packet_video_count()));
                    }
                } else {
                    ZBToast.showShortTextToast(getContext(), message);
                }
            }
        }).exe(NewsUtils.getLikeAndCollectId(mArticleBean));

        //群鸟埋点
        AccountBean accountBean = UserBiz.get().getAccount();
        // All three branches share one page id and differ only in page name.
        String pageId;
        String pageName;
        switch (mArticleBean.getDoc_type()) {
            case 12://全屏短图文
                pageId = "335001";
                pageName = "全屏短图文详情页";
                break;
            case 9://视频
            case 10://视频图文
                pageId = "335001";
                pageName = "视频详情页";
                break;
            case 3://新闻
            case 4:
            case 5:
            case 6:
            case 8:
            case 11:
            default:
                pageId = "335001";
                pageName = "新闻详情页";
                break;
        }
        // The claim event is reported when the request is sent, whatever its result.
        Analytics.createBuilderWithPageAndTrack(pageId, pageName, false) //PVid + 页面名称 + PV埋点
                .eventName("点击拆红包")
                .selfObjectId(mArticleBean.getId())
                .eventObjectId(mArticleBean.getMlf_id())
                .eventObjectName(mArticleBean.getDoc_title())
                .eventLinkUrl(mArticleBean.getUrl())
                .eventChannelClassId(mArticleBean.getChannel_id())
                .eventChannelClassName(mArticleBean.getChannel_name())
                .eventObjectClassId(accountBean.getId())
                .eventObjectClassName(accountBean.getNick_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .build().report();
    }
}
