/*
 * Binds one ArticleBean to a banner page item: picture, title with its shadow, a list tag or a
 * live-status badge, a business ad tag with a close button, and a video duration overlay. For live
 * items (doc_type 8) the badge shows replay, live or upcoming. An upcoming event less than an hour
 * away runs a one-second CountDownTimer that rewrites the remaining time. bind cancels the timer,
 * onViewAttachedToWindow recomputes and restarts it, and onViewDetachedFromWindow cancels it.
 * Clicks on the ad close button and on the video overlay go to a BannerClickListener set by the
 * owner.
 */
package zjol.com.cn.list.holder;

import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.NetUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.page.PageItem;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.listener.BannerClickListener;
import zjol.com.cn.list.utils.TimeFormatUtils;
import zjol.com.cn.list.utils.SetAdBeanUtil;

public class BannerItemHolder extends PageItem implements View.OnClickListener, View.OnAttachStateChangeListener {
    protected TextView titleView;
    protected TextView tagView;
    protected ImageView pictureView;
    private TextView businessAdTagView;
    private ImageView businessAdCloseView;
    private LinearLayout livingLayout;
    private LinearLayout livePreviewLayout;
    private TextView liveLeftTimeView;
    private TextView livePlaybackView;//回放
    private TextView livingView;//直播中
    private TextView livePreviewView;//预告
    private View liveStatusView;
    private View shadowView;
    protected ArticleBean article;
    /**
     * Read once from the parent view in initViews. It chooses English or Chinese labels and hides
     * list tags on English pages.
     */
    boolean englishPage;
    private RelativeLayout videoContainer;//视频盒子
    private ConstraintLayout videoDurationLayout;//时长、播放数
    /**
     * Non-null only while a countdown exists; it is cancelled before any replacement and on
     * detach.
     */
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds until live_start, recomputed by updateUpcomingState each time the upcoming
     * state is shown.
     */
    private long liveRemainMillis;
    public static final long ONE_HOUR_MILLIS = 60 * 60 * 1000L;
    private BannerClickListener clickListener;

