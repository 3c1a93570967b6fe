/*
 * Properties subclass whose asset constructor reads the file as text, joins its lines without
 * separators and passes the result to JniUtil.readConfig, then loads the text it returns. The
 * string constructor loads plain UTF-8 text with no such step. Both catch any Exception, log it
 * and rethrow UnknownError.
 */
package com.nornezo.setting

import android.content.Context
import com.nornezo.jni.JniUtil
import com.nornezo.log.WLog
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

/**
 * 读取加密的配置文件
 */
class WasuPropertyEncrypt : WasuProperty {

    constructor(context: Context, assetName: String) : super() {
        try {
            loadEncrypted(context.assets.open(assetName))
        } catch (e: Exception) {
            e.printStackTrace()
            WLog.errorWithTag(null, "config read error !!!")
            throw UnknownError("config read error!!!")
        }

    }

    constructor(rawData: String) : super() {
        try {
            load(InputStreamReader(ByteArrayInputStream(rawData.toByteArray(Charset.forName("UTF-8"))), Charset.forName("UTF-8")))
        } catch (e: Exception) {
            e.printStackTrace()
            WLog.errorWithTag(null, "config read error !!!")
            throw UnknownError("config read error!!!")
        }
    }


    @Throws(IOException::class)
    private fun loadEncrypted(resourceAsStream: InputStream?) {
        // No charset is given, so the platform default is used to decode the asset.
        val inputStream = InputStreamReader(resourceAsStream)
        val bis = BufferedReader(inputStream)
        val cfgInfo = StringBuilder()
        var string: String? = ""
        bis.use { reader ->
            while (reader.readLine().also { string = it } != null) {
                cfgInfo.append(string)
            }
        }
        val jniResult: String = JniUtil.readConfig(cfgInfo.toString())
        // The returned text is encoded as UTF-8 bytes, and Properties.load(InputStream) then reads
        // those bytes as ISO 8859-1.
        load(
            ByteArrayInputStream(
                jniResult.toByteArray(Charset.forName("UTF-8"))
            )
        )
    }
}
