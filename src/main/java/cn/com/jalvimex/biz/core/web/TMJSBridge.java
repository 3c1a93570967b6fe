/*
 * Answers calls that a web page makes into the native app, covering calendar events, API requests,
 * app event broadcasts, user and device info, sharing, image pick and save, uploads, step counts
 * and location, all for the single CommonWebView given to the constructor. Most handlers find the
 * host Activity through the web view's parent and return without replying when that Activity is
 * not alive. They answer by calling callbackToJs with the page's callback name and a result whose
 * code is "1" on success and "0" on failure. Flows that open another screen first store their
 * callback in mParamsMap under a request code; getRecordParams removes and returns it once the
 * result comes back. The broadcast receiver and the step sensor listener are kept in fields, and
 * both are released when the view detaches from its window.
 */
package cn.com.jalvimex.biz.core.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.icu.util.TimeZone;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.model.AccountDataResponse;
import cn.com.jalvimex.biz.core.model.AccountDetailBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.model.GetUserInfoRspBean;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.IgnoreParseResult;
import cn.com.jalvimex.biz.core.network.compatible.APIBaseTask;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.AccountDetailTask;
import cn.com.jalvimex.biz.core.network.task.AccountManagementTask;
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA;
import cn.com.jalvimex.biz.core.share.OnShareCallback;
import cn.com.jalvimex.biz.core.share.ShareCardType;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.ui.dialog.SelectReportTypeDialog;
import cn.com.jalvimex.biz.core.ui.dialog.WebDialogFragment;
import cn.com.jalvimex.biz.core.umeng.BindAccountListener;
import cn.com.jalvimex.biz.core.umeng.UmengBindUtils;
import cn.com.jalvimex.biz.core.update.UpdateManager;
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager;
import cn.com.jalvimex.biz.core.utils.LocationException;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;
import cn.com.jalvimex.biz.core.web.model.ZBJTShareCardBean;
import cn.torvavel.news.analytics.Analytics;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.common.bridge.bean.JSShareBean;
import com.common.bridge.bean.JSWrapper;
import com.common.bridge.bean.JsResponse;
import com.common.bridge.bean.ZBJTAIGptHistoryMessageBean;
import com.common.bridge.bean.ZBJTAIGptInitBean;
import com.common.bridge.bean.ZBJTAIGptMessageFeedbackBean;
import com.common.bridge.bean.ZBJTAIGptOpenOfficialDocBean;
import com.common.bridge.bean.ZBJTAppEventBean;
import com.common.bridge.bean.ZBJTCalendarBean;
import com.common.bridge.bean.ZBJTCalendarRspBean;
import com.common.bridge.bean.ZBJTDefineWebBean;
import com.common.bridge.bean.ZBJTFullModalBean;
import com.common.bridge.bean.ZBJTGetAppInfoBean;
import com.common.bridge.bean.ZBJTGetAppInfoRspBean;
import com.common.bridge.bean.ZBJTGetLocalRspBean;
import com.common.bridge.bean.ZBJTGetValueFromLocalBean;
import com.common.bridge.bean.ZBJTGetValueFromLocalRspBean;
import com.common.bridge.bean.ZBJTJumpToNativePageBean;
import com.common.bridge.bean.ZBJTModifyUserInfoBean;
import com.common.bridge.bean.ZBJTOpenAppMobileBean;
import com.common.bridge.bean.ZBJTOpenAppMobileRspBean;
import com.common.bridge.bean.ZBJTOpenAppShareMenuRspBean;
import com.common.bridge.bean.ZBJTOpenLinkBean;
import com.common.bridge.bean.ZBJTPreviewImageBean;
import com.common.bridge.bean.ZBJTQRCodeBean;
import com.common.bridge.bean.ZBJTRequestAPIBean;
import com.common.bridge.bean.ZBJTRequestAPIRsBean;
import com.common.bridge.bean.ZBJTReturnBean;
import com.common.bridge.bean.ZBJTSaveImageBean;
import com.common.bridge.bean.ZBJTSelectImageBean;
import com.common.bridge.bean.ZBJTSelectImageRspBean;
import com.common.bridge.bean.ZBJTSlowLiveMapSelectResBean;
import com.common.bridge.bean.ZBJTStepRspBean;
import com.common.bridge.bean.ZBJTStyleBean;
import com.common.bridge.bean.ZBJTToastBean;
import com.common.bridge.bean.ZBJTUploadFileBean;
import com.common.bridge.bean.ZBJTUploadFileRspBean;
import com.common.bridge.bean.ZBJTUserInfoBean;
import com.common.bridge.impl.IJSBridge;
import com.common.bridge.widget.CommonWebView;
import com.core.network.api.ApiType;
import com.core.network.callback.ApiCallback;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionConverter;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.hjq.permissions.permission.base.IPermission;
import com.hjq.permissions.tools.PermissionUtils;
import com.selrovel.core.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.model.CardListBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.selrovel.core.ui.dialog.ZBDialog;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.Base64Utils;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;
import com.selrovel.core.utils.Hashing;
import com.selrovel.core.utils.ImageUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.NetUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves one CommonWebView, and every field below is scoped to that view, so two
 * pages need two bridges. The page-facing codes used throughout are "1" for success, "0" for
 * failure, "11002" where the code marks bad parameters and "12002" where it marks a user who is
 * not logged in.
 */
public class TMJSBridge implements IJSBridge {

    //页面参数记录
    private Map<Integer, JSWrapper> mParamsMap;
    /**
     * Holds at most one receiver at a time. listenAppEvent unregisters the previous receiver
     * before it builds a new one, and detaching the view unregisters it and sets this field to
     * null.
     */
    private BroadcastReceiver mEventReceiver;

    /**
     * Non-null only while a step reading is pending. registerStepCounterListener sets it, and it
     * is cleared after the first step event or when the view detaches.
     */
    private SensorManager mSensorManager;
    /**
     * Paired with mSensorManager. Both must be non-null before unregisterListener is called, and
     * both are always reset together.
     */
    private StepSensorEventListener mStepListener;

    /**
     * Target of every callbackToJs reply. Its parent's context is also used to find the Activity
     * that hosts permission dialogs and navigation.
     */
    private CommonWebView mCommonWebView;

