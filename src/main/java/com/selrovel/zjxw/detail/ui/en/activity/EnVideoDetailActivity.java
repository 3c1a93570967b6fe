/*
 * Reuses the normal video detail screen unchanged, adding only the EnglishPageInterface type.
 */
package com.selrovel.zjxw.detail.ui.en.activity;

import com.selrovel.core.callback.EnglishPageInterface;
import com.selrovel.zjxw.detail.ui.video.activity.NormalVideoDetailActivity;

public class EnVideoDetailActivity extends NormalVideoDetailActivity implements EnglishPageInterface {
}
