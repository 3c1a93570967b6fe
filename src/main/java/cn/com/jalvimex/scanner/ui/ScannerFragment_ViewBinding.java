/*
 * Looks up seven views inside a given root view and assigns each one to a field of a
 * ScannerFragment, and unbind clears those fields again. The constructor must run on the UI
 * thread, after the fragment's layout is inflated. ButterKnife's findRequiredViewAsType throws if
 * an id is missing or the view has another class, and the quoted field name is used in that error
 * message.
 */
package cn.com.jalvimex.scanner.ui;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.scanner.R;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

public class ScannerFragment_ViewBinding implements Unbinder {
    private ScannerFragment target;

    @UiThread
    public ScannerFragment_ViewBinding(ScannerFragment target, View source) {
        this.target = target;

        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.capture_preview, "field 'surfaceView'", SurfaceView.class);
        target.mQrLineView = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'mQrLineView'", ImageView.class);
        target.mCropLayout = Utils.findRequiredViewAsType(source, R.id.capture_crop_layout, "field 'mCropLayout'", RelativeLayout.class);
        target.mIcon = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mIcon'", ImageView.class);
        target.mTextToast = Utils.findRequiredViewAsType(source, R.id.tv_toast, "field 'mTextToast'", TextView.class);
        target.mContainerOver = Utils.findRequiredViewAsType(source, R.id.ry_over, "field 'mContainerOver'", RelativeLayout.class);
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.capture_containter, "field 'mContainer'", FitWindowsFrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScannerFragment target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so the binder no longer holds the
        // fragment.
        this.target = null;

        target.surfaceView = null;
        target.mQrLineView = null;
        target.mCropLayout = null;
        target.mIcon = null;
        target.mTextToast = null;
        target.mContainerOver = null;
        target.mContainer = null;
    }
}
