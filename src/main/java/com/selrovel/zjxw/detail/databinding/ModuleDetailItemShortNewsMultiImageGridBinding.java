/*
 * Wraps module_detail_item_short_news_multi_image_grid, a CardView root holding a RecyclerView
 * found by id. The root is exposed twice, through getRoot and as cardView. bind builds the binding
 * when the grid exists and otherwise throws naming module_detail_rv_multi_image.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemShortNewsMultiImageGridBinding implements ViewBinding {
  @NonNull
  private final CardView root;

  /**
   * Same object as root; both come from the one cast in bind.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final RecyclerView imageGrid;

  private ModuleDetailItemShortNewsMultiImageGridBinding(@NonNull CardView root,
      @NonNull CardView cardView, @NonNull RecyclerView imageGrid) {
    this.root = root;
    this.cardView = cardView;
    this.imageGrid = imageGrid;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static ModuleDetailItemShortNewsMultiImageGridBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemShortNewsMultiImageGridBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the card itself; attaching via
    // addView requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_item_short_news_multi_image_grid, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemShortNewsMultiImageGridBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Because the cast comes before the lookup, a root of another type fails with
      // ClassCastException before the grid is searched for.
      CardView cardView = (CardView) rootView;

      id = R.id.module_detail_rv_multi_image;
      RecyclerView imageGrid = rootView.findViewById(id);
      if (imageGrid == null) {
        break missingId;
      }

      return new ModuleDetailItemShortNewsMultiImageGridBinding((CardView) rootView, cardView,
          imageGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
