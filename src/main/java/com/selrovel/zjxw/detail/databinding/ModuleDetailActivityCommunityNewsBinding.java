/*
 * Binds the community news layout's load placeholder, RecyclerView and toolbar to typed fields.
 * Both inflate overloads create the tree and pass it to bind, which finds each required child
 * under the root and either builds the holder or throws an exception naming the first missing id.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;
import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailActivityCommunityNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final RecyclerView rvNews;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Reachable only through bind, after each view has passed its null check.
   */
  private ModuleDetailActivityCommunityNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull RecyclerView rvNews,
      @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.rvNews = rvNews;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailActivityCommunityNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailActivityCommunityNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; attachment happens below under attachToParent, which
    // requires a non-null parent when true.
    View root = inflater.inflate(R.layout.module_detail_activity_community_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailActivityCommunityNewsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is recorded before its search, so a break reports exactly the view that was not
    // found, checked in the order load_placeholder, rv_news, tool_bar.
    missingId: {
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_news;
      RecyclerView rvNews = ViewBindings.findChildViewById(rootView, id);
      if (rvNews == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a root of another type throws
      // ClassCastException instead of the missing-view exception.
      return new ModuleDetailActivityCommunityNewsBinding((ConstraintLayout) rootView,
          loadPlaceholder, rvNews, toolBar);
    }
    // Example: if rv_news is absent, id stays at R.id.rv_news, getResourceName turns it into its
    // full name, and that name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
