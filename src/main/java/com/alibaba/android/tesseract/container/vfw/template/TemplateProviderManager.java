/*
 * Routes template check and download calls to an ITemplateProvider chosen by a type string. The
 * constructor registers one DinamicXTemplateProvider under both "dinamicx" and "dinamic", so the
 * two types share its template map and download listener.
 */
package com.alibaba.android.tesseract.container.vfw.template;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.sdk.common.model.DynamicTemplate;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

import java.util.HashMap;
import java.util.List;

/**
 * 此处管理所有的模板Provider。{@link #register(String, ITemplateProvider)}方法注册模板实现类。
 */
public class TemplateProviderManager {

    /**
     * Keyed by template type; register overwrites any earlier provider for the same key.
     */
    private HashMap<String, ITemplateProvider> mTSMap;

    /**
     * Building the manager also builds the provider, which hands its notification listener to the
     * engine's router.
     */
    public TemplateProviderManager(ViewEngine viewEngine) {
        mTSMap = new HashMap<>();
        ITemplateProvider templateProvider = new DinamicXTemplateProvider(viewEngine);
        register("dinamicx", templateProvider);
        register("dinamic", templateProvider);
    }

    /**
     * 根据模板Type，进行模板校验。
     * 因为目前只有Dinamic一种模板形式，所以就一个实现类。
     *
     * @param templateType 模板Type
     * @param component    待加载的组件
     * @return 模板校验结果
     */
    public boolean checkTemplate(String templateType, IDMComponent component) {
        // An unregistered type passes the check and returns true, rather than failing it.
        ITemplateProvider templateProvider = mTSMap.get(templateType);
        if (templateProvider != null) {
            return templateProvider.checkTemplate(component);
        } else {
            return true;
        }
    }

    /**
     * 根据模板Type，针对不同的模板实现类型，进行模板下载。
     * 因为目前只有Dinamic一种模板形式，所以就一个实现类。
     *
     * @param templateType 模板Type
     * @param templates    待下载的模板
     * @param listener     下载监听事件
     */
    public void downloadTemplates(String templateType, List<DynamicTemplate> templates, TemplateDownloadListener listener) {
        // For an unregistered type nothing happens and the listener is never called.
        ITemplateProvider templateProvider = mTSMap.get(templateType);
        if (templateProvider != null) {
            templateProvider.downloadTemplates(templates, listener);
        }
    }

    public ITemplateProvider getTemplateProvider(String type) {
        return mTSMap.get(type);
    }

    /**
     * 把实现类注册到自己的Map里。
     * 在此处可以灵活的把模板类型对应好的Provider设置进来。
     *
     * @param type     模板Type
     * @param provider 模板实现
     */
    public void register(String type, ITemplateProvider provider) {
        // A repeated type replaces the earlier provider.
        mTSMap.put(type, provider);
    }
}
