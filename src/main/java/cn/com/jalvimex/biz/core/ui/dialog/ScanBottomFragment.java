/*
 * Bottom sheet shown for an image that offers two actions: opening text decoded from a QR code,
 * and saving the image to the device's media storage. Callers set it up through the chained
 * setters and then call showDialog; onViewCreated hides the scan option when no decoded text was
 * given. Saving checks the storage permission below Android 10, then sends http URLs to the
 * download utility and resolves any other value on an IO thread as a content URI, a file path or
 * base64 data. Analytics events are reported before navigating or saving.
 */
package cn.com.jalvimex.biz.core.ui.dialog;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.callbacks.IArticleTransmit;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.download.DownloadUtils;
import cn.com.jalvimex.biz.core.utils.download.bean.ParamsBody;
import cn.com.jalvimex.biz.core.utils.download.callback.AbsDownloadCallback;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 描述:二维码解码内容
 */
public final class ScanBottomFragment extends BaseBottomDialogFragment implements View.OnClickListener {
    /**
     * Text decoded from the QR code; when null or empty the scan option is hidden and a tap on it
     * does nothing.
     */
    private String mDecodeResult;
    private TextView mTvScanner;
    private TextView mTvSaveImg;
    private TextView mTvCancel;
    /**
     * Image source to save: an http URL, a content URI, a file path, or otherwise treated as
     * base64 data.
     */
    private String imgUrl;
    /**
     * Selects the page name sent with analytics: image preview page when true, news detail page
     * when false.
     */
    private boolean isFromImgPre = false;
    /**
     * Sent as the "position" extra of the broadcast after a successful network save.
     */
    private int position;

    /**
     * From Android 10 (Q) on, it saves without asking for write-external-storage; below that, it
     * saves only after XXPermissions grants the permission.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            savePicture();
        } else {
            XXPermissions.with(this)
                    .permission(PermissionLists.getWriteExternalStoragePermission())
                    .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onReRequest() {
                            // Re-entering this method restarts the whole request; onCancel above
                            // does nothing, so the sheet stays open without saving.
                            ScanBottomFragment.this.checkPermission();
                        }
                    }))
                    .description(new PermissionDescription())
                    .request((grantedList, deniedList) -> {
                        // Any denied permission aborts silently, with no toast and no dismiss.
                        if (!deniedList.isEmpty()) {
                            return;
                        }
                        savePicture();
                    });
        }
    }

    /**
     * Each of the three views routes its clicks to onClick, which tells them apart by id.
     */
    private void initView(View view) {
        mTvScanner = view.findViewById(R.id.tv_scaner_img);
        mTvSaveImg = view.findViewById(R.id.tv_save_img);
        mTvCancel = view.findViewById(R.id.tv_cancel);

        mTvScanner.setOnClickListener(this);
        mTvSaveImg.setOnClickListener(this);
        mTvCancel.setOnClickListener(this);

    }

    /**
     * Runs before checkPermission, so the save event is reported even if permission is denied or
     * the save fails.
     */
    private void longPressAnalytics() {
        Analytics.createBuilderWithPageAndTrack("A0025", isFromImgPre ? "图片预览页" : "新闻详情页", false)
                .eventName("保存图片")
                // 事件对象类型
                .eventObjectType(EventObjectType.C11.getCode())
                // 事件对象链接
                .eventLinkUrl(imgUrl)
                .build()
                .report();
    }

    public static ScanBottomFragment newInstance() {
        return new ScanBottomFragment();
    }

