/*
 * Collects helpers for the network layer: thread dispatch, URL encoding, cache keys, stream and
 * folder handling, header conversion, MD5 hashing and progress math. UI work goes through one
 * main-looper Handler, and IO work goes through the executor of the OkHttp client held in
 * HttpConfig. Close failures are printed, not thrown.
 */
package com.alibaba.gov.android.network.http.utils

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.alibaba.gov.android.api.network.model.ThreadSchedulers
import com.alibaba.gov.android.network.http.config.HttpConfig
import com.alibaba.gov.android.network.http.request.HttpRequest
import okhttp3.Headers
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.security.DigestInputStream
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap

object HttpUtils {

    private val HANDLER = Handler(Looper.getMainLooper())

    // 判断当前是否在主线程
    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    // 通过HTTP配置中OkHttpClient的线程池执行任务
    fun runOnIOThread(runnable: Runnable) {
        // If HttpConfig has no client yet, the safe-call chain stops and the runnable is dropped
        // without running.
        HttpConfig.getConfig().mClient?.dispatcher?.executorService?.execute(runnable)
    }

    fun runOnMainThread(runnable: Runnable) {
        HANDLER.post(runnable)
    }

    /**
     * Switches thread only when needed. IOThread runs inline when already off the main thread,
     * even if that thread is outside the OkHttp pool. MainThread, null and any other value run at
     * once on the main thread or are posted to it.
     */
    fun runOnAssignThread(schedulers: ThreadSchedulers?, runnable: Runnable) {
        when (schedulers) {
            ThreadSchedulers.IOThread -> {
                // 当前运行的主线程
                if (isMainThread()) {
                    runOnIOThread(runnable)
                } else {
                    // 当前运行在子线程
                    runnable.run()
                }
            }
            ThreadSchedulers.MainThread -> {
                // 当前运行的主线程
                if (isMainThread()) {
                    runnable.run()
                } else {
                    runOnMainThread(runnable)
                }
            }
            else -> {
                // 当前运行的主线程
                if (isMainThread()) {
                    runnable.run()
                } else {
                    runOnMainThread(runnable)
                }
            }
        }
    }

    fun postDelayed(runnable: Runnable?, delayMillis: Long) {
        // A null runnable throws NullPointerException at the !! before anything is posted.
        HANDLER.postDelayed(runnable!!, delayMillis)
    }

    /**
     * Empty input gives an empty string; otherwise UTF-8 form encoding applies, e.g. "a b&c"
     * becomes "a+b%26c", and the raw text is returned if the encoding is reported unsupported.
     */
    fun encodeString(text: String): String {
        return if (TextUtils.isEmpty(text)) {
            ""
        } else try {
            URLEncoder.encode(text, "UTF-8")
        } catch (unsupportedEncodingException: UnsupportedEncodingException) {
            unsupportedEncodingException.printStackTrace()
            text
        }
    }

    fun generateCacheKey(httpRequest: HttpRequest<*, *>): String {
        // Host and API are joined with no separator, e.g. "a.b" and "/c" give "a.b/c".
        return httpRequest.requestHost.host + httpRequest.requestApi.api
    }

    @Throws(FileNotFoundException::class)
    fun openFileInputStream(file: File?): InputStream? {
        return FileInputStream(file)
    }

    @Throws(FileNotFoundException::class)
    fun openFileOutputStream(file: File?): OutputStream? {
        return FileOutputStream(file)
    }

    /**
     * 关闭流
     */
    fun closeStream(closeable: Closeable?) {
        if (closeable == null) return
        try {
            closeable.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun createFolder(targetFolder: File) {
        // A regular file at the path is deleted so mkdirs can create the directory there; the
        // result of mkdirs is not checked.
        if (targetFolder.exists()) {
            if (targetFolder.isDirectory) {
                return
            } else {
                targetFolder.delete()
            }
        }
        targetFolder.mkdirs()
    }

    fun toHashMap(headers: Headers): HashMap<String, String> {
        val map = HashMap<String, String>()
        if (headers.size > 0) {
            // Headers.get returns the last value for a name, so a header sent several times keeps
            // only that last value.
            for (key in headers.names()) {
                val value = headers[key]
                value?.let {
                    map[key] = it
                }
            }
        }
        return map
    }

    fun getFileMd5(inputStream: InputStream?): String? {
        // A null stream yields an empty string, while a digest failure yields null.
        if (inputStream == null) return ""
        var digest: MessageDigest? = null
        var digestInputStream: DigestInputStream? = null
        try {
            digest = MessageDigest.getInstance("MD5")
            digestInputStream = DigestInputStream(inputStream, digest)
            val bytes = ByteArray(1024 * 256)
            while (digestInputStream.read(bytes) > 0) continue
            digest = digestInputStream.messageDigest
            // 拿到结果，也是字节数组，包含16个元素
            val resultByteArray = digest.digest()
            // 同样，把字节数组转换成字符串
            val sb = StringBuilder()
            for (b in resultByteArray) {
                // %02X pads each byte to two hex digits and prints negative bytes unsigned, e.g.
                // 10 becomes 0A and -1 becomes FF; the 32 digits are lowercased afterwards.
                val result = String.format("%02X", b)
                sb.append(result)
            }
            return sb.toString().lowercase()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // The caller's stream is closed as well, so it cannot be reused after hashing.
            closeStream(inputStream)
            closeStream(digestInputStream)
        }
        return null
    }

    fun getProgressProgress(totalByte: Long, currentByte: Long): Int {
        // Returns -1 for a zero or negative total; otherwise the percentage is truncated, e.g. 512
        // of 2048 gives 25 and 2047 of 2048 gives 99.
        return if (totalByte <= 0) {
            -1
        } else (currentByte.toDouble() / totalByte * 100).toInt()
    }
}
