/*
 * Binds the views of the module_list_community_long_news_home_holder layout to final fields that
 * are filled once, so callers avoid repeated view searches. inflate builds the layout and passes
 * the root to bind. bind finds eight children in the order of the field names and hands them to
 * the private constructor only when every search has succeeded. The root is cast to
 * ConstraintLayout in that last call, so a root of another type fails after all children are
 * found; getRoot returns it.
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
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListCommunityLongNewsHomeHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ConstraintLayout moduleListClCircles;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  /**
   * Private, so a binding is made only by bind, after all eight views were found.
   */
  private ModuleListCommunityLongNewsHomeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull RelatedFilmView moduleListRelatedFilm, @NonNull TextView moduleListTvCirclesBoard,
      @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListTvCirclesBoard = moduleListTvCirclesBoard;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is created detached and without container layout params.
   */
  @NonNull
  public static ModuleListCommunityLongNewsHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent serves only for layout params during inflation; with attachToParent true it must be
   * non-null, as addView is called on it before bind runs.
   */
  @NonNull
  public static ModuleListCommunityLongNewsHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_community_long_news_home_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the eight ids, such as a root inflated by other code.
   */
  @NonNull
  public static ModuleListCommunityLongNewsHomeHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each id is stored before its search, so a break carries the missing view's id to the error
    // path below; on success the closing return skips that path.
    missingId: {
      id = R.id.iv_picture;
      // A child of the wrong class fails here with ClassCastException, since the generic lookup
      // result is assigned to ImageView; only absence takes the break.
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_list_cl_circles;
      ConstraintLayout moduleListClCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCircles == null) {
        break missingId;
      }

      id = R.id.module_list_cl_circles_name;
      CommunityCircleWidget moduleListClCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCirclesName == null) {
        break missingId;
      }

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      id = R.id.module_list_tv_circles_board;
      TextView moduleListTvCirclesBoard = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvCirclesBoard == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = ViewBindings.findChildViewById(rootView, id);
      if (tvTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The rootView cast is the only check on the root's type, and it runs after all lookups.
      return new ModuleListCommunityLongNewsHomeHolderBinding((ConstraintLayout) rootView,
          ivPicture, moduleListClCircles, moduleListClCirclesName, moduleListRelatedFilm,
          moduleListTvCirclesBoard, tvTag, tvTitle, userInfoLayout);
    }
    // Resolves the id to a name of the form package:id/tv_tag when the tag text view is absent, so
    // the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
