/*
 * Declares ten callbacks with no return value that an implementer must all provide; only one
 * carries data, a duration in milliseconds.
 */
package cn.com.torvavel.tts;

public interface AudioPlayerCallback {
    void onSpeedChanged();

    void onProgressChanged();

    void onBufferStateChanged();

    void onPlayStateChanged();

    void onPlayError();

    void onPlayCompletion();

    void onRegularLeftTimeChanged(long leftDurationMs);

    void onTimelineChanged();

    void onPlayIndexChanged();

    void onPlayerRelease();
}
