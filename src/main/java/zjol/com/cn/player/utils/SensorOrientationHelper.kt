/*
 * Turns accelerometer readings into a screen orientation and reports a change only after it has
 * held for 500 ms while system auto-rotate is on. Construction registers the listener at once.
 * Each event flows through computeAngle, toOrientation and updateOrientation, which share
 * currentOrientation, candidateOrientation and pendingSince; stop unregisters the listener and
 * clears the pending candidate.
 */
package zjol.com.cn.player.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.SystemClock
import android.provider.Settings
import kotlin.math.PI
import kotlin.math.atan2
import kotlin.math.roundToInt

/**
 * 模块内传感器方向工具类：系统开启自动旋转时，根据加速度计数据计算屏幕方向，防抖后回调。
 */
internal class SensorOrientationHelper(
    private val context: Context,
    private val onOrientationChanged: ((Int) -> Unit)?,
) {

    private var sensorManager: SensorManager? = null

    /**
     * INVALID_ANGLE here means that no orientation is known yet; the first valid reading is
     * adopted without a callback.
     */
    private var currentOrientation = INVALID_ANGLE
    private var candidateOrientation = INVALID_ANGLE
    private var pendingSince = 0L

    private val sensorListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            // With auto-rotate off, the pending candidate is dropped but currentOrientation is
            // kept.
            if (!isAutoRotateEnabled()) {
                resetCandidate()
                return
            }
            val angle = computeAngle(event.values)
            if (angle == INVALID_ANGLE) {
                return
            }
            updateOrientation(toOrientation(angle))
        }

        override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
    }

    init {
        val manager = context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
        val accelerometer = manager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        if (manager != null && accelerometer != null) {
            sensorManager = manager
            manager.registerListener(sensorListener, accelerometer, SensorManager.SENSOR_DELAY_NORMAL)
        }
    }

    /**
     * 停止传感器监听并清理防抖状态。
     */
    fun stop() {
        sensorManager?.unregisterListener(sensorListener)
        sensorManager = null
        resetCandidate()
    }

    private fun isAutoRotateEnabled(): Boolean {
        return try {
            Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1
        } catch (e: Exception) {
            false
        }
    }

    private fun computeAngle(values: FloatArray): Int {
        if (values.size < 3) {
            return INVALID_ANGLE
        }

        val x = -values[0]
        val y = -values[1]
        val z = -values[2]

        // Skips readings where the device lies nearly flat: when horizontal gravity is under half
        // of the vertical component, there is no usable angle.
        if ((x * x + y * y) * 4 < z * z) {
            return INVALID_ANGLE
        }

        val angle = atan2((-y).toDouble(), x.toDouble()).toFloat() * RAD_TO_DEG
        // Converts to a clockwise angle from upright in 0..359, and the double modulo handles
        // negatives; for example, upright portrait (0, 9.8, 0) gives atan2 = 90°, which becomes 0,
        // and (9.8, 0, 0) gives 180°, which becomes −90 and then 270.
        return ((90 - angle.roundToInt()) % FULL_CIRCLE + FULL_CIRCLE) % FULL_CIRCLE
    }

    private fun resetCandidate() {
        candidateOrientation = INVALID_ANGLE
        pendingSince = 0L
    }

    private fun toOrientation(angle: Int): Int {
        return when {
            angle >= 45 && angle < 135 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            angle in 135 until 225 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT
            angle in 225 until 315 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun updateOrientation(targetOrientation: Int) {
        if (currentOrientation == targetOrientation) {
            resetCandidate()
            return
        }

        if (currentOrientation == INVALID_ANGLE) {
            currentOrientation = targetOrientation
            return
        }

        val now = SystemClock.elapsedRealtime()
        // A new target restarts the timer, and a reading back at currentOrientation clears it
        // above, so the target must persist without interruption.
        if (candidateOrientation != targetOrientation) {
            candidateOrientation = targetOrientation
            pendingSince = now
            return
        }

        // Only a later event can fire the callback, once at least DEBOUNCE_MILLIS have passed
        // since the candidate first appeared.
        if (now - pendingSince >= DEBOUNCE_MILLIS) {
            currentOrientation = targetOrientation
            resetCandidate()
            onOrientationChanged?.invoke(targetOrientation)
        }
    }

    private companion object {
        const val INVALID_ANGLE = -1
        const val FULL_CIRCLE = 360
        const val DEBOUNCE_MILLIS = 500L
        const val RAD_TO_DEG = 180f / PI.toFloat()
        const val ORIENTATION_0 = 0
        const val ORIENTATION_90 = 1
        const val ORIENTATION_180 = 2
        const val ORIENTATION_270 = 3
    }
}
