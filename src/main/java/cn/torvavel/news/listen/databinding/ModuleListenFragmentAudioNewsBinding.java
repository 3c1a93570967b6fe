/*
 * Binds the module_listen_fragment_audio_news layout, a ConstraintLayout root holding a load
 * placeholder, a MediaPlayerRecyclerView and a CustomSwipeRefreshLayout, into typed fields. The
 * inflate methods create the tree and pass its root to bind. bind needs all three children and
 * throws, naming the first missing id, if any is absent.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.CustomSwipeRefreshLayout;
import cn.com.jalvimex.biz.core.ui.widget.MediaPlayerRecyclerView;
import cn.torvavel.news.listen.R;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleListenFragmentAudioNewsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final MediaPlayerRecyclerView recyclerView;

  @NonNull
  public final CustomSwipeRefreshLayout refreshLayout;

  private ModuleListenFragmentAudioNewsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull MediaPlayerRecyclerView recyclerView,
      @NonNull CustomSwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenFragmentAudioNewsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenFragmentAudioNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root; the optional attach happens
    // right after.
    View root = inflater.inflate(R.layout.module_listen_fragment_audio_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenFragmentAudioNewsBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      // R.id values are shared across the app, so the discovery binding uses the same
      // load_placeholder id; each lookup only searches below the rootView it is given.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      MediaPlayerRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      CustomSwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all three children exist; the layout root must be a ConstraintLayout or
      // the cast throws.
      return new ModuleListenFragmentAudioNewsBinding((ConstraintLayout) rootView, loadPlaceholder,
          recyclerView, refreshLayout);
    }
    // If the placeholder exists but recycler_view does not, id is recycler_view here and
    // refresh_layout is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
