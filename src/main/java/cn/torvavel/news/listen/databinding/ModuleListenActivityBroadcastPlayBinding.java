/*
 * Inflates or wraps module_listen_activity_broadcast_play and keeps a typed field for its root
 * ConstraintLayout and thirteen named views. inflate builds the view tree and passes it to bind.
 * bind looks up each id in a fixed order and constructs the binding only once all are found;
 * otherwise it throws a NullPointerException naming the first absent id. The fields are final and
 * set once in the private constructor, so a binding always reflects the tree it was bound to.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

/**
 * Holds typed references to the views of module_listen_activity_broadcast_play (the views that
 * BroadcastPlayActivity uses). bind() either finds all of them or throws, so no field is ever null.
 */
public final class ModuleListenActivityBroadcastPlayBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is ConstraintLayout rather than
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so any view class the layout puts under this id satisfies it.
   */
  @NonNull
  public final View moduleListenAudioArticleBg;

  @NonNull
  public final ImageView moduleListenAudioArticleClose;

  @NonNull
  public final ImageView moduleListenAudioArticlePic;

  /**
   * Field types are the types bind casts its lookups to. If the layout puts another class under
   * one of these ids, bind throws a ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CardView moduleListenAudioArticlePicContainer;

  @NonNull
  public final TextView moduleListenAudioArticleReporter;

  @NonNull
  public final TextView moduleListenAudioArticleTitle;

  @NonNull
  public final ImageView moduleListenAudioPlay;

  @NonNull
  public final LinearLayout moduleListenAudioPlayListContainer;

  @NonNull
  public final ImageView moduleListenAudioPlayNext;

  @NonNull
  public final ImageView moduleListenAudioPlayPrevious;

  @NonNull
  public final LinearLayout moduleListenAudioRegularTimeContainer;

  @NonNull
  public final LinearLayout moduleListenAudioSquareContainer;

  @NonNull
  public final TextView moduleListenTvRegularTime;

  private ModuleListenActivityBroadcastPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleListenAudioArticleBg,
      @NonNull ImageView moduleListenAudioArticleClose,
      @NonNull ImageView moduleListenAudioArticlePic,
      @NonNull CardView moduleListenAudioArticlePicContainer,
      @NonNull TextView moduleListenAudioArticleReporter,
      @NonNull TextView moduleListenAudioArticleTitle,
      @NonNull ImageView moduleListenAudioPlay,
      @NonNull LinearLayout moduleListenAudioPlayListContainer,
      @NonNull ImageView moduleListenAudioPlayNext,
      @NonNull ImageView moduleListenAudioPlayPrevious,
      @NonNull LinearLayout moduleListenAudioRegularTimeContainer,
      @NonNull LinearLayout moduleListenAudioSquareContainer,
      @NonNull TextView moduleListenTvRegularTime) {
    this.rootView = rootView;
    this.moduleListenAudioArticleBg = moduleListenAudioArticleBg;
    this.moduleListenAudioArticleClose = moduleListenAudioArticleClose;
    this.moduleListenAudioArticlePic = moduleListenAudioArticlePic;
    this.moduleListenAudioArticlePicContainer = moduleListenAudioArticlePicContainer;
    this.moduleListenAudioArticleReporter = moduleListenAudioArticleReporter;
    this.moduleListenAudioArticleTitle = moduleListenAudioArticleTitle;
    this.moduleListenAudioPlay = moduleListenAudioPlay;
    this.moduleListenAudioPlayListContainer = moduleListenAudioPlayListContainer;
    this.moduleListenAudioPlayNext = moduleListenAudioPlayNext;
    this.moduleListenAudioPlayPrevious = moduleListenAudioPlayPrevious;
    this.moduleListenAudioRegularTimeContainer = moduleListenAudioRegularTimeContainer;
    this.moduleListenAudioSquareContainer = moduleListenAudioSquareContainer;
    this.moduleListenTvRegularTime = moduleListenTvRegularTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenActivityBroadcastPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenActivityBroadcastPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate with true would return the parent
    // instead of the new root. The parent is still passed so the root's layout params are made for
    // it, and addView attaches it afterwards.
    View root = inflater.inflate(R.layout.module_listen_activity_broadcast_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenActivityBroadcastPlayBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    // Each null lookup breaks out of this labeled block to the throw below. The end of the block
    // is reached only through the return, once every view has been found.
    missingId: {
      id = R.id.module_listen_audio_article_bg;
      // findChildViewById searches the children of rootView, not rootView itself; a view with this
      // id anywhere under the root counts.
      View moduleListenAudioArticleBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleBg == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_article_close;
      ImageView moduleListenAudioArticleClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleClose == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_article_pic;
      ImageView moduleListenAudioArticlePic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticlePic == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_article_pic_container;
      CardView moduleListenAudioArticlePicContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticlePicContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_article_reporter;
      TextView moduleListenAudioArticleReporter = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleReporter == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_article_title;
      TextView moduleListenAudioArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleTitle == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play;
      ImageView moduleListenAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlay == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play_list_container;
      LinearLayout moduleListenAudioPlayListContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayListContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play_next;
      ImageView moduleListenAudioPlayNext = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayNext == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play_previous;
      ImageView moduleListenAudioPlayPrevious = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayPrevious == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_regular_time_container;
      LinearLayout moduleListenAudioRegularTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioRegularTimeContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_square_container;
      LinearLayout moduleListenAudioSquareContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioSquareContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_regular_time;
      TextView moduleListenTvRegularTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvRegularTime == null) {
        break missingId;
      }

      // The cast means bind accepts only a root of class ConstraintLayout.
      return new ModuleListenActivityBroadcastPlayBinding((ConstraintLayout) rootView, moduleListenAudioArticleBg, moduleListenAudioArticleClose, moduleListenAudioArticlePic, moduleListenAudioArticlePicContainer, moduleListenAudioArticleReporter, moduleListenAudioArticleTitle, moduleListenAudioPlay, moduleListenAudioPlayListContainer, moduleListenAudioPlayNext, moduleListenAudioPlayPrevious, moduleListenAudioRegularTimeContainer, moduleListenAudioSquareContainer, moduleListenTvRegularTime);
    }
    // getResourceName turns the id into its package:type/name form, e.g. one ending in
    // id/module_listen_audio_play, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