    /**
     * A null article only skips this report; onClick still navigates afterwards.
     */
    private void sanAnalytic(ArticleBean article) {
        if (article == null) return;
        Analytics.createBuilderWithPageAndTrack("800024", isFromImgPre ? "图片预览页" : "新闻详情页", false)
                // 事件对象id
                .eventObjectId(article.getMlf_id())
                // 事件对象标识
                .selfObjectId(article.getId())
                // 事件对象名称
                .eventObjectName(article.getDoc_title())
                // 事件对象链接
                .eventLinkUrl(article.getUrl())
                // 事件对象栏目id
                .eventChannelClassId(article.getChannel_id())
                // 事件对象栏目名称
                .eventChannelClassName(article.getChannel_name())
                // 事件对象发布者id
                .eventObjectClassId(article.getAccount_id())
                // 事件对象发布者名称
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C11.getCode())
                .build()
                .report();
    }

    /**
     * Tries each interpretation of imgUrl in a fixed order: existing content URI, existing file, a
     * plain File path that exists, and finally base64 data as the fallback for everything else.
     */
    @SuppressLint("CheckResult")
    private void saveLocalImg() {
        LoadingDialogUtils.newInstance().showLoading(getActivity(), "保存中...");
        Observable.create((ObservableOnSubscribe<Uri>) emitter -> {
            Uri uri = FileUtils.toExistingContentUri(getActivity(), imgUrl);
            if (uri != null) {
                emitter.onNext(FileUtils.saveUriToMedia(getActivity(), uri));
                emitter.onComplete();
            } else {
                File file = FileUtils.toExistingFileFromString(imgUrl);
                if (file != null) {
                    emitter.onNext(FileUtils.saveFileToMedia(getActivity(), file));
                    emitter.onComplete();
                } else {
                    // Exceptions from building or checking the File are logged and fall through to
                    // the base64 attempt.
                    try {
                        File thumnail = new File(imgUrl);
                        if (thumnail.exists()) {
                            emitter.onNext(FileUtils.saveFileToMedia(getActivity(), thumnail));
                            emitter.onComplete();
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Reached for any value not resolved as a URI or an existing file, so a
                    // mistyped path ends here too and is reported as a failure.
                    emitter.onNext(FileUtils.saveBase64ToMedia(getActivity(), imgUrl));
                    emitter.onComplete();
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(uri -> {
                    // Skips all UI work if the fragment is no longer attached when the save
                    // finishes.
                    if (!UIExtKt.isFragmentAlive(ScanBottomFragment.this)) return;
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    ZBToast.showShortTextToast(getActivity(), uri != null ? "保存成功" : "保存失败");
                    dismissAllowingStateLoss();
                }, throwable -> {
                    if (!UIExtKt.isFragmentAlive(ScanBottomFragment.this)) return;
                    LoadingDialogUtils.newInstance().dismissLoadingDialog();
                    ZBToast.showShortTextToast(getActivity(), "保存失败");
                    dismissAllowingStateLoss();
                });
    }

    /**
     * The parameter shadows the field and carries the auto-orient variant of the URL built by
     * savePicture.
     */
    private void saveNetWorkImg(String imgUrl) {
        LoadingDialogUtils.newInstance().showLoading(getActivity(), "保存中...");
        ParamsBody.Builder paramsBody = new ParamsBody.Builder()
                .url(imgUrl)
                .setSaveToPublicStorage(true)
                .callback(new AbsDownloadCallback() {
                    @Override
                    public void onFail(String error) {
                        // Here the loading dialog is closed before the alive check, so it closes
                        // even if the fragment is gone.
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (!UIExtKt.isFragmentAlive(ScanBottomFragment.this)) return;
                        // On failure the sheet stays open, unlike the local-save path, which
                        // dismisses it either way.
                        ZBToast.showShortTextToast(getActivity(), "保存失败");
                    }

                    @Override
                    public void onSuccess(String path) {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog();
                        if (!UIExtKt.isFragmentAlive(ScanBottomFragment.this)) return;
                        ZBToast.showShortTextToast(getActivity(), "保存成功");

                        // Local broadcast within the app telling listeners that the image at this
                        // position was saved.
                        Intent intent = new Intent("action_preview_image_long_press_save");
                        intent.putExtra("position", position);
                        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

                        dismissAllowingStateLoss();
                    }
                });
        DownloadUtils.get().download(paramsBody.build(), getActivity());
    }

    private void savePicture() {
        // 保存图片
        if (TextUtils.isEmpty(imgUrl)) {
            ZBToast.showShortTextToast(getActivity(), "保存失败");
            return;
        }
        // Only http URLs are downloaded, after addImageAutoOrient rewrites them; every other value
        // goes through saveLocalImg.
        if (FileUtils.isHttpUrl(imgUrl)) {
            saveNetWorkImg(FileUtils.addImageAutoOrient(imgUrl));
        } else {
            saveLocalImg();
        }
    }

    private void showScannerLayout() {
        // Relies on initView having set mTvScanner, so it must run after it.
        mTvScanner.setVisibility(TextUtils.isEmpty(mDecodeResult) ? View.GONE : View.VISIBLE);
    }

    private void toDecodeResult(String result) {
        boolean isUrl = false;
        try {
            Uri uri = Uri.parse(result);
            if (!TextUtils.isEmpty(uri.getAuthority())) {
                isUrl = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isUrl) {
            Nav.with(getContext()).to(result);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("data", result);
            Nav.with(getContext()).setExtras(bundle).to(getString(R.string.router_path_ui_scanner_result_activity));
        }

        // Dismisses in both branches, once navigation has been requested.
        dismissAllowingStateLoss();
    }

    /**
     * Fluent setter; it affects only the page name in the two analytics events.
     */
    public ScanBottomFragment isFromImgPreV(boolean isFromPre) {
        isFromImgPre = isFromPre;
        return this;
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps, so one tap cannot start two saves or two navigations.
        if (ClickTracker.isFastClick()) return;
        if (v.getId() == R.id.tv_scaner_img) {
            if (!TextUtils.isEmpty(mDecodeResult)) {
                FragmentActivity activity = getActivity();
                // The scan event is reported only when the host activity implements
                // IArticleTransmit; navigation happens regardless.
                if (activity instanceof IArticleTransmit) {
                    sanAnalytic(((IArticleTransmit) activity).getArticle());
                }
                toDecodeResult(mDecodeResult);
            }
        } else if (v.getId() == R.id.tv_save_img) {
            longPressAnalytics();
            checkPermission();
        } else if (v.getId() == R.id.tv_cancel) {
            dismissAllowingStateLoss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_scaner_bottom_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        // Scan-option visibility is decided once here, so setDecodeResult must be called before
        // the view is created; a later change affects the click but not the visibility.
        showScannerLayout();
    }

    /**
     * Fluent setters return this so they can be chained before showDialog.
     */
    public ScanBottomFragment setDecodeResult(String result) {
        mDecodeResult = result;
        return this;
    }

    public ScanBottomFragment setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
        return this;
    }

    public ScanBottomFragment setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * Does nothing if the activity is not alive but still returns this; commitAllowingStateLoss
     * avoids an exception when the activity has already saved its state.
     */
    public ScanBottomFragment showDialog(FragmentActivity activity) {
        if (!UIExtKt.isActivityAlive(activity)) return this;
        activity.getSupportFragmentManager().beginTransaction()
                .add(this, ScanBottomFragment.class.getSimpleName())
                .commitAllowingStateLoss();
        return this;
    }
}
