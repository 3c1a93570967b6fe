/*
 * Offers a bottom-sheet choice between camera, gallery and cancel for picking a head image.
 * onCreateView inflates the binding, and onViewCreated wires the three buttons to it. Camera and
 * gallery each notify the optional Callback and then dismiss, while cancel only dismisses. Each
 * handler returns early when ClickTracker.isFastClick returns true.
 */
package cn.com.jalvimex.im.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selrovel.core.ui.dialog.BaseBottomDialogFragment;
import cn.com.jalvimex.im.databinding.DialogUploadHeadBinding;

import com.selrovel.core.utils.ClickTracker;

public class UploadHeadDialog extends BaseBottomDialogFragment {
    public DialogUploadHeadBinding binding;
    /**
     * Set through setCallback before the user taps; if it is still null, camera and gallery just
     * close the dialog.
     */
    public Callback callback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DialogUploadHeadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Camera is handled inline but follows the same sequence as onGalleryClick: click check,
        // then callback, then dismiss.
        binding.camera.setOnClickListener(view1 -> {
            if (ClickTracker.isFastClick()) return;
            if (callback != null) {
                callback.onCamera();
            }
            dismissAllowingStateLoss();
        });
        binding.gallery.setOnClickListener(this::onGalleryClick);
        binding.cancel.setOnClickListener(this::onCancelClick);
    }

    private void onGalleryClick(View view) {
        if (ClickTracker.isFastClick()) return;
        if (callback != null) {
            callback.onGallery();
        }
        dismissAllowingStateLoss();
    }

    public final void onCancelClick(View view) {
        if (ClickTracker.isFastClick()) return;
        dismissAllowingStateLoss();
    }

    /**
     * Returns nothing, so it is called as a separate statement rather than chained.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        //拍照
        void onCamera();

        //相册选择
        void onGallery();
    }
}
