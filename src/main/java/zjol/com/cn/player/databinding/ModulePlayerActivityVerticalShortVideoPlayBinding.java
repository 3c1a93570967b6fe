/*
 * Binds the vertical short-video page layout, whose root is a MyDrawerLayout. inflate builds the
 * tree and passes the root to bind. bind looks up eight children by id in order and takes the root
 * itself as drawerLayout. It constructs the binding only if every lookup succeeds; otherwise it
 * throws a NullPointerException carrying the first missing view's resource name. Two fields are
 * ViewStubs, so the views they stand for exist only after a caller inflates them.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.CustomSwipeRefreshLayout;

import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.MediaPlayerRecyclerView;
import zjol.com.cn.player.ui.widget.MyDrawerLayout;

/**
 * 竖屏短视频播放页
 */
public final class ModulePlayerActivityVerticalShortVideoPlayBinding implements ViewBinding {
  @NonNull
  private final MyDrawerLayout rootView;

  /**
   * Found by id like the other children; as a FragmentContainerView it hosts a fragment rather
   * than plain child views.
   */
  @NonNull
  public final FragmentContainerView clUser;

  @NonNull
  public final ConstraintLayout clVideoContainer;

  /**
   * Same instance as rootView, from the root cast in bind; this field and getRoot are
   * interchangeable.
   */
  @NonNull
  public final MyDrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final CustomSwipeRefreshLayout modulePlayerRefresh;

  /**
   * Holds the stub, not the inflated layout. After ViewStub.inflate the stub leaves the hierarchy
   * while this field still refers to it, and a second inflate call on it throws.
   */
  @NonNull
  public final ViewStub modulePlayerViewStubCountDownTask;

  @NonNull
  public final ViewStub modulePlayerViewStubH5CountDownTask;

  @NonNull
  public final MediaPlayerRecyclerView recycler;

  @NonNull
  public static ModulePlayerActivityVerticalShortVideoPlayBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerActivityVerticalShortVideoPlayBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attachment happens through addView below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_player_activity_vertical_short_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MyDrawerLayout getRoot() {
    return rootView;
  }

  private ModulePlayerActivityVerticalShortVideoPlayBinding(@NonNull MyDrawerLayout rootView,
      @NonNull FragmentContainerView clUser, @NonNull ConstraintLayout clVideoContainer,
      @NonNull MyDrawerLayout drawerLayout, @NonNull ImageView ivBack,
      @NonNull CommonLoadPlaceholder loadPlaceholder,
      @NonNull CustomSwipeRefreshLayout modulePlayerRefresh,
      @NonNull ViewStub modulePlayerViewStubCountDownTask,
      @NonNull ViewStub modulePlayerViewStubH5CountDownTask,
      @NonNull MediaPlayerRecyclerView recycler) {
    this.rootView = rootView;
    this.clUser = clUser;
    this.clVideoContainer = clVideoContainer;
    this.drawerLayout = drawerLayout;
    this.ivBack = ivBack;
    this.loadPlaceholder = loadPlaceholder;
    this.modulePlayerRefresh = modulePlayerRefresh;
    this.modulePlayerViewStubCountDownTask = modulePlayerViewStubCountDownTask;
    this.modulePlayerViewStubH5CountDownTask = modulePlayerViewStubH5CountDownTask;
    this.recycler = recycler;
  }

  @NonNull
  public static ModulePlayerActivityVerticalShortVideoPlayBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be named in the error.
    int id;
    // A break from any lookup below skips the remaining lookups and the return, leaving id set to
    // the view that was not found.
    missingId: {
      id = R.id.cl_user;
      FragmentContainerView clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.cl_video_container;
      ConstraintLayout clVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (clVideoContainer == null) {
        break missingId;
      }

      // Casts the root without an id lookup. A root of another type throws ClassCastException
      // here, before iv_back and the later ids are checked.
      MyDrawerLayout drawerLayout = (MyDrawerLayout) rootView;

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.load_placeholder;
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_player_refresh;
      CustomSwipeRefreshLayout modulePlayerRefresh = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerRefresh == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_count_down_task;
      ViewStub modulePlayerViewStubCountDownTask = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubCountDownTask == null) {
        break missingId;
      }

      id = R.id.module_player_view_stub_h5_count_down_task;
      ViewStub modulePlayerViewStubH5CountDownTask = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerViewStubH5CountDownTask == null) {
        break missingId;
      }

      id = R.id.recycler;
      MediaPlayerRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // By the time this runs, every @NonNull field is backed by a successful lookup or by the
      // root cast.
      return new ModulePlayerActivityVerticalShortVideoPlayBinding((MyDrawerLayout) rootView, clUser,
          clVideoContainer, drawerLayout, ivBack, loadPlaceholder, modulePlayerRefresh,
          modulePlayerViewStubCountDownTask, modulePlayerViewStubH5CountDownTask, recycler);
    }
    // Example: with recycler missing, all seven earlier lookups pass, id equals R.id.recycler, and
    // the message names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
