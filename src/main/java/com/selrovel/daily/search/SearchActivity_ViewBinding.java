/*
 * Binds SearchActivity's input field and close button to views found in the activity's window, and
 * sends close-button taps to onViewClicked. unbind reverses this so the activity and its views can
 * be released. The binding must be created after the activity's layout is in place, and unbind may
 * run only once.
 */
package com.selrovel.daily.search;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was attached to.
   */
  private View closeButton;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Searches the whole window decor view, so the content view must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    target.mInputView = Utils.findRequiredViewAsType(source, R.id.module_search_input, "field 'mInputView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.module_search_close, "method 'onViewClicked'");
    closeButton = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInputView = null;

    closeButton.setOnClickListener(null);
    closeButton = null;
  }
}
