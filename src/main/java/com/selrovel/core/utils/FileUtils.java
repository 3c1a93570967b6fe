package com.selrovel.core.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * File helpers of the upload path (com.core.network.utils.ParamsBuilder): file parts given as a
 * content/file Uri string or as a plain path.
 */
public final class FileUtils {

    private FileUtils() {
    }

    /**
     * The path as a Uri when it names one (content:// or file://), else null.
     */
    public static Uri getUri(Context context, String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (path.startsWith(ContentResolver.SCHEME_CONTENT + "://")
                || path.startsWith(ContentResolver.SCHEME_FILE + "://")) {
            return Uri.parse(path);
        }
        return null;
    }

    /**
     * Display name of a content Uri, or the last path segment.
     */
    public static String getFileName(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (context != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String name = cursor.getString(0);
                    if (!TextUtils.isEmpty(name)) {
                        return name;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return uri.getLastPathSegment();
    }

    /**
     * The file of a path, or null for an empty path.
     */
    public static File getFile(String path) {
        return TextUtils.isEmpty(path) ? null : new File(path);
    }

    /**
     * MIME type from the file extension of a path or name, or null.
     */
    public static String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return null;
        }
        String extension = path.substring(dot + 1).toLowerCase(Locale.ROOT);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * MIME type of a uri: the content resolver's answer for content uris, else by extension.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        return getMimeType(uri.toString());
    }
}
