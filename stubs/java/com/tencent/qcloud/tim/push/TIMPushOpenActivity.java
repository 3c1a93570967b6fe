// Stand-in for Tencent TIMPush (com.tencent.timpush:timpush, not served by any Maven registry):
// the screen a tapped push notification opens: it hands the push's ext to the listeners and closes.
package com.tencent.qcloud.tim.push;

import android.app.Activity;
import android.os.Bundle;

public class TIMPushOpenActivity extends Activity {
    public static final String EXTRA_EXT = "ext";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String ext = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_EXT);
        TIMPushManager.getInstance().notificationClicked(ext);
        finish();
    }
}
