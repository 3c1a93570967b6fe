// Stand-in for the NetEase one-click login SDK's number prefetch listener (com.netease.nis.quicklogin, not served).
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener extends QuickLoginListener {
}
