/*
 * Binds the module_search_home_item_history_word layout, exposing a FlexboxLayout, an ImageView
 * and a TextView under a ConstraintLayout root. inflate inflates the layout detached, adds it to
 * the parent only on request, and then calls bind. bind looks up the three children in a fixed
 * order: flex_lately, module_search_iv_clear_history, module_search_tv_title. The first one not
 * found ends the lookups and becomes the subject of the NullPointerException. Each found child is
 * stored once in a final field, so callers reuse the same views without further searches.
 */
package com.selrovel.daily.search.databinding;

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

import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.daily.search.R;

public final class ModuleSearchHomeItemHistoryWordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexLately;

  @NonNull
  public final ImageView moduleSearchIvClearHistory;

  @NonNull
  public final TextView moduleSearchTvTitle;

  private ModuleSearchHomeItemHistoryWordBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexLately, @NonNull ImageView moduleSearchIvClearHistory,
      @NonNull TextView moduleSearchTvTitle) {
    this.rootView = rootView;
    this.flexLately = flexLately;
    this.moduleSearchIvClearHistory = moduleSearchIvClearHistory;
    this.moduleSearchTvTitle = moduleSearchTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Yields an unattached binding; the caller adds getRoot itself.
   */
  @NonNull
  public static ModuleSearchHomeItemHistoryWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleSearchHomeItemHistoryWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false leaves attaching to the addView below, so the root is added once
    // at most.
    View root = inflater.inflate(R.layout.module_search_home_item_history_word, parent, false);
    // A true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleSearchHomeItemHistoryWordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // Lookup order decides the error: if both the flex layout and the title are absent, only
      // flex_lately is reported.
      id = R.id.flex_lately;
      FlexboxLayout flexLately = ViewBindings.findChildViewById(rootView, id);
      if (flexLately == null) {
        break missingId;
      }

      // Reached only when flex_lately was found.
      id = R.id.module_search_iv_clear_history;
      ImageView moduleSearchIvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchIvClearHistory == null) {
        break missingId;
      }

      // Last lookup; a failure here reports module_search_tv_title.
      id = R.id.module_search_tv_title;
      TextView moduleSearchTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleSearchTvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ModuleSearchHomeItemHistoryWordBinding((ConstraintLayout) rootView, flexLately,
          moduleSearchIvClearHistory, moduleSearchTvTitle);
    }
    // id names the child whose lookup ended the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
