/*
 * Loads the sign-in and sign-out lists, reads the sign status and submits a sign action through
 * task classes, posting each result to LiveData for the UI. All three calls send signId, so it
 * must be set first. submitSign works out the next step from signCountLiveData, which
 * loadSignStatus fills, so the status should be loaded before submitting.
 */
package zjol.com.cn.player.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import zjol.com.cn.player.bean.LiveRoomSignBean
import zjol.com.cn.player.bean.LiveRoomSignListBean
import zjol.com.cn.player.bean.LiveRoomSignStatusBean
import zjol.com.cn.player.task.LiveRoomSignListTask
import zjol.com.cn.player.task.LiveRoomSignStatusTask
import zjol.com.cn.player.task.LiveRoomSignTask

//直播间底部工具类数据交互
class LiveRoomSignViewModel :ViewModel(){

    var signId:Long? = 0
    var signInListLiveData = MutableLiveData<List<LiveRoomSignBean>>()
    var signOutListLiveData = MutableLiveData<List<LiveRoomSignBean>>()

    /**
     * 获取签到列表
     * @param signType signType 1 签到 2签退
     */
    fun loadSignList (signType:Int) {
        // Numbers the rows from 1 and copies the timestamp for the requested type into time, with
        // 0 as the default. A signType other than 1 or 2 posts nothing.
        LiveRoomSignListTask(object: APIExpandCallback<LiveRoomSignListBean>(){
            override fun onSuccess(result: LiveRoomSignListBean?) {
                when(signType) {
                    1 -> {
                        result?.list?.forEachIndexed{index , it ->
                            it?.sort_number = index + 1
                            it?.time = it?.sign_in_time ?:0
                        }
                        val list = result?.list ?: emptyList()
                        signInListLiveData.postValue(list)
                    }
                    2 -> {
                        result?.list?.forEachIndexed{index , it ->
                            it?.sort_number = index + 1
                            it?.time = it?.sign_out_time ?:0
                        }
                        val list = result?.list ?: emptyList()
                        signOutListLiveData.postValue(list)
                    }
                }
            }

            // Posts null to the list that matches signType, so observers can tell a failure apart
            // from an empty list.
            override fun onError(errCode: Int, errMsg: String?) {
                when(signType) {
                    1 -> signInListLiveData.postValue(null)
                    2 -> signOutListLiveData.postValue(null)
                }
            }
        }).exe(signId,signType)
    }


    var signCountLiveData = MutableLiveData<Int>()

    //签到状态获取
    fun loadSignStatus () {
        LiveRoomSignStatusTask(object :APIExpandCallback<LiveRoomSignStatusBean>(){
            override fun onSuccess(result: LiveRoomSignStatusBean?) {
                // A missing status is posted as 0.
                val status = result?.status ?:0
                signCountLiveData.postValue(status)
            }

            // A failure posts nothing and leaves the previous count in place.
            override fun onError(errCode: Int, errMsg: String?) {

            }
        }).exe(signId)
    }
    var signResultLiveData = MutableLiveData<Pair<Boolean,String?>>()
    //提交签到
    fun submitSign (){
        // Status 0 submits 1 and reports sign-in success. Status 1 submits 2 and reports sign-out
        // success. The count only advances after the server accepts.
        val sgCount = signCountLiveData.value ?: 0
        val newCount = sgCount + 1
        LiveRoomSignTask(object : APIExpandCallback<Any>(){
            override fun onSuccess(result: Any?) {
                signCountLiveData.postValue(newCount)
                val msg = if (newCount == 1) "签到成功" else "签退成功"
                signResultLiveData.postValue(Pair(true, msg))
            }

            // The server's message is passed through as the failure text.
            override fun onError(errCode: Int, errMsg: String?) {
                signResultLiveData.postValue(Pair(false, errMsg))
            }
        }).exe(signId,newCount)
    }
}
