/*
 * Builds a video message's display state from the SDK's video element. onProcessMessage copies the
 * length, both cloud ids and the snapshot's size, then picks local files for the snapshot and the
 * video: first the sender's own files, then files already in the download folders named by their
 * cloud id. downloadSnapshot and downloadVideo fetch a file through the element of the message
 * stored in the base bean and pass the SDK's callbacks on as VideoDownloadCallback. Callers record
 * a saved file with setDataPath or setVideoPath, as the image and video browser does with
 * setVideoPath.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import cn.com.jalvimex.im.R;

import com.tencent.imsdk.v2.V2TIMDownloadCallback;
import com.tencent.imsdk.v2.V2TIMElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMVideoElem;
import com.tencent.qcloud.tuicore.TUIConfig;

import java.io.File;

/**
 * A video message: its snapshot (the file shown: the sender's own, else one downloaded before)
 * with the snapshot's size, the video's length, and the ids of both files in the IM cloud.
 */
public class VideoMessageBean extends TUIMessageBean {

    /**
     * Both paths are assigned only when a file is found, so a path set before, by an earlier call
     * or a setter, stays when no file exists now.
     */
    private String dataPath;
    private String videoPath;
    private int imgWidth;
    private int imgHeight;
    private int duration;
    private String snapshotUUID;
    private String videoUUID;

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMVideoElem elem = v2TIMMessage.getVideoElem();
        if (elem != null) {
            duration = elem.getDuration();
            snapshotUUID = elem.getSnapshotUUID();
            videoUUID = elem.getVideoUUID();
            imgWidth = elem.getSnapshotWidth();
            imgHeight = elem.getSnapshotHeight();
            Context context = TUIConfig.getAppContext();
            // The sender's own files (a message not sent yet has no sender: it is ours too).
            boolean own = isSelf() || v2TIMMessage.getSender() == null;
            // The sender's own snapshot wins. Otherwise the candidate is the image download folder
            // joined directly with snapshotUUID, which is tried only when the id is not null.
            if (own && exists(elem.getSnapshotPath())) {
                dataPath = elem.getSnapshotPath();
            } else if (snapshotUUID != null && exists(TUIConfig.getImageDownloadDir(context) + snapshotUUID)) {
                dataPath = TUIConfig.getImageDownloadDir(context) + snapshotUUID;
            }
            // Same order for the video file, using the video download folder and videoUUID.
            if (own && exists(elem.getVideoPath())) {
                videoPath = elem.getVideoPath();
            } else if (videoUUID != null && exists(TUIConfig.getVideoDownloadDir(context) + videoUUID)) {
                videoPath = TUIConfig.getVideoDownloadDir(context) + videoUUID;
            }
        }
        // The display string is the localized video label, or null when there is no app context.
        Context context = TUIConfig.getAppContext();
        setExtra(context == null ? null : context.getString(R.string.video_extra));
    }

    /**
     * A null or empty path counts as missing, so an element without a local path falls through to
     * the download folder.
     */
    private static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    @Override
    public String onGetDisplayString() {
        return getExtra();
    }

    /** The snapshot file shown; null until it is there. */
    public String getDataPath() {
        return dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    /** The video file on this device; null until it is downloaded. */
    public String getVideoPath() {
        return videoPath;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }

    /** Width of the snapshot. */
    public int getImgWidth() {
        return imgWidth;
    }

    public int getImgHeight() {
        return imgHeight;
    }

    /** In seconds. */
    public int getDuration() {
        return duration;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public void downloadSnapshot(String path, VideoDownloadCallback callback) {
        // With no stored message, or one without a video element, the callback gets error -1 "no
        // video" at once and nothing is downloaded.
        V2TIMVideoElem elem = getV2TIMMessage() == null ? null : getV2TIMMessage().getVideoElem();
        if (elem == null) {
            callback.onError(-1, "no video");
            return;
        }
        elem.downloadSnapshot(path, wrap(callback));
    }

    public void downloadVideo(String path, VideoDownloadCallback callback) {
        // Same guard as downloadSnapshot; on success the caller must store the path itself, since
        // this method does not set videoPath.
        V2TIMVideoElem elem = getV2TIMMessage() == null ? null : getV2TIMMessage().getVideoElem();
        if (elem == null) {
            callback.onError(-1, "no video");
            return;
        }
        elem.downloadVideo(path, wrap(callback));
    }

    /**
     * Adapts the SDK callback: the progress info is unpacked into current and total sizes, and
     * success and error pass through unchanged.
     */
    private static V2TIMDownloadCallback wrap(VideoDownloadCallback callback) {
        return new V2TIMDownloadCallback() {
            @Override
            public void onProgress(V2TIMElem.V2ProgressInfo progressInfo) {
                callback.onProgress(progressInfo.getCurrentSize(), progressInfo.getTotalSize());
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }
        };
    }

    /** What a download of the snapshot or the video tells. */
    public interface VideoDownloadCallback {
        void onProgress(long currentSize, long totalSize);

        void onError(int code, @Nullable String desc);

        void onSuccess();
    }
}
