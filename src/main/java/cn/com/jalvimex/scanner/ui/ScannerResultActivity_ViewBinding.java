/*
 * Binds the result text view of a ScannerResultActivity to its tvTextResult field, and unbind
 * clears it again. The one-argument constructor searches the window's decor view, so the
 * activity's content must be set before it runs.
 */
package cn.com.jalvimex.scanner.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.scanner.R;

public class ScannerResultActivity_ViewBinding implements Unbinder {
    private ScannerResultActivity target;

    @UiThread
    public ScannerResultActivity_ViewBinding(ScannerResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScannerResultActivity_ViewBinding(ScannerResultActivity target, View source) {
        this.target = target;

        target.tvTextResult = Utils.findRequiredViewAsType(source, R.id.tv_text_result, "field 'tvTextResult'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ScannerResultActivity target = this.target;
        // The first unbind nulls target, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTextResult = null;
    }
}
