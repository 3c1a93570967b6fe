/*
 * Holds one tab: an id that must not be null and its display text.
 */
package com.alibaba.gov.android.sitemid.data;

import androidx.annotation.NonNull;

public class SiteTabData {
    @NonNull
    public String id;
    public String text;
}
