/*
 * Builds the list of splash-screen entries by requesting three sources at once: the start-page
 * list, a tagged commercial ad request and a splash ad from AdsHelper. Each source is a Flowable
 * whose callbacks emit one value and complete, using an empty object on failure, and each is cut
 * off after two seconds, so the zip in loadSplashAds always gets three values. mergeAds inserts
 * the commercial and AdsHelper entries into the start-page list, starts image preloading and video
 * download-and-prune, then trims the list by rule_type, using SPHelper keys to rotate one entry
 * per launch. Video entries only reach the result if their file is already on disk.
 */
package zjol.com.cn.launcher.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.com.jalvimex.biz.core.db.SettingManager;
import cn.com.jalvimex.biz.core.model.ResourceBiz;
import cn.com.jalvimex.biz.core.model.ad.AdInfo;
import cn.com.jalvimex.biz.core.model.ad.AdResultBean;
import cn.com.jalvimex.biz.core.model.ad.Image;
import cn.com.jalvimex.biz.core.model.ad.Video;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.task.AdTask;
import cn.com.jalvimex.biz.core.utils.AdTypeManager;
import cn.com.jalvimex.biz.core.utils.InitializeResources;
import cn.com.jalvimex.biz.core.utils.OaidUtil;
import cn.com.jalvimex.biz.core.utils.SettingBiz;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;

import com.ads.adscore.callback.AdsCallBack;
import com.ads.adscore.callback.LoadAdsEventListener;
import com.ads.adscore.config.AdsConfig;
import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.model.AdsData;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.core.network.BaseTask;
import com.selrovel.core.db.SPHelper;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.MD5;
import com.selrovel.core.utils.UIUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.reactivestreams.Publisher;

import zjol.com.cn.launcher.bean.AdResponse;

public class AdStore {


    /**
     * Sub-directory of the app's external files dir holding downloaded splash videos, each named
     * md5(url) plus "." plus the URL's extension (or "mp4"); isVideoCached and
     * preloadAndCleanCache must build the same name.
     */
    public static final String SPLASH_AD_VIDEO_DIR = "splash_ad_video";


    /**
     * Result order: merge, flatten the merged list into single entries, drop video entries whose
     * file is missing, collect into a list. A video whose download was only started during this
     * merge is dropped now and can appear on a later launch.
     */
    public Single<List<AdResponse.AdSplashBean>> loadSplashAds(Context activity) {
        Flowable<AdResponse> requests = loadStartPages(activity);//启动页列表
        Flowable<AdResultBean> requests2 = loadAdResults();//商业广告
        Flowable<AdsData> requests3 = loadHongzeAds();//鸿泽

        // On timeout the empty fallback is emitted instead, so mergeAds sees an ad with no usable
        // URL and adds nothing.
        Flowable<AdsData> hzTimeout = requests3.timeout(2000L, TimeUnit.MILLISECONDS, Flowable.just(new AdsData())).subscribeOn(Schedulers.io());
        Flowable<AdResultBean> qdTimeout = requests2.timeout(2000L, TimeUnit.MILLISECONDS, Flowable.just(new AdResultBean())).subscribeOn(Schedulers.io());
        // loadCachedResponse runs here, while the chain is built, so the stored JSON is read at
        // once and not only when the two-second timeout fires.
        Flowable<AdResponse> ciwTimeout = requests.timeout(2000L, TimeUnit.MILLISECONDS, loadCachedResponse(activity).subscribeOn(Schedulers.io()));

        // zip emits only once all three sources have produced a value; the timeouts and empty
        // fallbacks guarantee each one does.
        return Flowable.zip(ciwTimeout, qdTimeout, hzTimeout, (startPages, adResult, hzData) -> {
            return mergeAds(activity, startPages, adResult, hzData);
        }).flatMap(AdStore::flattenStartPages).filter(adSplashBean -> {
            return isVideoCached(activity, adSplashBean);
        }).toList();
    }


