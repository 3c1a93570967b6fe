package zjol.com.cn.launcher.ad;

import com.selrovel.core.utils.UIUtils;

import io.reactivex.Single;

import java.util.List;

import zjol.com.cn.launcher.bean.AdResponse;
import zjol.com.cn.launcher.utils.AdStore;

/**
 * The splash screen's ads: start pages, commercial ads and third-party ads, merged by {@link AdStore}.
 */
public class SplashAdRepository {

    public Single<List<AdResponse.AdSplashBean>> fetchSplashAds() {
        return new AdStore().loadSplashAds(UIUtils.getApplication());
    }
}
