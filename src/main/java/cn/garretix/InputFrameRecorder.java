/*
 * Native frame recorder: create builds one, start takes a path and chunk size, and input and
 * output expose its frame sink and source.
 */
package cn.garretix;

public class InputFrameRecorder extends RefBase {
    public InputFrameRecorder(long cppObj, RefBase dummy) {
        super(cppObj, dummy);
    }
    public static native InputFrameRecorder create();
    public native boolean start(String path, int chunkSize);
    public native void stop();
    public native InputFrameSink input();
    public native int bufferRequirement();
    public native InputFrameSource output();
}