    /**
     * Asks for calendar read and write permission and then deletes the event whose id the page
     * supplied. Exactly one reply is sent on each path: "0" from the interceptor's cancel, or
     * "1"/"0" from the private overload's result. The activityId is echoed whenever it is present.
     * On re-request the whole method runs again, so the live-Activity check and the permission
     * request are both repeated.
     */
    @Override
    public void deleteCalendarEvent(ZBJTCalendarRspBean calendarBean, String callback) {
        // Takes the parent's context when the web view sits in a ViewGroup and falls back to the
        // web view itself otherwise, for example when it has no parent. The same expression opens
        // most handlers in this class.
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Context context = viewGroup.getContext();
        Activity activity = ContextUtils.getActivity(context);
        // The permission library needs a live Activity. Without one, the call ends here and the
        // page never receives a reply.
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // The order of the two permissions does not matter, because the request callback proceeds
        // only when its second list, the denied permissions, is empty.
        XXPermissions
                .with(activity)
                .permission(PermissionLists.getReadCalendarPermission())
                .permission(PermissionLists.getWriteCalendarPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                        // This reply fires when the user backs out of the permission prompt. It
                        // sends "0" and carries activityId only when that value is non-empty, so
                        // the page can match the reply to its own request.
                        ZBJTReturnBean<ZBJTCalendarRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        if (!TextUtils.isEmpty(calendarBean.getActivityId())) {
                            ZBJTCalendarRspBean data = new ZBJTCalendarRspBean();
                            data.setActivityId(calendarBean.getActivityId());
                            zbjtReturnBean.setData(data);
                        }
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                    }

                    // Restarts from the top instead of re-requesting only, so a page that closed
                    // in the meantime is caught by the live-Activity check.
                    @Override
                    public void onReRequest() {
                        deleteCalendarEvent(calendarBean, callback);
                    }
                }))
                .description(new PermissionDescription())
                .request((permissions, all) -> {
                    // A non-empty denied list ends the lambda without a reply. In that case the
                    // interceptor is left to give the page an answer.
                    if (!all.isEmpty()) {
                        return;
                    }
                    // Calls the private overload below, which returns true both when the event is
                    // deleted and when there was nothing to delete.
                    boolean success = deleteCalendarEvent(context, calendarBean);
                    ZBJTReturnBean<ZBJTCalendarRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                    // Because missing events count as success, deleting the same eventId twice
                    // gives "1" both times.
                    zbjtReturnBean.setCode(success ? "1" : "0");
                    if (!TextUtils.isEmpty(calendarBean.getActivityId())) {
                        ZBJTCalendarRspBean data = new ZBJTCalendarRspBean();
                        data.setActivityId(calendarBean.getActivityId());
                        zbjtReturnBean.setData(data);
                    }
                    mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                });
    }

    /**
     * 删除日历事件
     * 同时删除该eventId对应的日程提醒
     */
    private boolean deleteCalendarEvent(Context context, @NonNull ZBJTCalendarRspBean calendarBean) {
        // Any eventId that fails Long.parseLong leaves -1 in place, and any value of 0 or below is
        // treated as already gone. For example, "abc" throws, stays -1 and returns true; "0" also
        // returns true; "42" goes on to the existence check.
        long eventId = -1;
        try {
            eventId = Long.parseLong(calendarBean.getEventId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (eventId <= 0) {
            return true;
        }
        Uri curUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        boolean exist = false;
        Cursor cursor = null;
        try {
            // Only the _ID column is read, because the query exists just to learn whether the row
            // is present. When the cursor is null or empty, exist stays false.
            cursor = context.getContentResolver().query(curUri, new String[]{CalendarContract.Events._ID}, null, null, null);
            if (cursor != null) {
                exist = cursor.moveToFirst();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A row that is not found counts as success, which keeps the delete idempotent for the
        // page.
        if (!exist) {
            return true;
        }
        // This delete is not wrapped in try, so a SecurityException or a provider error here
        // escapes the request lambda. Only the reminder cleanup below is guarded.
        int result = context.getContentResolver().delete(curUri, null, null);
        try {
            // Reminders are removed by their EVENT_ID column after the event itself. A failure
            // here is only logged and does not change the returned value.
            context.getContentResolver().delete(CalendarContract.Reminders.CONTENT_URI, CalendarContract.Reminders.EVENT_ID + "=?", new String[]{String.valueOf(eventId)});
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The result reflects only the event row. A count of 1 gives true; a count of 0 gives
        // false, which means the row vanished between the query and the delete.
        return result > 0;
    }

    /**
     * Asks for calendar permission, writes the event into the first calendar the provider lists,
     * and replies with the new eventId. When no calendar exists, it shows a dialog instead. The
     * dialog's right button sends the user to the system permission page, and returning from that
     * page reruns this whole method.
     */
    @Override
    public void createCalendarEvent(ZBJTCalendarBean calendarBean, String callback) {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Context context = viewGroup.getContext();
        Activity activity = ContextUtils.getActivity(context);
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        XXPermissions
                .with(activity)
                .permission(PermissionLists.getReadCalendarPermission())
                .permission(PermissionLists.getWriteCalendarPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                        ZBJTReturnBean<ZBJTCalendarRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        if (!TextUtils.isEmpty(calendarBean.getActivityId())) {
                            ZBJTCalendarRspBean data = new ZBJTCalendarRspBean();
                            data.setActivityId(calendarBean.getActivityId());
                            zbjtReturnBean.setData(data);
                        }
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                    }

                    @Override
                    public void onReRequest() {
                        createCalendarEvent(calendarBean, callback);
                    }
                }))
                .description(new PermissionDescription())
                .request((granted, denied) -> {
                    // Nothing is sent when permissions are denied. The answer then comes only from
                    // the interceptor's onCancel.
                    if (!denied.isEmpty()) {
                        return;
                    }
                    ContentResolver contentResolver = context.getContentResolver();
                    // Only the first row of the Calendars table is used as the target, whichever
                    // account it belongs to. The open cursor is handed to insertCalendarEvent,
                    // which reads column 0 and closes it.
                    Cursor cursor = contentResolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{"_id"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        long eventId = insertCalendarEvent(contentResolver, cursor, calendarBean);
                        ZBJTReturnBean<ZBJTCalendarRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                        // The code depends only on the inserted id. For example, id 57 gives "1",
                        // while -1 (a null insert URI) gives "0".
                        zbjtReturnBean.setCode(eventId > 0 ? "1" : "0");
                        // Data is attached when there is either an id or an activityId. For
                        // example, id 57 with no activityId sends {eventId:"57"}, and a failed
                        // insert with no activityId sends no data at all.
                        if (eventId > 0 || !TextUtils.isEmpty(calendarBean.getActivityId())) {
                            ZBJTCalendarRspBean data = new ZBJTCalendarRspBean();
                            if (eventId > 0) {
                                data.setEventId(String.valueOf(eventId));
                            }
                            if (!TextUtils.isEmpty(calendarBean.getActivityId())) {
                                data.setActivityId(calendarBean.getActivityId());
                            }
                            zbjtReturnBean.setData(data);
                        }
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        return;
                    }
                    // The cursor is closed here only on the no-calendar path, because on the
                    // success path insertCalendarEvent has already closed it.
                    if (cursor != null) {
                        cursor.close();
                    }
                    //没有可用的日历，提示前往授权
                    ZBDialog permissionDialog = new ZBDialog(activity);
                    // The message lists the nicknames of the granted permissions. The dialog
                    // cannot be cancelled or dismissed by an outside touch, so the user must press
                    // a button. The left button replies "0" with activityId. The right button
                    // opens the system permission screen and, once that screen returns, retries
                    // createCalendarEvent from the start, whatever the outcome.
                    permissionDialog.bindBuilder(new ZBDialog.Builder(activity)
                            .setTitle(activity.getString(R.string.common_permission_alert))
                            .setMessage(activity.getString(R.string.common_permission_fail_assign_hint_1,
                                    PermissionConverter.getNickNamesByPermissions(activity, granted)))
                            .setRightText(context.getString(R.string.common_permission_go_to_authorization))
                            .setCancelable2(false)
                            .setCanceledOnTouchOutside2(false)
                            .setLeftClickListener(view -> {
                                ZBJTReturnBean<ZBJTCalendarRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                                zbjtReturnBean.setCode("0");
                                if (!TextUtils.isEmpty(calendarBean.getActivityId())) {
                                    ZBJTCalendarRspBean data = new ZBJTCalendarRspBean();
                                    data.setActivityId(calendarBean.getActivityId());
                                    zbjtReturnBean.setData(data);
                                }
                                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                            })
                            .setRightClickListener(view -> XXPermissions.startPermissionActivity(activity, granted,
                                    (grantedList, deniedList) -> createCalendarEvent(calendarBean, callback))));
                    // No reply is sent until the user presses one of the dialog buttons.
                    permissionDialog.show();
                });
    }

    /**
     * 插入日历事件，并按需添加提醒
     */
    public long insertCalendarEvent(ContentResolver resolver, Cursor cursor, @NonNull ZBJTCalendarBean calendarBean) {
        // The cursor must already sit on a valid row, because the calendar id is read from column
        // 0. The cursor is closed right away, so the caller must not use it after this call.
        long calendarId = cursor.getLong(0);
        cursor.close();
        ContentValues event = new ContentValues();
        // The title, description and URL are written only when non-empty. This leaves the
        // provider's defaults in place for anything the page left out.
        if (!TextUtils.isEmpty(calendarBean.getTitle())) {
            event.put("title", calendarBean.getTitle());
        }
        if (!TextUtils.isEmpty(calendarBean.getDescription())) {
            event.put("description", calendarBean.getDescription());
        }
        // The page's url is stored in the event's location field.
        if (!TextUtils.isEmpty(calendarBean.getUrl())) {
            event.put("eventLocation", calendarBean.getUrl());
        }
        // The start and end values are stored exactly as the page sent them, with no conversion.
        // The timezone written is the device default.
        event.put("dtstart", calendarBean.getStartTime());
        event.put("dtend", calendarBean.getEndTime());
        event.put("calendar_id", calendarId);
        event.put("eventTimezone", TimeZone.getDefault().getID());
        // A null URI means the provider rejected the insert. In that case -1 is returned and no
        // reminder is attempted.
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return -1;
        }
        long eventId = ContentUris.parseId(eventUri);
        // A reminder is added only for a positive event id and a reminder time that is non-null
        // and greater than zero.
        if (eventId > 0 && calendarBean.getReminderTime() != null && calendarBean.getReminderTime() > 0) {
            // The minutes value uses integer division. For example, 900000 ms gives 15 minutes,
            // and 59999 ms gives 0 minutes, which is a reminder at the start time.
            ContentValues reminder = new ContentValues();
            reminder.put("event_id", eventId);
            //提醒时间由毫秒转换为分钟
            reminder.put("minutes", calendarBean.getReminderTime().longValue() / 60000L);
            // The value 1 equals CalendarContract.Reminders.METHOD_ALERT.
            reminder.put("method", 1);
            // The result of the reminder insert is ignored, so the event id is returned even when
            // the reminder fails.
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }
        // A positive id here becomes the eventId the page later passes to deleteCalendarEvent.
        return eventId;
    }

    /**
     * A one-shot listener. It delivers the first step-counter reading to its callback and then
     * unregisters whatever listener the outer fields hold, so each registration yields at most one
     * reply.
     */
    public class StepSensorEventListener implements SensorEventListener {

        private String mCallback;

        public StepSensorEventListener(String callback) {
            mCallback = callback;
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Ignores events from any other sensor type, in case one reaches this listener.
            if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
                ZBJTReturnBean<ZBJTStepRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                ZBJTStepRspBean data = new ZBJTStepRspBean();
                // TYPE_STEP_COUNTER reports the steps taken since the last reboot as a float. The
                // cast truncates it, so 1234.0 becomes "1234".
                data.setStepCount(String.valueOf((int) event.values[0]));
                zbjtReturnBean.setCode("1");
                zbjtReturnBean.setData(data);
                mCommonWebView.callbackToJs(mCallback, zbjtReturnBean);
                // Unregistering after the first reading stops any further callbacks from this
                // registration. Clearing both fields lets a later getTotalSteps start over
                // cleanly.
                if (mSensorManager != null && mStepListener != null) {
                    mSensorManager.unregisterListener(mStepListener);
                }
                mSensorManager = null;
                mStepListener = null;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Turns a page request into an APIBaseTask. The path comes from the bean, and the parameters
     * come from the JSON string that requestAPI passes to exe.
     */
    public class BridgeRequestTask extends APIBaseTask implements IgnoreParseResult {

        private final ZBJTRequestAPIBean mBean;

        private String mCallback;

        public BridgeRequestTask(ApiCallback<String> callback, ZBJTRequestAPIBean bean, String callbackStr) {
            // The comparison is case-sensitive, so only "post" selects FORM. "POST", null or
            // anything else falls back to GET.
            super(callback, TextUtils.equals(bean.getMethod(), "post") ? ApiType.FORM : ApiType.GET);
            mBean = bean;
            mCallback = callbackStr;
        }

        @Override
        public String getApi() {
            return mBean.getPath();
        }

        /**
         * Only the first argument is read, and only when it is a String. Other parameter types add
         * nothing to the request.
         */
        @Override
        public void onSetupParams(@Nullable Object... objects) {
            if (objects != null && objects.length != 0) {
                if (objects[0] instanceof String) {
                    // An empty string or "{}" means there are no parameters, and the method
                    // returns before parsing.
                    if ("".equals(objects[0]) || "{}".equals(objects[0])) {
                        return;
                    }
                    JSONObject object;
                    try {
                        object = new JSONObject((String) objects[0]);
                        Iterator<String> it = object.keys();
                        while (it.hasNext()) {
                            String key = it.next();
                            // Each top-level key is copied with its raw value. For example,
                            // {"id":5,"q":{"a":1}} puts id=5 and q as a JSONObject; nested objects
                            // are not flattened.
                            put(key, object.get(key));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        //参数异常
                        ZBJTReturnBean<ZBJTRequestAPIRsBean> zbjtReturnBean = new ZBJTReturnBean<>();
                        // requestAPI already rejects unparsable strings before the task runs, so
                        // this "11002" reply comes from the task's own parse.
                        zbjtReturnBean.setCode("11002");
                        mCommonWebView.callbackToJs(mCallback, zbjtReturnBean);
                    }
                }
            }
        }
    }

    /**
     * Matches the path exactly against the remote black list. A missing resource config or an
     * empty list allows every path.
     */
    private boolean isForbiddenAPI(String api) {
        ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();
        if (resourceBiz == null || resourceBiz.black_uri_list == null || resourceBiz.black_uri_list.isEmpty()) {
            return false;
        } else {
            // The match uses List.contains, so "/a/b" and "/a/b?x=1" count as different entries.
            return resourceBiz.black_uri_list.contains(api);
        }
    }

    /**
     * Runs four steps in order: the black-list check, the live-Activity check, parameter
     * validation, and then the task. A blocked path replies "0" even when no Activity is alive,
     * whereas a dead Activity gets no reply at all.
     */
    @Override
    public void requestAPI(ZBJTRequestAPIBean requestAPIBean, String callback) {
        // Checked first, so a blocked API never reaches the network layer.
        if (isForbiddenAPI(requestAPIBean.getPath())) {
            //接口在黑名单中
            ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
            zbjtReturnBean.setCode("0");
            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            return;
        }
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        if (!UIExtKt.isActivityAlive(ContextUtils.getActivity(viewGroup.getContext()))) {
            return;
        }
        Object parameters = requestAPIBean.getParameters();
        // Only non-empty String parameters other than "{}" are parsed here. The parsed object is
        // thrown away, because the parse exists only to detect malformed JSON early.
        if (parameters instanceof String && !"".equals(parameters) && !"{}".equals(parameters)) {
            try {
                new JSONObject((String) parameters);
            } catch (JSONException e) {
                //参数异常
                ZBJTReturnBean<ZBJTRequestAPIRsBean> zbjtReturnBean = new ZBJTReturnBean<>();
                zbjtReturnBean.setCode("11002");
                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                return;
            }
        }
        // The task is built and executed in one expression. Each reply checks that the view is
        // still alive, because the network result can arrive after the page has closed.
        new BridgeRequestTask(new APIExpandCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Drops the reply once the web view is gone, since callbackToJs would have no page
                // to reach.
                if (!UIExtKt.isViewAlive(mCommonWebView)) {
                    return;
                }
                ZBJTReturnBean<ZBJTRequestAPIRsBean> zbjtReturnBean = new ZBJTReturnBean<>();
                zbjtReturnBean.setCode("1");
                ZBJTRequestAPIRsBean data = new ZBJTRequestAPIRsBean();
                data.setResponse(result);
                zbjtReturnBean.setData(data);
                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            }

            @Override
            public void onError(int code, String message) {
                if (!UIExtKt.isViewAlive(mCommonWebView)) {
                    return;
                }
                ZBJTReturnBean<ZBJTRequestAPIRsBean> zbjtReturnBean = new ZBJTReturnBean<>();
                // Every error maps to "0". The network error code and message are not forwarded to
                // the page.
                zbjtReturnBean.setCode("0");
                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            }
        }, requestAPIBean, callback).exe(requestAPIBean.getParameters());
    }

    /**
     * Subscribes the page to app events through one broadcast receiver that is registered on the
     * host Activity. The same callback is reused: it first gets the subscription result and later
     * gets each event payload. A new call replaces the previous subscription outright.
     */
    @Override
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void listenAppEvent(ZBJTAppEventBean appEventBean, String callback) {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // The old receiver is unregistered before a new one is built, so at most one receiver per
        // bridge is ever live.
        if (mEventReceiver != null) {
            activity.unregisterReceiver(mEventReceiver);
        }
        mEventReceiver = null;

        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
        List<String> events = new ArrayList<>();
        // Keeps each non-empty name that is not listed in unevent. For example, event
        // ["network","share",""] with unevent ["share"] leaves ["network"].
        if (appEventBean.getEvent() != null && !appEventBean.getEvent().isEmpty()) {
            appEventBean.getEvent().forEach(s -> {
                //过滤需要监听的事件
                if (!TextUtils.isEmpty(s)) {
                    if (appEventBean.getUnevent() == null || appEventBean.getUnevent().isEmpty() || !appEventBean.getUnevent().contains(s)) {
                        events.add(s);
                    }
                }
            });
        }
        //存在监听事件
        if (!events.isEmpty()) {
            // Only three kinds of action produce a reply: the connectivity change, login or
            // logout, and share. Any other action matched by the filter is received but answered
            // with nothing.
            mEventReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    String action = intent.getAction();
                    if (TextUtils.isEmpty(action)) {
                        return;
                    }
                    switch (action) {
                        //网络状态变化
                        case ConnectivityManager.CONNECTIVITY_ACTION:
                            // Sends the current network type from NetUtils, not data read from the
                            // broadcast intent.
                            String status = NetUtils.getNetworkType(context);
                            mCommonWebView.callbackToJs(callback, new JsResponse(1).put("network", status).toJsonString());
                            break;
                        //登录成功
                        case "user_login":
                        //注销登录
                        case "user_logout":
                            // Login and logout both resend the cached user info on the
                            // subscription callback. The sign list is null, so the signature
                            // covers only the timestamp and the salt.
                            getUserInfoFromCache(callback, null);
                            break;
                        case "action.share.to":
                            // Defaults to "" when the intent has no extras or no shareTo key.
                            String shareTo = "";
                            Bundle bundle = intent.getExtras();
                            if (bundle != null) {
                                shareTo = bundle.getString("shareTo", "");
                            }
                            mCommonWebView.callbackToJs(callback, new JsResponse(1).put("shareTo", shareTo).toJsonString());
                            break;
                        default:
                            break;
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            // Maps the page's names to intent actions. "network" adds the connectivity action,
            // "userStatus" adds both login and logout, and "share" adds the share action.
            for (String type : events) {
                if (TextUtils.equals(type, "network")) {
                    //监听网络状态变化
                    intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                } else if (TextUtils.equals(type, "userStatus")) {
                    //监听用户状态变化
                    intentFilter.addAction("user_login");
                    //添加注销登录监听
                    intentFilter.addAction("user_logout");
                } else if (TextUtils.equals(type, "share")) {
                    intentFilter.addAction("action.share.to");
                }
                // The raw name is always added as an action as well. For example, "userStatus"
                // registers "user_login", "user_logout" and "userStatus", but onReceive answers
                // only the first two of these.
                intentFilter.addAction(type);
            }
            // Registered on the Activity, not through LocalBroadcastManager. Intents sent only
            // through LocalBroadcastManager therefore never reach this receiver.
            activity.registerReceiver(mEventReceiver, intentFilter);
            // "1" means a receiver is now registered. "0" means no event survived the filtering
            // and nothing is listening.
            zbjtReturnBean.setCode("1");
        } else {
            zbjtReturnBean.setCode("0");
        }
        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
    }

    /**
     * A request value of 1 refreshes the account from the server before replying. Any other value,
     * or a null bean, replies straight from the cached account.
     */
    @Override
    public void getUserInfo(ZBJTUserInfoBean userInfoBean, String callback) {
        if (userInfoBean != null && userInfoBean.getRequest() == 1) {
            getUserInfoFromNetwork(callback, userInfoBean.getSignParaList());
        } else {
            getUserInfoFromCache(callback, userInfoBean != null ? userInfoBean.getSignParaList() : null);
        }
    }

    /**
     * Both the success and the error path end in getUserInfoFromCache. The page therefore always
     * gets code "1", holding either fresh or cached data.
     */
    private void getUserInfoFromNetwork(String callback, @Nullable List<String> signParaList) {
        new AccountDetailTask(new APIExpandCallBack<AccountDetailBean>() {
            @Override
            public void onSuccess(@Nullable AccountDetailBean accountDetailBean) {
                if (!UIExtKt.isViewAlive(mCommonWebView)) {
                    return;
                }
                if (accountDetailBean != null && accountDetailBean.getAccount() != null) {
                    // The fetched account is stored only when one is present. An empty response
                    // leaves the cached account unchanged.
                    UserBiz.get().setAccount(accountDetailBean.getAccount());
                }
                getUserInfoFromCache(callback, signParaList);
            }

            @Override
            public void onError(int code, @Nullable String message) {
                if (!UIExtKt.isViewAlive(mCommonWebView)) {
                    return;
                }
                //请求失败时返回缓存的用户信息
                getUserInfoFromCache(callback, signParaList);
            }
        }).cacheAge(Integer.MAX_VALUE).exe();
    }

    /**
     * Builds the reply entirely from UserBiz. The timestamp placed in the data is the same one
     * used in the signature, so the receiving side can recompute the signature.
     */
    private void getUserInfoFromCache(String callback, @Nullable List<String> signParaList) {
        ZBJTReturnBean<GetUserInfoRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
        GetUserInfoRspBean data = new GetUserInfoRspBean();
        data.setUser(UserBiz.get().getAccount());
        data.setLogin(UserBiz.get().isLoginUser() ? "1" : "0");
        // Sends "1" when any phone number is stored, not the number itself.
        data.setMobile(!TextUtils.isEmpty(UserBiz.get().getPhoneNumber()) ? "1" : "0");
        String timestamp = String.valueOf(System.currentTimeMillis());
        data.setTimestamp(timestamp);
        data.setSignature(signature(UserBiz.get().getAccount(), signParaList, timestamp));
        data.setAccountId(UserBiz.get().getAccountID());
        data.setSessionId(UserBiz.get().getSessionId());
        if (UserBiz.get().isLoginUser()) {
            // The rights status is read only for logged-in users, and it defaults to 1 when
            // nothing has been saved.
            data.getUser().setUser_rights_status(SPHelper.getInstance().getInt("user_rights_status", 1));
        }
        zbjtReturnBean.setCode("1");
        zbjtReturnBean.setData(data);
        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
    }

    /**
     * 按参与签名的字段拼接用户信息后计算签名
     */
    private String signature(AccountBean account, List<String> signParaList, String timestamp) {
        // Joins the account's string fields, in signParaList order, with "&", closes them with
        // "&&", then appends the timestamp, "&&" and a fixed salt before hashing. For example,
        // fields a and b with timestamp 1700 give "a&b&&1700&&" followed by the salt.
        StringBuilder builder = new StringBuilder();
        if (account != null && signParaList != null && !signParaList.isEmpty()) {
            List<String> values = new ArrayList<>();
            try {
                JSONObject object = new JSONObject(JsonUtils.toJson(account));
                for (String key : signParaList) {
                    // Keys the account JSON lacks are skipped, and so are values that are not
                    // Strings, such as numbers or booleans. A list of only numeric fields
                    // therefore signs like an empty list.
                    if (key != null && object.has(key)) {
                        Object value = object.opt(key);
                        if (value instanceof String) {
                            values.add((String) value);
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Separators come after each value. With one value "x" the text starts "x&&"; with no
            // values it starts directly with the timestamp.
            int size = values.size();
            for (int i = 0; i < size; i++) {
                builder.append(values.get(i));
                // "&" goes between values and "&&" after the last one. For example, three values
                // give "v1&v2&v3&&".
                builder.append(i == size - 1 ? "&&" : "&");
            }
        }
        // A failure while converting the account to JSON is only logged. Any values collected
        // before the failure are still signed.
        return Hashing.digest(builder.append(timestamp).append("&&").append("YOUR_SIGNATURE_SALT").toString());
    }

    /**
     * Opens the native scanner. The page's callback is recorded under request code 43 either way,
     * but only needResult == 1 starts the scanner for a result, so a scan result can reach the
     * page only through that branch.
     */
    @Override
    public void showScanQr(ZBJTQRCodeBean qrCodeBean, String callback) {
        if (mCommonWebView == null || mCommonWebView.getFragment() == null) {
            ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
            zbjtReturnBean.setCode("0");
            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            return;
        }
        // Recorded before navigation, so the wrapper is in place before any result could be
        // delivered.
        recordParams(43, new JSWrapper(callback, null));
        // needResult is a nullable Integer. Comparing after the null check unboxes it, so only
        // exactly 1 counts.
        if (qrCodeBean.getNeedResult() != null && qrCodeBean.getNeedResult() == 1) {
            //需要返回扫码结果
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_need_return", true);
            Nav.with(mCommonWebView.getFragment())
                    .setExtras(bundle)
                    .to(mCommonWebView.getContext().getString(R.string.router_path_native_scanner_activity), 43);
        } else {
            // Started without a request code, which leaves the recorded wrapper in the map until
            // code 43 is read or recorded again.
            Nav.with(mCommonWebView.getFragment())
                    .to(mCommonWebView.getContext().getString(R.string.router_path_native_scanner_activity));
        }
    }

    /**
     * Shows a picker between voice and text reporting, then navigates to the chosen route and
     * sends an analytics event. No reply goes back to the page.
     */
    @Override
    public void reporterHelpPublish() {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Context context = viewGroup.getContext();
        // The context must itself be a FragmentActivity. Unlike other handlers, it is not
        // unwrapped through ContextUtils, so a wrapped context stops the call here.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        SelectReportTypeDialog.showDialog(((FragmentActivity) context).getSupportFragmentManager(), position -> {
            String path;
            String eventAction;
            // Position 0 chooses voice reporting, and every other position chooses text reporting.
            if (position == 0) {
                //语音报料
                path = mCommonWebView.getContext().getString(R.string.router_path_native_ai_report);
                eventAction = "语音报料";
            } else {
                //文字报料
                path = mCommonWebView.getContext().getString(R.string.router_path_native_reporter_help_publish);
                eventAction = "文字报料";
            }
            Nav.with(context).to(path);
            Analytics.createBuilderWithPageAndTrack("630005", "", false)
                    .eventName("点击报料按钮")
                    .eventAction(eventAction)
                    .build()
                    .report();
            // The dialog callback is a Kotlin function, so this Java lambda has to return
            // Unit.INSTANCE.
            return Unit.INSTANCE;
        });
    }

    /**
     * Opens the native image preview at the given position. A non-empty callback asks for a result
     * under code 32, and the image list is recorded with the callback so the result handler can
     * use both.
     */
    @Override
    public void previewImage(ZBJTPreviewImageBean previewImageBean, String callback) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        // A rapid second tap, a null bean or an empty list returns without a reply, even when the
        // page passed a callback.
        if (previewImageBean == null || previewImageBean.imageList == null || previewImageBean.imageList.isEmpty()) {
            return;
        }
        boolean needResult = TextUtils.isEmpty(callback) ? false : true;
        Bundle bundle = new Bundle();
        // The list is wrapped in a BigDataWrapper and stored with putBinder instead of being put
        // into the Bundle as a list.
        bundle.putBinder("data", new BigDataWrapper<>(previewImageBean.imageList));
        if (needResult) {
            bundle.putBoolean("h5_preview_image", needResult);
        }
        bundle.putInt("position", previewImageBean.target);
        // Recorded even when the callback is empty. In that case navigation uses -1, so no result
        // is expected and the entry waits until code 32 is reused.
        recordParams(32, new JSWrapper(callback, previewImageBean.imageList));
        // Passing -1 as the request code starts the preview without asking for a result.
        Nav.with(mCommonWebView.getFragment())
                .setExtras(bundle)
                .to(mCommonWebView.getContext().getString(R.string.router_path_native_detail_image_preview), needResult ? 32 : -1);
    }

    /**
     * Navigates to the page's URL and sends no reply.
     */
    @Override
    public void jumpToNativePage(ZBJTJumpToNativePageBean jumpToBean, String callback) {
        if (jumpToBean == null || TextUtils.isEmpty(jumpToBean.getUrl())) {
            return;
        }
        // Task handling runs on the bean before the live-Activity check, so it happens even when
        // navigation is then skipped.
        ActivityTaskManager.parseActivityTask(jumpToBean);
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        Nav.with(activity).to(jumpToBean.getUrl());
    }

    /**
     * Checks only that the share data is usable; nothing from the bean is stored. Failure replies
     * "0" even when the callback is empty, while success replies "1" only when a callback was
     * given.
     */
    @Override
    public void updateAppShareData(JSShareBean bean) {
        if (mCommonWebView == null) {
            return;
        }
        // In image-only mode ("1") only imgUrl is required. Otherwise the title or the description
        // must be non-empty; for example, a title with no description passes.
        if (TextUtils.equals(bean.getOnlyImageShare(), "1")) {
            if (TextUtils.isEmpty(bean.getImgUrl())) {
                ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                zbjtReturnBean.setCode("0");
                mCommonWebView.callbackToJs(bean.getCallback(), zbjtReturnBean);
                return;
            }
        } else {
            if (TextUtils.isEmpty(bean.getTitle()) && TextUtils.isEmpty(bean.getDesc())) {
                ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                zbjtReturnBean.setCode("0");
                mCommonWebView.callbackToJs(bean.getCallback(), zbjtReturnBean);
                return;
            }
        }
        //存在回调时返回调用成功
        if (!TextUtils.isEmpty(bean.getCallback())) {
            // The reply goes to the callback carried inside the bean, since this method has no
            // separate callback parameter.
            ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
            zbjtReturnBean.setCode("1");
            mCommonWebView.callbackToJs(bean.getCallback(), zbjtReturnBean);
        }
    }

    /**
     * Not-logged-in users get "12002" at once. Otherwise the face-certification screen opens for
     * request code 37 with is_need_return set, and its result handler later looks up the recorded
     * callback.
     */
    @Override
    public void isRealPeopleAuthorization(String callback) {
        if (!UserBiz.get().isLoginUser()) {
            ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
            //未登录
            zbjtReturnBean.setCode("12002");
            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_need_return", true);
        // Navigation starts before the callback is recorded. Both steps run synchronously here, so
        // the wrapper is already stored by the time a result can return.
        Nav.with(mCommonWebView.getFragment())
                .setExtras(bundle)
                .to(mCommonWebView.getContext().getString(R.string.router_path_native_face_cert), 37);
        // This uses the same code 37 as authentication, so a later call from either method
        // replaces the earlier callback.
        recordParams(37, new JSWrapper(callback, null));
    }

    /**
     * control "0" returns the stored phone number or opens the bind-phone screen. control "1"
     * opens the change-phone screen, but only if a number exists. Any other value gets "0". Both
     * screens use request code 33 with the callback recorded first.
     */
    @Override
    public void openAppMobile(ZBJTOpenAppMobileBean bean, String callback) {
        // TextUtils.equals treats null as unequal to "0", so a missing control falls through to
        // the final "0" branch.
        if (TextUtils.equals(bean.getControl(), "0")) {
            if (!TextUtils.isEmpty(UserBiz.get().getPhoneNumber())) {
                //存在手机号
                ZBJTReturnBean<ZBJTOpenAppMobileRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                ZBJTOpenAppMobileRspBean data = new ZBJTOpenAppMobileRspBean();
                data.setMobile(UserBiz.get().getPhoneNumber());
                zbjtReturnBean.setData(data);
                zbjtReturnBean.setCode("1");
                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            } else {
                //记录跳转参数
                recordParams(33, new JSWrapper(callback, null));
                Nav.with(mCommonWebView.getFragment()).to(mCommonWebView.getContext().getString(R.string.router_path_login_bind_mobile), 33);
            }
        } else if (TextUtils.equals(bean.getControl(), "1")) {
            //更改手机号
            if (TextUtils.isEmpty(UserBiz.get().getPhoneNumber())) {
                ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                zbjtReturnBean.setCode("0");
                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            } else {
                //记录跳转参数
                recordParams(33, new JSWrapper(callback, null));
                Nav.with(mCommonWebView.getFragment()).to(mCommonWebView.getContext().getString(R.string.router_path_user_account_mobile_change), 33);
            }
        } else {
            ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
            zbjtReturnBean.setCode("0");
            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
        }
    }

    /**
     * Builds a share sheet from the page's data and reports which platform was used. The platform
     * name is taken first from platform and then from shareTo. Custom entries add copy-link for
     * non-image link shares, and refresh is always added.
     */
    @Override
    public void openAppShareMenu(JSShareBean<?> shareBean, String callback) {
        // The second lookup runs only when platform resolves to nothing. When both resolve to
        // nothing, a null platform is passed to the builder.
        SHARE_MEDIA platformName = JSShareBean.getPlatformName(shareBean.getPlatform());
        if (platformName == null) {
            platformName = JSShareBean.getPlatformName(shareBean.getShareTo());
        }
        UmengShareBuilder shareBuilder = new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("外链页"))
                .setImageUrl(shareBean.getImgUrl())
                .setContent(shareBean.getDesc())
                .setTitle(shareBean.getTitle())
                .setTargetUrl(shareBean.getLink())
                .setPicShare(shareBean.isPicShare())
                .setPlatform(platformName);
        List<CUSTOM_SHARE_MEDIA> customShareMediaList = new ArrayList<>();
        // Copy-link needs a link and a non-image share. For example, a picture share with a link
        // shows only refresh.
        if (!TextUtils.isEmpty(shareBean.getLink()) && !shareBean.isPicShare()) {
            //添加复制链接
            customShareMediaList.add(CUSTOM_SHARE_MEDIA.COPY_LINK);
        }
        //添加刷新功能
        customShareMediaList.add(CUSTOM_SHARE_MEDIA.REFRESH);
        shareBuilder.setCustomShareMediaList(customShareMediaList);
        // Card sharing needs cardContent and at least one card. Otherwise the share stays a plain
        // link or image share.
        if (!TextUtils.isEmpty(shareBean.getCardContent()) && shareBean.getCardList() != null && !shareBean.getCardList().isEmpty()) {
            //存在多样化分享
            for (CardListBean cardListBean : shareBean.getCardList()) {
                String content = cardListBean.getContent();
                if (!TextUtils.isEmpty(content)) {
                    // Each card's content is Base64-decoded and then URL-decoded in place. This
                    // changes the page's own bean objects before they reach the builder.
                    cardListBean.setContent(Uri.decode(Base64Utils.decodeToString(content)));
                }
            }
            shareBuilder
                    .setCardContent(shareBean.getCardContent())
                    .setCardList(shareBean.getCardList())
                    .setCardTitle(shareBean.getCardTitle())
                    .setCardType(ShareCardType.LINK);
        }
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // The live-Activity check comes only after all building work, so a dead Activity leaves
        // the page with no reply.
        UmengShareUtils.getInstance().startShare(activity, shareBuilder.build(), new OnShareCallback() {
            @Override
            public void onShareMediaCallback(@Nullable SHARE_MEDIA share_media, boolean isSuccess) {
                // A null callback skips the reply. An empty string is still sent to callbackToJs.
                if (callback != null) {
                    ZBJTReturnBean<ZBJTOpenAppShareMenuRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                    zbjtReturnBean.setCode(isSuccess ? "1" : "0");
                    ZBJTOpenAppShareMenuRspBean data = new ZBJTOpenAppShareMenuRspBean();
                    data.setShareTo(JSShareBean.getPlatformCode(share_media));
                    zbjtReturnBean.setData(data);
                    mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                }
            }

            @Override
            public void onCustomShareMediaClick(@NonNull CUSTOM_SHARE_MEDIA share_media) {
                // Only refresh is acted on here, by reloading the same web view. Other custom
                // entries get no handling in this callback.
                if (share_media == CUSTOM_SHARE_MEDIA.REFRESH) {
                    mCommonWebView.reload();
                }
            }
        });
    }

    @Override
    public void toast(ZBJTToastBean toastBean) {
        if (toastBean == null || TextUtils.isEmpty(toastBean.getMsg())) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        ZBToast.showToast(viewGroup.getContext(), toastBean.getMsg(), toastBean.getType());
    }

    /**
     * Replies with fixed app identifiers, the version, the network type and the device fields. The
     * device id, signature and timestamp are added only when uuid is "1".
     */
    @Override
    public void getAppInfo(ZBJTGetAppInfoBean appInfoBean, String callback) {
        ZBJTReturnBean<ZBJTGetAppInfoRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
        ZBJTGetAppInfoRspBean data = new ZBJTGetAppInfoRspBean();
        data.setApp("zjolapp");
        data.setApp_code("zjolapp");
        data.setVersion(AppUtils.getVersionCode(mCommonWebView.getContext().getApplicationContext()) + "");
        data.setVersionName(AppUtils.getVersionName(mCommonWebView.getContext()));
        data.setNetworkType(NetUtils.getNetworkType(mCommonWebView.getContext()));
        data.setDevice(android.os.Build.BRAND);
        data.setSystem("Android");
        data.setSystemVersion(android.os.Build.VERSION.RELEASE);
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The signature hashes "deviceId&&timestamp&&salt". It is computed on every call but sent
        // only in the uuid branch, together with the same timestamp.
        String signature = Hashing.digest(String.format("%s&&%s&&%s", AppUtils.getUniqueDeviceId(mCommonWebView.getContext()), timestamp, "YOUR_APP_INFO_SALT"));
        // A null bean or any uuid other than "1" leaves the device id out of the reply.
        if (appInfoBean != null && TextUtils.equals(appInfoBean.getUuid(), "1")) {
            data.setUuid(AppUtils.getUniqueDeviceId(mCommonWebView.getContext()));
            data.setSignature(signature);
            data.setTimestamp(timestamp);
        }
        zbjtReturnBean.setData(data);
        zbjtReturnBean.setCode("1");
        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
    }

    /**
     * Hands the whole bean to the transparent web route as a Serializable extra. No reply is sent.
     */
    @Override
    public void showFullScreenModal(ZBJTFullModalBean modalBean) {
        if (mCommonWebView == null || mCommonWebView.getContext() == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", modalBean);
        Nav.with(mCommonWebView.getContext())
                .setExtras(bundle)
                .to(mCommonWebView.getContext().getString(R.string.router_path_transparent_web));
    }

    /**
     * Shows the update dialog only when the remote config names a latest version, the host is an
     * AppCompatActivity and UpdateManager decides an update is needed. Otherwise it does nothing,
     * and the page never gets a reply.
     */
    @Override
    public void checkUpdate() {
        ResourceBiz resourceBiz = SettingBiz.get().getResourceBiz();
        if (resourceBiz == null || resourceBiz.latest_version == null || TextUtils.isEmpty(resourceBiz.latest_version.version)) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        // The instanceof check also rejects a null activity, which is why no separate live check
        // is needed here.
        if (!(activity instanceof AppCompatActivity)) {
            return;
        }
        // UpdateManager compares the remote version with the installed one. This method only gates
        // on that result.
        if (UpdateManager.isNeedUpdate(activity, resourceBiz.latest_version)) {
            // 弹出版本更新窗口
            UpdateManager.checkUpdate((AppCompatActivity) activity, resourceBiz.latest_version);
        }
    }

    /**
     * 打开链接
     */
    @Override
    public void openLink(@NonNull ZBJTOpenLinkBean linkBean, String callback) {
        // Type 1 navigates inside the app, type 2 hands the link to an external viewer, and type 3
        // shows a dialog of the given size. Types 1 and 2 reply "1" and then close closePageCount
        // pages. Any other type gets no reply.
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        final ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
        switch (linkBean.getType()) {
            //页面直接跳转
            case 1:
                // Nav starts the new page before pages are closed below, so the new page sits on
                // top of those being finished.
                Nav.with(activity).to(linkBean.getLink());
                zbjtReturnBean.setCode("1");
                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                // The reply is sent before pages are closed, so the page can receive it while its
                // own Activity still exists.
                closePagesByCount(linkBean.getClosePageCount());
                break;
            //浏览器打开
            case 2:
                // Failures to start the external viewer, for example when no app handles the URI,
                // are only logged.
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    final Uri content_url = Uri.parse(linkBean.getLink());
                    intent.setData(content_url);
                    activity.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "1" is sent even if starting the viewer threw above.
                zbjtReturnBean.setCode("1");
                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                closePagesByCount(linkBean.getClosePageCount());
                break;
            //弹窗打开页面
            case 3:
                // Both the width and the height must be positive. For example, width 300 with
                // height 0 returns "11002".
                if (linkBean.getWidth() <= 0 || linkBean.getHeight() <= 0) {
                    zbjtReturnBean.setCode("11002");
                    mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                } else {
                    WebDialogFragment webDialogFragment = WebDialogFragment.newInstance(linkBean);
                    // A host that is not a FragmentActivity cannot show the dialog, and that case
                    // sends no reply.
                    if (activity instanceof FragmentActivity) {
                        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                                .add(webDialogFragment, WebDialogFragment.class.getSimpleName())
                                .commitAllowingStateLoss();
                        zbjtReturnBean.setCode("1");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                    }
                }
                break;
            // Unknown types do nothing and send no reply.
            default:
                break;
        }
    }

    /**
     * 关闭页面
     */
    private void closePagesByCount(int closePageCount) {
        //小于等于0，直接返回
        if (closePageCount <= 0) {
            return;
        }
        // Never closes the last Activity. For example, a request of 5 with 3 Activities finishes
        // min(5, 3 - 1) = 2, leaving 1 open; a request of 1 with 4 Activities finishes 1.
        int pageCount = AppManager.getInstance().getActivityCount();
        //当前栈页面只有一个时直接返回
        if (pageCount == 1) {
            return;
        }
        //取最小值，最小关闭到首页
        int nClosePage = Math.min(closePageCount, pageCount - 1);
        // Each pass finishes whichever Activity is on top at that moment, so pages close from the
        // top of the stack downward.
        for (int i = nClosePage; i > 0; i--) {
            AppManager.getInstance().finishTopActivity();
        }
    }

    /**
     * Routes "camera" to takePicture; otherwise it opens the gallery for video ("video") or for
     * images (any other value). Only the first selected item is used, and it is returned either as
     * a path or, for the base64 data types, as encoded content.
     */
    @Override
    public void selectImage(ZBJTSelectImageBean selectImageBean, String callback) {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        //相机拍照
        if (TextUtils.equals(selectImageBean.getSourceType(), "camera")) {
            // takePicture runs its own permission flow and records the callback under code 34, so
            // the reply comes later through the result handler.
            takePicture(selectImageBean, callback);
        } else {
            // 进入相册
            PictureSelector.create(activity)
                    .openGallery(TextUtils.equals(selectImageBean.getSourceType(), "video") ? SelectMimeType.ofVideo() : SelectMimeType.ofImage())
                    .setImageEngine(GlideEngine.getInstance())
                    .setSelectionMode(1)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(@Nullable ArrayList<LocalMedia> result) {
                            // A result that arrives after the Activity is gone is dropped without
                            // any reply.
                            if (!UIExtKt.isActivityAlive(activity)) {
                                return;
                            }
                            final ZBJTReturnBean<ZBJTSelectImageRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                            //没有选择结果时返回失败
                            if (result == null || result.isEmpty()) {
                                zbjtReturnBean.setCode("0");
                                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                                return;
                            }
                            // Only the first item is read, even if several are returned.
                            LocalMedia localMedia = result.get(0);
                            //返回base64数据
                            if (TextUtils.equals(selectImageBean.getDataType(), "base64") || TextUtils.equals(selectImageBean.getDataType(), "base64data")) {
                                // Encoding runs on a new plain thread, because reading and
                                // compressing a file can take long. callbackToJs is then called
                                // from that thread.
                                new Thread(() -> {
                                    Uri uri = Uri.parse(localMedia.getPath());
                                    String base64 = "";
                                    if (TextUtils.equals(selectImageBean.getSourceType(), "video")) {
                                        base64 = FileUtils.fileToBase64(mCommonWebView.getContext(), uri);
                                    } else {
                                        base64 = ImageUtils.uriToBase64(mCommonWebView.getContext(), uri, 3000, 3000, 500 * 1024L);
                                    }
                                    // An empty encoding counts as failure. For example, an
                                    // unreadable URI gives "" and therefore "0".
                                    if (TextUtils.isEmpty(base64)) {
                                        zbjtReturnBean.setCode("0");
                                    } else {
                                        zbjtReturnBean.setCode("1");
                                        List<String> base64List = new ArrayList<>();
                                        base64List.add(base64);
                                        ZBJTSelectImageRspBean rspBean = new ZBJTSelectImageRspBean();
                                        rspBean.setBase64List(base64List);
                                        zbjtReturnBean.setData(rspBean);
                                    }
                                    mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                                }).start();
                            } else {
                                // Without base64 the local path is returned as selected, inside a
                                // one-element list.
                                List<String> imageList = new ArrayList<>();
                                imageList.add(localMedia.getPath());
                                ZBJTSelectImageRspBean rspBean = new ZBJTSelectImageRspBean();
                                rspBean.setImageList(imageList);
                                zbjtReturnBean.setData(rspBean);
                                zbjtReturnBean.setCode("1");
                                mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                            }
                        }

                        // Cancelling the picker sends "0" without any data.
                        @Override
                        public void onCancel() {
                            final ZBJTReturnBean<ZBJTSelectImageRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                            zbjtReturnBean.setCode("0");
                            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        }
                    });
        }
    }

    /**
     * 文件上传
     */
    @Override
    public void uploadFile(ZBJTUploadFileBean uploadBean, String callback) {
        // An empty local path fails at once with "0". Otherwise the form field name defaults to
        // "file", and the media-permission flow performs the upload.
        if (TextUtils.isEmpty(uploadBean.getLocalUrl())) {
            final ZBJTReturnBean<ZBJTUploadFileRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
            zbjtReturnBean.setCode("0");
            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            return;
        }
        // The default field name is written back into the bean, which checkStoragePermission later
        // reads.
        if (TextUtils.isEmpty(uploadBean.getInputName())) {
            uploadBean.setInputName("file");
        }
        checkStoragePermission(uploadBean, callback);

    }

    /**
     * Parses the page's JSON into a card bean and opens card sharing. Any exception in parsing,
     * decoding or sharing is only logged, and no reply is ever sent.
     */
    @Override
    public void shareCard(String jsData) {
        try {
            // A null result ends the call when the JSON describes no object.
            ZBJTShareCardBean cardBean = JsonUtils.parseObject(jsData, ZBJTShareCardBean.class);
            if (cardBean == null) {
                return;
            }
            //缺少卡片属性
            if (TextUtils.isEmpty(cardBean.getCardContent()) || cardBean.getCardList() == null || cardBean.getCardList().isEmpty()) {
                return;
            }
            // Each card's content is Base64-decoded and then URL-decoded, the same way
            // openAppShareMenu handles its cards.
            for (CardListBean cardListBean : cardBean.getCardList()) {
                String content = cardListBean.getContent();
                if (!TextUtils.isEmpty(content)) {
                    cardListBean.setContent(Uri.decode(Base64Utils.decodeToString(content)));
                }
            }
            UmengShareBean umengShareBean = new UmengShareBuilder()
                    .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("外链页"))
                    .setCardContent(cardBean.getCardContent())
                    .setCardList(cardBean.getCardList())
                    .setCardType(ShareCardType.LINK)
                    .build();
            ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
            Activity activity = ContextUtils.getActivity(viewGroup.getContext());
            if (!UIExtKt.isActivityAlive(activity)) {
                return;
            }
            // The card list is passed both inside the built bean and as a separate argument.
            UmengShareUtils.getInstance().startCardShare(activity, umengShareBean, cardBean.getCardList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void aiGptOpenOfficialDocumentPage(ZBJTAIGptOpenOfficialDocBean bean) {

    }

    @Override
    public void aiGptFeedback(ZBJTAIGptMessageFeedbackBean bean) {

    }

    @Override
    public void aiGptGetThsMessage(Long id, String callback) {

    }

    @Override
    public void aiGptInit(ZBJTAIGptInitBean bean, String callback) {

    }

    @Override
    public void aiGptSendMessage(String message) {
    }

    @Override
    public void aiGptGetHistory(ZBJTAIGptHistoryMessageBean bean, String callback) {

    }

    @Override
    public void aiGptOpenImage2Text() {

    }

    /**
     * Not-logged-in users get a plain map {"code":"12002"} instead of a ZBJTReturnBean. Logged-in
     * users open the bind screen for request code 38, and the callback is recorded right after.
     */
    @Override
    public void aliPayAuthorize(String callback) {
        if (!UserBiz.get().isLoginUser()) {
            Map<String, String> map = new HashMap<>();
            // The code is sent in a HashMap, so the reply has only the code field and no data.
            map.put("code", "12002");
            mCommonWebView.callbackToJs(callback, map);
        } else {
            // The wrapper is stored after navigation starts, but before control returns, so a
            // result for code 38 still finds it.
            Nav.with(mCommonWebView.getFragment()).to(mCommonWebView.getContext().getString(R.string.router_path_native_bind_alipay), 38);
            recordParams(38, new JSWrapper(callback, null));
        }
    }

    @Override
    public void defineMenu(ZBJTDefineWebBean menuBean, String callback) {
        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
        zbjtReturnBean.setCode("0");
        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
    }

    /**
     * Android 10 (API 29) and above require the runtime activity-recognition permission to read
     * the step counter, so only those versions go through the permission flow first.
     */
    @Override
    public void getTotalSteps(String callback) {
        // Older versions register the listener at once, without a runtime prompt.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            checkStepPermission(callback);
        } else {
            registerStepCounterListener(callback);
        }
    }

    @Override
    public void slowLiveMapSelected(ZBJTSlowLiveMapSelectResBean slowLiveMapSelectResBean, String callback) {

    }

    /**
     * option "0" reads from UIUtils' cache, and "1" reads from SharedPreferences through SPHelper,
     * defaulting to "". Any other option returns "". The code is "1" in every case, so a missing
     * key is not reported as failure.
     */
    @Override
    public void getValueFromLocal(ZBJTGetValueFromLocalBean value, String callback) {
        String result = "";
        // The cache lookup may return null for a missing key. That null is then sent as the value.
        if (TextUtils.equals(value.getOption(), "0")) {
            result = UIUtils.getCache().get(value.getKey());
        } else if (TextUtils.equals(value.getOption(), "1")) {
            result = SPHelper.getInstance().getString(value.getKey(), "");
        }
        ZBJTReturnBean<ZBJTGetValueFromLocalRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
        ZBJTGetValueFromLocalRspBean rspData = new ZBJTGetValueFromLocalRspBean();
        rspData.setValue(result);
        zbjtReturnBean.setData(rspData);
        // Success is reported even when the key was not found.
        zbjtReturnBean.setCode("1");
        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
    }

    /**
     * Uses the same option mapping as getValueFromLocal. An unknown option stores nothing but
     * still replies "1".
     */
    @Override
    public void saveValueToLocal(ZBJTGetValueFromLocalBean value, String callback) {
        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
        // Values saved with option "0" can only be read back with option "0", because the two
        // stores are separate.
        if (TextUtils.equals(value.getOption(), "0")) {
            UIUtils.getCache().put(value.getKey(), value.getValue());
        } else if (TextUtils.equals(value.getOption(), "1")) {
            SPHelper.getInstance().put(value.getKey(), value.getValue());
        }
        zbjtReturnBean.setCode("1");
        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
    }

    /**
     * Saves a network or local image to the gallery. imageUrl falls back to url. Android 10 and
     * above skip the storage permission, while older versions ask for write access first.
     */
    @Override
    public void saveImage(ZBJTSaveImageBean saveImageBean, String callback) {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // The fallback is written back into the bean, because savePicture reads only imageUrl.
        String imageUrl = saveImageBean.imageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = saveImageBean.url;
        }
        saveImageBean.imageUrl = imageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            ZBToast.showShortTextToast(activity, "保存失败");
            ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
            zbjtReturnBean.setCode("0");
            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            return;
        }
        // From API 29 onward, writing into shared media collections needs no
        // WRITE_EXTERNAL_STORAGE, so the request goes straight to saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePicture(saveImageBean, callback);
            return;
        }
        // Below API 29, write permission is required before anything is saved to public storage.
        XXPermissions.with(activity)
                .permission(PermissionLists.getWriteExternalStoragePermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                        ZBToast.showShortTextToast(activity, "保存失败");
                        final ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                    }

                    @Override
                    public void onReRequest() {
                        saveImage(saveImageBean, callback);
                    }
                }))
                .description(new PermissionDescription())
                .request((permissions, all) -> {
                    // Denied permissions end the lambda without a reply. Cancellation replies come
                    // from the interceptor.
                    if (!all.isEmpty()) {
                        return;
                    }
                    savePicture(saveImageBean, callback);
                });
    }

    /**
     * 保存图片
     */
    @SuppressLint("CheckResult")
    private void savePicture(ZBJTSaveImageBean saveImageBean, String callback) {
        // Network URLs are downloaded into public storage by DownloadUtils. Other paths are copied
        // into the gallery on an I/O thread. Each path toasts the outcome and replies "1" or "0".
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Context context = viewGroup.getContext();
        Activity activity = ContextUtils.getActivity(context);
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // FileUtils decides from the URL text whether it is a network address.
        if (FileUtils.isNetworkUrl(saveImageBean.imageUrl)) {
            // The URL is passed through formatUrl before downloading. Success and failure are
            // reported only through the callback below.
            ParamsBody.Builder builder = new ParamsBody.Builder()
                    .url(FileUtils.formatUrl(saveImageBean.imageUrl))
                    .setSaveToPublicStorage(true)
                    .callback(new AbsDownloadCallback() {
                        @Override
                        public void onFail(String err) {
                            ZBToast.showShortTextToast(activity, "保存失败");
                            final ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                            zbjtReturnBean.setCode("0");
                            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        }

                        @Override
                        public void onSuccess(String path) {
                            ZBToast.showShortTextToast(activity, "保存成功");
                            final ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                            zbjtReturnBean.setCode("1");
                            mCommonWebView.callbackToJs(callback, zbjtReturnBean);

                        }
                    });
            DownloadUtils.get().download(builder.build(), context);
        } else {
            // The copy runs on Schedulers.io, and the result is observed on the main thread, so
            // the toast and the reply happen on the UI thread.
            Observable.<Uri>create(e -> {
                        String imagePath = saveImageBean.imageUrl;
                        Uri originUri = FileUtils.saveImageToGallery(activity, imagePath);
                        e.onNext(originUri);
                        e.onComplete();
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uri -> {
                        // A null URI from saveImageToGallery means the copy failed, so the page
                        // gets "0" and a failure toast.
                        final ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode(uri == null ? "0" : "1");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        ZBToast.showShortTextToast(context, uri == null ? "保存失败" : "保存成功");
                    }, e -> {
                        // An exception thrown during the copy lands here, so this path also
                        // replies "0".
                        final ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        ZBToast.showShortTextToast(context, "保存失败");
                    });
        }
    }

    /**
     * Requests the camera permission and then starts the system camera for request code 34. The
     * photo goes to a new random JPEG in the cache directory. Its URI is stored in the bean, and
     * the bean is recorded with the callback, so the result handler knows where the file is.
     */
    @Override
    public void takePicture(ZBJTSelectImageBean selectImageBean, String callback) {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        XXPermissions.with(activity)
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onReRequest() {
                        takePicture(selectImageBean, callback);
                    }

                    @Override
                    public void onCancel() {
                        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                    }
                }))
                .description(new PermissionDescription())
                .request((permissions, all) -> {
                    if (!all.isEmpty()) {
                        return;
                    }
                    // A random UUID name keeps each capture from overwriting an earlier file. The
                    // URI comes from FileUtils so the camera app can write to it.
                    Uri targetUri = FileUtils.getUriForFile(activity, new File(mCommonWebView.getContext().getCacheDir(), UUID.randomUUID().toString() + ".jpg"));
                    final Intent imageCapture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    imageCapture.putExtra(MediaStore.EXTRA_OUTPUT, targetUri);
                    imageCapture.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Started from the fragment, so the result for code 34 comes back to that
                    // fragment, not to the Activity.
                    mCommonWebView.getFragment().startActivityForResult(imageCapture, 34);
                    // The URI must be stored in the bean before recording, because the wrapper
                    // carries this bean to the result handler.
                    selectImageBean.setUriStr(targetUri.toString());
                    recordParams(34, new JSWrapper(callback, selectImageBean));
                });
    }

    /**
     * Stores the callback for a screen opened for a result. The map is created lazily. The same
     * code overwrites any earlier entry, so if login is called twice before returning, only the
     * second callback is answered.
     */
    private void recordParams(Integer requestCode, JSWrapper wrapper) {
        synchronized (this) {
            if (mParamsMap == null) {
                mParamsMap = new HashMap<>();
            }
            // The lock here is the same monitor as the synchronized getRecordParams, so a store
            // and a removal never interleave.
            mParamsMap.put(requestCode, wrapper);
        }
    }

    /**
     * Returns null when nothing was ever recorded or when the code has already been taken.
     */
    @Nullable
    @Override
    public synchronized JSWrapper getRecordParams(Integer requestCode) {
        if (mParamsMap == null) {
            return null;
        }
        // remove, not get, so each recorded callback can be taken at most once.
        return mParamsMap.remove(requestCode);
    }

    /**
     * Keeps the web view and releases the receiver and the step listener when the view detaches
     * from its window. Recorded request-code entries are left in place.
     */
    public TMJSBridge(CommonWebView commonWebView) {
        mCommonWebView = commonWebView;
        mCommonWebView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {

            }

            // Detaching is the only cleanup point. The attach callback is empty, so subscriptions
            // are not restored when the view reattaches.
            @Override
            public void onViewDetachedFromWindow(View v) {
                ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
                Context context = viewGroup.getContext();
                // Unregisters through the context of the parent, or of the view itself, which is
                // not necessarily the Activity that listenAppEvent used for registration.
                if (context != null && mEventReceiver != null) {
                    context.unregisterReceiver(mEventReceiver);
                }
                mEventReceiver = null;
                // Stops a pending step reading, so a sensor event cannot call back into a page
                // that is gone.
                if (mSensorManager != null && mStepListener != null) {
                    mSensorManager.unregisterListener(mStepListener);
                }
                mSensorManager = null;
                mStepListener = null;
            }
        });
    }

    /**
     * Opens the native preview for images tapped in the page, without any request code or reply.
     * It uses the same fast-click guard and BigDataWrapper transport as previewImage.
     */
    @Override
    public void onImageClick(List<String> imageUrlList, int position) {
        if (ClickTracker.isFastClick()) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        Bundle bundle = new Bundle();
        //使用Binder传输图片列表
        bundle.putBinder("data", new BigDataWrapper<>(imageUrlList));
        bundle.putInt("position", position);
        Nav.with(activity)
                .setExtras(bundle)
                .to(activity.getString(R.string.router_path_native_detail_image_preview));
    }

    /**
     * A logged-out user is sent to login with code 31, and the callback is recorded so the login
     * result can answer it. A logged-in user gets the user info at once, through getUserInfo with
     * a new, empty bean.
     */
    @Override
    public void login(String callback) {
        if (!UserBiz.get().isLoginUser()) {
            // With no web view or fragment, nothing is recorded or opened, and the page gets no
            // reply.
            if (mCommonWebView != null && mCommonWebView.getFragment() != null) {
                recordParams(31, new JSWrapper(callback, null));
                Nav.with(mCommonWebView.getFragment())
                        .to(mCommonWebView.getContext().getString(R.string.router_path_login), 31);
            }
        } else {
            // The new bean carries no sign list, so the signature covers only the timestamp and
            // the salt.
            getUserInfo(new ZBJTUserInfoBean(), callback);
        }
    }

    @Override
    public void voteSucceeded(String callback) {

    }

    @Override
    public void setStatusBarStyle(ZBJTStyleBean bean) {

    }

    @Override
    public void setNavBackStyle(ZBJTStyleBean bean) {

    }

    @Override
    public void getNewsDetail(String callback) {

    }

    @Override
    public void getJSONString(String callback) {

    }

    @Override
    public void setJSONString(String callback) {

    }

    @Override
    public @Nullable
    Class<?> getShareDataGenericType() {
        return null;
    }

    @Override
    public String getName() {
        return "ZBJTJSBridge";
    }

    /**
     * Announces that user data changed by sending an "update_user_info" broadcast through
     * LocalBroadcastManager, which reaches only receivers registered with that manager in this
     * process.
     */
    @Override
    public void userInfoEdited() {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Context context = viewGroup.getContext();
        if (context == null) {
            return;
        }
        // The intent carries no extras, so receivers must reload the user data themselves.
        Intent intent = new Intent("update_user_info");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Replies "1" and then finishes the host Activity.
     */
    @Override
    public void closeWindow(String callback) {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
        zbjtReturnBean.setCode("1");
        // The reply is sent before finish is called, while the page can still receive it.
        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
        activity.finish();
    }

    /**
     * Behaves the same as isRealPeopleAuthorization: it returns "12002" when not logged in, or
     * opens face certification for request code 37 and records the callback.
     */
    @Override
    public void authentication(String callback) {
        if (!UserBiz.get().isLoginUser()) {
            ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
            //未登录
            zbjtReturnBean.setCode("12002");
            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_need_return", true);
        Nav.with(mCommonWebView.getFragment())
                .setExtras(bundle)
                .to(mCommonWebView.getContext().getString(R.string.router_path_native_face_cert), 37);
        recordParams(37, new JSWrapper(callback, null));
    }

    /**
     * Asks the server whether WeChat is already bound. If it is, the method replies {isBind:true};
     * otherwise it runs a Umeng bind flow and reports cancel, failure or success in JsResponse
     * JSON.
     */
    @Override
    public void bindWx(String callback) {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // Each branch below sends exactly one reply, and a null response counts as not bound.
        new AccountManagementTask(new APIExpandCallBack<AccountDataResponse>() {
            @Override
            public void onSuccess(AccountDataResponse response) {
                // An empty response is reported as code 0 with isBind false. No bind attempt is
                // made.
                if (response == null) {
                    mCommonWebView.callbackToJs(callback, new JsResponse(0).put("isBind", false).toJsonString());
                } else {
                    // This assumes that a non-null response always has a non-null
                    // account_management object.
                    if (response.getAccount_management().isWei_xin()) {
                        mCommonWebView.callbackToJs(callback, new JsResponse(1).put("isBind", true).toJsonString());
                    } else {
                        // The binding runs only when the account is not yet bound. Each of its
                        // callbacks first checks that the Activity is still alive.
                        new UmengBindUtils(activity, SHARE_MEDIA.WEIXIN, new BindAccountListener() {
                            @Override
                            public void onBindCancel() {
                                if (!UIExtKt.isActivityAlive(activity)) {
                                    return;
                                }
                                // Cancel uses code 12001, and the message says the user cancelled.
                                mCommonWebView.callbackToJs(callback, new JsResponse(12001)
                                        .put("isBind", false).put("bindError", "用户取消").toJsonString());
                            }

                            @Override
                            public void onBindFail(int code, String message) {
                                if (!UIExtKt.isActivityAlive(activity)) {
                                    return;
                                }
                                // Code 100008 gets a one-button dialog. The dialog text says the
                                // account is already bound to another pass account and tells the
                                // user how to unbind it first.
                                if (code == 100008) {
                                    //提示账号已被绑定
                                    ZBDialog boundDialog = new ZBDialog(activity);
                                    boundDialog.bindBuilder(new ZBDialog.Builder(activity)
                                            .setTitle("绑定失败")
                                            .setMessageGravity(Gravity.START)
                                            .setMessage("该账号已与其它通行证账号绑定，请先登录原有账号，在个人中心账号管理页面进行解绑后再操作。")
                                            .setLeftVisible(false)
                                            .setRightText(mCommonWebView.getContext().getString(R.string.module_biz_login_cancellation_ok)));
                                    boundDialog.show();
                                } else if (code == 100012) {
                                    // Code 100012 shows a generic failure toast in place of the
                                    // server message. Every other code toasts the message itself.
                                    ZBToast.showShortTextToast(activity, "绑定失败");
                                } else {
                                    ZBToast.showShortTextToast(activity, message);
                                }
                                // Every failure code ends with code 0, isBind false and the raw
                                // message as bindError.
                                mCommonWebView.callbackToJs(callback, new JsResponse(0)
                                        .put("isBind", false).put("bindError", message).toJsonString());
                            }

                            @Override
                            public void onBindSuccess(String message) {
                                if (!UIExtKt.isActivityAlive(activity)) {
                                    return;
                                }
                                mCommonWebView.callbackToJs(callback, new JsResponse(1)
                                        .put("isBind", true).toJsonString());
                                ZBToast.showShortTextToast(activity, "绑定成功");
                            }
                        });
                    }
                }
            }

            // The server-status query failed, so no bind attempt is made. The message is both
            // toasted and sent as bindError.
            @Override
            public void onError(int code, String message) {
                ZBToast.showShortTextToast(activity, message);
                mCommonWebView.callbackToJs(callback, new JsResponse(0)
                        .put("isBind", false).put("bindError", message).toJsonString());
            }
        }).exe();
    }

    @Override
    public void modifyUserInfo(ZBJTModifyUserInfoBean bean, String callback) {
        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
        zbjtReturnBean.setCode("11001");
        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
    }

    //检查存储权限
    private void checkStoragePermission(ZBJTUploadFileBean uploadBean, String callback) {
        // Requests the three media-read permissions, then uploads the local file as a form field
        // named by inputName to serverUrl. Extra form fields come from the extend JSON.
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // All three permissions must be granted, because any denial ends the request lambda
        // without an upload.
        XXPermissions.with(activity)
                .permission(PermissionLists.getReadMediaAudioPermission())
                .permission(PermissionLists.getReadMediaImagesPermission())
                .permission(PermissionLists.getReadMediaVideoPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                        ZBJTReturnBean<ZBJTUploadFileRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                    }

                    @Override
                    public void onReRequest() {
                        checkStoragePermission(uploadBean, callback);
                    }
                }))
                .description(new PermissionDescription())
                .request((permissions, all) -> {
                    if (!all.isEmpty()) {
                        return;
                    }
                    // When extend is missing or unparsable, params stays null and the upload still
                    // runs, with no extra fields.
                    Map<String, String> params = null;
                    try {
                        // Parsed as a raw HashMap, so non-string JSON values may sit in a Map
                        // declared as String to String.
                        params = JsonUtils.parseObject(uploadBean.getExtend(), HashMap.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    WebUploadFileTask uploadTask = new WebUploadFileTask(new APIExpandCallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (!UIExtKt.isActivityAlive(activity)) {
                                return;
                            }
                            ZBJTReturnBean<ZBJTUploadFileRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                            ZBJTUploadFileRspBean uploadFileRspBean = new ZBJTUploadFileRspBean();
                            // The String result is serialized again by JsonUtils, which turns the
                            // text into a JSON string literal.
                            String response = JsonUtils.toJson(result);
                            // Drops the first and last character when the text is wrapped as
                            // "{...}". For example, a 12-character text keeps characters 1 through
                            // 10, which removes one outer quote pair.
                            if (response.startsWith("\"{") && response.endsWith("}\"")) {
                                //去掉外面部分引号
                                response = response.substring(1, response.length() - 1);
                            }
                            uploadFileRspBean.setResponse(response);
                            zbjtReturnBean.setCode("1");
                            zbjtReturnBean.setData(uploadFileRspBean);
                            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        }

                        @Override
                        public void onError(int code, String msg) {
                            if (!UIExtKt.isActivityAlive(activity)) {
                                return;
                            }
                            ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                            // The network error code is sent as the page code. For example, 404
                            // becomes "404" and not "0".
                            zbjtReturnBean.setCode(code + "");
                            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        }
                    }, uploadBean.getInputName(), uploadBean.getServerUrl());
                    // The local path and the extra fields are passed to exe. The field name and
                    // server URL were fixed in the constructor.
                    uploadTask.exe(uploadBean.getLocalUrl(), params);
                });
    }

    //检查计步权限
    private void checkStepPermission(String callback) {
        // Unlike the other permission flows, this one has no live-Activity check and passes the
        // view's context to XXPermissions.
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Context context = viewGroup.getContext();
        // Grants from this request lead straight to registerStepCounterListener, and a cancel
        // replies "0".
        XXPermissions.with(context)
                .permission(PermissionLists.getActivityRecognitionPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                    }

                    @Override
                    public void onReRequest() {
                        checkStepPermission(callback);
                    }
                }))
                .description(new PermissionDescription())
                .request((permissions, all) -> {
                    if (!all.isEmpty()) {
                        return;
                    }
                    // Registration replies only later, on the first sensor event, not here.
                    registerStepCounterListener(callback);
                });
    }

    //注册计步监听
    private void registerStepCounterListener(String callback) {
        // Replaces any pending step listener with one bound to the new callback, so an earlier
        // callback that is still waiting never gets a reply.
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // The old listener must be unregistered before the fields are overwritten, because
        // otherwise it could no longer be reached to unregister it.
        if (mSensorManager != null && mStepListener != null) {
            mSensorManager.unregisterListener(mStepListener);
        }
        // The sensor manager is looked up from the live Activity on every call.
        mSensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        mStepListener = new StepSensorEventListener(callback);
        // SENSOR_DELAY_NORMAL is enough, because the listener stops itself after the first event.
        mSensorManager.registerListener(mStepListener, mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER), SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * When location services are on, it goes straight to the permission and one-shot location
     * flow. Otherwise it shows a dialog: cancel replies "0", and settings opens the system
     * location page for request code 39 with the callback recorded.
     */
    @Override
    public void getLocation(String callback) {
        // Checks the system location switch, not the app's permission; the permission is handled
        // in checkLocationPermission.
        if (AppUtils.isLocationEnabled(mCommonWebView.getContext())) {
            checkLocationPermission(callback);
            return;
        }
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        //定位服务未开启，提示前往设置
        ZBDialog gpsDialog = new ZBDialog(activity);
        // The dialog is cancelable by default, and dismissing it without a button press sends no
        // reply.
        gpsDialog.bindBuilder(new ZBDialog.Builder(activity)
                .setMessage("请开启GPS位置服务,否则将会无法定位")
                .setLeftText("取消")
                .setRightText("设置")
                .setLeftClickListener(view -> {
                    ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                    zbjtReturnBean.setCode("0");
                    mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                })
                .setRightClickListener(view -> {
                    // Opening the settings for a result lets the fragment's result handler take
                    // the code-39 callback when the user returns.
                    mCommonWebView.getFragment().startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 39);
                    // Recorded after the settings screen starts, but on the same click, so the
                    // entry exists before the user can come back.
                    recordParams(39, new JSWrapper(callback, null));
                }));
        gpsDialog.show();
    }

    /**
     * Requests fine and coarse location, then runs a single AMap fix with address lookup. The
     * client is torn down on the first result, and the reply is either the full location or "0",
     * with failures also posted to the crash reporter.
     */
    public void checkLocationPermission(String callback) {
        ViewGroup viewGroup = (ViewGroup) (mCommonWebView.getParent() instanceof ViewGroup ? mCommonWebView.getParent() : mCommonWebView);
        Activity activity = ContextUtils.getActivity(viewGroup.getContext());
        if (!UIExtKt.isActivityAlive(activity)) {
            return;
        }
        // Both permissions are in one request, so denying either one ends the lambda without a
        // fix.
        XXPermissions.with(activity)
                .permissions(PermissionUtils.asArrayList(new IPermission[]{PermissionLists.getAccessFineLocationPermission(), PermissionLists.getAccessCoarseLocationPermission()}))
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {
                        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                    }

                    @Override
                    public void onReRequest() {
                        checkLocationPermission(callback);
                    }
                }))
                .description(new PermissionDescription())
                .request((permissions, all) -> {
                    if (!all.isEmpty()) {
                        return;
                    }
                    // A new client is made on each call and destroyed in its own listener, so no
                    // client is kept in a field.
                    AMapLocationClient aMapLocationClient;
                    try {
                        // Client creation can throw. That case is answered with "0" at once.
                        aMapLocationClient = new AMapLocationClient(activity.getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                        ZBJTReturnBean<Object> zbjtReturnBean = new ZBJTReturnBean<>();
                        zbjtReturnBean.setCode("0");
                        mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        return;
                    }
                    // A once-location with the latest fix gives a single callback. setNeedAddress
                    // adds the address fields used below.
                    AMapLocationClientOption option = new AMapLocationClientOption();
                    option.setOnceLocation(true);//设置为单次定位
                    option.setOnceLocationLatest(true);
                    option.setNeedAddress(true);
                    aMapLocationClient.setLocationOption(option);
                    aMapLocationClient.startLocation();
                    // The listener is attached right after startLocation. It stops and destroys
                    // the client before doing anything else, so it never fires twice.
                    aMapLocationClient.setLocationListener(aMapLocation -> {
                        aMapLocationClient.stopLocation();
                        aMapLocationClient.onDestroy();
                        // If the Activity died while the location was being found, the client is
                        // already released and the page gets no reply.
                        if (!UIExtKt.isActivityAlive(activity)) {
                            return;
                        }
                        // A null location sends no reply at all.
                        if (aMapLocation != null) {
                            ZBJTReturnBean<ZBJTGetLocalRspBean> zbjtReturnBean = new ZBJTReturnBean<>();
                            // A fix needs error code 0 and both coordinates above zero. For
                            // example, lat 30.2 and lng 120.1 pass, while a fix where either
                            // coordinate is 0 or negative goes to the failure branch.
                            if (aMapLocation.getErrorCode() == 0 && aMapLocation.getLatitude() > 0 && aMapLocation.getLongitude() > 0) {
                                //定位成功回调信息，设置相关消息
                                ZBJTGetLocalRspBean locationBean = new ZBJTGetLocalRspBean();
                                //纬度
                                locationBean.setLatitude(String.valueOf(aMapLocation.getLatitude()));
                                //经度
                                locationBean.setLongitude(String.valueOf(aMapLocation.getLongitude()));
                                //精度
                                locationBean.setAccuracy(String.valueOf(aMapLocation.getAccuracy()));
                                //地址
                                locationBean.setAddress(aMapLocation.getAddress());
                                //国家信息
                                locationBean.setCountry(aMapLocation.getCountry());
                                //省信息
                                locationBean.setProvince(aMapLocation.getProvince());
                                //城镇信息
                                locationBean.setCity(aMapLocation.getCity());
                                //区县信息
                                locationBean.setDistrict(aMapLocation.getDistrict());
                                //街道信息
                                locationBean.setStreet(aMapLocation.getStreet());
                                //地址描述
                                locationBean.setDescription(aMapLocation.getDescription());
                                //门牌号
                                locationBean.setStreetNum(aMapLocation.getStreetNum());
                                //城镇代码
                                locationBean.setCityCode(aMapLocation.getCityCode());
                                //区域编码
                                locationBean.setAdCode(aMapLocation.getAdCode());
                                //兴趣点名称
                                locationBean.setPoiName(aMapLocation.getPoiName());
                                //区域名称
                                locationBean.setAoiName(aMapLocation.getAoiName());
                                //建筑Id
                                locationBean.setBuildingId(aMapLocation.getBuildingId());
                                //楼层信息
                                locationBean.setFloor(aMapLocation.getFloor());
                                //速度
                                locationBean.setSpeed(String.valueOf(aMapLocation.getSpeed()));
                                //方向角
                                locationBean.setBearing(String.valueOf(aMapLocation.getBearing()));
                                //定位时间
                                locationBean.setTimestamp(String.valueOf(aMapLocation.getTime()));
                                // The full location object is sent with code "1". Numeric fields
                                // are turned into strings first.
                                zbjtReturnBean.setCode("1");
                                zbjtReturnBean.setData(locationBean);
                            } else {
                                //定位失败
                                zbjtReturnBean.setCode("0");
                                //错误上报
                                int errorCode = aMapLocation.getErrorCode();
                                // The error code, message, coordinates and account id are packed
                                // into a LocationException message for the crash reporter.
                                String errorInfo = aMapLocation.getErrorInfo();
                                double longitude = aMapLocation.getLongitude();//获取经度
                                double latitude = aMapLocation.getLatitude();//获取纬度
                                String accountID = UserBiz.get().getAccountID();
                                LocationException locationException = new LocationException(
                                        "高德定位失败："
                                                + "错误码：" + errorCode + "；"
                                                + "  错误信息：" + errorInfo + "；"
                                                + "  精度：" + longitude + "；"
                                                + "  纬度：" + latitude + "；"
                                                + "  用户id：" + accountID
                                );
                                // postCatchedException records the failure without crashing. The
                                // page still gets "0" below.
                                CrashReport.postCatchedException(locationException);
                            }
                            // Sent for both success and failure once a non-null location arrives.
                            mCommonWebView.callbackToJs(callback, zbjtReturnBean);
                        }
                    });
                });
    }

}
