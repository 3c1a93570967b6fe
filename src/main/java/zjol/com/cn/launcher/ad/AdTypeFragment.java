/*
 * Shows one splash advertisement page from an AdResponse.AdSplashBean, which is read from the
 * fragment arguments along with a single-ad flag and a position. onViewCreated loads the
 * arguments, preloads the picture for view_type 0 ads and calls refreshAd if the page is already
 * visible; setUserVisibleHint calls refreshAd each time the page becomes visible. refreshAd starts
 * either a display timer or a video player, sets up the detail buttons and tag, and sends
 * impression reports. Timer expiry, video completion, playback errors and missing data all pass
 * control back to the host through AdCallback.showNextAd. A click navigates away, finishes the
 * activity, calls release and sends click reports.
 */
package zjol.com.cn.launcher.ad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.DailyFragment;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.task.AdReportTask;
import cn.torvavel.news.analytics.AnalyticsTracker;
import cn.torvavel.news.analytics.EventObjectType;

import com.ads.adscore.manager.AdsHelper;
import com.ads.adscore.model.AdsEvent;
import com.ads.adscore.model.Tracking;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

import zjol.com.cn.launcher.R;
import zjol.com.cn.launcher.bean.AdResponse;
import zjol.com.cn.player.impl.LivePlayerBuilder;
import zjol.com.cn.player.manager.ad.AdVideoManager;
import zjol.com.cn.player.utils.MobileNetPolicy;

public class AdTypeFragment extends DailyFragment {

    /**
     * Argument key read by initArgs. When it is true, the host is also told how long the countdown
     * lasts, from startShowTimer and from the video onPrepared callback.
     */
    public static final String SINGLE_AD_KEY = "single_ad";
    ImageView adImage;
    TextView labelView;
    RelativeLayout videoContainer;
    ImageView bottomLogo;
    TextView goDetailButton, detailView, tagView;

    /**
     * Stays null if the arguments are missing or have no "data" entry, in which case refreshAd
     * skips straight to showNextAd.
     */
    private AdResponse.AdSplashBean splashBean;
    private boolean singleAd;
    /**
     * Index of this page; index 0 delays its image timer until the picture has loaded.
     */
    private int position;
    private AdVideoManager adPlayer;
    /**
     * Set only when the attached Context implements AdCallback, so every use is null-checked and
     * the page simply never advances without such a host.
     */
    private AdCallback callback;
    private Disposable timerDisposable;//不包含视频的广告 定时关闭广告页面

