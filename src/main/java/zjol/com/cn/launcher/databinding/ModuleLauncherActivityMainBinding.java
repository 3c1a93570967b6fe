/*
 * Holds the main launcher screen's root and its seven required views as final fields, each found
 * once when the object is built. Both inflate overloads inflate the main layout and pass its root
 * to bind, and callers with an existing root can call bind directly. bind looks up each child by
 * id in a fixed order. It builds the object only if every lookup succeeds, and otherwise throws
 * naming the id that failed.
 */
package zjol.com.cn.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.launcher.R;
import zjol.com.cn.launcher.widget.OnlineRadioGroup;

public final class ModuleLauncherActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it is the same view that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final OnlineRadioGroup launcherBottom;

  @NonNull
  public final FragmentContainerView launcherContent;

  @NonNull
  public final View moduleLauncherHeader;

  @NonNull
  public final FrameLayout moduleLauncherPreloadWebContainer;

  @NonNull
  public final View moduleLauncherViewShortcutBg;

  /**
   * Captured at bind time. Once the stub inflates and is replaced in the hierarchy, this field
   * still refers to the stub, not to the view that took its place.
   */
  @NonNull
  public final ViewStub moduleLauncherViewStubPop;

  private ModuleLauncherActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull OnlineRadioGroup launcherBottom,
      @NonNull FragmentContainerView launcherContent, @NonNull View moduleLauncherHeader,
      @NonNull FrameLayout moduleLauncherPreloadWebContainer,
      @NonNull View moduleLauncherViewShortcutBg, @NonNull ViewStub moduleLauncherViewStubPop) {
    this.rootView = rootView;
    this.container = container;
    this.launcherBottom = launcherBottom;
    this.launcherContent = launcherContent;
    this.moduleLauncherHeader = moduleLauncherHeader;
    this.moduleLauncherPreloadWebContainer = moduleLauncherPreloadWebContainer;
    this.moduleLauncherViewShortcutBg = moduleLauncherViewShortcutBg;
    this.moduleLauncherViewStubPop = moduleLauncherViewStubPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLauncherActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleLauncherActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only supplies layout
    // params. Attaching is done separately below, so bind always gets the layout's own root. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.module_launcher_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLauncherActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing child is reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.launcher_bottom;
      // The result is cast to OnlineRadioGroup on assignment, so a view of another class under
      // this id throws ClassCastException instead of breaking out.
      OnlineRadioGroup launcherBottom = ViewBindings.findChildViewById(rootView, id);
      if (launcherBottom == null) {
        break missingId;
      }

      id = R.id.launcher_content;
      FragmentContainerView launcherContent = ViewBindings.findChildViewById(rootView, id);
      if (launcherContent == null) {
        break missingId;
      }

      id = R.id.module_launcher_header;
      View moduleLauncherHeader = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherHeader == null) {
        break missingId;
      }

      id = R.id.module_launcher_preload_web_container;
      FrameLayout moduleLauncherPreloadWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherPreloadWebContainer == null) {
        break missingId;
      }

      id = R.id.module_launcher_view_shortcut_bg;
      View moduleLauncherViewShortcutBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherViewShortcutBg == null) {
        break missingId;
      }

      id = R.id.module_launcher_view_stub_pop;
      ViewStub moduleLauncherViewStubPop = ViewBindings.findChildViewById(rootView, id);
      if (moduleLauncherViewStubPop == null) {
        break missingId;
      }

      return new ModuleLauncherActivityMainBinding((ConstraintLayout) rootView, container,
          launcherBottom, launcherContent, moduleLauncherHeader, moduleLauncherPreloadWebContainer,
          moduleLauncherViewShortcutBg, moduleLauncherViewStubPop);
    }
    // id still holds the lookup that failed. For example, if launcher_content and
    // module_launcher_header are both absent, only launcher_content is named, because the lookups
    // stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
