/*
 * Joins one or more circles from a recommendation dialog and reports the outcome through a single
 * LiveData pair of error message and score result. The pending request is cancelled when the view
 * model is cleared.
 */
package cn.com.jalvimex.biz.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.JoinCircleTask

import com.core.network.api.ApiCall

class RecommendCirclesDialogViewModel : ViewModel() {
    private var mApiCall: ApiCall? = null

    /**
     * ErrorMsg,result
     */
    val mJoinCirclesLiveData by lazy { MutableLiveData<Pair<String?, BaseScoreBean?>>() }

    /**
     * 加入圈子
     */
    fun joinCircles(circlesIds: String) {
        mApiCall = JoinCircleTask(object : APIExpandCallback<BaseScoreBean>() {
            override fun onSuccess(data: BaseScoreBean?) {
                mApiCall = null
                mJoinCirclesLiveData.postValue(Pair(null, data))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mApiCall = null
                // 58107 posts neither a message nor a bean, so observers treat it as success
                // without a score; other errors post the server message, or the default text when
                // it is null or empty.
                if (errCode == 58107) {
                    mJoinCirclesLiveData.postValue(Pair(null, null))
                } else {
                    mJoinCirclesLiveData.postValue(Pair((if (errMsg.isNullOrEmpty()) "操作失败" else errMsg), null))
                }
            }
        })
            .exe(circlesIds, 1)
    }

    public override fun onCleared() {
        mApiCall?.cancel()
        super.onCleared()
    }
}
