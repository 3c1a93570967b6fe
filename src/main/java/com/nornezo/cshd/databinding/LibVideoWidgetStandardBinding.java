/*
 * Binds the standard video widget layout, a RelativeLayout root holding 29 views, among them the
 * video surface, a title text, several image buttons, loading and message panels, a seek bar with
 * time texts, episode, definition and speed texts and a bottom progress bar. inflate builds the
 * tree from the resource and hands it to bind, which looks up every view by id in declaration
 * order and stores it in a final field. Binding is all or nothing: the first id that is not found
 * stops the lookups and is named in the thrown exception, so a holder never exists with a null
 * field.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;
import com.nornezo.player.WasuVideoView;

/**
 * View binding of the lib_video_widget_standard layout.
 */
public final class LibVideoWidgetStandardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Must be the player view class; the typed lookup in bind casts to it, so a layout change to
   * another view type fails at bind time, not on first use.
   */
  @NonNull
  public final WasuVideoView flSurfaceContainer;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnCross;

  @NonNull
  public final ImageView btnLock;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final TextView tvLoadSpeed;

  @NonNull
  public final TextView tvLoadMessage;

  @NonNull
  public final LinearLayout llMessage;

  @NonNull
  public final TextView tvMessage;

  /**
   * Declared as a TextView, unlike the ImageView fields that share its btn prefix, so the view
   * under btn_restart must be a TextView or a subclass.
   */
  @NonNull
  public final TextView btnRestart;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvCurrentTime;

  /**
   * The only SeekBar in the holder; the view under sb_bottom must be a SeekBar or a subclass for
   * the cast in bind to pass.
   */
  @NonNull
  public final SeekBar sbBottom;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView btnFullscreen;

  @NonNull
  public final RelativeLayout rlBottomEpisodes;

  @NonNull
  public final ImageView btnNextEpisode;

  @NonNull
  public final TextView tvSelectEpisodes;

  @NonNull
  public final TextView tvPlayDefinition;

  @NonNull
  public final TextView tvPlaySpeed;

  @NonNull
  public final ProgressBar pbBottomNormal;

  /**
   * Private, so instances come only from bind, which guarantees every argument was found; adding a
   * view means changing the field, this parameter list, the assignment and the lookup together,
   * keeping the argument order of the final call in bind.
   */
  private LibVideoWidgetStandardBinding(@NonNull RelativeLayout rootView, @NonNull WasuVideoView flSurfaceContainer, @NonNull ImageView ivThumb, @NonNull RelativeLayout rlTop, @NonNull RelativeLayout rlBack, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull ImageView btnCollect, @NonNull ImageView btnShare, @NonNull ImageView btnCross, @NonNull ImageView btnLock, @NonNull ImageView btnStart, @NonNull LinearLayout llLoad, @NonNull TextView tvLoadSpeed, @NonNull TextView tvLoadMessage, @NonNull LinearLayout llMessage, @NonNull TextView tvMessage, @NonNull TextView btnRestart, @NonNull ImageView ivPoint, @NonNull RelativeLayout rlBottom, @NonNull TextView tvCurrentTime, @NonNull SeekBar sbBottom, @NonNull TextView tvDuration, @NonNull ImageView btnFullscreen, @NonNull RelativeLayout rlBottomEpisodes, @NonNull ImageView btnNextEpisode, @NonNull TextView tvSelectEpisodes, @NonNull TextView tvPlayDefinition, @NonNull TextView tvPlaySpeed, @NonNull ProgressBar pbBottomNormal) {
    this.rootView = rootView;
    this.flSurfaceContainer = flSurfaceContainer;
    this.ivThumb = ivThumb;
    this.rlTop = rlTop;
    this.rlBack = rlBack;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.btnCollect = btnCollect;
    this.btnShare = btnShare;
    this.btnCross = btnCross;
    this.btnLock = btnLock;
    this.btnStart = btnStart;
    this.llLoad = llLoad;
    this.tvLoadSpeed = tvLoadSpeed;
    this.tvLoadMessage = tvLoadMessage;
    this.llMessage = llMessage;
    this.tvMessage = tvMessage;
    this.btnRestart = btnRestart;
    this.ivPoint = ivPoint;
    this.rlBottom = rlBottom;
    this.tvCurrentTime = tvCurrentTime;
    this.sbBottom = sbBottom;
    this.tvDuration = tvDuration;
    this.btnFullscreen = btnFullscreen;
    this.rlBottomEpisodes = rlBottomEpisodes;
    this.btnNextEpisode = btnNextEpisode;
    this.tvSelectEpisodes = tvSelectEpisodes;
    this.tvPlayDefinition = tvPlayDefinition;
    this.tvPlaySpeed = tvPlaySpeed;
    this.pbBottomNormal = pbBottomNormal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibVideoWidgetStandardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibVideoWidgetStandardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the value passed to bind is always the widget's
    // RelativeLayout root; a true attachToParent needs a non-null parent because addView is called
    // on it.
    View root = inflater.inflate(R.layout.lib_video_widget_standard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibVideoWidgetStandardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is reassigned before every lookup and is the only state the break carries to the
      // exception code, so a new lookup must set it first or the message would name the wrong
      // view.
      id = R.id.fl_surface_container;
      WasuVideoView flSurfaceContainer = rootView.findViewById(id);
      if (flSurfaceContainer == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.rl_top;
      RelativeLayout rlTop = rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout rlBack = rootView.findViewById(id);
      if (rlBack == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      // The same id is looked up by the mine-function binding; findViewById searches only under
      // this root, so the two layouts do not clash.
      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      ImageView btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btn_cross;
      ImageView btnCross = rootView.findViewById(id);
      if (btnCross == null) {
        break missingId;
      }

      id = R.id.btn_lock;
      ImageView btnLock = rootView.findViewById(id);
      if (btnLock == null) {
        break missingId;
      }

      id = R.id.btn_start;
      ImageView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.ll_load;
      LinearLayout llLoad = rootView.findViewById(id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.tv_load_speed;
      TextView tvLoadSpeed = rootView.findViewById(id);
      if (tvLoadSpeed == null) {
        break missingId;
      }

      id = R.id.tv_load_message;
      TextView tvLoadMessage = rootView.findViewById(id);
      if (tvLoadMessage == null) {
        break missingId;
      }

      id = R.id.ll_message;
      LinearLayout llMessage = rootView.findViewById(id);
      if (llMessage == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      // Type must match the field: the lookup result is cast to TextView on assignment.
      id = R.id.btn_restart;
      TextView btnRestart = rootView.findViewById(id);
      if (btnRestart == null) {
        break missingId;
      }

      id = R.id.iv_point;
      ImageView ivPoint = rootView.findViewById(id);
      if (ivPoint == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      RelativeLayout rlBottom = rootView.findViewById(id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = rootView.findViewById(id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.sb_bottom;
      SeekBar sbBottom = rootView.findViewById(id);
      if (sbBottom == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.btn_fullscreen;
      ImageView btnFullscreen = rootView.findViewById(id);
      if (btnFullscreen == null) {
        break missingId;
      }

      id = R.id.rl_bottom_episodes;
      RelativeLayout rlBottomEpisodes = rootView.findViewById(id);
      if (rlBottomEpisodes == null) {
        break missingId;
      }

      id = R.id.btn_next_episode;
      ImageView btnNextEpisode = rootView.findViewById(id);
      if (btnNextEpisode == null) {
        break missingId;
      }

      id = R.id.tv_select_episodes;
      TextView tvSelectEpisodes = rootView.findViewById(id);
      if (tvSelectEpisodes == null) {
        break missingId;
      }

      id = R.id.tv_play_definition;
      TextView tvPlayDefinition = rootView.findViewById(id);
      if (tvPlayDefinition == null) {
        break missingId;
      }

      id = R.id.tv_play_speed;
      TextView tvPlaySpeed = rootView.findViewById(id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      id = R.id.pb_bottom_normal;
      ProgressBar pbBottomNormal = rootView.findViewById(id);
      if (pbBottomNormal == null) {
        break missingId;
      }

      // Reached only when all 29 lookups succeeded; views after a missing one are never looked up,
      // and the root cast requires a RelativeLayout.
      return new LibVideoWidgetStandardBinding((RelativeLayout) rootView, flSurfaceContainer, ivThumb, rlTop, rlBack, btnBack, tvTitle, btnCollect, btnShare, btnCross, btnLock, btnStart, llLoad, tvLoadSpeed, tvLoadMessage, llMessage, tvMessage, btnRestart, ivPoint, rlBottom, tvCurrentTime, sbBottom, tvDuration, btnFullscreen, rlBottomEpisodes, btnNextEpisode, tvSelectEpisodes, tvPlayDefinition, tvPlaySpeed, pbBottomNormal);
    }
    // Example: if rl_bottom is absent, the first eighteen lookups succeed, id equals
    // R.id.rl_bottom when the break fires, and getResourceName gives that id in package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
