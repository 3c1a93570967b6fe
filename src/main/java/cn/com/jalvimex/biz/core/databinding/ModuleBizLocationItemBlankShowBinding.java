/*
 * Wraps a blank location row whose FrameLayout root also serves as container, with a selection
 * ImageView and a title TextView inside. inflate hands the detached root to bind, which checks
 * ivSelected, then tvTitle, and throws a NullPointerException naming the first missing id.
 * Otherwise it returns the holder with container and rootView set to the same frame.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLocationItemBlankShowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a child lookup: bind assigns the cast root here, so changing properties on container
   * changes the root frame.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleBizLocationItemBlankShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLocationItemBlankShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_biz_location_item_blank_show, parent, false);
    if (attachToParent) {
      // Done after inflation so bind still receives this row's root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ModuleBizLocationItemBlankShowBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ImageView ivSelected, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivSelected = ivSelected;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleBizLocationItemBlankShowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // Cast before the lookups, so a root that is not a FrameLayout fails with ClassCastException
      // ahead of any missing-view check.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_selected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleBizLocationItemBlankShowBinding((FrameLayout) rootView, container, ivSelected,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
