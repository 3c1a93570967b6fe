/*
 * Looks up the views of the ugc_beauty_popup_layout resource and holds each one in a final field,
 * so callers reach them without searching by ID again. Callers get an instance from one of the two
 * inflate methods, which inflate the layout and pass its root to bind, or by calling bind on a
 * view tree they already have. bind checks all 35 child IDs in a fixed order and either builds the
 * object or throws, so a returned instance never holds a null view. Instances keep no state beyond
 * these references.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;

/**
 * Each public field is final and set once by the private constructor, so the references cannot be
 * swapped after bind returns.
 */
public final class UgcBeautyPopupLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which satisfies ViewBinding while keeping the
   * narrower LinearLayout type for callers.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clAdjustPanel;

  @NonNull
  public final ConstraintLayout clSwitcher;

  /**
   * Typed as plain View, so widget-specific methods need a cast by the caller.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final LinearLayout functionLayout;

  @NonNull
  public final ImageView ivSwitcher;

  @NonNull
  public final ConstraintLayout llAdjustList;

  /**
   * The eleven FrameLayout fields from llDy to llZb share one type but are separate lookups with
   * their own IDs, and bind fails on the first one absent from the layout.
   */
  @NonNull
  public final FrameLayout llDy;

  @NonNull
  public final FrameLayout llEt;

  @NonNull
  public final FrameLayout llLy;

  @NonNull
  public final FrameLayout llMb;

  @NonNull
  public final FrameLayout llMopi;

  @NonNull
  public final FrameLayout llMy;

  @NonNull
  public final FrameLayout llRh;

  @NonNull
  public final FrameLayout llSb;

  @NonNull
  public final FrameLayout llSl;

  @NonNull
  public final FrameLayout llXb;

  @NonNull
  public final FrameLayout llZb;

  @NonNull
  public final FrameLayout resetLayout;

  @NonNull
  public final HorizontalScrollView scrollview;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvDaYan;

  @NonNull
  public final TextView tvEtou;

  @NonNull
  public final TextView tvLiangyan;

  @NonNull
  public final TextView tvMeiBai;

  @NonNull
  public final TextView tvMeiya;

  @NonNull
  public final TextView tvMoPi;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvRuihua;

  @NonNull
  public final TextView tvShouLian;

  @NonNull
  public final TextView tvShoubi;

  @NonNull
  public final TextView tvSwitcher;

  @NonNull
  public final TextView tvXiaba;

  @NonNull
  public final TextView tvZuiba;

  /**
   * Like cover, held as a plain View with no cast in bind.
   */
  @NonNull
  public final View view;

  /**
   * Private so that only bind can create instances, after every lookup has succeeded; the non-null
   * annotations record that guarantee.
   */
  private UgcBeautyPopupLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAdjustPanel, @NonNull ConstraintLayout clSwitcher,
      @NonNull View cover, @NonNull LinearLayout functionLayout, @NonNull ImageView ivSwitcher,
      @NonNull ConstraintLayout llAdjustList, @NonNull FrameLayout llDy, @NonNull FrameLayout llEt,
      @NonNull FrameLayout llLy, @NonNull FrameLayout llMb, @NonNull FrameLayout llMopi,
      @NonNull FrameLayout llMy, @NonNull FrameLayout llRh, @NonNull FrameLayout llSb,
      @NonNull FrameLayout llSl, @NonNull FrameLayout llXb, @NonNull FrameLayout llZb,
      @NonNull FrameLayout resetLayout, @NonNull HorizontalScrollView scrollview,
      @NonNull SeekBar seekBar, @NonNull TextView tvDaYan, @NonNull TextView tvEtou,
      @NonNull TextView tvLiangyan, @NonNull TextView tvMeiBai, @NonNull TextView tvMeiya,
      @NonNull TextView tvMoPi, @NonNull TextView tvProgress, @NonNull TextView tvReset,
      @NonNull TextView tvRuihua, @NonNull TextView tvShouLian, @NonNull TextView tvShoubi,
      @NonNull TextView tvSwitcher, @NonNull TextView tvXiaba, @NonNull TextView tvZuiba,
      @NonNull View view) {
    this.rootView = rootView;
    this.clAdjustPanel = clAdjustPanel;
    this.clSwitcher = clSwitcher;
    this.cover = cover;
    this.functionLayout = functionLayout;
    this.ivSwitcher = ivSwitcher;
    this.llAdjustList = llAdjustList;
    this.llDy = llDy;
    this.llEt = llEt;
    this.llLy = llLy;
    this.llMb = llMb;
    this.llMopi = llMopi;
    this.llMy = llMy;
    this.llRh = llRh;
    this.llSb = llSb;
    this.llSl = llSl;
    this.llXb = llXb;
    this.llZb = llZb;
    this.resetLayout = resetLayout;
    this.scrollview = scrollview;
    this.seekBar = seekBar;
    this.tvDaYan = tvDaYan;
    this.tvEtou = tvEtou;
    this.tvLiangyan = tvLiangyan;
    this.tvMeiBai = tvMeiBai;
    this.tvMeiya = tvMeiya;
    this.tvMoPi = tvMoPi;
    this.tvProgress = tvProgress;
    this.tvReset = tvReset;
    this.tvRuihua = tvRuihua;
    this.tvShouLian = tvShouLian;
    this.tvShoubi = tvShoubi;
    this.tvSwitcher = tvSwitcher;
    this.tvXiaba = tvXiaba;
    this.tvZuiba = tvZuiba;
    this.view = view;
  }

  /**
   * Returns the same LinearLayout that bind cast the incoming root to, so it is the view to add to
   * a window or container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Accepts a root that was already inflated; the root must itself be a LinearLayout, or the cast
   * before the constructor call throws ClassCastException.
   */
  @NonNull
  public static UgcBeautyPopupLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the last ID tried is still in scope at the throw
    // below.
    int id;
    // A break out of this block skips the return and lands on the exception code, so the first
    // missing view ends the method.
    missingId: {
      id = R.id.cl_adjust_panel;
      // findViewById searches the root and its descendants; the cast throws ClassCastException if
      // the view under this ID is not a ConstraintLayout.
      ConstraintLayout clAdjustPanel = (ConstraintLayout) rootView.findViewById(id);
      if (clAdjustPanel == null) {
        break missingId;
      }

      id = R.id.cl_switcher;
      ConstraintLayout clSwitcher = (ConstraintLayout) rootView.findViewById(id);
      if (clSwitcher == null) {
        break missingId;
      }

      id = R.id.cover;
      // No cast is needed because the field type is View.
      View cover = rootView.findViewById(id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.function_layout;
      LinearLayout functionLayout = (LinearLayout) rootView.findViewById(id);
      if (functionLayout == null) {
        break missingId;
      }

      id = R.id.iv_switcher;
      ImageView ivSwitcher = (ImageView) rootView.findViewById(id);
      if (ivSwitcher == null) {
        break missingId;
      }

      id = R.id.ll_adjust_list;
      ConstraintLayout llAdjustList = (ConstraintLayout) rootView.findViewById(id);
      if (llAdjustList == null) {
        break missingId;
      }

      id = R.id.ll_dy;
      FrameLayout llDy = (FrameLayout) rootView.findViewById(id);
      if (llDy == null) {
        break missingId;
      }

      id = R.id.ll_et;
      FrameLayout llEt = (FrameLayout) rootView.findViewById(id);
      if (llEt == null) {
        break missingId;
      }

      id = R.id.ll_ly;
      FrameLayout llLy = (FrameLayout) rootView.findViewById(id);
      if (llLy == null) {
        break missingId;
      }

      id = R.id.ll_mb;
      FrameLayout llMb = (FrameLayout) rootView.findViewById(id);
      if (llMb == null) {
        break missingId;
      }

      id = R.id.ll_mopi;
      FrameLayout llMopi = (FrameLayout) rootView.findViewById(id);
      if (llMopi == null) {
        break missingId;
      }

      id = R.id.ll_my;
      FrameLayout llMy = (FrameLayout) rootView.findViewById(id);
      if (llMy == null) {
        break missingId;
      }

      id = R.id.ll_rh;
      FrameLayout llRh = (FrameLayout) rootView.findViewById(id);
      if (llRh == null) {
        break missingId;
      }

      id = R.id.ll_sb;
      FrameLayout llSb = (FrameLayout) rootView.findViewById(id);
      if (llSb == null) {
        break missingId;
      }

      id = R.id.ll_sl;
      FrameLayout llSl = (FrameLayout) rootView.findViewById(id);
      if (llSl == null) {
        break missingId;
      }

      id = R.id.ll_xb;
      FrameLayout llXb = (FrameLayout) rootView.findViewById(id);
      if (llXb == null) {
        break missingId;
      }

      id = R.id.ll_zb;
      FrameLayout llZb = (FrameLayout) rootView.findViewById(id);
      if (llZb == null) {
        break missingId;
      }

      id = R.id.reset_layout;
      FrameLayout resetLayout = (FrameLayout) rootView.findViewById(id);
      if (resetLayout == null) {
        break missingId;
      }

      id = R.id.scrollview;
      HorizontalScrollView scrollview = (HorizontalScrollView) rootView.findViewById(id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      SeekBar seekBar = (SeekBar) rootView.findViewById(id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_da_yan;
      TextView tvDaYan = (TextView) rootView.findViewById(id);
      if (tvDaYan == null) {
        break missingId;
      }

      id = R.id.tv_etou;
      TextView tvEtou = (TextView) rootView.findViewById(id);
      if (tvEtou == null) {
        break missingId;
      }

      id = R.id.tv_liangyan;
      TextView tvLiangyan = (TextView) rootView.findViewById(id);
      if (tvLiangyan == null) {
        break missingId;
      }

      id = R.id.tv_mei_bai;
      TextView tvMeiBai = (TextView) rootView.findViewById(id);
      if (tvMeiBai == null) {
        break missingId;
      }

      id = R.id.tv_meiya;
      TextView tvMeiya = (TextView) rootView.findViewById(id);
      if (tvMeiya == null) {
        break missingId;
      }

      id = R.id.tv_mo_pi;
      TextView tvMoPi = (TextView) rootView.findViewById(id);
      if (tvMoPi == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_ruihua;
      TextView tvRuihua = (TextView) rootView.findViewById(id);
      if (tvRuihua == null) {
        break missingId;
      }

      id = R.id.tv_shou_lian;
      TextView tvShouLian = (TextView) rootView.findViewById(id);
      if (tvShouLian == null) {
        break missingId;
      }

      id = R.id.tv_shoubi;
      TextView tvShoubi = (TextView) rootView.findViewById(id);
      if (tvShoubi == null) {
        break missingId;
      }

      id = R.id.tv_switcher;
      TextView tvSwitcher = (TextView) rootView.findViewById(id);
      if (tvSwitcher == null) {
        break missingId;
      }

      id = R.id.tv_xiaba;
      TextView tvXiaba = (TextView) rootView.findViewById(id);
      if (tvXiaba == null) {
        break missingId;
      }

      id = R.id.tv_zuiba;
      TextView tvZuiba = (TextView) rootView.findViewById(id);
      if (tvZuiba == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all 35 lookups returned non-null, in the same order as the constructor
      // parameters.
      return new UgcBeautyPopupLayoutBinding((LinearLayout) rootView, clAdjustPanel, clSwitcher,
          cover, functionLayout, ivSwitcher, llAdjustList, llDy, llEt, llLy, llMb, llMopi, llMy,
          llRh, llSb, llSl, llXb, llZb, resetLayout, scrollview, seekBar, tvDaYan, tvEtou,
          tvLiangyan, tvMeiBai, tvMeiya, tvMoPi, tvProgress, tvReset, tvRuihua, tvShouLian,
          tvShoubi, tvSwitcher, tvXiaba, tvZuiba, view);
    }
    // Runs only after a break, so id holds the first ID whose lookup failed; for example, if
    // cl_switcher is absent, getResourceName yields a name of the form package:id/cl_switcher.
    String missingId = rootView.getResources().getResourceName(id);
    // The local variable can reuse the name missingId because Java keeps labels and variables in
    // separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container until a caller
   * adds it to one.
   */
  @NonNull
  public static UgcBeautyPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UgcBeautyPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent's type while leaving the adding to the next step.
    View root = inflater.inflate(R.layout.ugc_beauty_popup_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view still throws even though the root may already
    // be in the parent.
    return bind(root);
  }
}
