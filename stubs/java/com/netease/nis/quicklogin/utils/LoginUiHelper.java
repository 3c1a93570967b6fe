// Stand-in for the NetEase one-click login SDK's page helper (com.netease.nis.quicklogin, not served): the
// listener type of custom views on the authorization page.
package com.netease.nis.quicklogin.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class LoginUiHelper {
    public interface CustomViewListener {
        void onClick(Context context, Activity activity, View view);
    }
}
