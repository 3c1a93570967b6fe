/*
 * Native-backed recognition result giving the matched target, a status code and a message for
 * unknown errors.
 */
package cn.garretix;

public class CloudRecognizationResult extends cn.garretix.RefBase {
    public CloudRecognizationResult(long cppObj, RefBase dummy) {
        super(cppObj, dummy);
    }
    public native ImageTarget getTarget();
    public native int getStatus();
    public native String getUnknownErrorMessage();
}
