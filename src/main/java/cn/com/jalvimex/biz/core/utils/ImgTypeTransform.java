/*
 * Turns a local image file into bytes of at most 512000, or into a Base64 string of its raw
 * contents. compressBitmap returns a file already within the limit exactly as read. A larger file
 * is decoded at a sample size chosen from the pixel budget and passed to compressQuality, which
 * re-encodes it as JPEG at falling quality until the output fits. The shared instance comes from
 * get and keeps no per-call state.
 */
package cn.com.jalvimex.biz.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ImgTypeTransform {

    /**
     * Volatile so that a thread reading it outside the lock in get sees a fully built instance.
     */
    private volatile static ImgTypeTransform instance;

    private ImgTypeTransform() {
    }

    private final int SIZE_UPPER_LIMIT = 512000;//文件大小上限，单位byte

    /**
     * Pixel budget for decoding. For example, a 4000x3000 image has 12,000,000 pixels, and
     * the square root of 12,000,000 / 3,686,400, rounded up, gives a sample size of 2.
     */
    private final int PIXEL_UPPER_LIMIT = 3686400;//1280*720*4

    /**
     * Closes each non-null argument in turn, printing and swallowing any IOException so that one
     * failure does not stop the rest; a null or empty array does nothing.
     */
    private void close(Closeable... closeableArray) {
        if (null != closeableArray && closeableArray.length > 0) {
            for (Closeable closeable : closeableArray) {
                if (null != closeable) {
                    try {
                        closeable.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 压缩图片质量
     *
     * @param cacheBitmap 要压缩的缓存图片
     * @param maxSize     要压缩的缓存图片的最大值限制
     * @return 压缩后的图片数据，无法压缩到限制以内或压缩失败时返回 null
     */
    private byte[] compressQuality(Bitmap cacheBitmap, int maxSize) {
        // Stays null unless some quality level fits within maxSize, so null covers an image that
        // never fits, an interrupted thread and any exception, such as a null bitmap making
        // compress throw.
        byte[] byteData=null;
        ByteArrayOutputStream baos = null;
        try {
            baos = new ByteArrayOutputStream();
            //质量压缩范围0-100
            int quality = 100;
            // Tries quality 100, 90, ..., 10, so at most ten encodings; when 10 still exceeds the
            // limit, quality becomes 0 and the loop ends with nothing stored.
            while (quality > 0 && !Thread.currentThread().isInterrupted()) {
                //重置
                baos.reset();
                //先将压缩好的bitmap存入缓存流
                cacheBitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                //将该缓存流，存入byte数组
                byte[] compressed = baos.toByteArray();
                if (compressed.length > maxSize) {
                    quality = quality - 10;
                } else {
                    byteData = compressed;
                    break;
                }
            }
        } catch (Exception e) {
            // 压缩失败时返回 null
        } finally {
            close(baos);
        }
        return byteData;
    }

    public static ImgTypeTransform get() {
        if (instance == null) {
            synchronized (ImgTypeTransform.class) {
                if (instance == null) {
                    instance = new ImgTypeTransform();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the whole file through a 1000-byte buffer; returns null after printing the exception
     * if the file cannot be opened or read.
     */
    private byte[] getBytes(File file){
        byte[] buffer = null;
        try {
            FileInputStream fis = new FileInputStream(file);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(1000);
            byte[] b = new byte[1000];
            int n;
            while ((n = fis.read(b)) != -1) {
                bos.write(b, 0, n);
            }
            fis.close();
            bos.close();
            buffer = bos.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return buffer;
    }

    /**
     * 将图片（本地路径）压缩成不大于512000字节的图片，然后得到byte[]
     */
    public byte[] compressBitmap(String imgPath) {
        byte[] byteData = null;
        //获取来自本地的图片
        File srcFile = new File(imgPath);
        // File.length() gives 0 for a missing file, so a bad path also lands here and getBytes
        // returns null. A file of exactly 512000 bytes is returned unchanged and keeps its
        // original format rather than becoming JPEG.
        if (srcFile.length() <= SIZE_UPPER_LIMIT){//先看大小，小于最大值直接返回
            byteData = getBytes(srcFile);
            return byteData;
        }

        //大于最大值，再压缩
        // 第一步：按像素总量计算采样率，解码出缩小后的bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        //只解码尺寸，不加载像素
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this only fills outWidth and outHeight; the returned bitmap
        // is ignored.
        BitmapFactory.decodeFile(imgPath, options);
        //之后解码完整的bitmap
        options.inJustDecodeBounds = false;
        //计算采样率：像素总量与像素上限之比的平方根（采样率作用于宽和高两个方向）
        //当采样率为1时，不缩放，如果采样率大于1，则解码时按此比例缩小
        int inSampleSize = (int) Math.ceil(Math.sqrt(((double) options.outHeight * options.outWidth)
                / (PIXEL_UPPER_LIMIT)));
        //大于1才设置
        if (inSampleSize > 1) {
            // Example: 1920x1080 is 2,073,600 pixels, a ratio of 0.5625, square root 0.75, ceiling
            // 1, so the default is kept and the image decodes at full size.
            options.inSampleSize = inSampleSize;
        }
        // May return null when the file cannot be decoded, and compressQuality then returns null.
        Bitmap cacheBitmap = BitmapFactory.decodeFile(imgPath, options);
        //第二步：再将bitmap质量压缩 不大于最大值即可
        byteData = compressQuality(cacheBitmap, SIZE_UPPER_LIMIT);
        return byteData;
    }

    /**
     *
     * @param imagePath 文件地址
     * @return 文件内容的Base64字符串，失败时返回 null
     */
    public String imageToBase64(String imagePath) {

        //非空判断
        if (TextUtils.isEmpty(imagePath)) return null;

        // Stays null when the path is empty or when opening or reading fails.
        String result = null;
        FileInputStream is = null;
        try {
            //输入流
            is = new FileInputStream(imagePath);

            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            // Base64.DEFAULT breaks the output into lines of 76 characters.
            result = Base64.encodeToString(buffer, Base64.DEFAULT);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
