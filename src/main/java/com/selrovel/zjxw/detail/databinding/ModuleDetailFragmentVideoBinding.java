/*
 * Binds a layout whose FrameLayout root contains a RecyclerView. The root doubles as fyContainer,
 * the RecyclerView is looked up by id, and both inflate overloads end in bind.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFragmentVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as the root returned by getRoot, since bind assigns it from rootView.
   */
  @NonNull
  public final FrameLayout fyContainer;

  @NonNull
  public final RecyclerView lvNotice;

  private ModuleDetailFragmentVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fyContainer, @NonNull RecyclerView lvNotice) {
    this.rootView = rootView;
    this.fyContainer = fyContainer;
    this.lvNotice = lvNotice;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout parameters only; attachToParent true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.module_detail_fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFragmentVideoBinding bind(@NonNull View rootView) {
    // On a missing child, id holds the id reported in the exception.
    int id;
    missingId: {
      // Taken by a cast, not a lookup, so it cannot cause the missing-view exception; a root that
      // is not a FrameLayout throws a ClassCastException before any id is set.
      FrameLayout fyContainer = (FrameLayout) rootView;

      // This is the only lookup, so any failure reports R.id.lv_notice.
      id = R.id.lv_notice;
      RecyclerView lvNotice = ViewBindings.findChildViewById(rootView, id);
      if (lvNotice == null) {
        break missingId;
      }

      return new ModuleDetailFragmentVideoBinding((FrameLayout) rootView, fyContainer, lvNotice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
