/*
 * Binds the module_listen_item_reporter_podcast layout: a ConstraintLayout root holding a title
 * image and an InterceptRecyclerView. The inflate overloads inflate that layout and hand the root
 * to bind. bind looks up both views by id in order and throws a NullPointerException naming the
 * first one missing.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;
import cn.torvavel.news.listen.R;

public final class ModuleListenItemReporterPodcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReporterPodcastTitle;

  @NonNull
  public final InterceptRecyclerView rvReporterPodcast;

  private ModuleListenItemReporterPodcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivReporterPodcastTitle,
      @NonNull InterceptRecyclerView rvReporterPodcast) {
    this.rootView = rootView;
    this.ivReporterPodcastTitle = ivReporterPodcastTitle;
    this.rvReporterPodcast = rvReporterPodcast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenItemReporterPodcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenItemReporterPodcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. It must be non-null when attachToParent is true,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.module_listen_item_reporter_podcast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenItemReporterPodcastBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.iv_reporter_podcast_title;
      ImageView ivReporterPodcastTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivReporterPodcastTitle == null) {
        break missingId;
      }

      // Checked only after the title image is found, so when both views are absent the message
      // names iv_reporter_podcast_title.
      id = R.id.rv_reporter_podcast;
      InterceptRecyclerView rvReporterPodcast = ViewBindings.findChildViewById(rootView, id);
      if (rvReporterPodcast == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after both children are found; another root
      // class throws ClassCastException here.
      return new ModuleListenItemReporterPodcastBinding((ConstraintLayout) rootView,
          ivReporterPodcastTitle, rvReporterPodcast);
    }
    // getResourceName gives the full resource name of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
