// Stand-in for the NetEase one-click login SDK's click event listener (com.netease.nis.quicklogin, not served).
package com.netease.nis.quicklogin.listener;

public interface ClickEventListener {
    void onClick(int viewType, int code);
}
