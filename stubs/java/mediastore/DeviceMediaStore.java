/*
 * Stands in for the device's media store (the provider on MediaStore's authority "media", which a device has and
 * Robolectric's host does not): it lists the pictures and videos of one folder, the system property media.dir
 * (default stubs/media: a plain placeholder picture and a 6 s plain-colour H.264 clip made with ffmpeg), in an
 * SQLite table with MediaStore's columns (id, path, mime type, size, width, height, duration, bucket, dates), and
 * answers the queries that callers make of the images, video and files URIs with their SQL selection, sort order
 * and limit; the thumbnails URIs have no rows (none made yet), so a caller such as Glide reads the file. A video's duration and size are read from its mp4 header (mvhd, tkhd). Each file opens for its
 * content URI; a file saved to the store (insert, then write) goes to the device's external storage. Under
 * Robolectric the device's decoder is ShadowMediaMetadataRetriever: it is given each video's duration and size and a
 * frame that is a plain placeholder bitmap of the video's size (nothing here decodes), for the file's path and its
 * content URI, and for a file opened here, its descriptor (as Glide reads a video's frame). Register it with Robolectric.setupContentProvider(DeviceMediaStore.class, MediaStore.AUTHORITY).
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Locale;

public class DeviceMediaStore extends ContentProvider {
    public static final String FOLDER_PROPERTY = "media.dir";
    private static final int IMAGE = MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
    private static final int VIDEO = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
    private SQLiteDatabase db;
    private final java.util.Map<Object, String> opened = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER, _size INTEGER, width INTEGER, height INTEGER, duration INTEGER,"
                + " orientation INTEGER DEFAULT 0, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT,"
                + " is_pending INTEGER DEFAULT 0, date_added INTEGER, date_modified INTEGER, datetaken INTEGER)");
        try { // the decoder names a file opened here by its path, as giveDecoder does (Glide decodes a video's frame from its descriptor)
            Class<?> transform = Class.forName("org.robolectric.shadows.util.DataSource$FileDescriptorTransform");
            Class.forName("org.robolectric.shadows.util.DataSource").getMethod("setFileDescriptorTransform", transform).invoke(null, java.lang.reflect.Proxy.newProxyInstance(
                    transform.getClassLoader(), new Class<?>[]{transform}, (p, m, a) -> a != null && a.length == 2 ? opened.getOrDefault(a[0], a[0] + String.valueOf(a[1]))
                            : m.getName().equals("equals") ? p == a[0] : m.getName().equals("hashCode") ? System.identityHashCode(p) : "DeviceMediaStore"));
        } catch (ReflectiveOperationException e) {
            // not under Robolectric
        }
        File[] files = new File(System.getProperty(FOLDER_PROPERTY, "stubs/media")).getAbsoluteFile().listFiles();
        if (files == null) return true;
        java.util.Arrays.sort(files);
        for (File file : files) {
            String mime = mimeType(file.getName());
            if (mime == null || !(mime.startsWith("image/") || mime.startsWith("video/"))) continue;
            ContentValues row = new ContentValues();
            row.put("_data", file.getPath());
            row.put("mime_type", mime);
            if (mime.startsWith("image/")) {
                BitmapFactory.Options size = new BitmapFactory.Options();
                size.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(file.getPath(), size);
                row.put("width", size.outWidth);
                row.put("height", size.outHeight);
            } else {
                long[] header = mp4Header(file);
                row.put("duration", header[0]);
                row.put("width", header[1]);
                row.put("height", header[2]);
            }
            long id = add(row, file);
            if (mime.startsWith("video/")) giveDecoder(file, ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id), row);
        }
        return true;
    }

    /** Adds a row for the file with its name, size, folder and dates; the row's id. */
    private long add(ContentValues row, File file) {
        String mime = row.getAsString("mime_type");
        row.put("media_type", mime != null && mime.startsWith("video/") ? VIDEO : IMAGE);
        row.put("_display_name", file.getName());
        row.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put("_size", file.length());
        row.put("bucket_id", file.getParentFile().getPath().toLowerCase(Locale.ROOT).hashCode());
        row.put("bucket_display_name", file.getParentFile().getName());
        long modified = file.exists() ? file.lastModified() : System.currentTimeMillis();
        row.put("date_added", modified / 1000);
        row.put("date_modified", modified / 1000);
        row.put("datetaken", modified);
        return db.insert("files", null, row);
    }

    private static String mimeType(String name) {
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /**
     * Duration (ms), width and height from an mp4's header: the movie header (mvhd) gives the duration in its time
     * scale, the first track header (tkhd) with a size gives the size (16.16 fixed point).
     */
    static long[] mp4Header(File file) {
        long[] out = new long[3];
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            boxes(in, 0, in.length(), out);
        } catch (IOException e) {
            // not an mp4 the header can be read from: no duration or size, as a device's scanner gives
        }
        return out;
    }

    private static void boxes(RandomAccessFile in, long from, long to, long[] out) throws IOException {
        for (long at = from; at + 8 <= to; ) {
            in.seek(at);
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()}, "ISO-8859-1");
            int head = 8;
            if (size == 1) {
                size = in.readLong();
                head = 16;
            } else if (size == 0) {
                size = to - at;
            }
            if (size < head) return;
            if (type.equals("moov") || type.equals("trak")) {
                boxes(in, at + head, at + size, out);
            } else if (type.equals("mvhd")) {
                boolean v1 = in.readInt() >>> 24 == 1;
                in.skipBytes(v1 ? 16 : 8);
                long scale = in.readInt() & 0xffffffffL;
                long duration = v1 ? in.readLong() : in.readInt() & 0xffffffffL;
                if (scale > 0) out[0] = duration * 1000 / scale;
            } else if (type.equals("tkhd") && out[1] == 0) {
                boolean v1 = in.readInt() >>> 24 == 1;
                in.skipBytes((v1 ? 32 : 20) + 52);
                out[1] = (in.readInt() & 0xffffffffL) >> 16;
                out[2] = (in.readInt() & 0xffffffffL) >> 16;
            }
            at += size;
        }
    }

    /**
     * Gives Robolectric's MediaMetadataRetriever (the device's decoder under Robolectric) the video's duration, size
     * and a plain frame of its size, for its path and its content URI. The stand-ins are built without the test
     * libraries, so the shadow is reached by name; outside Robolectric there is none and nothing is given.
     */
    private void giveDecoder(File file, Uri uri, ContentValues row) {
        try {
            Class<?> shadow = Class.forName("org.robolectric.shadows.ShadowMediaMetadataRetriever");
            Class<?> source = Class.forName("org.robolectric.shadows.util.DataSource");
            Bitmap frame = Bitmap.createBitmap(Math.max(1, row.getAsInteger("width")), Math.max(1, row.getAsInteger("height")), Bitmap.Config.ARGB_8888);
            frame.eraseColor(0xff3c7dbe);
            for (Object data : new Object[]{source.getMethod("toDataSource", String.class).invoke(null, file.getPath()),
                    source.getMethod("toDataSource", android.content.Context.class, Uri.class).invoke(null, getContext(), uri)}) {
                java.lang.reflect.Method metadata = shadow.getMethod("addMetadata", source, int.class, String.class);
                metadata.invoke(null, data, MediaMetadataRetriever.METADATA_KEY_DURATION, row.getAsString("duration"));
                metadata.invoke(null, data, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, row.getAsString("width"));
                metadata.invoke(null, data, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, row.getAsString("height"));
                metadata.invoke(null, data, MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
                metadata.invoke(null, data, MediaMetadataRetriever.METADATA_KEY_MIMETYPE, row.getAsString("mime_type"));
                for (long time : new long[]{-1, 0}) shadow.getMethod("addFrame", source, long.class, Bitmap.class).invoke(null, data, time, frame);
            }
        } catch (ReflectiveOperationException e) {
            // not under Robolectric
        }
    }

    /** The media type an URI names (images, video), or -1 for the files URI; and the row id it ends with, or -1. */
    private static int mediaType(Uri uri) {
        String kind = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "";
        return kind.equals("images") ? IMAGE : kind.equals("video") ? VIDEO : -1;
    }

    private static long rowId(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? Long.parseLong(last) : -1;
    }

    private SQLiteQueryBuilder rows(Uri uri) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        int type = mediaType(uri);
        builder.appendWhere(type < 0 ? "media_type IN (" + IMAGE + "," + VIDEO + ")" : "media_type=" + type);
        if (rowId(uri) >= 0) builder.appendWhere(" AND _id=" + rowId(uri));
        return builder;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
        args = args != null ? args : Bundle.EMPTY;
        String sort = args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
        String limit = args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
        if (limit != null) sort = (sort != null ? sort : "_id") + " LIMIT " + limit;
        return query(uri, projection, args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), sort);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // No thumbnail is made yet (images/thumbnails, video/thumbnails): the caller reads the file itself.
        if (uri.getPathSegments().contains("thumbnails")) return new MatrixCursor(projection != null ? projection : new String[]{"_data"});
        return rows(uri).query(db, projection, selection, args, null, null, sortOrder);
    }

    @Override
    public synchronized String getType(Uri uri) {
        try (Cursor row = query(uri, new String[]{"mime_type"}, null, null, null)) {
            return rowId(uri) >= 0 && row.moveToFirst() ? row.getString(0) : null;
        }
    }

    /** A file saved to the store: a row whose file lies in the device's external storage, under its relative path. */
    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String dir = values.getAsString("relative_path") != null ? values.getAsString("relative_path") : Environment.DIRECTORY_PICTURES;
        File file = new File(new File(Environment.getExternalStorageDirectory(), dir), values.getAsString("_display_name"));
        file.getParentFile().mkdirs();
        row.put("_data", file.getPath());
        if (!row.containsKey("mime_type")) row.put("mime_type", mimeType(file.getName()));
        long id = add(row, file);
        return ContentUris.withAppendedId(mediaType(uri) == VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : mediaType(uri) == IMAGE ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : MediaStore.Files.getContentUri("external"), id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] args) {
        return rowId(uri) < 0 ? 0 : db.update("files", values, "_id=?", new String[]{String.valueOf(rowId(uri))});
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] args) {
        return rowId(uri) < 0 ? 0 : db.delete("files", "_id=?", new String[]{String.valueOf(rowId(uri))});
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path;
        synchronized (this) {
            try (Cursor row = query(uri, new String[]{"_data"}, null, null, null)) {
                path = rowId(uri) >= 0 && row.moveToFirst() ? row.getString(0) : null;
            }
        }
        if (path == null) throw new FileNotFoundException(uri.toString());
        ParcelFileDescriptor fd = ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
        opened.put(fd.getFileDescriptor(), path);
        return fd;
    }
}
