/*
 * Downloads a URL in the background with the shared OkHttp client into a subdirectory of the app's
 * external files directory. The body streams into a ".temp" file and is renamed to the target name
 * once all bytes are written. An optional listener hears of success or failure on OkHttp's
 * callback thread, not the main thread.
 */
package cn.com.jalvimex.biz.core.utils;

import cn.torvavel.news.update.network.OkHttpManager;

import com.selrovel.core.utils.DisplayUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class FileDownLoadUtil {


    public static void download(String type, final String filename, final String url) {
        // Without a listener the outcome is not reported.
        download(type, filename, url, null);
    }

    public static void download(String target, final String filename, final String url, final OnDownLoadListener listener) {
        final File fileDir = DisplayUtils.getContext().getExternalFilesDir(target);
        Request request = new Request.Builder()
                .url(url)
                .build();
        Call call = OkHttpManager.getInstance().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) listener.onFail();
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream inputStream = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                try {
                    inputStream = response.body().byteStream();
                    // A non-success status jumps to the catch and reports onFail before any file
                    // is created.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // The extension is replaced, so "app.apk" is written as "app.temp". A name
                    // with no dot makes substring throw, which also ends in onFail.
                    String tmpFile = filename.substring(0, filename.lastIndexOf(".")) + ".temp";
                    File file = new File(fileDir, tmpFile);
                    if (!file.exists()) file.createNewFile();
                    // The stream truncates the file, so a temp file left by an earlier attempt is
                    // overwritten.
                    fos = new FileOutputStream(file);
                    while ((len = inputStream.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                    // Only complete content takes the final name; an interrupted transfer leaves
                    // the .temp file behind.
                    file.renameTo(new File(fileDir, filename));
                    if (listener != null) listener.onSuccess();

                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) listener.onFail();
                } finally {
                    try {
                        if (inputStream != null) inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Close failures report onFail as well, so one download can produce more
                        // than one callback.
                        if (listener != null) listener.onFail();
                    }
                    try {
                        if (fos != null) {
                            fos.flush();
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        if (listener != null) listener.onFail();
                    }
                }
            }
        });
    }

    public interface OnDownLoadListener {
        void onSuccess();

        void onFail();
    }
}