    public BannerItemHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_banner_item);
        initViews(parent);
    }

    /**
     * The live-status views are looked up inside the included live-status layout, and the duration
     * overlay inside the video-play include, so those ids resolve within their containers.
     */
    private void initViews(ViewGroup parent) {
        titleView = itemView.findViewById(R.id.tv_title);
        tagView = itemView.findViewById(R.id.tv_tag);
        pictureView = itemView.findViewById(R.id.iv_picture);
        businessAdTagView = itemView.findViewById(R.id.module_list_tv_banner_business_ad_tag);
        businessAdCloseView = itemView.findViewById(R.id.module_list_iv_banner_business_ad_close);
        liveStatusView = itemView.findViewById(R.id.module_list_include_live_status);
        liveLeftTimeView = liveStatusView.findViewById(R.id.module_player_tv_left_time);
        livePreviewLayout = liveStatusView.findViewById(R.id.module_player_ll_live_preview);
        livingLayout = liveStatusView.findViewById(R.id.module_player_ll_living);
        livePlaybackView = liveStatusView.findViewById(R.id.module_player_tv_live_playback);
        livingView = liveStatusView.findViewById(R.id.module_player_tv_living);
        livePreviewView = liveStatusView.findViewById(R.id.module_player_tv_live_preview);
        View videoPlayView = itemView.findViewById(R.id.module_list_include_video_play);
        videoContainer = itemView.findViewById(R.id.module_list_rl_banner_video_container);//视频盒子
        videoDurationLayout = videoPlayView.findViewById(R.id.module_list_cl_video_duration);//时长、播放数
        shadowView = itemView.findViewById(R.id.module_list_view_banner_shadow);
        businessAdCloseView.setOnClickListener(this);
        videoDurationLayout.setOnClickListener(this);
        englishPage = ContextUtils.isViewEnglish(parent);
    }

    /**
     * Status 0 shows the replay label, 1 the live label, and 2 the upcoming layout. Any other
     * value only hides the tag and leaves the badge views as they were.
     */
    private void updateLiveState(int liveStatus) {
        tagView.setVisibility(View.GONE);
        if (liveStatus == 0) {
            livePlaybackView.setVisibility(View.VISIBLE);
            livePreviewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.GONE);
            livePlaybackView.setText(englishPage ? "Replay" : "回放");
        } else if (liveStatus == 1) {
            livePlaybackView.setVisibility(View.GONE);
            livePreviewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.VISIBLE);
            livingView.setText(englishPage ? "Live Now" : "直播中");
        } else if (liveStatus == 2) {
            updateUpcomingState();
            // The countdown runs only below one hour. With live_start 30 minutes ahead, 1,800,000
            // ms remain and ticking starts. Two hours ahead, the notice or nothing is shown
            // instead.
            if (liveRemainMillis > 0 && liveRemainMillis < ONE_HOUR_MILLIS) {
                startCountDown();
            }
        }
    }

    private void startCountDown() {
        cancelCountDown();
        // Counts down from the current remaining time with one-second ticks. When it finishes, the
        // whole preview layout is hidden.
        countDownTimer = new CountDownTimer(liveRemainMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                liveLeftTimeView.setText(englishPage ? "Remain " + TimeFormatUtils.formatRemainTime(millisUntilFinished) : "剩余" + TimeFormatUtils.formatRemainTime(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                livePreviewLayout.setVisibility(View.GONE);
            }
        }.start();
    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Computes the remaining time against the device clock. Within the hour it shows that time;
     * otherwise it shows the article's live notice if there is one, and otherwise hides the line.
     */
    private void updateUpcomingState() {
        livePlaybackView.setVisibility(View.GONE);
        livePreviewLayout.setVisibility(View.VISIBLE);
        livingLayout.setVisibility(View.GONE);
        livePreviewView.setText(englishPage ? "Upcoming Events" : "预告");
        long currentTimeMillis = System.currentTimeMillis();
        liveRemainMillis = article.getLive_start() - currentTimeMillis;
        if (liveRemainMillis > 0 && liveRemainMillis <= ONE_HOUR_MILLIS) {
            //剩余时间小于1小时，显示直播剩余时间
            liveLeftTimeView.setVisibility(View.VISIBLE);
            liveLeftTimeView.setText(englishPage ? "Remain " + TimeFormatUtils.formatRemainTime(liveRemainMillis) : "剩余" + TimeFormatUtils.formatRemainTime(liveRemainMillis));
        } else if (!TextUtils.isEmpty(article.getLive_notice())) {
            liveLeftTimeView.setVisibility(View.VISIBLE);
            liveLeftTimeView.setText(article.getLive_notice());
        } else {
            liveLeftTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears state left by a previous article first: the countdown is cancelled and the attach
     * listener removed, so the listener is re-added only for live items. A null article returns
     * after those resets, leaving the old views in place.
     */
    public void bind(ArticleBean data) {
        cancelCountDown();
        itemView.removeOnAttachStateChangeListener(this);
        this.article = data;
        if (article == null) return;
        GlideApp.with(pictureView)
                .load(article.getFirstPic())
                .apply(AppGlideOptions.bigOptions())
                .into(pictureView);
        titleView.setText(article.getList_title());
        // An empty title fades both title and shadow to transparent instead of hiding them, so the
        // layout keeps its size.
        if (!TextUtils.isEmpty(article.getList_title())) {
            titleView.setAlpha(1f);
            shadowView.setAlpha(1f);
        } else {
            titleView.setAlpha(0f);
            shadowView.setAlpha(0f);
        }
        if (article.getDoc_type() == 8) {
            liveStatusView.setVisibility(View.VISIBLE);
            updateLiveState(article.getLive_status());
            itemView.addOnAttachStateChangeListener(this);
        } else {
            liveStatusView.setVisibility(View.GONE);
        }
        // List tags appear only on Chinese pages and for non-live items. Otherwise text and
        // background are cleared, so a recycled view shows no stale tag.
        if (!englishPage && article.getDoc_type() != 8) {
            String tag = article.getList_tag();
            if (!TextUtils.isEmpty(tag)) {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(tag);
                Drawable drawable = NewsUtils.getTagBackground(itemView.getContext(), tag);
                tagView.setBackground(drawable);
            } else {
                tagView.setVisibility(View.GONE);
                tagView.setText(null);
                tagView.setBackground(null);
            }
        } else {
            tagView.setVisibility(View.GONE);
            tagView.setText(null);
            tagView.setBackground(null);
        }
        // A business tag marks an ad: the converted tag text, the ad background and the close
        // button are shown.
        if (!TextUtils.isEmpty(article.getBusinessTag())) {
            businessAdTagView.setVisibility(View.VISIBLE);
            String recommendTag = SetAdBeanUtil.toAdTag(article.getBusinessTag(), englishPage);
            businessAdTagView.setText(recommendTag);
            Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_list_bg_ad_recommend);
            businessAdTagView.setBackground(drawable);
            businessAdCloseView.setVisibility(View.VISIBLE);
        } else {
            businessAdTagView.setVisibility(View.GONE);
            businessAdCloseView.setVisibility(View.GONE);
            businessAdTagView.setText(null);
            businessAdTagView.setBackground(null);
        }
        if (NewsUtils.isVideoPlaying(article)) {
            videoDurationLayout.setVisibility(View.VISIBLE);
        } else {
            videoDurationLayout.setVisibility(View.GONE);
        }
    }

    public void setClickListener(BannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped.
        if (ClickUtils.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.module_list_iv_banner_business_ad_close) {
            if (clickListener != null) {
                clickListener.onAdCloseClick(article.getBusinessTag());
            }
        } else if (id == R.id.module_list_cl_video_duration) {
            // With no network, the overlay click falls back to the item's own click handler
            // instead of handing the video container to the listener.
            if (NetUtils.isNetworkAvailable(DisplayUtils.getContext())) {
                if (clickListener != null) {
                    clickListener.onVideoClick(videoContainer);
                }
            } else {
                itemView.callOnClick();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // Re-entering the window recomputes the remaining time, because time passed while
        // detached. With 40 minutes left at detach and a return 15 minutes later, the countdown
        // restarts at about 25 minutes.
        if (article != null && article.getLive_status() == 2) {
            updateUpcomingState();
            if (liveRemainMillis > 0 && liveRemainMillis < ONE_HOUR_MILLIS) {
                startCountDown();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Stops ticking while off screen, so the timer does not keep updating a detached view.
        cancelCountDown();
    }
}
