/*
 * Runs the splash screen. onCreate reads a url from the launch URI into launchBundle, then loadAds
 * attaches an empty adapter to the pager and starts a reactive chain. The chain preloads image
 * ads, trims the start-page list by rule_type, flattens it to single ads and drops image ads whose
 * picture is not cached. The subscriber gets the survivors as a list and fills the pager's list,
 * or calls finishSplash when nothing remains or an error arrives. The pager's page listener keeps
 * currentPage, which showNextPage reads to advance or to end.
 */
package zjol.com.cn.launcher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.db.SettingManager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.reactivestreams.Publisher;

import zjol.com.cn.launcher.ad.AdBiz;
import zjol.com.cn.launcher.ad.AdResponse;
import zjol.com.cn.launcher.ad.SplashListener;
import zjol.com.cn.launcher.adapter.AdTypeAdapter;
import zjol.com.cn.launcher.router.ActivityRouter;
import cn.com.jalvimex.biz.core.ui.widget.CircleProgress;
import cn.com.jalvimex.biz.core.ui.widget.NoScrollViewPager;
import zjol.com.cn.player.manager.ad.AdPlayerManager;
import zjol.com.cn.player.utils.cache.ImagePreloader;

/**
 * 闪屏页面
 */
public class CoverStoryActivity extends LauncherActivity implements CircleProgress.OnCircleProgressListener, SplashListener {

    public RelativeLayout bottomContainer;

    public CircleProgress progressView;

    /**
     * Updated only by the pager's page-change listener; showNextPage compares it with the adapter
     * count.
     */
    public int currentPage = 0;

    public NoScrollViewPager splashViewPager;

    /**
     * The same list instance is held by adTypeAdapter, so the subscriber appends to it in place
     * and then notifies the adapter.
     */
    private List<AdResponse.AdSplashBean> adList;

    private AdTypeAdapter adTypeAdapter;

    /**
     * Holds the extracted url under the key "url". It stays null if the intent or its data URI is
     * missing.
     */
    public Bundle launchBundle;

