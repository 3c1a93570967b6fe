/*
 * Binds the views of the web-link top bar layout to typed fields. Either inflate overload builds
 * the tree from the layout resource, optionally adds it to a parent, and passes the root to bind.
 * bind looks up each required child by id in a fixed order and hands the results to the private
 * constructor. The root ConstraintLayout fills both the private root field and layoutTitleBar.
 * Binding is all or nothing: the first absent id stops the lookups and ends in a
 * NullPointerException that names that id's resource.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public final class ModuleDetailLayoutTopBarWebLinkBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as layoutTitleBar, because bind uses the root
   * for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * Not found by id: bind casts the root view into this field, so it covers the whole inflated
   * layout rather than a child of it.
   */
  @NonNull
  public final ConstraintLayout layoutTitleBar;

  @NonNull
  public final RelativeLayout lyComment;

  @NonNull
  public final RelativeLayout lyPrise;

  @NonNull
  public final RelativeLayout lyShare;

  @NonNull
  public final ImageView menuComment;

  @NonNull
  public final TextView menuCommentNum;

  @NonNull
  public final ZanView menuPrised;

  @NonNull
  public final TextView menuPrisedNum;

  @NonNull
  public final ImageView menuShare;

  @NonNull
  public final TextView menuShareNum;

  @NonNull
  public final ImageView moduleDetailIvCommentHot;

  @NonNull
  public final ImageView moduleDetailOfficialCert;

  @NonNull
  public final ImageView moduleDetailSourceCert;

  @NonNull
  public final AttentionView moduleDetailTopBarSourceAttentionContainer;

  @NonNull
  public final ConstraintLayout moduleDetailTopBarSourceContainer;

  @NonNull
  public final ImageView moduleDetailTopBarSourceIcon;

  @NonNull
  public final TextView moduleDetailTopBarSourceName;

  @NonNull
  public final ImageView moduleDetailTopFavorite;

  /**
   * Private, so instances come only from bind, which reaches this call only after each lookup
   * succeeded.
   */
  private ModuleDetailLayoutTopBarWebLinkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout layoutTitleBar, @NonNull RelativeLayout lyComment,
      @NonNull RelativeLayout lyPrise, @NonNull RelativeLayout lyShare,
      @NonNull ImageView menuComment, @NonNull TextView menuCommentNum,
      @NonNull ZanView menuPrised, @NonNull TextView menuPrisedNum, @NonNull ImageView menuShare,
      @NonNull TextView menuShareNum, @NonNull ImageView moduleDetailIvCommentHot,
      @NonNull ImageView moduleDetailOfficialCert, @NonNull ImageView moduleDetailSourceCert,
      @NonNull AttentionView moduleDetailTopBarSourceAttentionContainer,
      @NonNull ConstraintLayout moduleDetailTopBarSourceContainer,
      @NonNull ImageView moduleDetailTopBarSourceIcon,
      @NonNull TextView moduleDetailTopBarSourceName, @NonNull ImageView moduleDetailTopFavorite) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutTitleBar = layoutTitleBar;
    this.lyComment = lyComment;
    this.lyPrise = lyPrise;
    this.lyShare = lyShare;
    this.menuComment = menuComment;
    this.menuCommentNum = menuCommentNum;
    this.menuPrised = menuPrised;
    this.menuPrisedNum = menuPrisedNum;
    this.menuShare = menuShare;
    this.menuShareNum = menuShareNum;
    this.moduleDetailIvCommentHot = moduleDetailIvCommentHot;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailSourceCert = moduleDetailSourceCert;
    this.moduleDetailTopBarSourceAttentionContainer = moduleDetailTopBarSourceAttentionContainer;
    this.moduleDetailTopBarSourceContainer = moduleDetailTopBarSourceContainer;
    this.moduleDetailTopBarSourceIcon = moduleDetailTopBarSourceIcon;
    this.moduleDetailTopBarSourceName = moduleDetailTopBarSourceName;
    this.moduleDetailTopFavorite = moduleDetailTopFavorite;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the top of the inflated tree; when inflate ran with attachToParent false, the
    // caller must add this view to a container itself.
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutTopBarWebLinkBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build LayoutParams from, so layout_ attributes
    // on the root element are dropped and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutTopBarWebLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching: the parent serves only to build matching
    // LayoutParams, and the add is done below, because an inflater that attaches returns the
    // parent instead of the inflated root that bind needs.
    View root = inflater.inflate(R.layout.module_detail_layout_top_bar_web_link, parent, false);
    // An attachToParent of true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a ConstraintLayout root whose descendants carry each id below with a view of the
   * declared class; lookups run in field order and stop at the first absence.
   */
  @NonNull
  public static ModuleDetailLayoutTopBarWebLinkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Example: if iv_back and iv_close are found but ly_comment is not, id still holds
      // R.id.ly_comment when the block is left, so the exception names ly_comment and later ids
      // are never checked.
      id = R.id.iv_back;
      // findChildViewById is generic, so a view of the wrong class under an id surfaces as
      // ClassCastException at this assignment, not as a missing view.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This cast runs after the first two lookups, so a root that is not a ConstraintLayout
      // raises ClassCastException here, unless iv_back or iv_close was already missing.
      ConstraintLayout layoutTitleBar = (ConstraintLayout) rootView;

      id = R.id.ly_comment;
      RelativeLayout lyComment = ViewBindings.findChildViewById(rootView, id);
      if (lyComment == null) {
        break missingId;
      }

      id = R.id.ly_prise;
      RelativeLayout lyPrise = ViewBindings.findChildViewById(rootView, id);
      if (lyPrise == null) {
        break missingId;
      }

      id = R.id.ly_share;
      RelativeLayout lyShare = ViewBindings.findChildViewById(rootView, id);
      if (lyShare == null) {
        break missingId;
      }

      id = R.id.menu_comment;
      ImageView menuComment = ViewBindings.findChildViewById(rootView, id);
      if (menuComment == null) {
        break missingId;
      }

      id = R.id.menu_comment_num;
      TextView menuCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (menuCommentNum == null) {
        break missingId;
      }

      id = R.id.menu_prised;
      ZanView menuPrised = ViewBindings.findChildViewById(rootView, id);
      if (menuPrised == null) {
        break missingId;
      }

      id = R.id.menu_prised_num;
      TextView menuPrisedNum = ViewBindings.findChildViewById(rootView, id);
      if (menuPrisedNum == null) {
        break missingId;
      }

      id = R.id.menu_share;
      ImageView menuShare = ViewBindings.findChildViewById(rootView, id);
      if (menuShare == null) {
        break missingId;
      }

      id = R.id.menu_share_num;
      TextView menuShareNum = ViewBindings.findChildViewById(rootView, id);
      if (menuShareNum == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_comment_hot;
      ImageView moduleDetailIvCommentHot = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvCommentHot == null) {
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

      id = R.id.module_detail_top_bar_source_attention_container;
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

      id = R.id.module_detail_top_favorite;
      ImageView moduleDetailTopFavorite = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopFavorite == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root is cast again for the private field, and
      // layoutTitleBar is passed as that same object.
      return new ModuleDetailLayoutTopBarWebLinkBinding((ConstraintLayout) rootView, ivBack,
          ivClose, layoutTitleBar, lyComment, lyPrise, lyShare, menuComment, menuCommentNum,
          menuPrised, menuPrisedNum, menuShare, menuShareNum, moduleDetailIvCommentHot,
          moduleDetailOfficialCert, moduleDetailSourceCert,
          moduleDetailTopBarSourceAttentionContainer, moduleDetailTopBarSourceContainer,
          moduleDetailTopBarSourceIcon, moduleDetailTopBarSourceName, moduleDetailTopFavorite);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message shows a
    // readable name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never hold a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
