/*
 * Binds the two TextView fields of a SameCityErrorView by id from a source view, which defaults to
 * the target itself. unbind nulls both fields and may run only once.
 */
package zjol.com.cn.fashion.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.fashion.R;

public class SameCityErrorView_ViewBinding implements Unbinder {
  private SameCityErrorView target;

  @UiThread
  public SameCityErrorView_ViewBinding(SameCityErrorView target) {
    this(target, target);
  }

  @UiThread
  public SameCityErrorView_ViewBinding(SameCityErrorView target, View source) {
    this.target = target;

    // If the id is missing or is not a TextView, this throws an exception that names the field.
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.tvOpenPermission = Utils.findRequiredViewAsType(source, R.id.tv_open_permission, "field 'tvOpenPermission'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SameCityErrorView target = this.target;
    // A second unbind fails here, because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.tvOpenPermission = null;
  }
}
