/*
 * Shows the vertical full-screen short video page in English. Before the parent activity attaches,
 * it copies the current configuration, sets the English locale on the copy and attaches a context
 * built from that copy.
 */
package zjol.com.cn.player.activity.shortvideo;

import android.content.Context;
import android.content.res.Configuration;

import com.selrovel.core.common.EnglishPage;

import java.util.Locale;

/**
 * 短视频页面英语
 */
public class EnPlayVerticalFullScreenActivity extends PlayVerticalFullScreenActivity implements EnglishPage {

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration configuration = newBase.getResources().getConfiguration();
        Configuration newConfig = new Configuration(configuration);
        newConfig.setLocale(Locale.ENGLISH);
        super.attachBaseContext(newBase.createConfigurationContext(newConfig));
    }
}
