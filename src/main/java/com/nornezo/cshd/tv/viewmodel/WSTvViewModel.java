/*
 * Lets the TV screen fetch the module configuration and a page of recommend units, each through a
 * repository call that returns a LiveData.
 */
package com.nornezo.cshd.tv.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cshd.net.api.datasource.WSApiRepository;

import java.util.List;

/**
 * The TV channel's feed: the module's configuration, and the recommend units of a page.
 */
public class WSTvViewModel extends TvBaseViewModel {
    /**
     * One repository per view model, shared by both calls.
     */
    private final WSApiRepository repository = new WSApiRepository();

    public MutableLiveData<ResultStatus<ConfigEntity>> getConfigs() {
        return repository.getConfigs();
    }

    public MutableLiveData<ResultStatus<List<ProviderMultiEntity>>> getRecommend(String url) {
        // Sends the inherited pageNum as it stands. Nothing here advances it, so the caller must
        // update pageNum between pages.
        return repository.getRecommend(url, pageNum);
    }
}
