/*
 * Binds the video speed dialog layout to final fields: a ConstraintLayout root with four option
 * text views, a close image, a divider view, a dot view, four guidelines and a title. inflate
 * builds the tree and delegates to bind, which resolves all twelve children by ID in the order the
 * fields are declared and builds the binding only when none is missing. Each field name is its ID
 * with the underscores removed and the words joined, so module_biz_video_speed_1_25_text maps to
 * moduleBizVideoSpeed125Text and module_biz_video_speed_1_5_text maps to
 * moduleBizVideoSpeed15Text.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * 视频播放倍速选择弹窗的布局绑定
 */
public final class ModuleBizDialogVideoSpeedBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleBizVideoSpeed125Text;

  @NonNull
  public final TextView moduleBizVideoSpeed15Text;

  @NonNull
  public final TextView moduleBizVideoSpeed1Text;

  @NonNull
  public final TextView moduleBizVideoSpeed2Text;

  @NonNull
  public final ImageView moduleBizVideoSpeedClose;

  /**
   * The divider and the dot are typed as plain View, so only View methods are available without a
   * cast.
   */
  @NonNull
  public final View moduleBizVideoSpeedDivider;

  @NonNull
  public final View moduleBizVideoSpeedDot;

  /**
   * Guidelines only position other views, yet bind treats all four as required, so deleting one
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline moduleBizVideoSpeedGuide1;

  @NonNull
  public final Guideline moduleBizVideoSpeedGuide2;

  @NonNull
  public final Guideline moduleBizVideoSpeedGuide3;

  @NonNull
  public final Guideline moduleBizVideoSpeedGuide4;

  @NonNull
  public final TextView moduleBizVideoSpeedTitle;

  private ModuleBizDialogVideoSpeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleBizVideoSpeed125Text, @NonNull TextView moduleBizVideoSpeed15Text,
      @NonNull TextView moduleBizVideoSpeed1Text, @NonNull TextView moduleBizVideoSpeed2Text,
      @NonNull ImageView moduleBizVideoSpeedClose, @NonNull View moduleBizVideoSpeedDivider,
      @NonNull View moduleBizVideoSpeedDot, @NonNull Guideline moduleBizVideoSpeedGuide1,
      @NonNull Guideline moduleBizVideoSpeedGuide2, @NonNull Guideline moduleBizVideoSpeedGuide3,
      @NonNull Guideline moduleBizVideoSpeedGuide4, @NonNull TextView moduleBizVideoSpeedTitle) {
    // Stores references that bind has already checked; the constructor is private, so bind is the
    // only path that creates a binding with these fields.
    this.rootView = rootView;
    this.moduleBizVideoSpeed125Text = moduleBizVideoSpeed125Text;
    this.moduleBizVideoSpeed15Text = moduleBizVideoSpeed15Text;
    this.moduleBizVideoSpeed1Text = moduleBizVideoSpeed1Text;
    this.moduleBizVideoSpeed2Text = moduleBizVideoSpeed2Text;
    this.moduleBizVideoSpeedClose = moduleBizVideoSpeedClose;
    this.moduleBizVideoSpeedDivider = moduleBizVideoSpeedDivider;
    this.moduleBizVideoSpeedDot = moduleBizVideoSpeedDot;
    this.moduleBizVideoSpeedGuide1 = moduleBizVideoSpeedGuide1;
    this.moduleBizVideoSpeedGuide2 = moduleBizVideoSpeedGuide2;
    this.moduleBizVideoSpeedGuide3 = moduleBizVideoSpeedGuide3;
    this.moduleBizVideoSpeedGuide4 = moduleBizVideoSpeedGuide4;
    this.moduleBizVideoSpeedTitle = moduleBizVideoSpeedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Always the same object that bind was given.
    return rootView;
  }

  @NonNull
  public static ModuleBizDialogVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizDialogVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent for layout
    // params without attaching; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.module_biz_dialog_video_speed, parent, false);
    if (attachToParent) {
      // Runs only when asked to attach, and needs a non-null parent or it throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizDialogVideoSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // Checked first, so when this view and any later one are missing, the exception names
      // module_biz_video_speed_1_25_text.
      id = R.id.module_biz_video_speed_1_25_text;
      TextView moduleBizVideoSpeed125Text = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeed125Text == null) {
        break missingId;
      }

      // Checked before module_biz_video_speed_1_text, so if both are missing, only the 1_5 ID is
      // reported.
      id = R.id.module_biz_video_speed_1_5_text;
      TextView moduleBizVideoSpeed15Text = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeed15Text == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_1_text;
      TextView moduleBizVideoSpeed1Text = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeed1Text == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_2_text;
      TextView moduleBizVideoSpeed2Text = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeed2Text == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_close;
      ImageView moduleBizVideoSpeedClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeedClose == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_divider;
      View moduleBizVideoSpeedDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeedDivider == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_dot;
      View moduleBizVideoSpeedDot = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeedDot == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_guide_1;
      Guideline moduleBizVideoSpeedGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeedGuide1 == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_guide_2;
      Guideline moduleBizVideoSpeedGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeedGuide2 == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_guide_3;
      Guideline moduleBizVideoSpeedGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeedGuide3 == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_guide_4;
      Guideline moduleBizVideoSpeedGuide4 = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeedGuide4 == null) {
        break missingId;
      }

      id = R.id.module_biz_video_speed_title;
      TextView moduleBizVideoSpeedTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizVideoSpeedTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new ModuleBizDialogVideoSpeedBinding((ConstraintLayout) rootView,
          moduleBizVideoSpeed125Text, moduleBizVideoSpeed15Text, moduleBizVideoSpeed1Text,
          moduleBizVideoSpeed2Text, moduleBizVideoSpeedClose, moduleBizVideoSpeedDivider,
          moduleBizVideoSpeedDot, moduleBizVideoSpeedGuide1, moduleBizVideoSpeedGuide2,
          moduleBizVideoSpeedGuide3, moduleBizVideoSpeedGuide4, moduleBizVideoSpeedTitle);
    }
    // Converts the failed numeric ID into its full resource name, so the message points at the
    // layout entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
