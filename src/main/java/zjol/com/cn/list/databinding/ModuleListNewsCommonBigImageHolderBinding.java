/*
 * Binds the big-image news item layout to typed fields, checked once when the binding is created
 * so that every public field is non-null afterwards. Both inflate overloads create the view tree
 * and pass its top view to bind. bind can also wrap a tree that is already inflated. It looks up
 * each required child by id, in field order, and builds the instance through the private
 * constructor. If the layout lacks any of those ids, bind throws an exception that names the first
 * one missing, and no binding is created.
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

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.CustomFlexboxLayout;

public final class ModuleListNewsCommonBigImageHolderBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; the public root field below refers to
   * the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView moduleListIvAudio;

  /**
   * Holds a placeholder, as rlAuthor does; inflating a ViewStub replaces it in the hierarchy, so
   * these fields keep pointing at the stub, not at the views it produced.
   */
  @NonNull
  public final ViewStub moduleListTvSearchContent;

  @NonNull
  public final View moduleListViewAudio;

  @NonNull
  public final ViewStub rlAuthor;

  @NonNull
  public final ConstraintLayout rlBottom;

  /**
   * Same object as rootView; bind gets it by casting, not by id lookup, because findChildViewById
   * searches only the children of the view it is given.
   */
  @NonNull
  public final ConstraintLayout root;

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

  /**
   * Private so that only bind creates instances, after it has checked every argument against null.
   */
  private ModuleListNewsCommonBigImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull ImageView moduleListIvAudio,
      @NonNull ViewStub moduleListTvSearchContent, @NonNull View moduleListViewAudio,
      @NonNull ViewStub rlAuthor, @NonNull ConstraintLayout rlBottom,
      @NonNull ConstraintLayout root, @NonNull CustomFlexboxLayout tagLayout,
      @NonNull TextView tvChannel, @NonNull TextView tvOther, @NonNull TextView tvTag,
      @NonNull TextView tvTitle, @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.moduleListIvAudio = moduleListIvAudio;
    this.moduleListTvSearchContent = moduleListTvSearchContent;
    this.moduleListViewAudio = moduleListViewAudio;
    this.rlAuthor = rlAuthor;
    this.rlBottom = rlBottom;
    this.root = root;
    this.tagLayout = tagLayout;
    this.tvChannel = tvChannel;
    this.tvOther = tvOther;
    this.tvTag = tvTag;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListNewsCommonBigImageHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListNewsCommonBigImageHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view below lets the parent supply layout
    // params while the caller controls attachment; when attachToParent is true, parent must not be
    // null because addView is called on it.
    View root = inflater.inflate(R.layout.module_list_news_common_big_image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListNewsCommonBigImageHolderBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a break leaves the block, it still holds the id
    // that failed; for example, if iv_picture is found but module_list_iv_audio is not, the
    // exception names module_list_iv_audio.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_list_iv_audio;
      ImageView moduleListIvAudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAudio == null) {
        break missingId;
      }

      id = R.id.module_list_tv_search_content;
      ViewStub moduleListTvSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvSearchContent == null) {
        break missingId;
      }

      id = R.id.module_list_view_audio;
      View moduleListViewAudio = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewAudio == null) {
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

      // A cast with no null check; if the layout's top view is not a ConstraintLayout, this line
      // throws ClassCastException instead of the missing-id message.
      ConstraintLayout root = (ConstraintLayout) rootView;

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

      return new ModuleListNewsCommonBigImageHolderBinding((ConstraintLayout) rootView, ivPicture,
          moduleListIvAudio, moduleListTvSearchContent, moduleListViewAudio, rlAuthor, rlBottom,
          root, tagLayout, tvChannel, tvOther, tvTag, tvTitle, userInfoLayout);
    }
    // Reached only through a break; getResourceName turns the numeric id into a
    // "package:type/name" string so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
