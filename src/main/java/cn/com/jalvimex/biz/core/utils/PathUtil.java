/*
 * Builds app folders under the external storage root and makes each one when it is asked for; also
 * deletes files and trims query strings from image URLs. Each getter joins the storage root, the
 * separator and a relative path constant, calls mkdirs if the folder is missing and returns the
 * absolute path. getSpliteUrl cuts everything after a known image extension followed by a question
 * mark.
 */
package cn.com.jalvimex.biz.core.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.regex.Pattern;

public class PathUtil {
    /**
     * Every relative path below starts with this folder name. They are computed once when the
     * class loads, so assigning APP_NAME later leaves them unchanged.
     */
    private static String APP_NAME = "tianmu";
    private static String PATH_IMAGE = APP_NAME + "/images";
    private static String PATH_AVATAR = APP_NAME + "/images/avatar";
    private static String PATH_DOWNLOAD = APP_NAME + "/download";
    private static String PATH_MEDIA = APP_NAME + "/media";
    private static String PATH_USER_CARD = APP_NAME + "/user_card";
    private static String PATH_SHORT_VIDEO = APP_NAME + "/short_video";
    /**
     * Nested under the short video folder, giving APP_NAME/short_video/music.
     */
    private static String PATH_SHORT_VIDEO_MUSIC = PATH_SHORT_VIDEO+"/music";

    public static String getImagePath() {
        // The relative constants use forward slashes; only the join to the storage root uses
        // File.separator.
        File path =
                new File(Environment.getExternalStorageDirectory() + File.separator + PATH_IMAGE);
        if (!path.exists()) {
            // The result of mkdirs is not checked, so the returned path can name a folder that
            // failed to be created.
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

    public static String getAvatarPath() {
        File path =
                new File(Environment.getExternalStorageDirectory() + File.separator + PATH_AVATAR);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

    public static String getDownloadPath() {
        File path =
                new File(Environment.getExternalStorageDirectory() + File.separator + PATH_DOWNLOAD);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

    public static String getMediaPath() {
        File path =
                new File(Environment.getExternalStorageDirectory() + File.separator + PATH_MEDIA);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

    public static String getUserCardPath() {
        File path =
                new File(Environment.getExternalStorageDirectory() + File.separator + PATH_USER_CARD);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

    public static String getShortVideoPath() {
        File path =
                new File(Environment.getExternalStorageDirectory() + File.separator + PATH_SHORT_VIDEO);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

    public static String getShortVideoMusicPath() {
        File path =
                new File(Environment.getExternalStorageDirectory() + File.separator + PATH_SHORT_VIDEO_MUSIC);
        if (!path.exists()) {
            path.mkdirs();
        }
        return path.getAbsolutePath();
    }

    /**
     * Returns true only when a non-empty path names an existing entry that File.delete removes; a
     * folder that still has contents is not deleted and gives false.
     */
    public static boolean delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.exists()) {
                return file.delete();
            }
        }
        return false;
    }

    /**
     * Extensions are tested in a fixed order and only the first one found is handled. The match is
     * case-sensitive, so .JPG? is left as it is, and a null argument throws NullPointerException.
     */
    public static String getSpliteUrl(String posterurl) {
        String[] chars = null;
        if (posterurl.contains(".jpg?")) {
            // Pattern.quote makes the dot and question mark literal. For a/b.jpg?w=100 the parts
            // are a/b and w=100, so the result is a/b.jpg. Only the text before the first match is
            // kept.
            chars = posterurl.split(Pattern.quote(".jpg?"));
            // split drops trailing empty strings, so a URL that is exactly .jpg? gives an empty
            // array and comes back unchanged.
            if (chars != null && chars.length > 0) {
                posterurl = chars[0] + ".jpg";
            }
        } else if (posterurl.contains(".gif?")) {
            chars = posterurl.split(Pattern.quote(".gif?"));
            if (chars != null && chars.length > 0) {
                posterurl = chars[0] + ".gif";
            }
        }else if (posterurl.contains(".png?")) {
            chars = posterurl.split(Pattern.quote(".png?"));
            if (chars != null && chars.length > 0) {
                posterurl = chars[0] + ".png";
            }
        }else if (posterurl.contains(".jpeg?")) {
            chars = posterurl.split(Pattern.quote(".jpeg?"));
            if (chars != null && chars.length > 0) {
                posterurl = chars[0] + ".jpeg";
            }
        }else if (posterurl.contains(".webp?")) {
            chars = posterurl.split(Pattern.quote(".webp?"));
            if (chars != null && chars.length > 0) {
                posterurl = chars[0] + ".webp";
            }
        }else if (posterurl.contains(".tiff?")) {
            chars = posterurl.split(Pattern.quote(".tiff?"));
            if (chars != null && chars.length > 0) {
                posterurl = chars[0] + ".tiff";
            }
        }
        // A URL with none of the listed extension-plus-question-mark pairs is returned as given.
        return posterurl;
    }
}
