package cn.com.jalvimex.im.tencent.tuichat.component;

import android.media.MediaPlayer;

import cn.com.jalvimex.im.tencent.tuichat.util.TUIChatLog;

/**
 * Plays the voice messages of the chat, one at a time; the chat screen stops it when it pauses.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";
    private static final AudioPlayer sInstance = new AudioPlayer();

    private MediaPlayer mPlayer;

    private AudioPlayer() {
    }

    public static AudioPlayer getInstance() {
        return sInstance;
    }

    /** Plays the sound file at path, stopping the one playing before. */
    public void startPlay(String path) {
        stopPlay();
        try {
            mPlayer = new MediaPlayer();
            mPlayer.setDataSource(path);
            mPlayer.setOnCompletionListener(mp -> stopPlay());
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            TUIChatLog.w(TAG, "startPlay failed: " + e);
            stopPlay();
        }
    }

    public boolean isPlaying() {
        return mPlayer != null && mPlayer.isPlaying();
    }

    public void stopPlay() {
        if (mPlayer == null) {
            return;
        }
        try {
            mPlayer.stop();
        } catch (IllegalStateException ignored) {
            // not started yet
        }
        mPlayer.release();
        mPlayer = null;
    }
}
