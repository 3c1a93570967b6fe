/*
 * Butter Knife binding for the live forecast header. The constructor finds the count text view and
 * the view flipper in the given root and assigns them to the holder, and it fails if either id is
 * missing or has the wrong type. unbind nulls both fields.
 */
package zjol.com.cn.news.common.widget;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class LiveAppointmentHeader_ViewBinding implements Unbinder {
    private LiveAppointmentHeader target;

    @UiThread
    public LiveAppointmentHeader_ViewBinding(LiveAppointmentHeader target, View source) {
        this.target = target;

        target.mTvNum = Utils.findRequiredViewAsType(source, R.id.live_forecast_num_tv, "field 'mTvNum'", TextView.class);
        target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveAppointmentHeader target = this.target;
        // A second unbind call throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvNum = null;
        target.mViewFlipper = null;
    }
}
