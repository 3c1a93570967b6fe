/*
 * Binds the module_listen_dialog_city layout, a ConstraintLayout root with a close image, a
 * RecyclerView and a title text, into typed fields. The inflate methods create the view tree and
 * pass its root to bind. bind resolves the three children in a fixed order and throws on the first
 * one it cannot find, so callers get either a full binding or an exception.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;

public final class ModuleListenDialogCityBinding implements ViewBinding {
  /**
   * Root returned by getRoot; the other fields are children found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListenDialogCityClose;

  @NonNull
  public final RecyclerView moduleListenDialogCityList;

  @NonNull
  public final TextView moduleListenDialogCityTitle;

  private ModuleListenDialogCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListenDialogCityClose,
      @NonNull RecyclerView moduleListenDialogCityList,
      @NonNull TextView moduleListenDialogCityTitle) {
    this.rootView = rootView;
    this.moduleListenDialogCityClose = moduleListenDialogCityClose;
    this.moduleListenDialogCityList = moduleListenDialogCityList;
    this.moduleListenDialogCityTitle = moduleListenDialogCityTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListenDialogCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must place getRoot into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenDialogCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout root; attaching happens in the
    // next step.
    View root = inflater.inflate(R.layout.module_listen_dialog_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenDialogCityBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.module_listen_dialog_city_close;
      // ViewBindings.findChildViewById searches the children of rootView, so a view whose id sits
      // on rootView itself would not match.
      ImageView moduleListenDialogCityClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenDialogCityClose == null) {
        break missingId;
      }

      id = R.id.module_listen_dialog_city_list;
      RecyclerView moduleListenDialogCityList = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenDialogCityList == null) {
        break missingId;
      }

      id = R.id.module_listen_dialog_city_title;
      TextView moduleListenDialogCityTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenDialogCityTitle == null) {
        break missingId;
      }

      // The cast expects the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ModuleListenDialogCityBinding((ConstraintLayout) rootView,
          moduleListenDialogCityClose, moduleListenDialogCityList, moduleListenDialogCityTitle);
    }
    // Names the first id in lookup order that was not found. For example, if close and list exist
    // but the title does not, the message names module_listen_dialog_city_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
