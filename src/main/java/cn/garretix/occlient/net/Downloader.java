/*
 * Downloads a URL into a local file on an AsyncTask background thread, reporting progress, success
 * or failure to an AsyncCallback on the thread AsyncTask posts results to. Bytes are written to a
 * temporary ".download" file that is renamed to the destination only after the whole body has been
 * read. The static buffer size and timeouts are read when a task runs, so the setters affect later
 * downloads. Only the most recently started task is kept, and that is the one cancelDownload stops
 * and detaches. Asset and target paths sit under the support directory, and each path helper call
 * creates its folder.
 */
package cn.garretix.occlient.net;

import android.os.AsyncTask;
import android.util.Log;

import cn.garretix.occlient.OCUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {
  public static final String TASK_NAME = "download";

  /**
   * Each download call overwrites this field, so cancelDownload can reach only the latest task.
   */
  private static DownloadTask mDownloadTask;

  /**
   * Size in bytes of the read buffer, which is allocated once per task in doInBackground.
   */
  private static int sBufferSize = 64 * 1024;
  /**
   * Connect and read timeouts are in milliseconds and are applied to each new connection.
   */
  private static int sConnectTimeout = 7000;
  private static int sReadTimeout = 7000;

  public static void setBufferSize(int bufferSize) { sBufferSize = bufferSize; }
  public static void setConnectTimeout(int timeout) { sConnectTimeout = timeout; }
  public static void setReadTimeout(int timeout) { sReadTimeout = timeout; }
public static String assetsFullPath() {
  return getDownloadPath("assets");
}
  public static String targetsFullPath() {
    return getDownloadPath("targets");
  }
  private static String getDownloadPath(String path) {

    // The support directory string is joined to the name with no separator added. mkdirs's return
    // value is ignored, so a folder that already exists is fine.
    path = String.format(OCUtil.getInstent().getSupportDirectory()+"%s", path);
    (new File(path)).mkdirs();
    return path;
  }

  public static String fullPathForAssetFile(String id) { return String.format("%s/%s", assetsFullPath(), id); }
  public static String fullPathForTargetFile(String id) { return String.format("%s/%s", targetsFullPath(), id); }

  /**
   * Every call creates and starts a new task and replaces the stored one.
   */
  public static void download(final String URL, final String dst, boolean refresh, final AsyncCallback<String> cb) {
    mDownloadTask = new DownloadTask(URL, dst, cb);
    mDownloadTask.execute();
  }

  public static void cancelDownload() {
    if (mDownloadTask != null) {
      mDownloadTask.cancel(true);
      // Clearing the callback makes any progress update that is already queued do nothing.
      mDownloadTask.mCb=null;
      Log.d("garretix_debug","取消的下载-----");
    }
  }
  public static class DownloadTask extends AsyncTask<Void, Double, Void> {
    private String mURL;
    private String mDst;
    private AsyncCallback<String> mCb;
    private Throwable mThrowable;

    public DownloadTask(String URL, String dst, AsyncCallback<String> cb) {
      this.mURL = URL;
      this.mDst = dst;
      this.mCb = cb;
      this.mThrowable = null;
    }

    @Override
    public Void doInBackground(Void... params) {
      HttpURLConnection connection = null;
      InputStream is = null;
      OutputStream outStream = null;
      try {
        // The sibling file with a ".download" suffix keeps the destination absent until the whole
        // body is complete.
        String tmp = String.format("%s.download", this.mDst);
        connection = (HttpURLConnection)(new URL(this.mURL)).openConnection();
        connection.setConnectTimeout(Downloader.sConnectTimeout);
        connection.setReadTimeout(Downloader.sReadTimeout);
        connection.setInstanceFollowRedirects(true);
        connection.connect();
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          // Any status other than 200 becomes an exception whose text is the code and message,
          // such as "404: Not Found". The task then ends in onFail.
          throw (new Exception(String.format("%d: %s", connection.getResponseCode(), connection.getResponseMessage())));
        }
        // The value is -1 when the server sends no length, and in that case no progress is
        // published.
        int contentLength = connection.getContentLength();
        is = connection.getInputStream();
        outStream = new FileOutputStream(tmp);
        byte[] buffer = new byte[sBufferSize];
        int totalBytes = 0;
        int bytesRead;
        while ((bytesRead = is.read(buffer)) != -1) {
          totalBytes += bytesRead;
          if (contentLength > 0) {
            // The fraction of bytes received so far. For example, 32768 of 131072 bytes gives
            // 0.25.
            publishProgress((double) totalBytes / contentLength);
          }
          outStream.write(buffer, 0, bytesRead);
        }
        // The stream is closed before the rename so that every byte is written out. Closing it
        // again in the finally block has no further effect.
        outStream.close();
        // renameTo reports failure by returning false rather than throwing, so the failure is
        // turned into an exception here.
        if (!new File(tmp).renameTo(new File(mDst))) {
          throw (new Exception("Cannot move downloaded file into position"));
        }
      } catch (Exception e) {
        e.printStackTrace();
        this.mThrowable = e;
      } finally {
        if (outStream != null) {
          try {
            outStream.close();
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        try {
          if (is != null) {
            is.close();
          }
          if (connection != null) {
            connection.disconnect();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
      // Runs after doInBackground. A recorded throwable selects onFail; otherwise onSuccess
      // receives the destination path.
      if (this.mThrowable != null) {
        if(this.mCb != null) {
          this.mCb.onFail(this.mThrowable);
        }
      } else {
        if(this.mCb != null) {
          this.mCb.onSuccess(this.mDst);
        }
      }
    }

    @Override
    public void onProgressUpdate(Double... values) {
      if(this.mCb != null) {
        // Only the first value of each published batch is passed on.
        this.mCb.onProgress(Downloader.TASK_NAME, values[0].floatValue());
      }
    }
  }
}
