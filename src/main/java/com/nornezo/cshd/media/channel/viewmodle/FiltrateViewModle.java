/*
 * Loads, for a category, a list of filter labels and a paged list of films, and fetches the common
 * config. Each load method asks the data source and then publishes the result into its LiveData,
 * either the data or the failure wrapped in a StateEntity. Both LiveData fields are created on
 * first use, so observing and loading can happen in either order.
 */
package com.nornezo.cshd.media.channel.viewmodle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.network.base.callback.RequestCallback;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cbn.network.base.exception.BaseException;
import com.nornezo.cshd.net.api.datasource.FiltrateDataApiDataSource;
import com.nornezo.cshd.net.api.datasource.WSApiRepository;
import com.nornezo.cshd.net.entity.StateEntity;
import com.nornezo.cshd.net.entity.channel.BaseBean;
import com.nornezo.cshd.net.entity.channel.LabelListBean;
import com.nornezo.cshd.net.entity.detail.DetailsBean;

import java.util.List;
import java.util.Map;

public class FiltrateViewModle extends ViewModel {

    private static final String TAG = "FiltrateViewModle";
    /**
     * Holds only the most recent page: every load replaces the value, so a view that scrolls
     * through pages must merge them itself.
     */
    private MutableLiveData<StateEntity<List<DetailsBean>>> mFilmList;
    private MutableLiveData<StateEntity<LabelListBean>> mFiltrateList;
    private FiltrateDataApiDataSource mFiltrateDataApiDataSource = new FiltrateDataApiDataSource();
    private WSApiRepository mWSApiDataSource  = new WSApiRepository();

    /**
     * 请求通用配置
     */
    public LiveData<ResultStatus<ConfigEntity>> getConfigs() {
        return mWSApiDataSource.getConfigs();
    }

    /**
     * The load callbacks also go through this getter, so a result that arrives before anyone
     * observes still has a LiveData to land in.
     */
    public MutableLiveData<StateEntity<List<DetailsBean>>> getFilmList() {
        if (mFilmList == null) {
            mFilmList = new MutableLiveData();
        }

        return mFilmList;
    }

    public MutableLiveData<StateEntity<LabelListBean>> getFiltrateList() {
        if (mFiltrateList == null) {
            mFiltrateList = new MutableLiveData();
        }

        return mFiltrateList;
    }

    /**
     * The caller's op map is changed in place: pageSize is forced to 12 and page is written as
     * text (page 3 becomes "3"), replacing any keys with those names. The map must be non-null and
     * mutable.
     */
    public void loadFilmList(String categoryId, Map<String, String> op, int page) {
        op.put("pageSize", "12");
        op.put("page", page + "");
        mFiltrateDataApiDataSource.getFilmList(categoryId, op, new RequestCallback<BaseBean<List<DetailsBean>>>() {
            @Override
            public void onSuccess(BaseBean<List<DetailsBean>> result) {
                getFilmList().setValue(new StateEntity(result.getData()));
            }

            @Override
            public void onFail(BaseException baseException) {
                Logger.e(TAG, baseException.getMessage());
                // The failure is logged, then published in place of data, so observers tell the
                // two cases apart by the StateEntity contents.
                getFilmList().setValue(new StateEntity(baseException));
            }
        });
    }

    public void loadFiltrateList(String categoryId) {
        // Unlike the film list, labels take no paging parameters; each response simply replaces
        // the previous label set.
        mFiltrateDataApiDataSource.getLabelList(categoryId, new RequestCallback<BaseBean<LabelListBean>>() {
            @Override
            public void onSuccess(BaseBean<LabelListBean> result) {
                getFiltrateList().setValue(new StateEntity((result.getData())));
            }

            @Override
            public void onFail(BaseException baseException) {
                Logger.e(TAG, baseException.getMessage());
                getFiltrateList().setValue(new StateEntity(baseException));
            }
        });
    }
}
