/*
 * Stands in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves. Speech
 * recognition is a device-side service that is not on this machine: a recognizer exists, but listening
 * ends at once with ErrorCode.ERROR_ENGINE_NOT_SUPPORTED through RecognizerListener.onError.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
    private static SpeechRecognizer recognizer;
    private final Map<String, String> parameters = new HashMap<>();
    private boolean listening;

    public static synchronized SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        if (recognizer == null) {
            recognizer = new SpeechRecognizer();
        }
        if (listener != null) {
            listener.onInit(ErrorCode.SUCCESS);
        }
        return recognizer;
    }

    public static synchronized SpeechRecognizer getRecognizer() {
        return recognizer;
    }

    public boolean setParameter(String key, String value) {
        if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    /** No recognition engine here: the listener hears at once that the engine is not supported. */
    public int startListening(RecognizerListener listener) {
        listening = false;
        if (listener != null) {
            listener.onError(new SpeechError(ErrorCode.ERROR_ENGINE_NOT_SUPPORTED, "speech recognition is not available"));
        }
        return ErrorCode.ERROR_ENGINE_NOT_SUPPORTED;
    }

    public boolean isListening() {
        return listening;
    }

    public void stopListening() {
        listening = false;
    }

    public void cancel() {
        listening = false;
    }

    public boolean destroy() {
        listening = false;
        synchronized (SpeechRecognizer.class) {
            if (recognizer == this) recognizer = null;
        }
        return true;
    }
}
