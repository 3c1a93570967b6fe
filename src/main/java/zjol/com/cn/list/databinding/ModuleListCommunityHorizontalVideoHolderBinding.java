/*
 * Holds typed references to the views of the module_list_community_horizontal_video_holder layout,
 * so callers read fields instead of searching the view tree. Both inflate overloads create the
 * layout and hand the root to bind. bind looks up twelve children by id in the order of the field
 * names and wraps the nested duration layout in ModuleListViewStubVideoDurationBinding. Only after
 * every lookup succeeds does it call the private constructor. Every field is final and set once,
 * so a binding stays tied to the view tree it was built from, and getRoot returns the same
 * ConstraintLayout that moduleListHorizontalVideoContainer points to.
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

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListCommunityHorizontalVideoHolderBinding implements ViewBinding {
  /**
   * The inflated layout root; it is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleListClCircles;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final CommunityBottomWidget moduleListCommunityBottomView;

  @NonNull
  public final ReadMoreTextView moduleListCommunityTitle;

  /**
   * Not looked up as a child: bind assigns the root itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout moduleListHorizontalVideoContainer;

  /**
   * Stores a binding of the included duration layout rather than a raw view, so that layout's
   * children are reachable as fields of this object.
   */
  @NonNull
  public final ModuleListViewStubVideoDurationBinding moduleListIncludeVideoDuration;

  @NonNull
  public final ImageView moduleListIvVideo;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final RoundCornerRelativeLayout moduleListRlHorizontalVideoContainer;

  @NonNull
  public final ImageView moduleListTopStylePic;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView moduleListTvRejectReason;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored as given.
   */
  private ModuleListCommunityHorizontalVideoHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull ReadMoreTextView moduleListCommunityTitle,
      @NonNull ConstraintLayout moduleListHorizontalVideoContainer,
      @NonNull ModuleListViewStubVideoDurationBinding moduleListIncludeVideoDuration,
      @NonNull ImageView moduleListIvVideo, @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull RoundCornerRelativeLayout moduleListRlHorizontalVideoContainer,
      @NonNull ImageView moduleListTopStylePic, @NonNull TextView moduleListTvCirclesBoard,
      @NonNull TextView moduleListTvRejectReason,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListHorizontalVideoContainer = moduleListHorizontalVideoContainer;
    this.moduleListIncludeVideoDuration = moduleListIncludeVideoDuration;
    this.moduleListIvVideo = moduleListIvVideo;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListRlHorizontalVideoContainer = moduleListRlHorizontalVideoContainer;
    this.moduleListTopStylePic = moduleListTopStylePic;
    this.moduleListTvCirclesBoard = moduleListTvCirclesBoard;
    this.moduleListTvRejectReason = moduleListTvRejectReason;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing no parent means the root's own layout_ attributes are not turned into layout params
   * and the root stays detached.
   */
  @NonNull
  public static ModuleListCommunityHorizontalVideoHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is given to the inflater with attachToRoot false, so it only supplies layout params;
   * when attachToParent is true, parent must be non-null because addView is then called on it.
   */
  @NonNull
  public static ModuleListCommunityHorizontalVideoHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_community_horizontal_video_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown while the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds the required ids, for instance a root inflated by other
   * code or reused by a list adapter.
   */
  @NonNull
  public static ModuleListCommunityHorizontalVideoHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each lookup writes id before searching, so at a break id names the absent view. The block
    // ends in a return, so the code after it runs only on failure.
    missingId: {
      id = R.id.module_list_cl_circles;
      // findChildViewById returns null for an absent id. Its generic result is assigned to the
      // declared type, so a view of another class throws ClassCastException here instead of taking
      // the missing-id path.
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

      id = R.id.module_list_community_title;
      ReadMoreTextView moduleListCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityTitle == null) {
        break missingId;
      }

      // The root is cast rather than searched for; a root that is not a ConstraintLayout fails
      // here with ClassCastException, after the first four lookups have passed.
      ConstraintLayout moduleListHorizontalVideoContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_include_video_duration;
      View moduleListIncludeVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIncludeVideoDuration == null) {
        break missingId;
      }
      // The found view is handed to the included layout's own binding, and that binding object,
      // not the raw view, is what the constructor stores.
      ModuleListViewStubVideoDurationBinding binding_moduleListIncludeVideoDuration = ModuleListViewStubVideoDurationBinding.bind(moduleListIncludeVideoDuration);

      id = R.id.module_list_iv_video;
      ImageView moduleListIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideo == null) {
        break missingId;
      }

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      id = R.id.module_list_rl_horizontal_video_container;
      RoundCornerRelativeLayout moduleListRlHorizontalVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlHorizontalVideoContainer == null) {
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

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; rootView is passed twice, once as the root
      // and once as moduleListHorizontalVideoContainer.
      return new ModuleListCommunityHorizontalVideoHolderBinding((ConstraintLayout) rootView,
          moduleListClCircles, moduleListClCirclesName, moduleListCommunityBottomView,
          moduleListCommunityTitle, moduleListHorizontalVideoContainer, binding_moduleListIncludeVideoDuration, moduleListIvVideo,
          moduleListRelatedFilm, moduleListRlHorizontalVideoContainer, moduleListTopStylePic,
          moduleListTvCirclesBoard, moduleListTvRejectReason, userInfoLayout);
    }
    // getResourceName turns the saved int into a name of the form package:id/module_list_iv_video
    // when that image view is absent, so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, in keeping with the @NonNull return of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
