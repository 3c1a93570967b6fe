/*
 * Binds a layout whose root is a LinearLayout, exposed both as the root and as the layout field,
 * which are the same object. bind does no child lookups, so the only failures are a null view or a
 * root of another class.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutAudioFmGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  private ModuleDetailLayoutAudioFmGuideBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout) {
    this.rootView = rootView;
    this.layout = layout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutAudioFmGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutAudioFmGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater builds layout params from the parent without attaching, and addView then
    // attaches explicitly; a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.module_detail_layout_audio_fm_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLayoutAudioFmGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException here means the view passed in is not a LinearLayout.
    LinearLayout layout = (LinearLayout) rootView;

    return new ModuleDetailLayoutAudioFmGuideBinding((LinearLayout) rootView, layout);
  }
}
