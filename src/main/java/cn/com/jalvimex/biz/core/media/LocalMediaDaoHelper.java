package cn.com.jalvimex.biz.core.media;

import com.jalvimex.video.base.MediaInfo;
import com.jalvimex.video.choose.MediaLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's images and videos, newest first, as the media pickers list them: read through the
 * video module's MediaLoader, with each file's size in bytes.
 */
public class LocalMediaDaoHelper {

    public List<MediaEntity> queryImageMedia() {
        return toEntities(MediaLoader.loadImages());
    }

    public List<MediaEntity> queryVideoMedia() {
        return toEntities(MediaLoader.loadVideos());
    }

    private List<MediaEntity> toEntities(List<MediaInfo> infos) {
        List<MediaEntity> list = new ArrayList<>();
        for (MediaInfo info : infos) {
            list.add(new MediaEntity(info.getFilePath(), new File(info.getFilePath()).length(), info.getDuration()));
        }
        return list;
    }
}
