/*
 * Relaunches a mini-program after a restore. onCreate sets up the framework proxy, reads the app
 * id and start parameters from the launching Intent, and starts the app through RVMain. onStop
 * then finishes the activity, so it does not stay in the back stack.
 */
package com.ali.zw.jupiter.page;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ali.zw.jupiter.Jupiter;
import com.alibaba.ariver.integration.RVInitializer;
import com.alibaba.ariver.integration.RVMain;
import com.alibaba.ariver.kernel.common.utils.RVLogger;

/**
 * 恢复时重新启动小程序，并在停止时自行关闭。
 */
public class JupiterRestoreActivity extends Activity {
    private static final String TAG = "JupiterRestoreActivity";
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RVInitializer.setupProxy(this);
        Intent intent = getIntent();
        // Setting this class's loader lets the nested startParams bundle unparcel custom classes
        // before it is read.
        intent.setExtrasClassLoader(JupiterRestoreActivity.class.getClassLoader());
        String appId = intent.getStringExtra("appId");
        Bundle extra = intent.getBundleExtra("startParams");
        RVLogger.d(TAG, "onCreate restore appId: " + appId);
        // With no app id nothing is started, and the activity finishes only once it stops.
        if (!TextUtils.isEmpty(appId)) {
            // A missing bundle is replaced so that the animation flag can always be set.
            if (extra == null) {
                extra = new Bundle();
            }
            // Asks for activity animations to be turned off for the relaunch.
            extra.putBoolean("closeAllActivityAnimation", true);
            RVMain.startApp(Jupiter.getGlobalApplication(), appId, extra, null);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        finish();
    }
}
