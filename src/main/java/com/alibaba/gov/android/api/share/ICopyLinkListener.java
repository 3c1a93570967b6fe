/*
 * Callback that is given the link text once it has been copied.
 */
package com.alibaba.gov.android.api.share;

public interface ICopyLinkListener {
    void onLinkCopied(String link);
}
