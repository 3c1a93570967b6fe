/*
 * Binds the community question block: a root ConstraintLayout holding a RecyclerView of questions
 * and an exchange text. inflate creates the views and always ends in bind, which must find both
 * children before a binding can exist. The one-argument inflate uses no parent and attaches
 * nothing.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

/**
 * View binding for module_detail_item_community_question, written from its callers: the views they use.
 */
public final class ModuleDetailItemCommunityQuestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvQuestion;

  @NonNull
  public final TextView tvExchange;

  private ModuleDetailItemCommunityQuestionBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvQuestion, @NonNull TextView tvExchange) {
    this.rootView = rootView;
    this.rvQuestion = rvQuestion;
    this.tvExchange = tvExchange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The block is inflated unattached and added through addView only when attachToParent is set,
    // which then needs a non-null parent. A given parent still supplies the layout params.
    View root = inflater.inflate(R.layout.module_detail_item_community_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemCommunityQuestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss, leaving its id for the error message.
    // With rv_question found and tv_exchange absent, the exception names tv_exchange.
    missingId: {
      id = R.id.rv_question;
      RecyclerView rvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (rvQuestion == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      return new ModuleDetailItemCommunityQuestionBinding((ConstraintLayout) rootView, rvQuestion, tvExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
