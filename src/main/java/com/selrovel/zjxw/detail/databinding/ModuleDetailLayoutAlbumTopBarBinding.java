/*
 * Binds the album top bar. Its ConstraintLayout root is exposed both as rootView and as
 * flContainer. It holds back, share and download buttons, an avatar with two certification images,
 * a name text, and a follow area built from a LinearLayout, an ImageView and a TextView. inflate
 * creates the tree detached, attaches it when asked, and passes it to bind. bind casts the root
 * first, then resolves the ten child ids in a fixed order, throwing a NullPointerException that
 * names the first missing one.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailLayoutAlbumTopBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flContainer refers to the same object as rootView, so changes made through either field affect
   * the one root layout.
   */
  @NonNull
  public final ConstraintLayout flContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTopDownload;

  @NonNull
  public final ImageView moduleDetailIvTopBarAvatar;

  @NonNull
  public final ImageView moduleDetailIvTopBarCert;

  @NonNull
  public final ImageView moduleDetailIvTopBarFollow;

  /**
   * The follow LinearLayout and its ImageView and TextView are three separate fields, each found
   * from the root by id. Callers can therefore update the follow icon or text without searching
   * inside the container.
   */
  @NonNull
  public final LinearLayout moduleDetailLlTopBarFollow;

  /**
   * The source layout uses the same id name, module_detail_official_cert. Each bind searches only
   * beneath its own root, so both layouts can carry it.
   */
  @NonNull
  public final ImageView moduleDetailOfficialCert;

  @NonNull
  public final TextView moduleDetailTopBarTvName;

  @NonNull
  public final TextView moduleDetailTvTopBarFollow;

  private ModuleDetailLayoutAlbumTopBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flContainer, @NonNull ImageView ivBack, @NonNull ImageView ivShare,
      @NonNull ImageView ivTopDownload, @NonNull ImageView moduleDetailIvTopBarAvatar,
      @NonNull ImageView moduleDetailIvTopBarCert, @NonNull ImageView moduleDetailIvTopBarFollow,
      @NonNull LinearLayout moduleDetailLlTopBarFollow,
      @NonNull ImageView moduleDetailOfficialCert, @NonNull TextView moduleDetailTopBarTvName,
      @NonNull TextView moduleDetailTvTopBarFollow) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivBack = ivBack;
    this.ivShare = ivShare;
    this.ivTopDownload = ivTopDownload;
    this.moduleDetailIvTopBarAvatar = moduleDetailIvTopBarAvatar;
    this.moduleDetailIvTopBarCert = moduleDetailIvTopBarCert;
    this.moduleDetailIvTopBarFollow = moduleDetailIvTopBarFollow;
    this.moduleDetailLlTopBarFollow = moduleDetailLlTopBarFollow;
    this.moduleDetailOfficialCert = moduleDetailOfficialCert;
    this.moduleDetailTopBarTvName = moduleDetailTopBarTvName;
    this.moduleDetailTvTopBarFollow = moduleDetailTvTopBarFollow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailLayoutAlbumTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailLayoutAlbumTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added afterwards only when requested. With
    // attachToParent true and a null parent, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.module_detail_layout_album_top_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailLayoutAlbumTopBarBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException before any missing child could be reported.
    missingId: {
      ConstraintLayout flContainer = (ConstraintLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_top_download;
      ImageView ivTopDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDownload == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_top_bar_avatar;
      ImageView moduleDetailIvTopBarAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvTopBarAvatar == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_top_bar_cert;
      ImageView moduleDetailIvTopBarCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvTopBarCert == null) {
        break missingId;
      }

      id = R.id.module_detail_iv_top_bar_follow;
      ImageView moduleDetailIvTopBarFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailIvTopBarFollow == null) {
        break missingId;
      }

      id = R.id.module_detail_ll_top_bar_follow;
      LinearLayout moduleDetailLlTopBarFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailLlTopBarFollow == null) {
        break missingId;
      }

      id = R.id.module_detail_official_cert;
      ImageView moduleDetailOfficialCert = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailOfficialCert == null) {
        break missingId;
      }

      id = R.id.module_detail_top_bar_tv_name;
      TextView moduleDetailTopBarTvName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTopBarTvName == null) {
        break missingId;
      }

      id = R.id.module_detail_tv_top_bar_follow;
      TextView moduleDetailTvTopBarFollow = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailTvTopBarFollow == null) {
        break missingId;
      }

      // All ten children have passed their null checks by this point, so every NonNull field of
      // the binding is filled.
      return new ModuleDetailLayoutAlbumTopBarBinding((ConstraintLayout) rootView, flContainer, ivBack,
          ivShare, ivTopDownload, moduleDetailIvTopBarAvatar, moduleDetailIvTopBarCert,
          moduleDetailIvTopBarFollow, moduleDetailLlTopBarFollow, moduleDetailOfficialCert,
          moduleDetailTopBarTvName, moduleDetailTvTopBarFollow);
    }
    // For example, if every view through module_detail_official_cert is present but the name
    // TextView is absent, id still holds module_detail_top_bar_tv_name and the message uses that
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
