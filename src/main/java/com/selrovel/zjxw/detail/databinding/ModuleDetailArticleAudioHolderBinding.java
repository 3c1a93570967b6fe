/*
 * Wraps the inflated module_detail_article_audio_holder layout in an object that exposes its
 * ConstraintLayout root and four child views as final fields. Callers either inflate the layout
 * through one of the two inflate methods or pass an already inflated view to bind. Both routes end
 * in bind, which resolves each child by ID and throws a NullPointerException naming the first ID
 * it cannot find. Once built, the object keeps the same view references and does not look them up
 * again.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailArticleAudioHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAudioFm;

  @NonNull
  public final TextView moduleDetailAudioDuration;

  @NonNull
  public final TextView moduleDetailAudioDurationPre;

  /**
   * Refers to the same object as rootView, because bind assigns the root cast to ConstraintLayout
   * here rather than a looked-up child.
   */
  @NonNull
  public final ConstraintLayout moduleDetailCvAudio;

  @NonNull
  public final ImageView moduleDetailPlay;

  private ModuleDetailArticleAudioHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudioFm, @NonNull TextView moduleDetailAudioDuration,
      @NonNull TextView moduleDetailAudioDurationPre,
      @NonNull ConstraintLayout moduleDetailCvAudio, @NonNull ImageView moduleDetailPlay) {
    this.rootView = rootView;
    this.ivAudioFm = ivAudioFm;
    this.moduleDetailAudioDuration = moduleDetailAudioDuration;
    this.moduleDetailAudioDurationPre = moduleDetailAudioDurationPre;
    this.moduleDetailCvAudio = moduleDetailCvAudio;
    this.moduleDetailPlay = moduleDetailPlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailArticleAudioHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailArticleAudioHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, so parent only supplies layout params and
    // the addView below does the attaching; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.module_detail_article_audio_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailArticleAudioHolderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that failed, so the
    // code after the block can name it; lookups run in a fixed order, so only the first missing
    // view is reported.
    missingId: {
      id = R.id.iv_audio_fm;
      ImageView ivAudioFm = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioFm == null) {
        break missingId;
      }

      id = R.id.module_detail_audio_duration;
      TextView moduleDetailAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAudioDuration == null) {
        break missingId;
      }

      id = R.id.module_detail_audio_duration_pre;
      TextView moduleDetailAudioDurationPre = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAudioDurationPre == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a ConstraintLayout, before the last
      // lookup runs.
      ConstraintLayout moduleDetailCvAudio = (ConstraintLayout) rootView;

      id = R.id.module_detail_play;
      ImageView moduleDetailPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailPlay == null) {
        break missingId;
      }

      return new ModuleDetailArticleAudioHolderBinding((ConstraintLayout) rootView, ivAudioFm,
          moduleDetailAudioDuration, moduleDetailAudioDurationPre, moduleDetailCvAudio,
          moduleDetailPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
