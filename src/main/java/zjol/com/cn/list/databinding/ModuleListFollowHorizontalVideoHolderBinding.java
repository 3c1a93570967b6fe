/*
 * Holds typed references to the views of a horizontal video item: the root ConstraintLayout, a
 * bottom widget, a recommend image, a related film view, a rounded container, a title, a live
 * status ViewStub and a user info widget. inflate builds the tree, and bind resolves each child
 * once, in a fixed order. bind either returns a complete binding or throws for the first absent
 * id. The root is cast to ConstraintLayout before any lookup, so a root of another type fails with
 * ClassCastException rather than the missing-id error.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListFollowHorizontalVideoHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This refers to the same object as rootView, since bind passes the cast root for both
   * parameters.
   */
  @NonNull
  public final ConstraintLayout moduleListClFollowHorizontalVideo;

  @NonNull
  public final CommunityBottomWidget moduleListCommunityBottomView;

  @NonNull
  public final ImageView moduleListIvRecommendHorizontalVideo;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final RoundCornerRelativeLayout moduleListRlFollowHorizontalVideoContainer;

  @NonNull
  public final TextView moduleListTvHorizontalVideoTitle;

  /**
   * This holds the stub itself. Once ViewStub.inflate replaces the stub in its parent, this field
   * still names the stub, and the inflated view is only available from inflate's return value.
   */
  @NonNull
  public final ViewStub moduleListViewStubLiveStatus;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListFollowHorizontalVideoHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClFollowHorizontalVideo,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull ImageView moduleListIvRecommendHorizontalVideo,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull RoundCornerRelativeLayout moduleListRlFollowHorizontalVideoContainer,
      @NonNull TextView moduleListTvHorizontalVideoTitle,
      @NonNull ViewStub moduleListViewStubLiveStatus,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClFollowHorizontalVideo = moduleListClFollowHorizontalVideo;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListIvRecommendHorizontalVideo = moduleListIvRecommendHorizontalVideo;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListRlFollowHorizontalVideoContainer = moduleListRlFollowHorizontalVideoContainer;
    this.moduleListTvHorizontalVideoTitle = moduleListTvHorizontalVideoTitle;
    this.moduleListViewStubLiveStatus = moduleListViewStubLiveStatus;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets default layout params instead of ones derived from a container,
   * and it stays detached.
   */
  @NonNull
  public static ModuleListFollowHorizontalVideoHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListFollowHorizontalVideoHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build matching layout params; with attach
    // false, the view is not added here.
    View root = inflater.inflate(R.layout.module_list_follow_horizontal_video_holder, parent, false);
    // Attaching is a separate step after inflation, so a true flag with a null parent fails at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListFollowHorizontalVideoHolderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    ConstraintLayout moduleListClFollowHorizontalVideo = (ConstraintLayout) rootView;

    // id is assigned before each lookup, so after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.module_list_community_bottom_view;
      CommunityBottomWidget moduleListCommunityBottomView = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityBottomView == null) {
        break missingId;
      }

      id = R.id.module_list_iv_recommend_horizontal_video;
      ImageView moduleListIvRecommendHorizontalVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvRecommendHorizontalVideo == null) {
        break missingId;
      }

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      id = R.id.module_list_rl_follow_horizontal_video_container;
      RoundCornerRelativeLayout moduleListRlFollowHorizontalVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlFollowHorizontalVideoContainer == null) {
        break missingId;
      }

      id = R.id.module_list_tv_horizontal_video_title;
      TextView moduleListTvHorizontalVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvHorizontalVideoTitle == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_live_status;
      ViewStub moduleListViewStubLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubLiveStatus == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ModuleListFollowHorizontalVideoHolderBinding((ConstraintLayout) rootView,
          moduleListClFollowHorizontalVideo, moduleListCommunityBottomView,
          moduleListIvRecommendHorizontalVideo, moduleListRelatedFilm,
          moduleListRlFollowHorizontalVideoContainer, moduleListTvHorizontalVideoTitle,
          moduleListViewStubLiveStatus, userInfoLayout);
    }
    // For example, if only the live status stub is absent, the first five lookups succeed, id
    // holds R.id.module_list_view_stub_live_status, and the thrown message ends with that id's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
