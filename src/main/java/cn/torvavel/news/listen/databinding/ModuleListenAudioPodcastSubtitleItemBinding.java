/*
 * Turns the module_listen_audio_podcast_subtitle_item layout into one object that holds its
 * ConstraintLayout root, one ImageView and two TextViews. Both inflate overloads end in bind. bind
 * looks up each child id and then either builds the instance or throws, so a returned binding
 * never holds a null view. The object keeps no state other than these references.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

/**
 * Holds typed references to the root of module_listen_audio_podcast_subtitle_item and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleListenAudioPodcastSubtitleItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSubtitleImage;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvSubtitleName;

  private ModuleListenAudioPodcastSubtitleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSubtitleImage,
      @NonNull TextView tvSubtitle,
      @NonNull TextView tvSubtitleName) {
    this.rootView = rootView;
    this.ivSubtitleImage = ivSubtitleImage;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleName = tvSubtitleName;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers can use layout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenAudioPodcastSubtitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null here, so the inflater has no parent to build LayoutParams from. The
    // root's layout_ attributes are not turned into params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenAudioPodcastSubtitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false still lets the inflater give the root
    // LayoutParams of the parent's type. Attaching happens only below, when it is asked for, and
    // bind runs either way.
    View root = inflater.inflate(R.layout.module_listen_audio_podcast_subtitle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenAudioPodcastSubtitleItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found.
    // The checks run in field order and stop at the first miss.
    missingId: {
      id = R.id.iv_subtitle_image;
      ImageView ivSubtitleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSubtitleImage == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle_name;
      TextView tvSubtitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleName == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException.
      return new ModuleListenAudioPodcastSubtitleItemBinding((ConstraintLayout) rootView, ivSubtitleImage, tvSubtitle, tvSubtitleName);
    }
    // getResourceName gives the id in package:type/name form, so the message names the missing
    // view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
