/*
 * Opens the normal news detail screen with its resources forced to English. Everything else is
 * inherited. The locale is swapped in attachBaseContext, so every resource lookup on this activity
 * resolves against the English configuration.
 */
package com.selrovel.zjxw.detail.ui.en;

import android.content.Context;
import android.content.res.Configuration;

import com.selrovel.core.base.EnglishPage;
import com.selrovel.zjxw.detail.ui.normal.NewsDetailActivity;

import java.util.Locale;

/**
 * 描述：英文图文
 */
public class EnNewsDetailActivity extends NewsDetailActivity implements EnglishPage {

    @Override
    protected void attachBaseContext(Context base) {
        Configuration configuration = base.getResources().getConfiguration();
        // The configuration is copied so the base context's own configuration is left unchanged.
        // Only the new context created from the copy uses English.
        Configuration config = new Configuration(configuration);
        Locale enLocale = Locale.ENGLISH;
        config.setLocale(enLocale);
        super.attachBaseContext(base.createConfigurationContext(config));
    }

}
