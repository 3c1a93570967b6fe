/*
 * Holds typed references to twelve views found under one root: a ConstraintLayout Group, two
 * ImageViews, a SwitchView, five TextViews and three plain Views. The inflate path adds the
 * layout's views directly into a given parent and then binds against that parent, so the parent
 * itself becomes the root. bind checks each required view in a fixed order and either returns a
 * complete binding or throws, naming the first view it could not find.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;
import cn.com.jalvimex.biz.core.ui.widget.SwitchView;

public final class ModuleBizOriginalDeclareSwitchViewBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate passes in the parent ViewGroup instead of a separately
   * inflated root. getRoot returns this same object.
   */
  @NonNull
  private final View rootView;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references as a set.
   */
  @NonNull
  public final Group groupMark;

  @NonNull
  public final ImageView ivMarkCity;

  @NonNull
  public final ImageView ivMarkTime;

  @NonNull
  public final SwitchView switchOriginalDeclare;

  @NonNull
  public final TextView tvMarkCity;

  @NonNull
  public final TextView tvMarkCityTitle;

  @NonNull
  public final TextView tvMarkTime;

  @NonNull
  public final TextView tvMarkTimeTitle;

  @NonNull
  public final TextView tvOriginalDeclare;

  @NonNull
  public final View viewMarkCityDivider;

  @NonNull
  public final View viewMarkTimeDivider;

  @NonNull
  public final View viewOriginalDeclareDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ModuleBizOriginalDeclareSwitchViewBinding(@NonNull View rootView, @NonNull Group groupMark,
      @NonNull ImageView ivMarkCity, @NonNull ImageView ivMarkTime,
      @NonNull SwitchView switchOriginalDeclare, @NonNull TextView tvMarkCity,
      @NonNull TextView tvMarkCityTitle, @NonNull TextView tvMarkTime,
      @NonNull TextView tvMarkTimeTitle, @NonNull TextView tvOriginalDeclare,
      @NonNull View viewMarkCityDivider, @NonNull View viewMarkTimeDivider,
      @NonNull View viewOriginalDeclareDivider) {
    this.rootView = rootView;
    this.groupMark = groupMark;
    this.ivMarkCity = ivMarkCity;
    this.ivMarkTime = ivMarkTime;
    this.switchOriginalDeclare = switchOriginalDeclare;
    this.tvMarkCity = tvMarkCity;
    this.tvMarkCityTitle = tvMarkCityTitle;
    this.tvMarkTime = tvMarkTime;
    this.tvMarkTimeTitle = tvMarkTimeTitle;
    this.tvOriginalDeclare = tvOriginalDeclare;
    this.viewMarkCityDivider = viewMarkCityDivider;
    this.viewMarkTimeDivider = viewMarkTimeDivider;
    this.viewOriginalDeclareDivider = viewOriginalDeclareDivider;
  }

  /**
   * When the binding was made through inflate, this returns the parent that was passed there, not
   * a child view of it.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up all twelve views under rootView with ViewBindings.findChildViewById, which returns
   * null when the id is not found. The binding is built only when every lookup succeeds. rootView
   * itself is never cast, so any View that contains the right ids is accepted.
   */
  @NonNull
  public static ModuleBizOriginalDeclareSwitchViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, with id still
    // holding the id just tried. For example, if tv_mark_city is absent, the first four lookups
    // succeed, id is left at R.id.tv_mark_city, and the later views are never looked up.
    missingId: {
      id = R.id.group_mark;
      Group groupMark = ViewBindings.findChildViewById(rootView, id);
      if (groupMark == null) {
        break missingId;
      }

      id = R.id.iv_mark_city;
      ImageView ivMarkCity = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkCity == null) {
        break missingId;
      }

      id = R.id.iv_mark_time;
      ImageView ivMarkTime = ViewBindings.findChildViewById(rootView, id);
      if (ivMarkTime == null) {
        break missingId;
      }

      id = R.id.switch_original_declare;
      SwitchView switchOriginalDeclare = ViewBindings.findChildViewById(rootView, id);
      if (switchOriginalDeclare == null) {
        break missingId;
      }

      id = R.id.tv_mark_city;
      TextView tvMarkCity = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkCity == null) {
        break missingId;
      }

      id = R.id.tv_mark_city_title;
      TextView tvMarkCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkCityTitle == null) {
        break missingId;
      }

      id = R.id.tv_mark_time;
      TextView tvMarkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkTime == null) {
        break missingId;
      }

      id = R.id.tv_mark_time_title;
      TextView tvMarkTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMarkTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_original_declare;
      TextView tvOriginalDeclare = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalDeclare == null) {
        break missingId;
      }

      id = R.id.view_mark_city_divider;
      View viewMarkCityDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkCityDivider == null) {
        break missingId;
      }

      id = R.id.view_mark_time_divider;
      View viewMarkTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewMarkTimeDivider == null) {
        break missingId;
      }

      id = R.id.view_original_declare_divider;
      View viewOriginalDeclareDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewOriginalDeclareDivider == null) {
        break missingId;
      }

      return new ModuleBizOriginalDeclareSwitchViewBinding(rootView, groupMark, ivMarkCity,
          ivMarkTime, switchOriginalDeclare, tvMarkCity, tvMarkCityTitle, tvMarkTime,
          tvMarkTimeTitle, tvOriginalDeclare, viewMarkCityDivider, viewMarkTimeDivider,
          viewOriginalDeclareDivider);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * parent is required because the layout's views are attached into it and the parent is then
   * passed to bind. All twelve ids must therefore be found among the parent's descendants.
   */
  @NonNull
  public static ModuleBizOriginalDeclareSwitchViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, throwing with the message "parent" before
    // anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because parent is non-null, this two-argument inflate attaches the inflated content to
    // parent. Its return value is not needed.
    inflater.inflate(R.layout.module_biz_original_declare_switch_view, parent);
    return bind(parent);
  }
}
