/*
 * Binds the community news item layout to a news list, a more text and a news text under a
 * ConstraintLayout root. bind finds the three views in order and builds the binding only when all
 * of them exist. inflate inflates the layout and hands its root to bind.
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
 * View binding for module_detail_item_community_news, written from its callers: the views they use.
 */
public final class ModuleDetailItemCommunityNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A list inside this item layout; this class sets no adapter on it.
   */
  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNews;

  /**
   * Private; only bind creates it, after all three views are found.
   */
  private ModuleDetailItemCommunityNewsBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvNews, @NonNull TextView tvMore, @NonNull TextView tvNews) {
    this.rootView = rootView;
    this.rvNews = rvNews;
    this.tvMore = tvMore;
    this.tvNews = tvNews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemCommunityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemCommunityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by addView below if requested, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.module_detail_item_community_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemCommunityNewsBinding bind(@NonNull View rootView) {
    int id;
    // The order is rv_news, tv_more, tv_news, and id holds the current one. So if tv_more is
    // absent, the block ends before tv_news is searched and the error names tv_more.
    missingId: {
      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_news;
      TextView tvNews = ViewBindings.findChildViewById(rootView, id);
      if (tvNews == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so another root type throws here.
      return new ModuleDetailItemCommunityNewsBinding((ConstraintLayout) rootView, rvNews, tvMore, tvNews);
    }
    // Resource name of the id that was not found, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
