/*
 * Lets ijkplayer play the content of an AssetFileDescriptor by copying all of it into a byte array
 * and answering every read from that copy. getSize must be called before readAt can return data:
 * it returns the descriptor's declared length and, on its first call, fills the cache. Until then
 * readAt returns -1. close releases the descriptor and drops the cache, so afterwards getSize
 * returns 0 and readAt returns -1.
 */
package com.syvonix.finclip.plugins.media.player.ijk

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.net.Uri

import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import tv.danmaku.ijk.media.player.misc.IMediaDataSource

class AssetDataSource(private var descriptor: AssetFileDescriptor?) : IMediaDataSource {

    /**
     * Full copy of the descriptor's content; null until the first getSize and again after close.
     */
    private var cachedBytes: ByteArray? = null

    @Throws(IOException::class)
    private fun readStream(`is`: InputStream): ByteArray {
        val bos = ByteArrayOutputStream()

        val buffer = ByteArray(1024)

        var read: Int
        while (true) {
            read = `is`.read(buffer)
            if (read == -1) {
                break
            }

            bos.write(buffer, 0, read)
        }

        return bos.toByteArray()
    }

    override fun close() {
        descriptor?.close()
        descriptor = null
        cachedBytes = null
    }

    override fun getSize(): Long {
        var size: Long = 0
        if (descriptor != null) {
            size = descriptor!!.length
            // Filling the cache only while it is null means later getSize calls do not read the
            // descriptor again.
            if (null == cachedBytes) {
                val `is` = descriptor!!.createInputStream()
                cachedBytes = readStream(`is`)
            }
        }

        return size
    }

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        if (cachedBytes != null) {
            val cacheLen = cachedBytes!!.size
            if (position >= cacheLen) {
                return -1
            }

            var readLen = size

            // Clamping happens only when the request reaches the end of the cache: with 100 cached
            // bytes, position 90 and size 20 give 10 bytes, further capped to the room left in
            // buffer after offset.
            if (position + size >= cacheLen) {
                readLen = (cacheLen - position).toInt()
                readLen = if (readLen > buffer.size - offset) buffer.size - offset else readLen
            }

            System.arraycopy(cachedBytes, position.toInt(), buffer, offset, readLen)
            return readLen
        }

        return -1
    }


    companion object {
        fun fromUri(context: Context, uri: Uri): AssetDataSource? {
            try {
                return AssetDataSource(
                    context.contentResolver.openAssetFileDescriptor(
                        uri,
                        "r"
                    )
                )
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            }

            return null
        }
    }

}
