/*
 * Bridges the ad SDK callback into a suspended coroutine. A loaded ad resumes the continuation
 * with an HzAdInfo carrying the given position and the SDK's ad fields. A no-fill resumes it with
 * null.
 */
package zjol.com.cn.news.common.viewmodel

import cn.com.jalvimex.biz.core.model.ad.HzAdInfo

import com.ads.adscore.callback.AdsCallBack
import com.ads.adscore.callback.LoadAdsEventListener
import com.ads.adscore.model.AdsData

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation

class SingleHzAdCallback(val continuation: CancellableContinuation<HzAdInfo?>, val position: Int) :
    AdsCallBack {
    override fun onAdLoaded(adsData: AdsData, listener: LoadAdsEventListener) {
        // The isActive check prevents resuming a continuation that was cancelled or already
        // resumed.
        if (continuation.isActive) {
            continuation.resume(HzAdInfo().also {
                it.position = position
                it.title = adsData.title
                it.media_id = adsData.adId
                // The tag and ad_type are fixed for every ad built here, whatever the SDK returns.
                it.tag = "广告"
                it.ad_type = 2
                it.pic_url = adsData.imageUrl
                it.click_url = adsData.clickUrl
                it.deep_link = adsData.deeplink
                it.tracking = adsData.tracking
            })
        }
    }

    override fun onAdNo() {
        if (continuation.isActive) {
            continuation.resume(null)
        }
    }
}
