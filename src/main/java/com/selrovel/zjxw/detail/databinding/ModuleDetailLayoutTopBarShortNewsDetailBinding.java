/*
 * Holds typed references to the twelve views of the short-news top bar, plus its ConstraintLayout
 * root, so callers can reach them without doing their own id lookups. Both inflate overloads
 * create the layout and pass its root to bind. bind can also be called directly on a root that was
 * already inflated from this layout. bind looks up each id in a fixed order and stops at the first
 * one that is absent, throwing an exception that names it. The instance is built only when all
 * twelve are found, and its final fields keep the views found at that moment.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public final class ModuleDetailLayoutTopBarShortNewsDetailBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it typed as ConstraintLayout rather than plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBack;

  @NonNull
  public final ImageView ivTopShare;

  @NonNull
  public final AttentionView moduleDetailAttention;

  @NonNull
  public final ImageView moduleDetailCert;

  @NonNull
  public final ImageView moduleDetailIvMedal;

  @NonNull
  public final ImageView moduleDetailOfficialCert;

  @NonNull
  public final Space moduleDetailSpace;

  @NonNull
  public final ImageView moduleDetailUserAvatar;

  @NonNull
  public final ImageView moduleDetailUserAvatarBorder;

  @NonNull
  public final ConstraintLayout moduleDetailUserContainer;

  @NonNull
  public final TextView moduleDetailUserIntro;

  @NonNull
  public final TextView moduleDetailUsername;

  /**
   * The constructor is private, so instances come only from bind, which passes it views it has
   * already checked for null.
   */
  private ModuleDetailLayoutTopBarShortNewsDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBack, @NonNull ImageView ivTopShare,
      @NonNull AttentionView moduleDetailAttention, @NonNull ImageView moduleDetailCert,
      @NonNull ImageView moduleDetailIvMedal, @NonNull ImageView moduleDetailOfficialCert,
      @NonNull Space moduleDetailSpace, @NonNull ImageView moduleDetailUserAvatar,
      @NonNull ImageView moduleDetailUserAvatarBorder,
      @NonNull ConstraintLayout moduleDetailUserContainer, @NonNull TextView moduleDetailUserIntro,
      @NonNull TextView moduleDetailUsername) {
    this.rootView = rootView;
    this.ivTopBack = ivTopBack;
    this.ivTopShare = ivTopShare;
    this.moduleDetailAttention = moduleDetailAttention;
    this.moduleDetailCert = moduleDetailCert;
    this.moduleDetailIvMedal = moduleDetailIvMedal;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailSpace = moduleDetailSpace;
    this.moduleDetailUserAvatar = moduleDetailUserAvatar;
    this.moduleDetailUserAvatarBorder = moduleDetailUserAvatarBorder;
    this.moduleDetailUserContainer = moduleDetailUserContainer;
    this.moduleDetailUserIntro = moduleDetailUserIntro;
    this.moduleDetailUsername = moduleDetailUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutTopBarShortNewsDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutTopBarShortNewsDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the layout's own root rather
    // than parent. parent, if given, still supplies layout params for that root.
    View root = inflater.inflate(R.layout.module_detail_layout_top_bar_short_news_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. Adding the root by hand keeps it as the view handed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLayoutTopBarShortNewsDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it just
    // tried, so the error names the first missing view in this order. For example, if only
    // module_detail_cert is absent, the four earlier lookups pass and the message names
    // module_detail_cert.
    missingId: {
      id = R.id.iv_top_back;
      // If the view with this id has a different type, the assignment throws a ClassCastException
      // instead of the missing-view error.
      ImageView ivTopBack = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBack == null) {
        break missingId;
      }

      id = R.id.iv_top_share;
      ImageView ivTopShare = ViewBindings.findChildViewById(rootView, id);
      if (ivTopShare == null) {
        break missingId;
      }

      id = R.id.module_detail_attention;
      AttentionView moduleDetailAttention = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailAttention == null) {
        break missingId;
      }

      id = R.id.module_detail_cert;
      ImageView moduleDetailCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailCert == null) {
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

      id = R.id.module_detail_space;
      Space moduleDetailSpace = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailSpace == null) {
        break missingId;
      }

      id = R.id.module_detail_user_avatar;
      ImageView moduleDetailUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailUserAvatar == null) {
        break missingId;
      }

      id = R.id.module_detail_user_avatar_border;
      ImageView moduleDetailUserAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailUserAvatarBorder == null) {
        break missingId;
      }

      id = R.id.module_detail_user_container;
      ConstraintLayout moduleDetailUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailUserContainer == null) {
        break missingId;
      }

      id = R.id.module_detail_user_intro;
      TextView moduleDetailUserIntro = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailUserIntro == null) {
        break missingId;
      }

      id = R.id.module_detail_username;
      TextView moduleDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailUsername == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore fails here with a ClassCastException, not with the missing-view
      // error.
      return new ModuleDetailLayoutTopBarShortNewsDetailBinding((ConstraintLayout) rootView, ivTopBack,
          ivTopShare, moduleDetailAttention, moduleDetailCert, moduleDetailIvMedal,
          moduleDetailOfficialCert, moduleDetailSpace, moduleDetailUserAvatar,
          moduleDetailUserAvatarBorder, moduleDetailUserContainer, moduleDetailUserIntro,
          moduleDetailUsername);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name for the message, and it throws Resources.NotFoundException itself if
    // these resources don't know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
