/*
 * Holds one lazily created instance that owns a RetrofitHelper and hands out
 * FiltrateDataApiService proxies from it. The helper is built on the first getApi call from the
 * base URL stored in preferences and gets a version header interceptor.
 */
package com.nornezo.cshd.net.api;

import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.network.base.RetrofitHelper;
import com.nornezo.cbn.network.base.interceptor.VersionHeaderInterceptor;
import com.nornezo.cshd.net.api.service.FiltrateDataApiService;

public class FiltrateDataApi {
    private RetrofitHelper mRetrofit;
    private static FiltrateDataApi mInstance = null;

    public static FiltrateDataApi getInstance() {
        if (mInstance == null) {
            synchronized (FiltrateDataApi.class) {
                mInstance = new FiltrateDataApi();
            }
        }

        return mInstance;
    }

    public FiltrateDataApiService getApi() {
        if (mRetrofit == null) {
            mRetrofit = new RetrofitHelper(SPUtils.getInstance("WASU_SP_NAME").getString("API_BASE_URL", "https://sdk.media.example/bvradio_app_cshd/hzhs/"));
            mRetrofit.setHeadersInterceptor(new VersionHeaderInterceptor());
            mRetrofit.init();
        }

        // build() and create() run on every call; only the helper itself is cached in mRetrofit.
        return mRetrofit.build().create(FiltrateDataApiService.class);
    }
}
