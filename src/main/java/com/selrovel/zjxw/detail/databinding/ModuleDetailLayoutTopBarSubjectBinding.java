/*
 * Binds the eleven views of the subject top bar, whose layout is inflated into a caller-supplied
 * parent; that parent becomes the binding's root. inflate always attaches the layout to parent and
 * then binds parent. bind alone works on any view whose subtree already holds these ids. Lookups
 * run in a fixed order, and the first absent id aborts with a NullPointerException that names it.
 * A binding exists only once all eleven are found.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.AttentionView;

public final class ModuleDetailLayoutTopBarSubjectBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever view bind received. After inflate, it is the parent,
   * not a view from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llRightContainer;

  @NonNull
  public final ImageView menuShare;

  @NonNull
  public final TextView menuShareNum;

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

  /**
   * The constructor is private, so only bind creates instances, after every lookup has succeeded.
   */
  private ModuleDetailLayoutTopBarSubjectBinding(@NonNull View rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivClose, @NonNull LinearLayout llRightContainer,
      @NonNull ImageView menuShare, @NonNull TextView menuShareNum,
      @NonNull ImageView moduleDetailOfficialCert, @NonNull ImageView moduleDetailSourceCert,
      @NonNull AttentionView moduleDetailTopBarSourceAttentionContainer,
      @NonNull ConstraintLayout moduleDetailTopBarSourceContainer,
      @NonNull ImageView moduleDetailTopBarSourceIcon,
      @NonNull TextView moduleDetailTopBarSourceName) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.llRightContainer = llRightContainer;
    this.menuShare = menuShare;
    this.menuShareNum = menuShareNum;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailSourceCert = moduleDetailSourceCert;
    this.moduleDetailTopBarSourceAttentionContainer = moduleDetailTopBarSourceAttentionContainer;
    this.moduleDetailTopBarSourceContainer = moduleDetailTopBarSourceContainer;
    this.moduleDetailTopBarSourceIcon = moduleDetailTopBarSourceIcon;
    this.moduleDetailTopBarSourceName = moduleDetailTopBarSourceName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutTopBarSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because inflation attaches the layout to it. This check turns a null
    // parent into a NullPointerException with the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this inflate call attaches the layout. Its return value is ignored
    // and parent is bound instead, so the lookups search parent's whole subtree. That subtree
    // includes any children parent held before, and one of them with a matching id may be picked
    // up first.
    inflater.inflate(R.layout.module_detail_layout_top_bar_subject, parent);
    return bind(parent);
  }

  @NonNull
  public static ModuleDetailLayoutTopBarSubjectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it just
    // tried, so the error always reports the earliest missing view in this order.
    missingId: {
      id = R.id.iv_back;
      // A view with this id but of another type makes the assignment throw a ClassCastException
      // rather than the missing-view error.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_right_container;
      LinearLayout llRightContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRightContainer == null) {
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

      // No cast is made here: rootView is stored exactly as given, so bind accepts a root of any
      // View type.
      return new ModuleDetailLayoutTopBarSubjectBinding(rootView, ivBack, ivClose, llRightContainer,
          menuShare, menuShareNum, moduleDetailOfficialCert, moduleDetailSourceCert,
          moduleDetailTopBarSourceAttentionContainer, moduleDetailTopBarSourceContainer,
          moduleDetailTopBarSourceIcon, moduleDetailTopBarSourceName);
    }
    // This line is reached only through a break. getResourceName converts the numeric id into its
    // full resource name for the message, and it throws Resources.NotFoundException if the id is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
