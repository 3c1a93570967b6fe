/*
 * Binds a live-broadcast news card: a picture at a configurable aspect ratio, the title, author
 * and tags, a status badge (ended, live or upcoming) and a reservation button. For an upcoming
 * broadcast that starts within the hour it shows a ticking countdown. That countdown runs only
 * while the host lifecycle is resumed, the item view is attached and the item is visible. Each of
 * those three signals flips a flag and calls updateLiveState, which cancels any timer and starts a
 * new one if all three flags hold. Reserving checks the notification permission, then sends a form
 * request; on success it updates the model, the button and the shared register-status manager.
 */
package zjol.com.cn.list.holder;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.utils.AnalyListUtils;
import cn.com.jalvimex.biz.core.utils.FormatUtils;
import cn.com.jalvimex.biz.core.utils.LocalRegisterStatusManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.com.jalvimex.push.utils.Push;

import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import java.util.List;
import java.util.regex.Pattern;

import zjol.com.cn.list.R;
import zjol.com.cn.list.listeners.PlayVideoCallback;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public class NewsLiveHolder extends SuperNewsHolder implements PlayVideoCallback, DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    /**
     * One hour in milliseconds, 3,600,000; it bounds both the countdown window and lifecycle
     * observation.
     */
    public static final long HOUR_IN_MILLIS = 1000 * 60 * 60;
    /**
     * The parent list view, kept so the view lifecycle can be looked up from it when registering
     * or removing this holder as an observer.
     */
    public final View container;
    public ImageView pictureView;  //主题图片
    public TextView titleText; //标题
    public ViewStub authorStub; //作者布局
    public TextView otherText;
    public TextView channelText;
    public CustomFlexboxLayout tagLayout; //话题
    public View bottomLayout; //底部板块布局
    //直播状态相关。
    public LinearLayout previewLayout;
    public LinearLayout livingLayout;
    public TextView playbackText; //回放
    public TextView livingText;
    public TextView previewText;
    public TextView leftTimeText;
    /**
     * The running countdown, if any; it is held so cancelTimer can stop it before a new one is
     * started or the state changes.
     */
    public CountDownTimer countDownTimer;
    public TextView appointmentText;
    public ImageView appointmentIcon;
    public LinearLayout appointmentLayout;
    public ViewGroup videoContainer;
    public TextView tagText;
    public ConstraintLayout containerLayout;
    public ViewStub searchContentStub;

    /**
     * 仅在resume、attached且用户可见时开启倒计时。
     */
    public boolean resumed = false;
    public boolean attached = false;
    public boolean userVisible = false;

    public NewsLiveHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_news_live_holder);
        container = parent;
        initView(parent);
    }

    /**
     * Looks up the child views and inflates the live-status stub once, so the status views exist
     * for every later bind. Inside a main activity it also applies the theme's main colour. A
     * colour string that Color.parseColor rejects throws, which is caught and only printed, so the
     * default layout colours remain.
     */
    public final void initView(ViewGroup parent) {
        pictureView = itemView.findViewById(R.id.iv_picture);
        titleText = itemView.findViewById(R.id.tv_title);
        authorStub = itemView.findViewById(R.id.rl_author);
        otherText = itemView.findViewById(R.id.tv_other);
        channelText = itemView.findViewById(R.id.tv_channel);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        bottomLayout = itemView.findViewById(R.id.module_list_rl_live_bottom);

        ViewStub liveStatusStub = itemView.findViewById(R.id.module_list_view_stub_live_status);
        View liveStatusView = liveStatusStub.inflate();

        previewLayout = liveStatusView.findViewById(R.id.module_player_ll_live_preview);
        livingLayout = liveStatusView.findViewById(R.id.module_player_ll_living);
        playbackText = liveStatusView.findViewById(R.id.module_player_tv_live_playback);
        livingText = liveStatusView.findViewById(R.id.module_player_tv_living);
        previewText = liveStatusView.findViewById(R.id.module_player_tv_live_preview);
        leftTimeText = liveStatusView.findViewById(R.id.module_player_tv_left_time);

        appointmentText = itemView.findViewById(R.id.tv_appointment);
        appointmentIcon = itemView.findViewById(R.id.iv_appointment_icon);
        appointmentLayout = itemView.findViewById(R.id.ll_appointment);
        videoContainer = itemView.findViewById(R.id.video_container);
        tagText = itemView.findViewById(R.id.tv_tag);
        containerLayout = itemView.findViewById(R.id.module_list_cl_live_container);
        searchContentStub = itemView.findViewById(R.id.module_list_tv_search_content);
        if (parent.getContext() instanceof MainActivityInterface) {
            ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
            if (themeBean != null && themeBean.getGlobal_config() != null && !TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
                try {
                    int appThemeColor = Color.parseColor(themeBean.getGlobal_config().getMain_color());
                    previewText.setBackgroundColor(appThemeColor);
                    appointmentIcon.setColorFilter(appThemeColor);
                    // The text turns grey when selected (reserved) and takes the theme colour when
                    // not selected.
                    int[][] states = new int[2][];
                    int[] color = new int[2];
                    states[0] = new int[]{android.R.attr.state_selected};
                    color[0] = ContextCompat.getColor(parent.getContext(), R.color.color_acacac);
                    states[1] = new int[]{-android.R.attr.state_selected};
                    color[1] = appThemeColor;
                    ColorStateList colorStateList = new ColorStateList(states, color);
                    appointmentText.setTextColor(colorStateList);
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    GradientDrawable drawableNormal = new GradientDrawable();
                    drawableNormal.setCornerRadius(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15));
                    drawableNormal.setStroke(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_0_5), ContextCompat.getColor(parent.getContext(), R.color.color_acacac));
                    GradientDrawable drawableSelected = new GradientDrawable();
                    drawableSelected.setCornerRadius(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_15));
                    drawableSelected.setStroke(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_0_5), appThemeColor);
                    // The selected (reserved) state gets the grey stroke and the unselected state
                    // gets the theme-coloured stroke, matching the text colours above.
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, drawableNormal);
                    stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, drawableSelected);
                    appointmentLayout.setBackground(stateListDrawable);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }
        // Attach and detach events feed the attached flag, so the countdown stops while the row is
        // off-window.
        itemView.addOnAttachStateChangeListener(this);
    }

    /**
     * Repeated fast taps are ignored. When the item is not yet reserved, push is turned on and the
     * notification permission is checked first: without it the permission flow runs, and
     * onPermissionResult finishes the reservation. When the item is already reserved, it cancels
     * the reservation directly.
     */
    public final void onReserveClick(View view) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        if (!mData.isReserved()) {
            Push.turnOnPush2(itemView.getContext());
            if (!XXPermissions.isGrantedPermission(itemView.getContext(), PermissionLists.getPostNotificationsPermission())) {
                requestPermission();
            } else {
                requestReserve(true);
            }
        } else {
            requestReserve(false);
        }
    }

    /**
     * Any denied permission aborts. Otherwise it toggles the reservation from the current model
     * state, which after a tap on an unreserved item means reserving.
     */
    public final void onPermissionResult(List grantedPermissions, List deniedPermissions) {
        if (!deniedPermissions.isEmpty()) {
            return;
        }
        requestReserve(!mData.isReserved());
    }

    /**
     * True only for an upcoming item (status 2) whose start is 1 ms to 1 hour away. For example, a
     * start 30 minutes ahead gives 1,800,000, which is at most 3,600,000, so true. A start 2 hours
     * ahead, or one already past, gives false.
     */
    public final boolean isLiveWithinOneHour() {
        long curMills = System.currentTimeMillis();
        long duration = mData.getLive_start() - curMills;
        return mData.getLive_status() == 2 && duration > 0 && duration <= HOUR_IN_MILLIS;
    }

    private void addLifecycleObserver() {
        // Any earlier registration is removed first, so a re-bound holder is registered once on
        // the current lifecycle.
        removeLifecycleObserver();
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(container);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    private void removeLifecycleObserver() {
        Lifecycle lifecycle = UIExtKt.getViewLifecycle(container);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    private void cancelTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Calls the reserve or cancel endpoint, chosen by the flag, with id = the article's live id
     * and type = 1 (the two arguments passed to exe). On success the model, the toast, the button
     * and the register-status manager are updated, and one analytics event is sent for reserving
     * and another for cancelling. On error the server message is shown as a toast.
     */
    public void requestReserve(boolean reserved) {
        new APIFormTask<Void>(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                mData.setReserved(reserved);
                ZBToast.showShortTextToast(itemView.getContext(), reserved ? (isCompact ? "Registration successful" : "预约成功，直播开始时您将收到消息推送") : (isCompact ? "Canceled" : "已取消预约"));
                updateAppointmentView();
                // Other holders showing the same item can pick up the new reservation state
                // through the manager, keyed by the like/collect id.
                LocalRegisterStatusManager.getInstance().notifyRegisterStatusChanged(NewsUtils.getLikeAndCollectId(mData), reserved);
                if (reserved) {
                    AnalyListUtils.analyA0064(itemView.getContext(), mData);
                } else {
                    AnalyListUtils.analyA0164(itemView.getContext(), mData);
                }
            }


            @Override
            public void onError(int errCode, String message) {
                super.onError(errCode, message);
                ZBToast.showShortTextToast(itemView.getContext(), message);
            }
        }) {
            @Override
            public String getApi() {
                return reserved ? "/api/account_reservation/reserve" : "/api/account_reservation/cancel_reserve";
            }

            @Override
            public void onSetupParams(@Nullable Object... params) {
                // A null or empty params array adds nothing, a single argument adds only id, and
                // null entries are skipped.
                if (params == null) {
                    return;
                }
                if (params.length == 0) {
                    return;
                }
                if (params[0] != null) {
                    put("id", params[0]);
                }
                if (params.length == 1) {
                    return;
                }
                if (params[1] != null) {
                    put("type", params[1]);
                }
            }
        }.exe(mData.getArticle_live_id(), 1);
    }

    /**
     * 更新直播状态
     */
    private void updateLiveState() {
        // The timer is always cancelled first, so pausing, detaching or hiding stops the countdown
        // even when the status is no longer upcoming.
        cancelTimer();
        if (mData == null) {
            return;
        }
        // Only upcoming items are handled here; ended and live views are set by
        // updateLiveStatusView.
        if (mData.getLive_status() != 2) {
            return;
        }
        playbackText.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
        livingLayout.setVisibility(View.GONE);
        previewText.setText(isCompact ? "Upcoming Events" : "预告");
        //显示直播前1小时内的倒计时。
        long curMills = System.currentTimeMillis();
        long duration = mData.getLive_start() - curMills;
        // Within the hour the remaining time is shown straight away, for example 45 minutes ahead
        // gives the prefix plus 45 minutes formatted. The ticking timer starts only when all three
        // flags hold, so on resume the countdown restarts from the freshly computed duration.
        // Outside the window the live notice is shown, and if there is none the line is hidden.
        if (duration > 0 && duration <= HOUR_IN_MILLIS) {
            leftTimeText.setVisibility(View.VISIBLE);
            leftTimeText.setText((isCompact ? "Remain " : "剩余") + FormatUtils.formatDurationWithHour(duration));
            if (resumed && userVisible && attached) {
                startCountDown(duration);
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

    public final void startCountDown(long duration) {
        // Ticks every second and rewrites the remaining-time text with each tick.
        countDownTimer = new CountDownTimer(duration, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                leftTimeText.setText((isCompact ? "Remain " : "剩余") + FormatUtils.formatDurationWithHour(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                // Finishing after the view has gone does nothing. Otherwise the item is switched
                // to live (status 1) and re-bound, so updateLiveStatusView shows the live badge
                // and drops the observer.
                if (!UIExtKt.isViewAlive(itemView)) {
                    return;
                }
                //显示正在直播
                removeLifecycleObserver();
                mData.setLive_status(1);
                bindView();
            }
        }.start();
    }

    /**
     * Status 0 shows the replay badge, 1 shows the live badge, and 2 shows the upcoming badge
     * through updateLiveState. Statuses 0 and 1 stop lifecycle observation. Any other value leaves
     * the badge views as they were.
     */
    public final void updateLiveStatusView(int liveStatus) {
        //直播状态
        if (liveStatus == 0) {
            //已结束
            removeLifecycleObserver();
            playbackText.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.GONE);
            playbackText.setText(isCompact ? "Replay" : "回放");
        } else if (liveStatus == 1) {
            //直播中
            removeLifecycleObserver();
            playbackText.setVisibility(View.GONE);
            previewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.VISIBLE);
            livingText.setText(isCompact ? "Live Now" : "直播中");
        } else if (liveStatus == 2) {
            //预告
            if (isLiveWithinOneHour()) { //1小时内才订阅生命周期事件
                // The lifecycle is observed only when a countdown can be shown; farther-off
                // previews need no pause or resume handling.
                addLifecycleObserver();
            } else {
                removeLifecycleObserver();
            }
            updateLiveState();
        }
    }


    /**
     * 请求权限
     */
    public final void requestPermission() {
        // Without a resolvable activity the request is skipped, and the reservation does not
        // proceed.
        Activity activity = ContextUtils.getActivity(itemView.getContext());
        if (activity == null) {
            return;
        }
        // The interceptor's re-request callback runs this method again, while cancelling does
        // nothing. The final result is passed to onPermissionResult.
        XXPermissions.with(activity).permission(PermissionLists.getPostNotificationsPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onReRequest() {
                        requestPermission();
                    }
                }))
                .description(new PermissionDescription()).request((granted, denied) -> onPermissionResult(granted, denied));
    }

    /**
     * 更新预约控件UI
     */
    public final void updateAppointmentView() {
        // The tag row's end margin is 10 px when the reservation button is visible and 0 when it
        // is hidden, applied through a cloned ConstraintSet on the card layout.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(containerLayout);
        if (mData.getLive_status() == 2) {
            constraintSet.setMargin(tagLayout.getId(), ConstraintSet.END, 10);
            appointmentLayout.setVisibility(View.VISIBLE);
            if (mData.isReserved()) {
                appointmentText.setText(isCompact ? "Booked" : "已预约");
            } else {
                appointmentText.setText(isCompact ? "Register" : "预约");
            }
            // The selected state drives the colour lists set in initView, and the bell icon is
            // hidden once reserved.
            appointmentText.setSelected(mData.isReserved());
            appointmentLayout.setSelected(mData.isReserved());
            appointmentIcon.setVisibility(appointmentText.isSelected() ? View.GONE : View.VISIBLE);
        } else {
            appointmentLayout.setVisibility(View.GONE);
            constraintSet.setMargin(tagLayout.getId(), ConstraintSet.END, 0);
        }
        constraintSet.applyTo(containerLayout);
    }

    @Override
    public void bindView() {
        super.bindView();
        if (mData == null) {
            return;
        }
        updateBackground();
        // All three flags are set true before updateLiveStatusView, so an upcoming item within the
        // hour starts counting down as soon as it is bound.
        userVisible = true;
        attached = true;
        resumed = true;
        //图片处理：优先网络配置
        String ratio = "H,16:9";
        // A custom scale is used only if it is two positive integers without leading zeros, for
        // example "4:3" gives "H,4:3". "0:3", "4:3.5" or an empty value keep "H,16:9".
        if (!TextUtils.isEmpty(mData.getList_pic_custom_scale()) && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", mData.getList_pic_custom_scale())) {
            ratio = "H," + mData.getList_pic_custom_scale();
        }
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(containerLayout);
        constraintSet.setDimensionRatio(videoContainer.getId(), ratio);
        constraintSet.applyTo(containerLayout);
        // The image is loaded on the next frame, after the new ratio has been applied, and only if
        // the picture view is still alive.
        videoContainer.post(() -> {
            if (!UIExtKt.isViewAlive(pictureView)) {
                return;
            }
            GlideApp.with(pictureView).load(mData.getListPicUrl(0)).apply(AppGlideOptions.roundedDpCorners(itemView.getContext())).into(pictureView);
        });

        //标题
        setTitle(titleText);
        //作者
        bindAuthor(authorStub);
        //其他信息
        bindTimeAndSource(otherText);
        //特殊标签
        bindListTag(tagText);
        // This runs after the flags are set and before updateAppointmentView, which reads the same
        // status.
        updateLiveStatusView(mData.getLive_status());
        updateAppointmentView();
        appointmentLayout.setOnClickListener(this::onReserveClick);
        //话题标签
        tagLayout.setTopicTag(mData);
        //频道名称
        bindChannelName(channelText);
        //底部板块
        if (tagText.getVisibility() != View.VISIBLE
                && otherText.getVisibility() != View.VISIBLE
                && channelText.getVisibility() != View.VISIBLE
                && tagLayout.getVisibility() != View.VISIBLE
                && appointmentLayout.getVisibility() != View.VISIBLE) {
            // The bottom bar collapses only when none of the tag, info, channel, topic or
            // reservation views is visible.
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        bindSearchContent(searchContentStub);
    }

    @Override
    public ArticleBean getArticle() {
        if (mData == null) {
            return null;
        }
        // Only native lives with live_type 1 expose their data for inline playback; every other
        // case returns null.
        if (!mData.isNative_live() || mData.getLive_type() != 1) {
            return null;
        }
        return mData;
    }

    @Override
    public ViewGroup getVideoContainer() {
        if (mData == null) {
            return null;
        }
        // This uses the same condition as getArticle, so the container and the article are
        // returned together or not at all.
        if (!mData.isNative_live() || mData.getLive_type() != 1) {
            return null;
        }
        return videoContainer;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        resumed = false;
        // With resumed false, updateLiveState cancels the timer and does not restart it.
        updateLiveState();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // The countdown restarts with the time left at this moment, if the view is also attached
        // and visible.
        resumed = true;
        updateLiveState();
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        // This re-evaluates the countdown now that the row is back on-window.
        attached = true;
        updateLiveState();
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching cancels the countdown; it restarts only after a later attach.
        attached = false;
        updateLiveState();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the item stops the countdown, and showing it again restarts it if the other two
        // flags hold.
        this.userVisible = isVisibleToUser;
        updateLiveState();
    }
}
