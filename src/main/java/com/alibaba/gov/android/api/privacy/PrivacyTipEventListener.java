package com.alibaba.gov.android.api.privacy;

import java.util.Map;

/**
 * Told when the privacy tip shows and when the user agrees or disagrees.
 */
public interface PrivacyTipEventListener {
    void onShow(Map<String, String> extra);

    void onAgree();

    void onDisagree();
}
