/*
 * Binds the views of the ugc_activity_record layout to typed final fields, so callers reach each
 * view without looking it up by id. Both inflate methods turn the layout into a view tree and pass
 * its root to bind. bind looks up each required id under that root in a fixed order and builds an
 * instance only when every lookup succeeds, so no field of a built instance is null. The root
 * itself is cast to FrameLayout and stored twice, as rootView and as cons2.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.recorder.widget.CameraBottomHintTextView;
import com.jalvimex.video.recorder.widget.CountDownView;
import com.jalvimex.video.recorder.widget.FocusIndicatorView;
import com.jalvimex.video.recorder.widget.TimeLineView;

/**
 * Holds view references and nothing else. Every field is final and set once in the private
 * constructor, so an instance points at one view tree for its whole life.
 */
public final class UgcActivityRecordBinding implements ViewBinding {
  /**
   * Kept apart from the public fields so that callers reach it through getRoot; it is the same
   * object as cons2.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Comes from id _close_back, while closeBack2 comes from close_back, so these are two separate
   * ImageViews and not one view under two names.
   */
  @NonNull
  public final ImageView closeBack;

  /**
   * Here and in the next four fields the ids (_tv_audio, _tv_camera, _tv_open, _tv_storage,
   * _tv_title) do not match the field names, so searching the layout for the field name finds
   * nothing.
   */
  @NonNull
  public final TextView controlAudio;

  @NonNull
  public final TextView controlCamera;

  @NonNull
  public final TextView controlOpen;

  @NonNull
  public final TextView controlStorage;

  @NonNull
  public final TextView controlTitle;

  @NonNull
  public final TextView album;

  @NonNull
  public final TextView beauty;

  @NonNull
  public final TextView changeSpeed;

  @NonNull
  public final ImageView closeBack2;

  /**
   * Never looked up by id: bind stores the cast root here, so changing this view's margins or
   * visibility changes the whole tree.
   */
  @NonNull
  public final FrameLayout cons2;

  @NonNull
  public final RelativeLayout controlBottom;

  @NonNull
  public final ConstraintLayout controlGroup;

  @NonNull
  public final RelativeLayout controlLayout;

  /**
   * findViewById returns a generic type, so if the view under count_down_view is of another class,
   * bind fails with a ClassCastException at the assignment and not with the missing-view error.
   */
  @NonNull
  public final CountDownView countDownView;

  @NonNull
  public final TextView delayReady;

  @NonNull
  public final TextView filter;

  @NonNull
  public final FrameLayout flRecord;

  @NonNull
  public final FocusIndicatorView focusView;

  @NonNull
  public final ImageView ivAlbum;

  @NonNull
  public final ImageView ivMusic;

  @NonNull
  public final ImageView ivMusicClose;

  @NonNull
  public final ImageView ivProps;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llBottomRight;

  @NonNull
  public final LinearLayout llMusicSelect;

  @NonNull
  public final LinearLayout llProps;

  @NonNull
  public final LinearLayout llRightControl;

  /**
   * Typed as plain View, so any view class under music_line is accepted.
   */
  @NonNull
  public final View musicLine;

  @NonNull
  public final ConstraintLayout permissionLayout;

  @NonNull
  public final TextView props;

  @NonNull
  public final TextView recordDuration;

  @NonNull
  public final TextView reverseCamera;

  @NonNull
  public final RecyclerView rvChangeSpeed;

  @NonNull
  public final SurfaceView surface;

  @NonNull
  public final TextView switchLight;

  @NonNull
  public final TimeLineView timeLineView;

  @NonNull
  public final View touchMask;

  @NonNull
  public final TextView tvCompleteWhen;

  @NonNull
  public final TextView tvDelete;

  /**
   * Its id, tvHint, is camel case, unlike the snake case of the other ids.
   */
  @NonNull
  public final CameraBottomHintTextView tvHint;

  @NonNull
  public final TextView tvSelectMusic;

  @NonNull
  public final ConstraintLayout videoFin;

