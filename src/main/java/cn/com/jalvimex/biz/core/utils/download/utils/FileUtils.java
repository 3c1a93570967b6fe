/*
 * Helpers that turn download urls into file names and original-image addresses, resolve Uris to
 * local paths or FileProvider Uris, and copy files, bitmaps and page images into the shared
 * Pictures, Movies or Download folders. Saving goes through saveFileToPublicDirectory:
 * saveBitmapToGallery first writes a temporary JPEG to the cache directory, and saveImageToGallery
 * either decodes Base64 data into a bitmap or hands over a file path. On Android 10 and later,
 * saving inserts a MediaStore row and streams into it. On older versions it copies into the public
 * directory and asks the media scanner to index the copy. The private copy helper moves the bytes
 * for saving and for fileToBase64, and it leaves closing the streams to its callers.
 */
package cn.com.jalvimex.biz.core.utils.download.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.selrovel.core.utils.UIUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * @Describe 下载相关的文件工具：网址转文件名、保存到公开目录、相册、拍照文件的 Uri
 */
public class FileUtils {

    /**
     * 图片服务的处理参数（缩放、裁剪等）
     */
    private static final String OSS_PROCESS = "x-oss-process";

    /**
     * Only static helpers, so no instances are made.
     */
    private FileUtils() {
    }

    public static boolean isNetworkUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * 网址最后一段路径（不含参数）作为文件名；没有可用的名字时用网址的哈希值
     */
    public static String getFileNameFromUrl(String url) {
        String name = com.selrovel.core.utils.FileUtils.stripUrlToFileName(url);
        if (TextUtils.isEmpty(name)) {
            // The fallback is "download_" plus the hex of the url's hashCode, so one url always
            // maps to one name; String.valueOf lets a null url hash as the text "null".
            return "download_" + Integer.toHexString(String.valueOf(url).hashCode());
        }
        return name;
    }

    /**
     * 网址文件名的扩展名（小写，不含点），没有时返回 ""
     */
    public static String getFileExtensionFromUrl(@Nullable String url) {
        return com.selrovel.core.utils.FileUtils.getFileExtension(url);
    }

