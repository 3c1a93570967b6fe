/*
 * Lets the user preview their profile background and replace it with a camera photo, a gallery
 * image or the default image. The change button opens a choice dialog. The camera and gallery
 * paths both go through startCrop, whose square result comes back through onActivityResult and is
 * passed to updateBackground, as is a RESULT_OK from the restore route. updateBackground uploads
 * through UpdateBgImgTask. On success it writes the new URL, or null for a restore, into the
 * cached account, returns RESULT_OK and finishes. cameraImageUri carries the capture target from
 * launchCamera to the camera result.
 */
package cn.com.jalvimex.userhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.AccountBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils;
import cn.com.jalvimex.biz.core.utils.UserBiz;
import cn.com.jalvimex.userhome.R;
import cn.com.jalvimex.userhome.bean.UpdateBgImgResponse;
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeActivityBackgroundPreviewBinding;
import cn.com.jalvimex.userhome.task.UpdateBgImgTask;
import cn.com.jalvimex.userhome.widget.dialog.ImageChoiceDialog;

import com.hjq.permissions.OnPermissionInterceptorCallback;
import com.hjq.permissions.PermissionDescription;
import com.hjq.permissions.PermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.hjq.permissions.permission.PermissionLists;
import com.selrovel.core.glide.GlideEngine;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.SystemBarUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BackgroundPreviewActivity extends LifecycleActivity implements View.OnClickListener {

    /**
     * Inflated in onCreate; every handler below reads views through it, so none may run before
     * onCreate.
     */
    public ModuleUserHomeActivityBackgroundPreviewBinding binding;

    /**
     * 相机拍照
     */
    public static final int REQUEST_CAPTURE_IMAGE = 3;

    /**
     * 还原默认背景
     */
    public static final int REQUEST_RESTORE_IMAGE = 6;

    /**
     * Content URI the camera writes to. It is set in launchCamera, read and cleared when the
     * capture result arrives, and null while no capture is pending.
     */
    public Uri cameraImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemBarUtils.setStatusBarLightMode(getWindow(), false);
        binding = ModuleUserHomeActivityBackgroundPreviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
    }

    @Override
    public void onWindowInsetsChangedInternal(boolean isKeyboardShown, int keyboardHeight, int statusBarHeight, int navigationBarHeight) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight);
        // Because isImmersive returns true, the root is padded by the navigation bar height so
        // content is not drawn under that bar.
        UIExtKt.setPaddingBottom(binding.getRoot(), navigationBarHeight);

    }

    @Override
    public boolean isImmersive() {
        return true;
    }

    private void initView() {
        // Shows the account's current background, with the bundled default background resource
        // passed as the error image for a failed load.
        GlideApp.with(this)
                .load(UserBiz.get().getAccount().getAccount_background_img())
                .apply(AppGlideOptions.fitCenterError(R.mipmap.module_user_home_bg_user))
                .into(binding.ivPreImage);
        binding.btnChange.setOnClickListener(this);
        binding.btnCancel.setOnClickListener(this);
    }

    private void navigateToCamera() {
        // Requests camera permission before capturing. The interceptor's onReRequest calls
        // navigateToCamera again, so a retry restarts the whole request, while its onCancel does
        // nothing. The grant result goes to launchCamera.
        XXPermissions.with(this)
                .permission(PermissionLists.getCameraPermission())
                .interceptor(new PermissionInterceptor(2, new OnPermissionInterceptorCallback() {
                    @Override
                    public void onReRequest() {
                        navigateToCamera();
                    }

                    @Override
                    public void onCancel() {

                    }
                }))
                .description(new PermissionDescription())
                .request(this::launchCamera);
    }

    public final void launchCamera(List grantedPermissions, List deniedPermissions) {
        // If any permission was denied the method returns silently, so the camera opens only when
        // every requested permission was granted.
        if (!deniedPermissions.isEmpty()) {
            return;
        }

        // A random UUID file name gives each capture its own file in the cache directory, so a new
        // shot never overwrites an earlier one.
        File imageFile = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
        cameraImageUri = FileUtils.getFileProviderUri(this, imageFile);
        // Without a FileProvider URI there is no EXTRA_OUTPUT target, so no capture is started.
        if (cameraImageUri == null) {
            return;
        }

        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
        captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(captureIntent, REQUEST_CAPTURE_IMAGE);
    }

    private void openGallery() {
        // Single-image gallery pick that returns directly after one selection. The callback runs
        // asynchronously, which is why it first checks that the activity is still alive.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(@Nullable ArrayList<LocalMedia> arrayList) {
                        if (!UIExtKt.isActivityAlive(BackgroundPreviewActivity.this)) {
                            return;
                        }
                        if (arrayList == null || arrayList.isEmpty()) {
                            return;
                        }
                        LocalMedia entity = arrayList.get(0);
                        // PNG sources are cropped to PNG and every other MIME type to JPEG. For
                        // example, image/png gives PNG and image/webp gives JPEG.
                        startCrop(Uri.parse(entity.getAvailablePath()), entity.getMimeType().equalsIgnoreCase(PictureMimeType.ofPNG()) ?
                                Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void startCrop(Uri uri, Bitmap.CompressFormat compressFormat) {
        // Square 1:1 crop with zero padding around the initial crop window, no rotation or
        // flipping, and a requested size of 1080×1080. The result returns to onActivityResult
        // under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(uri)
                .setAspectRatio(1, 1)
                .setInitialCropWindowPaddingRatio(0f)
                .setAllowRotation(false)
                .setAllowFlipping(false)
                .setRequestedSize(1080, 1080)
                .setOutputCompressFormat(compressFormat)
                .start(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled capture, crop or restore leaves the preview
        // and account unchanged. A capture goes on to the crop, a crop goes to an upload of the
        // cropped file URI, and a restore goes to an upload with restore set.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CAPTURE_IMAGE) {
                if (cameraImageUri == null) {
                    return;
                }
                startCrop(cameraImageUri, Bitmap.CompressFormat.JPEG);
                // Cleared once handed to the crop, so a later capture result cannot reuse a stale
                // URI.
                cameraImageUri = null;
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // Three cases end with the same failure toast: no crop result, no URI in it, or an
                // empty URI string.
                CropImageView.CropResult result = CropImage.getActivityResult(data);
                if (result == null) {
                    ZBToast.showShortTextToast(this, "图片裁剪失败");
                    return;
                }
                Uri uri = result.getUri();
                if (uri == null) {
                    ZBToast.showShortTextToast(this, "图片裁剪失败");
                    return;
                }
                String url = uri.toString();
                if (TextUtils.isEmpty(url)) {
                    ZBToast.showShortTextToast(this, "图片裁剪失败");
                    return;
                }
                // The local cropped-file URI string is passed on; the error path also shows it
                // when the upload fails.
                updateBackground(url, false);
            } else if (requestCode == REQUEST_RESTORE_IMAGE) {
                updateBackground(null, true);
            }
        }
    }

    public final void openRestoreDefault() {
        // Opens the restore route for a result under REQUEST_RESTORE_IMAGE. Only a RESULT_OK reply
        // leads to updateBackground(null, true).
        Nav.with(this).to(getString(R.string.router_path_user_background_restore), REQUEST_RESTORE_IMAGE);
    }

    public final void updateBackground(String backgroundUrl, boolean restore) {
        // The loading dialog is dismissed only inside the callbacks, and only when the activity is
        // still alive.
        LoadingDialogUtils.newInstance().showLoading(this, "正在更换");
        // Kept for the error callback, which shows this cropped image when the upload fails.
        String cropUrl = backgroundUrl;
        new UpdateBgImgTask(new APIExpandCallBack<UpdateBgImgResponse>() {
            @Override
            public void onSuccess(UpdateBgImgResponse result) {
                // If the activity is gone when the task answers, nothing is touched, neither the
                // dialog nor the cached account.
                if (!UIExtKt.isActivityAlive(BackgroundPreviewActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                // A null response counts as a failure: the failure toast appears and the screen
                // stays open for another try.
                if (result != null) {
                    ZBToast.showShortTextToast(BackgroundPreviewActivity.this, "更换成功");
                    String url;
                    if (restore) {
                        GlideApp.with(BackgroundPreviewActivity.this)
                                .load(R.mipmap.module_user_home_bg_user)
                                .into(binding.ivPreImage);
                        url = null;
                    } else {
                        // The server-returned URL, not the local crop URI, becomes the displayed
                        // image and the account's background.
                        url = result.url;
                        GlideApp.with(BackgroundPreviewActivity.this)
                                .load(url)
                                .into(binding.ivPreImage);
                    }
                    // Updates the in-memory account so later reads see the new value. After a
                    // restore the value is null, so onClick then passes is_show_restore as false.
                    AccountBean account = UserBiz.get().getAccount();
                    if (account != null) {
                        account.setAccount_background_img(url);
                    }
                    // RESULT_OK tells the caller the background changed before this screen closes.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ZBToast.showShortTextToast(BackgroundPreviewActivity.this, "更换失败");
                }
            }

            @Override
            public void onError(int errcode, String message) {
                if (!UIExtKt.isActivityAlive(BackgroundPreviewActivity.this)) {
                    return;
                }
                LoadingDialogUtils.newInstance().dismissLoadingDialog();
                switch (errcode){
                    // For error code 52023 the preview is left as it was. Every other error shows
                    // the cropped image instead, unless this was a restore.
                    case 52023:
                        break;
                    default:
                        // 显示裁剪后的图片
                        if (!restore) {
                            GlideApp.with(binding.ivPreImage)
                                    .load(cropUrl)
                                    .into(binding.ivPreImage);
                        }
                        break;
                }
                // The server's message is shown for every error code, 52023 included.
                ZBToast.showShortTextToast(BackgroundPreviewActivity.this, message);
            }
        }).exe(restore, restore ? null : backgroundUrl);
    }

    @Override
    public void onClick(View v) {
        // Taps arriving too soon after the previous one are ignored, so the dialog or finish is
        // not triggered twice.
        if (ClickTracker.isFastClick()) return;
        if (v == binding.btnChange) {
            ImageChoiceDialog dialog = new ImageChoiceDialog();
            // True only when the account has a non-empty custom background; a null or empty value
            // gives false.
            boolean isShowRestore = !TextUtils.isEmpty(UserBiz.get().getAccount().getAccount_background_img());
            Bundle arguments = new Bundle();
            arguments.putBoolean("is_show_restore", isShowRestore);
            dialog.setArguments(arguments);
            dialog.setCallback(new ImageChoiceDialog.Callback() {
                @Override
                public void onShot() {
                    navigateToCamera();
                }

                @Override
                public void onGallery() {
                    openGallery();
                }

                @Override
                public void onRestore() {
                    openRestoreDefault();
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show(getSupportFragmentManager());
        } else if (v == binding.btnCancel) {
            finish();
        }
    }
}
