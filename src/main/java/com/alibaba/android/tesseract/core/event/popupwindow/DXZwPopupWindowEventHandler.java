package com.alibaba.android.tesseract.core.event.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.gov.android.foundation.event.CommonEvent;
import com.taobao.android.dinamicx.DXAbsEventHandler;
import com.taobao.android.dinamicx.DXRuntimeContext;
import com.taobao.android.dinamicx.expression.event.DXEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 弹窗业务
 * zwPopWindow(ArrayDataList)
 */
public class DXZwPopupWindowEventHandler extends DXAbsEventHandler {
    public static final long DX_EVENT_ZWPOPUPWINDOW = 6199677203176551818L;

    @Override
    public void handleEvent(DXEvent event, Object[] objects, DXRuntimeContext dxRuntimeContext) {
        // Null arguments or context end the event before the robot-hiding message is posted.
        if (objects == null || dxRuntimeContext == null) {
            return;
        }
        //发送消息隐藏机器人
        postHiddenEvent();
        // From here on, a bad cast, an objects array that is too short or a null list is caught
        // and only logged, so no popup appears.
        try {
            View contextView = (View) dxRuntimeContext.J().getReferenceNode().getWRView().get();
            // Only a String counts here. "true" in any letter case sets the flag. Anything else,
            // including a Boolean object, leaves it false.
            Object hasUnReadObject = objects[1];
            boolean hasUnReadMessage = false;
            if (hasUnReadObject instanceof String) {
                hasUnReadMessage = Boolean.parseBoolean((String) hasUnReadObject);
            }
            // objects[0] is not read by this handler.
            JSONArray array = (JSONArray) objects[2];
            List<PopupWindowAdapter.ItemBean> items = new ArrayList<>();
            for (int i = 0; i < array.size(); i++) {
                PopupWindowAdapter.ItemBean itemBean = new PopupWindowAdapter.ItemBean(array.getJSONObject(i));
                // Only items linking to the message center's first tab get the unread dot. An item
                // whose JSON already sets notify keeps it.
                if (hasUnReadMessage && !TextUtils.isEmpty(itemBean.gotoUrl) && itemBean.gotoUrl.startsWith("zwfw://messageCenter?tabIndex=0")) {
                    itemBean.notify = true;
                }
                items.add(itemBean);
            }
            showPopwindow(dxRuntimeContext.h(), contextView, items);
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void prepareBindEventWithArgs(Object[] objects, DXRuntimeContext dxRuntimeContext) {
        super.prepareBindEventWithArgs(objects, dxRuntimeContext);
    }

    /**
     * Builds a WRAP_CONTENT popup listing the items. It shows with its right edge on the anchor's
     * right edge, just below the anchor.
     */
    private void showPopwindow(Context context, View view, List<PopupWindowAdapter.ItemBean> items) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popop_window, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.popup_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        dividerItemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#363845")));
        recyclerView.addItemDecoration(dividerItemDecoration);
        PopupWindow pop = new PopupWindow(contentView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so that taps outside can
        // dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(0));
// 设置软键盘的模式： SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
        pop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        pop.setOutsideTouchable(true);

// 获取popWindow焦点
        pop.setFocusable(true);
        PopupWindowAdapter adapter = new PopupWindowAdapter(context);
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        // The content is measured before showing because the x offset needs its width. For
        // example, an anchor right of 1080 and a content width of 400 give x = 680.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        pop.showAtLocation(view, Gravity.NO_GRAVITY,
                view.getRight() - contentView.getMeasuredWidth(),
                view.getBottom());
    }

    /**
     * Posts a payload-free "HiddenRobot" event on the default EventBus for any subscriber to act
     * on.
     */
    private void postHiddenEvent() {
        CommonEvent commonEvent = new CommonEvent("HiddenRobot", null);
        EventBus.getDefault().post(commonEvent);
    }
}
