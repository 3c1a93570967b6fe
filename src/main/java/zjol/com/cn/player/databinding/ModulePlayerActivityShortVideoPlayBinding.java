/*
 * Binds the short-video play screen layout to typed fields for its outer frame, drawer, back icon
 * and list, so callers skip their own lookups. Both inflate overloads end in bind, which is the
 * only caller of the private constructor. bind throws unless every view is found, so any instance
 * holds four non-null views, and because the fields are final those views never change.
 */
package zjol.com.cn.player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.fitsys.FitWindowsFrameLayout;

import zjol.com.cn.player.R;
import zjol.com.cn.player.ui.widget.MyDrawerLayout;

public final class ModulePlayerActivityShortVideoPlayBinding implements ViewBinding {
  @NonNull
  private final FitWindowsFrameLayout rootView;

  @NonNull
  public final FitWindowsFrameLayout container;

  @NonNull
  public final MyDrawerLayout drawerLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycler;

  private ModulePlayerActivityShortVideoPlayBinding(@NonNull FitWindowsFrameLayout rootView,
      @NonNull FitWindowsFrameLayout container, @NonNull MyDrawerLayout drawerLayout,
      @NonNull ImageView ivBack, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.ivBack = ivBack;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public FitWindowsFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModulePlayerActivityShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModulePlayerActivityShortVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent, if any, only supplies layout params for
    // the root. The actual attaching is left to the next step and happens only when asked.
    View root = inflater.inflate(R.layout.module_player_activity_short_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModulePlayerActivityShortVideoPlayBinding bind(@NonNull View rootView) {
    // Each step records the name of the view being looked up, so a missing one can be reported.
    int id;
    String missingId;
    missingId: {
      // Lookups stop at the first null. If container is found but drawer_layout is not, the
      // exception reads "Missing required view with ID: drawerLayout", and iv_back and recycler
      // are never checked.
      id = R.id.container;
      missingId = "container";
      FitWindowsFrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.drawer_layout;
      missingId = "drawerLayout";
      MyDrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      missingId = "ivBack";
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      missingId = "recycler";
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      return new ModulePlayerActivityShortVideoPlayBinding((FitWindowsFrameLayout) rootView,
          container, drawerLayout, ivBack, recycler);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
