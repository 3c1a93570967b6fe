/*
 * Stands in for the iFlytek MSC speech SDK (com.iflytek.cloud), which no Maven registry serves. Speech
 * synthesis is a cloud service that is not reachable from this machine: a synthesizer exists, but speaking
 * ends at once with ErrorCode.ERROR_ENGINE_NOT_SUPPORTED through SynthesizerListener.onCompleted.
 */
package com.iflytek.cloud;

import android.os.Bundle;

public interface SynthesizerListener {
    void onSpeakBegin();

    void onBufferProgress(int percent, int beginPos, int endPos, String info);

    void onSpeakPaused();

    void onSpeakResumed();

    void onSpeakProgress(int percent, int beginPos, int endPos);

    void onCompleted(SpeechError error);

    void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
