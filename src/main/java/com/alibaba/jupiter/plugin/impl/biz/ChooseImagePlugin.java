/*
 * Lets a web page pick an image from the gallery or the camera and returns it either inline as a
 * base64 data URL or, when the upload flag is set, as the value an upload service sends back.
 * execute reads the request and picks a source, either directly from sourceType or through a
 * picker dialog, and asks for runtime permissions through RxPermissions. The gallery or camera
 * activity is started for a result, and onActivityResult finishes the work on a background thread.
 * The callback, the upload flag and the camera output file are kept in fields between execute and
 * onActivityResult, so each new execute call overwrites the previous request's state.
 * updateContext must run before execute because it creates the RxPermissions instance.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.jupiter.plugin.EGApiPlugin;
import com.alibaba.gov.android.api.jupiter.plugin.IJSCallback;
import com.alibaba.gov.android.api.jupiter.plugin.IJSContext;
import com.alibaba.gov.android.api.network.IZWHttpService;
import com.alibaba.gov.android.api.network.response.ZWResponse;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;
import com.alibaba.jupiter.plugin.tools.BitmapUtil;
import com.alibaba.jupiter.plugin.tools.FileTools;
import com.alibaba.jupiter.plugin.tools.GetPathFromUri;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

/**
 * 选择相册/相机图片 - JS插件
 */
public class ChooseImagePlugin extends EGApiPlugin {

    /**
     * Temporary JPEG in the app's private files directory that the camera writes into. startCamera
     * sets it and onActivityResult reads it for TAKE_PHOTO.
     */
    private File mThumbnailFile;

    /**
     * Created in updateContext from the FragmentActivity context. Every permission request goes
     * through it, so it stays null until updateContext has run.
     */
    private RxPermissions mRxPermissions;
    /**
     * Holds only the latest permission subscription; each request replaces it, and onDestroy
     * disposes whichever one is current.
     */
    private Disposable mPermissionsDisposable; //权限申请结果
    /**
     * Set by execute from the "upload" param. onActivityResult uses it to choose between
     * compressing and uploading, or returning base64 inline.
     */
    private boolean isNeedUpload; //是否需要上传
    /**
     * Callback of the latest execute call. onActivityResult reports to it because the activity
     * result arrives after execute has already returned.
     */
    private IJSCallback mCallback;
    /**
     * Set when execute shows the picker dialog, and set back to null when a permission denial
     * dismisses it.
     */
    private Dialog mDialog; //图片来源选择对话框


    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    private static final int SELECT_PHOTO = 100;
    private static final int TAKE_PHOTO = 110;


