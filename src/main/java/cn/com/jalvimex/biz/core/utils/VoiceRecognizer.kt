/*
 * Streams microphone audio into a SparkChain real-time recognition session and forwards results,
 * errors and volume levels to a VoiceRecognitionCallback. start checks the SDK, configures a new
 * RTASR, stops any previous session, starts the new one, then starts an AudioRecorder. The
 * recorder's callback writes each PCM chunk into whichever session is current. Every failure path
 * reports through the callback.
 */
package cn.com.jalvimex.biz.core.utils

import com.iflytek.sparkchain.core.SparkChain
import com.iflytek.sparkchain.core.asr.RegionType
import com.iflytek.sparkchain.core.rtasr.RTASR
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks

/**
 * 语音识别类
 *
 * 语音识别使用讯飞语音识别模块。
 *
 * 实现[RTASRCallbacks]，处理识别过程中各个识别状态。（如识别结果回调以及错误回调）。
 *
 */
class VoiceRecognizer(
    private val callback: VoiceRecognitionCallback
) : RTASRCallbacks {
    private var mRTASR: RTASR? = null
    private var mAudioRecorder: AudioRecorder? = null
    private var mUserTag = 0

    override fun onError(error: RTASR.RtAsrError, extra: Any?) {
        callback.onError(error.errMsg)
    }

    override fun onResult(result: RTASR.RtAsrResult, extra: Any?) {
        callback.onResult(result.data, result.status)
    }

    /**
     * 启动语音识别。
     * @return 启动语音识别是否成功。
     */
    fun start(): Boolean {
        if (SparkChain.getInst().initCode != 0) {
            callback.onError("SDK未初始化")
            return false
        }
        val rtas = RTASR(SparkChainUtils.ASR_API_KEY, RegionType.CN_LLM_TYPE).apply {
            registerCallbacks(this@VoiceRecognizer)
            setParams("lang", "autodialect")
            setParams("eng_vad_mdn", 2)
            setParams("role_type", 0)
            setParams("audio_encode", "pcm_s16le") // 音频编码类型
            // These match AudioRecorder's fixed 16 kHz, 16-bit PCM output.
            setParams("samplerate", "16000") // 采样率
            setParams("recognized_language", "cn,en") // 识别语言
        }
        // Releases any earlier recorder and session before the new one replaces them.
        stop()
        mRTASR = rtas
        // Each start gets a new tag: "1", then "2", and so on.
        if (rtas.start((++mUserTag).toString()) != 0) {
            callback.onError("语音识别启动失败")
            return false
        }
        // A recording error stops recognition before it is reported.
        val audioRecorder = AudioRecorder(
            onError = {
                stop()
                callback.onError(it)
            },
            callback = { buffer, size, volume ->
                callback.onVolumeChanged(volume)
                val data = if (size > 0 && size < buffer.size) {
                    // AudioRecorder already delivers a copy exactly size bytes long, so this copy
                    // happens only when size is shorter than the buffer.
                    buffer.copyOf(size)
                } else {
                    buffer
                }
                mRTASR?.write(data)
            }
        )
        mAudioRecorder = audioRecorder
        // AudioRecorder.start returns false only when no valid buffer size exists.
        return if (audioRecorder.start()) {
            true
        } else {
            stop()
            callback.onError("录音设备不可用，请重试")
            false
        }
    }

    /**
     * 停止语音识别。
     *
     */
    fun stop() {
        mAudioRecorder?.stop()
        mAudioRecorder = null
        mRTASR?.stop()
        mRTASR = null
    }

    /**
     * 语音识别回调
     */
    interface VoiceRecognitionCallback {
        /**
         * 识别结果回调。
         * @param data 当前识别的文本内容。
         * @param status 识别状态
         */
        fun onResult(data: String, status: Int)

        /**
         * 错误回调
         * @param error 错误信息
         */
        fun onError(error: String?)

        /**
         * 当前音量等级。
         */
        fun onVolumeChanged(volumeLevel: Int)
    }
}