    /**
     * Reached from onViewCreated and from setUserVisibleHint, so views are already bound by the
     * time it runs.
     */
    private void refreshAd() {
        // Stops all view work and reporting once the host activity is missing, finishing or
        // destroyed.
        if (isActivityGone()) return;
        if (splashBean != null) {
            bottomLogo.setVisibility(splashBean.bottom_logo == 1 ? View.VISIBLE : View.GONE);
            // A view_type 0 ad at position 0 matches neither branch here; its timer is started by
            // the Glide listener in onViewCreated once the picture is ready. A view_type 0 ad at
            // position 2 starts its timer immediately.
            if (splashBean.view_type == 0 && position > 0) {
                //非第一屏直接计时 第一屏在图片加载完成时开始计时
                startShowTimer(splashBean);
            } else if (splashBean.view_type == 1) {
                //视频广告
                playVideoAd(splashBean);
            }

            // With bottom_logo 0 and a url, the inline detailView handles clicks. With bottom_logo
            // 1 and a url, goDetailButton does instead. With an empty url, neither gets a click
            // listener.
            if (splashBean.bottom_logo != 1 && !TextUtils.isEmpty(splashBean.url)) {
                //不包含bottom logo 按钮并且 url不为空 则显示广告详情
                goDetailButton.setVisibility(View.GONE);
                detailView.setVisibility(View.VISIBLE);
                detailView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        handleAdClick(splashBean.url);
                    }
                });
            } else {
                detailView.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(splashBean.url)) {
                    //仅显示查看详情
                    goDetailButton.setVisibility(View.VISIBLE);
                    goDetailButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            handleAdClick(splashBean.url);
                        }
                    });
                }
            }

            if(TextUtils.isEmpty(splashBean.tag)){
                tagView.setVisibility(View.GONE);
            }else{
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(splashBean.tag);
            }

            // The ad's own impression URL is reported on every call of refreshAd.
            if (!TextUtils.isEmpty(splashBean.imp_tracker)) {
                new AdReportTask(splashBean.imp_tracker).exe();
            }
            //第三方曝光统计
            List<Tracking> tracking = splashBean.tracking;
            // Third-party trackers get an IMP event only when the list is non-empty.
            if (tracking != null && tracking.size() > 0) {
                AdsHelper.getInstance().reportEvent(AdsEvent.IMP.name(), splashBean.tracking);
            }

        } else {
            //没有数据
            if (callback != null) callback.showNextAd();
        }
    }

    private boolean isActivityGone(){
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }


    private void startShowTimer(AdResponse.AdSplashBean bean) {
        // Duration and timer both read the field splashBean; every caller passes that same object
        // as bean.
        if(callback != null  && singleAd){
            //单屏广告时 通知显示时长
            callback.startCountdown(splashBean.show_ad_duration);
        }
        // Fires once on the main thread after show_ad_duration milliseconds, so 3000 advances
        // after three seconds. The error consumer also advances, so the page never stalls on a
        // timer failure.
        timerDisposable = Observable.timer(splashBean.show_ad_duration, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                if (callback != null) callback.showNextAd();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (callback != null) callback.showNextAd();
            }
        });

        // The label appears only for timed ads; its top margin is adjusted by the insets listener
        // in onViewCreated.
        if (!TextUtils.isEmpty(bean.label)) {
            labelView.setText(bean.label);
            labelView.setVisibility(View.VISIBLE);
        }
    }

    private void playVideoAd(AdResponse.AdSplashBean bean) {
        try {
            // The video address comes from pic_url. If it is empty, the page skips to the next ad
            // without creating a player.
            String pic_url = bean.pic_url;
            if (!TextUtils.isEmpty(pic_url)) {
                ArticleBean videoBean = new ArticleBean();
                videoBean.setVideo_url(pic_url);
                videoBean.setLocalData(true);
                LivePlayerBuilder builder = new LivePlayerBuilder(getActivity())
                        .setContainer(videoContainer)
                        .setArticle(videoBean)
                        .setControllerVisible(false)
                        .setClickUrl(bean.url)
                        .setVideoUrl(pic_url);
                adPlayer = new AdVideoManager();
                adPlayer.setup(builder);
                // setup may leave no player, in which case nothing is played but the callback
                // below is still registered.
                if(adPlayer.getPlayer() != null) {
                    adPlayer.getPlayer().prepare();
                    adPlayer.getPlayer().setLooping(false);
                    adPlayer.getPlayer().setNetPolicy(MobileNetPolicy.getPolicy());
                    adPlayer.getPlayer().play();
                }
                //视频加载回调
                adPlayer.setCallback(new AdVideoManager.AdPlayCallback() {
                    @Override
                    public void onPrepared() {
                        //视频加载完毕
                        notifyAdShown();
                        // For a single ad, the countdown uses the duration reported by the player
                        // instead of show_ad_duration.
                        if(callback != null && singleAd) {
                            //单屏广告时 通知显示时长
                            callback.startCountdown(adPlayer.getPlayer().getDuration());
                        }
                    }

                    @Override
                    public void onError(String message) {
                        //视频播放失败
                        notifyAdShown();
                        if (callback != null) callback.showNextAd();
                    }

                    @Override
                    public void onComplete() {
                        //视频播放结束
                        if (callback != null) callback.showNextAd();
                    }
                });
            } else {
                if (callback != null) callback.showNextAd();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callback != null) callback.showNextAd();
        }
    }

    private void handleAdClick(String url) {
        // Ignores rapid repeat taps and empty urls before any navigation or reporting.
        if (ClickUtils.isDoubleClick() || TextUtils.isEmpty(url))
            return;

        // Ads flagged isHongZeAd first try their deep_link with ACTION_VIEW. If no app handles it,
        // or there is no deep_link, they fall back to the router with the flagged url.
        if (splashBean.isHongZeAd) {
            String deep_link = splashBean.deep_link;
            if (!TextUtils.isEmpty(deep_link)) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(splashBean.deep_link));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    exception.printStackTrace();
                    openUrl(url, true);
                }
            } else {
                openUrl(url, true);
            }
        } else {
            openUrl(url, false);
        }
        // Finishing the activity and calling release cancels the timer and stops the video, so
        // neither can trigger showNextAd after the click.
        if (getActivity() != null) {
            getActivity().finish();
        }
        release();

        if (!TextUtils.isEmpty(splashBean.click_tracker)) {
            new AdReportTask(splashBean.click_tracker).exe();
        }

        //第三方点击统计
        List<Tracking> tracking = splashBean.tracking;
        // Video ads send VIDEO_CLICK as well as CLICK to the third-party trackers.
        if (tracking != null && tracking.size() > 0) {
            if (splashBean.view_type == 1) {
                AdsHelper.getInstance().reportEvent(AdsEvent.VIDEO_CLICK.name(), splashBean.tracking);
            }
            AdsHelper.getInstance().reportEvent(AdsEvent.CLICK.name(), splashBean.tracking);
        }

        // Analytics click event carrying the ad url, sent on every accepted click.
        AnalyticsTracker.create("", "", false)
                .setEventName("点击查看详情")
                .setUrl(splashBean.url)
                .setObjectType(EventObjectType.C01).build().send();
    }

    private void notifyAdShown(){
        if(callback != null) callback.hideBottomContainer();
    }

    /**
     * Flagged URLs gain the query parameter app_control=1001, so a url whose query is "a=1"
     * becomes "a=1&app_control=1001". The result goes under the "url" extra to the launcher main
     * route.
     */
    private void openUrl(String url, boolean isHongZeAd) {
        if (isHongZeAd) {
            url = Uri.parse(url).buildUpon().appendQueryParameter("app_control", "1001").build().toString();
        }
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        Nav.with(getActivity()).setExtras(bundle).toPath(getString(R.string.router_path_launcher_main));
    }

    /**
     * Missing keys fall back to Bundle defaults: singleAd false and position 0.
     */
    private void initArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            splashBean = bundle.getParcelable("data");
            singleAd = bundle.getBoolean(SINGLE_AD_KEY);
            position = bundle.getInt("position");
        }
    }

    /**
     * Safe to call more than once for the timer, because the disposable is nulled after disposing.
     */
    public void release() {
        if (null != timerDisposable && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            timerDisposable = null;
        }
        if (null != adPlayer) {
            adPlayer.release();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host activity implementing AdCallback is used, for showNextAd, startCountdown and
        // hideBottomContainer.
        if (context instanceof AdCallback) {
            this.callback = (AdCallback) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_ad_type_item, container, false);
        adImage = (ImageView) root.findViewById(R.id.iv);
        labelView = (TextView) root.findViewById(R.id.tv_ad_tag);
        videoContainer = (RelativeLayout) root.findViewById(R.id.video_container);
        bottomLogo = (ImageView) root.findViewById(R.id.module_launcher_iv_bottom_logo);
        goDetailButton = (TextView) root.findViewById(R.id.go_detail);
        detailView = root.findViewById(R.id.module_launcher_tv_go_detail);
        tagView = root.findViewById(R.id.module_launcher_tv_splash_tag);
        return root;
    }

    @Override
    public void onDestroyView() {
        release();
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the video only while it is playing and this page is the visible one; onResume
        // mirrors this for a paused player.
        if (adPlayer != null) {
            if (adPlayer.getPlayer() != null && adPlayer.getPlayer().isPlaying()) {
                if (getUserVisibleHint()) {
                    adPlayer.pause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adPlayer != null) {
            if (adPlayer.getPlayer() != null && adPlayer.getPlayer().isPaused()) {
                if (getUserVisibleHint()) {
                    adPlayer.resume();
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //根据状态栏高度调整时间label的上边距
        getActivity().getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {

                int topsInset = insets.getStableInsetTop();
                if (topsInset > 0) {
                    ((ViewGroup.MarginLayoutParams) labelView.getLayoutParams()).topMargin = DisplayUtils.dp2px(3.0F) + topsInset;
                }

                return view.onApplyWindowInsets(insets);
            }
        });
        // Arguments are read only after the listener is set, and before anything that needs
        // splashBean.
        initArgs();
        //只有图片广告时预加载 视频广告不预加载
        if(splashBean != null && splashBean.view_type == 0) {
            GlideApp.with(this)
                    .load(splashBean.pic_url)
                    .apply(AppGlideOptions.defaultOptions())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if(position == 0) {
                                notifyAdShown();
                                if (callback != null) callback.showNextAd();
                            }
                            // Returning false lets Glide still handle the failure and success
                            // results for adImage as usual.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if(position == 0) {
                                notifyAdShown();
                                startShowTimer(splashBean);
                            }
                            return false;
                        }
                    })
                    .into(adImage);
        }
        // Pages that are not yet visible wait for setUserVisibleHint(true) to run refreshAd.
        if(getUserVisibleHint()) {
            refreshAd();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requires splashBean to be loaded, so a visibility change before onViewCreated does
        // nothing.
        if(splashBean != null && isVisibleToUser && getActivity() != null && !getActivity().isFinishing()){
            refreshAd();
        }
    }
}
