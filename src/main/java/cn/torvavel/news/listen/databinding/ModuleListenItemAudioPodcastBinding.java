/*
 * Holds typed references to the views of the module_listen_item_audio_podcast layout, so callers
 * reach them without looking up ids again. Both inflate overloads build the view tree from that
 * layout resource and pass its root to bind. bind looks up each named child view by id, in a fixed
 * order, and builds the binding only when all of them are found. The first id that yields no view
 * stops the lookup and is reported by its resource name in a NullPointerException. Every field is
 * final and set in the constructor, so a binding never holds a missing view.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;
import cn.torvavel.news.listen.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances come only from bind, because the constructor is private, and bind runs only after
 * every lookup succeeds.
 */
public final class ModuleListenItemAudioPodcastBinding implements ViewBinding {
  /**
   * The view given to bind, held as the layout's ConstraintLayout and exposed only through
   * getRoot, not as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moduleListenAudioArticleBg;

  @NonNull
  public final ConstraintLayout moduleListenClCollectContainer;

  @NonNull
  public final ConstraintLayout moduleListenClPicContainer;

  @NonNull
  public final ConstraintLayout moduleListenClPlayListContainer;

  @NonNull
  public final ConstraintLayout moduleListenClRegularTimeContainer;

  @NonNull
  public final ConstraintLayout moduleListenClSpeedContainer;

  @NonNull
  public final ConstraintLayout moduleListenClSubtitleContainer;

  @NonNull
  public final ImageView moduleListenIvAudioPlay;

  @NonNull
  public final ImageView moduleListenIvCollect;

  /**
   * Declared as the Material ShapeableImageView rather than ImageView, so its shape-appearance
   * methods can be called without a cast.
   */
  @NonNull
  public final ShapeableImageView moduleListenIvPic;

  @NonNull
  public final ImageView moduleListenIvPlayList;

  @NonNull
  public final ImageView moduleListenIvRegularTimeCountDown;

  @NonNull
  public final ImageView moduleListenIvSpeed;

  @NonNull
  public final RecyclerView moduleListenRvSpeaker;

  /**
   * Typed as InterceptRecyclerView, so the layout must declare that class under
   * module_listen_rv_subtitle, not a plain RecyclerView.
   */
  @NonNull
  public final InterceptRecyclerView moduleListenRvSubtitle;

  @NonNull
  public final TextView moduleListenTvCollapseSubtitle;

  @NonNull
  public final TextView moduleListenTvCollect;

  @NonNull
  public final TextView moduleListenTvCurrentTime;

  @NonNull
  public final TextView moduleListenTvPlayList;

  @NonNull
  public final TextView moduleListenTvRegularTimeCountDown;

  /**
   * Typed as AppCompatSeekBar, so seek-bar methods such as progress handling are available
   * directly; the Tv in the name does not make it a TextView.
   */
  @NonNull
  public final AppCompatSeekBar moduleListenTvSeekBar;

  @NonNull
  public final TextView moduleListenTvSpeed;

  @NonNull
  public final TextView moduleListenTvTitle;

  @NonNull
  public final TextView moduleListenTvTotalTime;

  @NonNull
  public final TextView moduleListenTvViewSubtitle;

