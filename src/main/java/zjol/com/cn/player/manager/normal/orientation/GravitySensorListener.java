/*
 * Turns accelerometer readings into a device tilt angle in whole degrees and passes it to an angle
 * listener. Events are dropped unless the system auto-rotate setting is on. When the device lies
 * too flat to judge, the listener gets ORIENTATION_UNKNOWN (-1) instead of an angle.
 */
package zjol.com.cn.player.manager.normal.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.provider.Settings;

public class GravitySensorListener implements SensorEventListener {
    public static final int ORIENTATION_UNKNOWN = -1;
    public static final int ORIENTATION_0 = 0;
    public static final int ORIENTATION_90 = 1;
    public static final int ORIENTATION_180 = 2;
    public OrientationAngleChangeListener angleListener;
    public Context context;

    public GravitySensorListener(Context context, OrientationAngleChangeListener angleListener) {
        this.angleListener = angleListener;
        this.context = context;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            // Only a setting value of 1 lets the event through; if the setting is missing, the
            // event is dropped as well.
            int accelerometer_rotation = Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            if (accelerometer_rotation != 1) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return;
        }
        float x = -sensorEvent.values[0];
        float y = -sensorEvent.values[1];
        float z = -sensorEvent.values[2];

        int orientation = ORIENTATION_UNKNOWN;
        // Equals 4(x²+y²) >= z², so an angle is computed only when the in-plane gravity is large
        // enough compared with the axis out of the screen.
        if (2 * x * 2 * x + 2 * y * 2 * y >= z * z) {
            // 57.29578 converts radians to degrees. Example: values[0]=0, values[1]=9.8 give
            // atan2(9.8, 0) = 90 degrees, and orientation becomes 90-90 = 0.
            float da = Math.round(57.29578F * (float) Math.atan2(-y, x));
            orientation = 90 - (int) da;

            // Wraps the result into 0..359, for example -90 becomes 270.
            for (; orientation >= 360; ) {
                orientation -= 360;
            }
            for (; orientation < 0; ) {
                orientation += 360;
            }
        }

      // Called for every accepted event, including -1, so the receiver must filter out unknown
      // readings and repeats.
      if (angleListener!=null){
          angleListener.onAngleChanged(orientation);
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }


    public interface OrientationAngleChangeListener {
        void onAngleChanged(int angle);
    }
}
