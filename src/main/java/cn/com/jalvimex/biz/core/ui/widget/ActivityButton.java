/*
 * Shows one themed label for an activity entry and turns taps on it into navigation or reservation
 * requests. setData stores the bean, and refreshState maps its status and reserved flag to one of
 * four labels and a selected state. The click listener then branches on that label text, so the
 * label is the state the handler reads. Reservation calls go through APIFormTask to a reserve or
 * cancel endpoint; on success they update the bean's flag and redraw the label. Analytics events
 * are reported when a page is opened and when a reservation changes.
 */
package cn.com.jalvimex.biz.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.model.ActivityBean;
import cn.com.jalvimex.biz.core.model.ThemeBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.ArClickLinkAnalytic;
import cn.com.jalvimex.biz.core.utils.ThemeManager;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

/**
 * 活动按钮
 */
public class ActivityButton extends RelativeLayout {


    /**
     * Bound by setData. The click listener skips its work while this is null, but enterDetail,
     * makeSureReserve, onReserve and refreshState read it directly, so setData must run before any
     * of those paths.
     */
    private ActivityBean mData;
    /**
     * Public so callers can reach the label; its selected state drives both the text color and the
     * background once the theme is applied.
     */
    public TextView mTextView;

    public ActivityButton(Context context) {
        this(context, null);
    }

    public ActivityButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here with null attrs and style 0, so initView runs exactly
     * once per instance.
     */
    public ActivityButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 上报预约或取消预约事件
     * @param isReserve true 为预约，false 为取消预约
     */
    private void analy(boolean isReserve){
        //预约
        if(isReserve){
            // The event code and name depend only on isReserve; the title and URL come from mData,
            // so mData must already be set.
            Analytics.createBuilderWithPageAndTrack("A0064", "活动列表页", false)
                    .eventObjectName(mData.getList_title())
                    .eventLinkUrl(mData.getUrl())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .eventName("点击预约")
                    .build().report();
        }else{
            Analytics.createBuilderWithPageAndTrack("A0164", "活动列表页", false)
                    .eventObjectName(mData.getList_title())
                    .eventLinkUrl(mData.getUrl())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .eventName("点击取消预约")
                    .build().report();
        }

    }

    /**
     * 返回按钮绑定的活动数据
     */
    public static ActivityBean getActivityData(ActivityButton activityButton){
        return activityButton.mData;
    }

    /**
     * 供回调中上报预约事件
     * @param activityButton
     */
    public static void reportReserve(ActivityButton activityButton, boolean isReserve){
        // Lets callbacks outside the instance trigger the private analytics method; onReserve
        // calls it after a reserve or cancel succeeds.
        activityButton.analy(isReserve);
    }




