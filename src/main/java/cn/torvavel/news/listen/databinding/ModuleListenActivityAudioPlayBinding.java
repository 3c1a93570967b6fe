/*
 * Binds the audio play screen's layout to typed fields, so callers reach its controls without
 * repeated lookups. Either inflate overload builds the view tree and hands its root to bind. bind
 * finds each required child by id in a fixed order and then calls the private constructor. The
 * root itself is a ConstraintLayout stored twice, as rootView and clContainer. If any child is
 * missing, bind stops at the first gap and throws, so an instance only exists with every field
 * filled.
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
import cn.torvavel.news.listen.widget.AudioProgressView;

/**
 * Implements ViewBinding so generic code can call getRoot; all view fields are final and set once
 * in the constructor.
 */
public final class ModuleListenActivityAudioPlayBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to ConstraintLayout, so a layout with
   * another root class fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same ConstraintLayout object as rootView, taken from the root itself rather than
   * looked up among its children.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final View moduleListenAudioArticleBg;

  @NonNull
  public final ImageView moduleListenAudioArticleClose;

  @NonNull
  public final ImageView moduleListenAudioArticlePic;

  @NonNull
  public final CardView moduleListenAudioArticlePicContainer;

  @NonNull
  public final TextView moduleListenAudioArticleReporter;

  @NonNull
  public final ImageView moduleListenAudioArticleShare;

  @NonNull
  public final TextView moduleListenAudioArticleTime;

  @NonNull
  public final TextView moduleListenAudioArticleTitle;

  @NonNull
  public final LinearLayout moduleListenAudioCollectContainer;

  @NonNull
  public final LinearLayout moduleListenAudioOperateContainer;

  @NonNull
  public final ImageView moduleListenAudioPlay;

  @NonNull
  public final LinearLayout moduleListenAudioPlayListContainer;

  @NonNull
  public final ImageView moduleListenAudioPlayNext;

  @NonNull
  public final ImageView moduleListenAudioPlayPrevious;

  /**
   * The only custom widget type here; the other fields are platform or AndroidX views.
   */
  @NonNull
  public final AudioProgressView moduleListenAudioPlayProgress;

  @NonNull
  public final LinearLayout moduleListenAudioRegularTimeContainer;

  @NonNull
  public final TextView moduleListenAudioRegularTimeCountDown;

  @NonNull
  public final ImageView moduleListenAudioSpeed;

  @NonNull
  public final LinearLayout moduleListenAudioSpeedContainer;

  @NonNull
  public final LinearLayout moduleListenAudioSquareContainer;

  @NonNull
  public final TextView moduleListenGoDetail;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; arguments arrive
   * in field declaration order.
   */
  private ModuleListenActivityAudioPlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull View moduleListenAudioArticleBg,
      @NonNull ImageView moduleListenAudioArticleClose,
      @NonNull ImageView moduleListenAudioArticlePic,
      @NonNull CardView moduleListenAudioArticlePicContainer,
      @NonNull TextView moduleListenAudioArticleReporter,
      @NonNull ImageView moduleListenAudioArticleShare,
      @NonNull TextView moduleListenAudioArticleTime, @NonNull TextView moduleListenAudioArticleTitle,
      @NonNull LinearLayout moduleListenAudioCollectContainer,
      @NonNull LinearLayout moduleListenAudioOperateContainer,
      @NonNull ImageView moduleListenAudioPlay,
      @NonNull LinearLayout moduleListenAudioPlayListContainer,
      @NonNull ImageView moduleListenAudioPlayNext,
      @NonNull ImageView moduleListenAudioPlayPrevious,
      @NonNull AudioProgressView moduleListenAudioPlayProgress,
      @NonNull LinearLayout moduleListenAudioRegularTimeContainer,
      @NonNull TextView moduleListenAudioRegularTimeCountDown,
      @NonNull ImageView moduleListenAudioSpeed,
      @NonNull LinearLayout moduleListenAudioSpeedContainer,
      @NonNull LinearLayout moduleListenAudioSquareContainer,
      @NonNull TextView moduleListenGoDetail) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.moduleListenAudioArticleBg = moduleListenAudioArticleBg;
    this.moduleListenAudioArticleClose = moduleListenAudioArticleClose;
    this.moduleListenAudioArticlePic = moduleListenAudioArticlePic;
    this.moduleListenAudioArticlePicContainer = moduleListenAudioArticlePicContainer;
    this.moduleListenAudioArticleReporter = moduleListenAudioArticleReporter;
    this.moduleListenAudioArticleShare = moduleListenAudioArticleShare;
    this.moduleListenAudioArticleTime = moduleListenAudioArticleTime;
    this.moduleListenAudioArticleTitle = moduleListenAudioArticleTitle;
    this.moduleListenAudioCollectContainer = moduleListenAudioCollectContainer;
    this.moduleListenAudioOperateContainer = moduleListenAudioOperateContainer;
    this.moduleListenAudioPlay = moduleListenAudioPlay;
    this.moduleListenAudioPlayListContainer = moduleListenAudioPlayListContainer;
    this.moduleListenAudioPlayNext = moduleListenAudioPlayNext;
    this.moduleListenAudioPlayPrevious = moduleListenAudioPlayPrevious;
    this.moduleListenAudioPlayProgress = moduleListenAudioPlayProgress;
    this.moduleListenAudioRegularTimeContainer = moduleListenAudioRegularTimeContainer;
    this.moduleListenAudioRegularTimeCountDown = moduleListenAudioRegularTimeCountDown;
    this.moduleListenAudioSpeed = moduleListenAudioSpeed;
    this.moduleListenAudioSpeedContainer = moduleListenAudioSpeedContainer;
    this.moduleListenAudioSquareContainer = moduleListenAudioSquareContainer;
    this.moduleListenGoDetail = moduleListenGoDetail;
  }

  /**
   * Returns the same root that inflate created or that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static ModuleListenActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with a null parent and true, addView
   * throws a NullPointerException.
   */
  @NonNull
  public static ModuleListenActivityAudioPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so LayoutInflater returns the layout's own root instead of
    // parent, while passing parent still lets the root's layout attributes resolve against it.
    View root = inflater.inflate(R.layout.module_listen_activity_audio_play, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps root, not parent, as the view handed to bind.
      parent.addView(root);
    }
    // Same binding path a caller takes when passing a view it inflated itself.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout; the root must be a ConstraintLayout and
   * must contain all twenty-one required ids.
   */
  @NonNull
  public static ModuleListenActivityAudioPlayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so when a break leaves this block, id still
    // names the view that was not found.
    missingId: {
      // A root of another class throws ClassCastException here, before any child is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      // Lookups run in declaration order, and the first absent view ends the search; later views
      // are not checked.
      id = R.id.module_listen_audio_article_bg;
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

      id = R.id.module_listen_audio_article_share;
      ImageView moduleListenAudioArticleShare = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleShare == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_article_time;
      TextView moduleListenAudioArticleTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleTime == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_article_title;
      TextView moduleListenAudioArticleTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioArticleTitle == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_collect_container;
      LinearLayout moduleListenAudioCollectContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioCollectContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_operate_container;
      LinearLayout moduleListenAudioOperateContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioOperateContainer == null) {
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

      // findChildViewById returns a generic type, so a view of another class at this id fails with
      // ClassCastException on assignment rather than with the missing-view exception.
      id = R.id.module_listen_audio_play_progress;
      AudioProgressView moduleListenAudioPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioPlayProgress == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_regular_time_container;
      LinearLayout moduleListenAudioRegularTimeContainer = ViewBindings.findChildViewById(rootView, id);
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
      LinearLayout moduleListenAudioSpeedContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioSpeedContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_square_container;
      LinearLayout moduleListenAudioSquareContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioSquareContainer == null) {
        break missingId;
      }

      // Last required child; getting past this check means all twenty-one were found.
      id = R.id.module_listen_go_detail;
      TextView moduleListenGoDetail = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenGoDetail == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as clContainer, matching the cast at
      // the start of the block.
      return new ModuleListenActivityAudioPlayBinding((ConstraintLayout) rootView, clContainer,
          moduleListenAudioArticleBg, moduleListenAudioArticleClose, moduleListenAudioArticlePic,
          moduleListenAudioArticlePicContainer, moduleListenAudioArticleReporter,
          moduleListenAudioArticleShare, moduleListenAudioArticleTime, moduleListenAudioArticleTitle,
          moduleListenAudioCollectContainer, moduleListenAudioOperateContainer,
          moduleListenAudioPlay, moduleListenAudioPlayListContainer, moduleListenAudioPlayNext,
          moduleListenAudioPlayPrevious, moduleListenAudioPlayProgress,
          moduleListenAudioRegularTimeContainer, moduleListenAudioRegularTimeCountDown,
          moduleListenAudioSpeed, moduleListenAudioSpeedContainer, moduleListenAudioSquareContainer,
          moduleListenGoDetail);
    }
    // Reached only through a break. For example, if the play button is absent, id still holds
    // R.id.module_listen_audio_play and getResourceName turns it into the
    // package:id/module_listen_audio_play form for the message. The String shares its name with
    // the label, which Java allows because labels have a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers are not forced to catch it; a layout missing a view fails
    // at bind time rather than on first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
