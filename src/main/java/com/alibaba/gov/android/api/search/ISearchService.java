/*
 * Contract for a search service that is started with a Bundle for its setup. It keeps ZWBaseApi
 * result sources keyed by a type string, which can be registered, optionally flagged local, looked
 * up and removed, and it suggests words for a keyword.
 */
package com.alibaba.gov.android.api.search;

import android.os.Bundle;

import com.alibaba.gov.android.api.network.ZWBaseApi;
import com.alibaba.gov.android.api.pbk.IEPPBBaseService;

import java.util.List;

/**
 * Description: 搜索主页面服务
 *      1、启动搜索服务（提供搜索服务配置接入）
 *      2、支持外部配置搜索结果请求（含本地、远端）
 *
 */
public interface ISearchService extends IEPPBBaseService {

    /**
     * Description: 启动搜索页面，用于让搜索服务进行必要的初始化操作
     */
    void start(Bundle bundle);

    void registerAPI(String type, ZWBaseApi api);

    void registerAPI(String type, ZWBaseApi api, boolean isLocal);

    ZWBaseApi getAPI(String type);

    List<String> getRecommendSearchWords(String keyword);

    void unregisterAPI(String type);
}
