/*
 * Holds typed references to a LinearLayout root and five views inside it: one nested LinearLayout
 * and four TextViews. Both inflate overloads inflate the layout as its own tree, add it to a
 * parent if asked, and hand the new root to bind. bind looks up each child by id and fails on the
 * first one missing.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

/**
 * A view Binding object can inflate XML layout resources and provide type-safe references to the views within them.
 */
public final class ModuleBizPortraitChoiceLayoutBinding implements ViewBinding {
  /**
   * bind casts whatever view it receives to LinearLayout, and only after all lookups succeed. A
   * root of any other type therefore throws ClassCastException at that point.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnAi;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final TextView btnLibrary;

  @NonNull
  public final TextView btnShot;

  private ModuleBizPortraitChoiceLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnAi, @NonNull TextView btnCancel, @NonNull TextView btnGallery,
      @NonNull TextView btnLibrary, @NonNull TextView btnShot) {
    this.rootView = rootView;
    this.btnAi = btnAi;
    this.btnCancel = btnCancel;
    this.btnGallery = btnGallery;
    this.btnLibrary = btnLibrary;
    this.btnShot = btnShot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root has
   * none until it is added to one.
   */
  @NonNull
  public static ModuleBizPortraitChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizPortraitChoiceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent while leaving the tree detached. Attaching is done by addView below, and only when
    // requested.
    View root = inflater.inflate(R.layout.module_biz_portrait_choice_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_ai, btn_cancel, btn_gallery, btn_library and btn_shot in that order. If two are
   * absent, only the earlier one is named in the exception.
   */
  @NonNull
  public static ModuleBizPortraitChoiceLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_ai;
      LinearLayout btnAi = ViewBindings.findChildViewById(rootView, id);
      if (btnAi == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_gallery;
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.btn_library;
      TextView btnLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnLibrary == null) {
        break missingId;
      }

      id = R.id.btn_shot;
      TextView btnShot = ViewBindings.findChildViewById(rootView, id);
      if (btnShot == null) {
        break missingId;
      }

      return new ModuleBizPortraitChoiceLayoutBinding((LinearLayout) rootView, btnAi, btnCancel,
          btnGallery, btnLibrary, btnShot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
