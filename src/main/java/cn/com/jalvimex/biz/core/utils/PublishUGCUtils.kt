/*
 * Keeps the state of one publish at a time: an in-memory cache bean, a callback, and a copy of the
 * bean saved as JSON in SPHelper under a key built from the logged-in account ID, so an unfinished
 * publish can be found again later. getPublishUndoneInfo reads that copy back and deletes it once
 * the local files it points to are gone. clearPublishInfo deletes the files named by the current
 * bean on an IO coroutine, then drops the bean, the callback and the saved copy. The callback
 * methods forward progress and results to whatever callback was set last, and all callers share
 * the one lazily built instance.
 */
package cn.com.jalvimex.biz.core.utils

import android.app.Activity
import android.content.Context

import cn.com.jalvimex.biz.core.callbacks.MainActivityInterface
import cn.com.jalvimex.biz.core.callbacks.PublishCallback
import cn.com.jalvimex.biz.core.model.PublishCacheBean
import cn.com.jalvimex.biz.core.ui.dialog.PublishResultPopupWindow

import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.isActivityAlive

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 发布UGC帮助类
 */
class PublishUGCUtils {

    /**
     * Receives progress and results; clearPublishInfo nulls it, so a callback must be set again
     * for each new publish.
     */
    private var mPublishCallback: PublishCallback? = null

    /**
     * Bean of the publish in progress; clearPublishInfo reads it to find the files to delete, so
     * it must be set before clearing.
     */
    private var mPublishCacheBean: PublishCacheBean? = null

    /**
     * When no user is logged in or the account ID is null, the key is null and nothing is saved.
     */
    fun savePublishCacheInfo(publishCacheBean: PublishCacheBean) {
        val key = getPublishUndoneKey()
        if (!key.isNullOrEmpty()) {
            SPHelper.getInstance().put(key, JsonUtils.toJson(publishCacheBean))
        }
    }

    /**
     * Appends the account ID to a fixed prefix, giving one saved entry per account; null when
     * logged out or the ID is null.
     */
    private fun getPublishUndoneKey(): String? {
        return if (UserBiz.get().isLoginUser) {
            UserBiz.get().accountID?.let {
                "ugc_publish_fail_task$it"
            }
        } else {
            null
        }

    }

    /**
     * Changes memory only; the saved copy stays as it is until savePublishCacheInfo or
     * clearPublishInfo.
     */
    fun setCurrentPublishCacheInfo(publishCacheBean: PublishCacheBean?) {
        mPublishCacheBean = publishCacheBean
    }

    fun getCurrentPublishCacheInfo(): PublishCacheBean? {
        return mPublishCacheBean
    }

