// Stand-in for the ByteDance VE editing SDK's editor (com.ss.android.vesdk.VEEditor; not served by any Maven
// registry). It renders nothing: it keeps the clips it is given with their trims and speeds, reports their duration
// (read with MediaMetadataRetriever where the caller gives none), runs a playback clock, and "compiles" by copying
// the first clip's file to the output path.
package com.ss.android.vesdk;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.ss.android.vesdk.clipparam.VEClipTimelineParam;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class VEEditor {

    public enum VIDEO_RATIO { VIDEO_OUT_RATIO_ORIGINAL }

    public enum VIDEO_GRAVITY { CENTER_IN_PARENT }

    public enum VIDEO_SCALETYPE { FIT_CENTER }

    public enum SEEK_MODE { EDITOR_SEEK_FLAG_LastSeek }

    private static class ClipState {
        String path;
        int trimIn;
        int trimOut;
        float speed = 1f;
        ROTATE_DEGREE rotate = ROTATE_DEGREE.ROTATE_NONE;

        int length() {
            return (int) (Math.max(0, trimOut - trimIn) / (speed > 0 ? speed : 1f));
        }
    }

    private final String workspace;
    private final List<ClipState> clips = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean loopPlay;
    private boolean playing;
    private int position;
    private long playStart;

    /**
     * Nothing is drawn on the surface here and the workspace is never read, while the SDK renders
     * its preview onto this surface.
     */
    public VEEditor(String workspace, SurfaceView surfaceView) {
        this.workspace = workspace;
    }

    public static void setEnableEffectCanvas(boolean enable) {
    }

    public static void setMaxImageBufferCount(int count) {
    }

    public static void setOptConfig(int config) {
    }

    public static void setEnableEffectTransition(boolean enable) {
    }

    public static void enableHighSpeed(boolean enable) {
    }

    public static void cancelCompileProbe() {
    }

    public void setDestroyVersion(boolean destroyVersion) {
    }

    public void enableEffectAmazing(boolean enable) {
    }

    /**
     * Takes the clips of the video track: each path with its trim in and out (ms; a trim out of 0 or less is the
     * file's length) and speed. Transitions, audio tracks and canvas params are not rendered here.
     */
    public int initWithCanvas(String[] videoFilePaths, int[] vTrimIn, int[] vTrimOut, String[] transitions,
                              String[] audioFilePaths, int[] aTrimIn, int[] aTrimOut, float[] speeds,
                              VECanvasFilterParam[] canvasParams, VIDEO_RATIO ratio, VIDEO_GRAVITY gravity,
                              VIDEO_SCALETYPE scaleType) {
        clips.clear();
        for (int i = 0; i < videoFilePaths.length; i++) {
            ClipState clip = new ClipState();
            clip.path = videoFilePaths[i];
            clip.trimIn = vTrimIn != null ? Math.max(0, vTrimIn[i]) : 0;
            clip.trimOut = vTrimOut != null && vTrimOut[i] > 0 ? vTrimOut[i] : fileDuration(clip.path);
            clip.speed = speeds != null && speeds[i] > 0 ? speeds[i] : 1f;
            clips.add(clip);
        }
        position = 0;
        return 0;
    }

    private static int fileDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Integer.parseInt(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public int prepare() {
        return 0;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public int getDuration() {
        int duration = 0;
        for (ClipState clip : clips) {
            duration += clip.length();
        }
        return duration;
    }

    public int getCurPosition() {
        if (!playing) return position;
        int duration = getDuration();
        long now = position + (SystemClock.uptimeMillis() - playStart);
        if (duration <= 0) return 0;
        return (int) (loopPlay ? now % duration : Math.min(now, duration));
    }

    public int seek(int timeMs, SEEK_MODE mode) {
        position = Math.max(0, Math.min(timeMs, getDuration()));
        playStart = SystemClock.uptimeMillis();
        return 0;
    }

    public int play() {
        if (!playing) {
            playing = true;
            playStart = SystemClock.uptimeMillis();
        }
        return 0;
    }

    public int pause() {
        position = getCurPosition();
        playing = false;
        return 0;
    }

    public int stop() {
        playing = false;
        position = 0;
        return 0;
    }

    public void destroy() {
        playing = false;
        clips.clear();
    }

    /**
     * The rotation is stored but turns nothing here: neither the frame from getCurrProcessedImage
     * nor the compiled file is rotated, whereas the SDK rotates the clip.
     */
    public int setFileRotate(int trackIndex, int clipIndex, ROTATE_DEGREE degree) {
        if (clipIndex < 0 || clipIndex >= clips.size()) return -1;
        clips.get(clipIndex).rotate = degree;
        return 0;
    }

    public int updateClipsTimelineParam(int trackIndex, int[] clipIndices, VEClipTimelineParam[] params) {
        for (int i = 0; i < clipIndices.length; i++) {
            int index = clipIndices[i];
            if (index < 0 || index >= clips.size()) return -1;
            clips.get(index).trimIn = params[i].trimIn;
            clips.get(index).trimOut = params[i].trimOut;
        }
        position = Math.min(position, getDuration());
        return 0;
    }

    public int deleteClip(int trackIndex, int clipIndex) {
        if (clipIndex < 0 || clipIndex >= clips.size()) return -1;
        clips.remove(clipIndex);
        position = Math.min(position, getDuration());
        return 0;
    }

    /**
     * The display scale, turn and offset are ignored here, as nothing is drawn; the SDK applies
     * them to its preview.
     */
    public int setDisplayState(float scaleW, float scaleH, int degree, int transX, int transY) {
        return 0;
    }

    /** The frame of the clip under the play position, scaled to the size asked; null when none decodes. */
    public Bitmap getCurrProcessedImage(int width, int height) {
        int time = getCurPosition();
        for (ClipState clip : clips) {
            if (time <= clip.length()) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(clip.path);
                    // The frame comes straight from the file, with no rotation or effects, unlike
                    // the SDK's processed image.
                    Bitmap frame = retriever.getFrameAtTime((clip.trimIn + (long) (time * clip.speed)) * 1000L);
                    if (frame == null || width <= 0 || height <= 0) return frame;
                    return Bitmap.createScaledBitmap(frame, width, height, true);
                } catch (RuntimeException e) {
                    return null;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
            }
            time -= clip.length();
        }
        return null;
    }

    /**
     * Writes the first clip's file to the output path off the main thread (no encoder here), then reports the
     * progress and the end, or the error, on the main thread.
     */
    public boolean compile(final String outputVideoFilePath, String outputWavFilePath,
                           VEVideoEncodeSettings videoSettings, VEAudioEncodeSettings audioSettings,
                           final VEListener.VEEditorCompileListener listener) {
        if (clips.isEmpty()) return false;
        // Only the first clip's file is copied whole: its trims and speed, the other clips, the
        // WAV path and both encode settings never reach the output, whereas the SDK encodes the
        // edited timeline.
        final String source = clips.get(0).path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    copy(new File(source), new File(outputVideoFilePath));
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Progress is reported once, at 1, just before done, while the SDK
                            // reports it as encoding proceeds.
                            listener.onCompileProgress(1f);
                            listener.onCompileDone();
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompileError(-1, -1, 0f, String.valueOf(e.getMessage()));
                        }
                    });
                }
            }
        }, "VEEditor-compile").start();
        return true;
    }

    private static void copy(File from, File to) throws Exception {
        File parent = to.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
