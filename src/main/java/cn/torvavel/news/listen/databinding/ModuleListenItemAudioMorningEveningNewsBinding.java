/*
 * Holds typed references to the fourteen child views of the
 * module_listen_item_audio_morning_evening_news layout: a background view, two ConstraintLayout
 * containers, image views, a seek bar and several text labels. The inflate overloads build the
 * view tree and pass it to bind. bind looks up each ID in a fixed order through ViewBindings and
 * builds the object only when every lookup succeeds. A missing ID ends the lookups and surfaces as
 * a NullPointerException naming that ID. A layout edit that drops or renames one of these views
 * therefore fails here instead of at a later field access.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * Instances are created only through the private constructor called from bind, so every public
 * field is a view that was found under the root.
 */
public final class ModuleListenItemAudioMorningEveningNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moduleListenAudioArticleBg;

  /**
   * Nested ConstraintLayout distinct from the root; the root itself is not among the public fields
   * and is only reachable through getRoot.
   */
  @NonNull
  public final ConstraintLayout moduleListenClPlayListContainer;

  @NonNull
  public final ConstraintLayout moduleListenClSpeedContainer;

  @NonNull
  public final ImageView moduleListenIvAudioPlay;

  @NonNull
  public final ShapeableImageView moduleListenIvPic;

  @NonNull
  public final ImageView moduleListenIvPlayList;

  @NonNull
  public final ImageView moduleListenIvSpeed;

  @NonNull
  public final TextView moduleListenTvCurrentTime;

  @NonNull
  public final TextView moduleListenTvGoDetail;

  @NonNull
  public final TextView moduleListenTvPlayList;

  /**
   * Typed as AppCompatSeekBar, so the view with this ID in the layout must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final AppCompatSeekBar moduleListenTvSeekBar;

  @NonNull
  public final TextView moduleListenTvSpeed;

  @NonNull
  public final TextView moduleListenTvTitle;

  @NonNull
  public final TextView moduleListenTvTotalTime;

  /**
   * Assigns the fifteen arguments to fields in parameter order; no lookups or checks happen here.
   */
  private ModuleListenItemAudioMorningEveningNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleListenAudioArticleBg,
      @NonNull ConstraintLayout moduleListenClPlayListContainer,
      @NonNull ConstraintLayout moduleListenClSpeedContainer,
      @NonNull ImageView moduleListenIvAudioPlay, @NonNull ShapeableImageView moduleListenIvPic,
      @NonNull ImageView moduleListenIvPlayList, @NonNull ImageView moduleListenIvSpeed,
      @NonNull TextView moduleListenTvCurrentTime, @NonNull TextView moduleListenTvGoDetail,
      @NonNull TextView moduleListenTvPlayList, @NonNull AppCompatSeekBar moduleListenTvSeekBar,
      @NonNull TextView moduleListenTvSpeed, @NonNull TextView moduleListenTvTitle,
      @NonNull TextView moduleListenTvTotalTime) {
    this.rootView = rootView;
    this.moduleListenAudioArticleBg = moduleListenAudioArticleBg;
    this.moduleListenClPlayListContainer = moduleListenClPlayListContainer;
    this.moduleListenClSpeedContainer = moduleListenClSpeedContainer;
    this.moduleListenIvAudioPlay = moduleListenIvAudioPlay;
    this.moduleListenIvPic = moduleListenIvPic;
    this.moduleListenIvPlayList = moduleListenIvPlayList;
    this.moduleListenIvSpeed = moduleListenIvSpeed;
    this.moduleListenTvCurrentTime = moduleListenTvCurrentTime;
    this.moduleListenTvGoDetail = moduleListenTvGoDetail;
    this.moduleListenTvPlayList = moduleListenTvPlayList;
    this.moduleListenTvSeekBar = moduleListenTvSeekBar;
    this.moduleListenTvSpeed = moduleListenTvSpeed;
    this.moduleListenTvTitle = moduleListenTvTitle;
    this.moduleListenTvTotalTime = moduleListenTvTotalTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenItemAudioMorningEveningNewsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenItemAudioMorningEveningNewsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. The root is then added in
    // one explicit step below, and bind always receives the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.module_listen_item_audio_morning_evening_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView when attaching, so a lookup failure throws with the root already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ModuleListenItemAudioMorningEveningNewsBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; read only after a break, where it names the view
    // that was missing.
    int id;
    missingId: {
      // Lookups run in the order below, which decides what the exception reports: the first
      // missing view wins even if others are missing too.
      id = R.id.module_listen_audio_article_bg;
      View moduleListenAudioArticleBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleBg == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_play_list_container;
      ConstraintLayout moduleListenClPlayListContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClPlayListContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_cl_speed_container;
      ConstraintLayout moduleListenClSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenClSpeedContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_audio_play;
      ImageView moduleListenIvAudioPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvAudioPlay == null) {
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

      id = R.id.module_listen_iv_speed;
      ImageView moduleListenIvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvSpeed == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_current_time;
      TextView moduleListenTvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvCurrentTime == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_go_detail;
      TextView moduleListenTvGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvGoDetail == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_play_list;
      TextView moduleListenTvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvPlayList == null) {
        break missingId;
      }

      // Example: with the seek bar absent, the ten earlier lookups succeed and id is
      // R.id.module_listen_tv_seek_bar at the break. The speed, title and total-time lookups are
      // skipped, and the message names module_listen_tv_seek_bar.
      id = R.id.module_listen_tv_seek_bar;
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

      // Only reached with all fourteen views non-null; the root is cast to ConstraintLayout, which
      // throws ClassCastException if bind received a different view class.
      return new ModuleListenItemAudioMorningEveningNewsBinding((ConstraintLayout) rootView,
          moduleListenAudioArticleBg, moduleListenClPlayListContainer,
          moduleListenClSpeedContainer, moduleListenIvAudioPlay, moduleListenIvPic,
          moduleListenIvPlayList, moduleListenIvSpeed, moduleListenTvCurrentTime,
          moduleListenTvGoDetail, moduleListenTvPlayList, moduleListenTvSeekBar,
          moduleListenTvSpeed, moduleListenTvTitle, moduleListenTvTotalTime);
    }
    // getResourceName gives the package-qualified entry name of id, which concat appends to the
    // fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
