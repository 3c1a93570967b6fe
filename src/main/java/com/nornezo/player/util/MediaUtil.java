/*
 * Static playback helpers that share no state. One clears a Surface to opaque black with a
 * short-lived EGL context. One turns a possibly encrypted play address into a playable one,
 * routing it to a native or library decryptor chosen by decrypt type and version. The others ask
 * native code for a CDN address and scan the device codec list for an HEVC, AC3 or E-AC3 decoder.
 */
package com.nornezo.player.util;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.opengl.GLES20;
import android.text.TextUtils;
import android.view.Surface;

import com.nornezo.jni.JniUtil;
import com.nornezo.util.Preconditions;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import wasu.WasuDecryptUtil;

/**
 * 播放器辅助类
 */
public final class MediaUtil {

    /**
     * Values of decryptType in getRealPlayUrl; any other value leaves the address unchanged apart
     * from trimming.
     */
    public static final int DECRYPT_CMS = 1;
    public static final int DECRYPT_WCMS = 2;

    /**
     * Version values; with CMS, version 1 adds a field-split step after decryption.
     */
    public static final int DECRYPT_VERSION1 = 1;
    public static final int DECRYPT_VERSION2 = 2;

    /**
     * Builds a display, config, context and window surface for the given Surface, clears it to
     * black with alpha 1, and swaps once so that frame is shown. It then tears everything down;
     * any exception is logged and swallowed, so the caller gets no sign of failure.
     */
    public static void clearSurface(Surface surface) {
        try {
            EGL10 egl = (EGL10) EGLContext.getEGL();
            EGLDisplay dpy = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

            egl.eglInitialize(dpy, null);

            int[] configAttr = {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_RENDERABLE_TYPE, 4,
                    EGL10.EGL_NONE, 0,
                    EGL10.EGL_NONE
            };

            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfig = new int[1];
            egl.eglChooseConfig(dpy, configAttr, configs, 1, numConfig);
            EGLConfig config = configs[0];
            int[] attr_list = {12440, 2, EGL10.EGL_NONE};
            EGLContext context = egl.eglCreateContext(dpy, config, EGL10.EGL_NO_CONTEXT, attr_list);
            int[] surfAttr = {
                    EGL10.EGL_NONE
            };
            EGLSurface eglSurface = egl.eglCreateWindowSurface(dpy, config, surface, surfAttr);
            // The context must be current on this surface before the GLES20 clear applies to it.
            egl.eglMakeCurrent(dpy, eglSurface, eglSurface, context);
            GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            egl.eglSwapBuffers(dpy, eglSurface);
            egl.eglDestroySurface(dpy, eglSurface);
            // Unbinds the context from the thread before it is destroyed and the display
            // terminated.
            egl.eglMakeCurrent(dpy, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            egl.eglDestroyContext(dpy, context);
            egl.eglTerminate(dpy);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 鉴定一个播放地址是否需要解密，并且返回解密后的播放地址
     *
     * @param context     上下文
     * @param playUrl     播放地址
     * @param decryptType 解密方式
     * @return 播放地址
     * @throws Exception 如果分析错误将抛出异常
     */
    public static String getRealPlayUrl(Context context, String playUrl, int decryptType, int version) throws Exception {
        // Both arguments are checked before any prefix test.
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(playUrl);
        if (playUrl.startsWith("http://") || playUrl.startsWith("file://")) {
            return playUrl;
        }
        if (playUrl.startsWith("{") && playUrl.endsWith("}")) {
            return playUrl;
        }
        // WCMS goes to native code with the numeric version; CMS goes to the library decryptor
        // with the version as a string.
        if (decryptType == DECRYPT_WCMS) {
            playUrl = JniUtil.decrypt(context, version, playUrl);
        } else if (decryptType == DECRYPT_CMS) {
            playUrl = WasuDecryptUtil.decrypt(String.valueOf(version), playUrl);
            if(version == DECRYPT_VERSION1){
                // The decrypted text holds '|'-separated fields and the second one is kept:
                // "x|addr|y" gives "addr". Without a '|', index 1 throws
                // ArrayIndexOutOfBoundsException to the caller.
                playUrl = playUrl.split("\\|")[1];
            }
        }
        // A null from the decryptor is returned as null; other results lose surrounding
        // whitespace.
        if (playUrl != null) {
            playUrl = playUrl.trim();
        }
        return playUrl;
    }


    /**
     * 获取安全的播放地址
     *
     * @param context     上下文
     * @return            安全的播放地址
     * @throws Exception  异常
     */
    public static String getSafePlayUrl(Context context, String play, String enckey, long macTime, String ciphertext) throws Exception{
        Preconditions.checkNotNull(context);
        Preconditions.checkNotEmpty(play);
        Preconditions.checkNotNull(enckey);
        Preconditions.checkNotNull(ciphertext);
        // After the argument checks, the whole result comes from native code.
        return JniUtil.fetchCdnUrl(context, play, enckey, macTime, ciphertext);
    }


    /**
     * 检测解码能力
     * @param type 解码类型
     * @param size 大小
     * @return 是否有解码能力
     */
    public static boolean verifyDecoderAvailable(int type, int... size) {
        String mimeType;
        boolean isVideo = false;
        switch (type) {
            case 1:
                isVideo = true;
                if (size == null || size.length < 2) {
                    throw new UnsupportedOperationException("必须指定视频宽高");
                }
                mimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
                break;
            case 2:
                mimeType = MediaFormat.MIMETYPE_AUDIO_AC3;
                break;
            case 3:
                mimeType = MediaFormat.MIMETYPE_AUDIO_EAC3;
                break;
            case 0:
                throw new UnsupportedOperationException("目前不支持");
            default:
                throw new UnsupportedOperationException("目前不支持类型：" + type);
        }

        int codecCount = MediaCodecList.getCodecCount();
        for (int i = 0; i < codecCount; i++) {
            MediaCodecInfo mediaCodecInfo = MediaCodecList.getCodecInfoAt(i);
            // Only decoders count.
            if (mediaCodecInfo.isEncoder()) {
                continue;
            }
            String[] mediaTypes = mediaCodecInfo.getSupportedTypes();
            if (mediaTypes != null) {
                for (String temp : mediaTypes) {
                    if (TextUtils.isEmpty(temp)) {
                        continue;
                    }
                    // Returns on the first decoder that lists the type. For video the answer is
                    // that decoder's size support alone: if it rejects 3840x2160, false comes back
                    // even if a later decoder would accept it.
                    if (temp.equalsIgnoreCase(mimeType)) {
                        if (isVideo) {
                            MediaCodecInfo.CodecCapabilities codecCapabilities = mediaCodecInfo.getCapabilitiesForType(temp);
                            MediaCodecInfo.VideoCapabilities videoCapabilities = codecCapabilities.getVideoCapabilities();
                            return videoCapabilities.isSizeSupported(size[0], size[1]);
                        } else {
                            return true;
                        }
                    }
                }
            }
        }

        // No decoder lists the type.
        return false;
    }
}
