/*
 * Fetches a theme archive from the theme's resource URL into the app's private external
 * "gpt_theme" directory, unpacks it into a folder named by the MD5 of that URL, and reports the
 * result to the listener. Checks run in order: URL, storage directory, hash, installed folder,
 * leftover archive, and only then a download through DownloadUtils. Unzipping runs on the IO
 * dispatcher inside GlobalScope, and the listener is called back on Main. The archive is deleted
 * only after a successful unzip.
 */
package cn.com.jalvimex.biz.core.utils

import android.content.Context
import cn.com.jalvimex.biz.core.callbacks.OnThemeDownLoadListener
import cn.com.jalvimex.biz.core.model.GPTConfigBean
import cn.com.jalvimex.biz.core.model.GPTThemeBean
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.MD5
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GPTConfigManager {
    var configBean: GPTConfigBean? = null

    /**
     * Failure paths call onFail. onSuccess(true) means the theme folder was already installed, and
     * onSuccess(false) means it was just unzipped. The first case calls back before returning, and
     * the unzip cases call back later on Main.
     */
    fun downloadTheme(context: Context, themeBean: GPTThemeBean?, onThemeDownLoadListener: OnThemeDownLoadListener?) {
        themeBean?.resource_url?.let { resourceUrl ->
            if (resourceUrl.isEmpty()) {
                onThemeDownLoadListener?.onFail()
                return
            }
            // 应用外部存储私有目录
            val rootDir = context.getExternalFilesDir(GPTConfigManager.THEME_ROOT_DIR)
            if (rootDir == null) {
                onThemeDownLoadListener?.onFail()
                return
            }
            // 主题文件夹名称
            val themeDirName = MD5.md5(resourceUrl).takeIf { !it.isNullOrEmpty() } ?: run {
                onThemeDownLoadListener?.onFail()
                return
            }
            // 检查主题文件夹
            val themeDir = File(rootDir, themeDirName)
            // Any non-empty folder counts as installed, and its contents are not checked.
            if (themeDir.isDirectory && themeDir.exists()
                && !themeDir.listFiles().isNullOrEmpty()) {
                // 主题已存在，无需下载
                onThemeDownLoadListener?.onSuccess(true)
                return
            }
            // 下载资源
            val resourceFileName = FileUtils.getFileExtension(resourceUrl).let { fileExtension ->
                "$themeDirName.${fileExtension ?: "png"}" // 可能存在获取不到文件后缀的情况
            }
            // 查看资源是否存在
            val resourceFile = File(rootDir, resourceFileName)
            // An archive left by an earlier download that was not unzipped is reused instead of
            // being downloaded again.
            if (resourceFile.exists()) {
                // 解压缩
                GlobalScope.launch(Dispatchers.Main) {
                    val unzipSuccess = withContext(Dispatchers.IO) {
                        // Keeping the archive after a failed unzip lets the next call reach the
                        // branch above and retry without downloading.
                        val suc = FileUtils.unzipFile(themeDir.absolutePath, resourceFile)
                        if (suc) {
                            // 解压缩成功后删除压缩文件
                            resourceFile.delete()
                        }
                        return@withContext suc
                    }
                    if (unzipSuccess) {
                        onThemeDownLoadListener?.onSuccess(false)
                    } else {
                        onThemeDownLoadListener?.onFail()
                    }
                }
            } else {
                // 不存在，下载
                val paramsBody = ParamsBody.Builder()
                    .url(resourceUrl)
                    .setPrivateDirectoryPath(rootDir.absolutePath)
                    .setFileName(resourceFileName)
                    .setSaveToPublicStorage(false)
                    .callback(object : AbsDownloadCallback() {
                        override fun onSuccess(filePath: String) {
                            // launch(Dispatchers.Main) moves the listener call onto the main
                            // thread.
                            GlobalScope.launch(Dispatchers.Main) {
                                val unzipSuccess = withContext(Dispatchers.IO) {
                                    // The file checked is the path built above, not the filePath
                                    // argument, so the download must have saved to
                                    // rootDir/resourceFileName.
                                    if (resourceFile.exists()) {
                                        val suc = FileUtils.unzipFile(themeDir.absolutePath, resourceFile)
                                        if (suc) {
                                            // 解压缩成功后删除压缩文件
                                            resourceFile.delete()
                                        }
                                        suc
                                    } else {
                                        return@withContext false
                                    }
                                }
                                if (unzipSuccess) {
                                    onThemeDownLoadListener?.onSuccess(false)
                                } else {
                                    onThemeDownLoadListener?.onFail()
                                }
                            }
                        }

                        // The error text is dropped, so the listener learns nothing about the
                        // cause.
                        override fun onFail(err: String?) {
                            onThemeDownLoadListener?.onFail()
                        }
                    }).build()
                DownloadUtils.get().download(paramsBody, context)
            }
        } ?: let {
            onThemeDownLoadListener?.onFail()
            return
        }
    }

    companion object {
        @JvmStatic
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            GPTConfigManager()
        }

        /**
         * Subdirectory name passed to getExternalFilesDir. The theme folders and archives live
         * directly under it.
         */
        const val THEME_ROOT_DIR = "gpt_theme"
    }
}
