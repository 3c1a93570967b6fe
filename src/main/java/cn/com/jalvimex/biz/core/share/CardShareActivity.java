/*
 * Shows news cards in a horizontal, snapping preview list under a row of share targets, and saves
 * or shares whichever card is snapped into view. onCreate reads the share bean and card list from
 * the intent extras, then initView builds the preview list and initShareBean builds the target
 * row, whose clicks come back to this activity. When the snapped card is rendered in a web view,
 * its full content height is fetched and the whole page is drawn into a bitmap, which is saved to
 * the media store or attached to a share. Any other card is handled through its content URL, which
 * is downloaded or shared as an image URL. Target position 0 means save locally, and below Android
 * Q saving first requests the write-storage permission.
 */
package cn.com.jalvimex.biz.core.share;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.databinding.ModuleBizActivityNewsCardShareBinding;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.recommend.model.NewsCardShareBean;
import cn.com.jalvimex.biz.core.ui.adapter.NewsCardShareAdapter;
import cn.com.jalvimex.biz.core.ui.adapter.NewsCardSharePicListAdapter;
import cn.com.jalvimex.biz.core.ui.holder.NewsCardShareWebHolder;
import cn.com.jalvimex.biz.core.utils.GravitySnapHelper;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.ListSpaceDivider;
import com.common.bridge.widget.CommonWebView;
import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selrovel.core.base.TransparentActivity;
import com.selrovel.core.model.CardListBean;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ImageUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.SerializableCompat;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Description :  新闻列表卡片互动样式分享页面
 */

public class CardShareActivity extends TransparentActivity implements OnItemClickListener {

    /**
     * Cards shown in the preview list, read from the "data" extra; initView calls size() on it, so
     * it must be non-null by then.
     */
    private List<CardListBean> mCardList;

    /**
     * Share template from the "shareBean" binder extra; every share edits a JSON copy of it, so
     * per-platform values set for one share never change this instance.
     */
    private UmengShareBean mShareBean;

    /**
     * Share targets in display order; index 0 is the save-to-local entry, and onItemClick relies
     * on that position.
     */
    private List<NewsCardShareBean> mListData;

    private NewsCardShareAdapter mNewsCardShareAdapter;

    private NewsCardSharePicListAdapter mNewsCardSharePicAdapter;

    /**
     * Layout manager of the preview list, also passed to the snap helper to find the snapped card.
     */
    private LinearLayoutManager mLayoutManager;

    /**
     * Snaps preview cards to the start edge; its target position decides which card a save or
     * share acts on.
     */
    private GravitySnapHelper mSnapHelper;

    private ModuleBizActivityNewsCardShareBinding mBinding;

    /**
     * Renders the whole web view, not only its visible part, into a new ARGB_8888 bitmap that is
     * the measured width wide and the given content height tall. For example, 1080 x 4000 pixels
     * at 4 bytes each needs about 17 MB. The web view's draw call is what fills the bitmap.
     */
    private Bitmap getFullWebViewSnapshot(CommonWebView webView, int realContentHeight) {

        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();

        Bitmap longImage = Bitmap.createBitmap(webView.getMeasuredWidth(), realContentHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(longImage);
        canvas.drawBitmap(longImage, 0, 0, new Paint());
        webView.draw(canvas);

        return longImage;
    }

    /**
     * 初始化分享数据
     */
    private void initShareBean() {
        // The target list is built only once, so a later call reuses the same entries. The GENERIC
        // entry is added first because onItemClick treats position 0 as saving, and each of the
        // other six entries carries the platform that is copied into the share.
        if (mListData == null) {
            mListData = new ArrayList<>();
            mListData.add(new NewsCardShareBean(getString(R.string.module_biz_save_local), SHARE_MEDIA.GENERIC));
            mListData.add(new NewsCardShareBean(getString(R.string.module_biz_WX), SHARE_MEDIA.WEIXIN));
            mListData.add(new NewsCardShareBean(getString(R.string.module_biz_PYQ), SHARE_MEDIA.WEIXIN_CIRCLE));
            mListData.add(new NewsCardShareBean(getString(R.string.module_biz_WB), SHARE_MEDIA.SINA));
            mListData.add(new NewsCardShareBean(getString(R.string.module_biz_DD), SHARE_MEDIA.DINGTALK));
            mListData.add(new NewsCardShareBean(getString(R.string.module_biz_QQ), SHARE_MEDIA.QQ));
            mListData.add(new NewsCardShareBean(getString(R.string.module_biz_QZONE), SHARE_MEDIA.QZONE));
        }
        // The row is laid out horizontally, and this activity receives its item clicks through
        // onItemClick.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mBinding.moduleBizShareList.setLayoutManager(layoutManager);
        mNewsCardShareAdapter = new NewsCardShareAdapter(mListData);
        mNewsCardShareAdapter.setOnItemClickListener(this);
        mBinding.moduleBizShareList.setAdapter(mNewsCardShareAdapter);
    }

    private void initView() {
        mBinding.moduleBizShareCancel.setOnClickListener(v->{
            // Taps that ClickTracker reports as too fast are ignored, so finish is not triggered
            // twice.
            if (ClickTracker.isFastClick()) return;
            finish();
        });

        mLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mBinding.moduleBizSharePicList.setLayoutManager(mLayoutManager);

        // With more than one card, 58dp side padding leaves neighbouring cards partly visible and
        // a 26dp gap separates them; a single card gets neither.
        if (mCardList.size() > 1) {
            mBinding.moduleBizSharePicList.setPadding(
                    UIUtils.getDimensionPixelSize(this, R.dimen.dp_58), 0,
                    UIUtils.getDimensionPixelSize(this, R.dimen.dp_58), 0);

            mBinding.moduleBizSharePicList.addItemDecoration(new ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_26)).build());
        }

