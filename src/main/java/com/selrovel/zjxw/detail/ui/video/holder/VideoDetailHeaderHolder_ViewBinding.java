/*
 * Binds the read-sort text view of a header holder and sends its clicks to the holder's onClick,
 * then undoes both on unbind. The anonymous listener captures the holder, so unbind detaches it
 * from the view as well as nulling the field.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class VideoDetailHeaderHolder_ViewBinding implements Unbinder {
  private VideoDetailHeaderHolder target;

  /**
   * Kept separately so unbind can still remove the listener after the holder's field has been
   * nulled.
   */
  private View readSortClickView;

  @UiThread
  public VideoDetailHeaderHolder_ViewBinding(final VideoDetailHeaderHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_read_sort, "field 'tvReadSort' and method 'onClick'");
    target.tvReadSort = Utils.castView(view, R.id.tv_read_sort, "field 'tvReadSort'", TextView.class);
    readSortClickView = view;
    // Rapid repeated taps are filtered by the debouncing listener before they reach onClick.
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
    VideoDetailHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReadSort = null;

    readSortClickView.setOnClickListener(null);
    readSortClickView = null;
  }
}
