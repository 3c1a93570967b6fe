package zjol.com.cn.launcher.utils;

import android.app.Application;

import cn.com.jalvimex.biz.core.utils.OaidUtil;
import cn.com.jalvimex.biz.core.utils.TUIUtils;
import cn.com.jalvimex.push.utils.Push;
import cn.torvavel.news.analytics.AnalyticsManager;
import cn.torvavel.news.analytics.GsAnalytics;
import cn.torvavel.news.analytics.QtAnalytics;

import com.ads.adscore.manager.AdsManager;
import com.alibaba.gov.android.launch.GovLauncher;
import com.nornezo.setting.WSetting;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.passport.ZbPassport;
import com.umeng.commonsdk.UMConfigure;

/**
 * The initialisation that waits for the privacy agreement (ZjolApplication only pre-initialises before it):
 * statistics, passport, push, IM, the gov portal's modules, the TV/film SDK's settings, the ad SDK and the OAID. Runs once per process.
 */
public final class InitUtils {

    public static volatile boolean initialized;

    private InitUtils() {
    }

    public static synchronized void initApp(Application app) {
        if (initialized) {
            return;
        }
        initialized = true;
        String channel = AppUtils.getName();
        UMConfigure.init(app, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, "");
        QtAnalytics.init(app, channel);
        GsAnalytics.init(app, channel);
        // the statistics config that Analytics reports under (and that the login sets the account on)
        AnalyticsManager.initSdk(app, channel, new AnalyticsManager.GSConfig());
        ZbPassport.init(app);
        Push.init(app);
        TUIUtils.init(app);
        // the gov portal's modules, named by the manifest's meta-data
        GovLauncher.init(app);
        // the TV/film SDK's settings (over MMKV), which its player reads and which must be set up where the process starts
        WSetting.init(app, null);
        // the HongZe ad SDK, whose bids the splash (AdStore) and the feeds (NewsViewModel) ask for: nothing started it
        AdsManager.init(app);
        // the OAID that those bids are asked with (OaidUtil.oaid, the device id until the MSA SDK gives one): nothing set it
        try {
            OaidUtil.initOaidSdk(app);
        } catch (UnsatisfiedLinkError e) {
            // the MSA SDK's native library (libmsaoaidsec) is in no file: the OAID stays the device id taken before it
        }
    }
}
