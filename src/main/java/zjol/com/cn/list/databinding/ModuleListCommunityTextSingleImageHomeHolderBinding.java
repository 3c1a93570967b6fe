/*
 * Inflates a list-row layout and keeps typed, non-null references to six of its views: five found
 * by id and one that is the root itself. Both inflate overloads funnel into bind, which checks the
 * five ids in a fixed order. It throws at the first absent one; otherwise it builds the holder
 * through the private constructor. The fields are final, so each instance stays bound to one tree.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListCommunityTextSingleImageHomeHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final ImageView moduleListCommunityImage;

  @NonNull
  public final ReadMoreTextView moduleListCommunityTitle;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  /**
   * Assigned the root view itself in bind, so it is the same ConstraintLayout that getRoot()
   * returns.
   */
  @NonNull
  public final ConstraintLayout moduleListSingleImageContainer;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListCommunityTextSingleImageHomeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull ImageView moduleListCommunityImage,
      @NonNull ReadMoreTextView moduleListCommunityTitle,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull ConstraintLayout moduleListSingleImageContainer,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityImage = moduleListCommunityImage;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListSingleImageContainer = moduleListSingleImageContainer;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListCommunityTextSingleImageHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attachment: the view comes back detached, without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityTextSingleImageHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned view the row root; the parent, when given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.module_list_community_text_single_image_home_holder, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityTextSingleImageHomeHolderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // On a break, id still holds the id just searched for, and execution skips the return and goes
    // to the reporting code after the block.
    missingId: {
      id = R.id.module_list_cl_circles_name;
      CommunityCircleWidget moduleListClCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCirclesName == null) {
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

      // If the root is not a ConstraintLayout, this cast throws ClassCastException rather than the
      // missing-view error.
      ConstraintLayout moduleListSingleImageContainer = (ConstraintLayout) rootView;

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ModuleListCommunityTextSingleImageHomeHolderBinding((ConstraintLayout) rootView,
          moduleListClCirclesName, moduleListCommunityImage, moduleListCommunityTitle,
          moduleListRelatedFilm, moduleListSingleImageContainer, userInfoLayout);
    }
    // As an example, an absent image view leaves id at R.id.module_list_community_image, and its
    // resource name, ending in id/module_list_community_image, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
