/*
 * Maps module_listen_item_audio_news onto fourteen typed references: its ConstraintLayout root and
 * thirteen child views, covering play and speed controls, time labels, a seek bar, title, picture
 * and collect icon. Both inflate overloads produce the view and pass it to bind. bind looks up the
 * thirteen ids one after another and builds the binding only if all are found. If one is missing,
 * bind stops at it and throws with its resource name, so no returned binding has a null field.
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
 * Holds typed references to the root of module_listen_item_audio_news (the listen list's normal
 * audio card) and the views AudioNewsHolder uses. Written from its caller, like its siblings.
 */
public final class ModuleListenItemAudioNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods such as background and visibility can be reached
   * through it.
   */
  @NonNull
  public final View moduleListenAudioArticleBg;

  /**
   * These two containers are ConstraintLayouts, so a whole group of views can be shown or hidden
   * through one reference.
   */
  @NonNull
  public final ConstraintLayout moduleListenClRegularTimeContainer;

  @NonNull
  public final ConstraintLayout moduleListenClSpeedContainer;

  @NonNull
  public final ImageView moduleListenIvAudioPlay;

  @NonNull
  public final ImageView moduleListenIvCollect;

  /**
   * Kept as a ShapeableImageView, so its shape appearance, such as corner treatment, can be set
   * through this field.
   */
  @NonNull
  public final ShapeableImageView moduleListenIvPic;

  @NonNull
  public final ImageView moduleListenIvSpeed;

  @NonNull
  public final TextView moduleListenTvCurrentTime;

  @NonNull
  public final TextView moduleListenTvGoDetail;

  @NonNull
  public final TextView moduleListenTvRegularTimeCountDown;

  /**
   * Typed as AppCompatSeekBar, so progress, max and change listeners can be reached without a
   * cast.
   */
  @NonNull
  public final AppCompatSeekBar moduleListenTvSeekBar;

  @NonNull
  public final TextView moduleListenTvTitle;

  @NonNull
  public final TextView moduleListenTvTotalTime;

  /**
   * Receives thirteen child references plus the root, all supplied by bind after its lookups
   * succeed; nothing else calls this private constructor.
   */
  private ModuleListenItemAudioNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleListenAudioArticleBg,
      @NonNull ConstraintLayout moduleListenClRegularTimeContainer,
      @NonNull ConstraintLayout moduleListenClSpeedContainer,
      @NonNull ImageView moduleListenIvAudioPlay,
      @NonNull ImageView moduleListenIvCollect,
      @NonNull ShapeableImageView moduleListenIvPic,
      @NonNull ImageView moduleListenIvSpeed,
      @NonNull TextView moduleListenTvCurrentTime,
      @NonNull TextView moduleListenTvGoDetail,
      @NonNull TextView moduleListenTvRegularTimeCountDown,
      @NonNull AppCompatSeekBar moduleListenTvSeekBar,
      @NonNull TextView moduleListenTvTitle,
      @NonNull TextView moduleListenTvTotalTime) {
    this.rootView = rootView;
    this.moduleListenAudioArticleBg = moduleListenAudioArticleBg;
    this.moduleListenClRegularTimeContainer = moduleListenClRegularTimeContainer;
    this.moduleListenClSpeedContainer = moduleListenClSpeedContainer;
    this.moduleListenIvAudioPlay = moduleListenIvAudioPlay;
    this.moduleListenIvCollect = moduleListenIvCollect;
    this.moduleListenIvPic = moduleListenIvPic;
    this.moduleListenIvSpeed = moduleListenIvSpeed;
    this.moduleListenTvCurrentTime = moduleListenTvCurrentTime;
    this.moduleListenTvGoDetail = moduleListenTvGoDetail;
    this.moduleListenTvRegularTimeCountDown = moduleListenTvRegularTimeCountDown;
    this.moduleListenTvSeekBar = moduleListenTvSeekBar;
    this.moduleListenTvTitle = moduleListenTvTitle;
    this.moduleListenTvTotalTime = moduleListenTvTotalTime;
  }

  /**
   * Returns the root as a ConstraintLayout rather than a View, so it can be used without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenItemAudioNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes yield no LayoutParams and the
    // caller must attach the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenItemAudioNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater always gets false so that attaching stays under this method's control. The
    // parent still shapes the root's LayoutParams when it is given.
    View root = inflater.inflate(R.layout.module_listen_item_audio_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenItemAudioNewsBinding bind(@NonNull View rootView) {
    int id;
    // The first missing id ends the search. If both module_listen_iv_speed and
    // module_listen_tv_title are absent, the exception names only module_listen_iv_speed, because
    // it is checked earlier.
    missingId: {
      id = R.id.module_listen_audio_article_bg;
      View moduleListenAudioArticleBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleBg == null) {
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
      // findChildViewById returns a generic type, so the result is cast on assignment. If the
      // layout used a different class at this id, the failure is a ClassCastException here rather
      // than the missing-id exception.
      ShapeableImageView moduleListenIvPic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvPic == null) {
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

      id = R.id.module_listen_tv_regular_time_count_down;
      TextView moduleListenTvRegularTimeCountDown = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvRegularTimeCountDown == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_seek_bar;
      AppCompatSeekBar moduleListenTvSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvSeekBar == null) {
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

      // bind requires rootView to be a ConstraintLayout; any other root fails this cast.
      return new ModuleListenItemAudioNewsBinding((ConstraintLayout) rootView, moduleListenAudioArticleBg, moduleListenClRegularTimeContainer, moduleListenClSpeedContainer, moduleListenIvAudioPlay, moduleListenIvCollect, moduleListenIvPic, moduleListenIvSpeed, moduleListenTvCurrentTime, moduleListenTvGoDetail, moduleListenTvRegularTimeCountDown, moduleListenTvSeekBar, moduleListenTvTitle, moduleListenTvTotalTime);
    }
    // Turns the int id left by the failed lookup into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
