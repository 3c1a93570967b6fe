/*
 * ButterKnife binder for LiveStatusContainer. The constructor looks up three required text views
 * and one linear layout by id and assigns them to the target's fields. unbind sets all four to
 * null and then refuses any further call. The one-argument constructor searches the target itself.
 */
package zjol.com.cn.player.ui.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.player.R;

public class LiveStatusContainer_ViewBinding implements Unbinder {
  private LiveStatusContainer target;

  @UiThread
  public LiveStatusContainer_ViewBinding(LiveStatusContainer target) {
    this(target, target);
  }

  @UiThread
  public LiveStatusContainer_ViewBinding(LiveStatusContainer target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, naming the field in
    // the message.
    target.previewStatus = Utils.findRequiredViewAsType(source, R.id.tv_preview_status, "field 'tvPreviewStatus'", TextView.class);
    target.appointmentText = Utils.findRequiredViewAsType(source, R.id.tv_appointment, "field 'tvAppointment'", TextView.class);
    target.appointmentLayout = Utils.findRequiredViewAsType(source, R.id.ll_appointment, "field 'llAppointment'", LinearLayout.class);
    target.playbackText = Utils.findRequiredViewAsType(source, R.id.tv_playback, "field 'tvPlayback'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveStatusContainer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw instead of touching the fields again.
    this.target = null;

    target.previewStatus = null;
    target.appointmentText = null;
    target.appointmentLayout = null;
    target.playbackText = null;
  }
}
