/*
 * Shows a user's shareable card in a web view and lets the user save or share it as an image. The
 * account id comes from the launching Uri, and UserShareCardTask fetches the card. The raw "data"
 * JSON is kept for the page's JS bridge, and the HTML template in it is rendered. When the page
 * finishes, the view height is clamped to the container height and the save/share buttons appear.
 * Clicks only act after that. Save and share both ask the page for its content height, snapshot
 * the view at that height, and then either write it to MediaStore on an IO thread or hand the
 * bitmap to the share builder.
 */
package cn.com.jalvimex.me.activity.user;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.UserInfoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.web.TMJSBridge;
import cn.com.jalvimex.biz.core.web.TMStrategy;
import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.databinding.ModuleMeActivityUserCardBinding;
import cn.com.jalvimex.me.task.UserShareCardTask;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ImageUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;

import org.json.JSONObject;

public class UserCardActivity extends LifecycleActivity implements View.OnClickListener {
    private ModuleMeActivityUserCardBinding binding;
    private String accountId;
    /**
     * Set only in onPageFinished and never cleared; onClick ignores every click until it is true.
     */
    private boolean loaded;
    private String nickName;
    /**
     * Raw text of the response's "data" object, handed back to the page through the JS bridge;
     * null until a load succeeds.
     */
    private String cardJson;
    /**
     * Upper bound for the card's height; stays 0 until the container has been measured.
     */
    private int containerHeight;

    // Consumes long presses on the card so no context menu appears
    private static boolean consumeLongClick(View view) { return true; }

    private void measureContainerHeight() {
        containerHeight = binding.webContainer.getHeight();
    }

    private void initArgs() {
        Uri uri = getIntent().getData();
        if (uri != null) {
            // accountId stays null when there is no data Uri or no "id" parameter, and it is
            // passed to the task as it is.
            accountId = uri.getQueryParameter("id");
        }
    }

    private void initView() {
        // Before the first layout pass the height is 0, so posting to the view defers the read
        // until after layout.
        if (binding.webContainer.getHeight() > 0) {
            measureContainerHeight();
        } else {
            binding.webContainer.post(this::measureContainerHeight);
        }
        binding.btnCardShare.setOnClickListener(this);
        binding.btnCardSave.setOnClickListener(this);
        binding.webCard.setOnLongClickListener(UserCardActivity::consumeLongClick);
        binding.webCard.setBackgroundColor(Color.TRANSPARENT);
        TMStrategy strategy = new TMStrategy(binding.webCard) {
            @Override
            public void onPageFinished(String view) {
                super.onPageFinished(view);
                // The height is applied now and once more 500 ms later; the delayed pass is
                // skipped if the activity is no longer alive.
                refreshCardHeight();
                UIUtils.getHandler().postDelayed(() -> {
                    if (!UIExtKt.isActivityAlive(UserCardActivity.this)){ return; }
                    refreshCardHeight();
                }, 500L);
                binding.webCard.setVisibility(View.VISIBLE);
                binding.btnCardShare.setVisibility(View.VISIBLE);
                binding.btnCardSave.setVisibility(View.VISIBLE);
                loaded = true;
            }
            @Override
            public void onReceivedError(int i, @Nullable String s) { binding.webCard.setVisibility(View.VISIBLE); }
        };
        TMJSBridge jsBridge = new TMJSBridge(binding.webCard) {
            @Override
            public void getJSONString(String json) {
                super.getJSONString(json);
                // Answers each page request with the cached card JSON, or an empty string if no
                // load has succeeded yet.
                binding.webCard.callbackToJs(json,
                        TextUtils.isEmpty(cardJson) ? "" : cardJson);
            }
        };
        binding.webCard.setStrategy(strategy);
        binding.webCard.setJSBridge(jsBridge);
        binding.loadPlaceholder.setOnRetryClickListener(this::retryLoad);
    }

    /**
     * Returns Unit because the retry listener is a Kotlin function type; a retry repeats the full
     * fetch, including the loading state.
     */
    private Unit retryLoad() {
        loadCardData();
        return Unit.INSTANCE;
    }

