/*
 * Binds the overlay holder's text view and attaches a click listener to its close button. The
 * listener is a DebouncingOnClickListener that forwards to the holder's onClick. closeView is kept
 * so that unbind can detach the listener; unbind also nulls the text field and throws if called
 * twice.
 */
package zjol.com.cn.news.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import zjol.com.cn.news.R;

public class HomeOverlayAdapter$NewVersionViewHolder_ViewBinding implements Unbinder {
  private HomeOverlayAdapter.NewVersionViewHolder target;

  private View closeView;

  @UiThread
  public HomeOverlayAdapter$NewVersionViewHolder_ViewBinding(final HomeOverlayAdapter.NewVersionViewHolder target, View source) {
    this.target = target;

    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeOverlayAdapter.NewVersionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvText = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
