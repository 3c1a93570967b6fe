/*
 * Shows the same vertical video pager as its parent, with resources resolved in English, by giving
 * the activity a context whose configuration locale is Locale.ENGLISH.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.content.Context;
import android.content.res.Configuration;

import cn.com.jalvimex.biz.core.ui.IgnoreCustomFont;

import java.util.Locale;

public class PlayEnglishVerticalFullScreenActivity extends PlayDaGuanVerticalFullScreenActivity implements IgnoreCustomFont {

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration curCfg = newBase.getResources().getConfiguration();
        // The configuration is copied, so the locale change is made on the copy.
        Configuration currentConfig = new Configuration(curCfg);
        currentConfig.setLocale(Locale.ENGLISH);
        super.attachBaseContext(newBase.createConfigurationContext(currentConfig));
    }
}
