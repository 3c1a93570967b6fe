/*
 * Binds a text-style follow item: circle containers and a circle name widget, a bottom widget, the
 * root container, a related film view, a top style image, a board text, a title and a user info
 * widget. inflate builds the tree and bind fills every field with one lookup each, returning a
 * complete binding or throwing on the first absent id. The root cast sits between the lookups, so
 * which exception a malformed layout raises depends on how far the lookups get.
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
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListFollowTextHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleListClCircles;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final CommunityBottomWidget moduleListCommunityBottomView;

  /**
   * This is the same object as rootView, since bind casts the root and passes it for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout moduleListFollowTextContainer;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final ImageView moduleListTopStylePic;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView moduleListTvFollowTextTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListFollowTextHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull ConstraintLayout moduleListFollowTextContainer,
      @NonNull RelatedFilmView moduleListRelatedFilm, @NonNull ImageView moduleListTopStylePic,
      @NonNull TextView moduleListTvCirclesBoard, @NonNull TextView moduleListTvFollowTextTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListFollowTextContainer = moduleListFollowTextContainer;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListTopStylePic = moduleListTopStylePic;
    this.moduleListTvCirclesBoard = moduleListTvCirclesBoard;
    this.moduleListTvFollowTextTitle = moduleListTvFollowTextTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListFollowTextHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form leaves the root without a parent, using default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListFollowTextHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is given, so the parent only shapes the layout
    // params; adding is a separate, explicit step.
    View root = inflater.inflate(R.layout.module_list_follow_text_holder, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListFollowTextHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    // id is updated before every lookup, so on break it identifies the child that returned null.
    missingId: {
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

      id = R.id.module_list_community_bottom_view;
      CommunityBottomWidget moduleListCommunityBottomView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityBottomView == null) {
        break missingId;
      }

      // The cast runs after the first three lookups. If one of those three children is missing,
      // the missing-id error wins; otherwise, a root that is not a ConstraintLayout throws
      // ClassCastException here before the remaining lookups.
      ConstraintLayout moduleListFollowTextContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      id = R.id.module_list_top_style_pic;
      ImageView moduleListTopStylePic = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTopStylePic == null) {
        break missingId;
      }

      id = R.id.module_list_tv_circles_board;
      TextView moduleListTvCirclesBoard = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvCirclesBoard == null) {
        break missingId;
      }

      id = R.id.module_list_tv_follow_text_title;
      TextView moduleListTvFollowTextTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvFollowTextTitle == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ModuleListFollowTextHolderBinding((ConstraintLayout) rootView,
          moduleListClCircles, moduleListClCirclesName, moduleListCommunityBottomView,
          moduleListFollowTextContainer, moduleListRelatedFilm, moduleListTopStylePic,
          moduleListTvCirclesBoard, moduleListTvFollowTextTitle, userInfoLayout);
    }
    // For example, if the board text is absent, id holds R.id.module_list_tv_circles_board, and
    // the message ends with that name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
