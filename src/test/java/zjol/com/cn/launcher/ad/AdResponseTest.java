/*
 * Parcel round trips for the ad package's AdResponse: a response whose adv_places holds one splash
 * place, read back through getAdBean, and a single AdSplashBean whose deep_link must survive
 * writeToParcel and CREATOR.
 */
package zjol.com.cn.launcher.ad;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AdResponseTest {

    /** A response whose ad places hold a splash place crosses a Parcel with that place. */
    @Test
    public void parcelKeepsTheSplashAdPlace() {
        AdResponse.AdBean place = new AdResponse.AdBean();
        place.setId(5);
        AdResponse response = new AdResponse();
        response.adv_places = new AdResponse.AdvPlacesBean();
        response.adv_places.setSplash(new ArrayList<>());
        response.adv_places.getSplash().add(place);

        Parcel parcel = Parcel.obtain();
        response.writeToParcel(parcel, 0);
        // Rewinds to the start; without it createFromParcel would read past the written data.
        parcel.setDataPosition(0);
        AdResponse copy = AdResponse.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // Only one splash place was written, so the id 5 can come only from that place.
        assertEquals(5, copy.getAdBean().getId());
    }

    /** A start page's deep link crosses a Parcel with it. */
    @Test
    public void parcelKeepsTheDeepLink() {
        AdResponse.AdSplashBean ad = new AdResponse.AdSplashBean();
        ad.deep_link = "newsapp://article/7";
        Parcel parcel = Parcel.obtain();
        ad.writeToParcel(parcel, 0);
        // Same rewind before reading the bean back.
        parcel.setDataPosition(0);
        AdResponse.AdSplashBean copy = AdResponse.AdSplashBean.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("newsapp://article/7", copy.deep_link);
    }
}