        // Snapping to the start edge with snapToPadding aligns the current card with the left
        // padding, and onItemClick later asks this same helper which card that is.
        mSnapHelper = new GravitySnapHelper(Gravity.START);
        mSnapHelper.setScrollMsPerInch(50);
        mSnapHelper.setSnapToPadding(true);
        mSnapHelper.attachToRecyclerView(mBinding.moduleBizSharePicList);

        mNewsCardSharePicAdapter = new NewsCardSharePicListAdapter(mShareBean.getCardContent(), mCardList);
        mBinding.moduleBizSharePicList.setAdapter(mNewsCardSharePicAdapter);
    }

    @Override
    public void finish() {
        // The exit animation is overridden right after super.finish, which is when a pending
        // transition override takes effect.
        super.finish();
        overridePendingTransition(0, R.anim.module_core_activity_bottom_down);
    }

    /**
     * Shows a loading dialog and asks the web view for its real content height. It then draws the
     * full page into a bitmap, writes it to the media store as PNG on an io thread, and closes the
     * dialog on the main thread with success or failure. A height of zero or less fails before any
     * bitmap is made. The Rx subscription is not kept, hence the lint suppression.
     */
    @SuppressLint("CheckResult")
    private void saveBitmap(CommonWebView webView) {
        LoadingDialogUtils.newInstance().showLoading(this, "保存中...");

        webView.fetchContentHeight(realContentHeight -> {
            if (realContentHeight <= 0) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");
                return;
            }
            // 获取完整webview截屏
            Bitmap fullWebViewSnapshot = getFullWebViewSnapshot(webView, realContentHeight);
            if (fullWebViewSnapshot == null) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");
                return;
            }

            Observable.create((ObservableOnSubscribe<Uri>) e -> {
                        // Either a null Uri or any thrown error ends with the failure message.
                        Uri uri = ImageUtils.saveBitmapToMediaStore(this, fullWebViewSnapshot, "image/png");
                        e.onNext(uri);
                        e.onComplete();
                    }
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uri -> {

                        LoadingDialogUtils.newInstance().dismissLoadingDialog(uri != null, uri != null ? "保存成功" : "保存失败");

                    }, (Throwable throwable) -> {

                        LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");

                    });

            // The save analytics event is sent as soon as the write is scheduled, before the
            // media-store write finishes, so it is also sent when the write later fails.
            ShareAnalyticsUtils.saveCard(mShareBean.getAnalyticsBuilder(), mShareBean.getCardType());

        });
    }

    /**
     * Static entry used by the permission interceptor's re-request callback to run
     * saveLocalPicture again on the given activity.
     */
    public static void retryLocalPictureSave(CardShareActivity activity, CommonWebView webView) {
        activity.saveLocalPicture(webView);
    }

    /**
     * From Android Q on, the snapshot is saved at once with no permission request. Earlier
     * versions first request write-external-storage and save only when nothing was denied.
     * Cancelling the permission flow does nothing.
     */
    private void saveLocalPicture(CommonWebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            saveBitmap(webView);

        } else {
            XXPermissions.with(this)
                    .permission(PermissionLists.getWriteExternalStoragePermission())
                    .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onReRequest() {
                            // A re-request restarts the whole local save, including a new
                            // permission request.
                            retryLocalPictureSave(CardShareActivity.this, webView);
                        }
                    }))
                    .description(new PermissionDescription())
                    .request((grantedList, deniedList) -> {

                        // A denial stops silently; no loading dialog is open yet, because it is
                        // shown only inside saveBitmap.
                        if (!deniedList.isEmpty()) {
                            return;
                        }

                        saveBitmap(webView);

                    });
        }

    }

    /**
     * Same re-request entry as retryLocalPictureSave, for a card saved from its URL.
     */
    public static void retryNetworkPictureSave(CardShareActivity activity, String url) {
        activity.saveNetworkPicture(url);
    }

    /**
     * Mirrors saveLocalPicture, but on the granted path the card image is downloaded from the URL
     * instead of being drawn from a web view.
     */
    private void saveNetworkPicture(String url) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePicture(url);
        } else {
            XXPermissions.with(this)
                    .permission(PermissionLists.getWriteExternalStoragePermission())
                    .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                        @Override
                        public void onCancel() {

                        }

                        @Override
                        public void onReRequest() {
                            retryNetworkPictureSave(CardShareActivity.this, url);
                        }
                    }))
                    .description(new PermissionDescription())
                    .request((grantedList, deniedList) -> {

                        if (!deniedList.isEmpty()) {
                            return;
                        }

                        savePicture(url);

                    });
        }
    }

    // 卡片下载
    private void savePicture(String url) {
        // The image is downloaded into public storage, and the download callbacks close the
        // loading dialog with the outcome.
        LoadingDialogUtils.newInstance().showLoading(this, "保存中...");
        ParamsBody.Builder builder = new ParamsBody.Builder();
        builder.url(url).setSaveToPublicStorage(true).callback(new AbsDownloadCallback() {
            @Override
            public void onFail(String msg) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");
            }

            @Override
            public void onSuccess(String path) {
                LoadingDialogUtils.newInstance().dismissLoadingDialog(true, "保存成功");

            }
        });
        DownloadUtils.get().download(builder.build(), this);

        // As in saveBitmap, the analytics event fires when the download starts, not when it
        // succeeds.
        ShareAnalyticsUtils.saveCard(mShareBean.getAnalyticsBuilder(), mShareBean.getCardType());
    }

    @Override
    public boolean isImmersive() {
        // The base activity is told the page is immersive; status and navigation bar sizes are
        // then applied as padding in onWindowInsetsChangedInternal.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Without extras there is nothing to show, so the activity closes before any view is
        // created.
        if (bundle == null) {
            finish();
            return;
        }

        try {
            BigDataWrapper wrapper = (BigDataWrapper) bundle.getBinder("shareBean");
            if (wrapper != null) {
                mShareBean = (UmengShareBean) wrapper.getData();

                // The bean taken from the wrapper is round-tripped through JSON, so this activity
                // keeps its own instance rather than the object held by the wrapper.
                String shareJson = JsonUtils.toJson(mShareBean);

                mShareBean = JsonUtils.parseObject(shareJson, UmengShareBean.class);
            }
            mCardList = SerializableCompat.getSerializableFromBundle(bundle, "data", ArrayList.class);
        } catch (Exception e) {
            // Read failures are only logged; the null check below decides whether the page can
            // open.
            e.printStackTrace();
        }

        if (mShareBean == null) {
            finish();
            return;
        }

        SystemBarUtils.setStatusBarLightMode(getWindow(), false);
        SystemBarUtils.setNavigationBarLightMode(getWindow(), true);

        mBinding = ModuleBizActivityNewsCardShareBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());

        // initView and initShareBean both use mBinding, so they must follow setContentView.
        initView();

        initShareBean();
    }

    @Override
    public void onDestroy() {

        // Each web-view holder that is still bound gets its web view destroyed. Positions without
        // an attached holder give null and are skipped. The adapter null check also covers the
        // early finish paths in onCreate, where mBinding was never inflated.
        if (mNewsCardSharePicAdapter != null) {
            int itemCount = mNewsCardSharePicAdapter.getItemCount();

            if (itemCount > 0) {

                for (int i = 0; i < itemCount; i++) {
                    RecyclerView.ViewHolder holder = mBinding.moduleBizSharePicList.findViewHolderForAdapterPosition(i);
                    if (holder instanceof NewsCardShareWebHolder) {
                        ((NewsCardShareWebHolder) holder).destroyWebView();
                    }
                }
            }
        }

        super.onDestroy();
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        if (ClickTracker.isFastClick()) return;

        // The snap helper is asked with zero velocity, so it returns the card currently snapped at
        // the start edge. position is the tapped share target, not a card.
        int snapPos = mSnapHelper.findTargetSnapPosition(mLayoutManager, 0, 0);
        RecyclerView.ViewHolder viewHolder = mBinding.moduleBizSharePicList.findViewHolderForAdapterPosition(snapPos);
        // A card rendered in a web view is shared as a full-page snapshot bitmap.
        if (viewHolder instanceof NewsCardShareWebHolder) {
            CommonWebView webView = ((NewsCardShareWebHolder) viewHolder).getWebView();
            if (webView == null) return;

            // Position 0 is the save entry that initShareBean adds first.
            if (position == 0) {
                // 保存至本地

                saveLocalPicture(webView);

            } else {

                // 执行分享
                webView.fetchContentHeight(realContentHeight -> {
                    // Unlike saveBitmap, a bad height or a missing snapshot ends the share
                    // silently, with no message.
                    if (realContentHeight <= 0) {
                        return;
                    }

                    // 获取完整webview截屏
                    Bitmap fullWebViewSnapshot = getFullWebViewSnapshot(webView, realContentHeight);

                    if (fullWebViewSnapshot == null) {
                        return;
                    }

                    UmengShareBean shareData;
                    // Each share edits a fresh JSON copy of mShareBean, so the platform, bitmap
                    // and page type set below never reach the stored template or a later share.
                    try {
                        String shareJson = JsonUtils.toJson(mShareBean);
                        shareData = JsonUtils.parseObject(shareJson, UmengShareBean.class);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                    if (shareData == null) {
                        return;
                    }
                    // The tapped position indexes mListData directly; for example, position 1
                    // shares to WEIXIN and position 6 to QZONE.
                    shareData.setPlatform(mListData.get(position).getPlatform());
                    shareData.setPicShare(true);
                    shareData.setBitmap(fullWebViewSnapshot);

                    // The page type is set on a deep copy of the builder, so the builder read from
                    // shareData is left unchanged.
                    if (shareData.getAnalyticsBuilder() != null) {
                        Analytics.AnalyticsBuilder analyticsBuilder = shareData.getAnalyticsBuilder().deepCopy();
                        analyticsBuilder.pageType("新闻卡片详情页");
                        shareData.setAnalyticsBuilder(analyticsBuilder);
                    }

                    UmengShareUtils.getInstance().startShare(this, shareData);

                    // The share analytics event is sent right after startShare is called, not
                    // after the share completes.
                    ShareAnalyticsUtils.shareCard(shareData.getAnalyticsBuilder(), shareData.getCardType());

                });
            }

            // Web-rendered cards are fully handled above; the code below handles only the other
            // cards.
            return;
        }

        // Other cards are read from the adapter at the snapped position, and their content is used
        // as an image URL.
        CardListBean cardListBean = mNewsCardSharePicAdapter.getData(snapPos);

        if (position == 0) {

            // 网络图片下载保存
            saveNetworkPicture(cardListBean.getContent());

        } else {

            UmengShareBean shareData;
            try {
                String shareJson = JsonUtils.toJson(mShareBean);
                shareData = JsonUtils.parseObject(shareJson, UmengShareBean.class);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            if (shareData == null) {
                return;
            }

            // These cards are shared by image URL instead of a bitmap; ShareHelper.createImage
            // uses the URL when no bitmap is set.
            shareData.setImageUrl(cardListBean.getContent());
            shareData.setPlatform(mListData.get(position).getPlatform());
            shareData.setPicShare(true);

            if (shareData.getAnalyticsBuilder() != null) {
                Analytics.AnalyticsBuilder analyticsBuilder = shareData.getAnalyticsBuilder().deepCopy();
                analyticsBuilder.pageType("新闻卡片详情页");
                shareData.setAnalyticsBuilder(analyticsBuilder);
            }

            UmengShareUtils.getInstance().startShare(this, shareData);

            ShareAnalyticsUtils.shareCard(shareData.getAnalyticsBuilder(), shareData.getCardType());
        }
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // The root is padded by the status bar height, and the cancel button is lifted above the
        // navigation bar by its height plus the dp_20 dimension.
        UIExtKt.setPaddingTop(mBinding.getRoot(), statusBarHeight);
        UIExtKt.setPaddingBottom(mBinding.moduleBizShareCancel, navigationBarHeight + UIExtKt.getDimenPixelSize(R.dimen.dp_20, this));
    }

}