    /**
     * Also used as a filter: entries that are not videos (view_type other than 1) always pass, and
     * a video passes only if its local file exists.
     */
    public static boolean isVideoCached(Context activity, AdResponse.AdSplashBean adSplashBean) throws Exception {
        if (adSplashBean.view_type == 1) {
            String type = FileUtils.getFileExtension(adSplashBean.pic_url);
            if (TextUtils.isEmpty(type)) {
                type = "mp4";
            }
            File videoFile = new File(activity.getExternalFilesDir(SPLASH_AD_VIDEO_DIR),
                    MD5.md5(adSplashBean.pic_url) + "." + type);
            if (videoFile.exists()) {
                // Rewrites the entry in place so the player opens the local file instead of the
                // remote URL.
                adSplashBean.pic_url = videoFile.getAbsolutePath();
                return true;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * Throws NullPointerException via fromIterable if app_start_page_list is null; mergeAds
     * guarantees a non-null list first.
     */
    public static Publisher<AdResponse.AdSplashBean> flattenStartPages(AdResponse adResponse) throws Exception {
        return Flowable.fromIterable(adResponse.app_start_page_list);
    }

    /**
     * BUFFER keeps the single value even if downstream has not requested yet; the work runs on the
     * io scheduler.
     */
    public final Flowable<AdResponse> loadStartPages(Context context) {
        return Flowable.<AdResponse>create(emitter -> {
            requestStartPages(context, emitter);
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    public final Flowable<AdResultBean> loadAdResults() {
        return Flowable.<AdResultBean>create(emitter -> {
            requestAdResults(emitter);
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }

    /**
     * Falls back to a fresh AdResponse when nothing is stored or the JSON fails to parse, so the
     * timeout fallback is never null.
     */
    public final Flowable<AdResponse> loadCachedResponse(Context activity) {
        AdResponse cached = null;
        String adCache = SettingManager.getInstance().getAdCache(activity);
        if (!TextUtils.isEmpty(adCache)) {
            try {
                cached = JsonUtils.parseObject(adCache, AdResponse.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (cached != null) {
                return Flowable.just(cached);
            }
        }
        return Flowable.just(new AdResponse());
    }

    /**
     * The emitter is handed to subscribeHongzeAd, which first waits for InitializeResources before
     * asking AdsHelper.
     */
    public final Flowable<AdsData> loadHongzeAds() {
        return Flowable.<AdsData>create(this::subscribeHongzeAd,
                BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io());
    }


    /**
     * On success the raw response is saved as JSON first, which is what loadCachedResponse reads
     * on a later timeout.
     */
    public final void requestStartPages(Context activity, FlowableEmitter emitter) throws Exception {

        new APIGetTask(new APIExpandCallBack<AdResponse>() {
            @Override
            public void onSuccess(AdResponse adResponse) {
                SettingManager.getInstance().setAdCache(activity, JsonUtils.toJson(adResponse));
                // After a timeout the upstream is cancelled, so this check stops a late response
                // from being emitted, though the cache write above still happens.
                if (!emitter.isCancelled()) {
                    emitter.onNext(adResponse);
                    emitter.onComplete();
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                // A failed request emits an empty AdResponse instead of an error, so zip still
                // completes and mergeAds starts from an empty list.
                if (!emitter.isCancelled()) {//返回空
                    emitter.onNext(new AdResponse());
                    emitter.onComplete();
                }

            }
        }) {
            @Override
            public String getApi() {
                return "/api/app_start_page/list";
            }


            @Override
            public void onSetupParams(@Nullable Object... objects) {
            }
        }.cacheAge(Integer.MAX_VALUE).exe();

    }

    /**
     * Requests the three listed tags in one AdTask call; the tags are passed through
     * AdTypeManager.getAdParam.
     */
    public final void requestAdResults(FlowableEmitter emitter) throws Exception {
        List<String> tags = new ArrayList<>();
        tags.add("qdong_kaiping");
        tags.add("qdong_kaiping_01");
        tags.add("qdong_kaiping_02");

        BaseTask task = new AdTask(new APIExpandCallBack<String>() {
            @Override
            public void onSuccess(String response) {
                if (!emitter.isCancelled()) {
                    AdResultBean result = null;
                    try {
                        // A null parse result or a parse exception both become an empty
                        // AdResultBean, so mergeAds always receives a non-null object.
                        result = JsonUtils.parseObject(response, AdResultBean.class);
                        if (result == null) {
                            result = new AdResultBean();
                        }
                        emitter.onNext(result);
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        emitter.onNext(new AdResultBean());
                        emitter.onComplete();
                    }
                }
            }

            @Override
            public void onError(int errCode, String errMsg) {
                if (!emitter.isCancelled()) {
                    emitter.onNext(new AdResultBean());
                    emitter.onComplete();
                }
            }
        }).cacheAge(Integer.MAX_VALUE);

        task.exe(AdTypeManager.getAdParam(tags));
    }

    public final void requestHongzeAd(FlowableEmitter emitter, ResourceBiz resource) throws Exception {
        String appId = OaidUtil.oaid;
        // All four conditions must hold to call AdsHelper; otherwise the else branch emits an
        // empty AdsData right away.
        if (!TextUtils.isEmpty(appId) && SettingBiz.get().isHzAdSwitchEnable() &&
                resource != null && !TextUtils.isEmpty(resource.hongze_ad_id)) {
            AdsConfig config = new AdsConfig();
            // hongze_ad_id is parsed as a decimal int and used as the ad type in the config.
            config.setAdType(Integer.parseInt(resource.hongze_ad_id)).setAppId(appId);
            AdsHelper.getInstance().loadSplashAds(config, new AdsCallBack() {
                        @Override
                        public void onAdLoaded(@NonNull AdsData data, @NonNull LoadAdsEventListener loadAdsEventListener) {
                            if (!emitter.isCancelled()) {
                                emitter.onNext(data);
                                emitter.onComplete();
                            }
                        }

                        @Override
                        public void onAdNo() {
                            if (!emitter.isCancelled()) {
                                emitter.onNext(new AdsData());
                                emitter.onComplete();
                            }
                        }
                    }
            );
        } else {
            if (!emitter.isCancelled()) {
                emitter.onNext(new AdsData());
                emitter.onComplete();
            }
        }
    }

    /**
     * Errors from InitializeResources are turned into an empty AdsData by emitEmptyOnError, so
     * this source never fails the zip.
     */
    public final void subscribeHongzeAd(FlowableEmitter emitter) throws Exception {
        InitializeResources.getInstance().
                subscribe(resource -> {
                    requestHongzeAd(emitter, resource);
                }, e -> {
                    emitEmptyOnError(emitter, e);
                });
    }

    /**
     * The throwable is ignored; only an empty AdsData is emitted, and only if the emitter is still
     * active.
     */
    public static void emitEmptyOnError(FlowableEmitter emitter, Throwable e) throws Exception {
        if (!emitter.isCancelled()) {
            emitter.onNext(new AdsData());
            emitter.onComplete();
        }
    }

    /**
     * adByQD is read without a null check; every path feeding it yields a non-null AdResultBean.
     * The start-page list is mutated in place and returned.
     */
    public final AdResponse mergeAds(Context context, AdResponse adByCIW, AdResultBean adByQD, AdsData adByHz) throws Exception {
        if (adByCIW == null) {
            adByCIW = new AdResponse();
        }
        if (adByCIW.app_start_page_list == null) {
            adByCIW.app_start_page_list = new ArrayList<>();
        }


        // Ads are placed in ascending position order, so a lower position is filled before a
        // higher one that may append.
        if (adByQD.ads != null && adByQD.ads.length > 0) {
            if (adByQD.ads.length > 1) {
                sortByPosition(adByQD.ads);
            }

            for (AdInfo qdAd : adByQD.ads) {
                if (qdAd == null) {
                    continue;
                }
                // Positions are 1-based; anything below 1 is treated as the first slot.
                if (qdAd.position < 1) {
                    qdAd.position = 1;
                }
                AdResponse.AdSplashBean bean = null;
                // ad_type 2 uses the first image as a picture entry (view_type 0), ad_type 4 uses
                // the video (view_type 1); other types or missing URLs produce no entry.
                if (qdAd.ad_type == 2) {
                    if (qdAd.images != null && qdAd.images.length != 0) {
                        Image image = qdAd.images[0];
                        if (image != null && !TextUtils.isEmpty(image.url)) {
                            bean = new AdResponse.AdSplashBean();
                            bean.pic_url = qdAd.images[0].url;
                            bean.view_type = 0;
                        }
                    }
                } else if (qdAd.ad_type == 4) {
                    Video video = qdAd.video;
                    if (video != null && !TextUtils.isEmpty(video.url)) {
                        bean = new AdResponse.AdSplashBean();
                        bean.pic_url = qdAd.video.url;
                        bean.view_type = 1;
                    }
                }
                if (bean != null) {
                    bean.isBusinessAd = true;
                    bean.tag = qdAd.tag;
                    bean.click_tracker = qdAd.click_tracker;
                    bean.imp_tracker = qdAd.imp_tracker;
                    bean.title = qdAd.title;
                    bean.url = qdAd.click_url;
                    bean.bottom_logo = 0;

                    // Example: list of 2 entries, ads at positions 1 and 5: position 1 replaces
                    // index 0; position 5 exceeds size 2 and is appended at index 2, so the list
                    // grows and later positions compare against the new size.
                    if (qdAd.position > adByCIW.app_start_page_list.size()) {
                        adByCIW.app_start_page_list.add(bean);
                    } else {
                        adByCIW.app_start_page_list.set(qdAd.position - 1, bean);
                    }
                }
            }

        }


        // Same type mapping as above: 2 picture, 4 video.
        if (adByHz != null) {
            AdResponse.AdSplashBean bean = null;
            if (adByHz.getAdType() == 2) {
                if (!TextUtils.isEmpty(adByHz.getImageUrl())) {
                    bean = new AdResponse.AdSplashBean();
                    bean.pic_url = adByHz.getImageUrl();
                    bean.view_type = 0;
                }
            } else if (adByHz.getAdType() == 4) {
                if (!TextUtils.isEmpty(adByHz.getVideoUrl())) {
                    bean = new AdResponse.AdSplashBean();
                    bean.pic_url = adByHz.getVideoUrl();
                    bean.view_type = 1;
                }
            }
            if (bean != null) {
                bean.tag = "广告";
                bean.tracking = adByHz.getTracking();
                bean.title = adByHz.getTitle();
                bean.url = adByHz.getClickUrl();
                bean.deep_link = adByHz.getDeeplink();
                bean.bottom_logo = 0;
                bean.isHongZeAd = true;
                // The AdsHelper entry takes the third slot unless a commercial ad already holds
                // it, in which case it is dropped; with fewer than three entries it is appended.
                if (adByCIW.app_start_page_list.size() >= 3) {
                    if (!adByCIW.app_start_page_list.get(2).isBusinessAd) {
                        adByCIW.app_start_page_list.set(2, bean);
                    }
                } else {
                    adByCIW.app_start_page_list.add(bean);
                }
            }
        }

        // 清理缓存且预加载文件
        preloadAndCleanCache(context, adByCIW);

        // Preloading has already run on the full merged list, so videos for every entry are kept
        // and downloaded even if the trimming below shows only one.
        int size = adByCIW.app_start_page_list.size();

        // A changed operate_updated_at means a new list, so the rotation index is reset to restart
        // at the first entry.
        long updateTime = SPHelper.getInstance().getLong("sp_key_start_page_update", 0L);
        //判断列表是否更新,如果更新,清除展示次数缓存
        if (updateTime != adByCIW.operate_updated_at) {
            SPHelper.getInstance().remove("sp_key_start_page_previous_show_index");
            SPHelper.getInstance().put("sp_key_start_page_update", adByCIW.operate_updated_at);
        }

        // Only rule_type 3 uses the rotation keys, so other rules clear both, and a later switch
        // back to 3 starts fresh.
        if (adByCIW.rule_type != 3) {
            SPHelper.getInstance().remove("sp_key_start_page_previous_show_index");
            SPHelper.getInstance().remove("sp_key_start_page_update");
        }
        // rule_type 1 keeps the first entry, 2 keeps at most five, 3 keeps at most five and then
        // picks one by rotation.
        if (adByCIW.rule_type == 1 && size > 1) {
            adByCIW.app_start_page_list = adByCIW.app_start_page_list.subList(0, 1);
        } else if (adByCIW.rule_type == 2 && size > 5) {
            adByCIW.app_start_page_list = adByCIW.app_start_page_list.subList(0, 5);
        } else if (adByCIW.rule_type == 3) {
            if (size > 5) {
                adByCIW.app_start_page_list = adByCIW.app_start_page_list.subList(0, 5);
            }
            List<AdResponse.AdSplashBean> rightAdList = new ArrayList<>();
            // Index of the entry shown last launch, -1 if none is stored.
            int index = SPHelper.getInstance().getInt("sp_key_start_page_previous_show_index", -1);
            if (adByCIW.app_start_page_list.size() > 1) {
                // Example with 4 entries: stored index 1 shows entry 2 and stores 2; stored index
                // 3 (the last) or -1 wraps to entry 0 and stores 0. With a single entry nothing is
                // rotated and the index is left unchanged.
                if (-1 != index && index < adByCIW.app_start_page_list.size() - 1) {
                    rightAdList.add(adByCIW.app_start_page_list.get(index + 1));
                    adByCIW.app_start_page_list = rightAdList;
                    SPHelper.getInstance().put("sp_key_start_page_previous_show_index", index + 1);
                } else {
                    rightAdList.add(adByCIW.app_start_page_list.get(0));
                    adByCIW.app_start_page_list = rightAdList;
                    SPHelper.getInstance().put("sp_key_start_page_previous_show_index", 0);
                }
            }
            List<AdResponse.AdSplashBean> app_start_page_list = adByCIW.app_start_page_list;
            if (app_start_page_list != null && !app_start_page_list.isEmpty()) {
                for (AdResponse.AdSplashBean bean : adByCIW.app_start_page_list) {
                    // Under rule_type 3, picture entries get a fixed display time of 6000 ms;
                    // video entries keep their value.
                    if (bean.view_type == 0) {
                        bean.show_ad_duration = 6000L;
                    }
                }
            }
        }

        return adByCIW;
    }

    /**
     * 预加载广告图片和视频，并清理视频缓存目录中非当前广告的文件
     * @param adResponse 广告响应数据
     */
    public final void preloadAndCleanCache(Context activity, AdResponse adResponse) {
        // Collects distinct video URLs from both the shown list and preloading_start_page_list,
        // and preloads picture URLs into Glide's disk cache.
        if (adResponse == null) {
            return;
        }
        List<String> videoUrlList = new ArrayList<>();

        List<AdResponse.AdSplashBean> app_start_pages = adResponse.app_start_page_list;
        if (app_start_pages != null) {
            for (AdResponse.AdSplashBean adSplashBean : app_start_pages) {
                if (adSplashBean != null && adSplashBean.view_type == 1
                        && !TextUtils.isEmpty(adSplashBean.pic_url) && !videoUrlList.contains(adSplashBean.pic_url)) {
                    videoUrlList.add(adSplashBean.pic_url);
                }
                if (adSplashBean != null && adSplashBean.view_type == 0
                        && !TextUtils.isEmpty(adSplashBean.pic_url)){
                    GlideApp.with(UIUtils.getApplication())
                            .load(adSplashBean.pic_url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload();
                }
            }
        }

        List<AdResponse.AdSplashBean> preloading = adResponse.preloading_start_page_list;
        if (preloading != null) {
            for (AdResponse.AdSplashBean adSplashBeanTemp : preloading) {
                if (adSplashBeanTemp != null && adSplashBeanTemp.view_type == 1
                        && !TextUtils.isEmpty(adSplashBeanTemp.pic_url)
                        && !videoUrlList.contains(adSplashBeanTemp.pic_url)) {
                    videoUrlList.add(adSplashBeanTemp.pic_url);
                }

                if (adSplashBeanTemp != null && adSplashBeanTemp.view_type == 0
                        && !TextUtils.isEmpty(adSplashBeanTemp.pic_url)){
                    GlideApp.with(UIUtils.getApplication())
                            .load(adSplashBeanTemp.pic_url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .preload();
                }
            }
        }

        // With no video URLs the directory is left untouched, so existing files are not deleted.
        if (videoUrlList.isEmpty()){
            return;
        }

        // Deletes every file in the video directory whose name does not match any current video
        // URL, so only videos still referenced remain.
        File targetDir = activity.getExternalFilesDir(SPLASH_AD_VIDEO_DIR);
        if (targetDir != null && targetDir.exists()) {
            File[] files = targetDir.listFiles();
            if (files != null) {
                for (File file : files) {
                    boolean isInList = false;
                    for (String adUrl : videoUrlList) {
                        String type = FileUtils.getFileExtension(adUrl);
                        if (TextUtils.isEmpty(type)) {
                            type = "mp4";
                        }
                        String fileName = MD5.md5(adUrl) + "." + type;
                        if (TextUtils.equals(file.getName(), fileName)) {
                            isInList = true;
                            break;
                        }
                    }
                    if (!isInList) {
                        file.delete();
                    }
                }
            }
        }

        // Second pass: downloads each listed video that is not yet on disk into the same directory
        // under the shared file name scheme.
        File targetDir2 = activity.getExternalFilesDir(SPLASH_AD_VIDEO_DIR);
        if (targetDir2 != null && targetDir2.exists()) {
            for (String adUrl : videoUrlList) {
                String type = FileUtils.getFileExtension(adUrl);
                if (TextUtils.isEmpty(type)) {
                    type = "mp4";
                }
                String fileName = MD5.md5(adUrl) + "." + type;
                File checkFile = new File(targetDir, fileName);
                if (!checkFile.exists()) {
                    ParamsBody paramsBody = new ParamsBody.Builder()
                            .url(adUrl)
                            .setPrivateDirectoryPath(targetDir2.getAbsolutePath())
                            .setFileName(fileName)
                            .setSaveToPublicStorage(false)
                            .build();
                    DownloadUtils.get().download(paramsBody, activity);
                }
            }
        }
    }

    /**
     * 按照position从小到大排序
     *
     * @param array 要排序的数组
     */
    public final void sortByPosition(AdInfo[] array) {
        // Bubble sort by ascending position using strict greater-than, so ads with equal positions
        // keep their relative order; runs n passes of n-1 comparisons.
        int n = array.length;
        for (int i = 0; i < n; i++) {
            for (int j = 0; j < n - 1; j++) {
                if (array[j].position > array[j + 1].position) {
                    // 交换array[j]和array[j+1]
                    AdInfo temp = array[j];
                    array[j] = array[j + 1];
                    array[j + 1] = temp;
                }
            }
        }
    }
}
