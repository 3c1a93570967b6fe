/*
 * Connects a DownloadVideoDialogFragment to four views of an inflated layout and later clears
 * them. The constructor writes each view into a field of the target, and unbind nulls the same
 * fields and drops the target, so it can run only once.
 */
package zjol.com.cn.player.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class DownloadVideoDialogFragment_ViewBinding implements Unbinder {
  private DownloadVideoDialogFragment target;

  @UiThread
  public DownloadVideoDialogFragment_ViewBinding(DownloadVideoDialogFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a layout mismatch fails at bind time and not later on use.
    target.progressText = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.successLayout = Utils.findRequiredViewAsType(source, R.id.ll_success, "field 'llSuccess'", LinearLayout.class);
    target.failLayout = Utils.findRequiredViewAsType(source, R.id.ll_fail, "field 'llFail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownloadVideoDialogFragment target = this.target;
    // A second unbind ends here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressText = null;
    target.loadingLayout = null;
    target.successLayout = null;
    target.failLayout = null;
  }
}
