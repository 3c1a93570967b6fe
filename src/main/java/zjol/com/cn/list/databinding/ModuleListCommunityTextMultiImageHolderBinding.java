/*
 * Binds the multi-image community post holder layout to typed view fields. inflate builds
 * R.layout.module_list_community_text_multi_image_holder and passes its root to bind. bind looks
 * up ten required children by id, in a fixed order, plus a RecyclerView for the images, and reuses
 * the root itself as moduleListMultiImageContainer. All of them are handed to the private
 * constructor and exposed as public final fields, with the root also available from getRoot. The
 * first child that cannot be found aborts the bind with a NullPointerException naming its id, so
 * no binding exists with a null field.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListCommunityTextMultiImageHolderBinding implements ViewBinding {
  /**
   * The same object as moduleListMultiImageContainer, because bind uses the cast root for both.
   * getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout moduleListClCircles;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final CommunityBottomWidget moduleListCommunityBottomView;

  /**
   * The image RecyclerView is only found here. Setting its layout manager and adapter is left to
   * the code that uses this binding.
   */
  @NonNull
  public final RecyclerView moduleListCommunityImageList;

  @NonNull
  public final ReadMoreTextView moduleListCommunityTitle;

  /**
   * Holds the root cast to ConstraintLayout rather than a looked-up child, so it matches getRoot.
   */
  @NonNull
  public final ConstraintLayout moduleListMultiImageContainer;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final ImageView moduleListTopStylePic;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView moduleListTvRejectReason;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListCommunityTextMultiImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull RecyclerView moduleListCommunityImageList,
      @NonNull ReadMoreTextView moduleListCommunityTitle,
      @NonNull ConstraintLayout moduleListMultiImageContainer,
      @NonNull RelatedFilmView moduleListRelatedFilm, @NonNull ImageView moduleListTopStylePic,
      @NonNull TextView moduleListTvCirclesBoard, @NonNull TextView moduleListTvRejectReason,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListCommunityImageList = moduleListCommunityImageList;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListMultiImageContainer = moduleListMultiImageContainer;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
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

  @NonNull
  public static ModuleListCommunityTextMultiImageHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityTextMultiImageHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot is false. The add is done below, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_community_text_multi_image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityTextMultiImageHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup that returns null breaks out of this labeled block. The exception below reads
    // the id of that lookup, and the return is reached only when all ten children are found.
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

      // The RecyclerView is resolved by the same generic lookup. The assignment type decides the
      // cast, so a view of another type under this id would fail with ClassCastException.
      id = R.id.module_list_community_image_list;
      RecyclerView moduleListCommunityImageList = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityImageList == null) {
        break missingId;
      }

      id = R.id.module_list_community_title;
      ReadMoreTextView moduleListCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityTitle == null) {
        break missingId;
      }

      // The container is the root itself, so id is not updated here. A root that is not a
      // ConstraintLayout throws ClassCastException at this cast, before the remaining five
      // lookups.
      ConstraintLayout moduleListMultiImageContainer = (ConstraintLayout) rootView;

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

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // rootView and moduleListMultiImageContainer receive the same cast root, so either field
      // refers to the whole holder view.
      return new ModuleListCommunityTextMultiImageHolderBinding((ConstraintLayout) rootView,
          moduleListClCircles, moduleListClCirclesName, moduleListCommunityBottomView,
          moduleListCommunityImageList, moduleListCommunityTitle, moduleListMultiImageContainer,
          moduleListRelatedFilm, moduleListTopStylePic, moduleListTvCirclesBoard,
          moduleListTvRejectReason, userInfoLayout);
    }
    // For example, if module_list_community_image_list is missing, the first three lookups succeed
    // and id is set to R.id.module_list_community_image_list before the break. The message names
    // that id, and no later children such as the title or user info are searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
