/*
 * Runs three network tasks for a profile screen: generating a nickname, changing the nickname and
 * uploading an avatar. Each task gets an APIExpandCallBack that turns the reply into a LiveData
 * post. Results and failures go to separate LiveData, so observers watch success and error streams
 * apart. A failed nickname change and a failed avatar upload share mThrowable, while a failed
 * generated nickname has its own stream. postValue lets the callbacks run on any thread.
 */
package cn.com.jalvimex.biz.core.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import cn.com.jalvimex.biz.core.model.AIGenerateNicknameBean
import cn.com.jalvimex.biz.core.model.UploadFileBean
import cn.com.jalvimex.biz.core.model.user.UpdateUserInfoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack
import cn.com.jalvimex.biz.core.network.task.AIGenerateNicknameTask
import cn.com.jalvimex.biz.core.network.task.user.UpdateNickNameTask
import cn.com.jalvimex.biz.core.network.task.user.UploadPortraitTask

class SetPersonalityInfoViewModel : ViewModel() {
    val mUploadAvatarLiveData = MutableLiveData<String>()
    /**
     * The pair holds the server bean and the nickname that was sent, so observers still have the
     * name when the bean is null.
     */
    val mUpdateNicknameLiveData = MutableLiveData<Pair<UpdateUserInfoBean?, String>>()
    val mAINicknameLiveData = MutableLiveData<String>()
    val mAINicknameThrowable = MutableLiveData<String>()
    val mThrowable = MutableLiveData<String>()

    /**
     * 随机生成昵称
     */
    fun aiGenerateNickname() {
        AIGenerateNicknameTask(object : APIExpandCallBack<AIGenerateNicknameBean>() {
            override fun onSuccess(data: AIGenerateNicknameBean?) {
                // Null data, a null nick_name or a name that trims to empty (for example "  ") all
                // fall through to the fixed failure message below.
                data?.nick_name?.trim()?.let {
                    if (it.isNotEmpty()) {
                        mAINicknameLiveData.postValue(it)
                        // Returning here skips the failure post, so a usable name reaches only
                        // mAINicknameLiveData.
                        return
                    }
                }
                mAINicknameThrowable.postValue("生成昵称失败")
            }

            override fun onError(errCode: Int, errMsg: String?) {
                // errMsg may be null and is posted unchanged.
                mAINicknameThrowable.postValue(errMsg)
            }
        }).exe()
    }

    /**
     * 帐号昵称修改
     * @param nickname 要修改的昵称
     */
    fun updateNickname(nickname: String) {
        UpdateNickNameTask(object : APIExpandCallBack<UpdateUserInfoBean>() {
            override fun onSuccess(data: UpdateUserInfoBean?) {
                // This counts as a success even when data is null.
                mUpdateNicknameLiveData.postValue(Pair(data, nickname))
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mThrowable.postValue(errMsg)
            }
        }).exe(nickname)
    }

    /**
     * 上传头像
     * @param path 待上传的头像地址
     */
    fun uploadAvatar(path: String) {
        UploadPortraitTask(object : APIExpandCallBack<UploadFileBean>() {
            override fun onSuccess(data: UploadFileBean?) {
                // Null data and a null or empty url both count as failure, so observers never get
                // a blank avatar url.
                if (data?.url.isNullOrEmpty()) {
                    mThrowable.postValue("修改失败")
                } else {
                    mUploadAvatarLiveData.postValue(data?.url)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                mThrowable.postValue(errMsg)
            }
        }).exe(path)
    }
}
