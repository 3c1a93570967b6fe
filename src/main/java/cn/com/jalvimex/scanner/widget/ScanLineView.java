package cn.com.jalvimex.scanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 扫描线（扫码框中的 iv_scan_line）
 */
public class ScanLineView extends View {

    public ScanLineView(Context context) {
        super(context);
    }

    public ScanLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
