/*
 * Wraps the audio player layout's root LinearLayout and its player icon, voice wave and time text
 * so callers can reach them as fields. Each inflate overload passes the new view to bind. bind
 * looks up each child by ID and builds the binding only when all three are found; otherwise it
 * throws, naming the first missing ID.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cbn.ui.widget.VoiceWaveView;
import com.nornezo.cshd.R;

/**
 * View binding of the wasu_lib_ui_widget_audio_player layout.
 */
public final class WasuLibUiWidgetAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlayer;

  @NonNull
  public final VoiceWaveView voiceWave;

  @NonNull
  public final TextView tvTime;

  private WasuLibUiWidgetAudioPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlayer, @NonNull VoiceWaveView voiceWave, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivPlayer = ivPlayer;
    this.voiceWave = voiceWave;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLibUiWidgetAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuLibUiWidgetAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params. Attaching is done by
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.wasu_lib_ui_widget_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibUiWidgetAudioPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the ID just
    // searched, so the exception names the first missing view. For example, if iv_player is found
    // but voice_wave is not, the message names voice_wave.
    missingId: {
      id = R.id.iv_player;
      ImageView ivPlayer = rootView.findViewById(id);
      if (ivPlayer == null) {
        break missingId;
      }

      id = R.id.voice_wave;
      VoiceWaveView voiceWave = rootView.findViewById(id);
      if (voiceWave == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new WasuLibUiWidgetAudioPlayerBinding((LinearLayout) rootView, ivPlayer, voiceWave, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
