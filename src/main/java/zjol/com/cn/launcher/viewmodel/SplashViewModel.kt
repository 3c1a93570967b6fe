/*
 * Builds the splash screen's ad list from three parallel requests: a start page list, business ads
 * and a HongZe ad. Each request has its own timeout and fallback, then the results are merged:
 * business ads go in by position and the HongZe ad takes the third slot. A snapshot of the merged
 * lists goes to a background job that preloads images, downloads videos into a private directory
 * and deletes video files no longer listed. Start page rules then trim the list, and rule 3 shows
 * one item per call, rotating through an index kept in SPHelper. Video items are shown only when
 * their file already exists on disk, and the result is published through adsState.
 */
package zjol.com.cn.launcher.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.db.SettingManager
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.ad.AdInfo
import cn.com.jalvimex.biz.core.model.ad.AdResultBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.biz.core.network.task.AdTask
import cn.com.jalvimex.biz.core.utils.AdTypeManager
import cn.com.jalvimex.biz.core.utils.InitializeResources
import cn.com.jalvimex.biz.core.utils.OaidUtil
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody

import com.ads.adscore.callback.AdsCallBack
import com.ads.adscore.callback.LoadAdsEventListener
import com.ads.adscore.config.AdsConfig
import com.ads.adscore.manager.AdsHelper
import com.ads.adscore.model.AdsData
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.FileUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.MD5
import com.selrovel.core.utils.UIUtils

import java.io.File

import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

import zjol.com.cn.launcher.bean.AdResponse
import zjol.com.cn.launcher.bean.AdSplashBean

/**
 * 开屏页 ViewModel：负责开屏广告的多源获取（异步）、组装与预缓存。
 *
 * 设计要点：
 * 1. 三路数据（起始页列表、商业化广告、鸿泽广告）并行请求，协程内等待结果。
 * 2. 每路数据独立超时（[timeoutMillis]）；起始页超时回退到本地缓存。
 * 3. 业务广告、鸿泽广告按策略插入起始页列表，处理后通过 GlideApp / DownloadUtils 预缓存。
 */
class SplashViewModel : ViewModel() {

    /**
     * Only ever set to UiState.Success by loadSplashAds, with an empty list when loading fails, so
     * observers never see an error state from this class.
     */
    val adsState = MutableStateFlow<UiState<List<AdSplashBean>>>(UiState.Idle)
    private var job: Job? = null

    fun loadSplashAds() {
        // Cancelling the previous load first keeps two overlapping calls from both writing
        // adsState.
        job?.cancel()
        job = viewModelScope.launch {
            try {
                val ads = withContext(Dispatchers.IO) {
                    // coroutineScope ties the three async children together, so an exception in
                    // one cancels the others and reaches the catch below.
                    coroutineScope {
                        // 各路请求独立超时，超时后使用兜底数据
                        val startPageRequest = async {
                            // The three timeouts run at the same time, so the whole fetch waits
                            // about timeoutMillis (2000 ms), not three times that; a timed-out
                            // start page falls back to the last saved response.
                            withTimeoutOrNull(timeoutMillis.milliseconds) { requestStartPageAds() } ?: getCachedAdResponse()
                        }
                        val businessRequest = async {
                            withTimeoutOrNull(timeoutMillis.milliseconds) { requestBusinessAds() } ?: AdResultBean()
                        }
                        val hongZeRequest = async {
                            withTimeoutOrNull(timeoutMillis.milliseconds) { requestHongZeAds() } ?: AdsData()
                        }
                        mergeAds(
                            startPageRequest.await(),
                            businessRequest.await(),
                            hongZeRequest.await(),
                        )
                    }
                }

                adsState.value = UiState.Success(ads)
            } catch (e: CancellationException) {
                // Rethrowing keeps a cancellation from job?.cancel() or a cleared viewModelScope
                // from being reported as an empty result.
                throw e
            } catch (e: Exception) {
                adsState.value = UiState.Success(emptyList())
            }
        }
    }

