/*
 * Native frame player: create builds one, start takes a path, output exposes its frame source, and
 * the other getters describe the playback.
 */
package cn.garretix;

public class InputFramePlayer extends RefBase {
    public InputFramePlayer(long cppObj, RefBase dummy) {
        super(cppObj, dummy);
    }
    public static native InputFramePlayer create();
    public native InputFrameSource output();
    public native boolean start(String path);
    public native void stop();
    public native boolean isCompleted();
    public native double totalTime();
    public native int initalScreenRotation();
}
