/*
 * Declares a single search call that takes a base URL, a search type, a keyword and paging values,
 * and returns a LiveData of ResultStatus wrapping a list of search media.
 */
package com.nornezo.cshd.net.api.datasource;

import androidx.lifecycle.MutableLiveData;

import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;

import java.util.List;

/**
 * Media search; the result arrives in the returned LiveData.
 */
public interface ISearchApiDataSource {

    MutableLiveData<ResultStatus<List<SearchMediaEntity>>> searchMedia(String baseUrl, String querySearchType,
                                                                       String keyword, int page, int pageSize);
}
