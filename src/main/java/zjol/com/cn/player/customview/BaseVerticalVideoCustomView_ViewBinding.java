/*
 * Butter Knife binding that fills the three annotated view fields of BaseVerticalVideoCustomView
 * from its layout and clears them on unbind. Each lookup is required, so a missing view or a wrong
 * view type fails while the binding is being constructed.
 */
package zjol.com.cn.player.customview;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.ShortVideoProgressView;
import zjol.com.cn.player.ui.widget.VerticalVideoWidgetContainer;

public class BaseVerticalVideoCustomView_ViewBinding implements Unbinder {
  private BaseVerticalVideoCustomView target;

  @UiThread
  public BaseVerticalVideoCustomView_ViewBinding(BaseVerticalVideoCustomView target) {
    // Uses the holder itself as the root view for all lookups.
    this(target, target);
  }

  @UiThread
  public BaseVerticalVideoCustomView_ViewBinding(BaseVerticalVideoCustomView target, View source) {
    this.target = target;

    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'mProgressView'", ShortVideoProgressView.class);
    target.mWidgetContainer = Utils.findRequiredViewAsType(source, R.id.ll_right_container, "field 'mWidgetContainer'", VerticalVideoWidgetContainer.class);
    target.mStubContent = Utils.findRequiredViewAsType(source, R.id.view_stub_content, "field 'mStubContent'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseVerticalVideoCustomView target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the bound views.
    target.mProgressView = null;
    target.mWidgetContainer = null;
    target.mStubContent = null;
  }
}