    private fun mergeAds(
        startPageResponse: AdResponse,
        businessAdResult: AdResultBean,
        hongZeAdData: AdsData,
    ): List<AdSplashBean> {
        // A missing list is created and attached to the response, so the insertions and
        // applyStartPageRules all work on the same list object.
        val startPageList = startPageResponse.app_start_page_list
            ?: ArrayList<AdSplashBean?>().also { startPageResponse.app_start_page_list = it }
        // Business ads go in first so that insertHongZeAd can see a business ad in slot 3 and
        // leave it in place.
        insertBusinessAds(startPageList, businessAdResult.ads)
        insertHongZeAd(startPageList, hongZeAdData)

        // 复制一份交给后台预缓存，后续规则处理不会影响这份数据
        val startPageAdSnapshot = startPageResponse.app_start_page_list.orEmpty().map { it?.copy() }
        val preloadingAdSnapshot = startPageResponse.preloading_start_page_list.orEmpty().map { it?.copy() }
        // This runs in viewModelScope, not inside job, so a new loadSplashAds call does not stop
        // downloads already under way.
        viewModelScope.launch(Dispatchers.IO) {
            launchSyncAdVideos(
                startPageAdSnapshot,
                preloadingAdSnapshot,
            )
        }
        applyStartPageRules(startPageResponse)

        // The list is read again here because applyStartPageRules may have replaced it with a
        // trimmed one.
        return startPageResponse.app_start_page_list.orEmpty().filterNotNull().filter { adStartPageItem ->
            adStartPageItem.resolveLocalPicture()
        }
    }

    /**
     * 视频类条目仅在本地已缓存时展示，并把地址替换为本地文件路径；其它类型直接展示。
     */
    private fun AdSplashBean.resolveLocalPicture(): Boolean {
        // view_type 1 marks a video entry, as in syncAdVideoFiles; every other type passes
        // unchanged.
        if (view_type != 1) return true
        val pictureUrl = pic_url ?: return false
        val dir = UIUtils.getContext().getExternalFilesDir(videoDirName) ?: return false
        // The name comes from buildVideoFileName, the same function used for the download, so the
        // lookup finds the file that launchSyncAdVideos saved.
        val localFile = File(dir, buildVideoFileName(pictureUrl))
        if (!localFile.exists()) return false
        // The entry now points at the local file. A video seen for the first time is left out and
        // can show on a later launch, after its download finishes.
        pic_url = localFile.absolutePath
        return true
    }

    /**
     * 读取上次缓存的起始页响应，兜底起始页超时的情况。
     */
    private fun getCachedAdResponse(): AdResponse {
        val cache = SettingManager.getAdCache()
        if (cache.isNullOrEmpty()) return AdResponse()
        return try {
            // A parse exception or a null result both become an empty AdResponse, so the timeout
            // fallback never throws.
            JsonUtils.parseObject(cache, AdResponse::class.java)
        } catch (e: Exception) {
            AdResponse()
        } ?: AdResponse()
    }

    companion object {
        // 各路超时时间（毫秒）
        const val timeoutMillis = 2000L
        const val videoDirName = "splash_ad_video"
    }

    /**
     * 起始页接口。成功后将响应体缓存到本地，失败时返回空响应。
     */
    private suspend fun requestStartPageAds(): AdResponse = suspendCancellableCoroutine { cont ->
        object : APIGetTask(object : APIExpandCallback<AdResponse>() {
            override fun onSuccess(data: AdResponse?) {
                val response = data ?: AdResponse()
                // Every success overwrites the cache, even when data is null and an empty response
                // is stored.
                SettingManager.setAdCache(JsonUtils.toJsonString(response))
                // The isActive check keeps a late callback from resuming a continuation that the
                // timeout has already cancelled.
                if (cont.isActive) cont.resume(response)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                // An error gives an empty response, not the cache; only a timeout falls back to
                // getCachedAdResponse.
                if (cont.isActive) cont.resume(AdResponse())
            }
        }) {
            override fun getApi(): String = "/api/app_start_page/list"
            override fun onSetupParams(vararg params: Any?) = Unit
        }.cacheAge(Int.MAX_VALUE).exe()
    }

