/*
 * Wires the source header of an article. The icon, tag, name and time views and an AttentionView
 * become holder fields, and three containers get click handlers. The attention container calls
 * onAttention, while the icon and info containers both call gotoTianMuIndex, so tapping either
 * runs the same handler. Each clickable view is kept in a field so unbind can detach its listener,
 * and unbind nulls everything and may run only once.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public class NewsSourceHolder_ViewBinding implements Unbinder {
  private NewsSourceHolder target;

  /**
   * These clickable views are stored only so unbind can remove their listeners.
   */
  private View attentionContainerView;

  private View iconContainerView;

  private View infoContainerView;

  @UiThread
  public NewsSourceHolder_ViewBinding(final NewsSourceHolder target, View source) {
    this.target = target;

    View view;
    target.mIconView = Utils.findRequiredViewAsType(source, R.id.module_detail_source_icon, "field 'mIconView'", ImageView.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.module_detail_source_tag, "field 'mTagView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.module_detail_source_name, "field 'mNameView'", TextView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.module_detail_source_time, "field 'mTimeView'", TextView.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is an AttentionView and throws otherwise.
    view = Utils.findRequiredView(source, R.id.module_detail_source_attention_container, "field 'mAttentionContainer' and method 'onAttention'");
    target.mAttentionContainer = Utils.castView(view, R.id.module_detail_source_attention_container, "field 'mAttentionContainer'", AttentionView.class);
    attentionContainerView = view;
    // DebouncingOnClickListener ignores further clicks until it resets, so a rapid double tap
    // calls onAttention once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttention(v);
      }
    });
    // The icon container is not a holder field and only forwards clicks.
    view = Utils.findRequiredView(source, R.id.module_detail_source_icon_container, "method 'gotoTianMuIndex'");
    iconContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTianMuIndex(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_detail_source_info_container, "method 'gotoTianMuIndex'");
    infoContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTianMuIndex(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsSourceHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIconView = null;
    target.mTagView = null;
    target.mNameView = null;
    target.mTimeView = null;
    target.mAttentionContainer = null;

    // Removing the listeners drops the anonymous handlers that reference the target, so the views
    // no longer keep the unbound holder reachable.
    attentionContainerView.setOnClickListener(null);
    attentionContainerView = null;
    iconContainerView.setOnClickListener(null);
    iconContainerView = null;
    infoContainerView.setOnClickListener(null);
    infoContainerView = null;
  }
}
