/*
 * Backs the search screen: it reads, inserts, updates and deletes saved search keywords through
 * the WSDatabase search-history DAO, and passes media search requests straight to
 * SearchApiDataSource. History reads come back as LiveData, while save and deleteHistory call the
 * DAO directly on the calling thread.
 */
package com.nornezo.cshd.search.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.entity.SearchHistoryEntity;
import com.nornezo.cbn.entity.db.WSDatabase;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cshd.net.api.datasource.SearchApiDataSource;
import com.nornezo.cshd.net.entity.search.SearchMediaEntity;

import java.util.Date;
import java.util.List;

public class SearchActivityViewModel extends AndroidViewModel {

    private LiveData<List<SearchHistoryEntity>> mHistoryList;
    private SearchApiDataSource apiDataSource=new SearchApiDataSource();
    public SearchActivityViewModel(Application application) {
        super(application);

    }

    public void deleteHistory(SearchHistoryEntity entity){
        WSDatabase.getInstance(getApplication().getApplicationContext())
                .searchHistoryDao().delete(entity);
    }
    /**
     * Each call replaces mHistoryList with a new DAO query built from count; if obtaining it
     * throws, the exception is dropped and the list from the earlier call is returned, or null
     * when no call has succeeded.
     */
    public LiveData<List<SearchHistoryEntity>> getHistoryList(int count) {

        try {
            mHistoryList = WSDatabase.getInstance(getApplication().getApplicationContext())
                    .searchHistoryDao()
                    .getHistory(count);
        }catch (Exception e){

        }


        return mHistoryList;
    }

    /**
     * Upserts by keyword: an existing entry only gets its updateTime set to now and keeps its
     * createTime, while a new keyword gets both timestamps set to the current time in
     * milliseconds.
     */
    public void save(String keyWord){
        SearchHistoryEntity entity=WSDatabase.getInstance(getApplication()).searchHistoryDao().queryBykeyWord(keyWord);
       if(ObjectUtils.isNotEmpty(entity)){
           entity.setUpdateTime(new Date().getTime());
           WSDatabase.getInstance(getApplication()).searchHistoryDao().update(entity);
       }else {

           entity=new SearchHistoryEntity();
           entity.setKeyWord(keyWord);
           entity.setCreateTime(new Date().getTime());
           entity.setUpdateTime(new Date().getTime());
           WSDatabase.getInstance(getApplication()).searchHistoryDao().insert(entity);
       }

    }


    /**
     * Returns the data source's LiveData as is; results and errors arrive wrapped in ResultStatus.
     */
    public MutableLiveData<ResultStatus<List<SearchMediaEntity>>> searchMedia(String keyWord, String sortType ,String filter, int type, int pageSize){
        return apiDataSource.searchMedia(keyWord,sortType,filter,type,pageSize);
    }

}
