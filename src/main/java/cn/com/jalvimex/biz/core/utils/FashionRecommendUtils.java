/*
 * Singleton that gives the video recommendation type. It returns 1 only when SettingBiz reports
 * the video recommend switch enabled and the stored recommend_status preference is true; otherwise
 * it returns 0.
 */
package cn.com.jalvimex.biz.core.utils;

import androidx.annotation.NonNull;

import com.selrovel.core.db.SPHelper;

public class FashionRecommendUtils {

    private static FashionRecommendUtils mInstance;

    private FashionRecommendUtils() {
    }

    /**
     * 获取单一实例
     */
    @NonNull
    public static FashionRecommendUtils getInstance() {
        // Double-checked lock: the instance is created once, under the class lock.
        if (mInstance == null) {
            synchronized (FashionRecommendUtils.class) {
                if (mInstance == null) {
                    mInstance = new FashionRecommendUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 视频定制化推荐类型
     */
    public int getRecommendType() {
        //0 默认关闭；1 个性化视频推荐
        int recommendType = 0;
        if (SettingBiz.get().isVideoRecommendSwitchEnable()) {
            //从SP中读取用户设置状态
            boolean isOpen = SPHelper.getInstance().getBoolean("recommend_status", true);
            if (isOpen) {
                recommendType = 1;
            }
        }
        return recommendType;
    }

}
