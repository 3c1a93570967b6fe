/*
 * Binds the related-film layout: a ConstraintLayout root holding two divider Views, a cover
 * ImageView and five TextViews. inflate creates the tree and delegates to bind, which resolves the
 * eight children in a fixed order and passes them to the private constructor. A binding therefore
 * only exists when every child was found. Callers reach the views through the public final fields
 * and the root through getRoot.
 */
package zjol.com.cn.list.databinding;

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

import zjol.com.cn.list.R;

public final class ModuleListLayoutRelatedFilmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View filmNameDivider;

  @NonNull
  public final View filmThemeDivider;

  @NonNull
  public final ImageView moduleListFilmCover;

  @NonNull
  public final TextView moduleListFilmEpisodeNum;

  @NonNull
  public final TextView moduleListFilmName;

  @NonNull
  public final TextView moduleListFilmTheme;

  @NonNull
  public final TextView moduleListFilmTotalNum;

  @NonNull
  public final TextView moduleListFilmType;

  @NonNull
  public static ModuleListLayoutRelatedFilmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRelatedFilmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with a non-null parent lets the inflater apply the parent's layout params
    // without attaching. Attachment is done by the explicit addView below, which requires parent
    // to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_layout_related_film, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutRelatedFilmBinding(@NonNull ConstraintLayout rootView,
      @NonNull View filmNameDivider, @NonNull View filmThemeDivider,
      @NonNull ImageView moduleListFilmCover, @NonNull TextView moduleListFilmEpisodeNum,
      @NonNull TextView moduleListFilmName, @NonNull TextView moduleListFilmTheme,
      @NonNull TextView moduleListFilmTotalNum, @NonNull TextView moduleListFilmType) {
    this.rootView = rootView;
    this.filmNameDivider = filmNameDivider;
    this.filmThemeDivider = filmThemeDivider;
    this.moduleListFilmCover = moduleListFilmCover;
    this.moduleListFilmEpisodeNum = moduleListFilmEpisodeNum;
    this.moduleListFilmName = moduleListFilmName;
    this.moduleListFilmTheme = moduleListFilmTheme;
    this.moduleListFilmTotalNum = moduleListFilmTotalNum;
    this.moduleListFilmType = moduleListFilmType;
  }

  @NonNull
  public static ModuleListLayoutRelatedFilmBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after any break, it still holds the ID of
    // the lookup that failed; the message below turns that ID into a name.
    int id;
    missingId: {
      // Each lookup stores its ID first, then searches rootView's children, and the first null
      // stops the sequence. For example, with film_name_divider present but film_theme_divider
      // absent, the break leaves id at R.id.film_theme_divider and the remaining six lookups never
      // run.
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

      id = R.id.module_list_film_cover;
      ImageView moduleListFilmCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFilmCover == null) {
        break missingId;
      }

      id = R.id.module_list_film_episode_num;
      TextView moduleListFilmEpisodeNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFilmEpisodeNum == null) {
        break missingId;
      }

      id = R.id.module_list_film_name;
      TextView moduleListFilmName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFilmName == null) {
        break missingId;
      }

      id = R.id.module_list_film_theme;
      TextView moduleListFilmTheme = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFilmTheme == null) {
        break missingId;
      }

      id = R.id.module_list_film_total_num;
      TextView moduleListFilmTotalNum = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFilmTotalNum == null) {
        break missingId;
      }

      id = R.id.module_list_film_type;
      TextView moduleListFilmType = ViewBindings.findChildViewById(rootView, id);
      if (moduleListFilmType == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ModuleListLayoutRelatedFilmBinding((ConstraintLayout) rootView, filmNameDivider,
          filmThemeDivider, moduleListFilmCover, moduleListFilmEpisodeNum, moduleListFilmName,
          moduleListFilmTheme, moduleListFilmTotalNum, moduleListFilmType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, and the failure is
    // raised as a NullPointerException rather than returning null. The local String may share the
    // label's name because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
