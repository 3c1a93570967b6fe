/*
 * Native cloud localizer built by the static create from service credentials and a region; resolve
 * sends an input frame with a map ID and GPS vector, with its result delivered through the
 * callback on the given scheduler.
 */
package cn.garretix;

public class CloudLocalizer extends cn.garretix.RefBase {
    public CloudLocalizer(long cppObj, RefBase dummy) {
        super(cppObj, dummy);
    }
    public native void resolve(InputFrame frame, String mapID, Vec3F gpsInfo, CallbackScheduler scheduler, FunctorOfVoidFromCloudLocalizeResult callback);
    public native void close();
    public static native boolean isAvailable();
    public static native CloudLocalizer create(String cloudServiceKey, String cloudServiceSecret_ID, String cloudServiceSecret, String region);
}
