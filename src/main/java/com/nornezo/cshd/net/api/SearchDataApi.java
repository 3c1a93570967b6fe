/*
 * Singleton holder that lazily sets up a RetrofitHelper from the stored API_BASE_URL and returns
 * SearchDataApiService proxies. SearchApiDataSource reaches the search endpoint through getApi.
 */
package com.nornezo.cshd.net.api;

import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.network.base.RetrofitHelper;
import com.nornezo.cbn.network.base.interceptor.VersionHeaderInterceptor;
import com.nornezo.cshd.net.api.service.SearchDataApiService;

public class SearchDataApi {
    private RetrofitHelper mRetrofit;
    private static SearchDataApi mInstance = null;

    public static SearchDataApi getInstance() {
        if (mInstance == null) {
            synchronized (SearchDataApi.class) {
                mInstance = new SearchDataApi();
            }
        }

        return mInstance;
    }

    public SearchDataApiService getApi() {
        if (mRetrofit == null) {
            // If no URL is saved under API_BASE_URL in the WASU_SP_NAME preferences, the built-in
            // default address is used instead.
            mRetrofit = new RetrofitHelper(SPUtils.getInstance("WASU_SP_NAME").getString("API_BASE_URL", "https://sdk.media.example/bvradio_app_cshd/hzhs/"));
            mRetrofit.setHeadersInterceptor(new VersionHeaderInterceptor());
            mRetrofit.init();
        }

        return mRetrofit.build().create(SearchDataApiService.class);
    }
}
