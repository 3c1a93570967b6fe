/*
 * Inflates the floating window from a ViewStub on first use and hands its FloatItem the float data
 * and click listener. show triggers that inflation. setFloatItemEnabled and setFloatVisible do
 * nothing until then, because they return while floatItem or floatView is null.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.Nullable;

import java.util.List;

import zjol.com.cn.news.R;
import zjol.com.cn.news.common.widget.FloatItem;
import zjol.com.cn.news.home.bean.FloatWindowBean;

public final class HomeFloatHolder {
    /**
     * The float container view stub.
     */
    public ViewStub viewStub;
    /**
     * The float container view.
     */
    public View floatView;
    /**
     * The float item class.
     */
    public FloatItem floatItem;
    public View.OnClickListener clickListener;

    public HomeFloatHolder(ViewStub viewStub, View.OnClickListener onClickListener) {
        this.viewStub = viewStub;
        this.clickListener = onClickListener;
        // The layout resource is set here, before any inflate. ViewStub.inflate may only run once,
        // and the null check on floatView in ensureInflated keeps it from running a second time.
        viewStub.setLayoutResource(R.layout.module_news_home_float_layout);
    }

    public void show(@Nullable List<FloatWindowBean> beans) {
        ensureInflated();
        floatItem.setData(beans);
    }

    public void ensureInflated() {
        if (floatView == null) {
            floatView = viewStub.inflate();
        }
        if (floatItem == null) {
            // The FloatItem is created once and reused, so later show calls only replace its data.
            // Creating it needs floatView, which is why the view is inflated first.
            floatItem = new FloatItem(floatView.findViewById(R.id.float_item), clickListener);
        }
    }

    /**
     * 停止/启动 浮窗的自动轮播
     *
     * @param enabled true|false
     */
    public void setFloatItemEnabled(boolean enabled) {
        if (floatItem == null) return;
        floatItem.setAutoPlaying(enabled);
    }

    /**
     * @param visible true:show , false: gone
     */
    public void setFloatVisible(boolean visible) {
        if (floatView == null) return;
        floatView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
