/*
 * Wraps a page-level advertising config and the list of AdvertiseBean entries shown by that
 * config, in the shape of the sample above. In a Parcel the list travels first and the config
 * second, which is the opposite of the field declaration order. The constructor and writeToParcel
 * both keep list-then-config. The list relies on AdvertiseBean.CREATOR and the config on
 * readParcelable, so both nested types must stay Parcelable.
 */
package zjol.com.cn.news.home.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class AdvertiseResponse implements Serializable, Parcelable {

    /**
     * app_advert_page_config : {"max_ad_number":3,"max_play_ad_number":1,"show_delay_second":100,"close_type":2,"close_second":100,"close_text":"跳过广告"}
     * app_advert_page_list : [{"id":10,"pic_url":"android/avatar/1718255838541.png","url":"","show_position":1,"close_type":2,"close_second":100,"close_text":"跳过广告"},{"id":13,"pic_url":"android/avatar/1718267072221.jpeg","url":"","show_position":2,"close_type":1,"close_second":35,"close_text":"跳过广告"},{"id":11,"pic_url":"android/avatar/1718256113347.jpeg","url":"","show_position":3,"close_type":2,"close_second":100,"close_text":"跳过广告"}]
     */

    private static final long serialVersionUID = -5755455474153007068L;



    private AdvertiseConfigBean app_advert_page_config;
    private List<AdvertiseBean> app_advert_page_list;

    public AdvertiseResponse(Parcel in) {
        // createTypedArrayList rebuilds each element through AdvertiseBean.CREATOR. If a null list
        // was written with writeTypedList, this read gives back null, not an empty list.
        app_advert_page_list = in.createTypedArrayList(AdvertiseBean.CREATOR);
        // The config class's own class loader lets readParcelable find its creator. A null config
        // written by writeParcelable is read back as null.
        app_advert_page_config = in.readParcelable(AdvertiseConfigBean.class.getClassLoader());
    }

    public static final Creator<AdvertiseResponse> CREATOR = new Creator<AdvertiseResponse>() {
        @Override
        public AdvertiseResponse createFromParcel(Parcel in) {
            return new AdvertiseResponse(in);
        }

        @Override
        public AdvertiseResponse[] newArray(int size) {
            return new AdvertiseResponse[size];
        }
    };

    public AdvertiseConfigBean getApp_advert_page_config() {
        return app_advert_page_config;
    }

    public List<AdvertiseBean> getApp_advert_page_list() {
        return app_advert_page_list;
    }

    public void setApp_advert_page_config(AdvertiseConfigBean app_advert_page_config) {
        this.app_advert_page_config = app_advert_page_config;
    }

    public void setApp_advert_page_list(List<AdvertiseBean> app_advert_page_list) {
        this.app_advert_page_list = app_advert_page_list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is written before the config to match the constructor's read order. Reversing
        // only one side would corrupt both fields.
        dest.writeTypedList(this.app_advert_page_list);
        dest.writeParcelable(this.app_advert_page_config, flags);
    }
}