    /**
     * 预加载广告图片
     *
     * @param list 广告列表
     */
    private void cacheAdImages(List<AdResponse.AdSplashBean> list) {
        for (AdResponse.AdSplashBean ad : list) {
            if (!TextUtils.isEmpty(ad.pic_url) && ad.view_type == 1) {//仅缓存图片广告
                if (!ImagePreloader.getInstance().isCached(ad.pic_url)) {
                    ImagePreloader.getInstance().preload(ad.pic_url);
                }
            }
        }
    }

    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null) return;

        Uri uri = intent.getData();
        if (uri == null) return;

        // 提取 url 参数
        String urdParam = extractUrlParam(uri);
        if (TextUtils.isEmpty(urdParam)) {
            urdParam = uri.getQueryParameter("url");
        }

        String scheme = uri.getScheme();

        // Each condition calls ActivityRouter.open on its own, so both calls can happen.
        if (!SettingManager.getInstance().isFirstStart()) {
            if (getString(R.string.mw_scheme).equals(scheme)) ActivityRouter.open(this, "");
            if (TextUtils.isEmpty(urdParam)) ActivityRouter.open(this, "");
        }

        launchBundle = new Bundle();
        launchBundle.putString("url", TextUtils.isEmpty(urdParam) ? "" : urdParam);
    }

    /**
     * 预加载广告
     *
     * @param response 广告列表
     */
    private void preloadAds(AdResponse response) {
        if (response == null) {
            return;
        }

        // 缓存常规列表图片
        if (response.app_start_page_list != null) {
            cacheAdImages(response.app_start_page_list);
        }

        // 缓存预加载列表图片
        if (response.preloading_start_page_list != null) {
            cacheAdImages(response.preloading_start_page_list);
        }
    }

    /**
     * Matches the first "url=" anywhere in the whole URI string, even inside a longer name. It
     * returns everything after it, undecoded.
     */
    private String extractUrlParam(Uri uri) {
        if (uri == null) return "";

        // 获取完整的 URI 字符串
        String uriString = uri.toString();

        // 查找 "url=" 参数的位置
        int urlIndex = uriString.indexOf("url=");
        if (urlIndex >= 0) {
            // 提取 "url=" 之后的所有内容
            return uriString.substring(urlIndex + 4); // 4 是 "url=" 的长度
        }
        return "";
    }

    private void initView() {
        bottomContainer = (RelativeLayout) findViewById(R.id.splash_bottom_container);
        progressView = (CircleProgress) findViewById(R.id.splash_circle_progress);
        splashViewPager = (NoScrollViewPager) findViewById(R.id.module_launcher_vp_splash);
    }

    /**
     * A hook for subclasses: returning true makes onCreate stop right after super.onCreate, before
     * any layout or ad loading.
     */
    protected boolean interceptCreate() {
        return false;
    }

    /**
     * The adapter is set on an empty list before the fetch, so the pager has an adapter from the
     * start; ads are added only when the chain delivers.
     */
    protected void loadAds() {
        adList = new ArrayList<>();
        adTypeAdapter = new AdTypeAdapter(getSupportFragmentManager(), adList);
        splashViewPager.setAdapter(adTypeAdapter);

        splashViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        new AdBiz().fetchAds()
                .F5(Flowable.just(new AdResponse()))
                .N1(new Function<AdResponse, Publisher<AdResponse>>() {
                    @Override
                    public Publisher<AdResponse> apply(AdResponse adResponse) throws Exception {
                        try {
                            // A preload failure is logged and swallowed, so the response still
                            // moves down the chain.
                            preloadAds(adResponse);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return Flowable.just(adResponse);
                    }
                })
                .N1(new Function<AdResponse, Publisher<AdResponse>>() {
                    /**
                     * 限制广告总显示时长与数量
                     * 
                     * 规则：
                     * 1. 广告总数量不超过3个
                     * 2. view_type为0的广告总显示时长6秒
                     */
                    private void limitStartAdDuration(AdResponse adResponse) {
                        // 先限制广告数量不超过3个
                        if (adResponse != null && adResponse.app_start_page_list != null && adResponse.app_start_page_list.size() > 3) {
                            adResponse.app_start_page_list = adResponse.app_start_page_list.subList(0, 3);
                        }

                        // 1. 计算view_type = 0的广告数量
                        int completeViewTypeCount = 0;
                        if (adResponse != null && adResponse.app_start_page_list != null && !adResponse.app_start_page_list.isEmpty()) {
                            for (AdResponse.AdSplashBean adSplashBean : adResponse.app_start_page_list) {
                                if (adSplashBean.view_type == 0) {
                                    completeViewTypeCount++;
                                }
                            }
                        }

                        // 2. 计算每个view_type = 0广告的显示时长（用户看完的前提下总共6秒）
                        int eachAdShowDuration = 0;
                        if (adResponse != null && adResponse.app_start_page_list != null && !adResponse.app_start_page_list.isEmpty() && completeViewTypeCount > 0) {
                            eachAdShowDuration = 6000 / completeViewTypeCount;
                        }

                        // 3. 设置view_type = 0的广告的显示时长（用户看完的前提下总共6秒）
                        if (adResponse != null && adResponse.app_start_page_list != null && !adResponse.app_start_page_list.isEmpty()) {
                            for (AdResponse.AdSplashBean adSplashBean : adResponse.app_start_page_list) {
                                if (adSplashBean.view_type == 0) {
                                    adSplashBean.show_ad_duration = eachAdShowDuration;
                                }
                            }
                        }
                    }
                    // Replaces the list with just its first ad and fixes that ad to 3000 ms,
                    // whatever its view_type.
                    private void keepFirstAd(AdResponse adResponse) {
                        if (adResponse != null && adResponse.app_start_page_list != null && !adResponse.app_start_page_list.isEmpty()) {
                            List<AdResponse.AdSplashBean> firstAdList = new ArrayList<>();
                            AdResponse.AdSplashBean firstAd = adResponse.app_start_page_list.get(0);
                            firstAd.show_ad_duration = 3000; // 默认3秒
                            firstAdList.add(firstAd);
                            adResponse.app_start_page_list = firstAdList;
                        }
                    }
                    @Override
                    public Publisher<AdResponse> apply(AdResponse adResponse) throws Exception {
                        // rule_type 1 shows only the first ad; any other value applies the
                        // three-ad, six-second rule.
                        if(adResponse.rule_type == 1){
                            keepFirstAd(adResponse);
                        } else {
                            limitStartAdDuration(adResponse);
                        }
                        return Flowable.just(adResponse);
                    }
                })
                .N1(new Function<AdResponse, Publisher<AdResponse.AdSplashBean>>() {
                    @Override
                    public Publisher<AdResponse.AdSplashBean> apply(AdResponse adResponse) throws Exception {
                        // A null list becomes empty, so fromIterable gets a source and the
                        // subscriber receives an empty list.
                        if (adResponse.app_start_page_list == null) {
                            adResponse.app_start_page_list = new ArrayList<>();
                        }
                        return Flowable.fromIterable(adResponse.app_start_page_list);
                    }
                })
                .J1(new Predicate<AdResponse.AdSplashBean>() {
                    @Override
                    public boolean test(AdResponse.AdSplashBean adSplashBean) throws Exception {
                        // Non-image ads always pass; an image ad passes only if its picture is
                        // cached by now.
                        return adSplashBean.view_type != 1 || ImagePreloader.getInstance().isCached(adSplashBean.pic_url);
                    }
                })
                .J6()
                .s0(AndroidSchedulers.mainThread())
                .L0(Schedulers.c())
                .subscribe(new Consumer<List<AdResponse.AdSplashBean>>() {
                            @Override
                            public void accept(List<AdResponse.AdSplashBean> adSplashBeans) throws Exception {
                                // With nothing to show, the splash ends and the progress view
                                // stays hidden.
                                if (adSplashBeans.size() == 0) {
                                    finishSplash();
                                    return;
                                }
                                if (adSplashBeans != null && splashViewPager != null) {
                                    adList.addAll(adSplashBeans);
                                    adTypeAdapter.notifyDataSetChanged();
                                    // The progress view appears only once there are pages to show.
                                    progressView.setVisibility(View.VISIBLE);
                                }
                            }

                        }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Any error from the chain ends the splash instead of leaving an
                                // empty pager.
                                finishSplash();
                            }
                        });
    }

    @Override
    public void finishSplash() {}

    @Override
    public void showNextPage() {
        if (currentPage == splashViewPager.getAdapter().getCount() - 1) {// 当前页为最后一页
            if (splashViewPager.getAdapter().getCount() > 1) {
                finishSplash();
            }
        } else {
            // 自动滚动到下一页
            splashViewPager.post(new Runnable() {
                @Override
                public void run() {
                    splashViewPager.setCurrentItem(currentPage + 1);
                }
            });
        }
    }

    @Override
    public void onCountdownCancel() {
    }

    @Override
    public void onCountdownTick(long mills) {
    }

    @Override
    public void onCountdownStart() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (interceptCreate()) return;

        setContentView(R.layout.launcher_activity_splash);
        initView();
        handleLaunchIntent();
        loadAds();
        progressView.setOnCircleProgressListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when interceptCreate returned true, since initView never ran.
        if (progressView != null) progressView.stop();
        // The shared ad player instance gets its callback set to null before it is released.
        AdPlayerManager.getInstance().setCallback(null);
        AdPlayerManager.getInstance().release();
    }

    @Override
    public void onProgressClick(View view) {
    }
}
