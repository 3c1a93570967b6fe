/*
 * Binds the detail top bar's views from a source view into fields of a DetailTopBarHolder, and
 * wires the FM, attention and source containers to the holder's click handlers. The constructor
 * looks up each view by id and fails if a required one is missing or has the wrong type. It also
 * keeps the three clickable views in its own fields. unbind reverses all of this: it clears the
 * holder's fields, detaches the three listeners, and can succeed only once per binding.
 */
package com.selrovel.zjxw.detail.ui.topbar;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public class DetailTopBarHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. unbind sets this to null, and that null is how a second unbind
   * call is detected.
   */
  private DetailTopBarHolder target;

  /**
   * The FM, attention and source container views are kept here only so unbind can still reach them
   * and remove their click listeners after the holder's fields are cleared.
   */
  private View fmContainerView;

  private View attentionContainerView;

  private View sourceContainerView;

  @UiThread
  public DetailTopBarHolder_ViewBinding(final DetailTopBarHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.mShareView = Utils.findRequiredViewAsType(source, R.id.iv_top_share, "field 'mShareView'", ImageView.class);
    target.mSourceIconView = Utils.findRequiredViewAsType(source, R.id.module_detail_top_bar_source_icon, "field 'mSourceIconView'", ImageView.class);
    target.mIvAudioFM = Utils.findRequiredViewAsType(source, R.id.iv_audio_fm, "field 'mIvAudioFM'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fm_container, "field 'mAudioFMContainer' and method 'onClickFM'");
    target.mAudioFMContainer = view;
    fmContainerView = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
    // onClickFM twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickFM(v);
      }
    });
    target.mCertView = Utils.findRequiredViewAsType(source, R.id.module_detail_source_tag, "field 'mCertView'", ImageView.class);
    target.mMedalView = Utils.findRequiredViewAsType(source, R.id.iv_avatar_medal, "field 'mMedalView'", ImageView.class);
    target.mSourceNameView = Utils.findRequiredViewAsType(source, R.id.module_detail_top_bar_source_name, "field 'mSourceNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.module_detail_top_bar_source_attention_container, "field 'mSourceAttentionContainer' and method 'onAttention'");
    // The same view is cast to AttentionView for the field and kept as a plain View for the
    // listener. If the view with this id is of another type, castView throws.
    target.mSourceAttentionContainer = Utils.castView(view, R.id.module_detail_top_bar_source_attention_container, "field 'mSourceAttentionContainer'", AttentionView.class);
    attentionContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAttention(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.module_detail_top_bar_source_container, "field 'mSourceContainer' and method 'gotoTianMuIndex'");
    target.mSourceContainer = Utils.castView(view, R.id.module_detail_top_bar_source_container, "field 'mSourceContainer'", ViewGroup.class);
    sourceContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoTianMuIndex(v);
      }
    });
    target.mAudienceView = Utils.findRequiredViewAsType(source, R.id.module_detail_top_bar_audience, "field 'mAudienceView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailTopBarHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mShareView = null;
    target.mSourceIconView = null;
    target.mIvAudioFM = null;
    target.mAudioFMContainer = null;
    target.mCertView = null;
    target.mMedalView = null;
    target.mSourceNameView = null;
    target.mSourceAttentionContainer = null;
    target.mSourceContainer = null;
    target.mAudienceView = null;

    // Listeners are removed after the holder's fields are nulled. The views may outlive the
    // holder, and a leftover listener would keep the holder reachable and still call its methods.
    fmContainerView.setOnClickListener(null);
    fmContainerView = null;
    attentionContainerView.setOnClickListener(null);
    attentionContainerView = null;
    sourceContainerView.setOnClickListener(null);
    sourceContainerView = null;
  }
}
