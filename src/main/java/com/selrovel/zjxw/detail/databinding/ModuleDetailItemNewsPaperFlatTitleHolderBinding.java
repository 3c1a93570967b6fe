/*
 * Creates the flat-title item layout and gives typed access to its two child views. Both inflate
 * overloads end in bind, which looks up the decorator and then the title under the given root. It
 * builds an instance only once both are found, and otherwise throws naming the first missing id.
 * The fields are final and set once in the private constructor, so an instance holds non-null
 * views from a single inflated tree.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemNewsPaperFlatTitleHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moduleDetailZwbFlatContentDecorator;

  @NonNull
  public final TextView moduleDetailZwbFlatContentTitle;

  private ModuleDetailItemNewsPaperFlatTitleHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View moduleDetailZwbFlatContentDecorator,
      @NonNull TextView moduleDetailZwbFlatContentTitle) {
    this.rootView = rootView;
    this.moduleDetailZwbFlatContentDecorator = moduleDetailZwbFlatContentDecorator;
    this.moduleDetailZwbFlatContentTitle = moduleDetailZwbFlatContentTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatTitleHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatTitleHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params from it. The false flag keeps the view
    // detached, so attaching happens only through the addView below, and attachToParent true
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.module_detail_item_news_paper_flat_title_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemNewsPaperFlatTitleHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.module_detail_zwb_flat_content_decorator;
      View moduleDetailZwbFlatContentDecorator = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailZwbFlatContentDecorator == null) {
        break missingId;
      }

      id = R.id.module_detail_zwb_flat_content_title;
      TextView moduleDetailZwbFlatContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailZwbFlatContentTitle == null) {
        break missingId;
      }

      // The cast assumes this layout's root is a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new ModuleDetailItemNewsPaperFlatTitleHolderBinding((ConstraintLayout) rootView,
          moduleDetailZwbFlatContentDecorator, moduleDetailZwbFlatContentTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null. For example,
    // a found decorator followed by a missing title reports the title id in the message as a full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
