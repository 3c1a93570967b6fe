/*
 * Serializable wrapper that pairs an AdvertiseBean with a has_page flag. Nothing links the two, so
 * app_advert_page can be null whatever the flag says.
 */
package zjol.com.cn.launcher.bean;

import java.io.Serializable;

public class AdvertiseResponse implements Serializable {

    private AdvertiseBean app_advert_page;

    private boolean has_page;

    public AdvertiseBean getApp_advert_page() {
        return app_advert_page;
    }

    public void setApp_advert_page(AdvertiseBean app_advert_page) {
        this.app_advert_page = app_advert_page;
    }

    public boolean isHas_page() {
        return has_page;
    }

    public void setHas_page(boolean has_page) {
        this.has_page = has_page;
    }
}
