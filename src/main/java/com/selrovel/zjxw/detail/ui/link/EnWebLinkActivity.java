/*
 * Opens WebLinkActivity with English resources. attachBaseContext wraps the base context in one
 * whose copied configuration uses Locale.ENGLISH.
 */
package com.selrovel.zjxw.detail.ui.link;

import android.content.Context;
import android.content.res.Configuration;

import com.selrovel.core.base.EnglishPage;

import java.util.Locale;

/**
 * 描述：英文
 */
public class EnWebLinkActivity extends WebLinkActivity implements EnglishPage {

    @Override
    protected void attachBaseContext(Context base) {
        Configuration configuration = base.getResources().getConfiguration();
        // Copying the configuration leaves the base context's own configuration untouched.
        Configuration config = new Configuration(configuration);
        Locale enLocale = Locale.ENGLISH;

        config.setLocale(enLocale);

        super.attachBaseContext(base.createConfigurationContext(config));
    }

}
