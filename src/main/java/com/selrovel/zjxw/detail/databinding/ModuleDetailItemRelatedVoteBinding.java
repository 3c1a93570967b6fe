/*
 * Binds a layout whose root is a VoteWidget and exposes that same widget as moduleDetailVote, so
 * both fields reference one object. inflate builds it from module_detail_item_related_vote and
 * hands it to bind, which needs no lookups.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.ui.widget.VoteWidget;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemRelatedVoteBinding implements ViewBinding {
  @NonNull
  private final VoteWidget rootView;

  @NonNull
  public final VoteWidget moduleDetailVote;

  private ModuleDetailItemRelatedVoteBinding(@NonNull VoteWidget rootView,
      @NonNull VoteWidget moduleDetailVote) {
    this.rootView = rootView;
    this.moduleDetailVote = moduleDetailVote;
  }

  @Override
  @NonNull
  public VoteWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemRelatedVoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRelatedVoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is attached below, not by the inflater, so bind receives the VoteWidget itself
    // rather than parent. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_related_vote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRelatedVoteBinding bind(@NonNull View rootView) {
    // Checked explicitly because the annotation does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another class fails this cast with ClassCastException.
    VoteWidget moduleDetailVote = (VoteWidget) rootView;

    return new ModuleDetailItemRelatedVoteBinding((VoteWidget) rootView, moduleDetailVote);
  }
}
