/*
 * Queries the shared media store for external videos and images, newest added first, and turns
 * each row with a file path into a MediaInfo. Both loaders follow the same steps: take a
 * projection of only the needed columns, query, return an empty list if no cursor comes back, read
 * the rows in order, and close the cursor in every case. Videos carry their duration and album
 * name, and images get a duration of 0. Each call runs a blocking content-resolver query.
 */
package com.jalvimex.video.choose;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.jalvimex.video.base.MediaInfo;
import com.selrovel.core.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's videos and images from the media store, newest first. Call it off the main
 * thread.
 */
public class MediaLoader {

    public static List<MediaInfo> loadVideos() {
        List<MediaInfo> list = new ArrayList<>();
        ContentResolver resolver = UIUtils.getApplication().getContentResolver();
        String[] projection = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
        };
        // Sorting by DATE_ADDED descending puts the newest file first, so the list order is the
        // grid order.
        Cursor cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Video.Media.DATE_ADDED + " DESC");
        if (cursor == null) return list;
        try {
            // getColumnIndexOrThrow throws if the provider lacks a column, and the finally below
            // still closes the cursor.
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
            int durationIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
            int albumIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                // Rows without a file path are skipped, so the list can be shorter than the
                // cursor.
                if (path == null) continue;
                list.add(new MediaInfo(path, MediaInfo.TYPE_VIDEO, cursor.getInt(durationIndex),
                        cursor.getString(albumIndex)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static List<MediaInfo> loadImages() {
        List<MediaInfo> list = new ArrayList<>();
        ContentResolver resolver = UIUtils.getApplication().getContentResolver();
        String[] projection = {
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
        };
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor == null) return list;
        try {
            int pathIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            int albumIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            while (cursor.moveToNext()) {
                String path = cursor.getString(pathIndex);
                if (path == null) continue;
                // Images get duration 0 here; the cutter's ClipList gives them a fixed length
                // instead.
                list.add(new MediaInfo(path, MediaInfo.TYPE_IMAGE, 0, cursor.getString(albumIndex)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }
}
