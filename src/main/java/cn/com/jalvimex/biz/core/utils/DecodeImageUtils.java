/*
 * Finds a QR code or other barcode in an image given as a URL or as inline Base64 data.
 * decodeBitmap hands each request to one background thread, turns the source into a Bitmap (by
 * Base64 decoding or a blocking Glide load), reads the pixels with ZXing and posts the text, or
 * null, to the callback on the main thread. Requests run one at a time, in the order they were
 * submitted.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 识别图片中的二维码：网络或本地图片先取位图，再用 ZXing 解码；结果在主线程回调，没有二维码时为 null
 */
public class DecodeImageUtils {

    public interface OnDecodeResultCallback {
        void onDecodeResult(String url, @Nullable String result);
    }

    private static final String BASE64_MARK = ";base64,";

    /**
     * Single instance created on first use; volatile together with the double check in get(), so
     * every thread sees a fully built object.
     */
    private static volatile DecodeImageUtils sInstance;

    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private DecodeImageUtils() {
    }

    public static DecodeImageUtils get() {
        if (sInstance == null) {
            synchronized (DecodeImageUtils.class) {
                if (sInstance == null) {
                    sInstance = new DecodeImageUtils();
                }
            }
        }
        return sInstance;
    }

    public void decodeBitmap(Context context, String url, OnDecodeResultCallback callback) {
        // With a null context, an empty URL or a null callback, the method returns without ever
        // calling the callback.
        if (context == null || TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        mExecutor.execute(() -> {
            String result = null;
            FutureTarget<Bitmap> target = null;
            try {
                // Any URL containing ";base64," is decoded inline. Anything else is loaded by
                // Glide, whose get() blocks this worker thread until the bitmap arrives or the
                // load fails.
                Bitmap bitmap = url.contains(BASE64_MARK) ? stringToBitmap(url)
                        : (target = Glide.with(appContext).asBitmap().load(url).submit()).get();
                result = decode(bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Releases the Glide request and its bitmap after success and failure alike.
                if (target != null) {
                    Glide.with(appContext).clear(target);
                }
            }
            final String code = result;
            // Once the task runs, the callback is always posted, with null when loading or
            // decoding failed.
            mMainHandler.post(() -> callback.onDecodeResult(url, code));
        });
    }

    /**
     * Base64 图片（可带 data:image/...;base64, 前缀）转位图，失败返回 null
     */
    @Nullable
    public static Bitmap stringToBitmap(String string) {
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        int mark = string.indexOf(BASE64_MARK);
        // Everything up to and including ";base64," is dropped, so "data:image/png;base64,XXXX"
        // decodes only XXXX; text without the mark is decoded whole.
        String data = mark >= 0 ? string.substring(mark + BASE64_MARK.length()) : string;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Nullable
    private static String decode(@Nullable Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // MultiFormatReader tries every format it supports, so the text may come from another
            // barcode type as well as a QR code.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            return result.getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
