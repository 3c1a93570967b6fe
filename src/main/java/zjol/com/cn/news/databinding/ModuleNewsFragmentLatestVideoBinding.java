package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.CustomSwipeRefreshLayout;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.news.R;
import zjol.com.cn.player.ui.widget.MediaPlayerRecyclerView;

/**
 * Typed handles to the views of module_news_fragment_latest_video. Every field is checked non-null
 * before construction.
 */
public final class ModuleNewsFragmentLatestVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CustomSwipeRefreshLayout moduleListRefresh;

  @NonNull
  public final MediaPlayerRecyclerView moduleListRvVideo;

  /**
   * A reference to the stub only. After inflation it no longer sits in the hierarchy, so anything
   * inflated from it is not reachable through this field.
   */
  @NonNull
  public final ViewStub modulePlayerViewStubCountDownTask;

  /**
   * Private, so instances exist only after bind has found all four views.
   */
  private ModuleNewsFragmentLatestVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull CustomSwipeRefreshLayout moduleListRefresh,
      @NonNull MediaPlayerRecyclerView moduleListRvVideo,
      @NonNull ViewStub modulePlayerViewStubCountDownTask) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleListRefresh = moduleListRefresh;
    this.moduleListRvVideo = moduleListRvVideo;
    this.modulePlayerViewStubCountDownTask = modulePlayerViewStubCountDownTask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsFragmentLatestVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches here. addView handles attachment, so attachToParent true with a
   * null parent is not allowed.
   */
  @NonNull
  public static ModuleNewsFragmentLatestVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_news_fragment_latest_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsFragmentLatestVideoBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The order of lookups decides which missing ID is reported. A view of the wrong class
      // throws ClassCastException on assignment.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_list_refresh;
      CustomSwipeRefreshLayout moduleListRefresh = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRefresh == null) {
        break missingId;
      }

      id = R.id.module_list_rv_video;
      MediaPlayerRecyclerView moduleListRvVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRvVideo == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_count_down_task;
      ViewStub modulePlayerViewStubCountDownTask = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubCountDownTask == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even with all
      // children present.
      return new ModuleNewsFragmentLatestVideoBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleListRefresh, moduleListRvVideo, modulePlayerViewStubCountDownTask);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
