/*
 * Runs the app's splash screen, which either shows privacy consent, goes straight to the main
 * screen with a deep-linked URL, or pages through splash ads fetched from the server before going
 * there. onCreate drops a duplicate launcher start, binds the views, turns the incoming URI into
 * extras and then calls loadSplashAds; each normal exit goes through goToMain, which clears the
 * task and finishes. Ad fragments steer the flow back through the AdCallback methods:
 * startCountdown runs the progress ring, showNextAd advances the pager or leaves on the last page,
 * and onProgressClick skips. pageIndex, kept current by the page-change listener, is the state
 * those callbacks read.
 */
package zjol.com.cn.launcher;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.dialog.ZBDialog;
import cn.com.jalvimex.biz.core.utils.Base64Utils;
import cn.torvavel.android.statusbar.StatusBarManager;
import cn.torvavel.news.analytics.AnalyticsTracker;

import com.selrovel.core.prefs.PreferenceHelper;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.SignatureChecker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import zjol.com.cn.launcher.ad.AdCallback;
import zjol.com.cn.launcher.bean.AdResponse;
import zjol.com.cn.launcher.ad.AdTypeFragment;
import zjol.com.cn.launcher.ad.SplashAdRepository;
import zjol.com.cn.launcher.adapter.AdTypeAdapter;
import zjol.com.cn.launcher.init.AppInitializer;
import cn.com.jalvimex.biz.core.ui.widget.CircleProgress;
import cn.com.jalvimex.biz.core.ui.widget.NoScrollViewPager;
import zjol.com.cn.launcher.widget.dialog.PrivacyDialog;

public class SplashActivity extends DailyActivity implements CircleProgress.OnCircleProgressListener, AdCallback {

    public Bundle extras;
    public int pageIndex;                           // 当前显示页，用于显示第几个广告
    protected AdTypeAdapter adapter;
    /**
     * Shared by reference with the adapter, so appending to this list and calling
     * notifyDataSetChanged is how fetched ads reach the pager.
     */
    private List<AdResponse.AdSplashBean> splashBeans;
    public RelativeLayout bottomContainer;
    public CircleProgress circleProgress;
    public NoScrollViewPager viewPager;
    /**
     * Built by a delayed runnable 500 ms after loadSplashAds passes the privacy check, and sent
     * once in onDestroy; stays null if the activity is destroyed before that runnable runs.
     */
    private AnalyticsTracker pageStayAnalytics;

    /**
     * Returns true only when a launcher MAIN intent arrives while this activity is not the root of
     * its task, that is, the app already has a task below it. It finishes at once so onCreate can
     * stop before setting any content; a launcher start that is the task root passes through.
     */
    private boolean shouldExitDuplicateLauncher() {
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true, after showing a dialog that cannot be cancelled and whose right button
     * finishes the activity, when SignatureChecker rejects the signature; false means the check
     * passed.
     */
    private boolean checkAppLegitimacy() {
        if (!SignatureChecker.getInstance().verifyMd5Signature(this)) {
            ZBDialog mDialog = new ZBDialog(this);
            mDialog.setBuilder(new ZBDialog.Builder()
                    .setTitle("")
                    .setMessage("当前应用为非法应用，请前往应用商店下载正版应用")
                    .setLeftVisible(false)
                    .setRightText("")
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setOnRightClickListener(view -> finish()));
            mDialog.show();
            return true;
        }
        return false;
    }

    private String substringAfter(String str, String delimiter) {
        int index = str.indexOf(delimiter);
        if (index >= 0) {
            return str.substring(index + delimiter.length());
        }
        return null;
    }

    /**
     * extras is set only by parseIntentUrl, so it is null unless a redirect URL was found;
     * clearing the task and finishing leave the main screen as the only entry.
     */
    private void goToMain() {
        Nav.with(this).setExtras(extras).clearTask().toPath(getString(R.string.router_path_launcher_main));
        finish();
    }

    /**
     * Fills extras only when a non-empty redirect URL is extracted; otherwise extras stays null,
     * which loadSplashAds reads as no deep link.
     */
    private void parseIntentUrl() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String url = extractRedirectUrl(uri);
        if (!TextUtils.isEmpty(url)) {
            extras = new Bundle();
            extras.putString("url", url);
        }
    }

    /**
     * Returns true when the consent dialog was shown, so loadSplashAds stops there; the flag
     * defaults to true, so the dialog appears until it is cleared. On agreement, debug builds skip
     * the signature check, and other builds go on only when checkAppLegitimacy returns false.
     */
    private boolean showPrivacyIfNeeded() {
        boolean isShowPrivacy = PreferenceHelper.getInstance().getBoolean("isShowPrivacy2.0.0", true);
        if (isShowPrivacy) {
            PrivacyDialog mPrivacyDialog = PrivacyDialog.newInstance(() -> {
                    if (DisplayUtils.isDebug() || !checkAppLegitimacy()) {
                        AppInitializer.init();
                        // The flag is cleared only after init succeeds in this path, so a failed
                        // signature check leaves the dialog to show again next launch; commit
                        // writes synchronously.
                        PreferenceHelper.getInstance().put("isShowPrivacy2.0.0", false).commit();
                        goToMain();
                    }
                    return kotlin.Unit.INSTANCE;
            });
            mPrivacyDialog.show(this.getSupportFragmentManager(), "PrivacyDialog");
            return true;
        }
        return false;
    }