    /**
     * Chooses the share button style. For example, certType 0 with qualityType 1 gets the active
     * background plus dark text. certType 0 with qualityType 2 gets the quality background. Any
     * certType other than 0 or 1 gets the organization background. The template is loaded last,
     * which later triggers onPageFinished.
     */
    public void bindUserInfo(UserInfoBean userInfoBean) {
        nickName = userInfoBean.getNick_name();
        // The share button style depends on certification and quality type
        int certType = userInfoBean.getCert_type();
        int qualityType = userInfoBean.getQuality_type();
        if (certType == 0) {
            if (qualityType == 1) {
                binding.btnCardShare.setTextColor(ContextCompat.getColor(this, R.color.color_151515));
                binding.btnCardShare.setBackgroundResource(R.drawable.module_me_bg_user_card_share_active);
            } else if (qualityType == 2) {
                binding.btnCardShare.setBackgroundResource(R.drawable.module_me_bg_user_card_share_quality);
            } else {
                binding.btnCardShare.setBackgroundResource(R.drawable.module_me_bg_user_card_share_normal);
            }
        } else if (certType == 1) {
            binding.btnCardShare.setBackgroundResource(R.drawable.module_me_bg_user_card_share_person_cmh);
        } else if (certType == 2) {
            binding.btnCardShare.setBackgroundResource(R.drawable.module_me_bg_user_card_share_orgnization_cmh);
        } else {
            binding.btnCardShare.setBackgroundResource(R.drawable.module_me_bg_user_card_share_orgnization_cmh);
        }
        // With a null base URL, the template HTML is rendered as inline data.
        binding.webCard.loadDataWithBaseURL(null, userInfoBean.getTemplate(), "text/html", "UTF-8", null);
    }

