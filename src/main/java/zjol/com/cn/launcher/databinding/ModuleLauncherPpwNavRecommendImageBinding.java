/*
 * Gives typed access to the single image of the navigation recommend popup layout. inflate builds
 * the view tree and hands its root to bind. bind looks up module_launcher_iv_nav and returns the
 * binding, or throws NullPointerException with the id's resource name when the image is missing.
 */
package zjol.com.cn.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.launcher.R;

/**
 * Binds module_launcher_ppw_nav_recommend_image, the navigation recommend popup: its image.
 */
public final class ModuleLauncherPpwNavRecommendImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView moduleLauncherIvNav;

  private ModuleLauncherPpwNavRecommendImageBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView moduleLauncherIvNav) {
    this.rootView = rootView;
    this.moduleLauncherIvNav = moduleLauncherIvNav;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherPpwNavRecommendImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating into no parent without attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherPpwNavRecommendImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_launcher_ppw_nav_recommend_image, parent, false);
    // attachToParent adds the root to the parent after inflation. A null parent is allowed only
    // when it is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherPpwNavRecommendImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_launcher_iv_nav;
      ImageView moduleLauncherIvNav = (ImageView) rootView.findViewById(id);
      if (moduleLauncherIvNav == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a view of another type fails with
      // ClassCastException.
      return new ModuleLauncherPpwNavRecommendImageBinding((FrameLayout) rootView, moduleLauncherIvNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
