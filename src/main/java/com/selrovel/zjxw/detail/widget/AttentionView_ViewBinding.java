/*
 * Binds a follow widget's icon and label to its fields and nulls both on unbind. When no separate
 * source is given, the widget itself is the search root.
 */
package com.selrovel.zjxw.detail.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class AttentionView_ViewBinding implements Unbinder {
  private AttentionView target;

  @UiThread
  public AttentionView_ViewBinding(AttentionView target) {
    // Passing target as source compiles only because AttentionView is a View, so the lookups
    // search its own children.
    this(target, target);
  }

  @UiThread
  public AttentionView_ViewBinding(AttentionView target, View source) {
    this.target = target;

    target.followIcon = Utils.findRequiredViewAsType(source, R.id.module_detail_widget_attention_add, "field 'mAddView'", ImageView.class);
    target.followText = Utils.findRequiredViewAsType(source, R.id.module_detail_widget_attention_text, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followIcon = null;
    target.followText = null;
  }
}
