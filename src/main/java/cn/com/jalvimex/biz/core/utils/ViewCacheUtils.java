/*
 * Saves a View's drawing cache as a PNG file off the main thread, then reports the saved path or a
 * failure through OnCacheCallback. It is used as a fluent chain on the shared instance: get()
 * clears the directory and file name, target, dir, fileName and callback set state, and build()
 * takes the bitmap and starts a CacheTask. Directory and file name are static, so all chains share
 * them. build() substitutes PathUtil's image path and a timestamp name when either is empty.
 */
package cn.com.jalvimex.biz.core.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ViewCacheUtils {
    private static ViewCacheUtils mInstance;
    private static final Object lock = new Object();
    // 图片缓存目录
    private static String mDir;
    // 图片文件名
    private static String mFileName;
    // 需要缓存的View
    private View mTarget;
    // 回调
    private OnCacheCallback mCallback;

    /**
     * Clearing both values on each call means a chain that skips dir() or fileName() falls back to
     * the defaults instead of reusing an earlier chain's values.
     */
    public static ViewCacheUtils get() {
        // 为支持多线程采用双重校验方案
        if (mInstance == null) {
            synchronized (lock) {
                if (mInstance == null) {
                    mInstance = new ViewCacheUtils();
                }
            }
        }
        mDir = "";
        mFileName = "";
        return mInstance;
    }

    /**
     * build 当对图片地址和文件名没有要求时，目录和文件名将使用 默认。
     */
    public void build() {
        // Without a target nothing happens, and no callback fires.
        if (mTarget == null) {
            return;
        }
        if (TextUtils.isEmpty(mDir)) {
            mDir = PathUtil.getImagePath();
        }
        if (TextUtils.isEmpty(mFileName)) {
            // The name is the current millisecond count, so a clock value of 123 gives "123.png".
            mFileName = System.currentTimeMillis() + ".png";
        }
        // Destroying the cache first makes buildDrawingCache redraw the view's current content
        // rather than keep an older bitmap.
        mTarget.destroyDrawingCache();// 清除原有缓存
        mTarget.buildDrawingCache();// 启动缓存
        Bitmap bitmap = mTarget.getDrawingCache();
        // 图片真确性校验
        if (bitmap == null) {
            if (mCallback != null) {
                mCallback.onFail();
            }
        } else {
            // Directory and name are passed as task parameters, which fixes the values in effect
            // now even if a later chain changes the static fields.
            new CacheTask(bitmap, mCallback).execute(mDir, mFileName);
        }
    }

    /**
     * callback 对图片的缓存进行监听 {@link OnCacheCallback}.
     *
     * @param callback 监听
     * @return ViewCacheUtils
     */
    public ViewCacheUtils callback(OnCacheCallback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * dir 缓存图片的文件夹目录.
     *
     * @param mDir 目录
     * @return ViewCacheUtils
     */
    public ViewCacheUtils dir(String mDir) {
        ViewCacheUtils.mDir = mDir;
        return this;
    }

    /**
     * fileName 缓存图片的文件名.
     *
     * @param fileName 文件名
     * @return ViewCacheUtils
     */
    public ViewCacheUtils fileName(String fileName) {
        ViewCacheUtils.mFileName = fileName;
        return this;
    }

    /**
     * target 需要缓存的View.
     *
     * @param target View
     * @return ViewCacheUtils
     */
    public ViewCacheUtils target(View target) {
        this.mTarget = target;
        return this;
    }

    public interface OnCacheCallback {
        void onSuccess(String filePath);

        void onFail();
    }

    /**
     * Static, so the task holds no reference to the outer instance; it captures only the bitmap
     * and callback it was built with.
     */
    private static class CacheTask extends AsyncTask<String, Void, String> {
        private Bitmap mBitmap;
        private OnCacheCallback mCallback;

        CacheTask(Bitmap bitmap, OnCacheCallback callback) {
            this.mBitmap = bitmap;
            this.mCallback = callback;
        }

        @Override
        protected String doInBackground(String... params) {
            String filePath = params[0];//文件目录
            String fileName = params[1];//文件名
            File file = new File(filePath, fileName);
            try {
                // An existing file with the same name is not recreated; the stream below
                // overwrites its contents.
                if (!file.exists()) {
                    //noinspection ResultOfMethodCallIgnored
                    file.createNewFile();
                }
                BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    // Returning null here still closes the stream through finally, and
                    // onPostExecute then reports failure.
                    if (mBitmap.isRecycled()) {
                        return null;
                    }
                    mBitmap.compress(Bitmap.CompressFormat.PNG, 90, bos);//压缩图片
                    bos.flush();
                } finally {
                    bos.close();
                }
                return file.getAbsolutePath();

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread. A null or empty path maps to onFail, so a set callback gets
            // exactly one of the two outcomes.
            if (mCallback != null) {
                if (!TextUtils.isEmpty(result)) {
                    mCallback.onSuccess(result);
                } else {
                    mCallback.onFail();
                }
            }
        }
    }
}
