/*
 * Binds a live-broadcast news row and keeps its status view current: live_status 1 shows the
 * living badge, 0 the replay badge, and 2 the preview with a start-time text and an appointment
 * button. For a preview starting within the hour, a CountDownTimer updates the remaining time each
 * second; when it ends it sets the status to 1 and rebinds. The timer is cancelled on detach, on
 * each rebind and when the hosting DailyActivity is destroyed, and it is restarted on attach. The
 * appointment button checks notification permission first, then posts a reserve or cancel request,
 * flips isReserved, redraws and adds or removes a local reminder. Playback runs through the
 * PlayVideoHolder base, with videoContainer as its surface.
 */
package zjol.com.cn.list.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BaseData;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.SyncDataManager;

import com.obribex.view.ratio.RatioRelativeLayout;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.DebugLog;

import zjol.com.cn.list.R;
import zjol.com.cn.list.utils.AppointmentNotifier;
import zjol.com.cn.list.utils.ListImageOptions;
import zjol.com.cn.list.utils.TimeFormatUtils;
import zjol.com.cn.list.widget.ChannelTextView;
import zjol.com.cn.list.widget.TagLayout;
import zjol.com.cn.player.helper.PlayerHelper;
import zjol.com.cn.player.manager.shortvideo.ShortVideoPlayerManager;

public class NewsNativeLiveHolder extends PlayVideoHolder {
    /**
     * Window for the live countdown; a start time further away shows the notice text instead.
     */
    public static final long ONE_HOUR_MILLIS = 1000L * 60 * 60;
    protected ShortVideoPlayerManager playerManager;
    public PlayerHelper playerHelper;
    protected TextView titleText;
    protected TextView otherText;
    protected TextView leftTimeText;
    protected TextView appointmentText;
    TagLayout tagLayout;
    ImageView coverImage;
    LinearLayout previewLayout;
    LinearLayout livingLayout;
    LinearLayout backLayout;
    LinearLayout appointmentLayout;
    ImageView appointmentIcon;
    RelativeLayout bottomLayout;
    TextView tagText;
    RatioRelativeLayout videoContainer;
    private CountDownTimer countDownTimer;
    /**
     * Milliseconds until live_start, set by refreshLeftTime and used as the timer length; it is
     * negative once the start time has passed.
     */
    private long remainingMillis;

