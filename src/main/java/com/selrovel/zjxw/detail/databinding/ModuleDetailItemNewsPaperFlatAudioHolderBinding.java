/*
 * Gives typed access to a card item with a play icon and a duration label, built from
 * R.layout.module_detail_item_news_paper_flat_audio_holder. inflate creates the card and forwards
 * it to bind. bind finds the duration text, takes the root card as the audio card, and then finds
 * the play icon. It returns a binding only when both children exist, and otherwise throws with the
 * missing id's name.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemNewsPaperFlatAudioHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView moduleDetailZwbAudioDuration;

  /**
   * This is the same object as rootView, not a nested card.
   */
  @NonNull
  public final CardView moduleDetailZwbCvAudio;

  @NonNull
  public final ImageView moduleDetailZwbFlatPlay;

  private ModuleDetailItemNewsPaperFlatAudioHolderBinding(@NonNull CardView rootView,
      @NonNull TextView moduleDetailZwbAudioDuration, @NonNull CardView moduleDetailZwbCvAudio,
      @NonNull ImageView moduleDetailZwbFlatPlay) {
    this.rootView = rootView;
    this.moduleDetailZwbAudioDuration = moduleDetailZwbAudioDuration;
    this.moduleDetailZwbCvAudio = moduleDetailZwbCvAudio;
    this.moduleDetailZwbFlatPlay = moduleDetailZwbFlatPlay;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatAudioHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent means no parent layout parameters and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatAudioHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_flat_audio_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatAudioHolderBinding bind(@NonNull View rootView) {
    // Each lookup leaves its id in id, so the first missing view can be named below.
    int id;
    missingId: {
      // The duration lookup runs before the root is cast. If the root were not a CardView and the
      // duration view were also absent, the missing-view error would be thrown instead of a
      // ClassCastException.
      id = R.id.module_detail_zwb_audio_duration;
      TextView moduleDetailZwbAudioDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailZwbAudioDuration == null) {
        break missingId;
      }

      // The root is taken by a cast, with no child lookup, so this step never leads to the
      // missing-view path.
      CardView moduleDetailZwbCvAudio = (CardView) rootView;

      id = R.id.module_detail_zwb_flat_play;
      ImageView moduleDetailZwbFlatPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailZwbFlatPlay == null) {
        break missingId;
      }

      // Both children were found, so every field of the new binding is non-null.
      return new ModuleDetailItemNewsPaperFlatAudioHolderBinding((CardView) rootView,
          moduleDetailZwbAudioDuration, moduleDetailZwbCvAudio, moduleDetailZwbFlatPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
