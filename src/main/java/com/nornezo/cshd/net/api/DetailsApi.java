/*
 * Lazily creates one shared instance. On the first getApi call it also creates one RetrofitHelper,
 * whose base URL is read from shared preferences, and every getApi call returns a
 * DetailsApiService proxy built from that helper.
 */
package com.nornezo.cshd.net.api;

import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.network.base.RetrofitHelper;
import com.nornezo.cbn.network.base.interceptor.VersionHeaderInterceptor;
import com.nornezo.cshd.net.api.service.DetailsApiService;

public class DetailsApi {
    private RetrofitHelper mRetrofit;
    private static DetailsApi mInstance = null;

    public static DetailsApi getInstance() {
        if (mInstance == null) {
            synchronized (DetailsApi.class) {
                mInstance = new DetailsApi();
            }
        }

        return mInstance;
    }

    public DetailsApiService getApi() {
        if (mRetrofit == null) {
            // The stored base URL is read only when the helper is first created, so a later change
            // to API_BASE_URL does not reach this instance.
            mRetrofit = new RetrofitHelper(SPUtils.getInstance("WASU_SP_NAME").getString("API_BASE_URL", "https://sdk.media.example/bvradio_app_cshd/hzhs/"));
            mRetrofit.setHeadersInterceptor(new VersionHeaderInterceptor());
            mRetrofit.init();
        }

        return mRetrofit.build().create(DetailsApiService.class);
    }
}
