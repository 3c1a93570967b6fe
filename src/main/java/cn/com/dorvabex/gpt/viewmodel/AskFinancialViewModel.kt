/*
 * Fetches dimension lists and company or fund search results, and publishes each into its own
 * LiveData for the screen to observe. Each load or search builds a task with a callback, starts it
 * with exe, and stores the returned ApiCall in one shared field. The callbacks publish with
 * postValue, so they may run on any thread. The shared field holds only the most recently started
 * request, so cancelRequest and onCleared cancel just that one.
 */
package cn.com.dorvabex.gpt.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.dorvabex.gpt.model.CompanyBean
import cn.com.dorvabex.gpt.model.CompanyListBean
import cn.com.dorvabex.gpt.model.DimensionBean
import cn.com.dorvabex.gpt.model.DimensionListBean
import cn.com.dorvabex.gpt.model.FundBean
import cn.com.dorvabex.gpt.model.FundListBean
import cn.com.dorvabex.gpt.task.CompanyDimensionListTask
import cn.com.dorvabex.gpt.task.CompanyListTask
import cn.com.dorvabex.gpt.task.FundDimensionListTask
import cn.com.dorvabex.gpt.task.FundListTask
import cn.com.dorvabex.gpt.task.InvestmentDimensionListTask
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import com.core.network.api.ApiCall

class AskFinancialViewModel : ViewModel() {

    /**
     * The one request that cancelRequest can cancel. Every load overwrites it, so an earlier
     * request that is still running can no longer be reached from here.
     */
    private var apiCall: ApiCall? = null

    /**
     * Each LiveData receives the list field of the response bean, or null when the bean is null,
     * so observers must handle a null list.
     */
    val companyDimensions = MutableLiveData<List<DimensionBean>>()

    val investmentDimensions = MutableLiveData<List<DimensionBean>>()

    val fundDimensions = MutableLiveData<List<DimensionBean>>()

    val companyList = MutableLiveData<List<CompanyBean>>()

    val fundList = MutableLiveData<List<FundBean>>()

    fun loadCompanyDimensions() {
        // Success and error both clear apiCall while it still holds this request, so a finished
        // request is never cancelled later.
        var call: ApiCall? = null
        // The identity check compares against the call captured here. A late response from an
        // older request that was replaced therefore does not clear the newer request held in
        // apiCall.
        call = CompanyDimensionListTask(object : APIExpandCallback<DimensionListBean>() {
            override fun onSuccess(bean: DimensionListBean?) {
                if (apiCall === call) apiCall = null
                companyDimensions.postValue(bean?.dimension_list)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (apiCall === call) apiCall = null
            }
        }).exe()
        // Stored after exe returns, so this handle replaces any earlier request as the one
        // cancelRequest targets.
        apiCall = call
    }

    fun loadInvestmentDimensions() {
        var call: ApiCall? = null
        call = InvestmentDimensionListTask(object : APIExpandCallback<DimensionListBean>() {
            override fun onSuccess(bean: DimensionListBean?) {
                if (apiCall === call) apiCall = null
                investmentDimensions.postValue(bean?.dimension_list)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (apiCall === call) apiCall = null
            }
        }).exe()
        apiCall = call
    }

    fun loadFundDimensions() {
        var call: ApiCall? = null
        call = FundDimensionListTask(object : APIExpandCallback<DimensionListBean>() {
            override fun onSuccess(bean: DimensionListBean?) {
                if (apiCall === call) apiCall = null
                fundDimensions.postValue(bean?.dimension_list)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (apiCall === call) apiCall = null
            }
        }).exe()
        apiCall = call
    }

    /**
     * The keyword goes to exe unchanged. Each success replaces the whole companyList value with
     * the response's stock_list.
     */
    fun searchCompanies(keyword: String) {
        var call: ApiCall? = null
        call = CompanyListTask(object : APIExpandCallback<CompanyListBean>() {
            override fun onSuccess(bean: CompanyListBean?) {
                if (apiCall === call) apiCall = null
                companyList.postValue(bean?.stock_list)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (apiCall === call) apiCall = null
            }
        }).exe(keyword)
        apiCall = call
    }

    /**
     * Follows the same flow as searchCompanies, but publishes fund_list into fundList.
     */
    fun searchFunds(keyword: String) {
        var call: ApiCall? = null
        call = FundListTask(object : APIExpandCallback<FundListBean>() {
            override fun onSuccess(bean: FundListBean?) {
                if (apiCall === call) apiCall = null
                fundList.postValue(bean?.fund_list)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                if (apiCall === call) apiCall = null
            }
        }).exe(keyword)
        apiCall = call
    }

    /**
     * Cancels only the tracked request when the ViewModel is cleared. Requests started earlier and
     * then replaced are not cancelled.
     */
    override fun onCleared() {
        cancelRequest()
        super.onCleared()
    }

    /**
     * Does nothing when no request is tracked. Clearing the field afterwards stops a later call
     * from cancelling the same handle again.
     */
    fun cancelRequest() {
        apiCall?.cancel()
        apiCall = null
    }
}
