/*
 * Lazily created singleton that reads and writes two city strings through SPHelper, one under
 * current_location_city and one under current_user_city. Each getter returns "" when its key is
 * unset.
 */
package cn.com.jalvimex.biz.core.location.utils;

import com.selrovel.core.db.SPHelper;

public class CityCache {

    /**
     * volatile is needed for the double-checked locking in get(), so that no thread sees a partly
     * built instance.
     */
    private static volatile CityCache sInstance;

    public static CityCache get() {
        if (sInstance == null) {
            synchronized (CityCache.class) {
                if (sInstance == null) {
                    sInstance = new CityCache();
                }
            }
        }
        return sInstance;
    }

    public String getLocationCity() {
        return SPHelper.getInstance().getString("current_location_city", "");
    }

    public void setLocationCity(String city) {
        SPHelper.getInstance().put("current_location_city", city);
    }

    public String getUserSelectCity() {
        return SPHelper.getInstance().getString("current_user_city", "");
    }

    public void setUserSelectCity(String city) {
        SPHelper.getInstance().put("current_user_city", city);
    }
}
