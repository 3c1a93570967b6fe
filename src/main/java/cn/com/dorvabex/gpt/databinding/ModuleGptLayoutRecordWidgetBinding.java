/*
 * Binds the eight views that module_gpt_layout_record_widget adds to a host ViewGroup: two
 * constraint Groups, three ImageViews, a VoiceLineView and two TextViews. The root is the host
 * itself, kept as a plain View, so bind never casts it and there is no inflate that works without
 * a parent. inflate adds the layout's views to the host and then binds against that host; bind can
 * also be called on a host that already holds them. The binding only stores references and does
 * nothing else with the views.
 */
package cn.com.dorvabex.gpt.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.dorvabex.gpt.R;
import cn.com.dorvabex.gpt.widget.VoiceLineView;

/**
 * Holds typed references to the views of module_gpt_layout_record_widget, a &lt;merge&gt; layout that
 * the record widgets (GPTRecorderWidget, RecordWidget) inflate into themselves; the root is that
 * parent. Written from its callers, like the bindings beside it.
 */
public final class ModuleGptLayoutRecordWidgetBinding implements ViewBinding {
  /**
   * Holds the host given to inflate or bind, not a view from the layout, so getRoot returns the
   * widget that owns these children.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group moduleGptGroupCancelSubmit;

  @NonNull
  public final Group moduleGptGroupRecord;

  @NonNull
  public final ImageView moduleGptIvBg;

  @NonNull
  public final ImageView moduleGptIvBgTop;

  @NonNull
  public final ImageView moduleGptIvRecord;

  @NonNull
  public final VoiceLineView moduleGptIvVoice;

  @NonNull
  public final TextView moduleGptTvContent;

  @NonNull
  public final TextView moduleGptTvCountDown;

  private ModuleGptLayoutRecordWidgetBinding(@NonNull View rootView,
      @NonNull Group moduleGptGroupCancelSubmit, @NonNull Group moduleGptGroupRecord,
      @NonNull ImageView moduleGptIvBg, @NonNull ImageView moduleGptIvBgTop,
      @NonNull ImageView moduleGptIvRecord, @NonNull VoiceLineView moduleGptIvVoice,
      @NonNull TextView moduleGptTvContent, @NonNull TextView moduleGptTvCountDown) {
    this.rootView = rootView;
    this.moduleGptGroupCancelSubmit = moduleGptGroupCancelSubmit;
    this.moduleGptGroupRecord = moduleGptGroupRecord;
    this.moduleGptIvBg = moduleGptIvBg;
    this.moduleGptIvBgTop = moduleGptIvBgTop;
    this.moduleGptIvRecord = moduleGptIvRecord;
    this.moduleGptIvVoice = moduleGptIvVoice;
    this.moduleGptTvContent = moduleGptTvContent;
    this.moduleGptTvCountDown = moduleGptTvCountDown;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * A merge layout needs its parent: the views are added to it.
   */
  @NonNull
  public static ModuleGptLayoutRecordWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not enforced at run time, so a Java caller passing null gets this named
    // exception before any inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null root, which is how the merge children land
    // directly inside the host; its return value is not needed because bind is given parent.
    inflater.inflate(R.layout.module_gpt_layout_record_widget, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleGptLayoutRecordWidgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Checked in field order; the first missing view decides the error, so a host lacking both
      // groups reports module_gpt_group_cancel_submit.
      id = R.id.module_gpt_group_cancel_submit;
      Group moduleGptGroupCancelSubmit = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptGroupCancelSubmit == null) {
        break missingId;
      }

      id = R.id.module_gpt_group_record;
      Group moduleGptGroupRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptGroupRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_bg;
      ImageView moduleGptIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvBg == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_bg_top;
      ImageView moduleGptIvBgTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvBgTop == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_record;
      ImageView moduleGptIvRecord = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvRecord == null) {
        break missingId;
      }

      id = R.id.module_gpt_iv_voice;
      // The lookup is generic and casts on assignment, so the view with this id must really be a
      // VoiceLineView or a ClassCastException follows.
      VoiceLineView moduleGptIvVoice = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptIvVoice == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_content;
      TextView moduleGptTvContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvContent == null) {
        break missingId;
      }

      id = R.id.module_gpt_tv_count_down;
      TextView moduleGptTvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (moduleGptTvCountDown == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which the @NonNull fields rely on.
      return new ModuleGptLayoutRecordWidgetBinding(rootView, moduleGptGroupCancelSubmit,
          moduleGptGroupRecord, moduleGptIvBg, moduleGptIvBgTop, moduleGptIvRecord,
          moduleGptIvVoice, moduleGptTvContent, moduleGptTvCountDown);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
