/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on an IO coroutine and passes each chunk,
 * with a 0–9 loudness level, to callback on the main thread. start launches a job that creates the
 * AudioRecord, publishes it in the shared recorder field under the instance lock, and reads until
 * the job is cancelled or that field stops pointing at it. stop cancels the job, clears the field
 * and releases the device. Whichever side clears the field releases that recorder. Device errors
 * reach onError on the main thread.
 */
package cn.com.jalvimex.biz.core.utils

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Process
import java.util.concurrent.CancellationException
import kotlin.math.log10
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 音频录音器，使用 [AudioRecord] 进行录音。
 *
 * 是对 Android 原生 [AudioRecord] 的简单封装。
 */
class AudioRecorder(
    private val onError: (String) -> Unit,
    val callback: (ByteArray, Int, Int) -> Unit
) {
    /**
     * Size in bytes for this format, used both as the AudioRecord buffer and as the chunk size for
     * each read; a non-positive result is an error code and makes start return false.
     */
    private val bufferSize = AudioRecord.getMinBufferSize(
        sampleRateInHz,
        channelConfig,
        audioFormat
    )

    /**
     * Both fields change only under this instance's lock; clearing recorder also claims ownership,
     * because whoever clears it releases that AudioRecord.
     */
    private var recordJob: Job? = null
    private var recorder: AudioRecord? = null

    companion object {
        private const val sampleRateInHz = 16000
        private const val channelConfig = AudioFormat.CHANNEL_IN_MONO
        private const val audioFormat = AudioFormat.ENCODING_PCM_16BIT

        private const val volumeLevels = 9
        private const val minDb = -60.0
        private const val maxDb = -20.0
    }

    /**
     * Decodes little-endian signed 16-bit samples and returns the RMS level in dB below full
     * scale: a full-scale signal gives 0 and an RMS of 327.67 gives -40. Empty or silent input
     * gives -120, and an odd trailing byte is skipped.
     */
    private fun calculateDb(buffer: ByteArray, size: Int): Double {
        val sampleCount = size / 2
        if (sampleCount <= 0) return -120.0
        var sum = 0.0
        for (i in 0 until size - 1 step 2) {
            val sample = (buffer[i].toInt() and 0xFF) or (buffer[i + 1].toInt() shl 8)
            val shortSample = sample.toShort()
            sum += shortSample * shortSample
        }
        val rms = sqrt(sum / sampleCount)
        if (rms <= 1e-10) return -120.0
        return 20 * log10(rms / 32767.0)
    }

    /**
     * Maps -60..-20 dB linearly onto 0..9; for example, -40 dB gives (20 / 40) * 9 = 4.5, which
     * truncates to 4.
     */
    private fun dbToVolume(db: Double): Int {
        if (db <= minDb) return 0
        if (db >= maxDb) return volumeLevels
        return min(
            volumeLevels,
            max(0, ((db - minDb) / (maxDb - minDb) * volumeLevels).toInt())
        )
    }

    private fun releaseRecorder(recorder: AudioRecord?) {
        if (recorder == null) return
        try {
            if (recorder.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                recorder.stop()
            }
        } catch (_: IllegalStateException) {
        }
        recorder.release()
    }

    /**
     * Also returns true while the device is still unopened; later failures arrive through onError,
     * not through this result.
     */
    @SuppressLint("MissingPermission")
    fun start(): Boolean {
        synchronized(this) {
            if (recordJob?.isActive == true) return true
            if (bufferSize <= 0) return false

            recordJob = CoroutineScope(Dispatchers.IO).launch {
                var currentRecorder: AudioRecord? = null
                try {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO)
                    val createdRecorder = AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        sampleRateInHz,
                        channelConfig,
                        audioFormat,
                        bufferSize
                    )
                    currentRecorder = createdRecorder
                    // stop may have cancelled the job while the AudioRecord was being built and
                    // would not have seen it, so this coroutine releases the recorder itself.
                    val shouldStart = synchronized(this@AudioRecorder) {
                        if (!isActive) {
                            false
                        } else {
                            recorder = createdRecorder
                            true
                        }
                    }
                    if (!shouldStart) {
                        releaseRecorder(createdRecorder)
                        currentRecorder = null
                        return@launch
                    }
                    if (createdRecorder.state != AudioRecord.STATE_INITIALIZED) {
                        throw IllegalStateException("录音设备初始化失败")
                    }
                    val buffer = ByteArray(bufferSize)

                    createdRecorder.startRecording()

                    while (isActive && recorder === createdRecorder) {
                        val readSize = createdRecorder.read(buffer, 0, bufferSize)
                        if (readSize < 0) {
                            throw IllegalStateException("录音设备读取失败")
                        }
                        if (readSize == 0) {
                            continue
                        }
                        val db = calculateDb(buffer, readSize)
                        val volume = dbToVolume(db)
                        // The next read reuses buffer, so the callback gets a copy; withContext
                        // waits for the callback, so reading pauses until the main thread has run
                        // it.
                        withContext(Dispatchers.Main) {
                            callback(buffer.copyOf(readSize), readSize, volume)
                        }
                    }
                } catch (e: CancellationException) {
                    throw e
                } catch (_: Exception) {
                    withContext(Dispatchers.Main) {
                        onError("录音设备不可用，请重试")
                    }
                } finally {
                    // Release only if this coroutine still owns the recorder; if stop already took
                    // it, stop has released it.
                    val shouldRelease = synchronized(this@AudioRecorder) {
                        if (currentRecorder != null && recorder === currentRecorder) {
                            recorder = null
                            true
                        } else {
                            false
                        }
                    }
                    if (shouldRelease) {
                        releaseRecorder(currentRecorder)
                    }
                }
            }
            return true
        }
    }

    /**
     * cancel does not wait for the job; because recorder is cleared here, the job's finally block
     * skips the release that this call performs.
     */
    @Synchronized
    fun stop() {
        recordJob?.cancel()
        recordJob = null
        val currentRecorder = recorder
        recorder = null
        releaseRecorder(currentRecorder)
    }
}
