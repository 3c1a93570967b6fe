/*
 * Fetches a URL on an AsyncTask background thread and parses the whole response body as a
 * JSONObject. The parsed object reaches the callback through onSuccess, and any failure reaches it
 * through onFail. Timeouts are fixed at 7000 ms. Only the latest task is kept in a static field,
 * so cancelFetchJSONTask can stop only that one.
 */
package cn.garretix.occlient.net;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class JsonLoader {
  private static FetchJSONTask mFetchJSONTask;

  private static int sConnectTimeout = 7000;
  private static int sReadTimeout = 7000;

  public static void cancelFetchJSONTask() {
    if (mFetchJSONTask != null) {
      // The callback is cleared before cancelling so that a task which still finishes reports
      // nothing.
      mFetchJSONTask.mCb=null;
      mFetchJSONTask.cancel(true);
      Log.d("garretix_debug","取消的下载-----");
    }
  }

  public static class FetchJSONTask extends AsyncTask<Void, Double, JSONObject> {
    private final String TAG = "garretix_debug";
    private String mURL;
    private AsyncCallback<JSONObject> mCb;
    private Throwable mThrowable;

    public FetchJSONTask(String URL, AsyncCallback<JSONObject> cb) {
      this.mURL = URL;
      this.mCb = cb;
      this.mThrowable = null;
      Log.d(TAG, "FetchJSONTask: "+this.mURL);
    }

    @Override
    public JSONObject doInBackground(Void... unused) {
      HttpURLConnection connection = null;
      BufferedInputStream is = null;
      BufferedReader reader = null;

      try {
        StringBuilder sb =new StringBuilder();
        Log.d(TAG, "doInBackground url: " + this.mURL);

          connection = (HttpURLConnection)(new URL(this.mURL)).openConnection();
          connection.setConnectTimeout(JsonLoader.sConnectTimeout);
          connection.setReadTimeout(JsonLoader.sReadTimeout);

          is = new BufferedInputStream(connection.getInputStream());
          // The reader uses the platform default charset. readLine drops line breaks, so the lines
          // are concatenated with nothing between them.
          reader = new BufferedReader(new InputStreamReader(is));
          String line;
          while ((line = reader.readLine()) != null) {
            sb.append(line);
          }
          // JSON parse errors, network errors and the IOException that getInputStream throws for
          // error statuses all end up in the catch below.
          return new JSONObject(sb.toString());
        } catch (Exception e) {
        this.mThrowable = e;
        Log.d(TAG, "timeout"+this.mURL);
      } finally {
        try {
          if (connection != null) {
            connection.disconnect();
          }
          if (reader != null) {
            reader.close();
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // This line is reached only after an exception, so the result is null.
      return null;
    }

    @Override
    public void onPostExecute(JSONObject jso) {
      // A recorded throwable or a null result goes to onFail. Only a parsed object reaches
      // onSuccess.
      if (this.mThrowable != null) {
        if(this.mCb != null) {
          this.mCb.onFail(this.mThrowable);
        }
        return;
      }

      if (jso == null) {
        if(this.mCb != null) {
          this.mCb.onFail(this.mThrowable);
        }
        return;
      }

      if(this.mCb != null) {
        this.mCb.onSuccess(jso);
      }
    }
  }

  public static void loadFromURL(String URL, final AsyncCallback<JSONObject> cb) {
    Log.d("garretix_debug", "loadFromURL -----------"+URL);
    mFetchJSONTask = new FetchJSONTask(URL, cb);
    mFetchJSONTask.execute();
  }
}
