/*
 * Handles a tap on a push notification. It reports the click to the push SDK when both ids are
 * present. If the intent carries a PushBody, it resets AppManager's mark time and looks for a live
 * main activity in the activity stack. With one, the body goes straight to PushHelper.handleClick.
 * Without one, the body is passed as JSON to the launcher route instead.
 */
package cn.com.jalvimex.push;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.push.bean.PushBody;

import com.igexin.sdk.PushManager;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.DisplayUtils;

import java.util.Stack;

/**
 * 处理推送通知的点击，并反馈给个推后台。
 */
public class PushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String taskid = intent.getStringExtra("task_id");
        String massageid = intent.getStringExtra("message_id");

        // 向个推后台反馈点击
        if (!TextUtils.isEmpty(taskid) && !TextUtils.isEmpty(massageid)) {
            // Code 60002 marks a click; PushReceiveService sends 60001 when a message arrives.
            PushManager.getInstance().sendFeedbackMessage(context, taskid, massageid, 60002);
        }
        // 跳转页面
        Parcelable data = intent.getParcelableExtra("push_data");
        // A missing extra, or one of any other type, ends the work after the feedback step.
        if (data instanceof PushBody) {
            com.selrovel.core.utils.AppManager.get().setMarkTime(0L);
            PushBody body = (PushBody) data;
            boolean isContainMainActivity = false;
            // 获取当前的堆栈，判断是否有存活的首页
            Stack<Activity> activityStack = com.selrovel.core.utils.AppManager.get().getActivityStack();
            if (activityStack != null && !activityStack.isEmpty()) {
                for (Activity temp : activityStack) {
                    // Finishing or destroyed instances are skipped, so a main screen that is
                    // closing does not count as alive.
                    if (temp instanceof MainActivityInterface && !temp.isFinishing() && !temp.isDestroyed()) {
                        isContainMainActivity = true;
                        break;
                    }
                }
            }
            if (isContainMainActivity) {
                // 进行点击事件处理
                PushHelper.handleClick(context, body);
            } else {
                Bundle bundle = new Bundle();
                // The body travels as a JSON string under the same "push_data" key, not as a
                // Parcelable.
                bundle.putString("push_data", JsonUtils.toJson(body));
                // 打开Launcher页 由Launcher页跳转首页
                Nav.with(context).setExtras(bundle).toPath(DisplayUtils.getString(R.string.router_path_launcher_main));
            }
        }
    }
}
