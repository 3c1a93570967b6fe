package cn.com.jalvimex.music.bean;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.MD5;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Download and play state of one song, shared by every row that shows it. The song is kept in the
 * app's cache under the MD5 of its URL; listeners hear of progress and state changes on the main
 * thread. A checked (selected) song that is on disk is the one playing in the chooser.
 */
public class MusicState {
    private static final ExecutorService DOWNLOADS = Executors.newSingleThreadExecutor();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final MusicBean bean;
    private final File file;
    private final List<MusicStateListener> listeners = new ArrayList<>();
    private boolean downloading;
    private boolean checked;
    private int progress;

    public MusicState(MusicBean bean) {
        this(bean, cacheFile(bean));
    }

    public MusicState(MusicBean bean, File file) {
        this.bean = bean;
        this.file = file;
    }

    private static File cacheFile(MusicBean bean) {
        String url = bean.url == null ? "" : bean.url;
        String ext = "";
        String last = Uri.parse(url).getLastPathSegment();
        if (last != null && last.lastIndexOf('.') > 0) {
            ext = last.substring(last.lastIndexOf('.'));
        }
        File dir = new File(DisplayUtils.getContext().getCacheDir(), "music");
        return new File(dir, MD5.md5(url) + ext);
    }

    public File getFile() {
        return file;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isDownloaded() {
        return !downloading && file != null && file.isFile() && file.length() > 0;
    }

    public boolean isPlaying() {
        return checked && isDownloaded();
    }

    public int getProgress() {
        return progress;
    }

    public void setChecked(boolean checked) {
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        for (MusicStateListener l : new ArrayList<>(listeners)) {
            l.onPlayingChanged(isPlaying());
        }
    }

    public void addListener(MusicStateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(MusicStateListener listener) {
        listeners.remove(listener);
    }

    /** Fetches the song into the cache; a second call while it runs, or once it is on disk, does nothing. */
    public void startDownload() {
        if (downloading || isDownloaded()) {
            return;
        }
        if (TextUtils.isEmpty(bean.url)) {
            dispatchError();
            return;
        }
        downloading = true;
        progress = 0;
        final String url = bean.url;
        DOWNLOADS.execute(() -> {
            File part = new File(file.getPath() + ".part");
            HttpURLConnection connection = null;
            try {
                File dir = file.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(15000);
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                long total = connection.getContentLengthLong();
                long done = 0;
                int lastPercent = 0;
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        if (total > 0) {
                            int percent = (int) (done * 100 / total);
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                MAIN.post(() -> dispatchProgress(percent));
                            }
                        }
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IOException("cannot move " + part);
                }
                MAIN.post(this::dispatchDownloaded);
            } catch (IOException e) {
                part.delete();
                MAIN.post(this::dispatchError);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
    }

    private void dispatchProgress(int percent) {
        progress = percent;
        for (MusicStateListener l : new ArrayList<>(listeners)) {
            l.onProgressChanged(percent);
        }
    }

    private void dispatchDownloaded() {
        downloading = false;
        progress = 100;
        for (MusicStateListener l : new ArrayList<>(listeners)) {
            l.onDownloaded();
        }
    }

    private void dispatchError() {
        downloading = false;
        progress = 0;
        for (MusicStateListener l : new ArrayList<>(listeners)) {
            l.onDownloadError();
        }
    }

    public interface MusicStateListener {
        void onProgressChanged(int progress);

        void onPlayingChanged(boolean isPlaying);

        void onUndownloaded();

        void onDownloaded();

        void onDownloadError();
    }

    /** A listener that overrides only the changes it cares about. */
    public static class MusicStateAdapter implements MusicStateListener {
        @Override
        public void onProgressChanged(int progress) {
        }

        @Override
        public void onPlayingChanged(boolean isPlaying) {
        }

        @Override
        public void onUndownloaded() {
        }

        @Override
        public void onDownloaded() {
        }

        @Override
        public void onDownloadError() {
        }
    }
}