    private void initView(Context context) {

        // Inflates with attachToRoot true, so the returned view is this RelativeLayout and tv is
        // found inside it.
        View view = LayoutInflater.from(context).inflate(R.layout.module_biz_layout_activity_button, this, true);
        mTextView = view.findViewById(R.id.tv);
        // Theme colors are applied only when the context implements MainActivityInterface and the
        // theme supplies a non-empty main color; otherwise the layout's own colors stay.
        if (context instanceof MainActivityInterface) {
            ThemeBean themeBean = ThemeManager.getInstance().getThemeBean();
            if (themeBean != null && themeBean.getGlobal_config() != null && !TextUtils.isEmpty(themeBean.getGlobal_config().getMain_color())) {
                // Color.parseColor throws IllegalArgumentException on a malformed string; the
                // catch keeps the default look in that case.
                try {
                    int color = Color.parseColor(themeBean.getGlobal_config().getMain_color());

                    int[] colors = new int[2];
                    int[][] states = new int[2][];

                    // The selected state is listed first, so it matches before the second entry,
                    // which matches whenever selected is false.
                    states[0] = new int[]{android.R.attr.state_selected};
                    states[1] = new int[]{-android.R.attr.state_selected};

                    // 选中时为白色字体，未选中时为主题色
                    colors[0] = ContextCompat.getColor(context, R.color.color_ffffff);
                    colors[1] = color;
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    mTextView.setTextColor(colorStateList);

                    // 设置背景色
                    StateListDrawable stateListDrawable = new StateListDrawable();
                    // The unselected background is a rounded outline in the theme color; the
                    // selected background comes from a drawable resource.
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setCornerRadius(UIUtils.getDimensionPixelSize(context, R.dimen.dp_11));
                    gradientDrawable.setStroke(UIUtils.getDimensionPixelSize(context, R.dimen.dp_0_5), color);
                    stateListDrawable.addState(new int[]{android.R.attr.state_selected}, ContextCompat.getDrawable(context, R.drawable.module_biz_activity_button_bg_selected));
                    stateListDrawable.addState(new int[]{-android.R.attr.state_selected}, gradientDrawable);
                    mTextView.setBackground(stateListDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        mTextView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Drops taps that ClickTracker reports as too soon after the previous one.
                if (ClickTracker.isFastClick()) {
                    return;
                }
                // Dispatch uses the text that refreshState wrote. 立即参与 and 已结束 open the page. 已预约
                // and 立即预约 toggle the reservation by passing the opposite of the current flag. Any
                // other text, such as before setData, does nothing.
                if (TextUtils.equals("立即参与", mTextView.getText().toString())
                        || TextUtils.equals("已结束", mTextView.getText().toString())) {
                    if (mData != null) {
                        enterDetail(v, "点击立即参与打开活动页面");
                    }
                } else if (TextUtils.equals("已预约", mTextView.getText().toString())) {
                    if (mData != null) {
                        onReserve(!mData.isReserved());
                    }
                } else if (TextUtils.equals("立即预约", mTextView.getText().toString())) {
                    if (mData != null) {
                        onReserve(!mData.isReserved());
                    }
                }
            }
        });
    }

    /**
     * Opens mData's URL after first firing a reserve request if the bean is not reserved yet. When
     * hosted in a MainActivityInterface activity with task "8" selected, the activity id is added
     * to the task's count set; once the set's size reaches the task count, the task is finished
     * 500 ms later on the UI handler.
     */
    public void enterDetail(View v, String eventName) {
        makeSureReserve();
        Nav.with(v.getContext()).to(mData.getUrl());
        Activity activity = ContextUtils.getActivity(getContext());
        if (activity instanceof MainActivityInterface) {
            if (ActivityTaskManager.isTaskSelected("8")) {
                if (ActivityTaskManager.mActivityTaskBean.getTaskCountSet() != null) {
                    ActivityTaskManager.mActivityTaskBean.getTaskCountSet().add(mData.getId());
                    if (ActivityTaskManager.mActivityTaskBean.getTaskCountSet().size() >= ActivityTaskManager.mActivityTaskBean.getTaskCount()) {
                        UIUtils.getHandler().postDelayed(() -> {
                            ActivityTaskManager.finishTask(activity);
                        }, 500);
                    }
                }
            }
        }

        // AR互动链接由ArClickLinkAnalytic.isARLink处理，其余链接在此上报点击事件
        if (!ArClickLinkAnalytic.isARLink(getContext(), mData.url, "活动列表页")) {

            // Event code 200007 carries the caller's eventName, so each entry point can label the
            // same report differently.
            Analytics.createBuilderWithPageAndTrack("200007", "活动列表页", false)
                    .eventObjectName(mData.getList_title())
                    .eventName(eventName)
                    .eventLinkUrl(mData.getUrl())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .build().report();

        }
    }

    /**
     * Returns at once if the bean is already reserved. Otherwise it sends a reserve request with
     * mData's id and type 2, and on success marks the bean reserved and redraws. Errors get the
     * callback's default handling.
     */
    public void makeSureReserve() {
        if (mData.isReserved()) {
            return;
        }

        new APIFormTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                // The response can arrive after the view is gone; isViewAlive gates every UI
                // update.
                if (!UIExtKt.isViewAlive(ActivityButton.this)) {
                    return;
                }
                mData.setReserved(true);
                refreshState();
            }
        }) {
            @Override
            public void onSetupParams(@Nullable Object... o) {
                // Parameters arrive by position from exe: o[0] becomes id and o[1] becomes type.
                // Null entries are skipped, and a shorter array stops early.
                if (o == null) {
                    return;
                }

                final int length = o.length;

                if (length == 0) {
                    return;
                }

                Object id = o[0];

                if (id != null) {
                    put("id", id);
                }

                if (length == 1) {
                    return;
                }

                Object reserve_type = o[1];

                if (reserve_type != null) {
                    put("type", reserve_type);
                }
            }

            @Override
            public String getApi() {
                return "/api/account_reservation/reserve";
            }
        }.exe(mData.getId(), 2);
    }

    /**
     * isReserve chooses both the endpoint and the toast text; the bean and the label change only
     * after the server confirms.
     */
    public void onReserve(final boolean isReserve) {
        new APIFormTask(new APIExpandCallBack<Void>() {
            @Override
            public void onSuccess(Void response) {
                if (!UIExtKt.isViewAlive(ActivityButton.this)) {
                    return;
                }
                // When the status is 1 (the 立即参与 state in refreshState), success changes nothing:
                // no toast, no analytics and no flag update.
                if (mData.getActivity_status() == 1) {
                    return;
                }
                ZBToast.showShortTextToast(mTextView.getContext(), isReserve ? "预约成功，活动开始时您将收到消息推送" : "已取消预约");
                ActivityButton.reportReserve(ActivityButton.this,isReserve);

                mData.setReserved(isReserve);
                refreshState();
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The default error handling runs first; the server message is then shown as a
                // toast only if the view is still alive.
                super.onError(errorCode, msg);
                if (!UIExtKt.isViewAlive(ActivityButton.this)) {
                    return;
                }
                ZBToast.showShortTextToast(mTextView.getContext(), msg);
            }
        }) {
            @Override
            public void onSetupParams(@Nullable Object... o) {
                if (o == null) {
                    return;
                }

                final int length = o.length;

                if (length == 0) {
                    return;
                }

                Object id = o[0];

                if (id != null) {
                    put("id", id);
                }

                if (length == 1) {
                    return;
                }

                Object reserve_type = o[1];

                if (reserve_type != null) {
                    put("type", reserve_type);
                }
            }

            @Override
            public String getApi() {
                // Both paths send the same parameters; only the endpoint path differs.
                return isReserve ? "/api/account_reservation/reserve" : "/api/account_reservation/cancel_reserve";
            }
        }.exe(mData.getId(), 2);
    }

    /**
     * Status 0 gives 已预约 (selected) or 立即预约 (unselected) depending on the reserved flag. Status 1
     * gives 立即参与 unselected, and status 2 gives 已结束 selected. Any other status leaves the label
     * and the selected state as they were.
     */
    public void refreshState() {
        switch (mData.getActivity_status()) {
            case 0:
                if (mData.isReserved()) {
                    mTextView.setSelected(true);
                    mTextView.setText("已预约");
                } else {
                    mTextView.setSelected(false);
                    mTextView.setText("立即预约");
                }
                break;
            case 1:
                mTextView.setSelected(false);
                mTextView.setText("立即参与");
                break;
            case 2:
                mTextView.setSelected(true);
                mTextView.setText("已结束");
                break;
            default:
        }
    }

    /**
     * Replaces the bound bean and redraws at once; call this before the user can interact with the
     * button.
     */
    public void setData(ActivityBean data) {
        mData = data;
        refreshState();
    }

}
