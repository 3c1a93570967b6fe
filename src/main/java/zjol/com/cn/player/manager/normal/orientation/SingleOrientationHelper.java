/*
 * Listens to the accelerometer from construction until disable is called, and turns the tilt angle
 * from GravitySensorListener into one of four ActivityInfo orientations. The inner listener sorts
 * each angle into 90-degree sectors centered on 0, 90, 180 and 270, and keeps the last result. The
 * first valid reading only sets the baseline; a listener set through setOrientationListener hears
 * about later changes only, once per change.
 */
package zjol.com.cn.player.manager.normal.orientation;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

public class SingleOrientationHelper {
    public SensorManager sensorManager;
    public GravitySensorListener sensorListener;
    public OrientationListener orientationListener;
    /**
     * -1 means no valid reading yet.
     */
    public int lastOrientation = -1;
    public SingleOrientationHelper(Context context){
        sensorManager= (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener=new GravitySensorListener(context,new OrientationAngleChangeListener());
        // Registration begins as soon as the helper is built, so the owner must call disable to
        // stop the updates.
        sensorManager.registerListener(sensorListener,sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_NORMAL);
    }
    public void setOrientationListener(OrientationListener listener){
        this.orientationListener =listener;
    }
    public class OrientationAngleChangeListener implements GravitySensorListener.OrientationAngleChangeListener {

        @Override
        public void onAngleChanged(int angle) {
            // Skips GravitySensorListener's -1 for a device lying flat, leaving lastOrientation
            // unchanged.
            if (angle<  0){
                return;
            }
            int currentOrientation;
            //传过来的orientation为当前手机的角度  360-整个圆 0为竖直
            if (angle >= 45 && angle < 135) {
                // 横屏
                currentOrientation=ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;//8
            } else if (angle >= 135 && angle < 225) {
                // 反向竖屏
                currentOrientation=ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;//9
            } else if (angle >= 225 && angle < 315) {
                // 反向横屏
                currentOrientation=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; //0
            } else {
                // 竖屏
                currentOrientation=ActivityInfo.SCREEN_ORIENTATION_PORTRAIT; //1
            }
            // Repeated readings in the same sector are not reported again.
            if (lastOrientation==currentOrientation){
                return;
            }
           // The first sector seen is stored as the baseline and not reported, so a listener hears
           // only about rotations after that.
           if (lastOrientation==-1){
               lastOrientation=currentOrientation;
               return;
           }

            lastOrientation=currentOrientation;
            if (orientationListener!=null){
                orientationListener.onOrientationChanged(currentOrientation);

            }
        }
    }

    /**
     * 主动停止用来拦截SensorEvent
     */
    public void disable(){
        // unregisterListener removes this listener from every sensor it was registered for.
        if (sensorManager!=null&&sensorListener!=null){
            sensorManager.unregisterListener(sensorListener);
        }
    }

}
