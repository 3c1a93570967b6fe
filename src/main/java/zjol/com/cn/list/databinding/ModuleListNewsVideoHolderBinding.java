/*
 * Binds the views of the video news list item laid out in R.layout.module_list_news_video_holder.
 * inflate creates the tree and passes it to bind. bind checks each required child id in turn and
 * throws, naming the first one that is absent; otherwise it builds the binding through the private
 * constructor. The root ConstraintLayout is also exposed as moduleListClVideoContainer, and the
 * binding holds a RoundCornerRelativeLayout found under video_container.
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
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public final class ModuleListNewsVideoHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ConstraintLayout moduleListClVideoContainer;

  @NonNull
  public final ConstraintLayout moduleListLlVideoBottom;

  @NonNull
  public final ViewStub moduleListTvSearchContent;

  @NonNull
  public final ViewStub rlAuthor;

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
  public final RoundCornerRelativeLayout videoContainer;

  @NonNull
  public static ModuleListNewsVideoHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout_ attributes are dropped until the caller supplies
    // layout params by adding it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewsVideoHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; passing false keeps root as the item view rather
    // than the parent, which bind relies on.
    View root = inflater.inflate(R.layout.module_list_news_video_holder, parent, false);
    if (attachToParent) {
      // If bind throws after this line, the root has already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListNewsVideoHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ConstraintLayout moduleListClVideoContainer,
      @NonNull ConstraintLayout moduleListLlVideoBottom,
      @NonNull ViewStub moduleListTvSearchContent, @NonNull ViewStub rlAuthor,
      @NonNull CustomFlexboxLayout tagLayout, @NonNull TextView tvChannel,
      @NonNull TextView tvOther, @NonNull TextView tvTag, @NonNull TextView tvTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout,
      @NonNull RoundCornerRelativeLayout videoContainer) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListClVideoContainer = moduleListClVideoContainer;
    this.moduleListLlVideoBottom = moduleListLlVideoBottom;
    this.moduleListTvSearchContent = moduleListTvSearchContent;
    this.rlAuthor = rlAuthor;
    this.tagLayout = tagLayout;
    this.tvChannel = tvChannel;
    this.tvOther = tvOther;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
    this.videoContainer = videoContainer;
  }

  @NonNull
  public static ModuleListNewsVideoHolderBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it holds the id of the missing view.
    int id;
    missingId: {
      id = R.id.iv_picture;
      // findChildViewById matches only the root's descendants, never the root itself, which is why
      // the container field is taken from rootView by cast instead.
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // The cast comes after the ivPicture lookup, so a non-ConstraintLayout root with iv_picture
      // absent reports the missing view instead of throwing ClassCastException.
      ConstraintLayout moduleListClVideoContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_ll_video_bottom;
      ConstraintLayout moduleListLlVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (moduleListLlVideoBottom == null) {
        break missingId;
      }

      id = R.id.module_list_tv_search_content;
      ViewStub moduleListTvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvSearchContent == null) {
        break missingId;
      }

      id = R.id.rl_author;
      ViewStub rlAuthor = ViewBindings.findChildViewById(rootView, id);
      if (rlAuthor == null) {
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

      id = R.id.video_container;
      // Last lookup. A view with this id whose class is not RoundCornerRelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RoundCornerRelativeLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      return new ModuleListNewsVideoHolderBinding((ConstraintLayout) rootView, ivPicture,
          moduleListClVideoContainer, moduleListLlVideoBottom, moduleListTvSearchContent, rlAuthor,
          tagLayout, tvChannel, tvOther, tvTag, tvTitle, userInfoLayout, videoContainer);
    }
    // For example, an absent video_container produces a message ending in id/video_container,
    // built by getResourceName from the recorded int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
