/*
 * Binds the text-duration dialog layout to typed references for its fourteen required child views,
 * so callers never repeat the lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child by id in a fixed order and, only when all are found,
 * passes them with the root to the private constructor. Every field is final and set once, so a
 * finished binding never changes. If any child is absent, bind throws rather than returning a
 * partial binding.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.SelectCoverView;
import com.jalvimex.video.editor.widget.subtitle.RangeSliderView;

public final class ModuleUgcEditorDialogTextDuarationBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot; bind casts the view it
   * receives to ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView endView;

  @NonNull
  public final View bottomLine;

  /**
   * Looked up as module_ugc_editor_duration_panel_view and typed as SelectCoverView, so callers
   * reach that widget's own methods without casting.
   */
  @NonNull
  public final SelectCoverView durationPanelView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivPlaySwitch;

  @NonNull
  public final ConstraintLayout llPanel;

  /**
   * Typed as RangeSliderView rather than plain View, matching the type findViewById is asked for
   * in bind.
   */
  @NonNull
  public final RangeSliderView rangeSlider;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvSelectDuration;

  @NonNull
  public final TextView tvStart;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View rangeView;

  @NonNull
  public final ImageView startView;

  /**
   * Private, so instances come only from bind, after every view has been found non-null.
   */
  private ModuleUgcEditorDialogTextDuarationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView endView, @NonNull View bottomLine,
      @NonNull SelectCoverView durationPanelView, @NonNull ImageView ivCancel,
      @NonNull ImageView ivConfirm, @NonNull ImageView ivPlaySwitch,
      @NonNull ConstraintLayout llPanel, @NonNull RangeSliderView rangeSlider,
      @NonNull TextView tvEnd, @NonNull TextView tvSelectDuration, @NonNull TextView tvStart,
      @NonNull TextView tvTitle, @NonNull View rangeView, @NonNull ImageView startView) {
    this.rootView = rootView;
    this.endView = endView;
    this.bottomLine = bottomLine;
    this.durationPanelView = durationPanelView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivPlaySwitch = ivPlaySwitch;
    this.llPanel = llPanel;
    this.rangeSlider = rangeSlider;
    this.tvEnd = tvEnd;
    this.tvSelectDuration = tvSelectDuration;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.rangeView = rangeView;
    this.startView = startView;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and stays detached.
   */
  @NonNull
  public static ModuleUgcEditorDialogTextDuarationBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent while attachToParent is false still lets the inflater build the root's layout
   * params from that parent.
   */
  @NonNull
  public static ModuleUgcEditorDialogTextDuarationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached; attaching happens separately below, so bind receives
    // the same root either way.
    View root = inflater.inflate(R.layout.module_ugc_editor_dialog_text_duaration, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, provided it is a ConstraintLayout that contains all
   * fourteen ids; otherwise a ClassCastException or the NullPointerException below results.
   */
  @NonNull
  public static ModuleUgcEditorDialogTextDuarationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the id that failed;
    // the return inside is reached only if all fourteen lookups succeed. For example, if
    // start_view is absent, the first thirteen lookups pass, id is left at R.id.start_view and the
    // message names it.
    missingId: {
      id = R.id.end_view;
      ImageView endView = rootView.findViewById(id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_bottom_line;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_duration_panel_view;
      SelectCoverView durationPanelView = rootView.findViewById(id);
      if (durationPanelView == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_iv_confirm;
      ImageView ivConfirm = rootView.findViewById(id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_iv_play_switch;
      ImageView ivPlaySwitch = rootView.findViewById(id);
      if (ivPlaySwitch == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_ll_panel;
      ConstraintLayout llPanel = rootView.findViewById(id);
      if (llPanel == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_range_slider;
      RangeSliderView rangeSlider = rootView.findViewById(id);
      if (rangeSlider == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_tv_select_duration;
      TextView tvSelectDuration = rootView.findViewById(id);
      if (tvSelectDuration == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.module_ugc_editor_tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.range_view;
      View rangeView = rootView.findViewById(id);
      if (rangeView == null) {
        break missingId;
      }

      id = R.id.start_view;
      ImageView startView = rootView.findViewById(id);
      if (startView == null) {
        break missingId;
      }

      // Even when every child was found, the cast throws ClassCastException if the root is not a
      // ConstraintLayout.
      return new ModuleUgcEditorDialogTextDuarationBinding((ConstraintLayout) rootView, endView,
          bottomLine, durationPanelView, ivCancel, ivConfirm, ivPlaySwitch, llPanel, rangeSlider,
          tvEnd, tvSelectDuration, tvStart, tvTitle, rangeView, startView);
    }
    // getResourceName gives the full package:type/entry form, so the message ends with something
    // like id/start_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
