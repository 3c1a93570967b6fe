/*
 * Read-only view of a native cloud localization result: native getters return the status and extra
 * info, plus both a single value and a list form of poses, localized map IDs and delta matrices.
 */
package cn.garretix;

import java.util.ArrayList;

public class CloudLocalizeResult extends FrameFilterResult {
    public CloudLocalizeResult(long cppObj, RefBase dummy) {
        super(cppObj, dummy);
    }
    public native int getLocalizeStatus();
    public native Matrix44F getPose();
    public native String getExtraInfo();
    public native String getLocalizedMapID();
    public native Matrix44F getDeltaT();
    public native ArrayList<Matrix44F> getAllPose();
    public native ArrayList<String> getAllLocalizedMapID();
    public native ArrayList<Matrix44F> getAllDeltaT();
}
