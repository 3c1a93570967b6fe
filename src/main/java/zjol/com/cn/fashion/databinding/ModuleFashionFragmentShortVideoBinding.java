/*
 * Binds the short-video list layout, holding typed references to a load placeholder, a
 * swipe-refresh container, a view stub and a media-player recycler under a ConstraintLayout root.
 * inflate always defers to bind, which looks each view up by id in order. It either returns a
 * fully populated binding or throws an exception that names the first missing id.
 */
package zjol.com.cn.fashion.databinding;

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

import zjol.com.cn.fashion.R;
import zjol.com.cn.player.ui.widget.MediaPlayerRecyclerView;

public final class ModuleFashionFragmentShortVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CustomSwipeRefreshLayout moduleFashionRefresh;

  /**
   * References the stub itself. Once the stub is inflated it leaves the view tree, so this field
   * no longer points at anything shown on screen.
   */
  @NonNull
  public final ViewStub modulePlayerViewStubCountDownTask;

  @NonNull
  public final MediaPlayerRecyclerView recycler;

  private ModuleFashionFragmentShortVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull CustomSwipeRefreshLayout moduleFashionRefresh,
      @NonNull ViewStub modulePlayerViewStubCountDownTask,
      @NonNull MediaPlayerRecyclerView recycler) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleFashionRefresh = moduleFashionRefresh;
    this.modulePlayerViewStubCountDownTask = modulePlayerViewStubCountDownTask;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleFashionFragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleFashionFragmentShortVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root suitable layout params, while the
    // returned view is still the layout's own root, which bind needs.
    View root = inflater.inflate(R.layout.module_fashion_fragment_short_video, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleFashionFragmentShortVideoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both load_placeholder and recycler were absent, the
      // error would name load_placeholder, because the first break wins.
      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_fashion_refresh;
      CustomSwipeRefreshLayout moduleFashionRefresh = ViewBindings.findChildViewById(rootView, id);
      if (moduleFashionRefresh == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_count_down_task;
      ViewStub modulePlayerViewStubCountDownTask = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubCountDownTask == null) {
        break missingId;
      }

      id = R.id.recycler;
      MediaPlayerRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a
      // ConstraintLayout surfaces as ClassCastException rather than the missing-view message.
      return new ModuleFashionFragmentShortVideoBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleFashionRefresh, modulePlayerViewStubCountDownTask, recycler);
    }
    // id still holds the identifier of the lookup that failed. For example, when only the recycler
    // is missing, the message ends in ":id/recycler".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
