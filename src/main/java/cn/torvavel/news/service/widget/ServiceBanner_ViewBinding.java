/*
 * Binds a ServiceBanner's banner view and indicator layout by looking them up by id in a source
 * view, and releases them again on unbind. The constructor runs on the UI thread before the fields
 * are used. unbind may run only once, because a second call throws.
 */
package cn.torvavel.news.service.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.service.R;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;

public class ServiceBanner_ViewBinding implements Unbinder {
  private ServiceBanner target;

  @UiThread
  public ServiceBanner_ViewBinding(ServiceBanner target) {
    // Uses the target itself as the root view to search for the bound ids.
    this(target, target);
  }

  @UiThread
  public ServiceBanner_ViewBinding(ServiceBanner target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mIndicatorLayout'", BannerIndicatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceBanner target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mIndicatorLayout = null;
  }
}
