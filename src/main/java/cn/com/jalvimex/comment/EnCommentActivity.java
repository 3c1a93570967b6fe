/*
 * The comment screen forced to English: attachBaseContext wraps the incoming context in a copy of
 * its configuration set to the English locale, so resources this activity loads resolve in English
 * whatever the device language.
 */
package cn.com.jalvimex.comment;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

public class EnCommentActivity extends CommentActivity implements com.selrovel.core.base.EnglishPage {

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration currentConfig = newBase.getResources().getConfiguration();
        Configuration targetConfig = new Configuration(currentConfig);
        targetConfig.setLocale(Locale.ENGLISH);
        super.attachBaseContext(newBase.createConfigurationContext(targetConfig));
    }
}
