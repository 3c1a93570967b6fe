/*
 * Binds the community text-post holder layout to typed view fields. inflate builds the tree from
 * R.layout.module_list_community_text_holder and hands the root to bind. bind finds nine required
 * children by id in a fixed order, reuses the root itself as moduleListTextContainer, and passes
 * everything to the private constructor. Callers then read the views from the public final fields.
 * The first child that is not found stops the bind with a NullPointerException naming its id, so
 * later children are never searched for.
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

public final class ModuleListCommunityTextHolderBinding implements ViewBinding {
  /**
   * This is the same object as moduleListTextContainer, because bind uses the inflated root for
   * both. getRoot returns it typed as ConstraintLayout.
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

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  /**
   * Not a child lookup: bind fills this with the root cast to ConstraintLayout. It duplicates
   * getRoot under a layout-specific name.
   */
  @NonNull
  public final ConstraintLayout moduleListTextContainer;

  @NonNull
  public final ImageView moduleListTopStylePic;

  @NonNull
  public final TextView moduleListTvCirclesBoard;

  @NonNull
  public final TextView moduleListTvRejectReason;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListCommunityTextHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout moduleListClCircles,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull CommunityBottomWidget moduleListCommunityBottomView,
      @NonNull ReadMoreTextView moduleListCommunityTitle,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull ConstraintLayout moduleListTextContainer, @NonNull ImageView moduleListTopStylePic,
      @NonNull TextView moduleListTvCirclesBoard, @NonNull TextView moduleListTvRejectReason,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCircles = moduleListClCircles;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityBottomView = moduleListCommunityBottomView;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListTextContainer = moduleListTextContainer;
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
  public static ModuleListCommunityTextHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityTextHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false. The explicit addView below
    // means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_community_text_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityTextHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block, leaving id at the missing view's id for the
    // message below. Reaching the return requires all nine children to be found.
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

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      // The container is the root itself, so there is no lookup and id is left unchanged. This
      // cast throws ClassCastException if the layout's root is not a ConstraintLayout, before the
      // remaining four lookups run.
      ConstraintLayout moduleListTextContainer = (ConstraintLayout) rootView;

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

      // The root is cast again for the rootView field, giving the same object as
      // moduleListTextContainer.
      return new ModuleListCommunityTextHolderBinding((ConstraintLayout) rootView,
          moduleListClCircles, moduleListClCirclesName, moduleListCommunityBottomView,
          moduleListCommunityTitle, moduleListRelatedFilm, moduleListTextContainer,
          moduleListTopStylePic, moduleListTvCirclesBoard, moduleListTvRejectReason, userInfoLayout);
    }
    // For example, if module_list_top_style_pic is missing, the first five lookups succeed and the
    // break skips the return. id then equals R.id.module_list_top_style_pic, so the message names
    // that view even if later ones are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
