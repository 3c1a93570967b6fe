/*
 * Native motion-tracking camera device, built through native _ctor. It is started and stopped,
 * exposes an input sink and an output source, and returns its local point cloud. Its hit tests
 * take a 2D point and test it against the point cloud or a horizontal plane, returning lists of 3D
 * points.
 */
package cn.garretix;

import java.util.ArrayList;

public class MotionTrackerCameraDeviceEnterprise extends cn.garretix.RefBase {
    public MotionTrackerCameraDeviceEnterprise(long cppObj, RefBase dummy) {
        super(cppObj, dummy);
    }
    public MotionTrackerCameraDeviceEnterprise() {
        super(MotionTrackerCameraDeviceEnterprise._ctor(), null);
    }
    private static native long _ctor();
    public static native boolean isAvailable();
    public native boolean start();
    public native void close();
    public native InputFrameSink input();
    public native int bufferRequirement();
    public native ArrayList<Vec3F> hitTestAgainstPointCloud(Vec2F point);
    public native ArrayList<Vec3F> hitTestAgainstHorizontalPlane(Vec2F point);
    public native void stop();
    public native ArrayList<Vec3F> getLocalPointsCloud();
    public native InputFrameSource output();
}
