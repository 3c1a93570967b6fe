/*
 * Reads and writes the two privacy switches. queryPrivacy posts the fetched settings to
 * privacyLiveData, and savePrivacy sends one switch change, posting to saveErrorLiveData only when
 * the save fails.
 */
package cn.com.jalvimex.me.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import cn.com.jalvimex.biz.core.model.PrivacySettingBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.me.bean.PrivacySettingData
import cn.com.jalvimex.me.task.QueryPrivacySettingTask
import cn.com.jalvimex.me.task.SavePrivacySettingTask

import com.selrovel.core.model.CustomException

class SettingViewModel : ViewModel() {
    val privacyLiveData = MutableLiveData<PrivacySettingBean>()
    val saveErrorLiveData = MutableLiveData<Pair<Int, CustomException>>()

    fun queryPrivacy() {
        QueryPrivacySettingTask(object : APIExpandCallback<PrivacySettingData>() {
            override fun onSuccess(data: PrivacySettingData?) {
                // If data or its privacy field is null, return skips posting and observers keep
                // the previous value. There is no onError override, so a failed query posts
                // nothing.
                privacyLiveData.postValue(data?.privacy ?: return)
            }
        }).exe()
    }

    // type为0时设置第一个开关，为1时设置第二个开关，另一个传null
    fun savePrivacy(type: Int, is_on: Boolean) {
        // Example: savePrivacy(1, true) calls exe(null, true). Any type other than 0 or 1 sends
        // null for both switches.
        SavePrivacySettingTask(object : APIExpandCallback<Unit>() {
            override fun onSuccess(data: Unit?) {}
            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                // The type is posted with the error so the observer knows which switch failed to
                // save.
                saveErrorLiveData.postValue(Pair(type, CustomException(errCode, errMsg)))
            }
        }).exe(
            if (type == 0) is_on else null,
            if (type == 1) is_on else null
        )
    }
}
