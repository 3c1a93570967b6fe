/*
 * A full AdResponse round trip: rule_type, operate_updated_at and one start-page ad with picture,
 * url and deep link are written and read back, and the scalar fields and the ad's url and deep
 * link must match.
 */
package zjol.com.cn.launcher.bean;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The start-page ads cross a Parcel on their way into the splash fragments (AdTypeAdapter puts each
 * one into the fragment's arguments).
 */
@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {

    @Test
    public void parcelKeepsDeepLinkAndUpdateTime() {
        AdResponse.AdSplashBean ad = new AdResponse.AdSplashBean();
        ad.id = 7;
        ad.pic_url = "https://img.news.test/splash.jpg";
        ad.url = "https://www.news.test/ad/7";
        ad.deep_link = "newsapp://article/7";
        AdResponse response = new AdResponse();
        response.rule_type = 1;
        response.operate_updated_at = 1765300000000L;
        response.app_start_page_list = new ArrayList<>();
        response.app_start_page_list.add(ad);

        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        // Rewinds so CREATOR reads from the first written byte; reading from the end would produce
        // defaults.
        parcel.setDataPosition(0);
        AdResponse copy = AdResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals(1765300000000L, copy.operate_updated_at);
        assertEquals(1, copy.rule_type);
        // The list entry is rebuilt as an AdSplashBean, so its deep link and url are compared
        // after crossing the Parcel.
        assertEquals("newsapp://article/7", copy.app_start_page_list.get(0).deep_link);
        assertEquals("https://www.news.test/ad/7", copy.app_start_page_list.get(0).url);
    }
}
