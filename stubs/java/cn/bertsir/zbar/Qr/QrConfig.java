/*
 * Stands in for the ZBar QR scanner library's QrConfig (cn.bertsir.zbar, which no registry serves): the scan page's
 * settings, passed in its intent. Only the members the app reads.
 */
package cn.bertsir.zbar.Qr;

import android.graphics.Color;

import java.io.Serializable;

public class QrConfig implements Serializable {
    public static final int TYPE_QRCODE = 1;

    public int scan_type = TYPE_QRCODE;
    public int custom_bar_code_format;
    public int scan_view_type;
    public int line_style;
    public int line_speed = 1000;
    public int loop_wait_time;
    public boolean only_center = true;
    public boolean auto_zoom;
    public boolean double_engine;
    public boolean loop_scan;
    public boolean finger_zoom;
    public int CORNER_COLOR = Color.WHITE;
    public int LINE_COLOR = Color.WHITE;

    public int getCORNER_COLOR() {
        return CORNER_COLOR;
    }

    public int getLINE_COLOR() {
        return LINE_COLOR;
    }

    public boolean isOnly_center() {
        return only_center;
    }

    public boolean isAuto_zoom() {
        return auto_zoom;
    }

    public boolean isDouble_engine() {
        return double_engine;
    }

    public boolean isLoop_scan() {
        return loop_scan;
    }

    public boolean isFinger_zoom() {
        return finger_zoom;
    }
}
