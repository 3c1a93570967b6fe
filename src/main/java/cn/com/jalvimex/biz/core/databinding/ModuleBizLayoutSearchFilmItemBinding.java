/*
 * Wraps the search film item layout, a ConstraintLayout root with a cover image and a title text.
 * Both inflate overloads inflate the layout detached, attach it only when asked, and delegate to
 * bind. bind looks up the cover first and then the title, and builds the binding only if both
 * exist.
 */
package cn.com.jalvimex.biz.core.databinding;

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

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizLayoutSearchFilmItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleBizIvCover;

  @NonNull
  public final TextView moduleBizTvTitle;

  private ModuleBizLayoutSearchFilmItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleBizIvCover, @NonNull TextView moduleBizTvTitle) {
    this.rootView = rootView;
    this.moduleBizIvCover = moduleBizIvCover;
    this.moduleBizTvTitle = moduleBizTvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizLayoutSearchFilmItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizLayoutSearchFilmItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent just supplies layout params. With attachToParent true, parent
    // must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.module_biz_layout_search_film_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizLayoutSearchFilmItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.module_biz_iv_cover;
      ImageView moduleBizIvCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizIvCover == null) {
        break missingId;
      }

      id = R.id.module_biz_tv_title;
      TextView moduleBizTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleBizTvTitle == null) {
        break missingId;
      }

      // The root is cast only after both children are found. A root of the wrong type with a
      // missing child therefore reports the missing id, not a ClassCastException.
      return new ModuleBizLayoutSearchFilmItemBinding((ConstraintLayout) rootView, moduleBizIvCover,
          moduleBizTvTitle);
    }
    // Example: if the cover is present but the title is not, id is R.id.module_biz_tv_title and
    // the message names package:id/module_biz_tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
