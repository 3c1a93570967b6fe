package com.selrovel.core.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File names, types and copies: extensions of urls and content uris, copying a uri to a file,
 * unzipping, and saving into the shared media collection.
 */
public class FileUtils {

    private static final String AUTO_ORIENT = "x-oss-process=image/auto-orient,1";

    private FileUtils() {
    }

    public static boolean isHttpUrl(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String lower = url.toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    /**
     * The last path segment of a url without query or fragment, e.g. "a.zip" for
     * "https://host/x/a.zip?v=2"; null for an empty url.
     */
    @Nullable
    public static String stripUrlToFileName(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        String path = url;
        int cut = indexOfAny(path, '?', '#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        int slash = path.lastIndexOf('/');
        String name = slash >= 0 ? path.substring(slash + 1) : path;
        return name.isEmpty() ? null : name;
    }

    /**
     * The lower-case extension of a url's file name without the dot ("jpg"), or "" when it has
     * none.
     */
    public static String getFileExtension(@Nullable String url) {
        String name = stripUrlToFileName(url);
        if (name == null) {
            return "";
        }
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    /**
     * Asks the image server to rotate a picture by its EXIF orientation: the auto-orient process
     * parameter is added to http urls that carry no process parameter yet.
     */
    public static String addImageAutoOrient(@Nullable String url) {
        if (!isHttpUrl(url) || url.contains("x-oss-process")) {
            return url;
        }
        int hash = url.indexOf('#');
        String base = hash >= 0 ? url.substring(0, hash) : url;
        String fragment = hash >= 0 ? url.substring(hash) : "";
        return base + (base.contains("?") ? "&" : "?") + AUTO_ORIENT + fragment;
    }

    /**
     * A content uri for a file of this app, through the app's FileProvider
     * (authority: package name + ".fileprovider").
     */
    public static Uri getFileProviderUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    /**
     * The MIME type of a file path by its extension, or null when unknown.
     */
    @Nullable
    public static String getMimeType(@Nullable String path) {
        String extension = getFileExtension(path);
        if (extension.isEmpty()) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * The MIME type of a uri: the resolver's answer for content uris, else by extension.
     */
    @Nullable
    public static String getMimeType(Context context, Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return context.getContentResolver().getType(uri);
        }
        return getMimeType(uri.toString());
    }

    /**
     * The usual extension for a MIME type ("image/jpeg" -> "jpg"), or null when unknown.
     */
    @Nullable
    public static String getExtensionFromMimeType(@Nullable String mimeType) {
        if (TextUtils.isEmpty(mimeType)) {
            return null;
        }
        if ("image/jpeg".equalsIgnoreCase(mimeType) || "image/jpg".equalsIgnoreCase(mimeType)) {
            return "jpg";
        }
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType.toLowerCase(Locale.ROOT));
    }

    /**
     * The extension of what a uri points to: from its MIME type, else from its display name or
     * path.
     */
    @Nullable
    public static String getExtensionFromUri(Context context, Uri uri) {
        String extension = getExtensionFromMimeType(getMimeType(context, uri));
        if (extension != null) {
            return extension;
        }
        String name = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } catch (RuntimeException ignore) {
                // Providers that do not answer the display name leave the path below.
            }
        }
        extension = getFileExtension(name != null ? name : uri.getPath());
        return extension.isEmpty() ? null : extension;
    }

