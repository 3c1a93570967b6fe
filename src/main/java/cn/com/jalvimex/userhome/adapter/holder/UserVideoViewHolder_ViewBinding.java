/*
 * Binds a UserVideoViewHolder to the views inside one item layout and routes clicks on the ratio
 * container to the holder's onItemClick. unbind undoes every binding, and it can run only once.
 */
package cn.com.jalvimex.userhome.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.userhome.R;

public class UserVideoViewHolder_ViewBinding implements Unbinder {
  private UserVideoViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from this same view.
   */
  private View viewRatioContainer;

  @UiThread
  public UserVideoViewHolder_ViewBinding(final UserVideoViewHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field description if the id is missing or the view is of
    // another type, so a layout mismatch fails here rather than later as a null field.
    target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'mTvRejectReason'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvStatus'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mLLTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'mLLTime'", LinearLayout.class);
    target.mLLJustSeeMask = Utils.findRequiredViewAsType(source, R.id.ll_just_see_mask, "field 'mLLJustSeeMask'", LinearLayout.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'mTvTop'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ratio_container, "method 'onItemClick'");
    viewRatioContainer = view;
    // The debouncing listener ignores a click that arrives right after one it already handled, so
    // a double tap triggers onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserVideoViewHolder target = this.target;
    // target is set to null only by unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPicture = null;
    target.mTvRejectReason = null;
    target.mTvStatus = null;
    target.mTvTime = null;
    target.mLLTime = null;
    target.mLLJustSeeMask = null;
    target.mTvTop = null;

    // Removing the listener drops the anonymous class, which holds the holder, so the view no
    // longer keeps the holder alive.
    viewRatioContainer.setOnClickListener(null);
    viewRatioContainer = null;
  }
}
