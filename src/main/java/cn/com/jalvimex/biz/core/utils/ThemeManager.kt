/*
 * Holds the app-wide theme state in one lazily created instance and manages theme resource files
 * on disk. initTheme reads the saved global and user-selected themes, preferring the global one,
 * and prunes stale files for whichever becomes current. It then refetches the selected theme's
 * detail from the network, downloads its resources and saves the result, and always reports an
 * analytics event. downloadTheme resolves everything under getExternalFilesDir("theme")/<id>/: it
 * reuses an unpacked folder, unpacks a leftover zip, or downloads and then unpacks. The public
 * vars are plain mutable fields shared by all callers of instance.
 */
package cn.com.jalvimex.biz.core.utils

import android.content.Context
import cn.com.jalvimex.biz.core.callbacks.OnThemeDownLoadListener
import cn.com.jalvimex.biz.core.model.ThemeBean
import cn.com.jalvimex.biz.core.model.ThemeDetail
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ThemeDetailTask
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.FileUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 主题更换管理类
 */
class ThemeManager {

    companion object {
        @JvmStatic
        val instance: ThemeManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ThemeManager()
        }

        /** 所有主题文件归属地（app的私有目录内） */
        const val THEME_ROOT_DIR = "theme"

        /**
         * 首页切换主题时，重新创建的方式
         *
         * 正常创建
         */
        const val CREATE_NORMAL = 0

        /**
         * 首页切换主题时，重新创建的方式
         *
         * 由推荐主题引起的重新创建
         */
        const val RECREATE_BY_RECOMMEND_THEME = 1

