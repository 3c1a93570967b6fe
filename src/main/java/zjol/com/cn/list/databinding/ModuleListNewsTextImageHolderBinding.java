/*
 * Binds the views of the news list item that pairs text with a picture, inflated from
 * R.layout.module_list_news_text_image_holder. inflate hands the fresh root to bind, which looks
 * up the required children in a fixed order. bind stops at the first absent child and reports it;
 * otherwise it stores every child, together with the root, through the private constructor.
 * Besides visible views, the binding carries layout helpers (two Barriers and a Space) and
 * ViewStubs whose content appears only when a caller inflates them.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public final class ModuleListNewsTextImageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivPictureBlur;

  /**
   * A ConstraintLayout Barrier draws nothing. It only places itself at the outer edge of its
   * referenced views, so views constrained to it move as those views grow or hide.
   */
  @NonNull
  public final Barrier moduleListBarrierTextImage;

  /**
   * Second barrier. Its referenced views are set in the layout XML, not in this class.
   */
  @NonNull
  public final Barrier moduleListBarrierTextImageCircles;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final ImageView moduleListIvAudio;

  /**
   * A Space takes room in the layout but draws nothing. Changing its size or visibility shifts the
   * views constrained to it.
   */
  @NonNull
  public final Space moduleListSpaceNews;

  @NonNull
  public final ConstraintLayout moduleListTextImageContainer;

  @NonNull
  public final ViewStub moduleListTvSearchContent;

  @NonNull
  public final View moduleListViewAudio;

  /**
   * Like the other ViewStub fields, this one keeps pointing at the stub after inflate() replaces
   * it in the tree. The inflated view must be taken from inflate's return value.
   */
  @NonNull
  public final ViewStub moduleListViewStubLiveStatus;

  @NonNull
  public final ViewStub moduleListViewStubVideoDurationSmall;

  @NonNull
  public final ViewStub rlAuthor;

  @NonNull
  public final ConstraintLayout rlBottom;

  @NonNull
  public final RoundCornerRelativeLayout rlPic;

  @NonNull
  public final CustomFlexboxLayout tagLayout;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvOther;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  @NonNull
  public static ModuleListNewsTextImageHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached form: the root gets no layout params from a parent, so its XML layout_ attributes
    // are not applied until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewsTextImageHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached but with parent's layout params. If attachToParent is true and
    // bind later throws, the root has already been added to parent by then.
    View root = inflater.inflate(R.layout.module_list_news_text_image_holder, parent, false);
    if (attachToParent) {
      // Attaching here rather than through the inflater keeps root pointing at the item view,
      // because an inflater asked to attach returns parent instead.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The covariant ConstraintLayout return type spares callers a cast of the ViewBinding root.
    return rootView;
  }

  private ModuleListNewsTextImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ImageView ivPictureBlur,
      @NonNull Barrier moduleListBarrierTextImage,
      @NonNull Barrier moduleListBarrierTextImageCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull ImageView moduleListIvAudio, @NonNull Space moduleListSpaceNews,
      @NonNull ConstraintLayout moduleListTextImageContainer,
      @NonNull ViewStub moduleListTvSearchContent, @NonNull View moduleListViewAudio,
      @NonNull ViewStub moduleListViewStubLiveStatus,
      @NonNull ViewStub moduleListViewStubVideoDurationSmall, @NonNull ViewStub rlAuthor,
      @NonNull ConstraintLayout rlBottom, @NonNull RoundCornerRelativeLayout rlPic,
      @NonNull CustomFlexboxLayout tagLayout, @NonNull TextView tvChannel,
      @NonNull TextView tvOther, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.ivPictureBlur = ivPictureBlur;
    this.moduleListBarrierTextImage = moduleListBarrierTextImage;
    this.moduleListBarrierTextImageCircles = moduleListBarrierTextImageCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListIvAudio = moduleListIvAudio;
    this.moduleListSpaceNews = moduleListSpaceNews;
    this.moduleListTextImageContainer = moduleListTextImageContainer;
    this.moduleListTvSearchContent = moduleListTvSearchContent;
    this.moduleListViewAudio = moduleListViewAudio;
    this.moduleListViewStubLiveStatus = moduleListViewStubLiveStatus;
    this.moduleListViewStubVideoDurationSmall = moduleListViewStubVideoDurationSmall;
    this.rlAuthor = rlAuthor;
    this.rlBottom = rlBottom;
    this.rlPic = rlPic;
    this.tagLayout = tagLayout;
    this.tvChannel = tvChannel;
    this.tvOther = tvOther;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @NonNull
  public static ModuleListNewsTextImageHolderBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the resource looked up most recently, so every break leaves with it set to
    // the view that was not found.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first in the
      // sequence is reported. For example, missing both iv_picture and tv_title reports
      // iv_picture.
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

      id = R.id.module_list_barrier_text_image;
      Barrier moduleListBarrierTextImage = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBarrierTextImage == null) {
        break missingId;
      }

      id = R.id.module_list_barrier_text_image_circles;
      Barrier moduleListBarrierTextImageCircles = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBarrierTextImageCircles == null) {
        break missingId;
      }

      id = R.id.module_list_cl_circles_name;
      CommunityCircleWidget moduleListClCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCirclesName == null) {
        break missingId;
      }

      id = R.id.module_list_iv_audio;
      ImageView moduleListIvAudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAudio == null) {
        break missingId;
      }

      id = R.id.module_list_space_news;
      Space moduleListSpaceNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleListSpaceNews == null) {
        break missingId;
      }

      // The root is cast here, after seven child lookups. A root that is not a ConstraintLayout
      // therefore throws ClassCastException only if those lookups all succeeded; otherwise the
      // missing-view error comes first.
      ConstraintLayout moduleListTextImageContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_tv_search_content;
      ViewStub moduleListTvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvSearchContent == null) {
        break missingId;
      }

      id = R.id.module_list_view_audio;
      // Declared as a plain View, so a view of any class with this id satisfies the lookup; only
      // its presence is checked.
      View moduleListViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewAudio == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_live_status;
      ViewStub moduleListViewStubLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubLiveStatus == null) {
        break missingId;
      }

      id = R.id.module_list_view_stub_video_duration_small;
      // A view found here that is not a ViewStub fails with ClassCastException at this assignment
      // rather than with the missing-view error.
      ViewStub moduleListViewStubVideoDurationSmall = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewStubVideoDurationSmall == null) {
        break missingId;
      }

      id = R.id.rl_author;
      ViewStub rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      ConstraintLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_pic;
      // rl_pic must be a RoundCornerRelativeLayout. Any other class found under this id throws
      // ClassCastException here.
      RoundCornerRelativeLayout rlPic = ViewBindings.findChildViewById(rootView, id);
      if (rlPic == null) {
        break missingId;
      }

      id = R.id.tag_layout;
      CustomFlexboxLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_other;
      TextView tvOther = ViewBindings.findChildViewById(rootView, id);
      if (tvOther == null) {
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

      // The root is cast again for the rootView parameter. It is the same object already passed as
      // moduleListTextImageContainer.
      return new ModuleListNewsTextImageHolderBinding((ConstraintLayout) rootView, ivPicture,
          ivPictureBlur, moduleListBarrierTextImage, moduleListBarrierTextImageCircles,
          moduleListClCirclesName, moduleListIvAudio, moduleListSpaceNews,
          moduleListTextImageContainer, moduleListTvSearchContent, moduleListViewAudio,
          moduleListViewStubLiveStatus, moduleListViewStubVideoDurationSmall, rlAuthor, rlBottom,
          rlPic, tagLayout, tvChannel, tvOther, tvTag, tvTitle, userInfoLayout);
    }
    // Reached only through a break. getResourceName maps the recorded int id to its
    // package:type/entry name, so an absent rl_pic yields a message ending in id/rl_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
