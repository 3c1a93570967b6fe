/*
 * Binds typed references to the twenty-one views of a second top-bar layout. It shares most of its
 * lookups with the common top-bar binding, but it has no barrier, close, audience or live-title
 * views. In their place it has the circle arrow, container, logo and name views and a go-see view.
 * As in that binding, inflate adds the layout into a parent and binds the parent, while bind
 * checks each view in a fixed order. bind returns an instance only when all twenty-one are present
 * and otherwise throws a NullPointerException naming the first absent id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public final class ModuleDetailLayoutTopBarNewsDetailBinding implements ViewBinding {
  /**
   * The view given to bind; when created through inflate it is the caller's parent container,
   * because the layout's views are attached there instead of under a new root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout fmContainer;

  @NonNull
  public final ImageView ivAudioFm;

  @NonNull
  public final ImageView ivAudioFmContainer;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final ImageView ivTopShare;

  @NonNull
  public final ImageView moduleDetailIvMedal;

  @NonNull
  public final ImageView moduleDetailOfficialCert;

  @NonNull
  public final ImageView moduleDetailSourceCert;

  @NonNull
  public final Space moduleDetailSpace;

  @NonNull
  public final LinearLayout moduleDetailTopBarActivityContainer;

  @NonNull
  public final ImageView moduleDetailTopBarAvatarBorder;

  @NonNull
  public final ImageView moduleDetailTopBarCircleArrow;

  @NonNull
  public final ConstraintLayout moduleDetailTopBarCircleContainer;

  @NonNull
  public final ImageView moduleDetailTopBarCircleLogo;

  @NonNull
  public final TextView moduleDetailTopBarCircleName;

  @NonNull
  public final ImageView moduleDetailTopBarGoSee;

  @NonNull
  public final AttentionView moduleDetailTopBarSourceAttentionContainer;

  @NonNull
  public final ConstraintLayout moduleDetailTopBarSourceContainer;

  @NonNull
  public final ImageView moduleDetailTopBarSourceIcon;

  @NonNull
  public final TextView moduleDetailTopBarSourceName;

  @NonNull
  public final TextView tvRelatedActivityTitle;

  /**
   * Private, so instances exist only through bind, which has already rejected any null view; this
   * constructor trusts its arguments.
   */
  private ModuleDetailLayoutTopBarNewsDetailBinding(@NonNull View rootView,
      @NonNull ConstraintLayout fmContainer, @NonNull ImageView ivAudioFm,
      @NonNull ImageView ivAudioFmContainer, @NonNull ImageView ivTopBack,
      @NonNull ImageView ivTopShare, @NonNull ImageView moduleDetailIvMedal,
      @NonNull ImageView moduleDetailOfficialCert, @NonNull ImageView moduleDetailSourceCert,
      @NonNull Space moduleDetailSpace, @NonNull LinearLayout moduleDetailTopBarActivityContainer,
      @NonNull ImageView moduleDetailTopBarAvatarBorder,
      @NonNull ImageView moduleDetailTopBarCircleArrow,
      @NonNull ConstraintLayout moduleDetailTopBarCircleContainer,
      @NonNull ImageView moduleDetailTopBarCircleLogo,
      @NonNull TextView moduleDetailTopBarCircleName, @NonNull ImageView moduleDetailTopBarGoSee,
      @NonNull AttentionView moduleDetailTopBarSourceAttentionContainer,
      @NonNull ConstraintLayout moduleDetailTopBarSourceContainer,
      @NonNull ImageView moduleDetailTopBarSourceIcon,
      @NonNull TextView moduleDetailTopBarSourceName, @NonNull TextView tvRelatedActivityTitle) {
    // Twelve parameters are ImageView and three are TextView. An argument swap in bind's
    // constructor call would compile and silently bind the wrong views. Any new view needs a
    // field, a parameter, an assignment here and a lookup in bind, all kept in step.
    this.rootView = rootView;
    this.fmContainer = fmContainer;
    this.ivAudioFm = ivAudioFm;
    this.ivAudioFmContainer = ivAudioFmContainer;
    this.ivTopBack = ivTopBack;
    this.ivTopShare = ivTopShare;
    this.moduleDetailIvMedal = moduleDetailIvMedal;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailSourceCert = moduleDetailSourceCert;
    this.moduleDetailSpace = moduleDetailSpace;
    this.moduleDetailTopBarActivityContainer = moduleDetailTopBarActivityContainer;
    this.moduleDetailTopBarAvatarBorder = moduleDetailTopBarAvatarBorder;
    this.moduleDetailTopBarCircleArrow = moduleDetailTopBarCircleArrow;
    this.moduleDetailTopBarCircleContainer = moduleDetailTopBarCircleContainer;
    this.moduleDetailTopBarCircleLogo = moduleDetailTopBarCircleLogo;
    this.moduleDetailTopBarCircleName = moduleDetailTopBarCircleName;
    this.moduleDetailTopBarGoSee = moduleDetailTopBarGoSee;
    this.moduleDetailTopBarSourceAttentionContainer = moduleDetailTopBarSourceAttentionContainer;
    this.moduleDetailTopBarSourceContainer = moduleDetailTopBarSourceContainer;
    this.moduleDetailTopBarSourceIcon = moduleDetailTopBarSourceIcon;
    this.moduleDetailTopBarSourceName = moduleDetailTopBarSourceName;
    this.tvRelatedActivityTitle = tvRelatedActivityTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Hands back the stored view as is; after inflate that is the parent, so detaching or hiding
    // the root affects everything else the parent holds too.
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutTopBarNewsDetailBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating, since the views must be
    // attached somewhere for bind to find them.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument LayoutInflater.inflate attaches the layout's content
    // to parent. A repeated call on the same parent attaches another copy, and bind then picks up
    // only one view for each id.
    inflater.inflate(R.layout.module_detail_layout_top_bar_news_detail, parent);
    // Searches parent, not the inflated result, since the attached views now sit beneath parent.
    return bind(parent);
  }

  @NonNull
  public static ModuleDetailLayoutTopBarNewsDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup runs only if every earlier one succeeded. With fm_container and iv_top_back
      // both missing, the error names fm_container alone, so the block order decides which id a
      // failure reports.
      id = R.id.fm_container;
      // The generic return of findChildViewById is cast to the declared type, so a view that
      // carries this id but has a different class throws ClassCastException here rather than
      // reaching the missing-view error.
      ConstraintLayout fmContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmContainer == null) {
        break missingId;
      }

      id = R.id.iv_audio_fm;
      ImageView ivAudioFm = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioFm == null) {
        break missingId;
      }

      id = R.id.iv_audio_fm_container;
      ImageView ivAudioFmContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioFmContainer == null) {
        break missingId;
      }

      id = R.id.iv_top_back;
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.iv_top_share;
      ImageView ivTopShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShare == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_medal;
      ImageView moduleDetailIvMedal = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvMedal == null) {
        break missingId;
      }

      id = R.id.module_detail_official_cert;
      ImageView moduleDetailOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_detail_source_cert;
      ImageView moduleDetailSourceCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceCert == null) {
        break missingId;
      }

      id = R.id.module_detail_space;
      Space moduleDetailSpace = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSpace == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_activity_container;
      LinearLayout moduleDetailTopBarActivityContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarActivityContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_avatar_border;
      ImageView moduleDetailTopBarAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarAvatarBorder == null) {
        break missingId;
      }

      // The five circle and go-see lookups that follow exist only in this binding, so a layout
      // change that drops any of them makes bind throw even though the common top bar never needs
      // them.
      id = R.id.module_detail_top_bar_circle_arrow;
      ImageView moduleDetailTopBarCircleArrow = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarCircleArrow == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_circle_container;
      ConstraintLayout moduleDetailTopBarCircleContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarCircleContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_circle_logo;
      ImageView moduleDetailTopBarCircleLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarCircleLogo == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_circle_name;
      TextView moduleDetailTopBarCircleName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarCircleName == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_go_see;
      ImageView moduleDetailTopBarGoSee = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarGoSee == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_source_attention_container;
      // Requires the view with this id to be an AttentionView or a subclass; any other class fails
      // the cast.
      AttentionView moduleDetailTopBarSourceAttentionContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarSourceAttentionContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_source_container;
      ConstraintLayout moduleDetailTopBarSourceContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarSourceContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_source_icon;
      ImageView moduleDetailTopBarSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarSourceIcon == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_source_name;
      TextView moduleDetailTopBarSourceName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarSourceName == null) {
        break missingId;
      }

      id = R.id.tv_related_activity_title;
      TextView tvRelatedActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedActivityTitle == null) {
        break missingId;
      }

      // Runs only when all twenty-one lookups found their view, so no argument is null; the order
      // here must mirror the constructor's parameters.
      return new ModuleDetailLayoutTopBarNewsDetailBinding(rootView, fmContainer, ivAudioFm,
          ivAudioFmContainer, ivTopBack, ivTopShare, moduleDetailIvMedal, moduleDetailOfficialCert,
          moduleDetailSourceCert, moduleDetailSpace, moduleDetailTopBarActivityContainer,
          moduleDetailTopBarAvatarBorder, moduleDetailTopBarCircleArrow,
          moduleDetailTopBarCircleContainer, moduleDetailTopBarCircleLogo,
          moduleDetailTopBarCircleName, moduleDetailTopBarGoSee,
          moduleDetailTopBarSourceAttentionContainer, moduleDetailTopBarSourceContainer,
          moduleDetailTopBarSourceIcon, moduleDetailTopBarSourceName, tvRelatedActivityTitle);
    }
    // getResourceName gives the full "package:type/entry" form, e.g.
    // "com.selrovel.zjxw.detail:id/fm_container", so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException although the real cause is a layout without one
    // of the required views; callers handling that case must catch this type, and the message
    // carries the full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
