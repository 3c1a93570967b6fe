/*
 * Reuses the web link screen unchanged, adding only the EnglishPageInterface type.
 */
package com.selrovel.zjxw.detail.ui.en.activity;

import com.selrovel.core.callback.EnglishPageInterface;
import com.selrovel.zjxw.detail.ui.link.activity.WebLinkActivity;

public class EnWebLinkActivity extends WebLinkActivity implements EnglishPageInterface {
}
