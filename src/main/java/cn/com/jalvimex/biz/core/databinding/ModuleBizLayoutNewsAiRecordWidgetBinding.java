/*
 * Binds a recording panel of eight views: a gradient background, content, countdown and tip
 * labels, two background strips, a record view and a voice line display. inflate puts the layout's
 * views directly into the caller's parent and binds that parent, so the binding's root is the
 * caller's container rather than a new view. bind resolves each child by id in a fixed order. It
 * either returns a binding holding all eight or throws naming the first that is missing, so any
 * change to the layout's ids must be matched here.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.widget.RecorderGradientBackgroundView;
import cn.com.jalvimex.biz.core.ui.widget.VoiceLineView;

public final class ModuleBizLayoutNewsAiRecordWidgetBinding implements ViewBinding {
  /**
   * Plain View because the root is the container passed to inflate, whatever its type.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecorderGradientBackgroundView moduleBizRecordGradient;

  @NonNull
  public final TextView moduleBizTvContent;

  @NonNull
  public final TextView moduleBizTvCountdown;

  @NonNull
  public final View moduleBizViewBgBottom;

  @NonNull
  public final View moduleBizViewBgTop;

  @NonNull
  public final View moduleBizViewRecord;

  @NonNull
  public final VoiceLineView moduleBizVoiceLine;

  @NonNull
  public final TextView moduleGptTvTip;

  private ModuleBizLayoutNewsAiRecordWidgetBinding(@NonNull View rootView,
      @NonNull RecorderGradientBackgroundView moduleBizRecordGradient,
      @NonNull TextView moduleBizTvContent, @NonNull TextView moduleBizTvCountdown,
      @NonNull View moduleBizViewBgBottom, @NonNull View moduleBizViewBgTop,
      @NonNull View moduleBizViewRecord, @NonNull VoiceLineView moduleBizVoiceLine,
      @NonNull TextView moduleGptTvTip) {
    this.rootView = rootView;
    this.moduleBizRecordGradient = moduleBizRecordGradient;
    this.moduleBizTvContent = moduleBizTvContent;
    this.moduleBizTvCountdown = moduleBizTvCountdown;
    this.moduleBizViewBgBottom = moduleBizViewBgBottom;
    this.moduleBizViewBgTop = moduleBizViewBgTop;
    this.moduleBizViewRecord = moduleBizViewRecord;
    this.moduleBizVoiceLine = moduleBizVoiceLine;
    this.moduleGptTvTip = moduleGptTvTip;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutNewsAiRecordWidgetBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    // The lookups run in the order of the fields, gradient first and tip last. If, for example,
    // both the countdown and the tip are absent, the error names only the countdown, because the
    // block stops at the first null.
    missingId: {
      id = R.id.module_biz_record_gradient;
      // The lookup does not check the view's class, so a view of another class under this id fails
      // at this assignment with a ClassCastException rather than the missing-view message.
      RecorderGradientBackgroundView moduleBizRecordGradient = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizRecordGradient == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_content;
      TextView moduleBizTvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvContent == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_countdown;
      TextView moduleBizTvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvCountdown == null) {
        break missingId;
      }

      id = R.id.module_biz_view_bg_bottom;
      View moduleBizViewBgBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewBgBottom == null) {
        break missingId;
      }

      id = R.id.module_biz_view_bg_top;
      View moduleBizViewBgTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewBgTop == null) {
        break missingId;
      }

      id = R.id.module_biz_view_record;
      View moduleBizViewRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizViewRecord == null) {
        break missingId;
      }

      id = R.id.module_biz_voice_line;
      VoiceLineView moduleBizVoiceLine = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVoiceLine == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_tip;
      TextView moduleGptTvTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvTip == null) {
        break missingId;
      }

      // Only reached when all eight lookups succeeded, so every field of the binding is non-null.
      return new ModuleBizLayoutNewsAiRecordWidgetBinding(rootView, moduleBizRecordGradient, moduleBizTvContent,
          moduleBizTvCountdown, moduleBizViewBgBottom, moduleBizViewBgTop, moduleBizViewRecord,
          moduleBizVoiceLine, moduleGptTvTip);
    }
    // The numeric id is turned into its resource name so the message shows the layout's id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleBizLayoutNewsAiRecordWidgetBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is required because it becomes the root; a null one is rejected with an exception
    // naming the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added under parent here, so this must run before bind searches parent for
    // them.
    inflater.inflate(R.layout.module_biz_layout_news_ai_record_widget, parent);
    return bind(parent);
  }
}
