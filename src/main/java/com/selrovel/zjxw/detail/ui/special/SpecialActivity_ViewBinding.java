/*
 * Binds the views of SpecialActivity's layout to its fields by resource id, using ButterKnife
 * lookups that throw if a required view is missing or of the wrong type. It also wires the back
 * and share icons to the activity's onBack and onShare through debouncing click listeners. unbind
 * reverses all of this, clearing every bound field and both listeners, and may run only once.
 */
package com.selrovel.zjxw.detail.ui.special;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.zjxw.detail.R;

public class SpecialActivity_ViewBinding implements Unbinder {
  private SpecialActivity target;

  /**
   * Kept so unbind can remove the click listener from this view.
   */
  private View viewBack;

  private View viewShare;

  @UiThread
  public SpecialActivity_ViewBinding(SpecialActivity target) {
    // Searches the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialActivity_ViewBinding(final SpecialActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mRecyclerTabCopy = Utils.findRequiredViewAsType(source, R.id.recycler_copy, "field 'mRecyclerTabCopy'", RecyclerView.class);
    target.mGroupCopy = Utils.findRequiredViewAsType(source, R.id.group_copy, "field 'mGroupCopy'", FrameLayout.class);
    target.mView = Utils.findRequiredViewAsType(source, R.id.v_container, "field 'mView'", FrameLayout.class);
    target.mOverlayLayout = Utils.findRequiredViewAsType(source, R.id.overlay_layout, "field 'mOverlayLayout'", LinearLayout.class);
    target.mLyRight = Utils.findRequiredViewAsType(source, R.id.right_layout, "field 'mLyRight'", LinearLayout.class);
    target.fyContainer = Utils.findRequiredViewAsType(source, R.id.fy_container, "field 'fyContainer'", FrameLayout.class);
    // The description string names the field and method and is used in the error message if the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onBack'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // reset, so rapid taps call onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_share, "field 'ivShare' and method 'onShare'");
    target.ivShare = Utils.castView(view, R.id.iv_top_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShare();
      }
    });
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FitWindowsFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpecialActivity target = this.target;
    // target is nulled straight after this check, so a second unbind is caught and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mRecyclerTabCopy = null;
    target.mGroupCopy = null;
    target.mView = null;
    target.mOverlayLayout = null;
    target.mLyRight = null;
    target.fyContainer = null;
    target.ivBack = null;
    target.ivShare = null;
    target.container = null;

    // The anonymous listeners capture target, so removing them stops the views from holding the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }
}
