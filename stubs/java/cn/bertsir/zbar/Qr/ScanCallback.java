/*
 * Stands in for the ZBar QR scanner library's ScanCallback (cn.bertsir.zbar, which no registry serves): what
 * CameraPreview calls with each decoded code.
 */
package cn.bertsir.zbar.Qr;

public interface ScanCallback {
    void onScanResult(ScanResult result);
}
