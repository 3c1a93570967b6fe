/*
 * Inflates a vertical-video list-row layout and keeps typed, non-null references to thirteen of
 * its parts: eleven views found by id, one nested binding for an included sub-layout, and the root
 * itself. Both inflate overloads end in bind, which checks twelve ids in a fixed order. It throws
 * at the first absent id; otherwise it passes everything to the private constructor. The included
 * view is handed to ModuleListViewStubVideoDurationBinding.bind, and this class stores the
 * resulting binding object rather than the raw view. Fields are final, so each holder stays tied
 * to one tree.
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

public final class ModuleListCommunityVerticalVideoHolderBinding implements ViewBinding {
  /**
   * Row root returned by getRoot; moduleListVerticalVideoContainer is this same instance.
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
   * Holds a binding for the included sub-layout, not a View; bind builds it from the view found
   * under module_list_include_video_duration.
   */
  @NonNull
  public final ModuleListViewStubVideoDurationBinding moduleListIncludeVideoDuration;

  @NonNull
  public final ImageView moduleListIvVideo;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final RoundCornerRelativeLayout moduleListRlVerticalVideoContainer;

  @NonNull
  public final ImageView moduleListTopStylePic;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView moduleListTvRejectReason;

  /**
   * Set to the root view in bind rather than found by id, so this field and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout moduleListVerticalVideoContainer;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListCommunityVerticalVideoHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull ReadMoreTextView moduleListCommunityTitle, @NonNull ModuleListViewStubVideoDurationBinding moduleListIncludeVideoDuration,
      @NonNull ImageView moduleListIvVideo,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull RoundCornerRelativeLayout moduleListRlVerticalVideoContainer,
      @NonNull ImageView moduleListTopStylePic, @NonNull TextView moduleListTvCirclesBoard,
      @NonNull TextView moduleListTvRejectReason,
      @NonNull ConstraintLayout moduleListVerticalVideoContainer,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListIncludeVideoDuration = moduleListIncludeVideoDuration;
    this.moduleListIvVideo = moduleListIvVideo;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListRlVerticalVideoContainer = moduleListRlVerticalVideoContainer;
    this.moduleListTopStylePic = moduleListTopStylePic;
    this.moduleListTvCirclesBoard = moduleListTvCirclesBoard;
    this.moduleListTvRejectReason = moduleListTvRejectReason;
    this.moduleListVerticalVideoContainer = moduleListVerticalVideoContainer;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListCommunityVerticalVideoHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Null parent and false: the view is returned detached, without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityVerticalVideoHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the row root that bind needs. A given parent only shapes its
    // layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.module_list_community_vertical_video_holder, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and no parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityVerticalVideoHolderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // A break carries the failing id out of this labeled block to the reporting code; the return
    // is reached only when all twelve lookups succeed.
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

      id = R.id.module_list_community_title;
      ReadMoreTextView moduleListCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityTitle == null) {
        break missingId;
      }

      id = R.id.module_list_include_video_duration;
      // Fetched as a plain View because only its presence is checked here; typed access comes from
      // the nested binding built next.
      View moduleListIncludeVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIncludeVideoDuration == null) {
        break missingId;
      }
      // The nested bind receives a non-null view because the check above has passed, and the
      // constructor gets this wrapped result, not the raw view.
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

      id = R.id.module_list_rl_vertical_video_container;
      RoundCornerRelativeLayout moduleListRlVerticalVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlVerticalVideoContainer == null) {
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

      // If the root is not a ConstraintLayout this cast throws ClassCastException, so that case
      // never reaches the missing-view message.
      ConstraintLayout moduleListVerticalVideoContainer = (ConstraintLayout) rootView;

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ModuleListCommunityVerticalVideoHolderBinding((ConstraintLayout) rootView,
          moduleListClCircles, moduleListClCirclesName, moduleListCommunityBottomView,
          moduleListCommunityTitle, binding_moduleListIncludeVideoDuration, moduleListIvVideo, moduleListRelatedFilm,
          moduleListRlVerticalVideoContainer, moduleListTopStylePic, moduleListTvCirclesBoard,
          moduleListTvRejectReason, moduleListVerticalVideoContainer, userInfoLayout);
    }
    // For example, when the video image view is absent, id is still R.id.module_list_iv_video, and
    // its resource name, ending in id/module_list_iv_video, is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
