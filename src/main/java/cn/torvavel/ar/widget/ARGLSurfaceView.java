/*
 * Wraps a renderer so each frame is drawn first and then, on the GL thread, optionally read back
 * into a Bitmap. A DrawBitmapCallback is served once: the next frame is captured and the bitmap is
 * posted to the UI thread. While a GestureCallback is set and loading is false, frames are also
 * captured periodically. captureFrame itself passes each capture to the gesture callback when
 * isHand is true.
 */
package cn.torvavel.ar.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLException;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import androidx.annotation.WorkerThread;

import cn.torvavel.ar.PoseHandRecognize;

import java.nio.Buffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 包装渲染器并可截取当前帧的GLSurfaceView
 */
public class ARGLSurfaceView extends GLSurfaceView {
    public PoseHandRecognize poseRecognizer;
    public DrawBitmapCallback drawBitmapCallback;
    public GestureCallback gestureCallback;
    /**
     * Starting at 50 makes the first periodic capture happen on the 12th frame instead of the
     * 62nd.
     */
    public int frameCounter = 50;
    public boolean isHand;
    public boolean loading;

    public ARGLSurfaceView(Context context) {
        super(context);
    }

    public ARGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawBitmapCallback(DrawBitmapCallback drawBitmapCallback) {
        this.drawBitmapCallback = drawBitmapCallback;
    }

    public void setGestureCallback(GestureCallback gestureCallback) {
        this.gestureCallback = gestureCallback;
    }

    public void setIsHand(boolean isHand) {
        this.isHand = isHand;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void setRenderer(Renderer renderer) {
        super.setRenderer(new RendererWrapper(renderer));
        poseRecognizer = new PoseHandRecognize();
    }

    /**
     * @see GLSurfaceView.Renderer
     */
    public class RendererWrapper implements Renderer {
        public Renderer renderer;

        public RendererWrapper(Renderer renderer) {
            this.renderer = renderer;
        }

        @Override
        @WorkerThread
        public void onDrawFrame(GL10 gl) {
            renderer.onDrawFrame(gl);

            //回调接口
            if (drawBitmapCallback != null) {
                final DrawBitmapCallback callback = drawBitmapCallback;
                // Cleared before capturing so this request is served by one frame only; set the
                // callback again for another capture.
                drawBitmapCallback = null;
                final Bitmap bitmap = captureFrame(0, 0, getWidth(), getHeight(), gl);
                // The capture runs on the GL thread, and post hands the bitmap to the callback on
                // the UI thread.
                post(() -> RendererWrapper.this.deliverBitmap(callback, bitmap));
            }
            //手势检测
            if (gestureCallback != null && !loading) {
                // Post-increment compares the old value: after a reset to 0 the test first passes
                // when the old value is 61, so a capture runs every 62nd frame. The returned
                // bitmap is dropped here; the gesture callback inside captureFrame is what
                // receives it.
                if (frameCounter++ > 60) {
                    captureFrame(0, 0, getWidth(), getHeight(), gl);
                    frameCounter = 0;
                }
            }

        }

        private void deliverBitmap(DrawBitmapCallback callback, Bitmap bitmap) {
            callback.onBitmapReady(bitmap);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            renderer.onSurfaceChanged(gl, width, height);
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            renderer.onSurfaceCreated(gl, config);
        }

        public Bitmap captureFrame(int x, int y, int w, int h, GL10 gl)
                throws OutOfMemoryError {/**读取GL10当前帧像素**/
            int bitmapBuffer[] = new int[w * h];
            int bitmapSource[] = new int[w * h];
            IntBuffer intBuffer = IntBuffer.wrap(bitmapBuffer);
            ((Buffer) intBuffer).position(0);
            try {
                gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, intBuffer);/**读取像素点**/
                int offset1, offset2;
                for (int i = 0; i < h; i++) {
                    offset1 = i * w;
                    // glReadPixels fills rows bottom-up, so row i is written to row h-i-1 to make
                    // the bitmap top-down; with h = 3, row 0 lands in row 2.
                    offset2 = (h - i - 1) * w;
                    for (int j = 0; j < w; j++) {                        /**获取翻转后的像素值**/
                        int texturePixel = bitmapBuffer[offset1 + j];
                        // Swaps bits 0–7 with bits 16–23 and keeps bits 8–15 and 24–31, exchanging
                        // red and blue so the RGBA bytes read as ints match the ARGB ints Bitmap
                        // takes.
                        int blue = (texturePixel >> 16) & 0xff;
                        int red = (texturePixel << 16) & 0x00ff0000;
                        int pixel = (texturePixel & 0xff00ff00) | red | blue;
                        bitmapSource[offset2 + j] = pixel;
                    }
                }
            } catch (GLException e) {
                // A GL read failure returns null and skips the gesture callback.
                return null;
            }
            // RGB_565 keeps no alpha channel.
            Bitmap bmp = Bitmap.createBitmap(bitmapSource, w, h, Bitmap.Config.RGB_565);/**返回Bitmap**/

            //手势回调
            if (isHand && gestureCallback != null) {
                gestureCallback.onGesture(bmp);
            }
            return bmp;
        }

    }

    public interface GestureCallback {
        void onGesture(Bitmap handImg);
    }

    public interface DrawBitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }
}