  /**
   * Only stores its arguments and checks none of them; bind must ensure every view is non-null
   * before calling it.
   */
  private ModuleListenItemAudioPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleListenAudioArticleBg,
      @NonNull ConstraintLayout moduleListenClCollectContainer,
      @NonNull ConstraintLayout moduleListenClPicContainer,
      @NonNull ConstraintLayout moduleListenClPlayListContainer,
      @NonNull ConstraintLayout moduleListenClRegularTimeContainer,
      @NonNull ConstraintLayout moduleListenClSpeedContainer,
      @NonNull ConstraintLayout moduleListenClSubtitleContainer,
      @NonNull ImageView moduleListenIvAudioPlay, @NonNull ImageView moduleListenIvCollect,
      @NonNull ShapeableImageView moduleListenIvPic, @NonNull ImageView moduleListenIvPlayList,
      @NonNull ImageView moduleListenIvRegularTimeCountDown, @NonNull ImageView moduleListenIvSpeed,
      @NonNull RecyclerView moduleListenRvSpeaker,
      @NonNull InterceptRecyclerView moduleListenRvSubtitle,
      @NonNull TextView moduleListenTvCollapseSubtitle, @NonNull TextView moduleListenTvCollect,
      @NonNull TextView moduleListenTvCurrentTime, @NonNull TextView moduleListenTvPlayList,
      @NonNull TextView moduleListenTvRegularTimeCountDown,
      @NonNull AppCompatSeekBar moduleListenTvSeekBar, @NonNull TextView moduleListenTvSpeed,
      @NonNull TextView moduleListenTvTitle, @NonNull TextView moduleListenTvTotalTime,
      @NonNull TextView moduleListenTvViewSubtitle) {
    this.rootView = rootView;
    this.moduleListenAudioArticleBg = moduleListenAudioArticleBg;
    this.moduleListenClCollectContainer = moduleListenClCollectContainer;
    this.moduleListenClPicContainer = moduleListenClPicContainer;
    this.moduleListenClPlayListContainer = moduleListenClPlayListContainer;
    this.moduleListenClRegularTimeContainer = moduleListenClRegularTimeContainer;
    this.moduleListenClSpeedContainer = moduleListenClSpeedContainer;
    this.moduleListenClSubtitleContainer = moduleListenClSubtitleContainer;
    this.moduleListenIvAudioPlay = moduleListenIvAudioPlay;
    this.moduleListenIvCollect = moduleListenIvCollect;
    this.moduleListenIvPic = moduleListenIvPic;
    this.moduleListenIvPlayList = moduleListenIvPlayList;
    this.moduleListenIvRegularTimeCountDown = moduleListenIvRegularTimeCountDown;
    this.moduleListenIvSpeed = moduleListenIvSpeed;
    this.moduleListenRvSpeaker = moduleListenRvSpeaker;
    this.moduleListenRvSubtitle = moduleListenRvSubtitle;
    this.moduleListenTvCollapseSubtitle = moduleListenTvCollapseSubtitle;
    this.moduleListenTvCollect = moduleListenTvCollect;
    this.moduleListenTvCurrentTime = moduleListenTvCurrentTime;
    this.moduleListenTvPlayList = moduleListenTvPlayList;
    this.moduleListenTvRegularTimeCountDown = moduleListenTvRegularTimeCountDown;
    this.moduleListenTvSeekBar = moduleListenTvSeekBar;
    this.moduleListenTvSpeed = moduleListenTvSpeed;
    this.moduleListenTvTitle = moduleListenTvTitle;
    this.moduleListenTvTotalTime = moduleListenTvTotalTime;
    this.moduleListenTvViewSubtitle = moduleListenTvViewSubtitle;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers can use the root as a
   * layout without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and stays detached until
   * the caller adds it somewhere.
   */
  @NonNull
  public static ModuleListenItemAudioPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ModuleListenItemAudioPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent while leaving attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.module_listen_item_audio_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree inflated from this layout, such as an item view a RecyclerView adapter
   * inflated itself. rootView must be a ConstraintLayout, or the cast at construction throws
   * ClassCastException.
   */
  @NonNull
  public static ModuleListenItemAudioPodcastBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    // Each step sets id before its lookup, so a break always leaves id on the view that was not
    // found. For example, if module_listen_cl_collect_container is absent, the check after the
    // second lookup breaks with id set to that resource, and no later id is examined.
    missingId: {
      id = R.id.module_listen_audio_article_bg;
      // The generic result is cast to the local variable's type. A view of another class under
      // this id therefore fails with ClassCastException instead of being reported as missing.
      View moduleListenAudioArticleBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleBg == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_collect_container;
      ConstraintLayout moduleListenClCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClCollectContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_pic_container;
      ConstraintLayout moduleListenClPicContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClPicContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_play_list_container;
      ConstraintLayout moduleListenClPlayListContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClPlayListContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_regular_time_container;
      ConstraintLayout moduleListenClRegularTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClRegularTimeContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_speed_container;
      ConstraintLayout moduleListenClSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClSpeedContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_subtitle_container;
      ConstraintLayout moduleListenClSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClSubtitleContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_audio_play;
      ImageView moduleListenIvAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvAudioPlay == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_collect;
      ImageView moduleListenIvCollect = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvCollect == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_pic;
      ShapeableImageView moduleListenIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvPic == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_play_list;
      ImageView moduleListenIvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvPlayList == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_regular_time_count_down;
      ImageView moduleListenIvRegularTimeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvRegularTimeCountDown == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_speed;
      ImageView moduleListenIvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvSpeed == null) {
        break missingId;
      }

      id = R.id.module_listen_rv_speaker;
      RecyclerView moduleListenRvSpeaker = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRvSpeaker == null) {
        break missingId;
      }

      id = R.id.module_listen_rv_subtitle;
      // The declared type must match the layout, because the assignment casts the found view to
      // InterceptRecyclerView.
      InterceptRecyclerView moduleListenRvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenRvSubtitle == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_collapse_subtitle;
      TextView moduleListenTvCollapseSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvCollapseSubtitle == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_collect;
      TextView moduleListenTvCollect = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvCollect == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_current_time;
      TextView moduleListenTvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvCurrentTime == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_play_list;
      TextView moduleListenTvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvPlayList == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_regular_time_count_down;
      TextView moduleListenTvRegularTimeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvRegularTimeCountDown == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_seek_bar;
      // The view under module_listen_tv_seek_bar must be an AppCompatSeekBar for this assignment
      // to succeed.
      AppCompatSeekBar moduleListenTvSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvSeekBar == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_speed;
      TextView moduleListenTvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvSpeed == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_title;
      TextView moduleListenTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvTitle == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_total_time;
      TextView moduleListenTvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvTotalTime == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_view_subtitle;
      TextView moduleListenTvViewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvViewSubtitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. The root cast happens here, after all
      // child checks, so a wrong root class shows up only once all ids are present.
      return new ModuleListenItemAudioPodcastBinding((ConstraintLayout) rootView,
          moduleListenAudioArticleBg, moduleListenClCollectContainer, moduleListenClPicContainer,
          moduleListenClPlayListContainer, moduleListenClRegularTimeContainer,
          moduleListenClSpeedContainer, moduleListenClSubtitleContainer, moduleListenIvAudioPlay,
          moduleListenIvCollect, moduleListenIvPic, moduleListenIvPlayList,
          moduleListenIvRegularTimeCountDown, moduleListenIvSpeed, moduleListenRvSpeaker,
          moduleListenRvSubtitle, moduleListenTvCollapseSubtitle, moduleListenTvCollect,
          moduleListenTvCurrentTime, moduleListenTvPlayList, moduleListenTvRegularTimeCountDown,
          moduleListenTvSeekBar, moduleListenTvSpeed, moduleListenTvTitle, moduleListenTvTotalTime,
          moduleListenTvViewSubtitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into its full
    // package:type/entry name, so the message shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned, so callers see it at bind time instead of
    // meeting a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
