/*
 * Shows a recommendation feed in a RecyclerView with pull-to-refresh, load-more and a search
 * button. When no recommend URL is configured, observe, onRefresh and onRetry first load the
 * config, store it as JSON in shared preferences and then call getData; otherwise they call
 * getData directly. getData requests the feed only if the app signature matches the configured
 * key, and handleData replaces or appends adapter items according to the view model's pageNum.
 * Failures show a full error view before the first successful load and a toast after it.
 */
package com.nornezo.cshd.tv.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.EmptyDataCallback;
import com.kingja.loadsir.callback.EmptyNetCallback;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.base.entity.util.EntityUtils;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.common.utilcode.util.SignUtils;
import com.nornezo.cbn.common.utilcode.util.ToastUtils;
import com.nornezo.cbn.network.base.ApiException;
import com.nornezo.cbn.network.base.entity.ProviderMultiEntity;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cbn.ui.adapter.ProviderMultiAdapter;
import com.nornezo.cbn.ui.adapter.ext.ProLayoutEntity;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.cshd.WSConfig;
import com.nornezo.cshd.databinding.WasuFragmentTvBinding;
import com.nornezo.cshd.net.listener.OnSuccessListener;
import com.nornezo.cshd.search.SearchActivity;
import com.nornezo.cshd.tv.viewmodel.WSTvViewModel;

import java.util.List;

public class WSTvFragment extends TvBaseFragment<WSTvViewModel, WasuFragmentTvBinding> {
    /*Adapter*/
    ProviderMultiAdapter mAdapter;


    /**
     * With an empty or mismatched signature no request is made, and handleData(null) then shows
     * the empty-data view.
     */
    private void getData() {
        String sign= SignUtils.getSign(getContext());
        Log.e("WASU:签名效验",  "sign:"+sign);
        if(ObjectUtils.isNotEmpty(sign)&&sign.equals(WSConfig.getConfigSignKey())){
            // Observes with the fragment as owner, and each call adds an observer to whatever
            // LiveData getRecommend returns.
            mViewModel.getRecommend(WSConfig.getConfigRecommendUrl()).observe(this, this::handleData);

        }else {
            Log.e("WASU:签名效验",  "签名效验失败");
            handleData(null);
        }

    }

    /**
     * Config results go through handleEvent, so failures reach onError; an empty config shows the
     * empty-data view, otherwise the JSON is saved before getData runs.
     */
    private void handleConfiData(ResultStatus<ConfigEntity> status) {
        handleEvent(status, new OnSuccessListener<ConfigEntity>() {
            @Override
            public void onSuccess(ConfigEntity value) {
                if(ObjectUtils.isEmpty(value)){
                    showContent(EmptyDataCallback.class, R.id.btn_refresh);
                }else {
                    SPUtils.getInstance("WASU_SP_NAME").put("CONFIG_ENTITY",new Gson().toJson(value));
                    getData();
                }

            }
        });

    }


    /**
     * 获取WSTvFragment
     *
     */
    public static WSTvFragment newInstance() {
        return new WSTvFragment();
    }

    @Override
    public void initNewView() {

    }

