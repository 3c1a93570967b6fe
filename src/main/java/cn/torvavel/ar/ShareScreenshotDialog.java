/*
 * Shows a full-screen, frameless dialog that previews a given bitmap with rounded corners plus an
 * optional tip, and saves or shares an image of the drawn card layout. Both actions pass the
 * binding's shareLayout to captureView, so the output is the rendered card, not the raw input
 * bitmap. Saving runs checkPermissionAndSave, then saveScreenshot, which writes a PNG to the media
 * store on an IO thread while a loading dialog is shown. The binding, set in onCreateView, is
 * needed by every later step.
 */
package cn.torvavel.ar;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.WindowCompat;
import androidx.fragment.app.DialogFragment;

import cn.com.jalvimex.biz.core.share.UmengShareBuilder;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.torvavel.ar.databinding.ModuleArDialogShareScreenshotBinding;
import cn.torvavel.news.analytics.Analytics;

import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ImageUtils;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ShareScreenshotDialog extends DialogFragment {
    /**
     * Set in onCreateView and read by onViewCreated, save and share; it stays null until the view
     * is inflated.
     */
    public ModuleArDialogShareScreenshotBinding binding;
    /**
     * Raw bitmap shown in the preview; only the two-argument constructor sets it, so a no-argument
     * instance holds null.
     */
    public Bitmap screenshot;
    /**
     * Optional tip text; null or empty hides the tips view.
     */
    public String tipText;

    public ShareScreenshotDialog(Bitmap screenshot, String tipText) {
        this.screenshot = screenshot;
        this.tipText = tipText;
    }

    public ShareScreenshotDialog() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame style, so the inflated layout rather than default dialog decoration fills the
        // window.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.ZBCommonDialog);
        // A framework-recreated instance has no screenshot to show or share, so it closes at once.
        if (screenshot == null) dismissAllowingStateLoss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = ModuleArDialogShareScreenshotBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is nothing to style without a dialog window, so it returns early.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置dialog宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        //允许绘制状态栏和导航栏
        WindowCompat.setDecorFitsSystemWindows(window, false);
        SystemBarUtils.setNavigationBarLightMode(window, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Glide loads the in-memory bitmap into the preview, with corners rounded by the dp_5
        // dimension converted to pixels.
        GlideApp.with(binding.ivArBitmap)
                .asBitmap()
                .load(screenshot)
                .apply(AppGlideOptions.roundedCorners(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_5)))
                .into(binding.ivArBitmap);
        binding.moduleArTvOpenApp.setText(String.format(getString(R.string.module_ar_open_app), getString(R.string.app_name)));
        binding.tvSave.setOnClickListener(v -> checkPermissionAndSave());
        binding.tvShare.setOnClickListener(this::onShareClick);

        if (TextUtils.isEmpty(tipText)) {
            binding.tvTips.setVisibility(View.GONE);
        } else {
            binding.tvTips.setText(tipText);
            binding.tvTips.setVisibility(View.VISIBLE);
        }
    }

    private void onShareClick(@NonNull View v) {
        share();
    }

    /**
     * 截图并保存到相册
     */
    @SuppressLint("CheckResult")
    public final void saveScreenshot() {
        // Shows a loading dialog first; every path below closes it, passing true only when a URI
        // came back.
        LoadingDialogUtils.newInstance().showLoading(getActivity(), "");
        // Captures the drawn shareLayout card over a transparent background, not the raw
        // screenshot field, which this local shadows.
        Bitmap screenshot = captureView(binding.shareLayout, Color.TRANSPARENT);
        if (screenshot == null) {
            LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "");
        } else {
            // Writing runs on an IO thread and the result is handled on the main thread; an
            // exception from saving reaches the error callback, which closes the loading dialog
            // with false.
            Observable.<Uri>create(emitter -> writeScreenshot(screenshot, emitter))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(uri -> {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog(uri != null, (uri != null ? "" : ""));
                    }, throwable -> {
                        LoadingDialogUtils.newInstance().dismissLoadingDialog(false, "");
                    });
        }
    }

    /**
     * Saves the bitmap as PNG through ImageUtils, then emits the returned URI followed by
     * completion; any exception thrown ends the stream with an error instead.
     */
    public final void writeScreenshot(final Bitmap screenshot, final ObservableEmitter<Uri> emitter) throws Exception {
        final Uri uri = ImageUtils.saveBitmapToMediaStore(getActivity(), screenshot, "image/png");
        emitter.onNext(uri);
        emitter.onComplete();
    }

    /**
     * Fills a new ARGB_8888 bitmap of the view's current size with bgColor, then draws the view
     * over it; the view must be laid out, since a zero width or height makes createBitmap throw.
     */
    public Bitmap captureView(View view, int bgColor) {
        Bitmap screenshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        canvas.drawColor(bgColor);
        view.draw(canvas);
        return screenshot;
    }

    public final void checkPermissionAndSave() {
        // From Android 10 (API 29) saving goes straight ahead with no permission request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveScreenshot();
        } else {
            // Below Android 10, asks for write-storage permission and forwards the result to
            // onPermissionResult.
            XXPermissions.with(this)
                    .permission(PermissionLists.getWriteExternalStoragePermission())
                    .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                        @Override
                        public void onReRequest() {
                            // A re-request runs the whole check again from the top.
                            checkPermissionAndSave();
                        }

                        // Cancelling does nothing, so no save happens and the dialog stays open.
                        @Override
                        public void onCancel() {
                        }
                    }))
                    .description(new PermissionDescription())
                    .request((granted, denied) -> onPermissionResult(granted, denied));
        }
    }

    public final void onPermissionResult(List grantedList, List deniedList) {
        // Any denied permission stops the save; the granted list is not read.
        if (!deniedList.isEmpty()) {
            return;
        }
        saveScreenshot();
    }

    /**
     * share
     */
    public final void share() {
        // Ignores taps that ClickTracker treats as too fast, so repeated taps do not start several
        // shares.
        if (ClickTracker.isFastClick()) return;
        // Builds a picture share from a fresh capture of the card, taken at tap time with a
        // transparent background, plus an analytics builder with an empty page type.
        UmengShareUtils.getInstance().startShare(getActivity(),
                new UmengShareBuilder().setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType(""))
                        .setBitmap(captureView(binding.shareLayout, Color.TRANSPARENT))
                        .setPicShare(true)
                        .build());
    }
}
