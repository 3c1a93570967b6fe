package com.nornezo.cshd.net.api.datasource;

import androidx.lifecycle.MutableLiveData;

import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cbn.network.base.repository.BaseRepository;
import com.nornezo.cshd.net.api.WSApi;

import java.util.HashMap;
import java.util.Map;

/**
 * The module's configuration (configServlet); the result arrives in the returned LiveData.
 */
public class WSApiRepository extends BaseRepository {

    public MutableLiveData<ResultStatus<ConfigEntity>> getConfigs() {
        Map<String, String> params = new HashMap<>();
        return request(WSApi.getInstance().getApi().getConfigs(getSignHmacSHA256(params), getRequestBody(params))).get();
    }
}
