package cn.com.jalvimex.biz.core.utils.download;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.OnDownloadCallback;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;

import com.selrovel.core.utils.UIUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * @Describe 文件下载：OkHttp 异步下载到私有目录（或先下载再存入公开相册目录），回调在主线程
 */
public class DownloadUtils {

    private static volatile DownloadUtils sInstance;

    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DownloadUtils() {
        mClient = new OkHttpClient();
    }

    @NonNull
    public static DownloadUtils get() {
        if (sInstance == null) {
            synchronized (DownloadUtils.class) {
                if (sInstance == null) {
                    sInstance = new DownloadUtils();
                }
            }
        }
        return sInstance;
    }

    public void download(ParamsBody body) {
        download(body, UIUtils.getApplication());
    }

    public void download(Context context, ParamsBody body) {
        download(body, context);
    }

    public void download(ParamsBody body, Context context) {
        if (body == null) {
            return;
        }
        final OnDownloadCallback callback = body.callback;
        if (TextUtils.isEmpty(body.url) || !FileUtils.isNetworkUrl(body.url)) {
            postFail(callback, "下载地址无效");
            return;
        }
        if (context == null) {
            postFail(callback, "context is null");
            return;
        }
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        final File dir = getSaveDirectory(appContext, body);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            postFail(callback, "无法创建下载目录");
            return;
        }
        String fileName = TextUtils.isEmpty(body.fileName) ? FileUtils.getFileNameFromUrl(body.url) : body.fileName;
        final File target = new File(dir, fileName);
        final boolean toPublic = body.saveToPublicStorage;
        final String publicDirectoryName = body.publicDirectoryName;

        Request.Builder builder = new Request.Builder().url(body.url);
        if (body.tag != null) {
            builder.tag(body.tag);
        }
        mClient.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                postFail(callback, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try (Response res = response) {
                    ResponseBody responseBody = res.body();
                    if (!res.isSuccessful() || responseBody == null) {
                        postFail(callback, "下载失败：" + res.code());
                        return;
                    }
                    writeToFile(responseBody, target, callback);
                    String path = target.getAbsolutePath();
                    if (toPublic && FileUtils.saveFileToPublicDirectory(appContext, target, publicDirectoryName) == null) {
                        postFail(callback, "保存失败");
                        return;
                    }
                    postSuccess(callback, path);
                } catch (IOException e) {
                    target.delete();
                    postFail(callback, String.valueOf(e.getMessage()));
                }
            }
        });
    }

    /**
     * 私有目录：调用方给定的目录，否则应用外部文件目录下的 Download；存公开目录的文件先下载到缓存目录
     */
    private static File getSaveDirectory(Context context, ParamsBody body) {
        if (!TextUtils.isEmpty(body.privateDirectoryPath)) {
            return new File(body.privateDirectoryPath);
        }
        if (body.saveToPublicStorage) {
            File cache = context.getExternalCacheDir();
            return new File(cache != null ? cache : context.getCacheDir(), "download");
        }
        File files = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return files != null ? files : new File(context.getFilesDir(), "download");
    }

    /**
     * 先写入临时文件，完成后改名，避免留下不完整的目标文件
     */
    private void writeToFile(ResponseBody body, File target, OnDownloadCallback callback) throws IOException {
        File temp = new File(target.getAbsolutePath() + ".tmp");
        long total = body.contentLength();
        long written = 0;
        int lastProgress = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                written += read;
                if (total > 0) {
                    int progress = (int) (written * 100 / total);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        postLoading(callback, progress);
                    }
                }
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (target.exists() && !target.delete()) {
            temp.delete();
            throw new IOException("无法覆盖文件：" + target.getAbsolutePath());
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("无法保存文件：" + target.getAbsolutePath());
        }
    }

    private void postLoading(OnDownloadCallback callback, int progress) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onLoading(progress));
        }
    }

    private void postSuccess(OnDownloadCallback callback, String path) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onSuccess(path));
        }
    }

    private void postFail(OnDownloadCallback callback, String err) {
        if (callback != null) {
            mMainHandler.post(() -> callback.onFail(err));
        }
    }
}
