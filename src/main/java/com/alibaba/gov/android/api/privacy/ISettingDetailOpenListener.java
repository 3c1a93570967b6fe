/*
 * Called once the settings detail page that was opened is closed.
 */
package com.alibaba.gov.android.api.privacy;

public interface ISettingDetailOpenListener {
    void onSettingPageClosed();
}
