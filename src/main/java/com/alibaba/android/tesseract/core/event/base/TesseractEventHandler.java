/*
 * Routes UI events to subscribers registered per event type. onReceiveEvent reads a trigger name
 * from the incoming arguments and finds the component in the event fields. It then builds one
 * TesseractEvent per DM event mapped to that trigger, or a single event named after the trigger
 * when the component has no mapping. dispatchEvent hands each event synchronously to that type's
 * subscribers in registration order. After destroy the subscriber map is emptied and dispatch
 * ignores every event. The current-event slot is only read and written through its accessors.
 */
package com.alibaba.android.tesseract.core.event.base;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.tesseract.container.vfw.event.OnDynamicEventListener;
import com.alibaba.android.tesseract.container.vfw.util.UMLLUtil;
import com.alibaba.android.tesseract.core.instance.ITesseractInstance;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 事件处理对象，核心类
 */
public class TesseractEventHandler implements OnDynamicEventListener {

    /**
     * 触发事件的View
     */
    public static final String KEY_TRIGGER_VIEW = "triggerView";

    /**
     * 触发事件的ViewHolder
     */
    public static final String KEY_TRIGGER_VIEW_HOLDER = "triggerViewHolder";

    /**
     * 业务参数，取自DXEvent
     */
    public static final String KEY_BIZ_PARAMS = "bizParams";

    /**
     * 附加参数
     */
    public static final String KEY_EXTRA_PARAMS = "extraParams";

    /**
     * DX中的ViewParams
     */
    public static final String KEY_VIEW_PARAMS = "viewParams";

    /**
     * DX事件对象
     */
    public static final String KEY_DXEVENT = "DXEvent";

    private static final String TAG = "TesseractEventHandler";

    /**
     * 订阅者集合
     */
    protected Map<String, List<ISubscriber>> mEventSubscribers = new HashMap<>();

    /**
     * 上下文实例
     */
    protected Context mContext;

    /**
     * 引擎实例
     */
    protected ITesseractInstance mInstance;

    /**
     * 当前处理事件
     */
    protected TesseractEvent mCurrentEvent;

    /**
     * 销毁标志位
     */
    protected boolean mDestroyed = false;

    /**
     * A null instance is rejected here. The context is captured once from the instance and reused
     * for every event this handler builds.
     */
    public TesseractEventHandler(ITesseractInstance instance) {
        if (instance == null) {
            throw new IllegalArgumentException("instance can not be null");
        }
        mInstance = instance;
        mContext = instance.getContext();
    }

    /**
     * 获取订阅者列表
     */
    private List<ISubscriber> getSubscriberList(String eventType) {
        // 一个事件的订阅列表
        List<ISubscriber> subscribers = mEventSubscribers.get(eventType);
        // Creates and stores an empty list on first use, so add and replace always work on the
        // list held in the map.
        if (subscribers == null) {
            subscribers = new ArrayList<>();
            mEventSubscribers.put(eventType, subscribers);
        }

        return subscribers;
    }

