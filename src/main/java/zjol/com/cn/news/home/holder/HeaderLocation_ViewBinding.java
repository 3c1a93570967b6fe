/*
 * ButterKnife-style binder that sets HeaderLocation's city text from source by id and clears it in
 * unbind.
 */
package zjol.com.cn.news.home.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class HeaderLocation_ViewBinding implements Unbinder {
  private HeaderLocation holder;

  @UiThread
  public HeaderLocation_ViewBinding(HeaderLocation holder, View source) {
    this.holder = holder;

    // Throws if the view is missing or not a TextView.
    holder.mTvCity = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'mTvCity'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderLocation holder = this.holder;
    // A second unbind throws because the holder was already released.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.mTvCity = null;
  }
}
