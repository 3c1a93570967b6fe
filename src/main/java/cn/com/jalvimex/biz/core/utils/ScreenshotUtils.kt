/*
 * Copies a View's on-screen pixels into a new bitmap with PixelCopy, reading from the activity's
 * window over the rectangle the view covers. The result arrives later on the main thread through
 * the callback, which receives null if the view has no size, the copy fails or the request throws.
 */
package cn.com.jalvimex.biz.core.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View

object ScreenshotUtils {

    /**
     * 截取Activity中的某个View
     * @param activity 发起截图请求的Activity
     * @param targetView 要截取的View
     * @param callback 截图结果回调（null表示失败）
     */
    fun takeScreenshot(activity: Activity, targetView: View, callback: (Bitmap?) -> Unit) {
        // 确保View已测量过宽高
        if (targetView.width <= 0 || targetView.height <= 0) {
            // A zero-size bitmap cannot be created, so failure is reported at once.
            callback(null)
            return
        }

        // 创建位图并开始截图
        val bitmap = Bitmap.createBitmap(
            targetView.width,
            targetView.height,
            Bitmap.Config.ARGB_8888
        )

        // 获取View在窗口中的位置
        val location = IntArray(2)
        targetView.getLocationInWindow(location)

        // Window coordinates, as used for the window source; a 100x50 view at (20, 300) copies
        // (20, 300) to (120, 350).
        val rect = Rect(
            location[0], location[1],
            location[0] + targetView.width,
            location[1] + targetView.height
        )

        // An exception reports null before this method returns, while copy results come later on
        // the main looper.
        try {
            PixelCopy.request(
                activity.window,
                rect,
                bitmap,
                { result ->
                    if (result == PixelCopy.SUCCESS) {
                        callback(bitmap)
                    } else {
                        callback(null) // 截图失败
                    }
                },
                Handler(Looper.getMainLooper())
            )
        } catch (e: Exception) {
            e.printStackTrace()
            callback(null)
        }
    }

}
