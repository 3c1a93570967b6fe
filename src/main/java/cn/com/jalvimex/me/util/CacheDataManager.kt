package cn.com.jalvimex.me.util

import android.content.Context
import com.bumptech.glide.Glide
import java.io.File

/**
 * 缓存清理：设置页"清理缓存"在后台线程调用，删除应用的内部与外部缓存目录内容及 Glide 磁盘缓存。
 */
object CacheDataManager {

    /**
     * Runs off the main thread (Glide's disk cache may only be cleared there); the cache
     * directories themselves are kept, only their contents go.
     */
    @JvmStatic
    fun clearCache(context: Context) {
        Glide.get(context).clearDiskCache()
        deleteContents(context.cacheDir)
        deleteContents(context.externalCacheDir)
    }

    private fun deleteContents(dir: File?) {
        dir?.listFiles()?.forEach { it.deleteRecursively() }
    }
}
