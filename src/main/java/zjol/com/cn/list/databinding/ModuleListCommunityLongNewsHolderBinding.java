/*
 * Exposes the views of the module_list_community_long_news_holder layout as final fields, so
 * callers skip repeated view searches. inflate creates the layout and passes its root to bind.
 * bind looks up eleven children in the order of the field names and calls the private constructor
 * only when all are present. The root is cast to ConstraintLayout only in that final constructor
 * call, so a root of another type fails with ClassCastException after every child has been found.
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

public final class ModuleListCommunityLongNewsHolderBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot as ViewBinding requires; none of the public fields refers
   * to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ConstraintLayout moduleListClCircles;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final CommunityBottomWidget moduleListCommunityBottomView;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final ImageView moduleListTopStylePic;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView moduleListTvRejectReason;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  /**
   * Private; reached only from bind after all eleven lookups, and stores each argument as given.
   */
  private ModuleListCommunityLongNewsHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull RelatedFilmView moduleListRelatedFilm, @NonNull ImageView moduleListTopStylePic,
      @NonNull TextView moduleListTvCirclesBoard, @NonNull TextView moduleListTvRejectReason,
      @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListTopStylePic = moduleListTopStylePic;
    this.moduleListTvCirclesBoard = moduleListTvCirclesBoard;
    this.moduleListTvRejectReason = moduleListTvRejectReason;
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
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static ModuleListCommunityLongNewsHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation; if attachToParent is true it must be
   * non-null because addView is then called on it, and the attach happens before bind checks the
   * children.
   */
  @NonNull
  public static ModuleListCommunityLongNewsHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_community_long_news_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry the eleven ids, such as a root inflated by other
   * code.
   */
  @NonNull
  public static ModuleListCommunityLongNewsHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // id is set before each search, so breaking out leaves it naming the missing view; the final
    // return means the lines after the block run only on a failed lookup.
    missingId: {
      id = R.id.iv_picture;
      // findChildViewById returns null for an absent id. Its generic result is assigned to the
      // declared type, so a view of another class throws ClassCastException here instead of taking
      // the missing-id path.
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

      id = R.id.module_list_community_bottom_view;
      CommunityBottomWidget moduleListCommunityBottomView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityBottomView == null) {
        break missingId;
      }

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

      id = R.id.module_list_tv_reject_reason;
      TextView moduleListTvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvRejectReason == null) {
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

      // The cast of rootView is the only type check on the root; a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ModuleListCommunityLongNewsHolderBinding((ConstraintLayout) rootView, ivPicture,
          moduleListClCircles, moduleListClCirclesName, moduleListCommunityBottomView,
          moduleListRelatedFilm, moduleListTopStylePic, moduleListTvCirclesBoard,
          moduleListTvRejectReason, tvTag, tvTitle, userInfoLayout);
    }
    // Turns the int id into a name of the form package:id/tv_title when the title text view is
    // absent, so the message names the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, in keeping with the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
