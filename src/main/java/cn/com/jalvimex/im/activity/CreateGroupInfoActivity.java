/*
 * Lets the user pick a group avatar and enter a group name and introduction, then creates the
 * group through two chained requests. The avatar comes from the camera or the media picker through
 * onActivityResult. A captured photo is checked, may be rewritten through saveBitmapToGallery, and
 * is then cropped. A picked item is cropped directly. The crop result is previewed and kept in
 * cropUri. On submit, the file behind cropUri is uploaded with UploadPortraitRequest, and the
 * returned url goes to CreateGroupRequest together with groupType and the "categoryId" extra.
 * Success opens CreateGroupAuditActivity and closes both this screen and
 * CreateGroupChatTypeActivity.
 */
package cn.com.jalvimex.im.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.DailyActivity;
import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.media.MediaEntity;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack;
import cn.com.jalvimex.biz.core.network.compatible.ProgressCallBack;
import cn.com.jalvimex.biz.core.ui.toast.ZBToast;
import cn.com.jalvimex.biz.core.ui.toolsbar.BIZTopBarFactory;
import cn.com.jalvimex.biz.core.ui.toolsbar.holder.DailyWhiteTopBarHolder;
import cn.com.jalvimex.biz.core.utils.download.utils.FileUtils;
import cn.com.jalvimex.im.R;
import cn.com.jalvimex.im.bean.UploadPortraitResponse;
import cn.com.jalvimex.im.databinding.ActivityCreateGroupInfoBinding;
import cn.com.jalvimex.im.dialog.AvatarSourceDialog;
import cn.com.jalvimex.im.request.CreateGroupRequest;
import cn.com.jalvimex.im.request.UploadPortraitRequest;

import com.obribex.permission.Permission;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.AppManager;
import com.selrovel.core.utils.FileSizeUtils;

import cn.torvavel.android.statusbar.StatusBarManager;

import java.util.List;

public class CreateGroupInfoActivity extends DailyActivity {
    ActivityCreateGroupInfoBinding binding;
    /**
     * Output Uri handed to the camera and read back in the REQUEST_CAPTURE branch of
     * onActivityResult, so it must be set before the capture intent starts.
     */
    private Uri cameraUri;
    /**
     * Crop output Uri, assigned in cropImage before the crop intent starts; a non-null value is
     * what the create button treats as "avatar chosen" and what createGroup uploads.
     */
    private Uri cropUri;
    /**
     * Group type string sent unchanged with every CreateGroupRequest; nothing in this class
     * changes it.
     */
    String groupType = "0110";

    /**
     * Request codes that onActivityResult switches on; they must stay distinct so capture, pick
     * and crop results land in the right branch.
     */
    private static final int REQUEST_CAPTURE = 1;
    private static final int REQUEST_PICK = 2;
    private static final int REQUEST_CROP = 3;

    /**
     * Uploads the cropped avatar first and creates the group only once the upload returns a url;
     * the callback is built beforehand so the upload's onSuccess can hand it to
     * CreateGroupRequest.
     */
    private void createGroup(String groupName, String introduce) {
        // Falls back to 0 when the launching intent carries no "categoryId".
        int categoryId = getIntent().getIntExtra("categoryId", 0);
        APIExpandCallBack<Void> callback = new APIExpandCallBack<Void>() {
            @Override
            public void onError(String errMsg, int errId) {
                super.onError(errMsg, errId);
                ZBToast.showShort(errMsg);
            }

            @Override
            public void onSuccess(Void data) {
                Intent intent = new Intent(getBaseContext(), CreateGroupAuditActivity.class);
                startActivity(intent);
                AppManager.get().finishActivity(CreateGroupChatTypeActivity.class);
                finish();
            }
        };
        new UploadPortraitRequest(new ProgressCallBack<UploadPortraitResponse>() {
            @Override
            public void onSuccess(UploadPortraitResponse uploadResponse) {
                // A null response ends the flow silently: no group is created and no toast is
                // shown.
                if (uploadResponse == null) {
                    return;
                }
                new CreateGroupRequest(callback).exe(groupType, categoryId, groupName, uploadResponse.url, introduce);
            }

            @Override
            public void onError(String message, int code) {
                // An upload failure only shows the message; CreateGroupRequest is never sent, so
                // the user can tap the button again.
                ZBToast.showShort(message);
            }
        }).setTag(this).exe(FileUtils.getPathFromUri(cropUri));
    }

    /**
     * Reflects form completeness only through alpha, dimming the button to 0.6 while either
     * trimmed field is empty; the click handler therefore repeats the checks itself.
     */
    private void updateConfirmState() {
        String groupName = binding.groupNameInput.getText().toString().trim();
        String introduce = binding.groupIntroduceInput.getText().toString().trim();
        boolean confirmEnabled = !TextUtils.isEmpty(groupName) && !TextUtils.isEmpty(introduce);
        binding.createGroupButton.setAlpha(confirmEnabled ? 1f : 0.6f);
    }