    /**
     * Copies what a uri points to into dir/fileName and returns the file's path, or null when the
     * copy fails.
     */
    @Nullable
    public static String copyUriToFile(Context context, Uri uri, @Nullable String dir, String fileName) {
        if (uri == null || TextUtils.isEmpty(dir) || TextUtils.isEmpty(fileName)) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return null;
        }
        File target = new File(folder, fileName);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            copy(in, out);
            return target.getAbsolutePath();
        } catch (IOException | SecurityException e) {
            target.delete();
            return null;
        }
    }

    /**
     * Unpacks a zip into destDir. Entries that would land outside destDir are refused, and the
     * whole unzip then fails.
     */
    public static boolean unzipFile(String destDir, File zipFile) {
        if (zipFile == null || !zipFile.isFile() || TextUtils.isEmpty(destDir)) {
            return false;
        }
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zipFile))) {
            File dest = new File(destDir);
            String destPath = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                if (!out.getCanonicalPath().startsWith(destPath)) {
                    return false;
                }
                if (entry.isDirectory()) {
                    if (!out.isDirectory() && !out.mkdirs()) {
                        return false;
                    }
                } else {
                    File parent = out.getParentFile();
                    if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
                        return false;
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(zis, os);
                    }
                }
                zis.closeEntry();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Adds a picture or video file to the shared media collection, so the gallery shows it.
     * Returns the saved item's Uri, or null when nothing was saved.
     */
    @Nullable
    public static Uri saveFileToMedia(Context context, File file) {
        if (context == null || file == null || !file.isFile()) {
            return null;
        }
        String mimeType = getMimeType(file.getAbsolutePath());
        try (InputStream in = new FileInputStream(file)) {
            return saveStreamToMedia(context, in, file.getName(), mimeType);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies the content behind a content Uri into the shared media collection.
     * Returns the saved item's Uri, or null when nothing was saved.
     */
    @Nullable
    public static Uri saveUriToMedia(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String mimeType = getMimeType(context, uri);
        String name = getFileName(context, uri);
        if (name != null) {
            name = new File(name).getName();
        }
        if (TextUtils.isEmpty(name)) {
            name = "IMG_" + System.currentTimeMillis();
        }
        if (name.indexOf('.') < 0) {
            String ext = getExtensionFromMimeType(mimeType);
            name = name + "." + (TextUtils.isEmpty(ext) ? "jpg" : ext);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            return saveStreamToMedia(context, in, name, mimeType);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves Base64 image data (optionally a data: url, "data:image/png;base64,...") as a picture in
     * the shared media collection. Returns the saved item's Uri, or null when the text is no image data.
     */
    @Nullable
    public static Uri saveBase64ToMedia(Context context, String base64) {
        if (context == null || TextUtils.isEmpty(base64)) {
            return null;
        }
        String mimeType = "image/png";
        String data = base64;
        int comma = base64.indexOf(',');
        if (base64.startsWith("data:") && comma > 0) {
            String header = base64.substring(5, comma);
            int semicolon = header.indexOf(';');
            String type = semicolon >= 0 ? header.substring(0, semicolon) : header;
            if (!TextUtils.isEmpty(type)) {
                mimeType = type;
            }
            data = base64.substring(comma + 1);
        }
        byte[] bytes;
        try {
            bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        String ext = getExtensionFromMimeType(mimeType);
        String name = "IMG_" + System.currentTimeMillis() + "." + (TextUtils.isEmpty(ext) ? "png" : ext);
        return saveStreamToMedia(context, new java.io.ByteArrayInputStream(bytes), name, mimeType);
    }

    /**
     * The string as a content Uri whose content can be opened, else null.
     */
    @Nullable
    public static Uri toExistingContentUri(Context context, String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith(ContentResolver.SCHEME_CONTENT + "://")) {
            return null;
        }
        Uri uri = Uri.parse(path);
        return uriExists(context, uri) ? uri : null;
    }

    /**
     * The existing file that a file:// uri string names, else null.
     */
    @Nullable
    public static File toExistingFileFromString(String path) {
        if (TextUtils.isEmpty(path) || !path.startsWith(ContentResolver.SCHEME_FILE + "://")) {
            return null;
        }
        String filePath = Uri.parse(path).getPath();
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        return file.isFile() ? file : null;
    }

    /**
     * The existing file that a file:// uri string names, as a file Uri, else null.
     */
    @Nullable
    public static Uri toExistingFileUri(Context context, String path) {
        File file = toExistingFileFromString(path);
        return file != null ? Uri.fromFile(file) : null;
    }

    private static Uri saveStreamToMedia(Context context, InputStream in, String name, @Nullable String mimeType) {
        if (mimeType == null) {
            mimeType = "image/jpeg";
        }
        boolean video = mimeType.startsWith("video/");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
            Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            ContentResolver resolver = context.getContentResolver();
            Uri uri = resolver.insert(collection, values);
            if (uri == null) {
                return null;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                if (out == null) {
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
        File dir = Environment.getExternalStoragePublicDirectory(
                video ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File target = new File(dir, name);
        try (OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        } catch (IOException e) {
            return null;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()},
                new String[]{mimeType}, null);
        return Uri.fromFile(target);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    private static int indexOfAny(String s, char a, char b) {
        int i = s.indexOf(a);
        int j = s.indexOf(b);
        if (i < 0) {
            return j;
        }
        return j < 0 ? i : Math.min(i, j);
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
     * Whether the content behind a Uri can still be opened (a file:// uri: whether its file exists).
     */
    public static boolean uriExists(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() != null && new File(uri.getPath()).exists();
        }
        if (context == null) {
            return false;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in != null;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Deletes the file at path (the media view model's cleanup of a copied file).
     */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteFileTree(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFileTree(child);
            }
        }
        return file.delete();
    }

    /**
     * The MIME type of a file extension ("pdf", ".pdf"), or null when unknown.
     */
    @Nullable
    public static String getMimeTypeFromExtension(@Nullable String extension) {
        if (TextUtils.isEmpty(extension)) {
            return null;
        }
        String ext = extension.startsWith(".") ? extension.substring(1) : extension;
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ROOT));
    }

    /**
     * The MIME type of a file path by its extension, or null when unknown.
     */
    @Nullable
    public static String getMimeTypeFromPath(@Nullable String path) {
        return getMimeType(path);
    }

    /**
     * A file path for a uri: a file:// uri's own path; a content uri's content is copied into the
     * app's cache under its display name.
     */
    @Nullable
    public static String getPathFromUri(Context context, @Nullable Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        String name = getFileName(context, uri);
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        return copyUriToFile(context, uri, new File(context.getCacheDir(), "uri_files").getAbsolutePath(), new File(name).getName());
    }

    /**
     * The file as a data URI ("data:<mime type>;base64,<content>"), for a web page; null when it cannot be read.
     */
    @Nullable
    public static String encodeFileToDataUri(File file) {
        try (InputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) break;
                read += n;
            }
            String mimeType = getMimeType(file.getAbsolutePath());
            return "data:" + (mimeType == null ? "application/octet-stream" : mimeType) + ";base64,"
                    + android.util.Base64.encodeToString(bytes, 0, read, android.util.Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
