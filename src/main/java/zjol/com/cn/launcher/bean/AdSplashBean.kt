/*
 * Holds one splash ad's picture, links, display settings and tracking addresses as a mutable
 * Parcelable value for Bundles or Intents.
 */
package zjol.com.cn.launcher.bean

import android.os.Parcelable
import com.ads.adscore.model.Tracking
import kotlinx.parcelize.Parcelize

/**
 * All fields are nullable with defaults, so a no-argument instance works; show_ad_duration starts
 * at 2000.
 */
@Parcelize
data class AdSplashBean(
    var pic_url: String? = null,
    var url: String? = null,
    var deep_link: String? = null,
    var title: String? = null,
    var view_type: Int? = 0,
    var label: String? = null,//展示标记
    var show_ad_duration: Int? = 2000,
    var bottom_logo: Int? = 1,//底部标识
    var tag: String? = null,
    var imp_tracker: String? = null,//展示量监控地址
    var click_tracker: String? = null,//点击量监控地址
    var tracking: MutableList<Tracking>? = null,//监控
    var businessAd: Boolean? = false,
    var hongZeAd: Boolean? = false,
) : Parcelable
