/*
 * Holds typed references to twenty views of the web crystal top bar, plus layoutTitleBar, which is
 * the LinearLayout root itself rather than a child. Both inflate overloads create the layout and
 * hand its root to bind. bind can also be called on a root that was already inflated. bind looks
 * up two ids, casts the root, and then looks up the remaining eighteen ids in a fixed order. It
 * reports the first absent id through a NullPointerException carrying that id's resource name. The
 * instance exists only when every lookup succeeds, and its final fields keep the views found at
 * that moment.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ModuleDetailLayoutTopBarWebCrystalBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  /**
   * Always the same object as rootView, because bind takes it from the root instead of looking it
   * up. getRoot() and this field are interchangeable.
   */
  @NonNull
  public final LinearLayout layoutTitleBar;

  @NonNull
  public final LinearLayout llRightContainer;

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

  /**
   * Its type comes from a shared UI library, so the view with id menu_prised must have that type
   * for bind to succeed.
   */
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
   * The constructor is private, so only bind creates instances, after all twenty lookups have
   * returned views.
   */
  private ModuleDetailLayoutTopBarWebCrystalBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull LinearLayout layoutTitleBar, @NonNull LinearLayout llRightContainer,
      @NonNull RelativeLayout lyComment, @NonNull RelativeLayout lyPrise,
      @NonNull RelativeLayout lyShare, @NonNull ImageView menuComment,
      @NonNull TextView menuCommentNum, @NonNull ZanView menuPrised,
      @NonNull TextView menuPrisedNum, @NonNull ImageView menuShare, @NonNull TextView menuShareNum,
      @NonNull ImageView moduleDetailIvCommentHot, @NonNull ImageView moduleDetailOfficialCert,
      @NonNull ImageView moduleDetailSourceCert,
      @NonNull AttentionView moduleDetailTopBarSourceAttentionContainer,
      @NonNull ConstraintLayout moduleDetailTopBarSourceContainer,
      @NonNull ImageView moduleDetailTopBarSourceIcon,
      @NonNull TextView moduleDetailTopBarSourceName, @NonNull ImageView moduleDetailTopFavorite) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.layoutTitleBar = layoutTitleBar;
    this.llRightContainer = llRightContainer;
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
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutTopBarWebCrystalBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the caller must add getRoot() to a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutTopBarWebCrystalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching, so inflate returns the layout's own root
    // rather than parent. parent, when given, still supplies layout params for it.
    View root = inflater.inflate(R.layout.module_detail_layout_top_bar_web_crystal, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException. The root is added by hand so that it stays the view passed to bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLayoutTopBarWebCrystalBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it just
    // tried, so the first missing id in this order is the one reported.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // This cast runs after only two lookups. A root that is not a LinearLayout still reports a
      // missing iv_back or iv_close first. Otherwise it fails here with a ClassCastException
      // before any later id is checked.
      LinearLayout layoutTitleBar = (LinearLayout) rootView;

      id = R.id.ll_right_container;
      LinearLayout llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
        break missingId;
      }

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
      // If the view with id menu_prised has another type, this assignment throws a
      // ClassCastException rather than reaching the missing-view error.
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

      // This is the last lookup. If only this id is absent, all nineteen earlier lookups pass and
      // the message names module_detail_top_favorite.
      id = R.id.module_detail_top_favorite;
      ImageView moduleDetailTopFavorite = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopFavorite == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the identical cast at layoutTitleBar has
      // already succeeded. The first two constructor arguments are therefore the same object.
      return new ModuleDetailLayoutTopBarWebCrystalBinding((LinearLayout) rootView, ivBack, ivClose,
          layoutTitleBar, llRightContainer, lyComment, lyPrise, lyShare, menuComment,
          menuCommentNum, menuPrised, menuPrisedNum, menuShare, menuShareNum,
          moduleDetailIvCommentHot, moduleDetailOfficialCert, moduleDetailSourceCert,
          moduleDetailTopBarSourceAttentionContainer, moduleDetailTopBarSourceContainer,
          moduleDetailTopBarSourceIcon, moduleDetailTopBarSourceName, moduleDetailTopFavorite);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full resource name for the message, and it throws Resources.NotFoundException itself if the
    // id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
