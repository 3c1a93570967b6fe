/*
 * Binds one audio play list item: a ConstraintLayout root holding two TextViews and two
 * ImageViews, each found by ID. Either inflate overload produces the view tree and passes it to
 * bind, which resolves all four children once. The resulting fields are final, so callers can
 * reuse them without searching the tree again. A missing child makes bind throw a
 * NullPointerException naming it.
 */
package cn.torvavel.news.listen.databinding;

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

import cn.torvavel.news.listen.R;

public final class ModuleListenAudioPlayItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListenAudioPlayItemArticleTitle;

  @NonNull
  public final TextView moduleListenAudioPlayItemDuration;

  @NonNull
  public final ImageView moduleListenAudioPlayItemPic;

  @NonNull
  public final ImageView moduleListenAudioPlayStatus;

  private ModuleListenAudioPlayItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListenAudioPlayItemArticleTitle,
      @NonNull TextView moduleListenAudioPlayItemDuration,
      @NonNull ImageView moduleListenAudioPlayItemPic,
      @NonNull ImageView moduleListenAudioPlayStatus) {
    this.rootView = rootView;
    this.moduleListenAudioPlayItemArticleTitle = moduleListenAudioPlayItemArticleTitle;
    this.moduleListenAudioPlayItemDuration = moduleListenAudioPlayItemDuration;
    this.moduleListenAudioPlayItemPic = moduleListenAudioPlayItemPic;
    this.moduleListenAudioPlayStatus = moduleListenAudioPlayStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenAudioPlayItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a root with no parent and no attach, so it gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenAudioPlayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is only consulted for layout params here; the root is attached below when
    // attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.module_listen_audio_play_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenAudioPlayItemBinding bind(@NonNull View rootView) {
    int id;
    // Four lookups run in order: title, duration, picture, status. The first that returns null
    // breaks out with id set to its resource, so if both the picture and status views were absent,
    // only the picture is reported.
    missingId: {
      id = R.id.module_listen_audio_play_item_article_title;
      TextView moduleListenAudioPlayItemArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayItemArticleTitle == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play_item_duration;
      TextView moduleListenAudioPlayItemDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayItemDuration == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play_item_pic;
      ImageView moduleListenAudioPlayItemPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayItemPic == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play_status;
      ImageView moduleListenAudioPlayStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayStatus == null) {
        break missingId;
      }

      // All four fields are non-null at this point; the cast needs the root to be a
      // ConstraintLayout.
      return new ModuleListenAudioPlayItemBinding((ConstraintLayout) rootView,
          moduleListenAudioPlayItemArticleTitle, moduleListenAudioPlayItemDuration,
          moduleListenAudioPlayItemPic, moduleListenAudioPlayStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