    /**
     * 添加订阅者
     */
    public void addSubscriber(String eventType, ISubscriber subscriber) {
        if (eventType == null || subscriber == null) {
            return;
        }

        // 获取订阅列表
        List<ISubscriber> subscribers = getSubscriberList(eventType);
        // Duplicates are detected with equals and skipped. Order of addition is the order of
        // notification.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    /**
     * 批量添加订阅者
     */
    public void addSubscribers(Map<String, ? extends ISubscriber> subscribers) {
        if (subscribers == null || subscribers.isEmpty()) {
            return;
        }

        // A map can hold only one subscriber per event type, so each type gains at most one
        // subscriber per call. Entries with a null key or value are dropped inside addSubscriber.
        for (Map.Entry<String, ? extends ISubscriber> entry : subscribers.entrySet()) {
            if (entry == null) {
                continue;
            }

            addSubscriber(entry.getKey(), entry.getValue());
        }
    }

    /**
     * 生成event实例
     */
    public TesseractEvent buildTesseractEvent() {
        // Every built event shares this handler's context and instance. After destroy the context
        // is null, so events built later carry a null context.
        return new TesseractEvent().setContext(mContext).setTesseractInstance(mInstance);
    }

    /**
     * 销毁订阅者列表及上下文实例
     */
    public void destroy() {
        // The flag alone stops dispatch, because lists re-added later by addSubscriber are still
        // ignored. The instance reference is kept.
        mDestroyed = true;
        mContext = null;
        if (mEventSubscribers != null) {
            mEventSubscribers.clear();
        }
    }

    /**
     * 销毁当前事件
     */
    public void destroyCurrentEvent() {
        mCurrentEvent = null;
    }

    /**
     * 分发事件给订阅者，执行事件逻辑
     */
    public void dispatchEvent(TesseractEvent event) {
        // Logging runs before the checks, so dropped events are logged too. A null event fails
        // here, so callers must pass a non-null event.
        UMLLUtil.logInfoUltronPostEvent(event);
        String eventType = event.getEventType();
        if (eventType == null || mDestroyed) {
            return;
        }
        List<ISubscriber> subscribers = mEventSubscribers.get(eventType);
        // Only a type that was never registered counts as not found. It is logged and reported to
        // monitoring under the instance's business name.
        if (subscribers == null) {
            LogUtils.e(TAG, "事件未找到", eventType);
            MonitorUtils.traceEventNotFound(mInstance.getBizName(), event);
            return;
        }

        // The live list is iterated, so a subscriber must not add or replace subscribers for the
        // same type from inside handleEvent. Doing so modifies the list during the loop.
        for (ISubscriber subscriber : subscribers) {
            if (subscriber == null) {
                continue;
            }

            subscriber.handleEvent(event);
        }
    }

    public TesseractEvent getCurrentEvent() {
        return this.mCurrentEvent;
    }

    /**
     * 接收外部的事件，并分发给相应的订阅者
     */
    @Override
    public void onReceiveEvent(View view, String token, Object arg3, Object arg4, Object fields, ArrayList shares) {
        // Reduces arg3 to a trigger name. A List or an Object[] gives its first element and a
        // String is used as is. For example, ["tap", 5] gives "tap". An empty list stays a List,
        // and any other type becomes null; both are rejected by the String check below.
        UMLLUtil.logUIEventAliUmbrellaUIEventTouch(mInstance.getBizName(), null, arg3);
        Object eventTypeObj = arg3;
        if (eventTypeObj instanceof List) {
            List<Object> eventTypeList = (List<Object>) eventTypeObj;
            if (!eventTypeList.isEmpty()) {
                // 取第一个元素作为事件名
                eventTypeObj = eventTypeList.get(0);
            }
        } else if (eventTypeObj instanceof String) {
            // 已经是String，不用额外处理
        } else if (arg3 instanceof Object[]) {
            Object[] eventTypeArray = (Object[]) arg3;
            if (eventTypeArray.length > 0) {
                eventTypeObj = eventTypeArray[0];
            } else {
                eventTypeObj = null;
            }
        } else {
            eventTypeObj = null;
        }
        if (!(eventTypeObj instanceof String)) {
            return;
        }

        // Every later step reads from the fields map, so non-map fields, like a null view, end
        // handling without dispatch.
        if (!(fields instanceof Map)) {
            return;
        }
        Map<String, Object> eventFields = (Map<String, Object>) fields;

        if (view == null) {
            return;
        }

        // The component must arrive in the fields under this key as an IDMComponent. Otherwise
        // nothing is dispatched.
        Object oComponent = eventFields.get("DinamicXComponent");
        Object triggerViewHolder = eventFields.get(KEY_TRIGGER_VIEW_HOLDER);

        // 事件对应的component对象
        if (!(oComponent instanceof IDMComponent)) {
            LogUtils.e(TAG, "oComponent is null");
            return;
        }

        IDMComponent component = (IDMComponent) oComponent;
        int status;
        String componentTag;
        String componentType;
        status = component.getStatus();
        componentType = component.getType();
        componentTag = component.getTag();
        LogUtils.e(TAG, "onReceiveEvent", "component", componentType, componentTag, "status:", "" + status);

        List<IDMEvent> eventList = null;
        // 事件列表
        if (component.getEventMap() != null) {
            // The trigger name is the lookup key into the component's event map.
            eventList = component.getEventMap().get(eventTypeObj);
        }

        // 状态为1的元素不分发事件
        if (status == 1) {
            return;
        }

        String eventType = String.valueOf(eventTypeObj);
        // 如果事件列表为空，则直接发送该事件
        if (eventList == null) {
            LogUtils.e(TAG, "send event directly: ", eventType);
            TesseractEvent event = this.buildTesseractEvent().setEventType(eventType);
            event.setExtraData(KEY_VIEW_PARAMS, shares);  // 参数
            // The raw arg3 is stored whole, for example the full list and not just its first
            // element.
            event.setExtraData(KEY_EXTRA_PARAMS, arg3);  // 参数
            event.setExtraData(KEY_BIZ_PARAMS, eventFields.get(KEY_BIZ_PARAMS));
            event.setExtraData(KEY_DXEVENT, eventFields.get(KEY_DXEVENT));
            event.setExtraData(KEY_TRIGGER_VIEW_HOLDER, triggerViewHolder); // 框架模板实例
            event.setExtraData(KEY_TRIGGER_VIEW, view);
            event.setComponent(component);
            event.setTriggerArea(eventType);  // 参数
            event.setEventParams(null);
            this.dispatchEvent(event);
            return;
        }

        // Events are built and dispatched one at a time in list order. Entries that are null or
        // have an empty type are skipped. For example, a trigger "tap" mapped to [A type
        // "openUrl", B type ""] sends one event with type openUrl, trigger area tap and A as its
        // params.
        for (int i = 0; i < eventList.size(); i++) {
            IDMEvent dmEvent = eventList.get(i);
            if (dmEvent == null) {
                continue;
            }
            String eventTypeItem = dmEvent.getType();
            LogUtils.e(TAG, "onReceiveEvent", "eventType", eventTypeItem);
            if (TextUtils.isEmpty(eventTypeItem)) {
                continue;
            }

            TesseractEvent event = this.buildTesseractEvent().setEventType(eventTypeItem);
            event.setExtraData(KEY_VIEW_PARAMS, shares);  // 参数
            event.setExtraData(KEY_EXTRA_PARAMS, arg3);  // 参数
            event.setExtraData(KEY_BIZ_PARAMS, eventFields.get(KEY_BIZ_PARAMS));
            event.setExtraData(KEY_DXEVENT, eventFields.get(KEY_DXEVENT));
            event.setExtraData(KEY_TRIGGER_VIEW_HOLDER, triggerViewHolder); // 框架模板实例
            event.setExtraData(KEY_TRIGGER_VIEW, view);
            event.setComponent(component);
            event.setTriggerArea(eventType);  // 参数
            event.setEventParams(dmEvent);
            this.dispatchEvent(event);
        }
    }

    /**
     * 替换订阅者, 用当前订阅者替换掉所当前所有的订阅者
     */
    public void replaceSubscriber(String eventType, ISubscriber subscriber) {
        // Whatever was registered before, the type ends with exactly this one subscriber. The list
        // is created if it is missing, even after destroy.
        if (eventType == null || subscriber == null) {
            return;
        }
        // 获取订阅列表
        List<ISubscriber> subscribers = getSubscriberList(eventType);
        subscribers.clear();
        subscribers.add(subscriber);

    }

    /**
     * 设置当前正在处理的事件
     *
     * @param event 事件
     */
    public void setCurrentEvent(TesseractEvent event) {
        // dispatchEvent does not read or set this slot; it holds whatever the caller last stored
        // until destroyCurrentEvent clears it.
        this.mCurrentEvent = event;
    }


}
