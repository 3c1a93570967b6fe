/*
 * Inflates or wraps module_listen_activity_podcast_play and holds typed fields for its root
 * ConstraintLayout and twenty-two views under it, among them two RecyclerViews and an
 * AudioProgressView. bind looks up every id in a fixed order, checking each one before moving to
 * the next, and builds the binding only after the last succeeds. A missing id ends in a
 * NullPointerException that names it. inflate only fronts bind, so both routes run the same
 * checks. No listeners, adapters or content are set here; the binding only hands out references.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import cn.torvavel.news.listen.widget.AudioProgressView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

/**
 * Holds typed references to the root of module_listen_activity_podcast_play and the views its holder uses. Written from its caller,
 * like the bindings beside it.
 */
public final class ModuleListenActivityPodcastPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object that was passed to bind, after a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListenAudioCollapseSubtitles;

  /**
   * Typed ConstraintLayout, as are the other containers here. The broadcast layout's play-list and
   * regular-time containers are LinearLayouts, so the two bindings' fields of the same name differ
   * in type.
   */
  @NonNull
  public final ConstraintLayout moduleListenAudioCollectContainer;

  @NonNull
  public final ImageView moduleListenAudioPlay;

  @NonNull
  public final ConstraintLayout moduleListenAudioPlayListContainer;

  @NonNull
  public final ImageView moduleListenAudioPlayNext;

  @NonNull
  public final ImageView moduleListenAudioPlayPrevious;

  /**
   * A custom view from this module. The layout must declare this class, or a subclass, under the
   * id, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AudioProgressView moduleListenAudioPlayProgress;

  /**
   * A plain View, so any view class under this id will do.
   */
  @NonNull
  public final View moduleListenAudioPodcastBg;

  @NonNull
  public final ImageView moduleListenAudioPodcastClose;

  @NonNull
  public final ImageView moduleListenAudioPodcastPicBig;

  @NonNull
  public final ConstraintLayout moduleListenAudioPodcastPicContainer;

  @NonNull
  public final ImageView moduleListenAudioPodcastPicSmall;

  /**
   * Neither RecyclerView gets an adapter or layout manager from this class.
   */
  @NonNull
  public final RecyclerView moduleListenAudioPodcastReporterList;

  @NonNull
  public final ImageView moduleListenAudioPodcastShare;

  @NonNull
  public final RecyclerView moduleListenAudioPodcastSubtitles;

  @NonNull
  public final ConstraintLayout moduleListenAudioPodcastSubtitlesContainer;

  @NonNull
  public final TextView moduleListenAudioPodcastTitle;

  @NonNull
  public final ConstraintLayout moduleListenAudioRegularTimeContainer;

  @NonNull
  public final TextView moduleListenAudioRegularTimeCountDown;

  @NonNull
  public final ImageView moduleListenAudioSpeed;

  @NonNull
  public final ConstraintLayout moduleListenAudioSpeedContainer;

  @NonNull
  public final TextView moduleListenSeeSubtitle;

  /**
   * Private, so instances come only from bind, which passes views already checked for null, in the
   * order the fields are declared.
   */
  private ModuleListenActivityPodcastPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListenAudioCollapseSubtitles,
      @NonNull ConstraintLayout moduleListenAudioCollectContainer,
      @NonNull ImageView moduleListenAudioPlay,
      @NonNull ConstraintLayout moduleListenAudioPlayListContainer,
      @NonNull ImageView moduleListenAudioPlayNext,
      @NonNull ImageView moduleListenAudioPlayPrevious,
      @NonNull AudioProgressView moduleListenAudioPlayProgress,
      @NonNull View moduleListenAudioPodcastBg,
      @NonNull ImageView moduleListenAudioPodcastClose,
      @NonNull ImageView moduleListenAudioPodcastPicBig,
      @NonNull ConstraintLayout moduleListenAudioPodcastPicContainer,
      @NonNull ImageView moduleListenAudioPodcastPicSmall,
      @NonNull RecyclerView moduleListenAudioPodcastReporterList,
      @NonNull ImageView moduleListenAudioPodcastShare,
      @NonNull RecyclerView moduleListenAudioPodcastSubtitles,
      @NonNull ConstraintLayout moduleListenAudioPodcastSubtitlesContainer,
      @NonNull TextView moduleListenAudioPodcastTitle,
      @NonNull ConstraintLayout moduleListenAudioRegularTimeContainer,
      @NonNull TextView moduleListenAudioRegularTimeCountDown,
      @NonNull ImageView moduleListenAudioSpeed,
      @NonNull ConstraintLayout moduleListenAudioSpeedContainer,
      @NonNull TextView moduleListenSeeSubtitle) {
    this.rootView = rootView;
    this.moduleListenAudioCollapseSubtitles = moduleListenAudioCollapseSubtitles;
    this.moduleListenAudioCollectContainer = moduleListenAudioCollectContainer;
    this.moduleListenAudioPlay = moduleListenAudioPlay;
    this.moduleListenAudioPlayListContainer = moduleListenAudioPlayListContainer;
    this.moduleListenAudioPlayNext = moduleListenAudioPlayNext;
    this.moduleListenAudioPlayPrevious = moduleListenAudioPlayPrevious;
    this.moduleListenAudioPlayProgress = moduleListenAudioPlayProgress;
    this.moduleListenAudioPodcastBg = moduleListenAudioPodcastBg;
    this.moduleListenAudioPodcastClose = moduleListenAudioPodcastClose;
    this.moduleListenAudioPodcastPicBig = moduleListenAudioPodcastPicBig;
    this.moduleListenAudioPodcastPicContainer = moduleListenAudioPodcastPicContainer;
    this.moduleListenAudioPodcastPicSmall = moduleListenAudioPodcastPicSmall;
    this.moduleListenAudioPodcastReporterList = moduleListenAudioPodcastReporterList;
    this.moduleListenAudioPodcastShare = moduleListenAudioPodcastShare;
    this.moduleListenAudioPodcastSubtitles = moduleListenAudioPodcastSubtitles;
    this.moduleListenAudioPodcastSubtitlesContainer = moduleListenAudioPodcastSubtitlesContainer;
    this.moduleListenAudioPodcastTitle = moduleListenAudioPodcastTitle;
    this.moduleListenAudioRegularTimeContainer = moduleListenAudioRegularTimeContainer;
    this.moduleListenAudioRegularTimeCountDown = moduleListenAudioRegularTimeCountDown;
    this.moduleListenAudioSpeed = moduleListenAudioSpeed;
    this.moduleListenAudioSpeedContainer = moduleListenAudioSpeedContainer;
    this.moduleListenSeeSubtitle = moduleListenSeeSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenActivityPodcastPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenActivityPodcastPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view as the new root, which bind needs; with true, the call
    // would return the parent. The parent still gives the root its layout params, and addView
    // attaches the root afterwards.
    View root = inflater.inflate(R.layout.module_listen_activity_podcast_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenActivityPodcastPlayBinding bind(@NonNull View rootView) {
    // Left holding the id of the latest lookup, which is the failing one when a break happens.
    int id;
    // Every lookup must succeed in turn. The first null breaks out of this block, skipping the
    // later lookups and the constructor, and falls through to the throw.
    missingId: {
      // Ids are checked in the order the fields are declared. If several are missing, only the
      // first in this order is reported.
      id = R.id.module_listen_audio_collapse_subtitles;
      // Searches the children of rootView and their descendants; the root itself is not matched
      // against the id.
      TextView moduleListenAudioCollapseSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioCollapseSubtitles == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_collect_container;
      ConstraintLayout moduleListenAudioCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioCollectContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play;
      ImageView moduleListenAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlay == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_play_list_container;
      ConstraintLayout moduleListenAudioPlayListContainer = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.module_listen_audio_play_progress;
      // The local's declared type is what findChildViewById's result is cast to, so a layout view
      // of another class fails here with a ClassCastException.
      AudioProgressView moduleListenAudioPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayProgress == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_bg;
      View moduleListenAudioPodcastBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastBg == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_close;
      ImageView moduleListenAudioPodcastClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastClose == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_pic_big;
      ImageView moduleListenAudioPodcastPicBig = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastPicBig == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_pic_container;
      ConstraintLayout moduleListenAudioPodcastPicContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastPicContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_pic_small;
      ImageView moduleListenAudioPodcastPicSmall = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastPicSmall == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_reporter_list;
      RecyclerView moduleListenAudioPodcastReporterList = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastReporterList == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_share;
      ImageView moduleListenAudioPodcastShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastShare == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_subtitles;
      RecyclerView moduleListenAudioPodcastSubtitles = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastSubtitles == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_subtitles_container;
      ConstraintLayout moduleListenAudioPodcastSubtitlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastSubtitlesContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_podcast_title;
      TextView moduleListenAudioPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPodcastTitle == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_regular_time_container;
      ConstraintLayout moduleListenAudioRegularTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioRegularTimeContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_regular_time_count_down;
      TextView moduleListenAudioRegularTimeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioRegularTimeCountDown == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_speed;
      ImageView moduleListenAudioSpeed = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioSpeed == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_speed_container;
      ConstraintLayout moduleListenAudioSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioSpeedContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_see_subtitle;
      TextView moduleListenSeeSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenSeeSubtitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root class makes
      // bind throw a ClassCastException here, after every lookup has passed.
      return new ModuleListenActivityPodcastPlayBinding((ConstraintLayout) rootView, moduleListenAudioCollapseSubtitles, moduleListenAudioCollectContainer, moduleListenAudioPlay, moduleListenAudioPlayListContainer, moduleListenAudioPlayNext, moduleListenAudioPlayPrevious, moduleListenAudioPlayProgress, moduleListenAudioPodcastBg, moduleListenAudioPodcastClose, moduleListenAudioPodcastPicBig, moduleListenAudioPodcastPicContainer, moduleListenAudioPodcastPicSmall, moduleListenAudioPodcastReporterList, moduleListenAudioPodcastShare, moduleListenAudioPodcastSubtitles, moduleListenAudioPodcastSubtitlesContainer, moduleListenAudioPodcastTitle, moduleListenAudioRegularTimeContainer, moduleListenAudioRegularTimeCountDown, moduleListenAudioSpeed, moduleListenAudioSpeedContainer, moduleListenSeeSubtitle);
    }
    // getResourceName gives the full package:id/name of the id left in id, e.g. one ending in
    // id/module_listen_see_subtitle when only that last view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers of bind and inflate receive this NullPointerException, not a resource or state
    // exception, for a layout that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
