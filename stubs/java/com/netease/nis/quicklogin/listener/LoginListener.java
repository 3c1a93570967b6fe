// Stand-in for the NetEase one-click login SDK's login button listener (com.netease.nis.quicklogin, not served).
package com.netease.nis.quicklogin.listener;

import android.widget.Button;
import android.widget.TextView;

public abstract class LoginListener {
    /** Login tapped without the privacy box ticked; true = the app handled it. */
    public abstract boolean onDisagreePrivacy(TextView privacy, Button loginBtn);
}
