/*
 * Guards camera, audio-recording and media-recording operations with a privacy certificate check
 * made before the caller performs them. Each public entry point passes its cert and a fixed action
 * code to the private helper of its group. That helper builds a sensitive-API context naming the
 * data types involved and hands cert and context to PrivacyCertCheckerHolder.check. No entry point
 * catches anything, so any BPEAException thrown by the check reaches the caller, who should go
 * ahead only after the call returns normally.
 */
package com.bytedance.bpea.entry.api.ve

import com.bytedance.bpea.basics.BPEAException
import com.bytedance.bpea.basics.PrivacyCert
import com.bytedance.bpea.entry.common.PrivacyCertCheckerHolder
import com.bytedance.bpea.entry.common.SensitiveApiDataType
import com.bytedance.bpea.entry.common.createSensitiveApiContext

class VEPrivacyCertCheckEntry {

    /**
     * 音频录制
     */
    class AudioRecord {
        companion object {

            /**
             * 开始录制音频数据
             *
             * @param cert 用于鉴权的凭证
             */
            @JvmStatic
            @Throws(BPEAException::class)
            fun start(cert: PrivacyCert?) {
                // A null cert is not rejected here; it is forwarded unchanged, and the checker
                // decides how to treat it.
                operateAudioRecord(cert, "102001")
            }

            /**
             * 停止录制音频数据
             *
             * @param cert 用于鉴权的凭证
             */
            @Throws(BPEAException::class)
            @JvmStatic
            fun stop(cert: PrivacyCert?) {
                operateAudioRecord(cert, "102002")
            }

            /**
             * 释放录制音频的组件
             *
             * @param cert 用于鉴权的凭证
             */
            @Throws(BPEAException::class)
            @JvmStatic
            fun release(cert: PrivacyCert?) {
                operateAudioRecord(cert, "102003")
            }

            /**
             * Shared by start, stop and release. Only the action code differs between them, while
             * the data type is always AUDIO.
             */
            @Throws(BPEAException::class)
            private fun operateAudioRecord(cert: PrivacyCert?, action: String) {
                val context = createSensitiveApiContext(
                        arrayOf(SensitiveApiDataType.AUDIO),
                        action
                )
                // The result is not returned, so a failed check reaches the caller only as a
                // thrown exception.
                PrivacyCertCheckerHolder.check(cert, context)
            }
        }
    }

    /**
     * 流媒体录制
     */
    class MediaRecorder {
        companion object {

            /**
             * 开始录制媒体数据
             *
             * @param cert 用于鉴权的凭证
             */
            @Throws(BPEAException::class)
            @JvmStatic
            fun start(cert: PrivacyCert?) {
                operateMediaRecord(cert, "103001")
            }

            /**
             * 停止录制媒体数据
             *
             * @param cert 用于鉴权的凭证
             */
            @Throws(BPEAException::class)
            @JvmStatic
            fun stop(cert: PrivacyCert?) {
                operateMediaRecord(cert, "103002")
            }

            /**
             * 释放录制视频的组件
             *
             * @param cert 用于鉴权的凭证
             */
            @Throws(BPEAException::class)
            @JvmStatic
            fun release(cert: PrivacyCert?) {
                operateMediaRecord(cert, "103003")
            }

            /**
             * Declares both AUDIO and CAMERA, so the checker treats a media recording as touching
             * both kinds of data.
             */
            @Throws(BPEAException::class)
            private fun operateMediaRecord(cert: PrivacyCert?, action: String) {
                val context = createSensitiveApiContext(
                        arrayOf(SensitiveApiDataType.AUDIO, SensitiveApiDataType.CAMERA),
                        action
                )
                PrivacyCertCheckerHolder.check(cert, context)
            }
        }
    }

    /**
     * 相机
     */
    class Camera {
        companion object {
            /**
             * 开启相机
             *
             * @param cert 用于鉴权的凭证
             */
            @Throws(BPEAException::class)
            @JvmStatic
            fun open(cert: PrivacyCert?) {
                operateCamera(cert, "101001")
            }

            /**
             * 关闭相机
             *
             * @param cert 用于鉴权的凭证
             */
            @Throws(BPEAException::class)
            @JvmStatic
            fun close(cert: PrivacyCert?) {
                operateCamera(cert, "101002")
            }

            /**
             * Shared by open and close, with CAMERA as the only declared data type.
             */
            @Throws(BPEAException::class)
            private fun operateCamera(cert: PrivacyCert?, action: String) {
                val context = createSensitiveApiContext(
                        arrayOf(SensitiveApiDataType.CAMERA),
                        action
                )
                PrivacyCertCheckerHolder.check(cert, context)
            }
        }
    }
}