    private void bindListeners() {
        binding.createGroupButton.setOnClickListener(v -> {
            String groupName = binding.groupNameInput.getText().toString().trim();
            String introduce = binding.groupIntroduceInput.getText().toString().trim();
            // Checks run in the order avatar, name, introduction, and the first failure shows its
            // toast and returns; because of trim(), input made only of spaces counts as empty.
            if (cropUri == null) {
                ZBToast.showShort(getBaseContext(), "请设置群聊头像");
                return;
            }
            if (TextUtils.isEmpty(groupName)) {
                ZBToast.showShort(getBaseContext(), "");
                return;
            }
            if (TextUtils.isEmpty(introduce)) {
                ZBToast.showShort(getBaseContext(), "");
                return;
            }
            createGroup(groupName, introduce);
        });
        // Opens AvatarSourceDialog; its two choices route to pickFromAlbum or takePhoto, and both
        // paths end in onActivityResult.
        binding.uploadGroupHeadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AvatarSourceDialog dialog = new AvatarSourceDialog(CreateGroupInfoActivity.this);
                dialog.setOnSelectListener(new AvatarSourceDialog.AvatarSourceListener() {
                    @Override
                    public void onPickFromAlbum() {
                        pickFromAlbum();
                    }

                    @Override
                    public void onTakePhoto() {
                        takePhoto();
                    }
                });
                dialog.show();
            }
        });
        // One watcher is shared by both inputs, so typing in either field recomputes the button
        // state from both fields.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmState();
            }
        };
        binding.groupNameInput.addTextChangedListener(textWatcher);
        binding.groupIntroduceInput.addTextChangedListener(textWatcher);
    }

    /**
     * Passes this activity, a callback and the camera and storage permission constants to d.k. The
     * callback's onGranted starts the camera writing to a fresh Uri. Its onDenied calls d.s with a
     * message only when foreverDenied is non-empty.
     */
    private void takePhoto() {
        com.obribex.permission.d.k(this,
                new com.obribex.permission.f.a() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, @Nullable List<String> foreverDenied) {
                        if (foreverDenied != null && foreverDenied.size() > 0) {
                            com.obribex.permission.d.s(CreateGroupInfoActivity.this, "开启相机和存储权限拍摄头像");
                        }
                    }

                    @Override
                    public void onGranted(boolean isAllGranted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraUri = FileUtils.getTakePhotoUri();
                        // Without an output Uri the photo has nowhere to go, so the capture is not
                        // started.
                        if (cameraUri == null) return;
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        startActivityForResult(intent, REQUEST_CAPTURE);
                    }
                }, Permission.CAMERA, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
    }

    private void pickFromAlbum() {
        com.obribex.permission.d.k(this,
                new com.obribex.permission.f.a() {
                    @Override
                    public void onDenied(@NonNull List<String> permissions, @Nullable List<String> foreverDenied) {
                        if (foreverDenied != null && foreverDenied.size() > 0) {
                            com.obribex.permission.d.s(CreateGroupInfoActivity.this, "开启存储权限选择头像");
                        }
                    }

                    @Override
                    public void onGranted(boolean isAllGranted) {
                        // Opens the native media index route with REQUEST_PICK; the selection
                        // comes back in onActivityResult under "key_data".
                        Nav.with(CreateGroupInfoActivity.this).toPath(getString(R.string.router_path_native_media_index), REQUEST_PICK);
                    }
                }, Permission.STORAGE_READ, Permission.STORAGE_WRITE);
    }

    /**
     * Starts the system crop action on the given image, asking for a 280x280 JPEG output written
     * to a new cropUri. Any exception while building or starting the intent is only printed.
     */
    private void cropImage(Uri uri) {
        try {
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            // Grants the receiving crop activity read access to the input Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
            intent.putExtra("outputX", 280);
            intent.putExtra("outputY", 280);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("return-data", false);

            // cropUri is replaced before the crop result is known, so each new crop supersedes the
            // previous avatar choice.
            cropUri = FileUtils.getTakePhotoUri();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            startActivityForResult(intent, REQUEST_CROP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code, leaving the Uri fields
        // as the launching methods set them.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // The crop wrote its file to cropUri, so the preview loads from there as a circle; the
            // else branch covers getTakePhotoUri having returned null in cropImage.
            case REQUEST_CROP:

                updateConfirmState();
                if (cropUri != null) {
                    GlideApp.with(getBaseContext()).load(cropUri)
                            .apply(AppGlideOptions.circleOptions())
                            .into(binding.uploadGroupHeadIcon);
                } else {
                    ZBToast.showShort(this, "所选头像不存在");
                }
                break;
            // Resolves the camera file to a path; an empty path stops here without cropping.
            case REQUEST_CAPTURE:
                String pathFromUri = FileUtils.getPathFromUri(cameraUri);
                if (TextUtils.isEmpty(pathFromUri)) return;
                long size = FileSizeUtils.getFileSize(pathFromUri);
                Uri result = null;
                // Example: a reported size of 0 sends cameraUri itself to crop. A size of 120000
                // decodes the file and crops the Uri returned by saveBitmapToGallery instead. A
                // failed decode or save stops without cropping.
                if (size <= 0) {
                    result = cameraUri;
                } else {
                    Bitmap bitmap = BitmapFactory.decodeFile(pathFromUri);
                    if (bitmap == null) return;
                    result = FileUtils.saveBitmapToGallery(bitmap);
                }
                if (result == null) return;
                cropImage(result);
                break;
            case REQUEST_PICK:
                // Only the first selected entry is cropped; an absent or empty list does nothing.
                List<MediaEntity> list = data.getParcelableArrayListExtra("key_data");
                if (list != null && !list.isEmpty()) {
                    cropImage(list.get(0).getUri());
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated and set as content before bindListeners, which reads its
        // views.
        binding = ActivityCreateGroupInfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        bindListeners();
    }

    @Override
    protected View onCreateTopBar(ViewGroup topBarGroup) {
        DailyWhiteTopBarHolder topBarHolder = BIZTopBarFactory.createDefaultWhite(topBarGroup, this, "");
        topBarHolder.setDividerVisiable(true);
        StatusBarManager.getInstance().applyTo(this);
        return topBarHolder.getView();
    }
}
