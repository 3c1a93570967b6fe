/*
 * Wraps the video-guide layout, whose root is a ConstraintLayout, and holds typed references to
 * its image, text and plain view children. Both inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id and either returns a binding with every field set
 * or throws, so no field is ever null.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.player.R;

public final class ModulePlayerPpwVideoGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView modulePlayerIvGuide;

  @NonNull
  public final TextView modulePlayerTvTip;

  @NonNull
  public final View modulePlayerView;

  @NonNull
  public static ModulePlayerPpwVideoGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerPpwVideoGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, which is added by hand below. When attachToParent is true, parent
    // must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_player_ppw_video_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModulePlayerPpwVideoGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView modulePlayerIvGuide, @NonNull TextView modulePlayerTvTip,
      @NonNull View modulePlayerView) {
    this.rootView = rootView;
    this.modulePlayerIvGuide = modulePlayerIvGuide;
    this.modulePlayerTvTip = modulePlayerTvTip;
    this.modulePlayerView = modulePlayerView;
  }

  @NonNull
  public static ModulePlayerPpwVideoGuideBinding bind(@NonNull View rootView) {
    // id always holds the id most recently requested, so after a break it names the child that was
    // not found. Lookups run in the order below, so when two views are missing only the earlier
    // one is reported.
    int id;
    missingId: {
      id = R.id.module_player_iv_guide;
      ImageView modulePlayerIvGuide = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerIvGuide == null) {
        break missingId;
      }

      id = R.id.module_player_tv_tip;
      TextView modulePlayerTvTip = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerTvTip == null) {
        break missingId;
      }

      id = R.id.module_player_view;
      View modulePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (modulePlayerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed in is not a ConstraintLayout.
      return new ModulePlayerPpwVideoGuideBinding((ConstraintLayout) rootView, modulePlayerIvGuide,
          modulePlayerTvTip, modulePlayerView);
    }
    // getResourceName turns the int id into its full resource name, of the form package:id/name,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
