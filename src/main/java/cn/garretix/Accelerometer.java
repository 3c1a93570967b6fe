/*
 * Wraps a native accelerometer object; checking availability, opening, closing and reading the
 * current result all run in native code.
 */
package cn.garretix;

public class Accelerometer extends cn.garretix.RefBase {
    public Accelerometer(long cppObj, RefBase dummy) {
        super(cppObj, dummy);
    }
    public Accelerometer() {
        // The handle for a new object comes from native _ctor.
        super(Accelerometer._ctor(), null);
    }
    private static native long _ctor();
    public native boolean isAvailable();
    public native boolean open();
    public native void close();
    public native AccelerometerResult getCurrentResult();
}
