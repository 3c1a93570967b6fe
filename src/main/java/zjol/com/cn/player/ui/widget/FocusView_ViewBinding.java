/*
 * ButterKnife binder for FocusView. It looks up two required image views in source and assigns
 * them to notFocusView and focusedView. unbind sets both to null and can run only once.
 */
package zjol.com.cn.player.ui.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class FocusView_ViewBinding implements Unbinder {
  private FocusView target;

  @UiThread
  public FocusView_ViewBinding(FocusView target) {
    this(target, target);
  }

  @UiThread
  public FocusView_ViewBinding(FocusView target, View source) {
    this.target = target;

    // Throws with the quoted field name in its message if the id is missing or is not an
    // ImageView.
    target.notFocusView = Utils.findRequiredViewAsType(source, R.id.iv_not_focus, "field 'ivNotFocus'", ImageView.class);
    target.focusedView = Utils.findRequiredViewAsType(source, R.id.iv_focused, "field 'ivFocused'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FocusView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notFocusView = null;
    target.focusedView = null;
  }
}
