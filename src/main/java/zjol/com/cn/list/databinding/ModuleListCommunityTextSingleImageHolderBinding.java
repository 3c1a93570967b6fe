/*
 * Inflates a list-row layout and keeps typed, non-null references to eleven of its views: ten
 * found by id and one that is the root itself. Both inflate overloads end in bind, which looks up
 * the ten ids one by one in a fixed order. It throws at the first id that is absent; otherwise it
 * hands every view to the private constructor. The fields are final and assigned once, so a holder
 * always reflects the single tree it was bound from.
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

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityBottomWidget;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListCommunityTextSingleImageHolderBinding implements ViewBinding {
  /**
   * Top-level view of the inflated layout, returned by getRoot; moduleListSingleImageContainer
   * refers to this same instance.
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
  public final ImageView moduleListCommunityImage;

  @NonNull
  public final ReadMoreTextView moduleListCommunityTitle;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  /**
   * Set from the root view in bind rather than by an id search, so changes made through it also
   * show through getRoot().
   */
  @NonNull
  public final ConstraintLayout moduleListSingleImageContainer;

  @NonNull
  public final ImageView moduleListTopStylePic;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView moduleListTvRejectReason;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListCommunityTextSingleImageHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull ImageView moduleListCommunityImage,
      @NonNull ReadMoreTextView moduleListCommunityTitle,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull ConstraintLayout moduleListSingleImageContainer,
      @NonNull ImageView moduleListTopStylePic, @NonNull TextView moduleListTvCirclesBoard,
      @NonNull TextView moduleListTvRejectReason,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListCommunityImage = moduleListCommunityImage;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListSingleImageContainer = moduleListSingleImageContainer;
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
  public static ModuleListCommunityTextSingleImageHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Builds the row with no parent: no parent layout params are applied, and the caller must add
    // the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityTextSingleImageHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the return value the row
    // root that bind expects, and attaching is done separately below.
    View root = inflater.inflate(R.layout.module_list_community_text_single_image_holder, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException, so callers
      // passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityTextSingleImageHolderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // Every break exits this labeled block with the failing id still in id; reaching the return
    // means all ten lookups found non-null views.
    missingId: {
      id = R.id.module_list_cl_circles;
      // Lookup order decides which absence is reported: if both this view and the title were
      // missing, this one is named because it is checked first.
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

      id = R.id.module_list_community_image;
      ImageView moduleListCommunityImage = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityImage == null) {
        break missingId;
      }

      id = R.id.module_list_community_title;
      ReadMoreTextView moduleListCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityTitle == null) {
        break missingId;
      }

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      // This cast needs no id check, but a root of another type throws ClassCastException here
      // before the remaining lookups run.
      ConstraintLayout moduleListSingleImageContainer = (ConstraintLayout) rootView;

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

      return new ModuleListCommunityTextSingleImageHolderBinding((ConstraintLayout) rootView,
          moduleListClCircles, moduleListClCirclesName, moduleListCommunityBottomView,
          moduleListCommunityImage, moduleListCommunityTitle, moduleListRelatedFilm,
          moduleListSingleImageContainer, moduleListTopStylePic, moduleListTvCirclesBoard,
          moduleListTvRejectReason, userInfoLayout);
    }
    // getResourceName turns the numeric id into its full name, so the exception message is
    // readable. For example, when the reject-reason view is absent, the name ends in
    // id/module_list_tv_reject_reason.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
