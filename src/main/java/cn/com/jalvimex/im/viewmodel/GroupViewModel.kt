/*
 * Loads the group type list through GroupTypeListTask and publishes it on two LiveData streams,
 * one for results and one for errors. Each value is paired with the load type so observers can
 * tell an initial load from a later one, and a null type is treated as Init throughout.
 */
package cn.com.jalvimex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.LoadType.Init
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.im.task.GroupTypeListTask
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupTypeListBean

import com.selrovel.core.model.CustomException

class GroupViewModel : ViewModel() {

    val groupTypeLiveData = MutableLiveData<Pair<LoadType, GroupTypeListBean?>>()
    val mErrorLiveData = MutableLiveData<Pair<LoadType, CustomException>>()

    fun load(type: LoadType? = Init) {
        // Init may be answered from cache when there is no network; every other load type goes to
        // the network.
        GroupTypeListTask(object : APIExpandCallback<GroupTypeListBean>() {
            override fun onSuccess(bean: GroupTypeListBean?) {
                groupTypeLiveData.postValue(Pair(type ?: Init, bean))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                mErrorLiveData.postValue(
                    Pair(
                        type ?: Init, CustomException(errCode, errMsg)
                    )
                )
            }
        }).cacheMode(if((type ?: Init)==Init) "cache_when_no_network" else "force_network").exe()
    }
}