    /**
     * 商业化广告。挂起桥接回调，解析失败时返回空结果。
     */
    private suspend fun requestBusinessAds(): AdResultBean = suspendCancellableCoroutine { cont ->
        val adCodeList = listOf("qdong_kaiping", "qdong_kaiping_01", "qdong_kaiping_02")
        // The three ad codes reach the request through AdTypeManager.getAdParam, passed to exe
        // below.
        AdTask(object : APIExpandCallback<String>() {
            override fun onSuccess(data: String?) {
                // The parse is skipped when the timeout has already cancelled the wait.
                if (!cont.isActive) return
                val value = if (data.isNullOrEmpty()) {
                    AdResultBean()
                } else {
                    try {
                        JsonUtils.parseObject(data, AdResultBean::class.java) ?: AdResultBean()
                    } catch (e: Exception) {
                        AdResultBean()
                    }
                }
                cont.resume(value)
            }

            override fun onError(errorCode: Int, errorMsg: String?) {
                if (cont.isActive) cont.resume(AdResultBean())
            }
        }).cacheAge(Int.MAX_VALUE).exe(AdTypeManager.getAdParam(adCodeList))
    }

    /**
     * 鸿泽广告。需要 oaid、广告开关已开启且配置了广告位 id 才会请求。
     */
    private suspend fun requestHongZeAds(): AdsData {
        // Without resources the request is skipped and an empty AdsData is returned right away.
        val resources =
            InitializeResources.getInstance().loadResources(true) ?: return AdsData()
        val oaid = OaidUtil.oaid
        val hzAdId = resources.hongze_ad_id?.toIntOrNull()
        // All three conditions must hold; an id such as "12a" fails toIntOrNull, so no request is
        // made.
        if (oaid.isNullOrEmpty() || !SettingBiz.get().isHzAdSwitchEnable || hzAdId == null) {
            return AdsData()
        }

        return suspendCancellableCoroutine { cont ->
            val config = AdsConfig()
                .setAdId(hzAdId)
                .setOaid(oaid)
            AdsHelper.getInstance().loadAds(config, object : AdsCallBack {
                override fun onAdLoaded(adsData: AdsData, event: LoadAdsEventListener) {
                    if (cont.isActive) cont.resume(adsData)
                }

                override fun onAdNo() {
                    if (cont.isActive) cont.resume(AdsData())
                }
            })
            cont.invokeOnCancellation { }
        }
    }

    private fun launchSyncAdVideos(
        startPage: List<AdSplashBean?>,
        preloading: List<AdSplashBean?>,
    ) {
        // The set removes duplicates, so a video URL listed in both lists, or listed twice, is
        // downloaded once.
        val files = mutableSetOf<String>()
        startPage.forEach { it.syncAdVideoFiles(files) }
        preloading.forEach { it.syncAdVideoFiles(files) }

        val dir = UIUtils.getContext().getExternalFilesDir(videoDirName) ?: return
        val cacheFiles = files.map { buildVideoFileName(it) }.toSet()
        // Stale files are deleted before the empty check. If the directory holds a.mp4 and b.mp4
        // and only a's name is still wanted, b.mp4 is removed; if no videos are listed, every file
        // goes.
        deleteStaleFiles(dir, cacheFiles)

        if (files.isEmpty()) return
        // The directory is created only when there is something to download.
        if (!dir.exists() && !dir.mkdirs()) return

        files.forEach { url ->
            val fileName = buildVideoFileName(url)
            // Existing files are skipped, so only newly listed URLs are downloaded.
            if (File(dir, fileName).exists()) return@forEach
            val paramsBody = ParamsBody.Builder()
                .url(url)
                .setPrivateDirectoryPath(dir.absolutePath)
                .setFileName(fileName)
                .setSaveToPublicStorage(false)
                .build()
            DownloadUtils.get().download(UIUtils.getContext(), paramsBody)
        }
    }