    /**
     * 去掉图片服务的处理参数，得到原图地址
     */
    public static String getOriginalUrl(@Nullable String url) {
        // The substring test is only a quick exit; an address that mentions the name somewhere
        // else is rebuilt below with its parameters unchanged.
        if (TextUtils.isEmpty(url) || !url.contains(OSS_PROCESS)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // The query is cleared and every other parameter is re-added with all its values in order,
        // so only x-oss-process drops out: "a.jpg?x-oss-process=image/resize,w_100&v=2" becomes
        // "a.jpg?v=2".
        Uri.Builder builder = uri.buildUpon().clearQuery();
        for (String name : uri.getQueryParameterNames()) {
            if (OSS_PROCESS.equals(name)) {
                continue;
            }
            for (String value : uri.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        return builder.build().toString();
    }

    /**
     * 可下载的图片地址：网址保持图片服务的参数，本地路径原样返回
     */
    public static String getThumbnailUrl(@Nullable String url) {
        // Null, empty and local paths come back unchanged; only http(s) addresses go through
        // addImageAutoOrient.
        if (!isNetworkUrl(url)) {
            return url;
        }
        return com.selrovel.core.utils.FileUtils.addImageAutoOrient(url);
    }

    /**
     * Uri 对应的本地文件路径：file 直接取路径，content 查询 DATA 列，查不到时复制到缓存目录
     */
    @Nullable
    public static String getPathFromUri(@Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        // A Uri with no scheme is taken as a bare file path.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        Context context = UIUtils.getApplication();
        // Asks the provider for the DATA column, and the path is used only if it names a file that
        // exists; in every other case the content is copied below.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    String path = cursor.getString(index);
                    if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                        return path;
                    }
                }
            }
        } catch (Exception e) {
            // 没有 DATA 列的提供者，改为复制
        }
        // The fallback covers a missing column, an empty cursor or a missing file. It copies into
        // the cache directory under the provider's display name, or "uri_" plus the current millis
        // when there is none, and returns whatever copyUriToFile gives.
        String name = com.selrovel.core.utils.FileUtils.getFileName(context, uri);
        return com.selrovel.core.utils.FileUtils.copyUriToFile(context, uri, context.getCacheDir().getAbsolutePath(),
                TextUtils.isEmpty(name) ? "uri_" + System.currentTimeMillis() : name);
    }

    /**
     * 拍照用的输出文件（应用外部图片目录），返回其 FileProvider Uri
     */
    public static Uri getTakePhotoUri() {
        Context context = UIUtils.getApplication();
        // getExternalFilesDir returns null when shared storage is unavailable; the photo then goes
        // to files/Pictures in internal storage.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        dir.mkdirs();
        // The millisecond timestamp keeps successive photos from overwriting each other.
        return getUriFromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg"));
    }

    public static Uri getUriFromFile(File file) {
        return com.selrovel.core.utils.FileUtils.getFileProviderUri(UIUtils.getApplication(), file);
    }

    /**
     * 读出流中的全部文本（UTF-8），读完关闭流
     */
    public static String readFile(InputStream inputStream) throws IOException {
        StringBuilder builder = new StringBuilder();
        // readLine drops each line ending (\n, \r or \r\n) and the loop rejoins the lines with a
        // single '\n', so "a\r\nb\n" reads as "a\nb" with no trailing newline. Closing the reader
        // also closes the caller's stream.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (builder.length() > 0) {
                    builder.append('\n');
                }
                builder.append(line);
            }
        }
        return builder.toString();
    }

    /**
     * 位图以 JPEG 存入相册，返回相册中的 Uri，失败返回 null
     */
    @Nullable
    public static Uri saveBitmapToGallery(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Context context = UIUtils.getApplication();
        // A temporary .jpg written at quality 100 gives saveFileToPublicDirectory a real file to
        // type and copy.
        File cache = new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(cache)) {
            // When compress returns false, nothing usable was written, so no gallery entry is
            // made.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        Uri uri = saveFileToPublicDirectory(context, cache, null);
        // The temporary file is removed whether or not the copy succeeded, because the public
        // location keeps its own copy.
        cache.delete();
        return uri;
    }

    /**
     * 把文件复制到公开目录（图片、视频进相册，其它进下载目录），directoryName 为其中的子目录；
     * 返回公开文件的 Uri，失败返回 null
     */
    @Nullable
    public static Uri saveFileToPublicDirectory(Context context, File file, @Nullable String directoryName) {
        if (context == null || file == null || !file.isFile()) {
            return null;
        }
        String mimeType = com.selrovel.core.utils.FileUtils.getMimeType(file.getAbsolutePath());
        if (mimeType == null) {
            // An unknown type falls back to application/octet-stream, which lands in Downloads.
            mimeType = "application/octet-stream";
        }
        // For example, clip.mp4 typed video/mp4 with directoryName "Shots" goes to Movies/Shots,
        // while a PDF goes to Download.
        String type = mimeType.startsWith("image/") ? Environment.DIRECTORY_PICTURES
                : mimeType.startsWith("video/") ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_DOWNLOADS;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    TextUtils.isEmpty(directoryName) ? type : type + File.separator + directoryName);
            // The collection matches the folder picked above: images and videos go to their media
            // tables, and everything else goes to Downloads.
            Uri collection = mimeType.startsWith("image/") ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : mimeType.startsWith("video/") ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Downloads.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(collection, values);
            // insert gives null when the provider refuses the row; nothing has been written yet,
            // so the method just returns null.
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri); InputStream in = new FileInputStream(file)) {
                if (out == null) {
                    // The inserted row is deleted on each failure after insert, so no empty entry
                    // is left behind.
                    resolver.delete(uri, null, null);
                    return null;
                }
                copy(in, out);
                return uri;
            } catch (IOException e) {
                resolver.delete(uri, null, null);
                return null;
            }
        }
        // Before Android 10 the file is copied straight into the public directory, and an existing
        // file of the same name is overwritten.
        File dir = Environment.getExternalStoragePublicDirectory(type);
        if (!TextUtils.isEmpty(directoryName)) {
            dir = new File(dir, directoryName);
        }
        // Fails only when the folder neither exists nor can be created.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{mimeType}, null);
        return Uri.fromFile(target);
    }

    /**
     * 页面给的图片地址：去掉首尾空白，省略协议的 "//host/..." 补上 https
     */
    public static String formatUrl(@Nullable String url) {
        if (url == null) {
            return null;
        }
        String trimmed = url.trim();
        return trimmed.startsWith("//") ? "https:" + trimmed : trimmed;
    }

    public static Uri getUriForFile(Context context, File file) {
        return com.selrovel.core.utils.FileUtils.getFileProviderUri(context, file);
    }

    /**
     * Uri 指向的文件内容的 Base64（不换行），读不到时返回 ""
     */
    public static String fileToBase64(Context context, @Nullable Uri uri) {
        if (context == null || uri == null) {
            return "";
        }
        // Reads the whole content into memory before encoding, and NO_WRAP keeps the Base64 on one
        // line; IO and permission failures give "".
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException | SecurityException e) {
            return "";
        }
    }

    /**
     * 页面给的本地图片（文件路径、file:// 或 Base64 图片数据）存入相册，返回相册中的 Uri，失败返回 null
     */
    @Nullable
    public static Uri saveImageToGallery(Context context, @Nullable String image) {
        if (context == null || TextUtils.isEmpty(image)) {
            return null;
        }
        // Data urls are recognised by the ";base64," marker; a failed decode gives a null bitmap,
        // which saveBitmapToGallery turns into null.
        if (image.contains(";base64,")) {
            return saveBitmapToGallery(cn.com.jalvimex.biz.core.utils.DecodeImageUtils.stringToBitmap(image));
        }
        String path = image.startsWith("file://") ? Uri.parse(image).getPath() : image;
        return path == null ? null : saveFileToPublicDirectory(context, new File(path), null);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until the end of the stream and closes neither stream, because the
        // callers own both.
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
