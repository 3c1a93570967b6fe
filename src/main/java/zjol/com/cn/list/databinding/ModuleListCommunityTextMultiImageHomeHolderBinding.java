/*
 * Inflates one list-row layout and keeps typed, non-null references to six of its views, so
 * callers can read them without further lookups. Both inflate overloads end in bind. bind searches
 * the inflated tree for each required id and throws at the first one it cannot find; otherwise it
 * builds the holder through the private constructor. All fields are final and set once, so an
 * instance stays tied to the tree it was bound to.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListCommunityTextMultiImageHomeHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final RecyclerView moduleListCommunityImageList;

  @NonNull
  public final ReadMoreTextView moduleListCommunityTitle;

  /**
   * Not looked up by id: bind assigns the root view itself, so this field and getRoot() are one
   * object.
   */
  @NonNull
  public final ConstraintLayout moduleListMultiImageContainer;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListCommunityTextMultiImageHomeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull RecyclerView moduleListCommunityImageList,
      @NonNull ReadMoreTextView moduleListCommunityTitle,
      @NonNull ConstraintLayout moduleListMultiImageContainer,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityImageList = moduleListCommunityImageList;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListMultiImageContainer = moduleListMultiImageContainer;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListCommunityTextMultiImageHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and false leave the new view detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityTextMultiImageHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left false here and done below, so inflate returns the row's own root,
    // which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.module_list_community_text_multi_image_home_holder, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityTextMultiImageHomeHolderBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id holding the id just tried, which the code after this block reports; the
    // return inside runs only when all five lookups succeed.
    missingId: {
      id = R.id.module_list_cl_circles_name;
      CommunityCircleWidget moduleListClCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCirclesName == null) {
        break missingId;
      }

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

      // A root that is not a ConstraintLayout fails here with ClassCastException, not with the
      // missing-view message.
      ConstraintLayout moduleListMultiImageContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ModuleListCommunityTextMultiImageHomeHolderBinding((ConstraintLayout) rootView,
          moduleListClCirclesName, moduleListCommunityImageList, moduleListCommunityTitle,
          moduleListMultiImageContainer, moduleListRelatedFilm, userInfoLayout);
    }
    // For example, a missing title yields a name ending in id/module_list_community_title, so the
    // message names the first absent view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