    private fun deleteStaleFiles(dir: File, keepFiles: Set<String>) {
        if (!dir.exists()) return
        dir.listFiles()?.forEach { file ->
            if (file.name !in keepFiles) {
                file.delete()
            }
        }
    }

    private fun buildVideoFileName(url: String): String {
        // When FileUtils.getExtension returns null or empty, "mp4" is used, giving names such as
        // the URL's MD5 followed by ".mp4".
        val extension = FileUtils.getExtension(url).let { if (it.isNullOrEmpty()) "mp4" else it }
        return "${MD5.md5(url)}.$extension"
    }

    /**
     * 视频地址收集起来待下载，图片地址直接用 Glide 预加载。
     */
    private fun AdSplashBean?.syncAdVideoFiles(files: MutableSet<String>) {
        val pictureUrl = this?.pic_url
        if (pictureUrl.isNullOrEmpty()) return
        // this is non-null here, because a null receiver returned above with an empty pictureUrl.
        // Types other than 0 and 1 are neither preloaded nor collected.
        when (this!!.view_type) {
            1 -> files.add(pictureUrl)
            0 -> GlideApp.with(UIUtils.getContext()).load(pictureUrl).diskCacheStrategy(DiskCacheStrategy.a).N1()
        }
    }

    /**
     * 应用起始页的规则逻辑。
     * 当规则为1或2时，仅只取前1或前5条展示；
     * 当规则为3时，取前5条轮流展示，每次展示一条，并记录本次展示的下标；图片类条目展示时长设为6000毫秒。
     * @param adResponse 起始页响应
     */
    private fun applyStartPageRules(adResponse: AdResponse) {
        val appStartPageList = adResponse.app_start_page_list
        var ruleType = adResponse.rule_type // 1｜2｜3
        if (appStartPageList == null) return
        val sp = SPHelper
        // 比较operate_updated_at 是否同上一次保存的
        val lastDate = sp.getInstance().getLong("sp_key_start_page_update", 0L)
        val updateDate = adResponse.operate_updated_at
        // When operate_updated_at is missing or differs from the stored value, the rotation index
        // is cleared so rule 3 starts again from the first item. The stored date becomes the new
        // value, or 0 if it is missing.
        if (updateDate == null || lastDate != updateDate) {
            sp.getInstance().remove("sp_key_start_page_previous_show_index")
            sp.getInstance().putLong("sp_key_start_page_update", adResponse.operate_updated_at ?: 0L)
        }

        when (ruleType) {
            1 -> {
                sp.getInstance().remove("sp_key_start_page_previous_show_index")
                sp.getInstance().remove("sp_key_start_page_update")
                // Rule 1 keeps only the first item and rule 2 keeps the first five; both clear the
                // rotation keys so a later switch to rule 3 starts fresh.
                if (appStartPageList.size > 1) {
                    adResponse.app_start_page_list = appStartPageList.take(1).toMutableList()
                }
            }

            2 -> {
                sp.getInstance().remove("sp_key_start_page_previous_show_index")
                sp.getInstance().remove("sp_key_start_page_update")
                if (appStartPageList.size > 5) {
                    adResponse.app_start_page_list = appStartPageList.take(5).toMutableList()
                }
            }

            3 -> {
                // 保留五条数据，每次轮流展示一条
                val splashList = appStartPageList.take(5)
                var previousIndex = sp.getInstance().getInt("sp_key_start_page_previous_show_index", -1)
                if (splashList.size <= 1) {
                    adResponse.app_start_page_list = splashList.toMutableList()
                } else {
                    // Rotation wraps around. With five items, a previous index of 2 gives 3, a
                    // previous 4 is not below lastIndex 4 and gives 0, and the default -1 gives 0.
                    val willShowIndex = if (previousIndex in 0 until splashList.lastIndex) {
                        previousIndex + 1
                    } else {
                        0
                    }
                    adResponse.app_start_page_list = mutableListOf(splashList[willShowIndex])
                    sp.getInstance().putInt(
                        "sp_key_start_page_previous_show_index",
                        willShowIndex
                    )
                }
                // 图片类条目展示时长设为 6000 毫秒
                adResponse.app_start_page_list?.filter { it?.view_type == 0 }
                    ?.forEach { it?.show_ad_duration = 6000 }
            }

            else -> {
                // 未知规则：清除轮播记录
                sp.getInstance().remove("sp_key_start_page_previous_show_index")
                sp.getInstance().remove("sp_key_start_page_update")
            }
        }
    }

