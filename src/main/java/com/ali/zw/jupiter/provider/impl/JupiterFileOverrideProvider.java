/*
 * Intercepts page URL loads for documents: http or https URLs ending in pdf, doc or docx are
 * handed to the router service instead of the page.
 */
package com.ali.zw.jupiter.provider.impl;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.ali.zw.mvp.jupiter.api.provider.IJupiterOverrideUrlProvider;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.gov.android.api.router.IRouterService;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

/**
 * 文件的重写
 */
public class JupiterFileOverrideProvider implements IJupiterOverrideUrlProvider {
    private boolean isFileUrl(String url){
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return (URLUtil.isHttpsUrl(url) || URLUtil.isHttpUrl(url)) && (url.endsWith("pdf") || url.endsWith("doc") || url.endsWith("docx"));
    }
    @Override
    public boolean shouldOverrideUrlLoading(String url, Page page) {
        if (isFileUrl(url)) {
            IRouterService service = (IRouterService) ServiceManager.getInstance()
                    .getService(IRouterService.class.getName());
            // Without a router service the method returns false and leaves the load unhandled
            // here.
            if (service != null) {
                service.goToUri(page.getPageContext().getActivity(), url);
                // Returning true tells the caller that the router has taken over the URL.
                return true;
            }
        }
        return false;
    }
}
