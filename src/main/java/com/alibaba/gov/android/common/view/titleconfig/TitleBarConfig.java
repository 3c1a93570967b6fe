/*
 * Loads title-bar styling once from the dynamic resource service and exposes it through null-safe
 * getters. The first getInstance call runs the constructor, which looks up the service, fetches
 * the resource for a fixed module id and page id, and maps its "foundation" object into a
 * TitleBarConfigBean. If the service is absent or any step throws, the bean stays null and every
 * getter returns null. The same instance is reused afterwards, so the resource is read only once.
 */
package com.alibaba.gov.android.common.view.titleconfig;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.dynamicres.Coordinate;
import com.alibaba.gov.android.api.dynamicres.IDynamicResourceService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class TitleBarConfig {
    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static TitleBarConfig instance;

    private TitleBarConfig() {
        // A null resource or a missing "foundation" key makes a later call throw, so the catch
        // also covers those cases and leaves titleBarConfigBean null.
        try {
            IDynamicResourceService dynamicResourceService = (IDynamicResourceService) ServiceManager.getInstance().getService(IDynamicResourceService.class.getName());
            // With no registered service nothing is loaded, and all getters return null.
            if (dynamicResourceService != null) {
                Coordinate coordinate = new Coordinate();
                coordinate.moduleId = "universal_navigation";
                coordinate.pageId = "epgov://universal_navigation";
                JSONObject object = dynamicResourceService.getDynamicResource(coordinate);
                // Only this sub-object is mapped; fastjson fills the bean by matching its keys to
                // the bean's property names.
                object = object.getJSONObject("foundation");
                titleBarConfigBean = object.toJavaObject(TitleBarConfigBean.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static TitleBarConfig getInstance() {
        // Checked once without the lock to skip locking after creation, then again inside it so
        // two racing first callers build only one instance.
        if (instance == null) {
            synchronized (TitleBarConfig.class) {
                if (instance == null) {
                    instance = new TitleBarConfig();
                }
            }
        }
        return instance;
    }

    /**
     * Null until the constructor loads a resource; every getter tests it before delegating.
     */
    private TitleBarConfigBean titleBarConfigBean;

    /**
     * Like every getter below, this returns null rather than throwing when nothing was loaded, so
     * callers must handle null.
     */
    public String getBackIcon() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getBackIcon();
    }

    public String getBackgroundColor() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getBackgroundColor();
    }

    public String getCloseIcon() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getCloseIcon();
    }

    public TitleBarConfigBean.MenuBean getComment() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getComment();
    }

    public TitleBarConfigBean.MenuBean getFavorite() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getFavorite();
    }

    public TitleBarConfigBean.MenuBean getMore() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getMore();
    }

    public TitleBarConfigBean.MenuBean getShare() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getShare();
    }

    public TitleBarConfigBean.MenuBean getSubscribe() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getSubscribe();
    }

    public String getTitleColor() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getTitleColor();
    }

    public String getTitleSize() {
        return titleBarConfigBean == null ? null : titleBarConfigBean.getTitleSize();
    }
}
