/*
 * Turns two kinds of ad response models into BusinessAdBean list items, and maps ad tag text to
 * English labels. AdInfo conversion picks a video or image layout from the ad type. HzAdInfo
 * conversion always gives a flagged item with one picture and a fixed ad type of 1.
 */
package zjol.com.cn.list.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ad.AdInfo;
import cn.com.jalvimex.biz.core.model.ad.HzAdInfo;
import cn.com.jalvimex.biz.core.utils.AdTypeManager;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.list.bean.BusinessAdBean;

public class SetAdBeanUtil {

    public static BusinessAdBean convertAdInfo(@NonNull AdInfo adInfo) {
        BusinessAdBean data = new BusinessAdBean();
        //这是AD请求回来的数据
        data.setAd_position(adInfo.position);
        data.setList_title(adInfo.title);
        // Ad type 4 becomes doc type 9 with the video fields. Every other type becomes doc type 2.
        // When the video block is null, no duration, URL or picture is set.
        if (adInfo.ad_type == 4) {
            data.setDoc_type(9);
            if (adInfo.video != null) {
                data.setVideo_duration(adInfo.video.video_duration);
                data.setVideo_url(adInfo.video.url);
                List<String> videoPic = new ArrayList<>();
                // The video thumbnail is the only list picture.
                videoPic.add(adInfo.video.thumb);
                data.setList_pics(videoPic);
            }
        } else {
            data.setDoc_type(2);
            // Only the first image is used, and only when its URL is non-empty. Otherwise no
            // picture list is set.
            if (adInfo.images!=null && adInfo.images.length > 0 && !TextUtils.isEmpty(adInfo.images[0].url)) {
                List<String> imageList = new ArrayList<>();
                imageList.add(adInfo.images[0].url);
                data.setList_pics(imageList);
            }
        }
        // The business ad type comes from the media id through AdTypeManager, unlike the HzAdInfo
        // path.
        data.setBusinessAdType(AdTypeManager.getAdStyle(adInfo.media_id));
        data.setBusinessTag(adInfo.tag);
        data.setUrl(adInfo.click_url);
        data.setImp_tracker(adInfo.imp_tracker); //展示上报链接
        data.setClick_tracker(adInfo.click_tracker); //点击上报链接
        return data;
    }


    /**
     * 策划文章Bean的生成
     *
     * @param raw 指定类型广告
     * @return BusinessADBean
     */
    public static BusinessAdBean convertHzAdInfo(@NonNull HzAdInfo raw) {
        BusinessAdBean bean = new BusinessAdBean();
        // The flag marks items built from HzAdInfo. Their deep link and tracking data are copied
        // in place of separate impression and click trackers.
        bean.setHzAd(true);

        bean.setAd_position(raw.position);
        bean.setList_title(raw.title);

        List<String> imageList = new ArrayList<>();
        // pic_url is added without a check, so the picture list always holds exactly one entry.
        imageList.add(raw.pic_url);
        bean.setList_pics(imageList);

        bean.setBusinessAdType(1);
        bean.setBusinessTag(raw.tag);
        bean.setUrl(raw.click_url);
        bean.setDeep_link(raw.deep_link);
        bean.setTracking(raw.tracking);
        return bean;
    }

    /**
     * 广告标签转换为英文标签
     *
     * @param tag 标签
     * @param isAD 是否广告
     * @return 广告的标签
     */
    public static String toAdTag(String tag, boolean isAD) {
        // Tags change only when isAD is true. There the two Chinese tag words map to "AD" and
        // "INFO", and any other tag, null included, is returned unchanged.
        if (isAD) {
            if (TextUtils.equals(tag, "广告")) {
                return "AD";
            } else if (TextUtils.equals(tag, "策划")) {
                return "INFO";
            }
        }
        return tag;
    }
}
