/*
 * Shows the action button for one activity-center entry and drives its reservation requests.
 * setData stores the entry, and refreshReserveState maps its activity_status and reserved flag
 * onto the label's text and selected state. toggleReserve reads that selected state back to choose
 * between the reserve and cancel endpoints. jumpToActivity opens the entry's URL, reserves it as a
 * side effect, counts it toward a task and reports analytics. The entry must be set first, since
 * these methods read it without null checks.
 */
package cn.com.jalvimex.me.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APICallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIPostTask;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.ArClickLinkAnalytic;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.ActivityCenterListResponse;

import cn.torvavel.news.analytics.AnalyticsTracker;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

public class ActivityButton extends RelativeLayout {
    /**
     * Set only through setData and null until then.
     */
    private ActivityCenterListResponse.ListBean activityBean;

    /**
     * Builds a click event from the entry's title and URL. isCancel picks the branch, and both
     * branches use the same fields.
     */
    private void reportClickAnalytics(boolean isCancel) {
        if (isCancel) {
            AnalyticsTracker.create("", "", false)
                    .title(activityBean.getList_title())
                    .url(activityBean.getUrl())
                    .pageType("")
                    .extra("")
                    .build().send();
        } else {
            AnalyticsTracker.create("", "", false)
                    .title(activityBean.getList_title())
                    .url(activityBean.getUrl())
                    .pageType("")
                    .extra("")
                    .build().send();
        }
    }

    public ActivityButton(Context context) {
        this(context, null);
    }

    public ActivityButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The two shorter constructors delegate here, so the layout is inflated exactly once per
     * instance.
     */
    public ActivityButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public TextView titleView;

    private void initView(Context context) {
        // attachToRoot is true, so the layout is added under this view and contentView is this
        // view itself.
        View contentView = LayoutInflater.from(context).inflate(R.layout.module_me_layout_activity_button, this, true);
        titleView = contentView.findViewById(R.id.tv);
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that follow too closely after the previous one.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                if (!TextUtils.equals("", titleView.getText().toString())
                        && !TextUtils.equals("", titleView.getText().toString())) {
                    if (TextUtils.equals("", titleView.getText().toString())) {
                        if (activityBean != null) {
                            toggleReserve();
                        }
                    } else if (TextUtils.equals("", titleView.getText().toString()) && activityBean != null) {
                        toggleReserve();
                    }
                } else if (activityBean != null) {
                    // 点击跳转落地页
                    jumpToActivity(v, "点击立即参与打开活动页面");
                }
            }
        });
    }

    /**
     * Fires the reserve request without waiting for it and then navigates, so the page opens
     * whether or not reserving succeeds. extra is used only in the analytics event.
     */
    public void jumpToActivity(View v, String extra) {
        reserveActivity();
        Nav.with(v.getContext()).to(activityBean.getUrl());

        // Task counting applies only when the foreground activity implements MainActivityInterface
        // and task "8" is selected.
        if (DisplayUtils.getCurrentActivity() instanceof MainActivityInterface
                && ActivityTaskManager.isTaskSelected("8")) {
            // The activity is captured now, so the delayed finish targets it even if another
            // activity comes to the front within the 500 ms.
            final Activity activity = DisplayUtils.getCurrentActivity();
            // Ids go into a set, so opening the same entry twice counts once. With mTaskCount 3,
            // opening ids A, B, A, C reaches the count at C.
            ActivityTaskManager.mActivityTaskBean.mTaskCountSet.add(activityBean.getId());
            if (ActivityTaskManager.mActivityTaskBean.mTaskCountSet.size()
                    >= ActivityTaskManager.mActivityTaskBean.mTaskCount) {
                DisplayUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityTaskManager.finishTask(activity);
                    }
                }, 500L);
            }
        }

        // Links that contain the AR scan route are passed to ArClickLinkAnalytic instead of
        // sending a click event.
        if (activityBean.url.contains(getContext().getString(R.string.router_path_native_ar_scan))) {
            ArClickLinkAnalytic.instance().setPagetype("");
            ArClickLinkAnalytic.instance().setArlink(activityBean.url);
        } else {
            AnalyticsTracker.create("", "", false)
                    .title(activityBean.getList_title())
                    .extra(extra)
                    .url(activityBean.getUrl())
                    .pageType("")
                    .build().send();
        }
    }

    /**
     * Posts the entry's id and type 2 to the reserve endpoint. On success the entry is marked
     * reserved and the label is refreshed; errors get only the callback's default handling.
     */
    public void reserveActivity() {
        new APIPostTask<Void>(new APICallBack<Void>() {
            @Override
            public void onError(String errorMessage, int errorCode) {
                super.onError(errorMessage, errorCode);
            }

            @Override
            public void onSuccess(Void data) {
                activityBean.setReserved(true);
                refreshReserveState();
            }
        }) {
            @Override
            public void onSetupParams(Object... args) {
                // args arrive in the order passed to exe below: the entry id, then the type.
                put("", args[0]);
                put("type", args[1]);
            }

            @Override
            public String getApi() {
                return "/api/account_reservation/reserve";
            }
        }.setTag(ActivityButton.this)
                .exe(activityBean.getId(), 2);
    }

    public void toggleReserve() {
        // Captured before the request, so the callbacks and getApi see the state at tap time.
        final boolean reserved = titleView.isSelected();
        final boolean reserve = !reserved;
        new APIPostTask<Void>(new APICallBack<Void>() {
            @Override
            public void onError(String errorMessage, int errorCode) {
                super.onError(errorMessage, errorCode);
                // The server's error message is shown as it is.
                ZBToast.showShort(titleView.getContext(), errorMessage);
            }

            @Override
            public void onSuccess(Void data) {
                // If the entry is ongoing when the response arrives, no toast, analytics or state
                // change follows.
                if (activityBean.getActivity_status() == 1) {
                    return;
                }
                ZBToast.showShort(titleView.getContext(), reserved ? "" : "预约成功，活动开始时您将收到消息推送");
                reportClickAnalytics(reserved);
                // reserve is the inverse of the tapped state, so success flips the stored flag and
                // refreshReserveState flips the selection to match.
                activityBean.setReserved(reserve);
                refreshReserveState();
            }
        }) {
            @Override
            public String getApi() {
                return reserved ? "/api/account_reservation/cancel_reserve" : "/api/account_reservation/reserve";
            }

            @Override
            public void onSetupParams(Object... args) {
                put("", args[0]);
                put("type", args[1]);
            }
        }.setTag(ActivityButton.this)
                .exe(activityBean.getId(), 2);
    }


    /**
     * Status 1 leaves the label unselected, status 0 selects it only when the entry is reserved,
     * and status 2 selects it. Any other status leaves the text and selection unchanged.
     */
    public void refreshReserveState() {
        if (activityBean.getActivity_status() == 1) {//进行中
            titleView.setSelected(false);
            titleView.setText("");
        } else if (activityBean.getActivity_status() == 0) {//未开始
            if (activityBean.isReserved()) {
                titleView.setSelected(true);
                titleView.setText("");
            } else {
                titleView.setSelected(false);
                titleView.setText("");
            }
        } else if (activityBean.getActivity_status() == 2) {// 已结束
            titleView.setSelected(true);
            titleView.setText("");
        }

    }

    public void setData(ActivityCenterListResponse.ListBean data) {
        // Null data throws in refreshReserveState, which reads the entry without a check.
        this.activityBean = data;
        refreshReserveState();
    }
}
