/*
 * Binds the video duration layout: a RelativeLayout root containing a ConstraintLayout, a play
 * ImageView and a duration TextView, all exposed as fields. Both inflate methods load the layout
 * and pass the root to bind, and bind may also be given a root inflated elsewhere.
 * moduleListRlVideoDuration is the root itself, so it and getRoot() return the same view.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListViewStubVideoDurationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout moduleListClVideoDuration;

  @NonNull
  public final ImageView moduleListIvVideoPlay;

  @NonNull
  public final RelativeLayout moduleListRlVideoDuration;

  @NonNull
  public final TextView moduleListTvVideoDuration;

  @NonNull
  public static ModuleListViewStubVideoDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListViewStubVideoDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_view_stub_video_duration, parent, false);
    // The inflater never attaches. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ModuleListViewStubVideoDurationBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout moduleListClVideoDuration, @NonNull ImageView moduleListIvVideoPlay,
      @NonNull RelativeLayout moduleListRlVideoDuration, @NonNull TextView moduleListTvVideoDuration) {
    this.rootView = rootView;
    this.moduleListClVideoDuration = moduleListClVideoDuration;
    this.moduleListIvVideoPlay = moduleListIvVideoPlay;
    this.moduleListRlVideoDuration = moduleListRlVideoDuration;
    this.moduleListTvVideoDuration = moduleListTvVideoDuration;
  }

  @NonNull
  public static ModuleListViewStubVideoDurationBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID still in "id".
    int id;
    // Checks run in this order: container, play icon, root cast, duration text. The first one that
    // fails decides what is thrown.
    missingId: {
      id = R.id.module_list_cl_video_duration;
      ConstraintLayout moduleListClVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClVideoDuration == null) {
        break missingId;
      }

      id = R.id.module_list_iv_video_play;
      ImageView moduleListIvVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideoPlay == null) {
        break missingId;
      }

      // This cast comes before the text view lookup. A root that is not a RelativeLayout therefore
      // throws ClassCastException even if the text view is also missing, and the
      // NullPointerException naming that view is never reached.
      RelativeLayout moduleListRlVideoDuration = (RelativeLayout) rootView;

      id = R.id.module_list_tv_video_duration;
      TextView moduleListTvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvVideoDuration == null) {
        break missingId;
      }

      return new ModuleListViewStubVideoDurationBinding((RelativeLayout) rootView,
          moduleListClVideoDuration, moduleListIvVideoPlay, moduleListRlVideoDuration,
          moduleListTvVideoDuration);
    }
    // For example, if the container and icon are found but the duration text is not, id holds
    // R.id.module_list_tv_video_duration and the message ends in
    // "id/module_list_tv_video_duration".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
