/*
 * Connects an AdControllerView to its views: the constructor finds the volume ImageView and Wi-Fi
 * hint TextView by id inside the source view, and unbind clears those fields again.
 */
package zjol.com.cn.player.manager.ad;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class AdControllerView_ViewBinding implements Unbinder {
  private AdControllerView target;

  @UiThread
  public AdControllerView_ViewBinding(AdControllerView target) {
    // Searches the target itself, so its own layout must already contain both ids or the lookup
    // throws.
    this(target, target);
  }

  @UiThread
  public AdControllerView_ViewBinding(AdControllerView target, View source) {
    this.target = target;

    target.volumeButton = Utils.findRequiredViewAsType(source, R.id.cb_volumn, "field 'volumeButton'", ImageView.class);
    target.wifiHint = Utils.findRequiredViewAsType(source, R.id.tv_wifi_hint, "field 'wifiHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdControllerView target = this.target;
    // Once the first unbind has nulled the target, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.volumeButton = null;
    target.wifiHint = null;
  }
}
