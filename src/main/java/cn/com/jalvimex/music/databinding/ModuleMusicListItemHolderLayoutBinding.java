/*
 * Binds one row of the music list, a ConstraintLayout root, to typed fields: cut, logo and playing
 * images, edit and select containers, a ring progress view, and duration, select, singer and
 * song-name texts. inflate creates the row without attaching it, adds it to the parent only when
 * asked, and passes the root to bind. bind searches the ten child ids in a fixed order and builds
 * the binding once all are present. The first absent id stops the search and is reported through a
 * NullPointerException carrying its resource name.
 */
package cn.com.jalvimex.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.music.R;
import cn.com.jalvimex.music.widget.RingProgressView;

public final class ModuleMusicListItemHolderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cutImage;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final ImageView playingImage;

  @NonNull
  public final LinearLayout musicEditLayout;

  @NonNull
  public final FrameLayout selectMusicLayout;

  @NonNull
  public final RingProgressView progressView;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TextView singerText;

  @NonNull
  public final TextView songNameText;

  private ModuleMusicListItemHolderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cutImage, @NonNull ImageView logoImage, @NonNull ImageView playingImage,
      @NonNull LinearLayout musicEditLayout, @NonNull FrameLayout selectMusicLayout,
      @NonNull RingProgressView progressView, @NonNull TextView durationText,
      @NonNull TextView selectText, @NonNull TextView singerText,
      @NonNull TextView songNameText) {
    this.rootView = rootView;
    this.cutImage = cutImage;
    this.logoImage = logoImage;
    this.playingImage = playingImage;
    this.musicEditLayout = musicEditLayout;
    this.selectMusicLayout = selectMusicLayout;
    this.progressView = progressView;
    this.durationText = durationText;
    this.selectText = selectText;
    this.singerText = singerText;
    this.songNameText = songNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleMusicListItemHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the row is created with no parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleMusicListItemHolderLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so bind always receives the row root itself;
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.module_music_list_item_holder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleMusicListItemHolderLayoutBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // id is declared outside the block so that after a break it still names the failed lookup; for
    // example, a missing tv_singer leaves id equal to R.id.tv_singer.
    missingId: {
      id = R.id.iv_cut;
      ImageView cutImage = rootView.findViewById(id);
      if (cutImage == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.iv_playing;
      ImageView playingImage = rootView.findViewById(id);
      if (playingImage == null) {
        break missingId;
      }

      id = R.id.ll_music_edit;
      LinearLayout musicEditLayout = rootView.findViewById(id);
      if (musicEditLayout == null) {
        break missingId;
      }

      // findViewById searches only this row's own subtree, so the same ids in other rows never
      // match here.
      id = R.id.module_video_music_fl_select_music;
      FrameLayout selectMusicLayout = rootView.findViewById(id);
      if (selectMusicLayout == null) {
        break missingId;
      }

      id = R.id.progress_view;
      RingProgressView progressView = rootView.findViewById(id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationText = rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView selectText = rootView.findViewById(id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.tv_singer;
      TextView singerText = rootView.findViewById(id);
      if (singerText == null) {
        break missingId;
      }

      id = R.id.tv_song_name;
      TextView songNameText = rootView.findViewById(id);
      if (songNameText == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModuleMusicListItemHolderLayoutBinding((ConstraintLayout) rootView, cutImage,
          logoImage, playingImage, musicEditLayout, selectMusicLayout, progressView, durationText,
          selectText, singerText, songNameText);
    }
    // Runs only after a break; the resource name of the failed id makes the message readable
    // instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
