/*
 * Shows a filter screen for videos under one tag. It reads the tag, click type, title and request
 * URL from the launching Intent. It then makes sure a search-condition config exists, fetching and
 * caching it through the view model if not, and checks the app signature before asking the view
 * model for the filter list. Filter-list results drive FiltrateView's label rows, and film results
 * are passed straight to FiltrateView with the page info. Failures show either the no-network or
 * the empty-data panel, and both panels' refresh buttons share one retry listener.
 */
package com.nornezo.cshd.media.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.kingja.loadsir.callback.EmptyDataCallback;
import com.nornezo.cbn.base.activity.WasuBaseActivity;
import com.nornezo.cbn.base.config.ConfigUtil;
import com.nornezo.cbn.base.config.entity.ConfigEntity;
import com.nornezo.cbn.base.config.entity.ConfigTagEntity;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.SPUtils;
import com.nornezo.cbn.common.utilcode.util.SignUtils;
import com.nornezo.cbn.network.base.entity.RequestStatus;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cbn.network.base.exception.ConnectionException;
import com.nornezo.cshd.R;
import com.nornezo.cshd.WSConfig;
import com.nornezo.cshd.databinding.WasuActivityChannelBinding;
import com.nornezo.cshd.media.channel.viewmodle.FiltrateViewModle;
import com.nornezo.cshd.media.channel.widget.TopView;
import com.nornezo.cshd.net.entity.StateEntity;
import com.nornezo.cshd.net.entity.channel.LabelListBean;
import com.nornezo.cshd.net.entity.detail.DetailsBean;
import com.nornezo.cshd.search.SearchActivity;

import java.util.List;

public class FiltrateLabelActivity extends WasuBaseActivity<WasuActivityChannelBinding> {

    /**
     * Shared with FiltrateView in initView. initView and initData both dereference it, so
     * initViewModel has to run before either of them.
     */
    private FiltrateViewModle activityScopeViewModel;
    /**
     * Matched against ConfigTagEntity keys in getTagEntity; it stays empty when the Intent has no
     * EXTRA_TAG.
     */
    private String tag ="";
    /**
     * Stays 0 without CLICK_TYPE. The 9 in onCreate is only getIntExtra's fallback when the extra
     * exists but is not an int.
     */
    private int clickType = 0;
    /**
     * Shown in the top bar and appended to the page name in setPageTypeName.
     */
    private String title = "";
    /**
     * Passed with the tag entity's key and name to WSConfig.getFiltrUrl to build the filter-list
     * request.
     */
    private String reqUrl = "";
    /**
     * 返回按钮
     */
    private TopView.OnBackClickListener onBackClickListener = new TopView.OnBackClickListener() {
        @Override
        public void onBackClick(View view) {

            finish();
        }
    };
    private TopView.OnBtnRightClickListener onBtnRightClickListener = new TopView.OnBtnRightClickListener() {
        @Override
        public void onBtnClick(View view) {
            Intent  intent = new Intent(FiltrateLabelActivity.this, SearchActivity.class);
            startActivity(intent);
        }
    };



    @Override
    public void initView() {
        // FiltrateView gets the same view model and the shared loading view, so it can issue its
        // own requests and toggle loading.
        getBinding().filtrateView.setFiltrateViewModle(activityScopeViewModel);
        getBinding().filtrateView.setLoadView(getBinding().loadView);
        // Both error panels retry through the single onClickListener below.
        getBinding().emptyNet.btnRefresh.setOnClickListener(onClickListener);
        getBinding().emptyData.btnRefresh.setOnClickListener(onClickListener);
        getBinding().topView.setOnBackClickListener(onBackClickListener);
        getBinding().topView.setRightIcon(R.drawable.ic_commom_search);
        getBinding().topView.setOnBtnRightClickListener(onBtnRightClickListener);

    }

    @Override
    public void setPageTypeName() {
        super.setPageTypeName();
        mPageInfo.setPageType("filter_video_list");//：页面类型
        // title is read at call time, so the page name carries whatever title holds when this
        // runs.
        mPageInfo.setPageName("筛选视频列表_" + title);//：页面名称
    }

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Returns to the loading state before retrying; handleData or handleFilmData hides
            // loadView again.
            getBinding().loadView.setVisibility(View.VISIBLE);
            getBinding().emptyData.flContainer.setVisibility(View.GONE);
            getBinding().emptyNet.flContainer.setVisibility(View.GONE);
            // In this class the list gets an observer only after getData's signature check
            // succeeds. Without observers the whole getData path runs again; otherwise only the
            // request is re-sent to the existing observer.
            if (!activityScopeViewModel.getFiltrateList().hasObservers()) {
                getData();
                return;
            }
            // Falls back to an empty ConfigTagEntity when no key matches tag.
            ConfigTagEntity entity = getTagEntity();

