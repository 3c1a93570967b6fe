/*
 * Gives typed access to the views of the module_list_community_horizontal_video_home_holder
 * layout, which carries seven required children plus the root. inflate builds the layout and
 * always ends in bind, and only bind calls the private constructor, once every lookup has passed,
 * so no instance exists with a missing view. The nested duration layout is wrapped in its own
 * binding during bind. moduleListHorizontalVideoContainer is the root object itself, identical to
 * what getRoot returns. The fields are final, so binding a different view tree needs a fresh bind
 * call.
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

import com.selrovel.core.ui.widget.RoundCornerRelativeLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityCircleWidget;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;
import zjol.com.cn.list.widget.RelatedFilmView;

public final class ModuleListCommunityHorizontalVideoHomeHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final ReadMoreTextView moduleListCommunityTitle;

  /**
   * Holds the root, not a child; bind fills it from rootView directly.
   */
  @NonNull
  public final ConstraintLayout moduleListHorizontalVideoContainer;

  /**
   * Wraps the included duration layout so callers reach its children through that binding.
   */
  @NonNull
  public final ModuleListViewStubVideoDurationBinding moduleListIncludeVideoDuration;

  @NonNull
  public final ImageView moduleListIvVideo;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final RoundCornerRelativeLayout moduleListRlHorizontalVideoContainer;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  /**
   * Called only from bind, after all seven lookups have succeeded.
   */
  private ModuleListCommunityHorizontalVideoHomeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull ReadMoreTextView moduleListCommunityTitle,
      @NonNull ConstraintLayout moduleListHorizontalVideoContainer,
      @NonNull ModuleListViewStubVideoDurationBinding moduleListIncludeVideoDuration,
      @NonNull ImageView moduleListIvVideo, @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull RoundCornerRelativeLayout moduleListRlHorizontalVideoContainer,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListHorizontalVideoContainer = moduleListHorizontalVideoContainer;
    this.moduleListIncludeVideoDuration = moduleListIncludeVideoDuration;
    this.moduleListIvVideo = moduleListIvVideo;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListRlHorizontalVideoContainer = moduleListRlHorizontalVideoContainer;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is created detached and without layout params derived from a
   * container.
   */
  @NonNull
  public static ModuleListCommunityHorizontalVideoHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is passed with attachToRoot false, so it only supplies layout params; the explicit
   * addView that follows requires parent to be non-null whenever attachToParent is true, and it
   * happens before bind checks the children.
   */
  @NonNull
  public static ModuleListCommunityHorizontalVideoHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_community_horizontal_video_home_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout holding all seven ids below. Any lookup that fails ends the
   * method with an exception.
   */
  @NonNull
  public static ModuleListCommunityHorizontalVideoHomeHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Each assignment to id comes before its lookup, so a break leaves id naming the absent view.
    // The block ends in return, so the lines after it run only on failure.
    missingId: {
      id = R.id.module_list_cl_circles_name;
      // An absent id yields null and takes the break, while a view of another class throws
      // ClassCastException on this assignment instead.
      CommunityCircleWidget moduleListClCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCirclesName == null) {
        break missingId;
      }

      id = R.id.module_list_community_title;
      ReadMoreTextView moduleListCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityTitle == null) {
        break missingId;
      }

      // This cast is where a root of another class fails, with ClassCastException, once the first
      // two lookups have passed.
      ConstraintLayout moduleListHorizontalVideoContainer = (ConstraintLayout) rootView;

      id = R.id.module_list_include_video_duration;
      View moduleListIncludeVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIncludeVideoDuration == null) {
        break missingId;
      }
      // Delegates to the included layout's binding; the resulting object, not the raw view, is
      // what the constructor stores.
      ModuleListViewStubVideoDurationBinding binding_moduleListIncludeVideoDuration = ModuleListViewStubVideoDurationBinding.bind(moduleListIncludeVideoDuration);

      id = R.id.module_list_iv_video;
      ImageView moduleListIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideo == null) {
        break missingId;
      }

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      id = R.id.module_list_rl_horizontal_video_container;
      RoundCornerRelativeLayout moduleListRlHorizontalVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlHorizontalVideoContainer == null) {
        break missingId;
      }

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      // The root is passed twice: as rootView and as moduleListHorizontalVideoContainer.
      return new ModuleListCommunityHorizontalVideoHomeHolderBinding((ConstraintLayout) rootView,
          moduleListClCirclesName, moduleListCommunityTitle, moduleListHorizontalVideoContainer,
          binding_moduleListIncludeVideoDuration, moduleListIvVideo, moduleListRelatedFilm, moduleListRlHorizontalVideoContainer,
          userInfoLayout);
    }
    // Converts the saved id into a name of the form package:id/user_info_layout when the user info
    // widget is absent, giving a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
