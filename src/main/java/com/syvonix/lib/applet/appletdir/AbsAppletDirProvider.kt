package com.syvonix.lib.applet.appletdir

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.isClientMode
import java.io.File

abstract class AbsAppletDirProvider(
    val context: Context,
    val finAppletStoreName: String,
    val frameworkVersion: String,
    val appId: String
) {

    /**
     * 文件目录，用于写入或者删除
     */
    abstract val dirForWrite: File

    /**
     * 文件目录，用于读取，按照优先级排序，从高到低，越到后越兼容。
     */
    abstract val dirsForRead: List<File>

    /**
     * Walks dirsForRead in order and returns the first candidate that exists and resolves inside
     * its base directory, so earlier directories shadow later ones; null when no directory holds
     * the file.
     */
    fun getExistsFileCompat(fileName: String): File? {
        dirsForRead.forEach {
            File(it, fileName).also { file ->
                if (isInsideDir(it, file) && file.exists()) {
                    return file
                }
            }
        }
        return null
    }

    /**
     * Compares canonical paths, so symlinks and .. are resolved before the check.
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        val basePath = dir.canonicalFile.path
        val targetPath = file.canonicalFile.path
        // The separator suffix stops prefix matches on sibling names: base /a/b accepts /a/b/x but
        // rejects /a/bc/x.
        return targetPath == basePath || targetPath.startsWith(basePath + File.separator)
    }

    /**
     * Falls back to a File under dirForWrite when no read directory holds the name, so callers can
     * create it there.
     */
    fun getFileCompat(fileName: String): File {
        return getExistsFileCompat(fileName) ?: File(dirForWrite, fileName)
    }

    /**
     * Recomputed on every access from the current config; in client mode a missing client config
     * leaves both sources null, so the fixed fallback name is used.
     */
    val userDir: String
        get() {
            val name: String?
            val md5UserIdSalted: String?
            if (context.isClientMode()) {
                val config = FinAppClient.finAppConfig
                if (config != null) {
                    name = config.userId
                    md5UserIdSalted = config.productIdentification
                } else {
                    name = null
                    md5UserIdSalted = null
                }
            } else {
                name = FinAppEnv.finAppConfig.userId
                md5UserIdSalted = FinAppEnv.finAppConfig.productIdentification
            }
            // A non-empty user id wins and is hashed; the product identification is used as is;
            // only when both are empty is the fixed name used.
            val userDir = if (!name.isNullOrEmpty()) {
                HashUtils.md5(name)
            } else if (!md5UserIdSalted.isNullOrEmpty()) {
                md5UserIdSalted
            } else {
                "finapplet"
            }

            return userDir
        }

    companion object {

        @JvmStatic
        fun convertFinFilePath(
            context: Context,
            finAppletStoreName: String,
            frameworkVersion: String,
            appId: String,
            finFilePath: String,
            strict: Boolean = false
        ): String? {
            // Lazy so that only the provider the chosen branch needs is built; each dirForWrite
            // access in the subclasses also creates its directory.
            val usrDirProvider by lazy {
                AppletUsrDirProvider.createUsrDirProvider(
                    context,
                    finAppletStoreName,
                    frameworkVersion,
                    appId
                )
            }
            val tempDirProvider by lazy {
                AppletTempDirProvider(
                    context,
                    finAppletStoreName,
                    frameworkVersion,
                    appId
                )
            }
            val storeDirProvider by lazy {
                AppletStoreDirProvider(
                    context,
                    finAppletStoreName,
                    frameworkVersion,
                    appId
                )
            }
            // Bare root URIs, with or without a trailing slash, map to the provider's write
            // directory even in strict mode.
            if (finFilePath.startsWith("finfile://")) {
                when (finFilePath) {
                    "finfile://usr/", "finfile://usr" -> {
                        return usrDirProvider.dirForWrite.absolutePath
                    }
                    "finfile://temp/", "finfile://temp" -> {
                        return tempDirProvider.dirForWrite.absolutePath
                    }
                    "finfile://store/", "finfile://store" -> {
                        return storeDirProvider.dirForWrite.absolutePath
                    }
                    else -> {
                        val relPath = extractFinFileRelativePath(finFilePath) ?: return finFilePath
                        // Any .. segment, split on either slash, is rejected: null in strict mode,
                        // otherwise the input unchanged.
                        if (hasParentSegment(relPath)) {
                            return if (strict) null else finFilePath
                        }
                        return when {
                            finFilePath.startsWith("finfile://usr/") -> {
                                if (strict) {
                                    usrDirProvider.getExistsFileCompat(relPath)?.absolutePath
                                } else {
                                    usrDirProvider.getFileCompat(relPath).absolutePath
                                }
                            }
                            finFilePath.startsWith("finfile://temp/") || relPath.startsWith("tmp_") -> {
                                if (strict) {
                                    tempDirProvider.getExistsFileCompat(relPath)?.absolutePath
                                } else {
                                    tempDirProvider.getFileCompat(relPath).absolutePath
                                }
                            }
                            finFilePath.startsWith("finfile://store/") || relPath.startsWith("store_") -> {
                                if (strict) {
                                    storeDirProvider.getExistsFileCompat(relPath)?.absolutePath
                                } else {
                                    storeDirProvider.getFileCompat(relPath).absolutePath
                                }
                            }
                            else -> finFilePath
                        }
                    }
                }
            } else {
                return if (strict) {
                    null
                } else {
                    finFilePath
                }
            }
        }

        @JvmStatic
        fun convertFinFilePath(
            context: Context,
            appConfig: AppConfig,
            finFilePath: String,
            strict: Boolean = false
        ): String? {
            return convertFinFilePath(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId,
                finFilePath,
                strict
            )
        }

        @JvmStatic
        fun convertFinFilePath(
            context: Context,
            appConfig: AppConfig,
            finFilePath: String
        ): String {
            // Non-strict conversion returns a non-null path on every branch, so the !! does not
            // throw.
            return convertFinFilePath(
                context,
                appConfig.finAppletStoreName,
                appConfig.frameworkVersion,
                appConfig.appId,
                finFilePath,
                false
            )!!
        }

        /**
         * Only whole segments count: a..b is allowed, while a/../b or a\..\b is rejected.
         */
        private fun hasParentSegment(relPath: String): Boolean {
            return relPath.split('/', '\\').any { it == ".." }
        }

        private fun extractFinFileRelativePath(input: String): String? {
            var result = input.replace("finfile://", "")
            val allBuiltInPaths = listOf("usr/", "temp/", "store/")
            for (path in allBuiltInPaths) {
                if (result.startsWith(path)) {
                    result = result.substringAfter(path)
                    break
                }
            }

            if (result.isEmpty()) {
                return null
            }
            return result
        }
    }
}
