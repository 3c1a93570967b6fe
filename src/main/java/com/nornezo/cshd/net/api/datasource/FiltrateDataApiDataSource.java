package com.nornezo.cshd.net.api.datasource;

import com.nornezo.cbn.base.config.ConfigUtil;
import com.nornezo.cbn.network.base.callback.RequestCallback;
import com.nornezo.cbn.network.base.datasource.BaseRemoteDataSource;
import com.nornezo.cshd.net.api.FiltrateDataApi;
import com.nornezo.cshd.net.entity.channel.BaseBean;
import com.nornezo.cshd.net.entity.channel.LabelListBean;
import com.nornezo.cshd.net.entity.detail.DetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Filter labels of a category and the films that match the chosen labels. As in the other data
 * sources, the URL's query and the given parameters are signed and sent together as the body.
 */
public class FiltrateDataApiDataSource extends BaseRemoteDataSource {

    public void getLabelList(String url, RequestCallback<BaseBean<LabelListBean>> callback) {
        Map<String, String> params = new HashMap<>();
        addUrlParams(url, params);
        execute(FiltrateDataApi.getInstance().getApi().getLabelList(getBaseReqUrl(url),
                getSignHmacSHA256(params), getRequestBody(params)), callback);
    }

    /**
     * The films of a category node that match the chosen labels (op), from the configured
     * search-by-tag URL.
     */
    public void getFilmList(String nodeId, Map<String, String> op, RequestCallback<BaseBean<List<DetailsBean>>> callback) {
        String url = ConfigUtil.getConfig().getSearch_tag_url();
        Map<String, String> params = new HashMap<>(op);
        params.put("nodeId", nodeId);
        addUrlParams(url, params);
        execute(FiltrateDataApi.getInstance().getApi().getFilmList(getBaseReqUrl(url),
                getSignHmacSHA256(params), getRequestBody(params)), callback);
    }
}
