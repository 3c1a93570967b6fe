/*
 * Gives typed access to a related-film row made of a cover ImageView, five TextViews and two plain
 * Views under a ConstraintLayout root. inflate builds the row from module_detail_item_related_film
 * and hands the root to bind. bind resolves all eight children by id before constructing the
 * object, and any one missing aborts the whole bind with an exception. getRoot returns the root
 * unchanged.
 */
package com.selrovel.zjxw.detail.databinding;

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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemRelatedFilmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View filmNameDivider;

  @NonNull
  public final View filmThemeDivider;

  @NonNull
  public final ImageView moduleDetailFilmCover;

  @NonNull
  public final TextView moduleDetailFilmEpisodeNum;

  @NonNull
  public final TextView moduleDetailFilmName;

  @NonNull
  public final TextView moduleDetailFilmTheme;

  @NonNull
  public final TextView moduleDetailFilmTotalNum;

  @NonNull
  public final TextView moduleDetailFilmType;

  /**
   * Takes children that are already resolved and non-null; private, so bind is the only way in.
   */
  private ModuleDetailItemRelatedFilmBinding(@NonNull ConstraintLayout rootView,
      @NonNull View filmNameDivider, @NonNull View filmThemeDivider,
      @NonNull ImageView moduleDetailFilmCover, @NonNull TextView moduleDetailFilmEpisodeNum,
      @NonNull TextView moduleDetailFilmName, @NonNull TextView moduleDetailFilmTheme,
      @NonNull TextView moduleDetailFilmTotalNum, @NonNull TextView moduleDetailFilmType) {
    this.rootView = rootView;
    this.filmNameDivider = filmNameDivider;
    this.filmThemeDivider = filmThemeDivider;
    this.moduleDetailFilmCover = moduleDetailFilmCover;
    this.moduleDetailFilmEpisodeNum = moduleDetailFilmEpisodeNum;
    this.moduleDetailFilmName = moduleDetailFilmName;
    this.moduleDetailFilmTheme = moduleDetailFilmTheme;
    this.moduleDetailFilmTotalNum = moduleDetailFilmTotalNum;
    this.moduleDetailFilmType = moduleDetailFilmType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Single-argument form: with no parent, the root is created without container layout params and
   * left detached.
   */
  @NonNull
  public static ModuleDetailItemRelatedFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemRelatedFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told false even when attachToParent is true, and the add is done by hand
    // below. This way the returned root is always the inflated row itself rather than the parent.
    View root = inflater.inflate(R.layout.module_detail_item_related_film, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemRelatedFilmBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing child view, leaving its id in "id".
    int id;
    // The eight lookups run in declaration order. For example, if film_theme_divider and
    // module_detail_film_type are both absent, the second lookup breaks out first and the message
    // names film_theme_divider.
    missingId: {
      id = R.id.film_name_divider;
      View filmNameDivider = ViewBindings.findChildViewById(rootView, id);
      if (filmNameDivider == null) {
        break missingId;
      }

      id = R.id.film_theme_divider;
      View filmThemeDivider = ViewBindings.findChildViewById(rootView, id);
      if (filmThemeDivider == null) {
        break missingId;
      }

      id = R.id.module_detail_film_cover;
      // Each lookup is typed by its assignment, so a child with the right id but a different view
      // class fails here with ClassCastException instead of the missing-view error.
      ImageView moduleDetailFilmCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFilmCover == null) {
        break missingId;
      }

      id = R.id.module_detail_film_episode_num;
      TextView moduleDetailFilmEpisodeNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFilmEpisodeNum == null) {
        break missingId;
      }

      id = R.id.module_detail_film_name;
      TextView moduleDetailFilmName = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFilmName == null) {
        break missingId;
      }

      id = R.id.module_detail_film_theme;
      TextView moduleDetailFilmTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFilmTheme == null) {
        break missingId;
      }

      id = R.id.module_detail_film_total_num;
      TextView moduleDetailFilmTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFilmTotalNum == null) {
        break missingId;
      }

      id = R.id.module_detail_film_type;
      TextView moduleDetailFilmType = ViewBindings.findChildViewById(rootView, id);
      if (moduleDetailFilmType == null) {
        break missingId;
      }

      // The binding is built only after all eight checks pass, and the root cast then requires a
      // ConstraintLayout.
      return new ModuleDetailItemRelatedFilmBinding((ConstraintLayout) rootView, filmNameDivider,
          filmThemeDivider, moduleDetailFilmCover, moduleDetailFilmEpisodeNum, moduleDetailFilmName,
          moduleDetailFilmTheme, moduleDetailFilmTotalNum, moduleDetailFilmType);
    }
    // id holds whichever lookup failed; getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