    /**
     * 获取发布未完成的缓存数据
     * @param context Context
     * @return PublishCacheBean? 发布未完成的数据
     */
    fun getPublishUndoneInfo(context: Context): PublishCacheBean? {
        if (!UserBiz.get().isLoginUser) {
            return null
        }
        val publishUndoneKey = getPublishUndoneKey()
        if (publishUndoneKey.isNullOrEmpty()) {
            return null
        }
        // A missing entry falls back to an empty string, which returns null just below.
        val cachedJson = SPHelper.getInstance().getString(publishUndoneKey, "")
        if (cachedJson.isNullOrEmpty()) {
            return null
        }
        // Malformed JSON returns null but leaves the stored entry in place, unlike the file checks
        // below, which remove it.
        val parsed = try {
            JsonUtils.parseObject(cachedJson, PublishCacheBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        // For docType 12 the bean is kept only if every image has an image_id, a private file that
        // still exists, or a uri that resolves; an empty image list passes. Any other docType
        // needs videoUri and coverPath both set and both present.
        parsed?.let { bean ->
            if (bean.docType == 12) {
                //检测图片是否存在
                val needUploadImages = bean.needUploadImages
                if (!needUploadImages.isNullOrEmpty()) {
                    needUploadImages.forEach { item ->
                        if (!item.image_id.isNullOrEmpty()) {
                            // Only skips to the next image; the loop goes on.
                            return@forEach
                        }
                        if (!item.privateExternalFilePath.isNullOrEmpty()) {
                            if (File(item.privateExternalFilePath!!).exists()) {
                                return@forEach
                            }
                        }
                        if (item.uri != null) {
                            if (FileUtils.uriExists(context, item.uri!!)) {
                                return@forEach
                            }
                        }
                        SPHelper.getInstance().remove(publishUndoneKey)
                        // forEach is inline, so this returns from getPublishUndoneInfo itself at
                        // the first unusable image.
                        return null
                    }
                }
                return bean
            } else {
                if (bean.videoUri != null && !bean.coverPath.isNullOrEmpty()) {
                    if (FileUtils.uriExists(context, bean.videoUri!!) && File(bean.coverPath!!).exists()) {
                        return bean
                    }
                }
            }
            SPHelper.getInstance().remove(publishUndoneKey)
            return null
        }
        // Reached when parsing yields null; the entry is removed as unusable.
        SPHelper.getInstance().remove(publishUndoneKey)
        return null
    }

    /**
     * 清除发布数据
     */
    fun clearPublishInfo() {
        // The coroutine captures the bean before the field is nulled below, so deletion still sees
        // it. For docType 12 each image's private file is deleted; otherwise only the cover file
        // is deleted.
        mPublishCacheBean?.let {
            //删除发布中生成的图片
            GlobalScope.launch(Dispatchers.IO) {
                if (it.docType == 12) {
                    if (it.needUploadImages != null) {
                        it.needUploadImages?.forEach { image ->
                            image.privateExternalFilePath?.let { path ->
                                File(path).let { file ->
                                    if (file.exists()) {
                                        file.delete()
                                    }
                                }
                            }
                        }
                    }
                } else {
                    it.coverPath?.let { path ->
                        File(path).let { file ->
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                    }
                }
            }
        }
        // These run at once, without waiting for the file deletion to finish.
        mPublishCacheBean = null
        mPublishCallback = null
        getPublishUndoneKey()?.let {
            if (it.isNotEmpty()) {
                SPHelper.getInstance().remove(it)
            }
        }
    }

    /**
     * 设置回调
     */
    fun setPublishCallback(callback: PublishCallback?) {
        mPublishCallback = callback
    }

    /**
     * 发布成功回调
     */
    fun callbackSuccess() {
        // Each callback method does nothing when no callback is set.
        mPublishCallback?.onSuccess()
    }

    /**
     * 发布失败回调
     */
    fun callbackFailed(errorCode: Int, msg: String?) {
        mPublishCallback?.onError(errorCode, msg)
    }

    /**
     * 发布进度回调
     */
    fun callbackProgress(progress: Double) {
        mPublishCallback?.onProgress(progress)
    }

    /**
     * 显示上传成功 还失败的dialog
     */
    fun showPublishResultDialog(isPublishSuccess: Boolean, publishCacheBean:PublishCacheBean,url:String?) {
        // Returns silently when there is no top activity or it is no longer alive.
        val activity = UIUtils.getTopActivity() ?: return
        if (!activity.isActivityAlive()) {
            return
        }
        //任务跟新
        if (isPublishSuccess && ActivityTaskManager.isTaskSelected("7")) {
            // This runs before the follow-fragment check, so task "7" is finished on success even
            // when the popup is skipped.
            ActivityTaskManager.finishTask(activity)
        }
        //首页关注页显示时不弹出
        if(activity is MainActivityInterface) {
            if(activity.isFollowFragmentShown() ) {
                return
            }
        }
        PublishResultPopupWindow(activity, publishCacheBean, isPublishSuccess,url).showPopWindow()
    }

    companion object {

        /**
         * Built on first access under a lock.
         */
        @JvmStatic
        val instance: PublishUGCUtils by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PublishUGCUtils() }
    }

}
