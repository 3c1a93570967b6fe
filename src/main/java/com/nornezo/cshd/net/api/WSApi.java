/*
 * Lazily built holder for the WSApiService proxy. Its helper's base URL also anchors the relative
 * configServlet path that WSApiService declares.
 */
package com.nornezo.cshd.net.api;

import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.network.base.RetrofitHelper;
import com.nornezo.cbn.network.base.interceptor.VersionHeaderInterceptor;
import com.nornezo.cshd.net.api.service.WSApiService;

public class WSApi {
    private RetrofitHelper mRetrofit;
    private static WSApi mInstance = null;

    public static WSApi getInstance() {
        if (mInstance == null) {
            synchronized (WSApi.class) {
                mInstance = new WSApi();
            }
        }

        return mInstance;
    }

    public WSApiService getApi() {
        // The helper is created, given the version header interceptor and initialised only while
        // mRetrofit is still null, so this setup runs once per instance.
        if (mRetrofit == null) {
            mRetrofit = new RetrofitHelper(SPUtils.getInstance("WASU_SP_NAME").getString("API_BASE_URL", "https://sdk.media.example/bvradio_app_cshd/hzhs/"));
            mRetrofit.setHeadersInterceptor(new VersionHeaderInterceptor());
            mRetrofit.init();
        }

        return mRetrofit.build().create(WSApiService.class);
    }
}
