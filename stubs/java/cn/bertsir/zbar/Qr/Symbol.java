/*
 * Stands in for the ZBar QR scanner library's Symbol (cn.bertsir.zbar, which no registry serves): the scanner's
 * shared settings, which the scan page copies from its QrConfig. Only the fields the app sets or reads.
 */
package cn.bertsir.zbar.Qr;

public class Symbol {
    public static int scanType = QrConfig.TYPE_QRCODE;
    public static int scanFormat;
    public static boolean is_only_scan_center;
    public static boolean is_auto_zoom;
    public static boolean doubleEngine;
    public static boolean looperScan;
    public static int looperWaitTime;
    public static int screenWidth;
    public static int screenHeight;

    private Symbol() {
    }
}
