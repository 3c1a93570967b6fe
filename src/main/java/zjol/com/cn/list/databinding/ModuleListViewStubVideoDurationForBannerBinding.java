/*
 * Binds the module_list_view_stub_video_duration_for_banner layout, a RelativeLayout root holding
 * two required children: a ConstraintLayout and a play ImageView. inflate creates the layout and
 * passes its root to bind. bind resolves both children by id, then takes rootContainer from the
 * root itself, so getRoot and rootContainer return the same view. A missing child ends in a
 * NullPointerException naming its resource.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

/**
 * ModuleListViewStubVideoDurationForBannerBinding banner图的视频播放标志UI
 */
public final class ModuleListViewStubVideoDurationForBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ConstraintLayout moduleListClVideoDuration;

  @NonNull
  public final ImageView moduleListIvVideoPlay;

  /**
   * Always the same instance as root, since bind casts the root view instead of looking up a
   * child.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  private ModuleListViewStubVideoDurationForBannerBinding(@NonNull RelativeLayout root,
      @NonNull ConstraintLayout moduleListClVideoDuration, @NonNull ImageView moduleListIvVideoPlay,
      @NonNull RelativeLayout rootContainer) {
    this.root = root;
    this.moduleListClVideoDuration = moduleListClVideoDuration;
    this.moduleListIvVideoPlay = moduleListIvVideoPlay;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListViewStubVideoDurationForBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListViewStubVideoDurationForBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so inflate returns this layout's root; a true attachToParent then needs a
    // non-null parent for addView below.
    View root = inflater.inflate(R.layout.module_list_view_stub_video_duration_for_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListViewStubVideoDurationForBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.module_list_cl_video_duration;
      ConstraintLayout moduleListClVideoDuration = rootView.findViewById(id);
      if (moduleListClVideoDuration == null) {
        break missingId;
      }

      id = R.id.module_list_iv_video_play;
      ImageView moduleListIvVideoPlay = rootView.findViewById(id);
      if (moduleListIvVideoPlay == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout; it runs only after
      // both child lookups succeed.
      RelativeLayout rootContainer = (RelativeLayout) rootView;

      return new ModuleListViewStubVideoDurationForBannerBinding((RelativeLayout) rootView,
          moduleListClVideoDuration, moduleListIvVideoPlay, rootContainer);
    }
    // id still holds the lookup that failed; for example, if the play image is absent, the message
    // names module_list_iv_video_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
