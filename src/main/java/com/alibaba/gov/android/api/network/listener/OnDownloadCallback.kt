/*
 * Download listener that gets the target file with each event; onComplete with a cache flag drops
 * the flag and calls the one-argument onComplete.
 */
package com.alibaba.gov.android.api.network.listener

import java.io.File

interface OnDownloadCallback {
    fun onStart(file:File?)
    fun onProgress(file:File?,progress: Int)
    fun onByte(file:File?,totalByte:Long,downloadByte:Long){

    }
    fun onError(file:File?,e: Exception?)
    fun onComplete(file:File?)

    fun onComplete(file:File?,cache:Boolean){
        onComplete(file)
    }

    fun onEnd(file:File?)
}
