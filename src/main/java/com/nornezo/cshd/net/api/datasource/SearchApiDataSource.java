/*
 * Builds the search parameter map, signs it and sends it as the body of
 * SearchDataApiService.searchMedia. It returns the MutableLiveData that the inherited request
 * wrapper produces for the Flowable response.
 */
package com.nornezo.cshd.net.api.datasource;

import androidx.lifecycle.MutableLiveData;

import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cbn.network.base.repository.BaseRepository;
import com.nornezo.cshd.net.api.SearchDataApi;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchApiDataSource extends BaseRepository implements ISearchApiDataSource {
    @Override
    public MutableLiveData<ResultStatus<List<SearchMediaEntity>>> searchMedia(String baseUrl, String querySearchType,
                                                                              String keyword, int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        params.put("searchNewsType", querySearchType);
        params.put("keyword", keyword);
        // page and pageSize go in as decimal strings, so page 2 with pageSize 20 becomes "2" and
        // "20", because the map, the signature and the body all take only strings.
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
        addUrlParams(baseUrl, params);

        return request(SearchDataApi.getInstance().getApi().searchMedia(getBaseReqUrl(baseUrl),
                getSignHmacSHA256(params),
                getRequestBody(params))).get();
    }
}
