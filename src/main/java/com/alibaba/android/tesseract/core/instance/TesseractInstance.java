/*
 * Builds and drives one page instance: it takes a JSON response, passed in directly or fetched by
 * GET, POST or a params-based request, parses it into components on a background task, sorts them
 * into header, body, footer and sticky lists, and hands them to a view engine bound to an inflated
 * layout. createInstance is the only way to construct it, and it runs init, which wires the view
 * engine, event handler, data context and views before any render call. Each render stores the raw
 * response, resets the data context unless loading more, and then either rebuilds every section or
 * applies diffs through renderDeltaComponents. Request success and error paths go through shared
 * helpers that report load failures to monitoring and notify the caller's callback.
 */
package com.alibaba.android.tesseract.core.instance;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.tesseract.R;
import com.alibaba.android.tesseract.container.vfw.adapter.RecyclerViewAdapter;
import com.alibaba.android.tesseract.container.vfw.core.DataSource;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.ComponentLifecycleCallback;
import com.alibaba.android.tesseract.container.vfw.util.IDMComponentUtils;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderCreator;
import com.alibaba.android.tesseract.container.vfw.viewholder.IViewHolderProvider;
import com.alibaba.android.tesseract.container.vfw.viewholder.RecyclerViewHolder;
import com.alibaba.android.tesseract.container.vfw.viewholder.ViewHolderProviderCreator;
import com.alibaba.android.tesseract.core.event.base.BaseEventSubscribeUtil;
import com.alibaba.android.tesseract.core.event.base.CustomLoadRenderParser;
import com.alibaba.android.tesseract.core.event.base.CustomSubscriberParser;
import com.alibaba.android.tesseract.core.event.base.ISubscriber;
import com.alibaba.android.tesseract.core.event.base.TesseractEvent;
import com.alibaba.android.tesseract.core.event.base.TesseractEventHandler;
import com.alibaba.android.tesseract.core.event.oldEvent.BaseEventReisteUtil;
import com.alibaba.android.tesseract.core.event.popupwindow.DXZwPopupWindowEventHandler;
import com.alibaba.android.tesseract.core.request.IRequestCallback;
import com.alibaba.android.tesseract.core.request.LoadingDialog;
import com.alibaba.android.tesseract.core.request.Request;
import com.alibaba.android.tesseract.core.request.RequestBuilder;
import com.alibaba.android.tesseract.core.request.mgop.MgopRequest;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.alibaba.android.tesseract.sdk.common.model.IDMEvent;
import com.alibaba.android.tesseract.sdk.datamodel.IDMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.DMContext;
import com.alibaba.android.tesseract.sdk.datamodel.imp.ParseModule;
import com.alibaba.android.tesseract.sdk.datamodel.imp.ParseResponseHelper;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ComponentDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.DeleteDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.InsertDiffInfo;
import com.alibaba.android.tesseract.sdk.datamodel.imp.diff.ReplaceDiffInfo;
import com.alibaba.android.tesseract.sdk.message.MessageManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody;
import com.taobao.android.dinamicx.IDXEventHandler;
import com.taobao.android.dinamicx.expression.parser.IDXDataParser;
import com.taobao.android.dinamicx.widget.IDXBuilderWidgetNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class TesseractInstance implements ITesseractInstance {

    private static final String TAG = "TesseractInstance";
    /**
     * Section flags are single bits so callers can OR them: HEADER is 1, BODY is 2 and FOOTER is
     * 4, and HEADER | FOOTER gives 5, as renderDeltaComponents builds for a partial rebuild.
     */
    public static final int HEADER = 1 << 0;
    public static final int BODY = 1 << 1;
    public static final int FOOTER = 1 << 2;
    /**
     * ALL is 31, binary 11111, so it includes HEADER, BODY and FOOTER (together 7) plus two higher
     * bits that the constants here leave unnamed.
     */
    public static final int ALL = 31;

    /**
     * Key looked up in a component's event map when it is bound; it is also set as the trigger
     * area of every exposure event dispatched from that lookup.
     */
    private static final String KEY_EXPOSURE_ITEM = "exposureItem";

    /**
     * Mark type codes of the kind that init and setMarkType pass to the view engine.
     */
    public static final int TYPE_NONE_MARK = 0;
    public static final int TYPE_WATER_MARK = 1001;
    public static final int TYPE_DIALOG_MARK = 1002;

    /**
     * Never null after createInstance: a default config is made when none is given, and an empty
     * page name falls back to the context's class name.
     */
    private TesseractInstanceConfig mTesseractInstanceConfig;

    /**
     * Replaced together with mResponseHelper by resetDMContext, so the helper parses into
     * whichever context is current.
     */
    private DMContext mDMContext;
    private ParseResponseHelper mResponseHelper;
    private ViewEngine mViewEngine;

    private View mRootView;

    /**
     * Last response passed to doRender, set before parsing starts, so getRenderData can return
     * data whose parse has not finished yet.
     */
    private JSONObject mRawResponse;

    private Context mContext;

    /**
     * Parsers are registered by key; a later registration under the same key replaces the earlier
     * one, and a lookup of an unknown key returns null.
     */
    private Map<String, CustomSubscriberParser> mCustomSubscriberParsers = new HashMap<>();
    private Map<String, CustomLoadRenderParser> mCustomLoadRenderParsers = new HashMap<>();

    private final Map<String, Object> extraMap = new HashMap<>();

    private TesseractEventHandler mEventHandler;

    /**
     * Set in setDataSource from the body list: true when any body component reports hasMore.
     */
    private boolean mCanLoadMore;

    /**
     * Most recent parse task only; destroy cancels this one task without interrupting it.
     */
    private AsyncTask<Object, Integer, Integer> parseDataAsyncTask;

    /**
     * Created lazily by showLoading on first use and reused after that.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * Accumulates every key set through setBizDXParams; the whole map is passed to the view engine
     * under bizParams on each call.
     */
    private Map<String, Object> bizDXContextMap = new HashMap<>();


    @Override
    public void renderData(JSONObject data, IRequestCallback callback) {
        // Full render, not load-more; onSuccess gets the same response object only after the
        // rebuild in onPostExecute.
        doRender(callback, data, null, false);
    }

    @Override
    public void renderRemoteData(String url, IRequestCallback requestCallback) {
        // Delegates with an empty header map, so the caller adds no headers to the GET.
        renderRemoteData(url, new HashMap<String, String>(), requestCallback);
    }

    @Override
    public void respondToLinkage(IDMComponent component) {

    }

    @Override
    public void scrollToPosition(int position) {
        mViewEngine.scrollToPosition(position);
    }

    @Override
    public void renderData(JSONObject data) {
        doRender(null, data, null, false);
    }

    @Override
    public void renderRemoteData(final String url, final Map<String, String> headers, final IRequestCallback callback) {
        // Headers are applied only when non-null; if the GET fails, doRequest traces its URL,
        // headers and any String body.
        RequestBuilder builder = new RequestBuilder(url);
        if (headers != null) {
            builder.setHeaders(headers);
        }
        doRequest(builder.requestGet(), callback);
    }

    @Override
    public void respondToLinkage(IDMComponent component, TesseractEvent customerEvent) {

    }

    @Override
    public void scrollToPosition(IDMComponent component) {
        mViewEngine.scrollToPosition(component);
    }

    @Override
    public void renderData(JSONObject data, IProcessor processor) {
        doRender(null, data, processor, false);
    }

    @Override
    public void renderRemoteData(final Map<String, String> params, final Map<String, String> header, final IRequestCallback callback) {
        // Whether login is required comes from the instance config, not from the caller.
        MgopRequest request = new MgopRequest(params, header, mTesseractInstanceConfig.isRequestNeedLogin());
        request.execute(new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject rsp, Map<String, ?> extra) {
                dealRequestSuccess(callback, rsp, extra);
            }

            @Override
            public void onError(int code, String errorMsg, Map<String, ?> extra) {
                // On failure the caller's header and params maps are serialized to JSON strings
                // for the load-fail trace.
                Map<String, String> traceParams = new HashMap<>();
                traceParams.put("header", JSON.toJSONString(header));
                traceParams.put("params", JSON.toJSONString(params));
                dealRequestError(callback, traceParams, code, errorMsg, extra);
            }
        });
    }

    /**
     * Private so that every instance goes through createInstance and its init.
     */
    private TesseractInstance() {
    }

    /**
     * Throws IllegalArgumentException for a null context. Example: with no config and a context
     * class named MainActivity, the page name becomes MainActivity, which then names the view
     * engine and data context in init. The config is settled before init runs, so init sees the
     * final values.
     */
    public static TesseractInstance createInstance(Context context, TesseractInstanceConfig config) {
        if (context == null) {
            throw new IllegalArgumentException("context can not be null");
        }
        TesseractInstance instance = new TesseractInstance();
        instance.mContext = context;
        if (config == null) {
            config = new TesseractInstanceConfig();
        }
        if (TextUtils.isEmpty(config.getPageName())) {
            config.pageName(context.getClass().getSimpleName());
        }
        instance.mTesseractInstanceConfig = config;
        instance.init();
        return instance;
    }

    /**
     * Returns false for a null or empty list; null entries are skipped, and the first component
     * reporting more data ends the scan with true.
     */
    private boolean dealComponentHasMore(List<IDMComponent> components) {
        if (components == null || components.isEmpty()) {
            return false;
        }
        for (IDMComponent component : components) {
            if (component != null && component.hasMore()) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null message is logged as given but reaches the callback as an empty string; monitoring is
     * reported after the callback, and also when there is no callback.
     */
    private void dealRequestError(IRequestCallback callback, Map<String, String> traceParams, int code, String errorMsg, Map<String, ?> extra) {
        LogUtils.e(TAG, errorMsg);
        if (callback != null) {
            callback.onError(code, errorMsg != null ? errorMsg : "", extra);
        }
        MonitorUtils.tracePageLoadFail(getBizName(), "NETWORK_LOAD_FAIL", errorMsg, traceParams);
    }

    /**
     * A null response is reported as a format failure and returns without calling the callback, so
     * callers get neither onSuccess nor onError in that case.
     */
    private void dealRequestSuccess(IRequestCallback callback, JSONObject rsp, Map<String, ?> extra) {
        if (rsp == null) {
            MonitorUtils.tracePageLoadFail(getBizName(), "PARSING_FAILED_FORMAT", "", null);
            return;
        }
        doRender(callback, rsp, null, false);
    }

    /**
     * Throws IllegalArgumentException on a null response after tracing it. Parsing runs in
     * doInBackground and view work in onPostExecute on the main thread; the task returns -1 when
     * the data context produced diffs and 0 after building a full data source. isLoadMore true
     * keeps the existing data context instead of resetting it.
     */
    private void doRender(final IRequestCallback callback, final JSONObject response, final IProcessor dataProcessor, final boolean isLoadMore) {
        if (response == null) {
            MonitorUtils.tracePageLoadFail(getBizName(), "PARSING_FAILED_FORMAT", "", null);
            throw new IllegalArgumentException("response can not be null");
        }
        mRawResponse = response;
        // Only the assignment of the task field is guarded here. Parses run one at a time on the
        // serial executor, in the order they were started.
        synchronized (this) {
            parseDataAsyncTask = new AsyncTask<Object, Integer, Integer>() {
                // Carries the diffs from the background step to onPostExecute; each task has its
                // own field.
                private List<ComponentDiffInfo> mDeltaDiffInfos;

                @Override
                public Integer doInBackground(Object... param) {
                    if (!isLoadMore) {
                        // A fresh render clears the prior parse state; load-more skips this reset.
                        mDMContext.reset();
                    }
                    // Cache flag and trace id are set ahead of parseResponse; getBooleanValue
                    // gives false when isCacheData is absent from the response.
                    mDMContext.setCacheData(response.getBooleanValue("isCacheData"));//首先赋值是不是使用的cache数据
                    mDMContext.setTraceId(response.getString("traceId"));
                    mResponseHelper.parseResponse(response);

                    // A non-empty diff list marks a delta response: the data source is not rebuilt
                    // here and the diffs are applied on the main thread instead. Otherwise the
                    // full data source is built in the background.
                    List<ComponentDiffInfo> diffInfos = mDMContext.getDiffInfos();
                    if (diffInfos != null && !diffInfos.isEmpty()) {
                        mDeltaDiffInfos = diffInfos;
                        return -1;
                    } else {
                        processDataSource(dataProcessor);
                        return 0;
                    }

                }

                @Override
                public void onPostExecute(Integer diffInfoType) {
                    // The delta result (-1) is applied here on the main thread. Every section is
                    // then rebuilt for both the delta result and the full result (0). The caller's
                    // callback runs only after this rebuild.
                    if (diffInfoType == -1) {
                        // renderDeltaComponents may itself rebuild sections; the rebuild of ALL
                        // that follows runs in both cases.
                        renderDeltaComponents(mDeltaDiffInfos, dataProcessor);
                    }
                    rebuild(TesseractInstance.ALL);
                    if (callback != null) {
                        callback.onSuccess(response, null);
                    }
                }
            };
            parseDataAsyncTask.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
        }

    }

    /**
     * Success and error both go through shared helpers. On error, trace info is read from the
     * built request's headers, URL and body; a body that is not a String is left out, and an
     * exception while reading any of these is logged so the error still reaches dealRequestError
     * with whatever was collected.
     */
    private void doRequest(RequestBuilder requestBuilder, final IRequestCallback callback) {
        Request request = new Request();
        request.execute(requestBuilder, new IRequestCallback() {
            @Override
            public void onSuccess(JSONObject rsp, Map<String, ?> extra) {
                dealRequestSuccess(callback, rsp, extra);
            }

            @Override
            public void onError(int code, String errorMsg, Map<String, ?> extra) {
                Map<String, String> traceInfo = new HashMap<>();
                try {
                    if (requestBuilder.request() != null) {
                        JSONObject headerInfo = new JSONObject();
                        Map<String, String> headers = requestBuilder.request().getHeaders();
                        headerInfo.putAll(headers);
                        traceInfo.put("header", headerInfo.toJSONString());
                        traceInfo.put("url", requestBuilder.request().getUrl());
                        Object body = requestBuilder.request().getRequestBody().body();
                        if (body instanceof String) {
                            traceInfo.put("body", (String) body);
                        }
                    }

                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
                dealRequestError(callback, traceInfo, code, errorMsg, extra);
            }
        });
    }

    /**
     * Order matters here: the view engine and event handler exist before the data context, the
     * engine is configured and given the event handler as its dynamic event listener, and common
     * views and events, subscribers and the lifecycle callback are registered before initView
     * binds the inflated views to the engine.
     */
    private void init() {

        mViewEngine = new ViewEngine(mContext, mTesseractInstanceConfig.getPageName());

        mEventHandler = new TesseractEventHandler(this);

        mDMContext = new DMContext(mTesseractInstanceConfig.getGzip(), mContext, mTesseractInstanceConfig.getPageName());

        mResponseHelper = new ParseResponseHelper(mDMContext);

        mViewEngine.setMarkType(mTesseractInstanceConfig.getComponentDebugMark());
        mViewEngine.setUseRenderErrorAlert(mTesseractInstanceConfig.isUseRenderErrorAlert());
        mViewEngine.registerDynamicEventListener(mEventHandler);
        mViewEngine.registerStickTopVisibilityListener(mTesseractInstanceConfig.getStickTopVisibilityListener());
        mViewEngine.setStickTopVisibleHeight(mTesseractInstanceConfig.getStickTopVisibleHeight());//设置吸顶可视区域
        BaseEventReisteUtil.registCommonViewAndEvent(this);//注册view类型和事件
        initEventSubsriber();//init订阅者
        initLifecycleCallback();

        initView();
    }

    /**
     * Adds one new subscriber instance per event key from BaseEventSubscribeUtil. If any class
     * fails to instantiate, the loop stops there and the remaining entries are not added, but the
     * popup window handler is still registered. Nothing is registered, that handler included, when
     * the map is null or empty.
     */
    private void initEventSubsriber() {
        Map<String, Class<? extends ISubscriber>> eventsToSubscribe = BaseEventSubscribeUtil.getEventsToSubscribe();
        if (eventsToSubscribe != null && !eventsToSubscribe.isEmpty()) {
            try {
                for (Map.Entry<String, Class<? extends ISubscriber>> entry : eventsToSubscribe.entrySet()) {
                    mEventHandler.addSubscriber(entry.getKey(), entry.getValue().newInstance());
                }
            } catch (Throwable t) {

            }
            registDXEventHanlder(6199677203176551818L, new DXZwPopupWindowEventHandler());
        }
    }

    /**
     * Installs a bind hook that turns each exposureItem event of a component into a dispatched
     * TesseractEvent whose event type is the protocol event's type.
     */
    private void initLifecycleCallback() {
        mViewEngine.setComponentLifecycleCallback(new ComponentLifecycleCallback() {
            @Override
            public void onCreateViewHolder(ViewGroup parent, int viewType, Map<String, Object> extraData) {

            }

            @Override
            public void onBindData(RecyclerViewHolder holder, IDMComponent component, Map<String, Object> extraData) {
                // A null component, a missing event map or a missing exposureItem list dispatches
                // nothing; within the list, null entries and entries with an empty type are
                // skipped one by one. Example: two exposure events with types A and B produce two
                // dispatches, each carrying the component, the bind extras and its own IDMEvent as
                // params.
                if (component == null) {
                    return;
                }
                Map<String, List<IDMEvent>> eventMap = component.getEventMap();
                if (eventMap == null) {
                    return;
                }
                List<IDMEvent> exposureEventList = eventMap.get(KEY_EXPOSURE_ITEM);//曝光协议字段
                if (exposureEventList == null) {
                    return;
                }
                int len = exposureEventList.size();
                TesseractEventHandler eventHandler = getEventHandler();
                for (int i = 0; i < len; i++) {
                    IDMEvent event = exposureEventList.get(i);
                    if (event == null) {
                        continue;
                    }
                    String exposureType = event.getType();//协议的type作为事件的type
                    if (TextUtils.isEmpty(exposureType)) {
                        continue;
                    }

                    TesseractEvent tesseractEvent = eventHandler.buildTesseractEvent();
                    tesseractEvent.setEventType(exposureType);
                    tesseractEvent.setComponent(component);
                    tesseractEvent.setExtraData(extraData);
                    tesseractEvent.setTriggerArea(KEY_EXPOSURE_ITEM);//将exposureItem作为事件触发区域
                    tesseractEvent.setEventParams(event);
                    eventHandler.dispatchEvent(tesseractEvent);
                }

            }
        });
    }

    /**
     * Inflates without a parent, so the root view has no layout params until a caller adds it to
     * one; autoHeight returns early in that case. The header, RecyclerView and footer are bound
     * first, then the sticky containers, and the adapter is set last, once the engine holds its
     * views.
     */
    private void initView() {
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.tesseract_layout, null);
        LinearLayout headerContainerView = (LinearLayout) mRootView.findViewById(R.id.tesseract_top_layout);
        LinearLayout footerContainerView = (LinearLayout) mRootView.findViewById(R.id.tesseract_bottom_layout);
        RecyclerView recyclerView = (RecyclerView) mRootView.findViewById(R.id.tesseract_recycler_view);

        // Background color comes from the config and is applied to the list only, not to the
        // header or footer containers.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setBackgroundColor(mTesseractInstanceConfig.getBackgroundColor());
        mViewEngine.bindViewTree(headerContainerView, recyclerView, footerContainerView);

        LinearLayout stickyTopView = (LinearLayout) mRootView.findViewById(R.id.tesseract_sticky_top_layout);
        LinearLayout stickyBottomView = (LinearLayout) mRootView.findViewById(R.id.tesseract_sticky_bottom_layout);
        mViewEngine.bindSticky(stickyTopView, stickyBottomView);

        mViewEngine.setAdapter(new RecyclerViewAdapter(mViewEngine));
    }

    /**
     * Builds a fresh DataSource from the context's current components. Without a caller processor,
     * DefaultDataProcessor sorts components by position. Dynamic templates are attached after
     * processing, and setDataSource hands the result to the view engine and recomputes load-more
     * and message channels. Called from the background task for full renders and from the main
     * thread inside renderDeltaComponents.
     */
    private void processDataSource(IProcessor dataProcessor) {

        DataSource dataSource = new DataSource();
        //如果没有设置自定义处理，就执行缺省处理
        if (dataProcessor == null) {
            dataProcessor = new DefaultDataProcessor();
        }
        //数据处理，一级传递dataSource，这里面首先应该对数据进行缺省，然后再对dataSource进行处理
        dataProcessor.onProcess(mDMContext.getComponents(), dataSource, mDMContext);
        dataSource.setDynamicTemplateList(mDMContext.getDynamicTemplateList());
        setDataSource(dataSource);
    }

    /**
     * Works on the lists held by the current data source, editing the header and footer lists in
     * place for replacements. It collects replacements, deletions and insertions from the diffs;
     * if more than one kind appears, or two body replacements are more than one row apart, it
     * falls back to rebuilding every section from the context. Otherwise it rebuilds only the
     * changed header or footer sections and applies the single kind of body change.
     */
    private void renderDeltaComponents(List<ComponentDiffInfo> diffInfos, final IProcessor dataProcessor) {
        DataSource dataSource = getDataSource();
        List<IDMComponent> oldBodyList = dataSource.getBodyList();
        List<IDMComponent> oldHeaderList = dataSource.getHeaderList();
        List<IDMComponent> oldFooterList = dataSource.getFooterList();

        List<IDMComponent> deleteDiffComponents = null;
        List<IDMComponent> insertDiffComponents = null;
        IDMComponent insertOtherComponent = null;
        List<IDMComponent> replaceDiffComponents = null;
        int replacePosition = -1;
        boolean reloadBody = false;
        boolean reloadHeader = false;
        boolean reloadFooter = false;

        // The kind check runs before each diff is handled, so it sees only kinds collected from
        // earlier diffs; the check after the loop catches a second kind added by the last diff.
        // Example: a replace then a delete gives count 1 at the delete and 2 afterwards, which the
        // post-loop check turns into a full reload.
        for (ComponentDiffInfo diffInfo : diffInfos) {
            int count = 0;
            if (replaceDiffComponents != null) {
                count++;
            }
            if (deleteDiffComponents != null) {
                count++;
            }
            if (insertDiffComponents != null) {
                count++;
            }

            //如果目前的增量数据里面包含至少2个以上的更新=========  全量刷新
            if (count > 1) {
                reloadBody = true;
                reloadHeader = true;
                reloadFooter = true;
                break;
            }
            if (diffInfo instanceof ReplaceDiffInfo) {
                //更新
                if (replaceDiffComponents == null) {
                    replaceDiffComponents = new ArrayList<>();
                }
                ReplaceDiffInfo replaceDiffInfo = (ReplaceDiffInfo) diffInfo;
                IDMComponent component = replaceDiffInfo.getComponent();
                IDMComponent replaceComponent = replaceDiffInfo.getReplaced();
                // Header and footer replacements put the new component at the old one's index and
                // mark that section; indexOf matches the first equal element only.
                if (oldHeaderList.contains(replaceComponent)) {
                    //包含在头部
                    int index = oldHeaderList.indexOf(replaceComponent);
                    oldHeaderList.remove(index);
                    oldHeaderList.add(index, component);
                    reloadHeader = true;
                } else if (oldFooterList.contains(replaceComponent)) {
                    //包含在尾部
                    int index = oldFooterList.indexOf(replaceComponent);
                    oldFooterList.remove(index);
                    oldFooterList.add(index, component);
                    reloadFooter = true;
                } else {
                    //包含在主体
                    if (oldBodyList.contains(replaceComponent)) {
                        replaceDiffComponents.add(component);
                    }
                    // A body replacement is recorded only when the old component is in the body,
                    // and its row is tracked for the distance check. Example: replacements at rows
                    // 3 then 4 are 1 apart and stay partial; rows 3 then 6 are 3 apart, which
                    // forces a body reload and ends the loop.
                    if (replacePosition >= 0 && replaceDiffComponents.size() > 0) {
                        int tempReplacePosition = oldBodyList.indexOf(replaceComponent);
                        int move_distance = Math.abs(tempReplacePosition - replacePosition);
                        if (move_distance > 1) {//移动的距离较多是全量刷新
                            reloadBody = true;
                            break;
                        }
                        replacePosition = tempReplacePosition;
                    } else {
                        replacePosition = oldBodyList.indexOf(replaceComponent);
                    }
                }
            }

            // Deletions and insertions are only gathered here; they are applied after the loop.
            if (diffInfo instanceof DeleteDiffInfo) {
                //删除
                if (deleteDiffComponents == null) {
                    deleteDiffComponents = new ArrayList<>();
                }
                DeleteDiffInfo deleteDiffInfo = (DeleteDiffInfo) diffInfo;
                deleteDiffComponents.add(deleteDiffInfo.getComponent());

            }
            if (diffInfo instanceof InsertDiffInfo) {
                //插入
                if (insertDiffComponents == null) {
                    insertDiffComponents = new ArrayList<>();
                }
                InsertDiffInfo insertDiffInfo = (InsertDiffInfo) diffInfo;
                // Only the anchor of the last insert diff is kept, so components from several
                // insert diffs are all placed relative to that one component.
                insertOtherComponent = insertDiffInfo.getPosition();
                List<IDMComponent> components = insertDiffInfo.getComponents();
                insertDiffComponents.addAll(components);
            }
        }

        if ((replaceDiffComponents != null ? 1 : 0) + (deleteDiffComponents != null ? 1 : 0)
                + (insertDiffComponents != null ? 1 : 0) > 1) {
            reloadBody = true;
            reloadHeader = true;
            reloadFooter = true;
        }

        // A full reload regenerates the data source from the context and rebuilds every section;
        // onPostExecute then rebuilds ALL once more.
        if (reloadBody) {
            //全量刷新
            processDataSource(dataProcessor);
            rebuild(ALL);
            //重新构建
        } else {
            //局部刷新

            int flag = 0;
            // Example: a header-only replacement yields flag 1, and a header plus footer
            // replacement yields 5; BODY is never set on this path.
            if (reloadHeader) {
                flag |= HEADER;
            }
            if (reloadFooter) {
                flag |= FOOTER;
            }
            rebuild(flag);


            // Body replacements regenerate the data source first so the refreshed components come
            // from the new lists, while deletions and insertions edit the engine's current data
            // directly. Only one branch runs, since mixed kinds already took the full reload path.
            if (replaceDiffComponents != null) {
                processDataSource(dataProcessor);
                refreshComponents(replaceDiffComponents);
            } else if (deleteDiffComponents != null) {
                removeComponents(deleteDiffComponents);
            } else if (insertDiffComponents != null) {
                insertComponents(insertDiffComponents, insertOtherComponent);
            }
        }
    }

    /**
     * Each time a data source is set, load-more is recomputed from the body list and message
     * channels are linked across all components.
     */
    private void setDataSource(DataSource dataSource) {
        mViewEngine.setDataSource(dataSource);
        if (dataSource != null) {
            mCanLoadMore = dealComponentHasMore(dataSource.getBodyList());
        }
        setupMessageChannel(dataSource.getAllList());
    }

    // 让被监听的组件把消息转发给监听它的组件
    private void setupMessageChannel(List<IDMComponent> components) {
        // Each key of a component's listener object names an observed component, and the
        // listener's channel is added as an observer of that component's channel. Names that match
        // no component, or a pair where either side lacks a channel, are skipped.
        if (components == null) {
            return;
        }
        for (IDMComponent component : components) {
            JSONObject listener = IDMComponentUtils.getListener(component);
            if (listener == null) {
                continue;
            }
            for (String componentName : listener.keySet()) {
                IDMComponent observedComponent = getDataContext().getComponentByName(componentName);
                if (observedComponent != null && observedComponent.getMessageChannel() != null
                        && component.getMessageChannel() != null) {
                    observedComponent.getMessageChannel().addObserver(component.getMessageChannel());
                }
            }
        }
    }


    /**
     * The creator builds the provider against this instance's view engine before it is registered
     * under the style name.
     */
    public void addViewHolderProvider(String styleName, ViewHolderProviderCreator creator) {
        IViewHolderProvider provider = creator.create(mViewEngine);
        mViewEngine.addViewHolderProvider(styleName, provider);
    }

    @Override
    public void autoHeight() {
        // Returns early when the root has no layout params, as after initView until the root is
        // attached to a parent. Otherwise the root and the RecyclerView are both set to wrap
        // content.
        ViewGroup.LayoutParams layoutParams = getRootView().getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        layoutParams = getRecyclerView().getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public boolean canLoadMore() {
        return mCanLoadMore;
    }

    @Override
    public void destroy() {
        if (parseDataAsyncTask != null) {
            parseDataAsyncTask.cancel(false);
        }
        if (mLoadingDialog != null) {
            hideLoading();
        }
        mViewEngine.destroy();
    }

    @Override
    public String getBizName() {
        if (mViewEngine != null) {
            return mViewEngine.getPageName();
        }
        return "default";
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public CustomLoadRenderParser getCustomLoadRenderParser(String loadText) {
        return mCustomLoadRenderParsers.get(loadText);
    }

    public CustomSubscriberParser getCustomSubscriberParser(String eventType) {
        return mCustomSubscriberParsers.get(eventType);
    }

    @Override
    public IDMContext getDataContext() {
        return mDMContext;
    }

    public DataSource getDataSource() {
        return mViewEngine.getDataSource();
    }

    @Override
    public TesseractEventHandler getEventHandler() {
        return mEventHandler;
    }

    @Override
    public Map<String, Object> getExtraMap() {
        return extraMap;
    }

    @Override
    public MessageManager getMessageManager() {
        return mViewEngine.getMessageManager();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return mViewEngine.getRecyclerView();
    }

    @Override
    public JSONObject getRenderData() {
        return mRawResponse;
    }

    @Override
    public View getRootView() {
        return mRootView;
    }

    @Override
    public void hideLoading() {
        try {
            mLoadingDialog.dismiss();
        } catch (Throwable t) {
            LogUtils.e(TAG, t.toString());
        }
    }

    @Override
    public void insertComponent(IDMComponent component, int index) {
        mViewEngine.insertComponent(component, index);
    }

    public void insertComponents(List<IDMComponent> components, IDMComponent otherComponent) {
        mViewEngine.insertComponents(components, otherComponent);
    }

    @Override
    public void loadMore(JSONObject data) {
        doRender(null, data, null, true);
    }

    @Override
    public List<IDMComponent> parseExtraInsertComponent(JSONObject data) {
        return mResponseHelper.parseExtraInsertComponent(data);
    }

    @Override
    public void rebuild(int flag) {
        mViewEngine.rebuild(flag);
    }

    @Override
    public void refresh(int flag) {
        mViewEngine.refresh(flag);
    }

    @Override
    public void refreshComponents(List<IDMComponent> components) {
        mViewEngine.refreshComponents(components);
    }

    @Override
    public void refreshCurrentContainer() {
        mViewEngine.refresh(TesseractInstance.ALL);
    }

    public void registCustomLoadRenderParser(String loadText, CustomLoadRenderParser loadRenderParser) {
        mCustomLoadRenderParsers.put(loadText, loadRenderParser);
    }

    public void registCustomSubscriberParser(String type, CustomSubscriberParser subscriberParser) {
        mCustomSubscriberParsers.put(type, subscriberParser);
    }

    @Override
    public void registDXDataParser(long id, @NonNull IDXDataParser parser) {
        mViewEngine.getDinamicXEngineManager().getDxEngine().m(id, parser);
    }

    @Override
    public void registDXEventHanlder(long id, @NonNull IDXEventHandler handler) {
        mViewEngine.getDinamicXEngineManager().getDxEngine().n(id, handler);
    }

    @Override
    public void registDXView(long id, @NonNull IDXBuilderWidgetNode widgetNode) {
        mViewEngine.getDinamicXEngineManager().getDxEngine().p(id, widgetNode);
    }

    @Override
    public void registNativeViewHolderCreator(String viewType, IViewHolderCreator creator) {
        mViewEngine.registerNativeViewHolderCreator(viewType, creator);
    }

    public void removeComponents(List<IDMComponent> components) {
        mViewEngine.removeComponents(components);
    }

    @Override
    public void renderRemoteDataWithPost(String url, Map<String, String> headers, JSONObject data, IRequestCallback callback) {
        RequestBuilder builder = new RequestBuilder(url);
        if (headers != null) {
            builder.setHeaders(headers);
        }
        if (data != null) {
            builder.setBody(new ZWJSONObjectRequestBody(data.toString()));
        }

        doRequest(builder.requestPost(), callback);
    }

    /**
     * Swaps in a new context and helper without touching the view engine's current data source;
     * later renders and parses use the new context.
     */
    public void resetDMContext() {
        mDMContext = new DMContext(mTesseractInstanceConfig.getGzip(), mContext, mTesseractInstanceConfig.getPageName());
        mResponseHelper = new ParseResponseHelper(mDMContext);
    }

    /**
     * A repeated key overwrites its value, and the full map is passed on every call, so earlier
     * keys stay included.
     */
    public void setBizDXParams(String key, Object value) {
        bizDXContextMap.put(key, value);
        mViewEngine.addDinamicContextData("bizParams", bizDXContextMap);
    }

    public void setComponentLifecycleCallback(ComponentLifecycleCallback callback) {
        mViewEngine.setComponentLifecycleCallback(callback);
    }

    public void setMarkType(int mType) {
        mViewEngine.setMarkType(mType);
    }

    @Override
    public void showLoading(String msg) {
        try {
            if (mLoadingDialog == null) {
                mLoadingDialog = new LoadingDialog(getContext());
            }
            mLoadingDialog.show();
        } catch (Throwable t) {
            LogUtils.e(TAG, t.toString());
        }
    }

    //内部类对象
    public class DefaultDataProcessor implements IProcessor {
        //内部类final方法
        @Override
        public final void onProcess(List<IDMComponent> components, DataSource dataSource, DMContext dContext) {
            // Sorts components into five lists by the position ParseModule reports: footer,
            // header, stickyTop, stickyBottom, and body for anything else, including unknown or
            // missing positions. Input order is kept within each list and null entries are
            // dropped. Returns without touching the data source when the instance has no context
            // or components is null.
            if (mDMContext == null || components == null) {
                return;
            }

            List<IDMComponent> header = new ArrayList<>();
            List<IDMComponent> footer = new ArrayList<>();
            List<IDMComponent> stickyTop = new ArrayList<>();
            List<IDMComponent> stickyBottom = new ArrayList<>();
            List<IDMComponent> body = new ArrayList<>();
            // The index is taken from the input list, not from stickyTop, so it counts nulls and
            // components of other sections. Example: components [header, body, stickyTop,
            // stickyTop] give 2, which is passed to setHeaderStickyStateSwtich.
            int stickyTopFirstIndex = -1;
            for (int i = 0; i < components.size(); i++) {
                IDMComponent component = components.get(i);
                if (component == null) {
                    continue;
                }
                String model = ParseModule.getComponentPosition(component);
                if ("footer".equals(model)) {
                    footer.add(component);
                } else if ("header".equals(model)) {
                    header.add(component);
                } else if ("stickyTop".equals(model)) {
                    if (stickyTopFirstIndex == -1) {
                        stickyTopFirstIndex = i;
                    }
                    stickyTop.add(component);
                } else if ("stickyBottom".equals(model)) {
                    stickyBottom.add(component);
                } else {
                    body.add(component);
                }
            }

            dataSource.setHeaderList(header);
            dataSource.setFooterList(footer);
            dataSource.setStickyTopList(stickyTop);
            // The sticky setting is only passed when a sticky top exists, so an empty sticky list
            // leaves whatever the engine already had.
            if (!stickyTop.isEmpty()) {
                mViewEngine.setHeaderStickyStateSwtich(stickyTopFirstIndex);
            }
            dataSource.setStickyBottomList(stickyBottom);
            dataSource.setBodyList(body);
        }
    }
}