    @Override
    public void initView() {
        // Registers llContent as the LoadSir target; the EmptyDataCallback and EmptyNetCallback
        // states shown below replace its content.
        setLoadSir(getBinding().llContent);
        getBinding().rvList.setLayoutManager(new LinearLayoutManager(requireContext()));
        // mAdapter stays null until this runs, which is why setPageTypeName checks it before use.
        mAdapter = new ProviderMultiAdapter(getLifecycle(), getViewLifecycleOwner(),new ProLayoutEntity(20f,20f));
        /*设置Adapter*/
        getBinding().rvList.setAdapter(mAdapter);

        initSmartRefreshLayout(getBinding().smartRefresh);
        getBinding().btnSearch.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), SearchActivity.class);
            startActivity(intent);
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void loadNewData() {
    }

    @Override
    public void observe() {
        // Without a recommend URL the config request runs first, and handleConfiData calls getData
        // once it succeeds.
        if(ObjectUtils.isEmpty(WSConfig.getConfigRecommendUrl())){
            mViewModel.getConfigs().observe(this,this::handleConfiData);

        }else {
            getData();
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger.e("TvCommonFragment onDestroy()");
    }

    @Override
    public void onError(ApiException e) {
        // The base class adjusts pageNum first; the refresh and load-more spinners are then
        // stopped whichever message is shown.
        super.onError(e);
        stopSmartRefreshLayout(getBinding().smartRefresh);
        // isFirstLoad stays true until a success reaches handleData, so early failures replace the
        // content with the network-error view and its refresh button, while later ones only show a
        // toast.
        if (isFirstLoad) {
            showContent(EmptyNetCallback.class, R.id.btn_refresh);
        } else {
            ToastUtils.showLong("你的网络好像不太给力，请稍后再试");
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Loads again with the pageNum that handleData advanced after the previous success.
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.e("TvCommonFragment onPause()");
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting to page 1 makes handleData replace the list instead of appending to it.
        mViewModel.pageNum = 1;
        if(ObjectUtils.isEmpty(WSConfig.getConfigRecommendUrl())){
            mViewModel.getConfigs().observe(this,status->{
                handleConfiData(status);
            });

        }else {
            getData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("TvCommonFragment onResume()");
    }

    @Override
    public void onRetry() {
        // Same as onRefresh: restart at page 1 and reload the config if the URL is still missing.
        mViewModel.pageNum = 1;
        if(ObjectUtils.isEmpty(WSConfig.getConfigRecommendUrl())){
            mViewModel.getConfigs().observe(this,status->{
                handleConfiData(status);
            });

        }else {
            getData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.e("TvCommonFragment onStop()");
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPageTypeName() {
        super.setPageTypeName();
        // Page type and name go on mPageInfo and are copied to the adapter only once it exists.
        mPageInfo.setPageType("view_recommend_feed");
        mPageInfo.setPageName("首页_潮新闻");
        if (mAdapter != null) {
            BaseQuickAdapterExtKt.setPageInfoEntity(mAdapter, mPageInfo);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    public void handleData(ResultStatus<List<ProviderMultiEntity>> event) {
        // A null event, as sent when the signature check fails, shows the empty-data view without
        // touching the list or the spinners.
        if(ObjectUtils.isEmpty(event)){
            showContent(EmptyDataCallback.class, R.id.btn_refresh);
            return;
        }
        handleEvent(event, new OnSuccessListener<List<ProviderMultiEntity>>() {
            @Override
            public void onSuccess(List<ProviderMultiEntity> value) {
                // Load-more is switched on first, then stopSmartRefreshLayout below turns it off
                // unless exactly 10 items came back.
                getBinding().smartRefresh.setEnableLoadMore(true);
                if (mViewModel.pageNum == 1) {
                    // An empty first page clears the list and shows the empty view, and the early
                    // return skips stopping the spinners, the page increment and clearing
                    // isFirstLoad.
                    if (value.size() == 0) {
                        showContent(EmptyDataCallback.class, R.id.btn_refresh);
                        mAdapter.setList(EntityUtils.checkListPos(value));
                        return;
                    }
                    mAdapter.setList(EntityUtils.checkListPos(value));
                    showContent();
                } else {
                    // Records the page loaded by load-more so onError can fall back to it;
                    // checkListPos also gets the current last item, which needs the adapter to
                    // hold at least one item.
                    mViewModel.loadMorePageNum = mViewModel.pageNum;
                    mAdapter.addData(EntityUtils.checkListPos(value,mAdapter.getData().get(mAdapter.getData().size()-1)));
                }
                mAdapter.notifyDataSetChanged();

                // Example: 10 items on page 1 keep load-more on and move pageNum to 2, then 4
                // items on page 2 turn it off and move pageNum to 3.
                stopSmartRefreshLayout(getBinding().smartRefresh, value.size());
                //自动增加页码
                mViewModel.pageNum++;
                isFirstLoad = false;
            }
        });
    }

}
