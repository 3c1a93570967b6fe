/*
 * Binds one article into a banner page item. bind loads the picture and title, the tag and ad tag,
 * and the video play icon, and shows the live status strip when doc_type is 8. For an upcoming
 * live, showUpcoming turns the start time into remainMillis, and startCountDown then runs a
 * one-second CountDownTimer from that value. Only one timer is kept at a time. The holder listens
 * to its own attach state, so the countdown is rebuilt on attach and cancelled on detach. Ad-close
 * and video-play clicks are passed to the listener given through
 * setOnBannerItemChildClickListener.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ThemeManager;

import com.obribex.adapter.page.PageItem;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.NetUtils;

import zjol.com.cn.list.R;
import zjol.com.cn.list.listeners.OnBannerItemChildClickListener;
import zjol.com.cn.list.utils.SetAdBeanUtil;

public class RecommendFocusBannerHolder extends PageItem implements View.OnClickListener, View.OnAttachStateChangeListener {

    public TextView titleView;
    public TextView tagView;
    public ImageView pictureView;
    public TextView leftTimeView;
    public LinearLayout livePreviewLayout;
    public LinearLayout livingLayout;
    public TextView livePreviewView;
    public TextView playbackView;
    public TextView livingView;
    public TextView adTagView;
    public ImageView adCloseView;
    public View videoPlayView;
    public RelativeLayout videoContainer;
    public View shadowView;
    public Context context;
    public ArticleBean article;
    /**
     * Holds at most one running timer. Any old timer is cancelled before a new one is made, on
     * rebind, and on detach.
     */
    public CountDownTimer countDownTimer;
    //剩余时间，单位毫秒
    public long remainMillis;
    public View liveStatusView;
    public OnBannerItemChildClickListener childClickListener;
    public boolean englishMode;
    /**
     * 3,600,000 ms. The countdown and the remaining-time label apply only to lives starting within
     * this window.
     */
    public static final long ONE_HOUR_MILLIS = 60 * 60 * 1000;

    public RecommendFocusBannerHolder(ViewGroup itemView) {
        super(itemView, R.layout.module_list_banner_item);
        initViews(itemView);
    }

    /**
     * The live-status widgets are looked up inside the included liveStatusView, not directly in
     * itemView. englishMode and context are captured once here and reused by every later bind.
     */
    public final void initViews(ViewGroup parent) {
        titleView = itemView.findViewById(R.id.tv_title);
        tagView = itemView.findViewById(R.id.tv_tag);
        pictureView = itemView.findViewById(R.id.iv_picture);
        adTagView = itemView.findViewById(R.id.module_list_tv_banner_business_ad_tag);
        adCloseView = itemView.findViewById(R.id.module_list_iv_banner_business_ad_close);
        liveStatusView = itemView.findViewById(R.id.module_list_include_live_status);
        leftTimeView = liveStatusView.findViewById(R.id.module_player_tv_left_time);
        livePreviewLayout = liveStatusView.findViewById(R.id.module_player_ll_live_preview);
        livingLayout = liveStatusView.findViewById(R.id.module_player_ll_living);
        playbackView = liveStatusView.findViewById(R.id.module_player_tv_live_playback);
        livingView = liveStatusView.findViewById(R.id.module_player_tv_living);
        livePreviewView = liveStatusView.findViewById(R.id.module_player_tv_live_preview);
        videoPlayView = itemView.findViewById(R.id.module_list_iv_video_play);
        videoContainer = itemView.findViewById(R.id.module_list_rl_banner_video_container);
        shadowView = itemView.findViewById(R.id.module_list_view_banner_shadow);
        adCloseView.setOnClickListener(this);
        videoPlayView.setOnClickListener(this);
        englishMode = ContextUtils.isViewEnglish(parent);
        context = parent.getContext();
        // The theme main colour is applied to the preview label only when the host context
        // implements MainActivityInterface. Otherwise the layout's own background stays.
        if (context instanceof MainActivityInterface) {
            ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
            if (themeBean != null && themeBean.getGlobal_config() != null && !TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
                // Color.parseColor throws on a string it cannot parse. Catching it keeps the
                // default background instead of failing construction.
                try {
                    int mainColor = Color.parseColor(themeBean.getGlobal_config().getMain_color());
                    livePreviewView.setBackgroundColor(mainColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Status 0 shows replay, 1 shows live, and 2 shows upcoming. Any other value leaves the strip
     * as it was. A countdown starts only when under one hour remains; exactly 3,600,000 ms shows
     * the label but starts no timer.
     */
    public final void showLiveStatus(int liveStatus) {
        if (liveStatus == 0) {
            playbackView.setVisibility(View.VISIBLE);
            livePreviewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.GONE);
            playbackView.setText(englishMode ? "Replay" : "回放");
        } else if (liveStatus == 1) {
            playbackView.setVisibility(View.GONE);
            livePreviewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.VISIBLE);
            livingView.setText(englishMode ? "Live Now" : "直播中");
        } else if (liveStatus == 2) {
            showUpcoming();
            if (remainMillis > 0 && remainMillis < ONE_HOUR_MILLIS) {
                startCountDown();
            }
        }
    }

    /**
     * A null article is stored but returns early, so the views keep whatever the previous bind put
     * there.
     */
    public void bind(ArticleBean article) {
        this.article = article;
        if (article == null) {
            return;
        }
        GlideApp.with(pictureView).load(this.article.getFirstListPicUrl()).apply(AppGlideOptions.roundedDpCorners(itemView.getContext())).into(pictureView);
        titleView.setText(this.article.getList_title());
        // An empty title fades the title and shadow out with alpha, not visibility, so the layout
        // size does not change.
        if (!TextUtils.isEmpty(this.article.getList_title())) {
            titleView.setAlpha(1f);
            shadowView.setAlpha(1f);
        } else {
            titleView.setAlpha(0f);
            shadowView.setAlpha(0f);
        }
        // Removing first keeps a recycled holder from being registered twice. Cancelling drops any
        // timer left from the previous article before the new one is shown.
        itemView.removeOnAttachStateChangeListener(this);
        cancelCountDown();
        if (this.article.getDoc_type() == 8) {
            liveStatusView.setVisibility(View.VISIBLE);
            showLiveStatus(this.article.getLive_status());
            //防止界面来回切换时，倒计时一直在运行
            itemView.addOnAttachStateChangeListener(this);
        } else {
            liveStatusView.setVisibility(View.GONE);
        }
        // The list tag appears only in non-English mode on non-live items. Every other case clears
        // the text and background so no old tag is left on a reused view.
        if (!englishMode && this.article.getDoc_type() != 8) {
            String listTag = this.article.getList_tag();
            if (TextUtils.isEmpty(listTag)) {
                tagView.setVisibility(View.GONE);
                tagView.setAlpha(0f);
                tagView.setText(null);
                tagView.setBackground(null);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setAlpha(1f);
                tagView.setText(listTag);
                tagView.setBackground(NewsUtils.getTagBackground(context, listTag));
            }
        } else {
            tagView.setVisibility(View.GONE);
            tagView.setAlpha(0f);
            tagView.setText(null);
            tagView.setBackground(null);
        }
        // A non-empty business tag shows both the ad label and the close button. Without one, both
        // are hidden and the label is cleared.
        if (!TextUtils.isEmpty(this.article.getBusinessTag())) {
            adTagView.setVisibility(View.VISIBLE);
            adTagView.setAlpha(1f);
            adTagView.setText(SetAdBeanUtil.toAdTag(this.article.getBusinessTag(), englishMode));
            adTagView.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_list_bg_ad_recommend));
            adCloseView.setVisibility(View.VISIBLE);
        } else {
            adTagView.setAlpha(0f);
            adTagView.setVisibility(View.GONE);
            adCloseView.setVisibility(View.GONE);
            adTagView.setText(null);
            adTagView.setBackground(null);
        }
        if (NewsUtils.isVideoPlaying(this.article)) {
            videoPlayView.setVisibility(View.VISIBLE);
        } else {
            videoPlayView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts down from remainMillis in 1000 ms ticks, and each tick rewrites the label. For
     * example, remainMillis 90,000 shows about 90 s, then 89 s, and so on. When it ends, onFinish
     * hides the whole preview layout.
     */
    public final void startCountDown() {
        cancelCountDown();
        countDownTimer = new CountDownTimer(remainMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftTimeView.setText((englishMode ? "Remain " : "剩余") + FormatUtils.formatDurationWithHour(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                livePreviewLayout.setVisibility(View.GONE);
            }
        }.start();
    }

    public final void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public final void showUpcoming() {
        playbackView.setVisibility(View.GONE);
        livePreviewLayout.setVisibility(View.VISIBLE);
        livingLayout.setVisibility(View.GONE);
        livePreviewView.setText(englishMode ? "Upcoming Events" : "预告");
        // Needs a non-null article. Both callers reach this only after one has been bound.
        long preViewTime = article.getLive_start();
        long currentTimeMillis = System.currentTimeMillis();
        // If live_start is 20 minutes ahead, remainMillis is 1,200,000, which is at most
        // 3,600,000, so the remaining time is shown. If it is two hours ahead or already past, the
        // code falls back to live_notice, or hides the label when that is empty.
        remainMillis = preViewTime - currentTimeMillis;
        if (remainMillis > 0 && remainMillis <= ONE_HOUR_MILLIS) {
            //1小时以内
            leftTimeView.setVisibility(View.VISIBLE);
            leftTimeView.setText((englishMode ? "Remain " : "剩余") + FormatUtils.formatDurationWithHour(remainMillis));
        } else {
            if (!TextUtils.isEmpty(article.getLive_notice())) {
                leftTimeView.setVisibility(View.VISIBLE);
                leftTimeView.setText(article.getLive_notice());
            } else {
                leftTimeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Repeated quick taps are dropped before any dispatch.
        if (ClickTracker.isFastClick()) return;
        int viewId = v.getId();
        if (viewId == R.id.module_list_iv_banner_business_ad_close) {
            //广告关闭
            if (childClickListener != null) {
                // The close tap reports the article's business tag through onItemTextClick.
                childClickListener.onItemTextClick(article.getBusinessTag());
            }
        } else if (viewId == R.id.module_list_iv_video_play) {
            // With a network, the listener receives the item and its video container. Offline, the
            // item's own click handler runs instead.
            if (NetUtils.isNetworkAvailable(itemView.getContext())) {
                if (childClickListener != null) {
                    childClickListener.onItemViewClick(itemView, videoContainer);
                }
            } else {
                itemView.callOnClick();
            }
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // The time moved on while the view was detached, so the label and remainMillis are
        // recomputed before any countdown restarts.
        if (article != null && article.getLive_status() == 2) {
            showUpcoming();
            if (remainMillis > 0 && remainMillis < ONE_HOUR_MILLIS) {
                startCountDown();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        cancelCountDown();
    }

    public void setOnBannerItemChildClickListener(OnBannerItemChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
}
