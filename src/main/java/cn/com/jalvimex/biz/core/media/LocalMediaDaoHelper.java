package cn.com.jalvimex.biz.core.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.selrovel.core.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's images and videos from the MediaStore, newest first.
 */
public class LocalMediaDaoHelper {

    public List<MediaEntity> queryImageMedia() {
        return query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false);
    }

    public List<MediaEntity> queryVideoMedia() {
        return query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true);
    }

    private List<MediaEntity> query(Uri uri, boolean video) {
        List<MediaEntity> list = new ArrayList<>();
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE};
        try (Cursor cursor = DisplayUtils.getAppContext().getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) return list;
            while (cursor.moveToNext()) {
                list.add(new MediaEntity(cursor.getString(0), cursor.getLong(1), video ? cursor.getLong(2) : 0));
            }
        }
        return list;
    }
}
