/*
 * Base for the TV list fragments: it gets its view model class from TUtil.getInstance(this, 0),
 * sets up a SmartRefreshLayout with the fragment as refresh and load-more listener, and tracks
 * paging through the view model's pageNum and loadMorePageNum. On each view creation it resets
 * paging, then calls initView, initEvent, observe and initData in that order. Results wrapped in
 * ResultStatus go through handleEvent, which sends successes to a listener and failures to
 * onError.
 */
package com.nornezo.cshd.tv.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.nornezo.cbn.base.fragment.WasuBaseFragment;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.network.base.ApiException;
import com.nornezo.cbn.network.base.entity.ResultStatus;
import com.nornezo.cshd.net.listener.OnSuccessListener;
import com.nornezo.cshd.tv.utils.TUtil;
import com.nornezo.cshd.tv.viewmodel.TvBaseViewModel;

import java.util.ArrayList;

abstract class TvBaseFragment<VM extends TvBaseViewModel, VB extends ViewBinding>
        extends WasuBaseFragment<VB>
        implements OnRefreshLoadMoreListener {

    public boolean isFirstLoad = true;
    protected VM mViewModel;

    /**
     * Ends both spinners, then leaves load-more on only when isLoadMore is exactly 10; for
     * example, a page of 10 items keeps it on and a page of 7 turns it off.
     */
    public void stopSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout, int isLoadMore) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.setEnableLoadMore(isLoadMore == 10);
    }

    public void stopSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
    }

    public abstract void initData();

    public abstract void initEvent();

    /**
     * Registers this fragment as the listener, so the subclass's onRefresh and onLoadMore receive
     * the gestures; requireContext means it must run while attached.
     */
    public void initSmartRefreshLayout(SmartRefreshLayout smartRefreshLayout) {
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(requireContext()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(requireContext()));
        smartRefreshLayout.setOnRefreshLoadMoreListener(this);

    }

    public abstract void initView();

    @Override
    public void initViewModel() {
        // The class from TUtil.getInstance(this, 0) is scoped to this fragment and cast unchecked
        // to VM.
        mViewModel = (VM) getFragmentScopeViewModel((Class) TUtil.getInstance(this, 0));
    }

    public abstract void observe();

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only acts when pageNum is 1 or below: it goes back to the last page loaded by load-more, or
     * to 1 if none has been. For example, pageNum 1 with loadMorePageNum 3 becomes 3, and higher
     * pageNum values are left alone.
     */
    public void onError(ApiException exception) {
        if (mViewModel.pageNum <= 1) {
            if (mViewModel.loadMorePageNum != -1) {
                mViewModel.pageNum = mViewModel.loadMorePageNum;
            } else {
                mViewModel.pageNum = 1;
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before the init hooks run, so a recreated view starts from page 1 and shows
        // first-load error states again.
        mViewModel.pageNum = 1;
        isFirstLoad = true;
        initView();
        initEvent();
        observe();
        initData();
    }

    /**
     * A SUCCESS whose value ObjectUtils reports as empty hands the listener a new empty ArrayList,
     * so onSuccess never gets null.
     */
    public <T> void handleEvent(ResultStatus<T> resource, OnSuccessListener listener) {
        switch (resource.getRequestStatus()) {
            case SUCCESS:
                if (ObjectUtils.isNotEmpty(resource.getValue())) {
                    //防止数据为null
                    listener.onSuccess(resource.getValue());
                } else {
                    listener.onSuccess(new ArrayList<T>());
                }
                break;
            case FAILED:
                onError(resource.getError());
                break;
            case LOADING:
                onLoading();
                break;
        }
    }

    /**
     * Final and empty, so LOADING states cause no UI change and subclasses cannot add one.
     */
    public final void onLoading() {

    }

}