    private void loadCardData() {
        binding.loadPlaceholder.showLoading();
        new UserShareCardTask(new APIExpandCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // The response can arrive after the activity has finished, so the views are left
                // untouched in that case.
                if (!UIExtKt.isActivityAlive(UserCardActivity.this)){ return; }
                if (TextUtils.isEmpty(result)) {
                    binding.loadPlaceholder.showError();return;
                }
                // The placeholder is hidden before parsing, so a malformed body is logged and the
                // retry placeholder is shown again.
                binding.loadPlaceholder.hide();
                try {
                    JSONObject json = new JSONObject(result);
                    // A missing "data" key makes get throw, and that lands in the catch below; a
                    // present value is stored as its JSON text.
                    cardJson = json.get("data").toString();
                    UserInfoBean userInfo = JsonUtils.parseObject(cardJson,UserInfoBean.class);
                    bindUserInfo(userInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                    binding.loadPlaceholder.showError();
                }
            }
            @Override
            public void onError(int errorCode, @Nullable String msg) {
                super.onError(errorCode, msg);
                if (!UIExtKt.isActivityAlive(UserCardActivity.this)){ return; }
                binding.loadPlaceholder.showError();
            }
        }).exe(accountId);
    }

    /**
     * Width comes from the view's measured width and height from the page's content height.
     * ARGB_8888 uses 4 bytes per pixel, so 1080 by 2000 allocates about 8.6 MB.
     */
    public Bitmap captureCard(int height) {
        binding.webCard.setDrawingCacheEnabled(true);
        binding.webCard.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(binding.webCard.getMeasuredWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        binding.webCard.draw(canvas);
        return bitmap;
    }

    private void requestPermission() {
        // Only used below Android Q, where writing the image needs storage permission.
        XXPermissions.with(UserCardActivity.this)
                .permission(PermissionLists.getWriteExternalStoragePermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onCancel() {}
                    @Override
                    public void onReRequest() {
                        // A re-request restarts the whole permission flow from the start.
                        UserCardActivity.this.requestPermission();
                    }
                }))
                .description(new PermissionDescription())
                .request(this::onPermissionResult);
    }

    private void onPermissionResult(List grantedList, List deniedList) {
        // Any denial ends the save silently; the granted list is not consulted.
        if (!deniedList.isEmpty()) { return; }
        startSaveCard();
    }

    private void refreshCardHeight() {
        binding.webCard.fetchContentHeight(this::applyCardHeight);
    }

    private void saveBitmap(Bitmap bitmap, ObservableEmitter<Uri> emitter) throws Exception {
        // Runs on the IO scheduler. A null Uri is still emitted and is treated as a failure in
        // onSaveResult.
        Uri uri = ImageUtils.saveBitmapToMediaStore(UserCardActivity.this, bitmap, "image/png");
        emitter.onNext(uri);
        emitter.onComplete();
    }

    private void saveCard(int height) {
        // createBitmap rejects a zero height, so an unmeasurable page ends here, closing the
        // dialog with a failure message.
        if (height <= 0) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");
            return;
        }
        Bitmap bitmap = captureCard(height);
        if (bitmap == null) {
            ZBToast.showShortTextToast(UserCardActivity.this, "保存失败");
            return;
        }

        // The bitmap is written off the main thread, and the dialog is closed back on the main
        // thread by onSaveResult or onSaveError.
        Observable.<Uri>create(emitter -> {
            saveBitmap(bitmap, emitter);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UserCardActivity::onSaveResult, UserCardActivity::onSaveError);

        // Reported right after subscribing, before the write finishes, so it counts save attempts
        // whether or not they succeed.
        Analytics.createBuilderWithPageAndTrack("A0025","个人名片详情页")
                .eventObjectClassId(accountId)
                .eventObjectClassName(nickName)
                .eventObjectType(EventObjectType.C11.getCode()).build().report();
    }

    private static void onSaveResult(Uri uri) throws Exception {
        // Closes the dialog opened in startSaveCard, with a success or failure message depending
        // on whether MediaStore returned a Uri.
        LoadingDialogUtils.newInstance().dismissLoadingDialog(uri != null, uri != null ? "保存成功" : "保存失败");
    }

    private static void onSaveError(Throwable throwable) throws Exception {
        LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "保存失败");
    }

    private void shareCardImage(int height) {
        // Unlike saving, no loading dialog is open here, so a non-positive height simply returns.
        if (height <= 0) return;
        Bitmap bitmap = captureCard(height);
        if (bitmap == null) {
            ZBToast.showShortTextToast(UserCardActivity.this, "分享失败");
            return;
        }
        UmengShareUtils.getInstance().startShare(UserCardActivity.this, new UmengShareBuilder()
                .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack()
                        .pageType("个人名片详情页")
                        .eventObjectClassId(accountId)
                        .eventObjectClassName(nickName)
                        .eventObjectType(EventObjectType.C71.getCode()))
                .setPicShare(true)
                .setBitmap(bitmap)
                .build());
        // Reported once the share sheet has been started, independent of whether the user
        // completes the share.
        Analytics.createBuilderWithPageAndTrack("800018","个人名片详情页")
                .eventObjectClassId(accountId)
                .eventObjectClassName(nickName)
                .eventObjectType(EventObjectType.C11.getCode()).build().report();
    }

    private void shareCard() {
        binding.webCard.fetchContentHeight(this::shareCardImage);
    }

    private void applyCardHeight(int height) {
        // The card never grows past its container. For example, content 3000 and container 1800
        // gives 1800, while content 1200 gives 1200.
        int target = Math.min(height, containerHeight);
        UIExtKt.setHeight(binding.webCard, target);
    }

    @SuppressLint("CheckResult")
    private void startSaveCard() {
        // The dialog opened here is closed by saveCard on a bad height, or by
        // onSaveResult/onSaveError after the write.
        LoadingDialogUtils.newInstance().showLoading(UserCardActivity.this, "保存中...");
        binding.webCard.fetchContentHeight(this::saveCard);
    }

    @Override
    public void onClick(View view) {
        // The fast-click filter runs before the loaded check, so a rapid second tap is dropped
        // even once the card is ready.
        if (ClickTracker.isFastClick()){ return;}
        if (!loaded){ return;}
        if (view == binding.btnCardSave) {
            // On Android Q and later, saving goes straight to MediaStore; older versions first
            // request write permission, and saving continues only if nothing is denied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startSaveCard();
            } else {
                requestPermission();
            }
        } else if (view == binding.btnCardShare) {
            shareCard();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before initView and loadCardData, which both use it; initArgs
        // must run before loadCardData so accountId is set.
        binding = ModuleMeActivityUserCardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initArgs();
        initView();
        loadCardData();
    }

    @Override
    public void onDestroy() {
        // The web view is destroyed before super.onDestroy, after which the delayed height refresh
        // is skipped by the alive check.
        binding.webCard.destroy();
        super.onDestroy();
    }
}