    //检查权限列表
    private void checkPermission(final IJSCallback callback, String... permissions) {
        // Only a denial is acted on: the picker dialog is dismissed and the caller gets code 1. A
        // grant does nothing here, leaving the dialog to drive the next step. An error in the
        // permission stream is reported with the same code.
        mPermissionsDisposable = mRxPermissions.request(permissions).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            if (mDialog != null && mDialog.isShowing()) {
                                mDialog.dismiss();
                                mDialog = null;
                            }
                            callback.onFailure(1, "no permission");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(1, throwable.getMessage());
                    }
                });
    }

    /**
     * 打开相册
     */
    private void startAlbum() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
        intent.setType("image/*");
        // If the picker cannot be started, the error is only printed and nothing is sent to the
        // callback.
        try {
            ((Activity) mContext).startActivityForResult(intent, SELECT_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查相册读写权限，有则打开，无则申请
     */
    private void startAlbumWithPermission(final IJSCallback callback) {
        // RxPermissions emits one combined Boolean, so both storage permissions must be granted
        // before the gallery opens; otherwise "no permission" is reported with code 1.
        mPermissionsDisposable = mRxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            callback.onFailure(1, "no permission");
                        } else {
                            startAlbum();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(1, throwable.getMessage());
                    }
                });
    }

    /**
     * 打开相机
     */
    private void startCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            // createTempFile gives a unique IMG_ prefixed .jpg name inside getFilesDir. The camera
            // app cannot write there by path, so the file is shared with it through a FileProvider
            // content Uri.
            mThumbnailFile = File.createTempFile("IMG_",".jpg",mContext.getFilesDir());
            String packageName = mContext.getPackageName();
            // getUriForFile needs a FileProvider registered under this exact authority,
            // <package>.JsApiFileProvider.
            String authorities = packageName + ".JsApiFileProvider";
            Uri photoUri = FileProvider.getUriForFile(mContext,authorities,mThumbnailFile);
            // EXTRA_OUTPUT makes the camera write the full-size photo into mThumbnailFile instead
            // of returning a small bitmap in the result Intent.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,photoUri);
            ((Activity) mContext).startActivityForResult(takePictureIntent, TAKE_PHOTO);
        } catch (IOException e) {
            // If the temp file cannot be created, the IOException is printed and no camera
            // activity is started.
            e.printStackTrace();
        }

    }

    private void startCameraWithPermission(final IJSCallback callback) {
        // The camera and write-storage permissions are requested together, and the camera opens
        // only when both are granted.
        mPermissionsDisposable = mRxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA).subscribe(
                new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (!aBoolean) {
                            callback.onFailure(1, "no permission");
                        } else {
                            startCamera();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        callback.onFailure(1, throwable.getMessage());
                    }
                });
    }

    /**
     * 上传图片至上传图片中心
     */
    private void uploadImage(File compressedPictureFile, final IJSCallback jsCallback) {
        // The HTTP service is looked up from ServiceManager by its interface name, and the upload
        // request wraps the already compressed file.
        IZWHttpService httpService = (IZWHttpService) ServiceManager.getInstance().getService(IZWHttpService.class.getName());
        httpService.execute(new ImageUploadApi(compressedPictureFile))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ZWResponse<?>>() {
                    @Override
                    public void accept(ZWResponse<?> response) throws Exception {
                        try {
                            // The response result is parsed as SendHeadInfo. On success its data
                            // value is wrapped in a one-element array, giving
                            // {"result":"true","picPath":[data]}. A parse error falls into the
                            // catch below and is reported with code 1.
                            SendHeadInfo headInfo = JSON.parseObject(response.getResult().toString(), SendHeadInfo.class);
                            if (headInfo != null && headInfo.isSuccess()) {
                                JSONObject resultObject = new JSONObject();
                                resultObject.put("result", "true");
                                JSONArray dataArray = new JSONArray();
                                dataArray.add(headInfo.getData());
                                resultObject.put("picPath", dataArray);
                                jsCallback.onSuccess(resultObject);
                            } else {
                                jsCallback.onFailure(1, "network result is null.");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            jsCallback.onFailure(1, "exception :" + e.getMessage());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        jsCallback.onFailure(1, "exception :" + throwable.getMessage());
                    }
                });
    }

    @Override
    public void execute(JSONObject param, IJSCallback callback) {
        this.mCallback = callback;

        // getBooleanValue returns false when the key is missing, so an upload happens only when
        // "upload" is explicitly true.
        isNeedUpload = param == null ? false : param.getBooleanValue("upload");

        JSONArray sourceType = param == null ? null : param.getJSONArray("sourceType");

        //拍照和相册只能2选1 相册：sourceType=["album"]，相机：sourceType=["camera"]
        if (sourceType != null && sourceType.size() == 1) {
            // Only a one-element sourceType skips the dialog. For example, ["album"] opens the
            // gallery, while ["album","camera"] or ["video"] falls through to the picker dialog.
            if (sourceType.get(0) != null && sourceType.get(0).equals("album")) {
                startAlbumWithPermission(callback);
                return;
            } else if (sourceType.get(0) != null && sourceType.get(0).equals("camera")) {
                startCameraWithPermission(callback);
                return;
            }
        }

        //系统权限列表
        String[] permissions = {
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        // On the dialog path, camera and write-storage permissions are requested up front. The
        // dialog is shown without waiting for the answer, and a later denial dismisses it.
        checkPermission(callback, permissions);

        mDialog = new ImagePickerDialog(mContext, new ImagePickerDialog.ImagePickerCallback() {
            @Override
            public void onPicker(String type) {
                // The dialog reports "album" or "capture_camera"; any other type is ignored. This
                // path calls startAlbum and startCamera directly, without a second permission
                // request.
                switch (type) {
                    case "album": {
                        startAlbum();
                        break;
                    }
                    case "capture_camera": {
                        startCamera();
                        break;
                    }
                }
            }
        });

        mDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach this method from the host activity after startAlbum or startCamera. Any
        // other request code passes through the switch untouched.
        switch (requestCode) {
            case SELECT_PHOTO: //打开相册
                // A cancelled document picker returns no Intent, which is reported as "cancel".
                if (data == null) {
                    if (mCallback != null) {
                        mCallback.onFailure(1, "cancel");
                    }
                    return;
                }

                Uri uri = data.getData();
                // The content Uri must resolve to a real file path, and that file must exist. If
                // either check fails, the method returns without calling the callback.
                if (uri != null && GetPathFromUri.getPath(mContext, uri) != null) {

                    File choosePictureFile = new File(GetPathFromUri.getPath(mContext, uri));
                    if (!choosePictureFile.exists()) {
                        return;
                    }

                    //是否需要上传-上传至图片中心前先压缩
                    if (isNeedUpload) {
                        try {
                            // The picked file is copied into the temp picture directory with a
                            // temp_ prefix, so a.jpg becomes temp_a.jpg. Compression then rewrites
                            // the copy, not the user's file.
                            File temp = new File(FileTools.getTempPictureDir(mContext), "temp_" + choosePictureFile.getName());
                            boolean copyResult = FileTools.copyFile(choosePictureFile, temp);
                            if (copyResult) {
                                // Compression, EXIF copying and the upload run off the main
                                // thread. EXIF is copied from the original into the compressed
                                // copy after compression, so the copy keeps the original's tags.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            //1、先压缩
                                            BitmapUtil.compressImageFromFile(temp);

                                            //2、备份图片exif信息
                                            BitmapUtil.saveExif(choosePictureFile.getPath(), temp.getPath());

                                            //3、上传
                                            uploadImage(temp, mCallback);

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            mCallback.onFailure(e.getMessage());
                                        }
                                    }
                                }).start();
                            } else {
                                mCallback.onFailure(1, "copy failed");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            mCallback.onFailure(1, "exception :" + e.getMessage());
                        }
                    } else {
                        // Without upload, the image is returned inline as a one-element picSrc
                        // array holding a data URL. Its MIME type comes from the ContentResolver
                        // for the picked Uri, for example data:image/png;base64,....
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String base64 = BitmapUtil.getCompressedBase64FromImage(choosePictureFile);
                                    JSONObject resultObject = new JSONObject();
                                    JSONArray dataArray = new JSONArray();
                                    String imgType = mContext.getContentResolver().getType(uri);
                                    resultObject.put("result", "true");
                                    dataArray.add("data:" + imgType + ";base64," + base64);
                                    resultObject.put("picSrc", dataArray);
                                    if (mCallback != null) {
                                        mCallback.onSuccess(resultObject);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (mCallback != null) {
                                        mCallback.onFailure(1, "未知错误");
                                    }
                                }
                            }
                        }).start();
                    }
                }
                break;
            // A photo counts only when the result is RESULT_OK and the temp file from startCamera
            // exists; any other outcome is reported as "cancel".
            case TAKE_PHOTO: //拍照

                 // 注意：这里的TAKE_PHOTO是自定义的参数值，可以根据情况设置
                if (mThumbnailFile != null && mThumbnailFile.exists() && resultCode == Activity.RESULT_OK) {
                    if (isNeedUpload){
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try{
                                    // EXIF is read before compression, so that saveAttributes
                                    // afterwards writes the original tags into the compressed file
                                    // at the same path.
                                    ExifInterface exifInterface = new ExifInterface(mThumbnailFile.getPath());

                                    //1、先压缩原始拍摄二进制图片
                                    BitmapUtil.compressImageFromFile(mThumbnailFile);

                                    //2、重新保存exif信息至压缩后图片
                                    exifInterface.saveAttributes();

                                    //3、上传
                                    uploadImage(mThumbnailFile,mCallback);

                                }catch (Exception e){
                                    e.printStackTrace();
                                    mCallback.onFailure(e.getMessage());
                                }
                            }
                        }).start();
                    }else {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String base64 = BitmapUtil.getCompressedBase64FromImage(mThumbnailFile);
                                    JSONObject resultObject = new JSONObject();
                                    JSONArray dataArray = new JSONArray();
                                    resultObject.put("result", "true");
                                    // Camera output is a JPEG file, so the data URL prefix is
                                    // fixed to image/jpeg instead of being looked up.
                                    dataArray.add("data:image/jpeg;base64," + base64);
                                    resultObject.put("picSrc", dataArray);
                                    if (mCallback != null) {
                                        mCallback.onSuccess(resultObject);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    if (mCallback != null) {
                                        mCallback.onFailure(1, e.getMessage());
                                    }
                                }
                            }
                        }).start();
                    }
                } else if (mCallback != null) {
                    mCallback.onFailure(1, "cancel");
                }

                break;

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing the current permission subscription keeps its consumers from running after the
        // plugin is destroyed.
        if (mPermissionsDisposable != null && !mPermissionsDisposable.isDisposed()) {
            mPermissionsDisposable.dispose();
        }
    }

    @Override
    public void updateContext(@NonNull Context context, @NonNull IJSContext ijsContext) {
        super.updateContext(context, ijsContext);
        // The cast requires the context to be a FragmentActivity, which RxPermissions needs in
        // order to request permissions.
        mRxPermissions = new RxPermissions((FragmentActivity) context);
    }


}
