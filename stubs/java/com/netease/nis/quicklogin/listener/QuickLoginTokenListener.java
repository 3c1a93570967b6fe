// Stand-in for the NetEase one-click login SDK's login token listener (com.netease.nis.quicklogin, not served).
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginTokenListener extends QuickLoginListener {
}
