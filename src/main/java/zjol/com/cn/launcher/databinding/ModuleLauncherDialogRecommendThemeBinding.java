/*
 * Wraps the recommended-theme pop-up layout and hands out its four views as typed, non-null
 * fields. Both inflate overloads inflate the layout without attaching it, optionally add the root
 * to a parent, and pass the root to bind. bind looks up each view by id in field order and builds
 * the binding only when all four are found. The root has to be a FrameLayout, since bind casts it
 * to one.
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
 * Binds module_launcher_dialog_recommend_theme, the recommended-theme pop-up: the theme's top and bottom pictures, and the close and use areas over them.
 */
public final class ModuleLauncherDialogRecommendThemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView moduleLauncherIvThemeTop;

  @NonNull
  public final ImageView moduleLauncherIvTheme;

  @NonNull
  public final View moduleLauncherViewCloseTheme;

  @NonNull
  public final View moduleLauncherViewUseTheme;

  private ModuleLauncherDialogRecommendThemeBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView moduleLauncherIvThemeTop,
      @NonNull ImageView moduleLauncherIvTheme,
      @NonNull View moduleLauncherViewCloseTheme,
      @NonNull View moduleLauncherViewUseTheme) {
    this.rootView = rootView;
    this.moduleLauncherIvThemeTop = moduleLauncherIvThemeTop;
    this.moduleLauncherIvTheme = moduleLauncherIvTheme;
    this.moduleLauncherViewCloseTheme = moduleLauncherViewCloseTheme;
    this.moduleLauncherViewUseTheme = moduleLauncherViewUseTheme;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherDialogRecommendThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller places getRoot() wherever it needs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherDialogRecommendThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the layout's own root view comes back; attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.module_launcher_dialog_recommend_theme, parent, false);
    // With attachToParent true the parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherDialogRecommendThemeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names exactly the view that was
    // absent.
    int id;
    // Any lookup that returns null breaks out of this labelled block and skips the constructor
    // below.
    missingId: {
      id = R.id.module_launcher_iv_theme_top;
      ImageView moduleLauncherIvThemeTop = (ImageView) rootView.findViewById(id);
      if (moduleLauncherIvThemeTop == null) {
        break missingId;
      }

      id = R.id.module_launcher_iv_theme;
      ImageView moduleLauncherIvTheme = (ImageView) rootView.findViewById(id);
      if (moduleLauncherIvTheme == null) {
        break missingId;
      }

      id = R.id.module_launcher_view_close_theme;
      View moduleLauncherViewCloseTheme = rootView.findViewById(id);
      if (moduleLauncherViewCloseTheme == null) {
        break missingId;
      }

      id = R.id.module_launcher_view_use_theme;
      View moduleLauncherViewUseTheme = rootView.findViewById(id);
      if (moduleLauncherViewUseTheme == null) {
        break missingId;
      }

      // Reached only when all four views were found; the root is cast to FrameLayout here.
      return new ModuleLauncherDialogRecommendThemeBinding((FrameLayout) rootView, moduleLauncherIvThemeTop, moduleLauncherIvTheme, moduleLauncherViewCloseTheme, moduleLauncherViewUseTheme);
    }
    // Turns the absent id into its resource name for the message, so a layout without one of the
    // views fails at once rather than leaving a null field.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
