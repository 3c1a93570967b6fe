/*
 * Binds the views of the module_list_follow_text_picture_holder layout to typed fields, so holder
 * code can reach each child without repeated lookups. The inflate overloads inflate that layout,
 * optionally attach it, and hand the root to bind. bind resolves each required child by id and
 * builds the instance through the private constructor. Every field is final and set once, so a
 * binding always refers to one fixed inflated tree. If any child is absent, bind throws and names
 * the first id it could not find.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

/**
 * Holds one inflated item tree; its root must be a ConstraintLayout, since bind casts it.
 */
public final class ModuleListFollowTextPictureHolderBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPictureBlur;

  @NonNull
  public final Barrier moduleListBarrierBottom;

  @NonNull
  public final ConstraintLayout moduleListClCircles;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final CommunityBottomWidget moduleListCommunityBottomView;

  /**
   * The same object as rootView: bind assigns the cast root here instead of searching for it by
   * id.
   */
  @NonNull
  public final ConstraintLayout moduleListFollowTextPicContainer;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final ImageView moduleListTopStylePic;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView moduleListTvRejectReason;

  /**
   * Points at the stub itself; ViewStub.inflate removes the stub from the hierarchy, so this field
   * keeps referring to the detached stub, not to the view that replaced it.
   */
  @NonNull
  public final ViewStub moduleListViewStubLiveStatus;

  @NonNull
  public final ViewStub moduleListViewStubVideoDurationSmall;

  @NonNull
  public final RoundCornerRelativeLayout rlPic;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ModuleListFollowTextPictureHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ImageView ivPictureBlur,
      @NonNull Barrier moduleListBarrierBottom, @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull ConstraintLayout moduleListFollowTextPicContainer,
      @NonNull RelatedFilmView moduleListRelatedFilm, @NonNull ImageView moduleListTopStylePic,
      @NonNull TextView moduleListTvCirclesBoard, @NonNull TextView moduleListTvRejectReason,
      @NonNull ViewStub moduleListViewStubLiveStatus,
      @NonNull ViewStub moduleListViewStubVideoDurationSmall,
      @NonNull RoundCornerRelativeLayout rlPic, @NonNull TextView tvTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivPictureBlur = ivPictureBlur;
    this.moduleListBarrierBottom = moduleListBarrierBottom;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListFollowTextPicContainer = moduleListFollowTextPicContainer;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListTopStylePic = moduleListTopStylePic;
    this.moduleListTvCirclesBoard = moduleListTvCirclesBoard;
    this.moduleListTvRejectReason = moduleListTvRejectReason;
    this.moduleListViewStubLiveStatus = moduleListViewStubLiveStatus;
    this.moduleListViewStubVideoDurationSmall = moduleListViewStubVideoDurationSmall;
    this.rlPic = rlPic;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is left unattached.
   */
  @NonNull
  public static ModuleListFollowTextPictureHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses attachToRoot false even when attaching, because LayoutInflater would then return the
   * parent instead of the item root that bind needs; passing parent still lets the root's layout
   * params be built for that parent.
   */
  @NonNull
  public static ModuleListFollowTextPictureHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_follow_text_picture_holder, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up fifteen child ids in a fixed order and stops at the first null one, so either every
   * field is resolved or nothing is built.
   */
  @NonNull
  public static ModuleListFollowTextPictureHolderBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it identifies the missing view.
    int id;
    // Labeled block: break skips the return and falls through to the error path after the block.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.iv_picture_blur;
      ImageView ivPictureBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivPictureBlur == null) {
        break missingId;
      }

      id = R.id.module_list_barrier_bottom;
      Barrier moduleListBarrierBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBarrierBottom == null) {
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

      // The root is cast rather than found; a root that is not a ConstraintLayout throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout moduleListFollowTextPicContainer = (ConstraintLayout) rootView;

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

      id = R.id.module_list_view_stub_live_status;
      ViewStub moduleListViewStubLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubLiveStatus == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_video_duration_small;
      ViewStub moduleListViewStubVideoDurationSmall = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubVideoDurationSmall == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      RoundCornerRelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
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

      // Reached only when all fifteen lookups succeeded.
      return new ModuleListFollowTextPictureHolderBinding((ConstraintLayout) rootView, ivPicture,
          ivPictureBlur, moduleListBarrierBottom, moduleListClCircles, moduleListClCirclesName,
          moduleListCommunityBottomView, moduleListFollowTextPicContainer,
          moduleListRelatedFilm, moduleListTopStylePic, moduleListTvCirclesBoard,
          moduleListTvRejectReason, moduleListViewStubLiveStatus,
          moduleListViewStubVideoDurationSmall, rlPic, tvTitle, userInfoLayout);
    }
    // Example: if every id from iv_picture through module_list_community_bottom_view resolves but
    // module_list_related_film is missing, id still equals R.id.module_list_related_film, and
    // getResourceName returns its full name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
