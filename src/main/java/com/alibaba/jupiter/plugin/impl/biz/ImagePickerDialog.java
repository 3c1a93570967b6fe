/*
 * Shows a full-width sheet at the bottom of the screen with camera, album and cancel options, and
 * passes the choice to a callback as one of two string constants. The constructor sets the layout
 * and wires the listeners, so the dialog is ready once constructed. For the two picks, onClick
 * dismisses the dialog before notifying the callback; cancel notifies nothing.
 */
package com.alibaba.jupiter.plugin.impl.biz;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.alibaba.jupiter.plugin.R;

/**
 * 采用相机、相册获取图片的弹框
 */
public class ImagePickerDialog extends Dialog implements View.OnClickListener {

    /**
     * These are the only two values onPicker can receive; cancelling sends neither.
     */
    public static final String CAPTURE_CAMERA = "capture_camera";
    public static final String ALBUM = "album";

    TextView tvCamera;
    TextView tvAlbum;
    TextView tvCancel;
    ImagePickerCallback mImagePickerCallback;

    public ImagePickerDialog(Context context, ImagePickerCallback imagePickerCallback) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mImagePickerCallback = imagePickerCallback;
        setContentView(R.layout.dialog_image_picker);
        getWindow().setGravity(Gravity.BOTTOM);
        // Width has to be set through the window attributes so the sheet spans the screen; the
        // gravity call above only anchors it to the bottom.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // 设置事件
        tvCamera = findViewById(R.id.tv_photograph);
        tvAlbum = findViewById(R.id.tv_album);
        tvCancel = findViewById(R.id.tv_cancel);
        tvCamera.setOnClickListener(this);
        tvAlbum.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity against the three stored text views; a click on any other
        // view does nothing.
        if (view.equals(tvCamera)) {
            this.dismiss();
            mImagePickerCallback.onPicker(CAPTURE_CAMERA);
        } else if (view.equals(tvAlbum)) {
            this.dismiss();
            mImagePickerCallback.onPicker(ALBUM);
        } else if (view.equals(tvCancel)) {
            // cancel is used instead of dismiss and the callback is skipped, so backing out
            // reports nothing to the caller.
            this.cancel();
        }
    }

    public interface  ImagePickerCallback{
        void onPicker(String type);
    }
}