            activityScopeViewModel.loadFiltrateList(WSConfig.getFiltrUrl(entity.getKey(),entity.getName(),reqUrl));
        }
    };

    @Override
    public void initViewModel() {
        activityScopeViewModel = getActivityScopeViewModel(FiltrateViewModle.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each extra is read only if present, so missing ones keep the field defaults.
        if (getIntent()!=null) {
            if (getIntent().hasExtra("EXTRA_TAG")) {
                tag = getIntent().getStringExtra("EXTRA_TAG");
            }
            if (getIntent().hasExtra("CLICK_TYPE")) {
                clickType = getIntent().getIntExtra("CLICK_TYPE", 9);
                // Forwarded to FiltrateView only when the extra exists.
                getBinding().filtrateView.setClickType(clickType);
            }
            if (getIntent().hasExtra("TITLE")) {
                title = getIntent().getStringExtra("TITLE");
            }
            if (getIntent().hasExtra("REQ_URL")) {
                reqUrl = getIntent().getStringExtra("REQ_URL");
            }
        }
        // Runs after all extras are read, so title and reqUrl are set before the first request is
        // built.
        initData();
    }

    private  void initData(){

            getBinding().topView.setTitle(title);
            getBinding().loadView.setVisibility(View.VISIBLE);

            // With no search-condition URL in the current config, the config is fetched first and
            // handleConfiData continues to getData; otherwise loading starts at once.
            if(ObjectUtils.isEmpty(ConfigUtil.getConfig().getSearch_condition_url())){
                activityScopeViewModel.getConfigs().observe(this, entity -> handleConfiData(entity));
            }else {
                getData();
            }


    }

    /**
     * 校验签名后加载筛选数据
     */
    private void getData() {
        // The app signature must equal WSConfig's key; a null or empty signature never passes the
        // check below.
        String sign = SignUtils.getSign(this);
        Log.e("WASU:签名效验","sign:"+sign);
        if (ObjectUtils.isNotEmpty(sign)&&sign.equals(WSConfig.getConfigSignKey()) ){
            Log.e("WASU:签名效验","签名效验成功");
            // Observer is attached before the request is sent, so the result reaches handleData.
            activityScopeViewModel.getFiltrateList().observe(this, entity ->
                    handleData(entity));
            ConfigTagEntity entity = getTagEntity();

            activityScopeViewModel.loadFiltrateList(WSConfig.getFiltrUrl(entity.getKey(),entity.getName(),reqUrl));

            // Film results go to handleFilmData, which hands them to FiltrateView.
            activityScopeViewModel.getFilmList().observe(this,list -> handleFilmData(list));
        }else{
            // On mismatch the top bar's visibility is changed and handleData(null) shows the
            // empty-data panel.
            getBinding().topView.setViewVisible(true,true,false);
            Log.e("WASU:签名效验","签名效验失败");
            handleData(null);
        }

    }

    /**
     * 按标签查找配置项
     */
    private ConfigTagEntity getTagEntity() {
        // Any exception while reading or matching, such as a null key in the list, is swallowed
        // and ends in the empty entity below.
        try {
            List<ConfigTagEntity> entityList = ConfigUtil.getConfigTagList();
            for (ConfigTagEntity entity : entityList) {
                // The first entry whose key equals tag wins; later duplicates are ignored.
                if (entity.getKey().equals(tag))
                    return entity;
            }
        }catch (Exception e){

        }
        return new ConfigTagEntity();
    }

    /**
     * 配置回调
     */
    private void handleConfiData(ResultStatus<ConfigEntity> result) {
        if(ObjectUtils.isNotEmpty(result)){
            if(result.getRequestStatus() == RequestStatus.SUCCESS){
                // The fetched config is stored as JSON under CONFIG_ENTITY in the WASU_SP_NAME
                // preferences before getData runs.
                SPUtils spUtils = SPUtils.getInstance("WASU_SP_NAME");
                spUtils.put("CONFIG_ENTITY",new Gson().toJson(result.getValue()));
                getData();
            }else if(result.getRequestStatus() == RequestStatus.FAILED){
                // Statuses other than SUCCESS and FAILED do nothing here, so the load view stays
                // visible.
                showContent(EmptyDataCallback.class, R.id.btn_refresh);
            }
        }else {
            showContent(EmptyDataCallback.class, R.id.btn_refresh);
        }
    }

    @Override
    public void onRetry() {

    }

    private void handleData(StateEntity<LabelListBean> entity) {
        // Hidden first, so every outcome below ends without the loading view.
        getBinding().loadView.setVisibility(View.GONE);
        if(ObjectUtils.isEmpty(entity)){
            getBinding().emptyData.flContainer.setVisibility(View.VISIBLE);
            return;
        }
        // A ConnectionException shows the network panel; any other exception shows the empty-data
        // panel.
        if (ObjectUtils.isNotEmpty(entity.getException())) {
            if (entity.getException() instanceof ConnectionException) {
                getBinding().emptyNet.flContainer.setVisibility(View.VISIBLE);
            } else {
                getBinding().emptyData.flContainer.setVisibility(View.VISIBLE);
            }
            return;
        }
        if (ObjectUtils.isNotEmpty(entity.getData())) {
            // The node id is set on FiltrateView before the label list is handed over.
            getBinding().filtrateView.setNodeId(entity.getData().getNodeId());
            getBinding().emptyNet.flContainer.setVisibility(View.GONE);
            getBinding().emptyData.flContainer.setVisibility(View.GONE);
            getBinding().filtrateView.setFiltrateData(entity.getData().getList());
        }else{

           getBinding().emptyData.flContainer.setVisibility(View.VISIBLE);
        }
    }
    /**
     * 处理影片列表数据
     */
    private void handleFilmData(StateEntity<List<DetailsBean>> entity) {
        // Loading is hidden whatever the film result; FiltrateView receives the raw state and
        // mPageInfo.
        getBinding().loadView.setVisibility(View.GONE);
        getBinding().filtrateView.setFilmData(entity,mPageInfo);
    }
}
