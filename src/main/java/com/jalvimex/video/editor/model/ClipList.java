package com.jalvimex.video.editor.model;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.jalvimex.video.base.MediaInfo;
import com.ss.android.vesdk.filterparam.VECanvasFilterParam;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The clips the cutter works on, in track order: a recorded video, or the media chosen in the importer.
 */
public class ClipList {
    /** How long an image stays on the track: the chooser gives images no length. */
    static final int IMAGE_DURATION_MS = 3000;

    public final List<Clip> clips = new ArrayList<>();

    public ClipList(String recordPath) {
        Clip clip = new Clip();
        clip.path = recordPath;
        clip.type = MediaInfo.TYPE_VIDEO;
        clip.duration = readDuration(recordPath);
        clips.add(clip);
        notifyChanged();
    }

    public ClipList(List list) {
        for (Object item : list) {
            MediaInfo info = (MediaInfo) item;
            Clip clip = new Clip();
            clip.path = info.getFilePath();
            clip.type = info.getFileType();
            clip.duration = info.getFileType() == MediaInfo.TYPE_VIDEO ? info.getDuration() : IMAGE_DURATION_MS;
            clips.add(clip);
        }
        notifyChanged();
    }

    private static long readDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** Every clip's file is there. */
    public boolean checkValid() {
        if (clips.isEmpty()) return false;
        for (Clip clip : clips) {
            if (TextUtils.isEmpty(clip.path) || !new File(clip.path).exists()) {
                return false;
            }
        }
        return true;
    }

    /** The editor's video track: each clip's path, its whole length (trim in 0, trim out its length), speed 1. */
    public void fillSources(String[] paths, int[] start, int[] duration, float[] speed) {
        for (int i = 0; i < clips.size(); i++) {
            Clip clip = clips.get(i);
            paths[i] = clip.path;
            start[i] = 0;
            duration[i] = (int) clip.duration;
            speed[i] = 1f;
        }
    }

    public void fillFilters(VECanvasFilterParam[] filterParams) {
        for (int i = 0; i < clips.size(); i++) {
            filterParams[i] = new VECanvasFilterParam();
        }
    }

    /** After a clip is removed the editor's track closes up: each clip's id is its place again. */
    public void notifyChanged() {
        for (int i = 0; i < clips.size(); i++) {
            clips.get(i).id = i;
        }
    }
}
