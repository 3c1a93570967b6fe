/*
 * Renders one live-stream recommendation card with a cover image, a title and a status badge for
 * replay, live or upcoming, chosen from the article's live status. For an upcoming stream that
 * starts within an hour, it shows the remaining time and runs a one-second countdown. The
 * countdown runs only while the view lifecycle is resumed, the item view is attached and the card
 * is marked visible to the user. Lifecycle callbacks, attach/detach callbacks and
 * setUserVisibleHint each update one of those three flags and then rerun refreshLiveState, which
 * cancels any running timer before deciding whether to start a new one. When the countdown ends,
 * the status is switched to live and the card is rebound.
 */
package zjol.com.cn.list.holder;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.ThemeManager;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.click.ItemClickCallback;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.daily.db.utils.ReadNewsHelper;

import zjol.com.cn.list.R;

public class RecommendLiveItemHolder extends BaseRecyclerViewHolder<ArticleBean> implements ItemClickCallback, DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    public ImageView pictureView;
    public TextView titleView;
    /**
     * Selects the vertical layout and the custom list picture in bindView, and together with
     * liveChannel decides the title text size.
     */
    public boolean vertical;

    public ViewStub liveStatusStub;

    public LinearLayout livePreviewLayout;
    public LinearLayout livingLayout;
    public TextView livePreviewText;
    public TextView livingText;
    public TextView playbackText;
    public TextView leftTimeText;

    /**
     * True when the host fragment's channel_type argument is "english" or the context is English;
     * it switches every badge and countdown label from Chinese to English text.
     */
    public boolean english;
    /**
     * The only running timer, or null; cancelCountdown always nulls it, so at most one countdown
     * runs per holder.
     */
    public CountDownTimer countDownTimer;

    public final View parentView;
    /**
     * refreshLiveState starts a countdown only when resumed, attachedToWindow and userVisible are
     * all true.
     */
    public boolean resumed;
    public boolean attachedToWindow;
    public boolean userVisible;
    public boolean liveChannel;

    public RecommendLiveItemHolder(@NonNull ViewGroup parent, boolean vertical, ViewGroup root) {
        super(parent, vertical ? R.layout.module_list_recommend_live_vertical_item : R.layout.module_list_recommend_live_item);
        this.vertical = vertical;
        // The result is dereferenced without a check, so root must sit inside a fragment when the
        // holder is created.
        Fragment fragment = UIExtKt.findFragment(root);
        String channelType = null;
        if (fragment.getArguments() != null) {
            channelType = fragment.getArguments().getString("channel_type");
        }
        this.english = TextUtils.equals(channelType, "english") || ContextUtils.isContextEnglish(root.getContext());
        this.liveChannel = TextUtils.equals(channelType, "live");
        // Used only to look up the view lifecycle that this holder observes.
        this.parentView = parent;
        initView(root);
    }

    private void registerLifecycleObserver() {
        // Removing first means repeated binds leave the holder registered once rather than
        // stacking registrations.
        removeLifecycleObserver();
        // When no lifecycle is found, no pause or resume callbacks arrive, and resumed keeps the
        // value bindView gave it.
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    private void initView(ViewGroup viewGroup) {
        pictureView = itemView.findViewById(R.id.iv_picture);
        titleView = itemView.findViewById(R.id.tv_title);
        liveStatusStub = itemView.findViewById(R.id.module_list_view_stub_live_status);
        // A ViewStub can be inflated only once, so it is inflated here at construction and every
        // status view exists before any bind.
        View liveStatusView = liveStatusStub.inflate();
        livePreviewLayout = liveStatusView.findViewById(R.id.module_player_ll_live_preview);
        livingLayout = liveStatusView.findViewById(R.id.module_player_ll_living);
        livePreviewText = liveStatusView.findViewById(R.id.module_player_tv_live_preview);
        livingText = liveStatusView.findViewById(R.id.module_player_tv_living);
        playbackText = liveStatusView.findViewById(R.id.module_player_tv_live_playback);
        leftTimeText = liveStatusView.findViewById(R.id.module_player_tv_left_time);

        // The theme colour is applied only when the host activity implements
        // MainActivityInterface; elsewhere the preview badge keeps its layout background.
        if (viewGroup.getContext() instanceof MainActivityInterface) {
            ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
            if (themeBean != null && themeBean.getGlobal_config() != null && !TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
                try {
                    // Color.parseColor throws on a malformed string; the catch leaves the default
                    // background in place.
                    int color = Color.parseColor(themeBean.getGlobal_config().getMain_color());
                    livePreviewText.setBackgroundColor(color);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // Attach and detach events drive attachedToWindow, so a card scrolled off screen stops its
        // countdown.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // Binding treats the card as visible, attached and resumed; later callbacks lower these
        // flags.
        userVisible = true;
        attachedToWindow = true;
        resumed = true;
        String url = vertical ? mData.getCustom_list_pic_url() : mData.getListPicUrl(0);
        GlideApp.with(pictureView)
                .load(url)
                .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                .into(pictureView);
        titleView.setSelected(ReadNewsHelper.getInstance().isRead(mData.getId()));
        titleView.setText(mData.getList_title());
        // Horizontal cards in the live channel use 14sp, and all other cases use 16sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UIUtils.getDimensionPixelSize(itemView.getContext(), liveChannel && !vertical ? R.dimen.sp_14 : R.dimen.sp_16));
        updateLiveStatus(mData.getLive_status());
    }

    /**
     * For example, a start time 30 minutes ahead gives 1,800,000 ms, which lies in (0, 3,600,000],
     * so the result is true; a start time already past gives an interval of 0 or less, so the
     * result is false.
     */
    private boolean isLiveStartingSoon() {
        long currentTime = System.currentTimeMillis();
        long interval = mData.getLive_start() - currentTime;
        // 检查直播的状态是否是预告，并且预告开始时间距离当前时间小于一小时
        return mData.getLive_status() == 2 && interval > 0 && interval <= 3600 * 1000;
    }

    private void updateLiveStatus(int liveStatus) {
        // Cancelling first stops a timer left over from the previous data from ticking on this
        // rebound card.
        cancelCountdown();
        // Replay (0) and live (1) need no countdown, so the holder stops listening to the
        // lifecycle; any status other than 0, 1 or 2 leaves the badges as the previous bind set
        // them.
        if (liveStatus == 0) {
            removeLifecycleObserver();

            playbackText.setVisibility(View.VISIBLE);
            livePreviewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.GONE);
            playbackText.setText(english ? "Replay" : "回放");
        } else if (liveStatus == 1) {
            removeLifecycleObserver();

            playbackText.setVisibility(View.GONE);
            livePreviewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.VISIBLE);
            livingText.setText(english ? "Live Now" : "直播中");
        } else if (liveStatus == 2) {
            // Only an upcoming stream within the hour needs pause and resume events to start and
            // stop its timer.
            if (isLiveStartingSoon()) {
                registerLifecycleObserver();
            } else {
                removeLifecycleObserver();
            }
            refreshLiveState();
        }
    }

    private void removeLifecycleObserver() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    private void startCountdown(long millisUntilFinished) {
        // Ticks once per second, and each tick rewrites the remaining-time text from the timer's
        // own count.
        countDownTimer = new CountDownTimer(millisUntilFinished, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftTimeText.setText((english ? "Remain " : "剩余") + FormatUtils.formatDurationWithHour(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // The timer can finish after the view is gone; this check skips rebinding a dead
                // view.
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                unregisterFromLifecycle(RecommendLiveItemHolder.this);
                // Setting status 1 locally makes the rebind show the live badge without loading
                // fresh data.
                mData.setLive_status(1);
                bindView();
            }
        };
        countDownTimer.start();
    }

    private void cancelCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private static void unregisterFromLifecycle(RecommendLiveItemHolder holder) {
        holder.removeLifecycleObserver();
    }

    /**
     * Every flag change lands here and recomputes the interval from the current clock, so after a
     * pause the shown time is fresh rather than continuing the old timer.
     */
    private void refreshLiveState() {
        cancelCountdown();
        if (mData != null && mData.getLive_status() == 2) {
            playbackText.setVisibility(View.GONE);
            livePreviewLayout.setVisibility(View.VISIBLE);
            livingLayout.setVisibility(View.GONE);
            livePreviewText.setText(english ? "Upcoming Events" : "预告");
            long currentTime = System.currentTimeMillis();
            long interval = mData.getLive_start() - currentTime;
            // A start 90 minutes away gives 5,400,000 ms, which is above one hour, so the card
            // shows the live notice instead of a remaining time.
            if (interval > 0 && interval <= 3600 * 1000) {
                leftTimeText.setVisibility(View.VISIBLE);
                leftTimeText.setText((english ? "Remain " : "剩余") + FormatUtils.formatDurationWithHour(interval));
                // The static remaining time is shown even when the card is paused or hidden; only
                // the ticking needs all three flags.
                if (resumed && userVisible && attachedToWindow) {
                    // 开启倒计时
                    startCountdown(interval);
                }
            } else {
                if (!TextUtils.isEmpty(mData.getLive_notice())) {
                    leftTimeText.setVisibility(View.VISIBLE);
                    leftTimeText.setText(mData.getLive_notice());
                } else {
                    leftTimeText.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Marking the title selected at once gives read styling without waiting for a rebind.
        if (titleView != null) {
            titleView.setSelected(true);
        }
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Clearing resumed makes the refresh cancel the timer and leave the static remaining time.
        resumed = false;
        refreshLiveState();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        refreshLiveState();
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        attachedToWindow = true;
        refreshLiveState();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching stops the countdown through the refresh; reattaching restarts it from the
        // current clock.
        attachedToWindow = false;
        refreshLiveState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        refreshLiveState();
    }
}
