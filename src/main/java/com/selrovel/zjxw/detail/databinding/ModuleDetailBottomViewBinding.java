/*
 * Binds the module_detail_bottom_view layout, whose root is a LinearLayout, to an object with
 * final fields for the root and twelve child views, among them three RelativeLayout containers,
 * image and text views, and a ZanView. The inflate overloads create the view tree and pass it to
 * bind, and bind can also be called on a tree inflated elsewhere. bind fetches the children one by
 * one in a fixed order and stops at the first absent one, throwing a NullPointerException with
 * that view's resource name. Only a complete set of views produces an instance.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.zanview.ZanView;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailBottomViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the root itself, not a child: bind casts rootView to LinearLayout and stores that same
   * object both here and in rootView.
   */
  @NonNull
  public final LinearLayout floorBar;

  @NonNull
  public final RelativeLayout lyComment;

  @NonNull
  public final RelativeLayout lyPrise;

  @NonNull
  public final RelativeLayout lyShare;

  @NonNull
  public final ImageView menuComment;

  @NonNull
  public final TextView menuCommentsNum;

  /**
   * Typed as ZanView, so the view declared under menu_prised must be that class or a subclass, or
   * the assignment in bind fails with ClassCastException.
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
  public final ImageView moduleDetailIvBottomFavorite;

  @NonNull
  public final ImageView moduleDetailIvCommentHot;

  @NonNull
  public final TextView tvComment;

  /**
   * Private, so instances come only from bind, which has checked every child argument for null
   * before calling it.
   */
  private ModuleDetailBottomViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout floorBar, @NonNull RelativeLayout lyComment,
      @NonNull RelativeLayout lyPrise, @NonNull RelativeLayout lyShare,
      @NonNull ImageView menuComment, @NonNull TextView menuCommentsNum,
      @NonNull ZanView menuPrised, @NonNull TextView menuPrisedNum, @NonNull ImageView menuShare,
      @NonNull TextView menuShareNum, @NonNull ImageView moduleDetailIvBottomFavorite,
      @NonNull ImageView moduleDetailIvCommentHot, @NonNull TextView tvComment) {
    this.rootView = rootView;
    this.floorBar = floorBar;
    this.lyComment = lyComment;
    this.lyPrise = lyPrise;
    this.lyShare = lyShare;
    this.menuComment = menuComment;
    this.menuCommentsNum = menuCommentsNum;
    this.menuPrised = menuPrised;
    this.menuPrisedNum = menuPrisedNum;
    this.menuShare = menuShare;
    this.menuShareNum = menuShareNum;
    this.moduleDetailIvBottomFavorite = moduleDetailIvBottomFavorite;
    this.moduleDetailIvCommentHot = moduleDetailIvCommentHot;
    this.tvComment = tvComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only supplies layout params, and attaching happens
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailBottomViewBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the code after this block, leaving id set to the ID that was just
    // tried.
    missingId: {
      // Taken before any lookup, so a root of another type fails here with ClassCastException
      // before any missing-ID check runs.
      LinearLayout floorBar = (LinearLayout) rootView;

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

      id = R.id.menu_comments_num;
      TextView menuCommentsNum = ViewBindings.findChildViewById(rootView, id);
      if (menuCommentsNum == null) {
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

      id = R.id.module_detail_iv_bottom_favorite;
      ImageView moduleDetailIvBottomFavorite = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvBottomFavorite == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_comment_hot;
      ImageView moduleDetailIvCommentHot = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvCommentHot == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      return new ModuleDetailBottomViewBinding((LinearLayout) rootView, floorBar, lyComment,
          lyPrise, lyShare, menuComment, menuCommentsNum, menuPrised, menuPrisedNum, menuShare,
          menuShareNum, moduleDetailIvBottomFavorite, moduleDetailIvCommentHot, tvComment);
    }
    // Reached only through a break. For example, if menu_share is absent, the message ends with
    // the resource name of R.id.menu_share, and later IDs such as menu_share_num are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
