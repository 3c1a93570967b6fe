/*
 * Stands in for the camera screen of the EasyPhotos library copy that the mini-program SDK carries
 * (com.syvonix.lib.applet.externallib.easyphotos, in no file of the tree; the library is not served under this
 * package). A camera is a device, and none is here: the screen takes nothing and closes at once with
 * RESULT_CANCELED, as when the user leaves the camera without a shot.
 */
package com.syvonix.lib.applet.externallib.easyphotos.easyphotos.ui;

import android.app.Activity;
import android.os.Bundle;

public class EasyCameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
