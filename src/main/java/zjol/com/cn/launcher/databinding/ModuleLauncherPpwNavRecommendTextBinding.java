/*
 * Gives typed access to the title text of the navigation recommend popup layout. Either inflate
 * overload inflates the layout and passes the root to bind. bind requires
 * module_launcher_tv_nav_title under the root and a FrameLayout root, and returns a binding whose
 * getRoot is that same root.
 */
package zjol.com.cn.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.launcher.R;

/**
 * Binds module_launcher_ppw_nav_recommend_text, the navigation recommend popup: its title.
 */
public final class ModuleLauncherPpwNavRecommendTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView moduleLauncherTvNavTitle;

  private ModuleLauncherPpwNavRecommendTextBinding(@NonNull FrameLayout rootView,
      @NonNull TextView moduleLauncherTvNavTitle) {
    this.rootView = rootView;
    this.moduleLauncherTvNavTitle = moduleLauncherTvNavTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherPpwNavRecommendTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherPpwNavRecommendTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's root is returned; it is added to the parent
    // only below.
    View root = inflater.inflate(R.layout.module_launcher_ppw_nav_recommend_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherPpwNavRecommendTextBinding bind(@NonNull View rootView) {
    // id keeps the id last tried; with a single view, a failure always names the title's id.
    int id;
    missingId: {
      id = R.id.module_launcher_tv_nav_title;
      TextView moduleLauncherTvNavTitle = (TextView) rootView.findViewById(id);
      if (moduleLauncherTvNavTitle == null) {
        break missingId;
      }

      return new ModuleLauncherPpwNavRecommendTextBinding((FrameLayout) rootView, moduleLauncherTvNavTitle);
    }
    // The message carries the resource name of the absent view, so the layout at fault can be
    // found from the exception alone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
