/*
 * Binds the album-more fragment layout, exposing a RecyclerView and a CommonToolbar under a
 * LinearLayout root once both are confirmed present; the inflate overloads differ only in whether
 * a parent is used.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CommonToolbar;
import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFragmentAlbumMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView lvNotice;

  @NonNull
  public final CommonToolbar toolBar;

  /**
   * Private; reached only from bind after both children are found.
   */
  private ModuleDetailFragmentAlbumMoreBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView lvNotice, @NonNull CommonToolbar toolBar) {
    this.rootView = rootView;
    this.lvNotice = lvNotice;
    this.toolBar = toolBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFragmentAlbumMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which suits a caller that attaches the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFragmentAlbumMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value as the layout root; the optional addView
    // then attaches it.
    View root = inflater.inflate(R.layout.module_detail_fragment_album_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFragmentAlbumMoreBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // lvNotice is checked before toolBar, so if both are missing the message names lv_notice.
      id = R.id.lv_notice;
      RecyclerView lvNotice = ViewBindings.findChildViewById(rootView, id);
      if (lvNotice == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      CommonToolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ModuleDetailFragmentAlbumMoreBinding((LinearLayout) rootView, lvNotice, toolBar);
    }
    // Turns the failing id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
