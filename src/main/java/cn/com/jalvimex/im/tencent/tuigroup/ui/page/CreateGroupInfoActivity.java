/*
 * Collects a group's avatar, name and introduction, then creates the group in two network steps.
 * The avatar comes either from the camera, which writes to a cache file, or from a single gallery
 * pick. Both paths end in a square crop, whose output Uri is stored in avatarUrl and shown in the
 * header image. Text watchers on both fields dim or restore the create button, and
 * onCreateGroupClick checks all three inputs again. submitGroup uploads the local avatar first;
 * only if that succeeds does it call CreateGroupTask with the returned URL, then it opens the
 * audit screen and closes this flow.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.page;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UploadFileBean;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.task.UploadFileTask;
import cn.com.jalvimex.im.databinding.ModuleImActivityCreateGroupInfoBinding;
import cn.com.jalvimex.im.dialog.UploadHeadDialog;
import cn.com.jalvimex.im.task.CreateGroupTask;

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
import com.selrovel.core.base.LifecycleActivity;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.ZBToast;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

/**
 * 1.群聊头像
 * 2.群聊名称
 * 3.群聊介绍
 */
public class CreateGroupInfoActivity extends LifecycleActivity {

    /**
     * Request code for the camera intent; onActivityResult matches it to start cropping the
     * captured photo.
     */
    public static final int REQUEST_CAMERA = 1;

    public ModuleImActivityCreateGroupInfoBinding binding;


    /**
     * String form of the cropped image's local Uri. It stays empty until a crop succeeds, and
     * onCreateGroupClick refuses to submit while it is empty; submitGroup uploads this file.
     */
    public String avatarUrl;

    /**
     * Passed unchanged as the first argument of CreateGroupTask.exe; nothing in this class
     * reassigns it.
     */
    public String groupType = "0110";

