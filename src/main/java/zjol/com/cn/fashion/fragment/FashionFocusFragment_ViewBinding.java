/*
 * Looks up the fragment's RecyclerView and toast TextView by id in the given view, assigns them to
 * its fields, and clears both fields again on unbind.
 */
package zjol.com.cn.fashion.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import zjol.com.cn.fashion.R;

public class FashionFocusFragment_ViewBinding implements Unbinder {
  private FashionFocusFragment target;

  @UiThread
  public FashionFocusFragment_ViewBinding(FashionFocusFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.toastTextView = Utils.findRequiredViewAsType(source, R.id.toast_tv, "field 'toastTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FashionFocusFragment target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.toastTextView = null;
  }
}
