/*
 * Holds typed references to the views of the wechat_gallery_activity_gallery layout, a
 * LinearLayout root containing a toolbar, a list, two frame containers, a bottom bar and several
 * text and image views. Both inflate overloads end in bind, which looks up thirteen children by id
 * in a fixed order and throws a NullPointerException naming the first one missing. The fourteenth
 * public field, galleryWeChatRoot, is the root itself, cast rather than looked up. After a
 * successful bind every field is non-null, and getRoot returns the same LinearLayout as
 * galleryWeChatRoot.
 */
package com.selrovel.mediaselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.mediaselector.R;

public final class WechatGalleryActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout galleryWeChatBottomView;

  /**
   * RecyclerView found inside the layout; its adapter and layout manager are left for the caller
   * to set.
   */
  @NonNull
  public final RecyclerView galleryWeChatFinder;

  @NonNull
  public final FrameLayout galleryWeChatFinderRoot;

  @NonNull
  public final FrameLayout galleryWeChatFragment;

  @NonNull
  public final AppCompatTextView galleryWeChatFullImage;

  @NonNull
  public final AppCompatTextView galleryWeChatPrev;

  /**
   * Same object as rootView, public so callers can reach the root by its own field.
   */
  @NonNull
  public final LinearLayout galleryWeChatRoot;

  @NonNull
  public final TextView galleryWeChatTime;

  @NonNull
  public final RelativeLayout galleryWeChatToolbar;

  @NonNull
  public final AppCompatImageView galleryWeChatToolbarBack;

  @NonNull
  public final LinearLayout galleryWeChatToolbarFinder;

  @NonNull
  public final AppCompatImageView galleryWeChatToolbarFinderIcon;

  @NonNull
  public final AppCompatTextView galleryWeChatToolbarFinderText;

  @NonNull
  public final AppCompatTextView galleryWeChatToolbarSend;

  private WechatGalleryActivityGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout galleryWeChatBottomView, @NonNull RecyclerView galleryWeChatFinder,
      @NonNull FrameLayout galleryWeChatFinderRoot, @NonNull FrameLayout galleryWeChatFragment,
      @NonNull AppCompatTextView galleryWeChatFullImage, @NonNull AppCompatTextView galleryWeChatPrev,
      @NonNull LinearLayout galleryWeChatRoot, @NonNull TextView galleryWeChatTime,
      @NonNull RelativeLayout galleryWeChatToolbar,
      @NonNull AppCompatImageView galleryWeChatToolbarBack,
      @NonNull LinearLayout galleryWeChatToolbarFinder,
      @NonNull AppCompatImageView galleryWeChatToolbarFinderIcon,
      @NonNull AppCompatTextView galleryWeChatToolbarFinderText,
      @NonNull AppCompatTextView galleryWeChatToolbarSend) {
    this.rootView = rootView;
    this.galleryWeChatBottomView = galleryWeChatBottomView;
    this.galleryWeChatFinder = galleryWeChatFinder;
    this.galleryWeChatFinderRoot = galleryWeChatFinderRoot;
    this.galleryWeChatFragment = galleryWeChatFragment;
    this.galleryWeChatFullImage = galleryWeChatFullImage;
    this.galleryWeChatPrev = galleryWeChatPrev;
    this.galleryWeChatRoot = galleryWeChatRoot;
    this.galleryWeChatTime = galleryWeChatTime;
    this.galleryWeChatToolbar = galleryWeChatToolbar;
    this.galleryWeChatToolbarBack = galleryWeChatToolbarBack;
    this.galleryWeChatToolbarFinder = galleryWeChatToolbarFinder;
    this.galleryWeChatToolbarFinderIcon = galleryWeChatToolbarFinderIcon;
    this.galleryWeChatToolbarFinderText = galleryWeChatToolbarFinderText;
    this.galleryWeChatToolbarSend = galleryWeChatToolbarSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WechatGalleryActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WechatGalleryActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns the new root rather than the parent; it is added to the
    // parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.wechat_gallery_activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WechatGalleryActivityGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The thirteen lookups run in order inside this labelled block, each setting id before
    // searching, so any null breaks out with id holding the failing view. Example: if only
    // galleryWeChatToolbarSend is missing, the twelve earlier lookups succeed, the last check
    // breaks, and the message names galleryWeChatToolbarSend.
    missingId: {
      id = R.id.galleryWeChatBottomView;
      RelativeLayout galleryWeChatBottomView = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatBottomView == null) {
        break missingId;
      }

      id = R.id.galleryWeChatFinder;
      RecyclerView galleryWeChatFinder = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatFinder == null) {
        break missingId;
      }

      id = R.id.galleryWeChatFinderRoot;
      FrameLayout galleryWeChatFinderRoot = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatFinderRoot == null) {
        break missingId;
      }

      id = R.id.galleryWeChatFragment;
      FrameLayout galleryWeChatFragment = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatFragment == null) {
        break missingId;
      }

      id = R.id.galleryWeChatFullImage;
      AppCompatTextView galleryWeChatFullImage = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatFullImage == null) {
        break missingId;
      }

      id = R.id.galleryWeChatPrev;
      AppCompatTextView galleryWeChatPrev = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatPrev == null) {
        break missingId;
      }

      // The root needs no lookup and never takes the missing-id path; the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      LinearLayout galleryWeChatRoot = (LinearLayout) rootView;

      // id still holds galleryWeChatPrev's value across the cast, and is overwritten here before
      // the next search.
      id = R.id.galleryWeChatTime;
      TextView galleryWeChatTime = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatTime == null) {
        break missingId;
      }

      id = R.id.galleryWeChatToolbar;
      RelativeLayout galleryWeChatToolbar = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatToolbar == null) {
        break missingId;
      }

      id = R.id.galleryWeChatToolbarBack;
      AppCompatImageView galleryWeChatToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatToolbarBack == null) {
        break missingId;
      }

      id = R.id.galleryWeChatToolbarFinder;
      LinearLayout galleryWeChatToolbarFinder = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatToolbarFinder == null) {
        break missingId;
      }

      id = R.id.galleryWeChatToolbarFinderIcon;
      AppCompatImageView galleryWeChatToolbarFinderIcon = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatToolbarFinderIcon == null) {
        break missingId;
      }

      id = R.id.galleryWeChatToolbarFinderText;
      AppCompatTextView galleryWeChatToolbarFinderText = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatToolbarFinderText == null) {
        break missingId;
      }

      id = R.id.galleryWeChatToolbarSend;
      AppCompatTextView galleryWeChatToolbarSend = ViewBindings.findChildViewById(rootView, id);
      if (galleryWeChatToolbarSend == null) {
        break missingId;
      }

      // rootView is passed twice, as the private root and as galleryWeChatRoot, so both fields
      // always refer to one view.
      return new WechatGalleryActivityGalleryBinding((LinearLayout) rootView,
          galleryWeChatBottomView, galleryWeChatFinder, galleryWeChatFinderRoot,
          galleryWeChatFragment, galleryWeChatFullImage, galleryWeChatPrev, galleryWeChatRoot,
          galleryWeChatTime, galleryWeChatToolbar, galleryWeChatToolbarBack,
          galleryWeChatToolbarFinder, galleryWeChatToolbarFinderIcon,
          galleryWeChatToolbarFinderText, galleryWeChatToolbarSend);
    }
    // Resolves the failing id to its resource name, so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
