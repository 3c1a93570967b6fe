/*
 * Keeps a map of DXTemplateItem entries, keyed by each item's a, that downloadTemplates and the
 * DinamicX notification listener both fill. downloadTemplates converts each DynamicTemplate and
 * looks it up through the router's g. Items that g cannot return, or whose b differs from the one
 * found, are queued and passed to the router's f. A matching found item is stored in the map if
 * its key is absent. When a notification arrives, the listener reports requests whose c is 1000
 * and forwards the converted a and b lists to the last listener given to downloadTemplates.
 * Depending on configuration, it may also update the map and rebuild the view engine with 31.
 */
package com.alibaba.android.tesseract.container.vfw.template;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.tesseract.container.vfw.convert.TemplateEntityConvert;
import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.container.vfw.event.ViewRenderErrorListener;
import com.alibaba.android.tesseract.container.vfw.util.ConfigUtils;
import com.alibaba.android.tesseract.core.utils.LogUtils;
import com.alibaba.android.tesseract.core.utils.MonitorUtils;
import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;
import com.taobao.android.dinamicx.DinamicXEngineRouter;
import com.taobao.android.dinamicx.notification.DXNotificationResult;
import com.taobao.android.dinamicx.notification.DXTemplateUpdateRequest;
import com.taobao.android.dinamicx.notification.IDXNotificationListener;
import com.taobao.android.dinamicx.template.download.DXTemplateItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DinamicXTemplateProvider implements ITemplateProvider {

    private static final String TAG = "DinamicXTemplateProvider";
    private ViewEngine mViewEngine;
    private DinamicXEngineRouter mDxEngineRouter;
    // {template-name, dxtempleitem}
    private Map<String, DXTemplateItem> mTemplateMap;
    /**
     * Replaced on every downloadTemplates call that gets a non-null list, so only the latest
     * caller hears the result; while null, results are not forwarded.
     */
    private TemplateDownloadListener mDownloadListener;

    // called by dinamicx when all task of download download
    private IDXNotificationListener mNotificationListener = new IDXNotificationListener() {
        // Runs three steps in order: report requests whose c is 1000, forward the a and b lists,
        // then update the map and rebuild. The first step has its own catch, so a failure there
        // still lets the later steps run.
        @Override
        public void onNotificationListener(DXNotificationResult dxNotificationResult) {
            if (dxNotificationResult == null) {
                return;
            }

            // check 一轮之前的注册，看看有没有出错的
            try {
                List<DXTemplateUpdateRequest> updateRequests = dxNotificationResult.c;

                if (updateRequests != null) {
                    for (DXTemplateUpdateRequest request : updateRequests) {
                        if (request == null) {
                            continue;
                        }
                        int requestType = request.c;
                        // Each request with c equal to 1000 produces one error report; a request
                        // with no a is reported with a blank name.
                        if (requestType == 1000) {
                            componentRenderError(request.a != null ? request.a.a : "",
                                "componentRenderError", String.valueOf(requestType));
                        }
                    }
                }
            } catch (Throwable t) {
                LogUtils.e(TAG, "之前的注册", t.getMessage());
            }


            List<DXTemplateItem> successTemplates = dxNotificationResult.a;
            List<DXTemplateItem> failedTemplates = dxNotificationResult.b;
            List<DXTemplateUpdateRequest> updataTemplates = dxNotificationResult.c;

            // 向 外层 回传下载结果
            if (mDownloadListener != null) {
                // Both lists are converted and sent on every notification, even when the refresh
                // type or config below skips the map update.
                TemplateDownloadResult result = new TemplateDownloadResult();
                result.finishedTemplates = TemplateEntityConvert.convertToDynamicTemplateList(successTemplates);
                result.failedTemplates = TemplateEntityConvert.convertToDynamicTemplateList(failedTemplates);
                mDownloadListener.onFinished(result);
            }

            if (successTemplates != null && successTemplates.size() > 0) {
                // 本次下载完成的模板，更新模板Map
                if (mViewEngine.getContainerRefreshType() == 2) {
                    updateFinishedTemplateMap(successTemplates);
                    mViewEngine.rebuild(31);
                }

            }
            // This check runs separately from the refresh-type branch, so one notification can
            // trigger rebuild(31) twice.
            if (ConfigUtils.dxDowngrade2Preset(mViewEngine.getContext())
                && updataTemplates != null && updataTemplates.size() > 0) {

                boolean res = updateTemplateMap(updataTemplates);
                if (res) {
                    mViewEngine.rebuild(31);
                }
            }
        }
    };

    public DinamicXTemplateProvider(ViewEngine viewEngine) {
        this.mViewEngine = viewEngine;
        mTemplateMap = new HashMap<>();
        // Read once here; every later call to g and f goes through this same router instance.
        mDxEngineRouter = viewEngine.getDinamicXEngineManager().getDxEngine();
        // Field initialisers run before the constructor body, so the listener handed to o here is
        // never null.
        mDxEngineRouter.o(mNotificationListener);
    }


    /**
     * Always logs first; only when the engine supplies a ViewRenderErrorListener does it call
     * onError and commit a componentRender monitor point. The listener passes
     * "componentRenderError" as the type and the code, e.g. "1000", as the reason.
     */
    private void componentRenderError(String componentName, String componentType, String reason) {
        LogUtils.e(TAG, "componenet render error, name: ", componentName, "reason", reason);
        ViewRenderErrorListener impl = mViewEngine.getService(ViewRenderErrorListener.class);
        if (impl == null) {
            return;
        }
        // for alert message
        impl.onError(componentName, componentType, reason);
        // for commit monitor point
        Map<String, String> extraInfo = new HashMap<>();
        extraInfo.put("componentName", componentName);
        extraInfo.put("componentType", componentType);
        extraInfo.put("reason", reason);
        MonitorUtils.commit("componentRender", extraInfo);
    }

    /**
     * 更新下载完成的模版信息
     *
     * @param successTemplates 下载完成的模板
     */
    private void updateFinishedTemplateMap(List<DXTemplateItem> successTemplates) {
        LogUtils.e(TAG, "更新下载完成模板信息");
        // Null items are skipped, and a later item with the same a replaces an earlier one.
        for (DXTemplateItem templateItem : successTemplates) {
            if (templateItem == null) {
                continue;
            }
            LogUtils.e(TAG, "updata: name " + templateItem.a + ", version " + templateItem.b);
            mTemplateMap.put(templateItem.a, templateItem);
        }
    }

    /**
     * 更新模板Map
     *
     * @param updateRequests 需要降级的模板请求
     * @return 是否已添加降级数据
     */
    private boolean updateTemplateMap(List<DXTemplateUpdateRequest> updateRequests) {
        LogUtils.e(TAG, "更新需要更新的模板");
        boolean changed = false;
        // changed turns true only when the item g returns differs by equals from the stored entry,
        // so a repeated notification with identical items returns false and avoids a rebuild.
        for (DXTemplateUpdateRequest request : updateRequests) {
            if (request == null || request.a == null) {
                continue;
            }

            LogUtils.e(TAG, "DXTemplateUpdateRequest: " + request.toString());

            // Uses the same c == 1000 filter as the error pass in the listener.
            if (request.c != 1000) {
                continue;
            }
            // The map stores what the router's g returns now, not the request's own a.
            DXTemplateItem currentDXTemplateItem = mDxEngineRouter.g(request.a);
            if (currentDXTemplateItem == null) {
                continue;
            }
            LogUtils.e(TAG, "重新fetch，DXTemplateItem: " + currentDXTemplateItem.toString());

            if (!currentDXTemplateItem.equals(mTemplateMap.get(currentDXTemplateItem.a))) {
                mTemplateMap.put(currentDXTemplateItem.a, currentDXTemplateItem);
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean checkTemplate(IDMComponent component) {
        // Accepts every component; no check is made here.
        return true;
    }

    @Override
    public void downloadTemplates(List<DynamicTemplate> templates, TemplateDownloadListener downloadListener) {

        // Returns before mDownloadListener is replaced, so an earlier listener stays in place.
        if (templates == null) {
            return;
        }

        mDownloadListener = downloadListener;

        List<DXTemplateItem> waitingList = new ArrayList<>();

        for (DynamicTemplate template : templates) {
            DXTemplateItem templateItem = TemplateEntityConvert.convertToDXTemplateItem(template);
            // Items whose b is zero or negative are neither queued for f nor stored in the map.
            if (templateItem.b <= 0) {
                continue;
            }
            DXTemplateItem currentDXTemplateItem = mDxEngineRouter.g(templateItem);
            // With nothing found there is nothing to store, so the item is only queued and the map
            // step is skipped.
            if (currentDXTemplateItem == null) {
                waitingList.add(templateItem);
                continue;
            } else if (templateItem.b != currentDXTemplateItem.b) {
                waitingList.add(templateItem);

                // 埋点，因版本不一致导致的模板降级
                Map<String, String> extraInfo = new HashMap<>();
                extraInfo.put("name", templateItem.a);
                extraInfo.put("version", String.valueOf(templateItem.b));
                extraInfo.put("url", templateItem.c);
                // 此处模版降级monitor point，第一个参数为页面名称，第二个参数为归属的模块，第三个参数为错误码，第四个参数为额外参数
                MonitorUtils.tracePageLoadFail(mViewEngine.getPageName(), "TEMPLATE_RENDER_DOWNGRAD",
                    String.valueOf(1000), extraInfo);
            }
            // Reached only after g returned an item, so currentDXTemplateItem is non-null here; an
            // existing entry under the same key is kept, not overwritten.
            synchronized (this) {
                if (!mTemplateMap.containsKey(currentDXTemplateItem.a)) {
                    mTemplateMap.put(currentDXTemplateItem.a, currentDXTemplateItem);
                }
            }
        }

        //  判断是否下载模板，这个可以针对一小部分模板（不止一个）进行下载。
        if (waitingList.size() > 0) {
            // All queued items go to f in a single call, and f is skipped when nothing was queued.
            mDxEngineRouter.f(waitingList);
        }
    }

    /**
     * Returns null for a name never stored by either download path.
     */
    @Nullable
    public DXTemplateItem getDinamicTemplate(@NonNull String name) {
        return mTemplateMap.get(name);
    }

    /**
     * Returns the field itself, so later notifications and callers see and change the same map.
     */
    public Map<String, DXTemplateItem> getTemplateMap() {
        return mTemplateMap;
    }

}
