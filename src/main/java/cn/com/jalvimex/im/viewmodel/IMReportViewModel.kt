/*
 * Fetches the list of report reasons and submits reports about one chat message, posting every
 * reply with postValue so callbacks on any thread can deliver it. Reason lists and their errors go
 * to separate streams, while each report outcome is a single Boolean-and-text pair.
 */
package cn.com.jalvimex.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.im.bean.IMReportReasonListBean
import cn.com.jalvimex.im.task.IMReportReasonTask
import cn.com.jalvimex.im.task.IMReportTask
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean

class IMReportViewModel : ViewModel() {

    val reasonLiveData by lazy { MutableLiveData<IMReportReasonListBean>() }
    val errorLiveData by lazy { MutableLiveData<String>() }
    /**
     * First is true on success with a fixed text, or false with the server's error message.
     */
    val reportResultLiveData by lazy { MutableLiveData<Pair<Boolean, String>>() }


    fun loadReasons() {
        IMReportReasonTask(object : APIExpandCallback<IMReportReasonListBean>() {
            override fun onSuccess(bean: IMReportReasonListBean) {
                reasonLiveData.postValue(bean)
            }

            override fun onError(errCode: Int, errMsg: String) {
                super.onError(errCode, errMsg)
                errorLiveData.postValue(errMsg)
            }
        }).exe()
    }

    /**
     * Fields come from the message: when msgType is 3, the first image URL of its V2TIM message is
     * sent in place of extra and the type flag is 1, otherwise 0; messageTime is multiplied by
     * 1000; the group id and group flag are set only for group messages. A null reason is passed
     * through unchanged.
     */
    fun report(reason: Int? = null, messageBean: TUIMessageBean) {
        IMReportTask(object : APIExpandCallback<Void>() {
            override fun onSuccess(t: Void?) {
                reportResultLiveData.postValue(Pair(true, "举报提交成功，感谢你的反馈"))
            }

            override fun onError(errCode: Int, errMsg: String) {
                super.onError(errCode, errMsg)
                reportResultLiveData.postValue(Pair(false,errMsg))
            }

        }).exe(
            reason,
            messageBean.sender,
            messageBean.id,
            if(messageBean.msgType == 3) messageBean.v2TIMMessage?.imageElem?.imageList?.firstOrNull()?.url else messageBean.extra,
            messageBean.messageTime * 1000,
            if(messageBean.msgType == 3) 1 else 0,
            if(messageBean.isGroup) messageBean.groupId else null,
            if(messageBean.isGroup) 1 else 0,
        )
    }
}
