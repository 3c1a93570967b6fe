/*
 * Binds the svideo_editor_dialog_editor_music_hint layout, a ConstraintLayout with two parallel
 * sets of controls, one named for music and one for raw. Each set has an icon, a SeekBar, a
 * progress TextView and a label, and there is also one reset TextView. bind resolves all nine
 * children in a fixed order and throws on the first that is missing, naming it, so callers never
 * see a partly filled binding. The fields are final and public; the binding holds no other state
 * and sets no listeners or values on the views.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

public final class SvideoEditorDialogEditorMusicHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView musicIcon;

  @NonNull
  public final ImageView rawIcon;

  @NonNull
  public final SeekBar musicSeekBar;

  @NonNull
  public final SeekBar rawSeekBar;

  @NonNull
  public final TextView musicProgress;

  @NonNull
  public final TextView rawProgress;

  @NonNull
  public final TextView musicReset;

  @NonNull
  public final TextView musicText;

  @NonNull
  public final TextView rawText;

  private SvideoEditorDialogEditorMusicHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView musicIcon, @NonNull ImageView rawIcon, @NonNull SeekBar musicSeekBar,
      @NonNull SeekBar rawSeekBar, @NonNull TextView musicProgress, @NonNull TextView rawProgress,
      @NonNull TextView musicReset, @NonNull TextView musicText, @NonNull TextView rawText) {
    this.rootView = rootView;
    this.musicIcon = musicIcon;
    this.rawIcon = rawIcon;
    this.musicSeekBar = musicSeekBar;
    this.rawSeekBar = rawSeekBar;
    this.musicProgress = musicProgress;
    this.rawProgress = rawProgress;
    this.musicReset = musicReset;
    this.musicText = musicText;
    this.rawText = rawText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoEditorDialogEditorMusicHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoEditorDialogEditorMusicHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. With true, the inflater would return the
    // parent, so bind would receive and cast the wrong root.
    View root = inflater.inflate(R.layout.svideo_editor_dialog_editor_music_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoEditorDialogEditorMusicHintBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id still
    // holding the ID that was just tried. For example, if seek_bar_raw is absent, the two icons
    // and the music SeekBar are found, id becomes R.id.seek_bar_raw and the break fires. The
    // message then names that ID rather than any later one.
    missingId: {
      id = R.id.module_ugc_editor_iv_music;
      ImageView musicIcon = rootView.findViewById(id);
      if (musicIcon == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_iv_raw;
      ImageView rawIcon = rootView.findViewById(id);
      if (rawIcon == null) {
        break missingId;
      }

      id = R.id.seek_bar_music;
      SeekBar musicSeekBar = rootView.findViewById(id);
      if (musicSeekBar == null) {
        break missingId;
      }

      id = R.id.seek_bar_raw;
      SeekBar rawSeekBar = rootView.findViewById(id);
      if (rawSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_music_progress;
      TextView musicProgress = rootView.findViewById(id);
      if (musicProgress == null) {
        break missingId;
      }

      id = R.id.tv_raw_progress;
      TextView rawProgress = rootView.findViewById(id);
      if (rawProgress == null) {
        break missingId;
      }

      // The field musicReset is bound to R.id.tv_sound_reset. The field and ID names differ here,
      // so search by the ID when editing the layout.
      id = R.id.tv_sound_reset;
      TextView musicReset = rootView.findViewById(id);
      if (musicReset == null) {
        break missingId;
      }

      id = R.id.tv_text_music;
      TextView musicText = rootView.findViewById(id);
      if (musicText == null) {
        break missingId;
      }

      id = R.id.tv_text_raw;
      TextView rawText = rootView.findViewById(id);
      if (rawText == null) {
        break missingId;
      }

      return new SvideoEditorDialogEditorMusicHintBinding((ConstraintLayout) rootView, musicIcon,
          rawIcon, musicSeekBar, rawSeekBar, musicProgress, rawProgress, musicReset, musicText,
          rawText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
