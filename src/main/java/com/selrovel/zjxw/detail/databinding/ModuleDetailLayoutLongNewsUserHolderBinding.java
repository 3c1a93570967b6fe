/*
 * Gives typed access to the long-news user header: a ConstraintLayout root with twelve required
 * children. Among them are images, texts, a nested ConstraintLayout, a Barrier, a Guideline and an
 * AttentionView. inflate builds the view and passes it to bind. bind looks up each child in
 * declaration order and either builds the binding or throws with the first missing id. Nothing is
 * mutable after construction, so a binding stays tied to the view tree it was made from.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public final class ModuleDetailLayoutLongNewsUserHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleDetailAvatarBorder;

  /**
   * Barrier and Guideline are ConstraintLayout helpers that position other children and draw
   * nothing themselves; they are still required, so a layout without them fails bind.
   */
  @NonNull
  public final Barrier moduleDetailBarrier;

  @NonNull
  public final ConstraintLayout moduleDetailClUser;

  @NonNull
  public final Guideline moduleDetailGuideLine;

  @NonNull
  public final ImageView moduleDetailIvMedal;

  @NonNull
  public final ImageView moduleDetailOfficialCert;

  /**
   * A custom view from the module's widget package; it is found by id like the others and cast to
   * AttentionView by the lookup's generic return type.
   */
  @NonNull
  public final AttentionView moduleDetailSourceAttentionContainer;

  @NonNull
  public final ImageView moduleDetailSourceCert;

  @NonNull
  public final ImageView moduleDetailSourceIcon;

  /**
   * The source name and source time are separate TextViews, so each can be set or hidden on its
   * own.
   */
  @NonNull
  public final TextView moduleDetailSourceName;

  @NonNull
  public final TextView moduleDetailSourceTime;

  @NonNull
  public final TextView moduleDetailTvIntro;

  @NonNull
  public static ModuleDetailLayoutLongNewsUserHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutLongNewsUserHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps root as this layout's ConstraintLayout,
    // which bind later casts.
    View root = inflater.inflate(R.layout.module_detail_layout_long_news_user_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * All arguments are positional, and five of them are ImageViews, so swapping two in a call would
   * still compile but bind the wrong views. The order here must stay matched with the call in
   * bind.
   */
  private ModuleDetailLayoutLongNewsUserHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleDetailAvatarBorder, @NonNull Barrier moduleDetailBarrier,
      @NonNull ConstraintLayout moduleDetailClUser, @NonNull Guideline moduleDetailGuideLine,
      @NonNull ImageView moduleDetailIvMedal, @NonNull ImageView moduleDetailOfficialCert,
      @NonNull AttentionView moduleDetailSourceAttentionContainer,
      @NonNull ImageView moduleDetailSourceCert, @NonNull ImageView moduleDetailSourceIcon,
      @NonNull TextView moduleDetailSourceName, @NonNull TextView moduleDetailSourceTime,
      @NonNull TextView moduleDetailTvIntro) {
    this.rootView = rootView;
    this.moduleDetailAvatarBorder = moduleDetailAvatarBorder;
    this.moduleDetailBarrier = moduleDetailBarrier;
    this.moduleDetailClUser = moduleDetailClUser;
    this.moduleDetailGuideLine = moduleDetailGuideLine;
    this.moduleDetailIvMedal = moduleDetailIvMedal;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailSourceAttentionContainer = moduleDetailSourceAttentionContainer;
    this.moduleDetailSourceCert = moduleDetailSourceCert;
    this.moduleDetailSourceIcon = moduleDetailSourceIcon;
    this.moduleDetailSourceName = moduleDetailSourceName;
    this.moduleDetailSourceTime = moduleDetailSourceTime;
    this.moduleDetailTvIntro = moduleDetailTvIntro;
  }

  @NonNull
  public static ModuleDetailLayoutLongNewsUserHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by name.
    int id;
    // The checks run top to bottom, and each break leaves id at the failing lookup. If the icon
    // and the name were both absent, the first eight lookups pass, the loop stops at
    // module_detail_source_icon, and only that name appears in the message.
    missingId: {
      id = R.id.module_detail_avatar_border;
      ImageView moduleDetailAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_detail_barrier;
      // A Barrier found under this id but declared with another class would fail with
      // ClassCastException at this assignment, not with the missing-id message.
      Barrier moduleDetailBarrier = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailBarrier == null) {
        break missingId;
      }

      id = R.id.module_detail_cl_user;
      // The nested user container is a child of the root, not the root itself, so unlike a root
      // container it is found by lookup.
      ConstraintLayout moduleDetailClUser = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailClUser == null) {
        break missingId;
      }

      id = R.id.module_detail_guide_line;
      Guideline moduleDetailGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailGuideLine == null) {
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

      id = R.id.module_detail_source_attention_container;
      // The generic return of findChildViewById is inferred from this declared type, so no
      // explicit cast is written.
      AttentionView moduleDetailSourceAttentionContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceAttentionContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_source_cert;
      ImageView moduleDetailSourceCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceCert == null) {
        break missingId;
      }

      id = R.id.module_detail_source_icon;
      ImageView moduleDetailSourceIcon = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceIcon == null) {
        break missingId;
      }

      id = R.id.module_detail_source_name;
      TextView moduleDetailSourceName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceName == null) {
        break missingId;
      }

      id = R.id.module_detail_source_time;
      TextView moduleDetailSourceTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSourceTime == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_intro;
      TextView moduleDetailTvIntro = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvIntro == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed, so every field of the new binding is
      // non-null.
      return new ModuleDetailLayoutLongNewsUserHolderBinding((ConstraintLayout) rootView,
          moduleDetailAvatarBorder, moduleDetailBarrier, moduleDetailClUser, moduleDetailGuideLine,
          moduleDetailIvMedal, moduleDetailOfficialCert, moduleDetailSourceAttentionContainer,
          moduleDetailSourceCert, moduleDetailSourceIcon, moduleDetailSourceName,
          moduleDetailSourceTime, moduleDetailTvIntro);
    }
    // The id is turned into its resource name only on the failure path, after the labeled block
    // has been left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