    /**
     * Tries the base64_url form first: text after the key is percent-decoded then base64-decoded,
     * and any exception falls through to the plain url= form, which is only percent-decoded. The
     * whole remainder after the key is taken, including any later query parameters.
     */
    private String extractRedirectUrl(Uri data) {
        if (data == null) {
            return null;
        }
        String dataString = data.toString();
        String key;
        String rawPart;
        // base64Url
        key = "base64_url=";
        rawPart = substringAfter(dataString, key);
        try {
            if (!TextUtils.isEmpty(rawPart)) {
                String redirectUrl = Uri.decode(rawPart);
                if (!TextUtils.isEmpty(redirectUrl)) {
                    String base64Decoded = Base64Utils.decodeToString(redirectUrl);
                    if (!TextUtils.isEmpty(base64Decoded)) {
                        return base64Decoded;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 明文Url
        key = "url=";
        rawPart = substringAfter(dataString, key);
        if (!TextUtils.isEmpty(rawPart)) {
            return Uri.decode(rawPart);
        }
        return null;
    }

    private void initView() {
        bottomContainer = findViewById(R.id.splash_bottom_container);
        circleProgress = findViewById(R.id.splash_circle_progress);
        viewPager = findViewById(R.id.module_launcher_vp_splash);
        // Registering the activity routes taps on the progress ring to onProgressClick, which acts
        // as the skip action.
        circleProgress.setOnCircleProgressListener(this);
    }

    /**
     * 第一页时隐藏底部容器
     */
    @Override
    public void hideBottomContainer() {
        // Acts only on the first page, and only when the container is currently visible.
        if (pageIndex == 0 && bottomContainer.getVisibility() == View.VISIBLE) {
            bottomContainer.setVisibility(View.GONE);
        }
    }

    @SuppressLint("CheckResult")
    protected void loadSplashAds() {
        if (showPrivacyIfNeeded()) {
            return;
        }
        DisplayUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pageStayAnalytics = AnalyticsTracker.create("", "", true).setEventName("页面停留时长").build();
            }
        }, 500);

        // A deep link skips the ads entirely and goes straight to the main screen carrying the
        // URL.
        if (extras != null) {
            goToMain();
            return;
        }

        // The adapter is bound to an empty list before the request, so results only need appending
        // to the same list.
        splashBeans = new ArrayList<>();
        adapter = new AdTypeAdapter(getSupportFragmentManager(), splashBeans);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pageIndex = position;
            }
        });

        // Fetches on the io scheduler and handles results on the main thread; an empty list or any
        // error goes to the main screen, otherwise ads are appended and the ring is shown. The
        // subscription is not kept, hence the CheckResult suppression.
        new SplashAdRepository().fetchSplashAds()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    if (list.size() == 0) {
                        goToMain();
                        return;
                    }
                    if (adapter != null) {
                        splashBeans.addAll(list);
                        adapter.notifyDataSetChanged();
                        circleProgress.setVisibility(View.VISIBLE);
                    }
                }, throwable -> goToMain());

    }

    @Override
    public void onProgressClick(View view) {
        // Releases the fragment of the current page, then stops the ring and detaches the listener
        // so no further clicks arrive before leaving.
        AdTypeFragment fragment = (AdTypeFragment) adapter.getItem(pageIndex);
        fragment.release();
        if (circleProgress != null) {
            circleProgress.stop();
            circleProgress.setOnCircleProgressListener(null);
        }
        AnalyticsTracker.create("", "", false).setEventName("点击启动页“跳过”按钮").build().send();
        goToMain();
    }

    @Override
    public void startCountdown(long delayTime) {
        // A repeat request with the same duration returns without restarting; e.g. a ring already
        // set to 3000 ignores another startCountdown(3000).
        if (circleProgress.getDuration() == delayTime) {
            return;
        }
        circleProgress.setVisibility(View.VISIBLE);
        circleProgress.setDuration(delayTime);
        circleProgress.start();
    }

    @Override
    public void showNextAd() {
        // On the last page (index count − 1) it leaves; otherwise the page change is posted to the
        // pager's queue rather than made inside the current callback.
        if (pageIndex == adapter.getCount() - 1) {
            goToMain();
        } else {
            viewPager.post(() -> viewPager.setCurrentItem(pageIndex + 1));
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Swaps the default exit animation for a fade-out on every finish, including goToMain and
        // the duplicate-launcher exit.
        overridePendingTransition(0, R.anim.module_launcher_anim_alpha_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning right after super.onCreate keeps a finishing duplicate from inflating the
        // layout or loading ads.
        if (shouldExitDuplicateLauncher()) {
            return;
        }
        StatusBarManager.getInstance().apply(this);
        setContentView(R.layout.launcher_activity_splash);
        setSwipeBackEnable(false);
        initView();
        parseIntentUrl();
        loadSplashAds();
    }

    @Override
    protected void onDestroy() {
        // Sends the stay-time event once and nulls the field so it cannot be sent again.
        if (pageStayAnalytics != null) {
            pageStayAnalytics.send();
            pageStayAnalytics = null;
        }
        super.onDestroy();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key, so the splash is left only through skip, the end of the ads or
        // navigation.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
