/*
 * Binds the newspaper detail screen layout to typed view fields. inflate turns the layout resource
 * into a view tree, optionally adds it to a parent, and then hands the root to bind. bind looks up
 * nine required children by id in a fixed order. It builds the binding through the private
 * constructor only when every one is present, so each public field is non-null once an instance
 * exists. The first absent id ends the lookup and is reported by name in a NullPointerException.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityNewspaperDetailBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * whose top element is any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is final and assigned once from bind's checked lookups, so callers can
   * use them without null checks for the life of the binding.
   */
  @NonNull
  public final ImageView ivAudioFm;

  @NonNull
  public final ImageView ivAudioFmContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRedBack;

  @NonNull
  public final ImageView ivRedShare;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final View moduleDetailViewDivider;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final CommonWebView webView;

  private ModuleDetailActivityNewspaperDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAudioFm, @NonNull ImageView ivAudioFmContainer, @NonNull ImageView ivClose,
      @NonNull ImageView ivRedBack, @NonNull ImageView ivRedShare,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull View moduleDetailViewDivider,
      @NonNull TextView tvCollect, @NonNull CommonWebView webView) {
    this.rootView = rootView;
    this.ivAudioFm = ivAudioFm;
    this.ivAudioFmContainer = ivAudioFmContainer;
    this.ivClose = ivClose;
    this.ivRedBack = ivRedBack;
    this.ivRedShare = ivRedShare;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleDetailViewDivider = moduleDetailViewDivider;
    this.tvCollect = tvCollect;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityNewspaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left detached for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityNewspaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, and a given parent only supplies layout params.
    // Attaching is done by hand below so that bind receives this layout's own root, not the parent
    // that inflate would return when attaching itself.
    View root = inflater.inflate(R.layout.module_detail_activity_newspaper_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with a null parent this
      // call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityNewspaperDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so a null result that breaks out of this block
    // leaves id naming the missing view. Example: if iv_audio_fm and iv_audio_fm_container are
    // found but iv_close is not, the third check breaks with id equal to R.id.iv_close, and no
    // later id is tried.
    missingId: {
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

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_red_back;
      ImageView ivRedBack = ViewBindings.findChildViewById(rootView, id);
      if (ivRedBack == null) {
        break missingId;
      }

      id = R.id.iv_red_share;
      ImageView ivRedShare = ViewBindings.findChildViewById(rootView, id);
      if (ivRedShare == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_detail_view_divider;
      View moduleDetailViewDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailViewDivider == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.web_view;
      CommonWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ModuleDetailActivityNewspaperDetailBinding((ConstraintLayout) rootView, ivAudioFm,
          ivAudioFmContainer, ivClose, ivRedBack, ivRedShare, loadPlaceholder,
          moduleDetailViewDivider, tvCollect, webView);
    }
    // getResourceName turns the numeric id back into its full resource name, so the message shows
    // the layout id rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
