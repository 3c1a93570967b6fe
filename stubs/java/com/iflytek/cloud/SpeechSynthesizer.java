/*
 * Stands in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves. Speech
 * synthesis is a cloud service that is not reachable from this machine: a synthesizer exists, but speaking
 * ends at once with ErrorCode.ERROR_ENGINE_NOT_SUPPORTED through SynthesizerListener.onCompleted.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static SpeechSynthesizer synthesizer;
    private final Map<String, String> parameters = new HashMap<>();
    private boolean speaking;

    public static synchronized SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        if (synthesizer == null) {
            synthesizer = new SpeechSynthesizer();
        }
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return synthesizer;
    }

    public static synchronized SpeechSynthesizer getSynthesizer() {
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public String getParameter(String key) {
        return parameters.get(key);
    }

    /** No synthesis engine here: the listener hears at once that the engine is not supported. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        speaking = false;
        if (listener != null) {
            listener.onCompleted(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED, "speech synthesis is not available"));
        }
        return ErrorCode.ERROR_ENGINE_NOT_SUPPORTED;
    }

    public void pauseSpeaking() {
        speaking = false;
    }

    public void resumeSpeaking() {
    }

    public void stopSpeaking() {
        speaking = false;
    }

    public boolean isSpeaking() {
        return speaking;
    }

    public boolean destroy() {
        speaking = false;
        synchronized (SpeechSynthesizer.class) {
            if (synthesizer == this) synthesizer = null;
        }
        return true;
    }
}
