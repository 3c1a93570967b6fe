/*
 * Looks up ll_container in the holder's layout as a LinearLayout and stores it in
 * PlayerTopicListHolder.llContainer, the row that bindTopicLabels fills with tags. A missing or
 * mistyped view throws at bind time. unbind nulls the field and the stored target, so calling it
 * twice throws.
 */
package zjol.com.cn.player.ui.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class PlayerTopicListHolder_ViewBinding implements Unbinder {
  private PlayerTopicListHolder target;

  @UiThread
  public PlayerTopicListHolder_ViewBinding(PlayerTopicListHolder target, View source) {
    this.target = target;

    target.llContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'llContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerTopicListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContainer = null;
  }
}
