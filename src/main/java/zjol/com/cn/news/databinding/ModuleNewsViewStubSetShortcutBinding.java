/*
 * Binds a layout with a ConstraintLayout root and four TextViews. inflate creates the layout
 * detached and hands its root to bind. bind resolves each TextView by id and builds one holder
 * with final fields; any absent view makes it throw instead of returning a null field.
 * moduleNewsClAddShortcut is the root itself, so getRoot and that field return the same object.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsViewStubSetShortcutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleNewsClAddShortcut;

  @NonNull
  public final TextView moduleNewsTvAddShortcut;

  @NonNull
  public final TextView moduleNewsTvAddShortcutSubTitle;

  @NonNull
  public final TextView moduleNewsTvAddShortcutTitle;

  @NonNull
  public final TextView moduleNewsTvCancelAddShortcut;

  /**
   * Private, so instances come only from bind, after every view has been checked non-null.
   */
  private ModuleNewsViewStubSetShortcutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleNewsClAddShortcut, @NonNull TextView moduleNewsTvAddShortcut,
      @NonNull TextView moduleNewsTvAddShortcutSubTitle,
      @NonNull TextView moduleNewsTvAddShortcutTitle,
      @NonNull TextView moduleNewsTvCancelAddShortcut) {
    this.rootView = rootView;
    this.moduleNewsClAddShortcut = moduleNewsClAddShortcut;
    this.moduleNewsTvAddShortcut = moduleNewsTvAddShortcut;
    this.moduleNewsTvAddShortcutSubTitle = moduleNewsTvAddShortcutSubTitle;
    this.moduleNewsTvAddShortcutTitle = moduleNewsTvAddShortcutTitle;
    this.moduleNewsTvCancelAddShortcut = moduleNewsTvCancelAddShortcut;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsViewStubSetShortcutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsViewStubSetShortcutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs. Attaching happens
    // afterwards if requested, and then parent must not be null.
    View root = inflater.inflate(R.layout.module_news_view_stub_set_shortcut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsViewStubSetShortcutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in declaration order, and id is set before each search. Example: if only the
    // subtitle TextView is absent, the add-shortcut TextView is found, id becomes the subtitle id,
    // and the break happens there. The exception names that id, and the title and cancel views are
    // never searched.
    missingId: {
      // Cast without lookup; a root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout moduleNewsClAddShortcut = (ConstraintLayout) rootView;

      id = R.id.module_news_tv_add_shortcut;
      TextView moduleNewsTvAddShortcut = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvAddShortcut == null) {
        break missingId;
      }

      id = R.id.module_news_tv_add_shortcut_sub_title;
      TextView moduleNewsTvAddShortcutSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvAddShortcutSubTitle == null) {
        break missingId;
      }

      id = R.id.module_news_tv_add_shortcut_title;
      TextView moduleNewsTvAddShortcutTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvAddShortcutTitle == null) {
        break missingId;
      }

      id = R.id.module_news_tv_cancel_add_shortcut;
      TextView moduleNewsTvCancelAddShortcut = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvCancelAddShortcut == null) {
        break missingId;
      }

      return new ModuleNewsViewStubSetShortcutBinding((ConstraintLayout) rootView,
          moduleNewsClAddShortcut, moduleNewsTvAddShortcut, moduleNewsTvAddShortcutSubTitle,
          moduleNewsTvAddShortcutTitle, moduleNewsTvCancelAddShortcut);
    }
    // Reached only through a break; getResourceName gives the readable id name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