        /**
         * 首页切换主题时，重新创建的方式
         *
         * 由切换主题引起的重新创建
         */
        const val RECREATE_BY_SWITCH_THEME = 2
    }

    /** 当前全局正在使用的主题 */
    var themeBean: ThemeBean? = null

    /** 用户相关设置本地存储的主题 */
    var localSelectedTheme: ThemeBean? = null

    var hasNewsTheme = false

    /** 首页的创建方式 */
    var homepageCreateType: Int = CREATE_NORMAL

    var isNavSignShown = false

    var isNavRecommendShown = false

    /**
     * 读取全局主题配置信息
     */
    fun getGlobalTheme(): ThemeBean? {
        // The nullable cast lets a missing value come back as null, but a stored object of another
        // type would throw ClassCastException.
        return SPHelper.getInstance().getObject("sp_key_global_theme") as ThemeBean?
    }

    /**
     * 初始化全局主题、本地主题配置等
     */
    fun initTheme(context: Context) {
        val globalTheme = getGlobalTheme()
        localSelectedTheme = SPHelper.getInstance().getObject("sp_key_selected_theme") as ThemeBean?

        //初始化主题配置【sp配置/本地选中】
        if (globalTheme != null) {
            // The global theme wins over the local selection; when neither is saved, themeBean
            // keeps whatever value it already had.
            themeBean = globalTheme
            // Pruning needs a resource url, because the name of the folder to keep is derived from
            // it.
            if (!themeBean?.resources_config?.url.isNullOrEmpty()) {
                // 删除不符合条件的本地主题资源
                deleteInvalidThemeResource(context, themeBean!!)
            }
        } else if (localSelectedTheme != null) {
            themeBean = localSelectedTheme
            if (!themeBean?.resources_config?.url.isNullOrEmpty()) {
                // 删除不符合条件的本地主题资源
                deleteInvalidThemeResource(context, themeBean!!)
            }
        }

        //请求本地选中主题的详情，并更新其资源
        var extJson: String? = null
        // The detail refresh runs only for the locally selected theme, even when the global theme
        // was applied above.
        if (localSelectedTheme != null) {
            val bean = localSelectedTheme!!
            // The "force_network" cache mode with an age of 0 is passed so the detail request goes
            // to the network.
            ThemeDetailTask(object : APIExpandCallback<ThemeDetail>() {
                override fun onSuccess(data: ThemeDetail?) {
                    data?.detail?.let {
                        instance.downloadTheme(context, it, object : OnThemeDownLoadListener {
                            override fun onFail() {
                            }

                            override fun onSuccess(isLocal: Boolean) {
                                // Only after resources are ready is the fresh detail initialised
                                // and saved, replacing the stored selection.
                                it.initResource(context)
                                SPHelper.getInstance().put("sp_key_selected_theme", it)
                            }
                        })
                    }
                }

                override fun onError(errCode: Int, errMsg: String?) {
                    super.onError(errCode, errMsg)
                    // 返回32001时清除本地选中的主题
                    if (errCode == 32001) {
                        SPHelper.getInstance().remove("sp_key_selected_theme")
                    }
                }
            }).cacheMode("force_network").cacheAge(0).exe(bean.id)
            // extJson is set only when a selection exists, so otherwise the event is reported with
            // a null ext.
            extJson = Analytics.AnalyticsExtBuilder().id(bean.id).build()
        }
        // This report is sent on every call, whether or not a theme was selected.
        Analytics.createBuilderWithPageAndTrack("620009", "", false)
            .eventName("上报主题id")
            .ext(extJson)
            .build().report()
    }

    /**
     * 下载主题
     */
    fun downloadTheme(context: Context, themeBean: ThemeBean?, onThemeDownLoadListener: OnThemeDownLoadListener?) {
        // Every early validation failure calls onFail synchronously, on the caller's thread.
        if (themeBean == null || themeBean.resources_config?.url.isNullOrEmpty()) {
            onThemeDownLoadListener?.onFail()
            return
        }
        // getExternalFilesDir returns null when shared storage is unavailable, so no path can be
        // built.
        val rootFile = context.getExternalFilesDir(THEME_ROOT_DIR)
        if (rootFile == null) {
            onThemeDownLoadListener?.onFail()
            return
        }
        // Each theme gets its own folder named by its id; the result of mkdirs is not checked.
        val file = File(rootFile, themeBean.id.toString())
        if (!file.exists()) {
            file.mkdirs()
        }
        val url = themeBean.resources_config!!.url
        val fileName = FileUtils.stripUrlToFileName(url)
        if (fileName.isNullOrEmpty()) {
            onThemeDownLoadListener?.onFail()
            return
        }
        // The first dot splits the name, so "abc.v2.zip" unpacks into folder "abc" while the zip
        // stays at <root>/<id>/abc.v2.zip.
        val index = fileName.indexOf(".")
        if (index < 0) {
            onThemeDownLoadListener?.onFail()
            return
        }

        val zipPath = file.absolutePath + File.separator + fileName //zip存放路径
        val zipFile = File(zipPath)

        val dirName = fileName.substring(0, index)
        val dirPath = file.absolutePath + File.separator + dirName //目录路径
        val dirFile = File(dirPath)
        //判断目录是否存在
        if (dirFile.isDirectory && dirFile.exists()) {
            val files = dirFile.listFiles()
            //判断目录下是否有文件
            if (!files.isNullOrEmpty()) {
                onThemeDownLoadListener?.onSuccess(isLocal = true)
                return
            }
        }

        // A zip left over from an earlier download is unpacked again rather than downloaded again.
        if (zipFile.exists()) {
            // GlobalScope is not tied to any lifecycle; the unzip runs on IO and the listener is
            // called back on Main.
            GlobalScope.launch(Dispatchers.Main) {
                val unZipRes =
                    withContext(Dispatchers.IO) {
                        if (FileUtils.unzipFile(
                                dirFile.absolutePath,
                                zipFile
                            )
                        ) {
                            // The zip is deleted only after a successful unzip, so after a failure
                            // it stays behind and the next call retries from it.
                            zipFile.delete()
                            return@withContext true
                        } else {
                            return@withContext false
                        }
                    }

                if (unZipRes) {
                    onThemeDownLoadListener?.onSuccess(false)
                } else {
                    onThemeDownLoadListener?.onFail()
                }
            }
            return
        }

        // The file is saved into the same theme folder under fileName, so the zipFile computed
        // above points at the downloaded file.
        DownloadUtils.get().download(
            ParamsBody.Builder()
                .url(themeBean.resources_config?.url).setPrivateDirectoryPath(file.absolutePath)
                .setFileName(fileName)
                .setSaveToPublicStorage(false)
                .callback(object : AbsDownloadCallback() {
                    override fun onFail(err: String) {
                        onThemeDownLoadListener?.onFail()
                    }

                    override fun onSuccess(filePath: String) {
                        // The filePath argument is not used; the unzip reads zipFile, which was
                        // built from the same folder and name.
                        GlobalScope.launch(Dispatchers.Main) {
                            val unZipRes = withContext(Dispatchers.IO) {
                                if (FileUtils.unzipFile(dirFile.absolutePath, zipFile)) {
                                    zipFile.delete()
                                    return@withContext true
                                } else {
                                    return@withContext false
                                }
                            }
                            if (unZipRes) {
                                onThemeDownLoadListener?.onSuccess(false)
                            } else {
                                onThemeDownLoadListener?.onFail()
                            }
                        }
                    }
                }).build(), context
        )
    }

    /**
     * 删除不是目标主题的主题资源
     */
    private fun deleteInvalidThemeResource(
        context: Context,
        themeBean: ThemeBean
    ) {
        // A fresh scope is created on each call and never cancelled, so initTheme returns before
        // pruning finishes.
        CoroutineScope(Dispatchers.IO).launch {
            val rootFile = context.getExternalFilesDir(THEME_ROOT_DIR) ?: return@launch
            val folder = rootFile.absolutePath + File.separator + themeBean.id.toString()
            val folderFile = File(folder)
            // Only this theme's id folder is pruned; folders of other theme ids under the root are
            // left alone.
            if (folderFile.exists()) {
                val fileName =
                    FileUtils.stripUrlToFileName(themeBean.resources_config?.url) ?: return@launch
                val index = fileName.indexOf(".")
                if (index < 0) return@launch
                val dirName = fileName.substring(0, index)

                val files = folderFile.listFiles()
                if (!files.isNullOrEmpty()) {
                    // 只保留指定主题的资源，其它的删除
                    for (file in files) {
                        // Every entry whose name differs from dirName is removed, including the
                        // zip itself: with dirName "abc", entries "abc.zip" and "old" are deleted
                        // and "abc" is kept.
                        if (dirName != file.name) {
                            FileUtils.deleteFileTree(file)
                        }
                    }
                }
            }
        }
    }
}
