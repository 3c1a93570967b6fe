/*
 * Holds the SDK credentials and initialises the SparkChain SDK with a work directory under
 * app-specific external storage.
 */
package cn.com.jalvimex.biz.core.utils

import android.content.Context
import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.SparkChainConfig

object SparkChainUtils {
    const val APP_ID = "YOUR_APP_ID"
    const val API_SECRET = "YOUR_API_SECRET"
    const val API_KEY = "YOUR_API_KEY"
    const val ASR_API_KEY = "YOUR_ASR_API_KEY"
    fun initSDK(context: Context) {
        // Initialisation runs only while initCode is non-zero, the same test VoiceRecognizer.start
        // uses; otherwise initSDK returns early.
        val sparkChainConfig = if (SparkChain.getInst()
                .initCode != 0
        ) SparkChainConfig.builder().appID(APP_ID)
            .apiKey(API_KEY).apiSecret(API_SECRET)
            .workDir(context.getExternalFilesDir("SparkChain")?.absolutePath) else return
        val config = sparkChainConfig
        SparkChain.getInst().init(context.applicationContext, config)
    }
}