    /**
     * Output Uri handed to the camera app. It is set just before the camera is launched and
     * cleared once the photo goes to the cropper, so a REQUEST_CAMERA result with no pending Uri
     * is ignored.
     */
    public Uri cameraImageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ModuleImActivityCreateGroupInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initEvent();
    }



    /**
     * Wires the create button, the avatar picker dialog and one shared text watcher; onCreate
     * calls it after the binding exists, because every listener reads binding fields.
     */
    private void initEvent(){
        binding.btnCreateGroup.setOnClickListener(this::onCreateGroupClick);
        binding.ivUploadGroupHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is made on each tap, and its two callbacks route to the camera flow
                // or the gallery flow.
                UploadHeadDialog dialog = new UploadHeadDialog();
                dialog.setCallback(new UploadHeadDialog.Callback() {
                    @Override
                    public void onCamera() {
                        navigateToCamera();
                    }

                    @Override
                    public void onGallery() {
                        openGallery();
                    }
                });

                // Adds the dialog without a container, tagged with its class name;
                // commitAllowingStateLoss avoids the exception a plain commit throws after state
                // has been saved.
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(dialog, UploadHeadDialog.class.getSimpleName())
                        .commitAllowingStateLoss();
            }
        });

        // One watcher serves both fields. Only afterTextChanged acts, and it recomputes the
        // button's look from the current text of both fields.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(@Nullable Editable o) {
                updateCreateButtonState();
            }
        };

        binding.etGroupName.addTextChangedListener(textWatcher);
        binding.etGroupIntroduce.addTextChangedListener(textWatcher);


    }


    /**
     * Asks for camera permission, then launches the system camera to write into a new cache file.
     * If the interceptor asks for a retry, this method calls itself and the whole request starts
     * again; a cancel does nothing.
     */
    private void navigateToCamera(){
        XXPermissions
                .with(CreateGroupInfoActivity.this)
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
                .request((permissions, deniedPermissions) -> {
                    // If any permission is denied, the method returns without opening the camera.
                    if(!deniedPermissions.isEmpty()){
                        return;
                    }
                    // 拍照输出文件
                    File file = new File(getCacheDir(), UUID.randomUUID().toString() + ".jpg");
                    // The random UUID name gives each capture its own file. If no provider Uri can
                    // be made, the camera is not started and cameraImageUri is left null.
                    cameraImageUri = FileUtils.getFileProviderUri(this, file);
                    if (cameraImageUri == null) {
                        return;
                    }
                    // 开启相机应用拍照，拍照的结果通过系统回调写入到指定的 cameraImageUri
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                    // Grants the receiving camera app read access to the Uri, alongside the output
                    // extra.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivityForResult(intent, REQUEST_CAMERA);
                });
    }


    /**
     * Opens the cropper with a 1:1 ratio, no rotation or flipping, a starting window with zero
     * padding and a requested output of 1080 by 1080. The result comes back through
     * onActivityResult under CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop(Uri uri, Bitmap.CompressFormat format) {
        CropImage.ActivityBuilder builder = CropImage.activity(uri)
                .setAspectRatio(1, 1)
                .setInitialCropWindowPaddingRatio(0.0F)
                .setAllowRotation(false)
                .setAllowFlipping(false)
                .setRequestedSize(1080, 1080)
                // 输出bitmap格式
                .setOutputCompressFormat(format);
        builder.start(this);
    }

    /**
     * 使用图库获取图片，支持 PNG 压缩
     */
    private void openGallery() {
        // Only the first returned item is used. 20 * 1024 KB (20 MiB) is passed as the
        // maximum image size filter.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.getInstance())
                .setSelectionMode(SelectModeConfig.SINGLE)
                .isDirectReturnSingle(true)
                .setFilterMaxFileSize(20 * 1024) // KB
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(@Nullable ArrayList<LocalMedia> list) {
                        // Ignores the result if the activity is no longer alive or nothing was
                        // picked.
                        if (UIExtKt.isActivityAlive(CreateGroupInfoActivity.this) && list != null && !list.isEmpty()) {
                            LocalMedia media = list.get(0);
                            // A source whose mime type matches PNG, ignoring case, is cropped to
                            // PNG; any other type, such as image/jpeg, is cropped to JPEG.
                            startCrop(Uri.parse(media.getAvailablePath()), media.getMimeType().equalsIgnoreCase(PictureMimeType.ofPNG()) ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }



    /**
     * Handles both the camera result and the crop result. Any result other than OK, including a
     * user cancel, returns before either branch runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CAMERA:
                if (cameraImageUri == null) {
                    return;
                }
                // The camera path always crops to JPEG. The Uri is then cleared, so a later stray
                // camera result returns early instead of cropping the same file again.
                startCrop(cameraImageUri, Bitmap.CompressFormat.JPEG);
                cameraImageUri = null;
                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                // A missing crop result or a missing Uri shows a failure toast and leaves any
                // earlier avatar unchanged.
                if(result == null){
                    ZBToast.showShortTextToast(this, "图片裁剪失败");
                    return;
                }

                Uri uri = result.getUri();
                if(uri == null){
                    ZBToast.showShortTextToast(this, "图片裁剪失败");
                    return;
                }

                // Stores the crop output before loading it into the header image. The button check
                // runs here too, but it reads only the two text fields.
                avatarUrl = uri.toString();
                updateCreateButtonState();
                GlideApp.with(getBaseContext())
                        .load(uri)
                        .apply(AppGlideOptions.defaultAvatar())
                        .into(binding.ivUploadGroupHead);
                break;
        }
    }



    /**
     * Only the alpha changes: full opacity when both trimmed fields have text, 0.6 otherwise. The
     * button stays clickable, so onCreateGroupClick does the real validation. For example, a name
     * of three spaces trims to empty and keeps the button dimmed.
     */
    public final void updateCreateButtonState(){
        String groupName = binding.etGroupName.getText().toString().trim();
        String groupIntroduce = binding.etGroupIntroduce.getText().toString().trim();
        boolean fine = !TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(groupIntroduce);
        binding.btnCreateGroup.setAlpha(fine ? 1f : 0.6f);
    }


    /**
     * Checks the avatar, then the name, then the introduction, shows a toast for the first one
     * missing and stops. Name and introduction are trimmed, so whitespace-only input counts as
     * missing.
     */
    public final void onCreateGroupClick(View v){
        String groupName = binding.etGroupName.getText().toString().trim();
        String groupIntroduce = binding.etGroupIntroduce.getText().toString().trim();
        if(TextUtils.isEmpty(avatarUrl)){
            ZBToast.showShortTextToast(getBaseContext(), "请设置群聊头像");
            return;
        }
        if(TextUtils.isEmpty(groupName)){
            ZBToast.showShortTextToast(getBaseContext(), "请设置群聊名称");
            return;
        }
        if(TextUtils.isEmpty(groupIntroduce)){
            ZBToast.showShortTextToast(getBaseContext(), "请设置群聊介绍");
            return;
        }
        submitGroup(groupName, groupIntroduce);
    }


    /**
     * categoryId falls back to 0 when the starting intent has no such extra. The button is
     * disabled before the upload so repeat taps cannot start a second request, and each failure
     * path enables it again while the activity is alive.
     */
    public final void submitGroup(String groupName, String groupIntro){
        int categoryId = getIntent().getIntExtra("categoryId", 0);
        binding.btnCreateGroup.setEnabled(false);
        new UploadFileTask(new APIExpandCallBack<UploadFileBean>() {
            @Override
            public void onSuccess(UploadFileBean aVoid) {
                // The upload may finish after the activity is gone; in that case nothing is
                // touched.
                if(!UIExtKt.isActivityAlive(CreateGroupInfoActivity.this)){
                    return;
                }
                // A null upload body re-enables the button without a message, and the group is not
                // created.
                if(aVoid == null){
                    binding.btnCreateGroup.setEnabled(true);
                    return;
                }
                // Group creation starts only after the avatar upload and uses the uploaded URL,
                // not the local Uri.
                new CreateGroupTask(new APIExpandCallBack<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        Intent jumpIntent = new Intent(CreateGroupInfoActivity.this, CreateGroupAuditActivity.class);
                        startActivity(jumpIntent);

                        // 移除群聊选择、群聊信息
                        AppManager.getInstance().finishActivitiesByClass(CreateGroupChatTypeActivity.class);
                        CreateGroupInfoActivity.this.finish();
                    }

                    @Override
                    public void onError(int errCode, String errMessage) {
                        // The base handler runs first; then the button is enabled again and the
                        // server's message is shown.
                        super.onError(errCode, errMessage);
                        binding.btnCreateGroup.setEnabled(true);
                        ZBToast.showShortTextToast(CreateGroupInfoActivity.this, errMessage);
                    }
                }).exe(groupType, categoryId, groupName, aVoid.getUrl(), groupIntro);
            }

            @Override
            public void onError(int errCode, String errMessage) {
                if(!UIExtKt.isActivityAlive(CreateGroupInfoActivity.this)){
                    return;
                }
                binding.btnCreateGroup.setEnabled(true);
                ZBToast.showShortTextToast(CreateGroupInfoActivity.this, errMessage);
            }
        }).exe(avatarUrl);
    }
}
