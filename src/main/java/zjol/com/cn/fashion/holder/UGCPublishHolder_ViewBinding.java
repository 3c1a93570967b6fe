/*
 * Binds the fourteen UGCPublishHolder view fields to views looked up by id in the source view, and
 * clears them again. Each lookup throws if the id is missing or the view has the wrong type.
 * unbind nulls every field, and a second call fails because target has already been cleared.
 */
package zjol.com.cn.fashion.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.ui.widget.CircleProgress;

import zjol.com.cn.fashion.R;
import zjol.com.cn.list.widget.UserInfoLayout;

public class UGCPublishHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UGCPublishHolder target;

  @UiThread
  public UGCPublishHolder_ViewBinding(UGCPublishHolder target, View source) {
    this.target = target;

    // The quoted field description is used only in the exception message when the lookup fails.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.circleProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'circleProgress'", CircleProgress.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.llUploading = Utils.findRequiredViewAsType(source, R.id.ll_uploading, "field 'llUploading'", LinearLayout.class);
    target.tvGenerateError = Utils.findRequiredViewAsType(source, R.id.tv_generate_error, "field 'tvGenerateError'", TextView.class);
    target.llGenerateError = Utils.findRequiredViewAsType(source, R.id.ll_generate_error, "field 'llGenerateError'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.tvPublishCancel = Utils.findRequiredViewAsType(source, R.id.tv_publish_cancel, "field 'tvPublishCancel'", TextView.class);
    target.tvPublishRetry = Utils.findRequiredViewAsType(source, R.id.tv_publish_retry, "field 'tvPublishRetry'", TextView.class);
    target.llPublishError = Utils.findRequiredViewAsType(source, R.id.ll_publish_error, "field 'llPublishError'", LinearLayout.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.user_info_layout, "field 'userInfoLayout'", UserInfoLayout.class);
    target.tvFocus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tvFocus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied locally and the field cleared first, so any later unbind hits the
    // IllegalStateException.
    UGCPublishHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the views.
    target.ivPicture = null;
    target.circleProgress = null;
    target.tvDes = null;
    target.llUploading = null;
    target.tvGenerateError = null;
    target.llGenerateError = null;
    target.tvTitle = null;
    target.tvTime = null;
    target.llTime = null;
    target.tvPublishCancel = null;
    target.tvPublishRetry = null;
    target.llPublishError = null;
    target.userInfoLayout = null;
    target.tvFocus = null;
  }
}
