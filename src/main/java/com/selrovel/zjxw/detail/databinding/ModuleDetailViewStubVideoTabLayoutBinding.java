/*
 * Gives typed access to the video tab-layout stub, a layout made of one SlidingTabLayout and
 * nothing else. inflate creates it from its own layout resource and bind casts that root, so the
 * binding's rootView and tabLayout fields hold the same instance.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

import zjol.com.cn.tab_layout.SlidingTabLayout;

public final class ModuleDetailViewStubVideoTabLayoutBinding implements ViewBinding {
  @NonNull
  private final SlidingTabLayout rootView;

  @NonNull
  public final SlidingTabLayout tabLayout;

  private ModuleDetailViewStubVideoTabLayoutBinding(@NonNull SlidingTabLayout rootView,
      @NonNull SlidingTabLayout tabLayout) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public SlidingTabLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailViewStubVideoTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailViewStubVideoTabLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent, but attachment is left to the addView call below.
    // Calling with attachToParent true and no parent therefore fails there.
    View root = inflater.inflate(R.layout.module_detail_view_stub_video_tab_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailViewStubVideoTabLayoutBinding bind(@NonNull View rootView) {
    // Rejects a null root up front with a NullPointerException carrying the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is itself the tab layout, so a cast replaces any child search. A root of
    // another type throws ClassCastException.
    SlidingTabLayout tabLayout = (SlidingTabLayout) rootView;

    return new ModuleDetailViewStubVideoTabLayoutBinding((SlidingTabLayout) rootView, tabLayout);
  }
}
