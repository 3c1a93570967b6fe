// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk-plus, not served by any Maven registry):
// the video element of a message: the local video and snapshot files it was made from (on the
// sender's device), its length, and once sent the ids of both files in the IM cloud, from which
// they download.
package com.tencent.imsdk.v2;

public class V2TIMVideoElem extends V2TIMElem {
    String videoPath;
    String videoType;
    int duration;
    String snapshotPath;
    String videoUUID;
    int videoSize;
    String snapshotUUID;
    int snapshotSize;
    int snapshotWidth;
    int snapshotHeight;

    /** The local video file the message was made from; null on the receiving side. */
    public String getVideoPath() {
        return videoPath;
    }

    /** The local snapshot file the message was made from; null on the receiving side. */
    public String getSnapshotPath() {
        return snapshotPath;
    }

    /** In seconds. */
    public int getDuration() {
        return duration;
    }

    public String getVideoUUID() {
        return videoUUID;
    }

    public int getVideoSize() {
        return videoSize;
    }

    public String getSnapshotUUID() {
        return snapshotUUID;
    }

    public int getSnapshotSize() {
        return snapshotSize;
    }

    public int getSnapshotWidth() {
        return snapshotWidth;
    }

    public int getSnapshotHeight() {
        return snapshotHeight;
    }

    public void downloadVideo(String path, V2TIMDownloadCallback callback) {
        LocalIMServer.get().download(videoUUID, path, callback);
    }

    public void downloadSnapshot(String path, V2TIMDownloadCallback callback) {
        LocalIMServer.get().download(snapshotUUID, path, callback);
    }
}