    public NewsNativeLiveHolder(ViewGroup parent, boolean isHotSpot) {
        // isHotSpot only picks the layout, and both layouts are read through the same view ids in
        // initView.
        super(parent, !isHotSpot ? R.layout.module_list_item_news_live : R.layout.module_list_item_hot_news_live);
        initView();
        if (parent.getContext() instanceof DailyActivity) {
            DailyActivity dailyActivity = (DailyActivity) parent.getContext();
            // The callback removes itself when it fires and cancels any running timer, so no tick
            // touches the views after the activity is destroyed.
            dailyActivity.registerActivityCallbacks(new LifecycleActivity.SimpleActivityCallbacks() {
                @Override
                public void onActivityDestroyed(LifecycleActivity activity) {
                    activity.unregisterActivityCallbacks(this);
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }
                    super.onActivityDestroyed(activity);
                }
            });

        }

    }

    private void openAppSettings(Context context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Opens this app's detail page in system settings, where notifications can be switched on.
        intent.setData(Uri.fromParts("package", AppUtils.getApp().getPackageName(), null));
        context.startActivity(intent);
    }

    private void updateLiveState(ArticleBean data) {
        // Any old timer is cancelled first, so a recycled holder never keeps ticking for its
        // previous item.
        cancelCountDown();
        if (data.getLive_status() == 1) {
            backLayout.setVisibility(View.GONE);
            previewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.VISIBLE);

        } else if (data.getLive_status() == 0) {
            backLayout.setVisibility(View.VISIBLE);
            previewLayout.setVisibility(View.GONE);
            livingLayout.setVisibility(View.GONE);

        } else if (data.getLive_status() == 2) {
            // 预约中状态, 进行时间在 1 小时内的倒计时
            refreshLeftTime();

            // Example: a start 20 minutes away gives 1,200,000 ms, which is under 3,600,000, so
            // the countdown runs. A start 2 hours away, or one already past, shows the notice text
            // with no timer.
            if (remainingMillis > 0 && remainingMillis < ONE_HOUR_MILLIS) {
                // 开启倒计时
                startCountDown();
            }
        }
    }

    private void updateAppointmentView() {
        // The button is visible only in the preview state, but its text, selection and listener
        // are set for every status.
        appointmentLayout.setVisibility(mData.getLive_status() == 2 ? View.VISIBLE : View.GONE);

        if (mData.isReserved()) {
            appointmentText.setText("已预约");
        } else {
            appointmentText.setText("预约");
        }
        appointmentText.setSelected(mData.isReserved());
        appointmentLayout.setSelected(mData.isReserved());
        // The icon hides once reserved; this reads the selected state set just above.
        appointmentIcon.setVisibility(appointmentText.isSelected() ? View.GONE : View.VISIBLE);
        appointmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationManagerCompat notification = NotificationManagerCompat.from(v.getContext());
                boolean isOpened = notification.areNotificationsEnabled();
                // With notifications off, a dialog offers the settings page instead of sending the
                // request.
                if (isOpened) {
                    submitAppointment(mData, appointmentText);
                } else {
                    showNotificationDialog();
                }
            }
        });
    }


    /**
     * 显示通知栏开关提示框
     */
    private void showNotificationDialog() {
        ZBDialog dialog = new ZBDialog(itemView.getContext());
        dialog.setBuilder(new ZBDialog.Builder()
                .setTitle("请在手机设置中开启天目新闻的通知权限")
                .setRightText("去设置")
                .setLeftText("取消")
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the right button opens the settings page.
                        if (v.getId() == R.id.btn_right) {
                            openAppSettings(v.getContext());
                        }
                    }
                }));
        dialog.show();
    }

    private void startCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;

        }
        // Ticks every 1000 ms for remainingMillis, so onFinish fires at the live start time.
        countDownTimer = new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftTimeText.setText("剩余" + TimeFormatUtils.formatCountDown(millisUntilFinished));
                DebugLog.d("CountDownTimer", leftTimeText.getText().toString());

            }

            @Override
            public void onFinish() {
                // Nothing is done when the activity is finishing or destroyed, so the rebind never
                // runs on a screen that is gone.
                if (itemView.getContext() instanceof DailyActivity) {
                    DailyActivity dailyActivity = (DailyActivity) itemView.getContext();
                    if (dailyActivity.isFinishing() || dailyActivity.isDestroyed()) {
                        return;
                    }
                }
                // The status turns to live locally, without asking the server; bindView then shows
                // the living badge and hides the appointment button.
                mData.setLive_status(1);
                bindView();
            }
        }.start();

    }

    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void refreshLeftTime() {
        backLayout.setVisibility(View.GONE);
        previewLayout.setVisibility(View.VISIBLE);
        livingLayout.setVisibility(View.GONE);
        long currentTime = System.currentTimeMillis();
        // Example: a live_start 30 minutes ahead gives 1,800,000 ms and a remaining-time text,
        // while a start 2 hours ahead or in the past shows live_notice.
        remainingMillis = mData.getLive_start() - currentTime;
        if (remainingMillis >= ONE_HOUR_MILLIS) {
            leftTimeText.setText(mData.getLive_notice());
        } else {
            if (remainingMillis >= 0) {
                leftTimeText.setText("剩余" + TimeFormatUtils.formatCountDown(remainingMillis));
            } else {
                leftTimeText.setText(mData.getLive_notice());
            }
        }
    }


    private void initView() {
        coverImage = itemView.findViewById(R.id.iv_picture);
        titleText = itemView.findViewById(R.id.tv_title);
        otherText = itemView.findViewById(R.id.tv_other);
        tagLayout = itemView.findViewById(R.id.tag_layout);
        otherText = itemView.findViewById(R.id.tv_other);
        bottomLayout = itemView.findViewById(R.id.rl_bottom);
        leftTimeText = itemView.findViewById(R.id.tv_left_time);
        previewLayout = itemView.findViewById(R.id.ll_live_preview);
        livingLayout = itemView.findViewById(R.id.ll_living);
        backLayout = itemView.findViewById(R.id.ll_live_back);
        appointmentText = itemView.findViewById(R.id.tv_appointment);
        appointmentIcon = itemView.findViewById(R.id.iv_appointment_icon);
        appointmentLayout = itemView.findViewById(R.id.ll_appointment);
        videoContainer = itemView.findViewById(R.id.video_container);
        tagText = itemView.findViewById(R.id.tv_tag);
    }

    public void releasePlayer() {
        if (playerManager == null) {
            return;
        }
        playerManager.release();
    }

    public void pausePlayer() {
        if (playerManager == null) {
            return;
        }
        playerManager.pause();
    }

    @Override
    protected ViewGroup getPlayContainer() {
        return videoContainer;
    }

    public ShortVideoPlayerManager getPlayerManager() {
        return playerManager;
    }


    public void submitAppointment(ArticleBean dataBean, final TextView view) {
        // The button's selected state means already reserved, so it chooses between cancel and
        // reserve. It is captured before the request, so a redraw while the request runs cannot
        // change which result is handled.
        boolean selected = view.isSelected();
        new APIPostTask<BaseData>(new APICallBack<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                ZBToast.showShort(view.getContext(), selected ? "已取消预约" : "预约成功，直播开始时提醒您收看");
                dataBean.setReserved(!selected);
                // Redraws only if this holder still shows the same item, since it may have been
                // recycled while the request ran.
                if (mData == dataBean) {
                    updateAppointmentView();
                }
                SyncDataManager.getInstance().onAppointmentChanged(dataBean);
                if (selected) {
                    // The local reminder follows the new state: it is removed after a cancel and
                    // added after a reserve.
                    AppointmentNotifier.removeReminder(itemView.getContext(), dataBean);
                } else {
                    AppointmentNotifier.addReminder(itemView.getContext(), dataBean);
                }

            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                ZBToast.showShort(view.getContext(), msg);
            }
        }) {
            @Override
            public String getApi() {
                return selected ? "/api/account_reservation/cancel_reserve" : "/api/account_reservation/reserve";
            }

            @Override
            public void onSetupParams(Object... params) {
                put("id", params[0]);
                put("type", params[1]);
            }
        }.exe(dataBean.getArticle_live_id(), 1);
    }


    @Override
    public void bindView() {
        super.bindView();
        // With null data this returns after the base bind and leaves the views as they were.
        if (mData == null) return;

        GlideApp.with(coverImage).load(mData.urlByIndex(0)).apply(ListImageOptions.defaultOptions()).into(coverImage);

        bindTagText(tagText);

        bindTitle(titleText, null);

        bindOtherInfo(otherText);
        // The other-info line hides when its text is empty.
        otherText.setVisibility(TextUtils.isEmpty(otherText.getText().toString()) ? View.GONE : View.VISIBLE);
        bindTagLayout(tagLayout);

        updateLiveState(mData);
        updateAppointmentView();

        // The bottom bar hides only when the other text, topic labels, channel name and
        // appointment button are all empty or hidden. This check relies on updateAppointmentView
        // having run above.
        boolean contentTextEmpty = TextUtils.isEmpty(otherText.getText().toString().trim());
        boolean topicLayoutEmpty = ((ArticleBean) mData).getTopic_labels() == null || ((ArticleBean) mData).getTopic_labels().isEmpty();
        ChannelTextView mTv = itemView.findViewById(R.id.tv_channel_view);
        boolean channelNameEmpty = !(mTv.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mTv.getText().toString()));
        boolean appointMentLayoutEmpty = !(appointmentLayout.getVisibility() == View.VISIBLE);
        if (contentTextEmpty && topicLayoutEmpty && channelNameEmpty && appointMentLayoutEmpty) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewAttachedToWindow() {
        super.onViewAttachedToWindow();
        // A preview row that is attached again gets a fresh remaining time, because its timer was
        // cancelled on detach.
        if (mData != null && mData.getLive_status() == 2) {
            // 预约中状态, 进行时间在 1 小时内的倒计时
            refreshLeftTime();

            if (remainingMillis > 0 && remainingMillis < ONE_HOUR_MILLIS) {
                // 开启倒计时
                startCountDown();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow() {
        super.onViewDetachedFromWindow();
        // Detaching stops both the countdown and the player.
        cancelCountDown();
        releasePlayer();
    }
}
