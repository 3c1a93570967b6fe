/*
 * Holds typed references to the load-more footer's views: a frame root that doubles as the
 * container field, an error row and four text views. Both inflate overloads pass the new root to
 * bind. bind looks up each child by id in a fixed order and builds the instance only when all five
 * are found; otherwise it throws, naming the first absent id.
 */
package com.obribex.adapter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obribex.adapter.R;

public final class ModuleAdapterItemFooterLoadMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fyContainer;

  @NonNull
  public final LinearLayout layoutMoreError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvLoading;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, so instances come only from bind, which has already checked that every view is
   * non-null.
   */
  private ModuleAdapterItemFooterLoadMoreBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fyContainer, @NonNull LinearLayout layoutMoreError,
      @NonNull TextView tvError, @NonNull TextView tvLoading, @NonNull TextView tvNoMore,
      @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.fyContainer = fyContainer;
    this.layoutMoreError = layoutMoreError;
    this.tvError = tvError;
    this.tvLoading = tvLoading;
    this.tvNoMore = tvNoMore;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleAdapterItemFooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleAdapterItemFooterLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is done separately so that root stays
    // the inflated view rather than the parent, which the three-argument inflate returns when it
    // attaches.
    View root = inflater.inflate(R.layout.module_adapter_item_footer_load_more, parent, false);
    if (attachToParent) {
      // The one-argument overload passes a null parent with false, so it skips this branch; a null
      // parent with true would fail here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleAdapterItemFooterLoadMoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // fyContainer is not looked up: it is the root itself, so a root that is not a FrameLayout
      // throws ClassCastException before any id is checked.
      FrameLayout fyContainer = (FrameLayout) rootView;

      id = R.id.layout_more_error;
      LinearLayout layoutMoreError = ViewBindings.findChildViewById(rootView, id);
      if (layoutMoreError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      return new ModuleAdapterItemFooterLoadMoreBinding((FrameLayout) rootView, fyContainer,
          layoutMoreError, tvError, tvLoading, tvNoMore, tvRetry);
    }
    // Reached only by a break, so id holds the first missing view; for example, if tv_error and
    // tv_retry are both absent, tv_error is reported because it is checked earlier.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