  /**
   * Only bind calls this, after every lookup has returned non-null. The arguments are positional
   * and many share a type, so swapping two TextView arguments in bind still compiles but binds the
   * wrong views.
   */
  private UgcActivityRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeBack,
      @NonNull TextView controlAudio,
      @NonNull TextView controlCamera, @NonNull TextView controlOpen,
      @NonNull TextView controlStorage, @NonNull TextView controlTitle, @NonNull TextView album,
      @NonNull TextView beauty, @NonNull TextView changeSpeed, @NonNull ImageView closeBack2,
      @NonNull FrameLayout cons2, @NonNull RelativeLayout controlBottom,
      @NonNull ConstraintLayout controlGroup, @NonNull RelativeLayout controlLayout,
      @NonNull CountDownView countDownView, @NonNull TextView delayReady, @NonNull TextView filter,
      @NonNull FrameLayout flRecord, @NonNull FocusIndicatorView focusView,
      @NonNull ImageView ivAlbum, @NonNull ImageView ivMusic, @NonNull ImageView ivMusicClose,
      @NonNull ImageView ivProps, @NonNull LinearLayout llAlbum,
      @NonNull LinearLayout llBottomRight, @NonNull LinearLayout llMusicSelect,
      @NonNull LinearLayout llProps, @NonNull LinearLayout llRightControl, @NonNull View musicLine,
      @NonNull ConstraintLayout permissionLayout, @NonNull TextView props,
      @NonNull TextView recordDuration, @NonNull TextView reverseCamera,
      @NonNull RecyclerView rvChangeSpeed, @NonNull SurfaceView surface,
      @NonNull TextView switchLight, @NonNull TimeLineView timeLineView, @NonNull View touchMask,
      @NonNull TextView tvCompleteWhen, @NonNull TextView tvDelete,
      @NonNull CameraBottomHintTextView tvHint, @NonNull TextView tvSelectMusic,
      @NonNull ConstraintLayout videoFin) {
    this.rootView = rootView;
    this.closeBack = closeBack;
    this.controlAudio = controlAudio;
    this.controlCamera = controlCamera;
    this.controlOpen = controlOpen;
    this.controlStorage = controlStorage;
    this.controlTitle = controlTitle;
    this.album = album;
    this.beauty = beauty;
    this.changeSpeed = changeSpeed;
    this.closeBack2 = closeBack2;
    this.cons2 = cons2;
    this.controlBottom = controlBottom;
    this.controlGroup = controlGroup;
    this.controlLayout = controlLayout;
    this.countDownView = countDownView;
    this.delayReady = delayReady;
    this.filter = filter;
    this.flRecord = flRecord;
    this.focusView = focusView;
    this.ivAlbum = ivAlbum;
    this.ivMusic = ivMusic;
    this.ivMusicClose = ivMusicClose;
    this.ivProps = ivProps;
    this.llAlbum = llAlbum;
    this.llBottomRight = llBottomRight;
    this.llMusicSelect = llMusicSelect;
    this.llProps = llProps;
    this.llRightControl = llRightControl;
    this.musicLine = musicLine;
    this.permissionLayout = permissionLayout;
    this.props = props;
    this.recordDuration = recordDuration;
    this.reverseCamera = reverseCamera;
    this.rvChangeSpeed = rvChangeSpeed;
    this.surface = surface;
    this.switchLight = switchLight;
    this.timeLineView = timeLineView;
    this.touchMask = touchMask;
    this.tvCompleteWhen = tvCompleteWhen;
    this.tvDelete = tvDelete;
    this.tvHint = tvHint;
    this.tvSelectMusic = tvSelectMusic;
    this.videoFin = videoFin;
  }

  /**
   * Meets the ViewBinding contract. It returns the FrameLayout that bind received, which is the
   * view to pass to setContentView or to add to a parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params on the layout's root tag are not resolved against
   * any container. The caller must attach getRoot() itself.
   */
  @NonNull
  public static UgcActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view itself when asked.
   * LayoutInflater.inflate with attachToRoot true would return the parent instead of the layout's
   * root, and bind needs the root.
   */
  @NonNull
  public static UgcActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed, when there is one, so that the root's layout params are built
    // for that parent's type even when it is not attached.
    View root = inflater.inflate(R.layout.ugc_activity_record, parent, false);
    if (attachToParent) {
      // addView appends the root as the parent's last child. This happens before the lookups, so
      // the view is already in the parent if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root of this layout or of a matching tree. findViewById searches the root and all
   * its descendants, so the ids must be unique within the tree, or the first match found is used.
   */
  @NonNull
  public static UgcActivityRecordBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block so the missing id can be reported.
    int id;
    // The labelled block holds every lookup. Falling off its end is possible only through a break,
    // because the last statement inside it returns.
    missingId: {
      // id is set before each lookup, so after a break it holds exactly the id that failed. For
      // example, if delay_ready is absent, the lookups before it pass, id equals R.id.delay_ready,
      // and the message names that id.
      id = R.id._close_back;
      ImageView closeBack = rootView.findViewById(id);
      if (closeBack == null) {
        break missingId;
      }

      id = R.id._tv_audio;
      TextView controlAudio = rootView.findViewById(id);
      if (controlAudio == null) {
        break missingId;
      }

      id = R.id._tv_camera;
      TextView controlCamera = rootView.findViewById(id);
      if (controlCamera == null) {
        break missingId;
      }

      id = R.id._tv_open;
      TextView controlOpen = rootView.findViewById(id);
      if (controlOpen == null) {
        break missingId;
      }

      id = R.id._tv_storage;
      TextView controlStorage = rootView.findViewById(id);
      if (controlStorage == null) {
        break missingId;
      }

      id = R.id._tv_title;
      TextView controlTitle = rootView.findViewById(id);
      if (controlTitle == null) {
        break missingId;
      }

      id = R.id.album;
      TextView album = rootView.findViewById(id);
      if (album == null) {
        break missingId;
      }

      id = R.id.beauty;
      TextView beauty = rootView.findViewById(id);
      if (beauty == null) {
        break missingId;
      }

      id = R.id.change_speed;
      TextView changeSpeed = rootView.findViewById(id);
      if (changeSpeed == null) {
        break missingId;
      }

      id = R.id.close_back;
      ImageView closeBack2 = rootView.findViewById(id);
      if (closeBack2 == null) {
        break missingId;
      }

      // The cast has no check. A root that is not a FrameLayout throws ClassCastException here,
      // which happens only after the ten lookups above succeed, so a missing earlier id is
      // reported first.
      FrameLayout cons2 = (FrameLayout) rootView;

      id = R.id.control_bottom;
      RelativeLayout controlBottom = rootView.findViewById(id);
      if (controlBottom == null) {
        break missingId;
      }

      id = R.id.control_group;
      ConstraintLayout controlGroup = rootView.findViewById(id);
      if (controlGroup == null) {
        break missingId;
      }

      id = R.id.control_layout;
      RelativeLayout controlLayout = rootView.findViewById(id);
      if (controlLayout == null) {
        break missingId;
      }

      id = R.id.count_down_view;
      CountDownView countDownView = rootView.findViewById(id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.delay_ready;
      TextView delayReady = rootView.findViewById(id);
      if (delayReady == null) {
        break missingId;
      }

      id = R.id.filter;
      TextView filter = rootView.findViewById(id);
      if (filter == null) {
        break missingId;
      }

      id = R.id.fl_record;
      FrameLayout flRecord = rootView.findViewById(id);
      if (flRecord == null) {
        break missingId;
      }

      id = R.id.focus_view;
      FocusIndicatorView focusView = rootView.findViewById(id);
      if (focusView == null) {
        break missingId;
      }

      id = R.id.iv_album;
      ImageView ivAlbum = rootView.findViewById(id);
      if (ivAlbum == null) {
        break missingId;
      }

      id = R.id.iv_music;
      ImageView ivMusic = rootView.findViewById(id);
      if (ivMusic == null) {
        break missingId;
      }

      id = R.id.iv_music_close;
      ImageView ivMusicClose = rootView.findViewById(id);
      if (ivMusicClose == null) {
        break missingId;
      }

      id = R.id.iv_props;
      ImageView ivProps = rootView.findViewById(id);
      if (ivProps == null) {
        break missingId;
      }

      id = R.id.ll_album;
      LinearLayout llAlbum = rootView.findViewById(id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.ll_bottom_right;
      LinearLayout llBottomRight = rootView.findViewById(id);
      if (llBottomRight == null) {
        break missingId;
      }

      id = R.id.ll_music_select;
      LinearLayout llMusicSelect = rootView.findViewById(id);
      if (llMusicSelect == null) {
        break missingId;
      }

      id = R.id.ll_props;
      LinearLayout llProps = rootView.findViewById(id);
      if (llProps == null) {
        break missingId;
      }

      id = R.id.ll_right_control;
      LinearLayout llRightControl = rootView.findViewById(id);
      if (llRightControl == null) {
        break missingId;
      }

      id = R.id.music_line;
      View musicLine = rootView.findViewById(id);
      if (musicLine == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      ConstraintLayout permissionLayout = rootView.findViewById(id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.props;
      TextView props = rootView.findViewById(id);
      if (props == null) {
        break missingId;
      }

      id = R.id.record_duration;
      TextView recordDuration = rootView.findViewById(id);
      if (recordDuration == null) {
        break missingId;
      }

      id = R.id.reverse_camera;
      TextView reverseCamera = rootView.findViewById(id);
      if (reverseCamera == null) {
        break missingId;
      }

      id = R.id.rv_change_speed;
      RecyclerView rvChangeSpeed = rootView.findViewById(id);
      if (rvChangeSpeed == null) {
        break missingId;
      }

      id = R.id.surface;
      SurfaceView surface = rootView.findViewById(id);
      if (surface == null) {
        break missingId;
      }

      id = R.id.switch_light;
      TextView switchLight = rootView.findViewById(id);
      if (switchLight == null) {
        break missingId;
      }

      id = R.id.time_line_view;
      TimeLineView timeLineView = rootView.findViewById(id);
      if (timeLineView == null) {
        break missingId;
      }

      id = R.id.touch_mask;
      View touchMask = rootView.findViewById(id);
      if (touchMask == null) {
        break missingId;
      }

      id = R.id.tv_complete_when;
      TextView tvCompleteWhen = rootView.findViewById(id);
      if (tvCompleteWhen == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvHint;
      CameraBottomHintTextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_select_music;
      TextView tvSelectMusic = rootView.findViewById(id);
      if (tvSelectMusic == null) {
        break missingId;
      }

      // This is the last check. Reaching the constructor call below means every required view was
      // found.
      id = R.id.video_fin;
      ConstraintLayout videoFin = rootView.findViewById(id);
      if (videoFin == null) {
        break missingId;
      }

      // cons2 appears twice: first as the constructor's rootView argument, then as the cons2
      // field, which is why the two fields refer to the same view.
      return new UgcActivityRecordBinding(cons2, closeBack, controlAudio,
          controlCamera, controlOpen, controlStorage, controlTitle, album, beauty, changeSpeed,
          closeBack2, cons2, controlBottom, controlGroup, controlLayout, countDownView, delayReady,
          filter, flRecord, focusView, ivAlbum, ivMusic, ivMusicClose, ivProps, llAlbum,
          llBottomRight, llMusicSelect, llProps, llRightControl, musicLine, permissionLayout, props,
          recordDuration, reverseCamera, rvChangeSpeed, surface, switchLight, timeLineView,
          touchMask, tvCompleteWhen, tvDelete, tvHint, tvSelectMusic, videoFin);
    }
    // Reached only through a break. getResourceName gives a full name of the form
    // package:type/entry, and it throws Resources.NotFoundException if the id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException that names the id, and no partial
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
