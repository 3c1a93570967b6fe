/*
 * Performs an HTTP GET on an AsyncTask background thread and hands the body, decoded as UTF-8, to
 * an AsyncCallback. A status other than 200, a read error or a close error records a throwable,
 * and onPostExecute then reports onFail. Otherwise it reports onSuccess with the full text. No
 * task reference is kept, so each request runs on its own.
 */
package cn.garretix.occlient.net;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class UrlRequest {
  private static int sBufferSize = 64 * 1024;
  /**
   * Connect and read timeouts in milliseconds, ten seconds each.
   */
  private static int sConnectTimeout = 10000;
  private static int sReadTimeout = 10000;

  public static class RequestTask extends AsyncTask<Void, Double, Void> {
    private int mRequestId;
    private String mURL;
    private AsyncCallback<String> mCb;
    private Throwable mThrowable;
   private String mResponse;
    private String  id;
    public RequestTask(int requestId, String URL, AsyncCallback<String> cb) {
      this.mRequestId = requestId;
      this.mURL = URL;
      this.mCb = cb;
      this.mThrowable = null;
      // The response starts empty, so an empty body still reaches onSuccess as an empty string.
      this.mResponse="";
    }
    @Override
    public void onProgressUpdate(Double... values) {
//      为空
    }
    @Override
    public Void doInBackground(Void... params) {
      HttpURLConnection connection = null;
      InputStream is = null;
      try {
        connection = (HttpURLConnection)(new URL(this.mURL)).openConnection();
        connection.setConnectTimeout(UrlRequest.sConnectTimeout);
        connection.setReadTimeout(UrlRequest.sReadTimeout);
        connection.setInstanceFollowRedirects(true);

        connection.connect();
        // A status other than 200 is turned into an exception carrying text such as "500: Internal
        // Server Error".
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
          throw (new Exception(String.format("%d: %s", connection.getResponseCode(), connection.getResponseMessage())));
        }

          is = connection.getInputStream();

      // getStringFromInputStream wraps read errors in a RuntimeException, which the catch below
      // also catches.
      this.mResponse=this.getStringFromInputStream(is,"UTF-8");

      } catch (Exception e) {
        this.mThrowable = e;
      } finally {
        try {

          if (is != null) {
            is.close();
          }
          if (connection != null) {
            connection.disconnect();
          }
        } catch (Exception e) {
          // A failure while closing also records a throwable, so the task reports onFail even
          // though the body was read.
          this.mThrowable = e;

        }
      }
      return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
      // A recorded throwable selects onFail; otherwise onSuccess receives the whole body.
      if (this.mThrowable != null) {
        this.mCb.onFail(this.mThrowable);
      }else{

        this.mCb.onSuccess(this.mResponse);

      }
    }

    /**
     * Reads to end of stream in 4096-char chunks. On IOException it throws a RuntimeException
     * wrapping it.
     */
    public  static  String getStringFromInputStream(InputStream a_is, String enc) {

      try {

        Reader isr = new InputStreamReader(a_is, enc);
        char[] data = new char[4096];

        StringWriter writer = new StringWriter();
        while (true)
        {
          int n = isr.read(data);
          if (-1 == n)
          {
            break;
          }
          // Only the n chars just read are written. The rest of the data array may still hold
          // chars from an earlier read.
          writer.write(data, 0, n);
        }
        return writer.toString();
      } catch (IOException e) {
        e.printStackTrace();
        throw new RuntimeException(e);
      }
    }
    }

  public static void loadFromURL(int requestId,String URL, final AsyncCallback<String> cb) {


    // Each call starts an independent task, and no reference to it is stored in this class.
    new RequestTask(requestId, URL, cb).execute();
  }

}
