/*
 * Holds typed references to the twenty views of one top-bar layout so callers need no repeated id
 * lookups. A caller either calls inflate, which adds the layout's views into a given parent and
 * then binds that parent, or calls bind on a view tree that already contains them. bind looks the
 * views up in a fixed order and builds an instance only when every one is found. Otherwise it
 * throws a NullPointerException naming the first missing id. Every field is final and set once by
 * the private constructor, and each holds a reference to a live view.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public final class ModuleDetailLayoutTopBarCommonDetailBinding implements ViewBinding {
  /**
   * Whatever view was handed to bind; after inflate this is the caller's own parent, since the
   * layout is added into it rather than returned as a separate root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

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
  public final ImageView moduleDetailIvTopBarClose;

  @NonNull
  public final ImageView moduleDetailOfficialCert;

  @NonNull
  public final ImageView moduleDetailSourceCert;

  @NonNull
  public final Space moduleDetailSpace;

  @NonNull
  public final LinearLayout moduleDetailTopBarActivityContainer;

  @NonNull
  public final TextView moduleDetailTopBarAudience;

  @NonNull
  public final ImageView moduleDetailTopBarAvatarBorder;

  @NonNull
  public final AttentionView moduleDetailTopBarSourceAttentionContainer;

  @NonNull
  public final ConstraintLayout moduleDetailTopBarSourceContainer;

  @NonNull
  public final ImageView moduleDetailTopBarSourceIcon;

  @NonNull
  public final TextView moduleDetailTopBarSourceName;

  @NonNull
  public final TextView moduleDetailTvLiveTitle;

  @NonNull
  public final TextView tvRelatedActivityTitle;

  /**
   * Private, so bind is the only way to build an instance; it relies on bind having checked every
   * argument for null and does no checks of its own.
   */
  private ModuleDetailLayoutTopBarCommonDetailBinding(@NonNull View rootView,
      @NonNull Barrier barrier, @NonNull ConstraintLayout fmContainer, @NonNull ImageView ivAudioFm,
      @NonNull ImageView ivAudioFmContainer, @NonNull ImageView ivTopBack,
      @NonNull ImageView ivTopShare, @NonNull ImageView moduleDetailIvMedal,
      @NonNull ImageView moduleDetailIvTopBarClose, @NonNull ImageView moduleDetailOfficialCert,
      @NonNull ImageView moduleDetailSourceCert, @NonNull Space moduleDetailSpace,
      @NonNull LinearLayout moduleDetailTopBarActivityContainer,
      @NonNull TextView moduleDetailTopBarAudience,
      @NonNull ImageView moduleDetailTopBarAvatarBorder,
      @NonNull AttentionView moduleDetailTopBarSourceAttentionContainer,
      @NonNull ConstraintLayout moduleDetailTopBarSourceContainer,
      @NonNull ImageView moduleDetailTopBarSourceIcon,
      @NonNull TextView moduleDetailTopBarSourceName, @NonNull TextView moduleDetailTvLiveTitle,
      @NonNull TextView tvRelatedActivityTitle) {
    // Adding a view means a new field, a new parameter here and a new lookup in bind. Ten
    // parameters are ImageView and four are TextView, so two arguments swapped in bind's call
    // would still compile and quietly bind the wrong views.
    this.rootView = rootView;
    this.barrier = barrier;
    this.fmContainer = fmContainer;
    this.ivAudioFm = ivAudioFm;
    this.ivAudioFmContainer = ivAudioFmContainer;
    this.ivTopBack = ivTopBack;
    this.ivTopShare = ivTopShare;
    this.moduleDetailIvMedal = moduleDetailIvMedal;
    this.moduleDetailIvTopBarClose = moduleDetailIvTopBarClose;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailSourceCert = moduleDetailSourceCert;
    this.moduleDetailSpace = moduleDetailSpace;
    this.moduleDetailTopBarActivityContainer = moduleDetailTopBarActivityContainer;
    this.moduleDetailTopBarAudience = moduleDetailTopBarAudience;
    this.moduleDetailTopBarAvatarBorder = moduleDetailTopBarAvatarBorder;
    this.moduleDetailTopBarSourceAttentionContainer = moduleDetailTopBarSourceAttentionContainer;
    this.moduleDetailTopBarSourceContainer = moduleDetailTopBarSourceContainer;
    this.moduleDetailTopBarSourceIcon = moduleDetailTopBarSourceIcon;
    this.moduleDetailTopBarSourceName = moduleDetailTopBarSourceName;
    this.moduleDetailTvLiveTitle = moduleDetailTvLiveTitle;
    this.tvRelatedActivityTitle = tvRelatedActivityTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored view unchanged; for a binding made by inflate that is the parent, so
    // adding or removing the root moves the caller's whole container, not only this layout.
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutTopBarCommonDetailBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails early with the message "parent" before anything is inflated; with no parent there
    // would be nothing to attach the views to and nothing for bind to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument LayoutInflater.inflate attaches the new content to a non-null parent, so
    // the views become descendants of parent. Calling inflate twice on one parent adds a second
    // copy, and each lookup then returns only one of the duplicates.
    inflater.inflate(R.layout.module_detail_layout_top_bar_common_detail, parent);
    // Binds parent rather than the inflated result, because after attaching, the views are found
    // beneath parent.
    return bind(parent);
  }

  @NonNull
  public static ModuleDetailLayoutTopBarCommonDetailBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups stop at the first miss. If both barrier and fm_container were absent, the message
      // would name only barrier. Reordering these blocks changes which id is reported, not whether
      // bind fails.
      id = R.id.barrier;
      // findChildViewById returns the requested generic type, so a view that has this id but is of
      // another class fails with a ClassCastException on this assignment instead of taking the
      // null path.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.fm_container;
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

      id = R.id.module_detail_iv_top_bar_close;
      ImageView moduleDetailIvTopBarClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvTopBarClose == null) {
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

      id = R.id.module_detail_top_bar_audience;
      TextView moduleDetailTopBarAudience = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarAudience == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_avatar_border;
      ImageView moduleDetailTopBarAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_source_attention_container;
      // The view with this id must be an AttentionView or a subclass of it; any other class fails
      // the cast described for the first lookup.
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

      id = R.id.module_detail_tv_live_title;
      TextView moduleDetailTvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tv_related_activity_title;
      TextView tvRelatedActivityTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedActivityTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeeded, so every argument is non-null; the
      // argument order has to match the constructor's parameter list exactly.
      return new ModuleDetailLayoutTopBarCommonDetailBinding(rootView, barrier, fmContainer,
          ivAudioFm, ivAudioFmContainer, ivTopBack, ivTopShare, moduleDetailIvMedal,
          moduleDetailIvTopBarClose, moduleDetailOfficialCert, moduleDetailSourceCert,
          moduleDetailSpace, moduleDetailTopBarActivityContainer, moduleDetailTopBarAudience,
          moduleDetailTopBarAvatarBorder, moduleDetailTopBarSourceAttentionContainer,
          moduleDetailTopBarSourceContainer, moduleDetailTopBarSourceIcon,
          moduleDetailTopBarSourceName, moduleDetailTvLiveTitle, tvRelatedActivityTitle);
    }
    // Turns the numeric id into its full resource name, e.g. "com.selrovel.zjxw.detail:id/barrier", so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure comes out as a NullPointerException even though its cause is a layout lacking a
    // view, so a caller that wants to handle this case must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
