/*
 * Stands in for the ZBar QR scanner library's CameraPreview (cn.bertsir.zbar, which no registry serves): the camera
 * view that scans. The stand-in has no camera: it keeps the callback and the flash/zoom state and decodes nothing
 * by itself. Only the members the app calls.
 */
package cn.bertsir.zbar.Qr;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CameraPreview extends FrameLayout {
    private ScanCallback scanCallback;
    private boolean previewing;
    private boolean flashOn;
    private float zoom;

    public CameraPreview(Context context) {
        this(context, null);
    }

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScanCallback(ScanCallback callback) {
        this.scanCallback = callback;
    }

    public boolean start() {
        previewing = true;
        return true;
    }

    public void stop() {
        previewing = false;
    }

    public void setFlash() {
        flashOn = !flashOn;
    }

    public void setFlash(boolean open) {
        flashOn = open;
    }

    public void setZoom(float zoom) {
        this.zoom = Math.max(0f, Math.min(1f, zoom));
    }

    public void handleZoom(boolean isZoomIn) {
        setZoom(zoom + (isZoomIn ? 0.1f : -0.1f));
    }
}
