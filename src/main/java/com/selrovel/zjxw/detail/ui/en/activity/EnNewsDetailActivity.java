/*
 * Reuses the news detail screen unchanged, adding only the EnglishPageInterface type.
 */
package com.selrovel.zjxw.detail.ui.en.activity;

import com.selrovel.core.callback.EnglishPageInterface;
import com.selrovel.zjxw.detail.ui.normal.NewsDetailActivity;

public class EnNewsDetailActivity extends NewsDetailActivity implements EnglishPageInterface {

}
