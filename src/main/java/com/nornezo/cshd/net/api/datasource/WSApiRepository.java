package com.nornezo.cshd.net.api.datasource;

import androidx.lifecycle.MutableLiveData;

import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cbn.network.base.repository.BaseRepository;
import com.nornezo.cshd.net.api.WSApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The module's configuration (configServlet) and the TV feed; results arrive in the returned LiveData.
 */
public class WSApiRepository extends BaseRepository {

    public MutableLiveData<ResultStatus<ConfigEntity>> getConfigs() {
        Map<String, String> params = new HashMap<>();
        return request(WSApi.getInstance().getApi().getConfigs(getSignHmacSHA256(params), getRequestBody(params))).get();
    }

    /** A page of the recommend units of the feed URL. */
    public MutableLiveData<ResultStatus<List<ProviderMultiEntity>>> getRecommend(String url, int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        addUrlParams(url, params);
        return request(WSApi.getInstance().getApi().getRecommend(getBaseReqUrl(url), getSignHmacSHA256(params),
                getRequestBody(params))).get();
    }
}
