/*
 * Opens the normal video detail screen with its resources forced to English. The base context is
 * replaced in attachBaseContext by one whose configuration copy carries Locale.ENGLISH. All other
 * behaviour comes from the parent activity.
 */
package com.selrovel.zjxw.detail.ui.en;

import android.content.Context;
import android.content.res.Configuration;

import com.selrovel.core.base.EnglishPage;
import com.selrovel.zjxw.detail.ui.video.NormalVideoDetailActivity;

import java.util.Locale;

/**
 * 描述：英文视频
 */
public class EnVideoDetailActivity extends NormalVideoDetailActivity implements EnglishPage {

    @Override
    protected void attachBaseContext(Context base) {
        Configuration configuration = base.getResources().getConfiguration();
        Configuration config = new Configuration(configuration);
        Locale enLocale = Locale.ENGLISH;
        config.setLocale(enLocale);
        super.attachBaseContext(base.createConfigurationContext(config));
    }

}
