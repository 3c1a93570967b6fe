package cn.com.jalvimex.scanner.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import cn.com.jalvimex.scanner.databinding.ModuleScannerLayoutScanViewBinding;

/**
 * 扫码框：四个角和扫描线，样式由扫码页按 QrConfig 设置
 */
public class ScanView extends FrameLayout {
    private final ModuleScannerLayoutScanViewBinding binding;
    private int type;
    private int lineStyle;
    private int lineSpeed;
    private int lineColor;

    public ScanView(Context context) {
        this(context, null);
    }

    public ScanView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ModuleScannerLayoutScanViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setScanLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void setLineSpeed(int lineSpeed) {
        this.lineSpeed = lineSpeed;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setCornerColor(int color) {
        binding.cnvLeftTop.setColor(color);
        binding.cnvLeftBottom.setColor(color);
        binding.cnvRightTop.setColor(color);
        binding.cnvRightBottom.setColor(color);
    }
}