    /**
     * 按 position 放入商业化广告：超出列表长度时追加，否则替换对应位置。
     */
    private fun insertBusinessAds(list: MutableList<AdSplashBean?>, adInfos: Array<AdInfo>?) {
        // Ads are inserted in ascending position. With a list of 2, an ad at position 2 replaces
        // the second item and an ad at position 5 is appended as the third, not placed at index 4.
        // Positions below 1 are treated as 1, and a later ad with the same position replaces an
        // earlier one.
        adInfos.orEmpty()
            .sortedBy { it.position }
            .forEach { adInfo ->
                val position = adInfo.position.coerceAtLeast(1)
                // An ad whose type or URL toSplash rejects is skipped.
                adInfo.toSplash()?.also { adSplashBean ->
                    if (position > list.size) list.add(adSplashBean)
                    else list[position - 1] = adSplashBean
                }
            }
    }

    /**
     * 鸿泽广告放在第3位：不足3条时追加，否则替换第3条（商业化广告除外）。
     * 仅支持图片与视频类型。
     */
    private fun insertHongZeAd(list: MutableList<AdSplashBean?>, adData: AdsData) {
        // adType 2 uses imageUrl and 4 uses videoUrl as a video entry; any other type, or an empty
        // URL, leaves the list unchanged.
        val hongzeBean = when (adData.adType) {
            2 -> adData.imageUrl?.takeIf { it.isNotEmpty() }?.let { AdSplashBean(it) }
            4 -> adData.videoUrl?.takeIf { it.isNotEmpty() }?.let { AdSplashBean(it, view_type = 1) }
            else -> null
        } ?: return
        hongzeBean.tag = "\u5e7f\u544a"
        hongzeBean.tracking = adData.tracking
        hongzeBean.title = adData.title
        hongzeBean.url = adData.clickUrl
        hongzeBean.deep_link = adData.deeplink
        hongzeBean.bottom_logo = 0
        hongzeBean.hongZeAd = true
        list.run {
            // With 2 items the HongZe ad is appended as the third. With 4 items it replaces index
            // 2 unless that entry has businessAd set, in which case it is dropped.
            if (size < 3) add(hongzeBean)
            else if (this[2]?.businessAd != true) this[2] = hongzeBean
        }
    }

    /**
     * 商业化广告 [AdInfo] → 开屏实体。
     * 仅支持图片与视频类型，地址为空时返回 null。
     */
    private fun AdInfo.toSplash(): AdSplashBean? {
        // Type 2 takes the first image URL and type 4 the video URL; the other fields are copied
        // only when an entity was built.
        return when (ad_type) {
            2 -> {
                // 图片
                images?.firstOrNull()?.url?.takeIf { it.isNotEmpty() }?.let { AdSplashBean(it) }
            }

            4 -> {
                // 视频
                video?.url?.takeIf { it.isNotEmpty() }?.let { AdSplashBean(it, view_type = 1) }
            }

            else -> null
        }?.also {
            it.bottom_logo = 0
            // The businessAd flag is what insertHongZeAd checks so that it does not overwrite this
            // entry.
            it.businessAd = true
            it.tag = tag
            it.click_tracker = click_tracker
            it.imp_tracker = imp_tracker
            it.title = title
            it.url = click_url
        }
    }
}
