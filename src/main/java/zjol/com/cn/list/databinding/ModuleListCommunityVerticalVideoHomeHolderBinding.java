/*
 * Wraps one inflated vertical-video layout and exposes its child views to callers as typed final
 * fields. Either inflate overload creates the view tree and passes its root to bind. bind looks up
 * every required child by id, stops at the first one absent, and throws with that id's resource
 * name; otherwise it builds the instance through the private constructor. The root must be a
 * ConstraintLayout because bind casts it, and one public field is the root itself rather than a
 * child. All fields are final, so a binding stays tied to the single tree it was built from.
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

public final class ModuleListCommunityVerticalVideoHomeHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as moduleListVerticalVideoContainer, because bind
   * passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final ReadMoreTextView moduleListCommunityTitle;

  /**
   * A nested binding for an included layout rather than the raw view, built by bind handing the
   * included view to that binding's own bind.
   */
  @NonNull
  public final ModuleListViewStubVideoDurationBinding moduleListIncludeVideoDuration;

  @NonNull
  public final ImageView moduleListIvVideo;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  @NonNull
  public final RoundCornerRelativeLayout moduleListRlVerticalVideoContainer;

  @NonNull
  public final ConstraintLayout moduleListVerticalVideoContainer;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ModuleListCommunityVerticalVideoHomeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull ReadMoreTextView moduleListCommunityTitle, @NonNull ModuleListViewStubVideoDurationBinding moduleListIncludeVideoDuration,
      @NonNull ImageView moduleListIvVideo,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull RoundCornerRelativeLayout moduleListRlVerticalVideoContainer,
      @NonNull ConstraintLayout moduleListVerticalVideoContainer,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListIncludeVideoDuration = moduleListIncludeVideoDuration;
    this.moduleListIvVideo = moduleListIvVideo;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListRlVerticalVideoContainer = moduleListRlVerticalVideoContainer;
    this.moduleListVerticalVideoContainer = moduleListVerticalVideoContainer;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no layout params from a parent and is not
   * attached to anything.
   */
  @NonNull
  public static ModuleListCommunityVerticalVideoHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityVerticalVideoHomeHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, while parent can still
    // supply layout params. With true the inflater would return parent and bind would search the
    // wrong tree, so attaching is done by hand below.
    View root = inflater.inflate(R.layout.module_list_community_vertical_video_home_holder, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityVerticalVideoHomeHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the child that was
    // missing; only the first missing child in this order is reported.
    missingId: {
      id = R.id.module_list_cl_circles_name;
      CommunityCircleWidget moduleListClCirclesName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCirclesName == null) {
        break missingId;
      }

      id = R.id.module_list_community_title;
      ReadMoreTextView moduleListCommunityTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCommunityTitle == null) {
        break missingId;
      }

      id = R.id.module_list_include_video_duration;
      View moduleListIncludeVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIncludeVideoDuration == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind is not caught here and leaves this method
      // directly.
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

      id = R.id.module_list_rl_vertical_video_container;
      RoundCornerRelativeLayout moduleListRlVerticalVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRlVerticalVideoContainer == null) {
        break missingId;
      }

      // This container is the root view itself, so it is cast instead of searched for among the
      // children; a root of another type throws ClassCastException here.
      ConstraintLayout moduleListVerticalVideoContainer = (ConstraintLayout) rootView;

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ModuleListCommunityVerticalVideoHomeHolderBinding((ConstraintLayout) rootView,
          moduleListClCirclesName, moduleListCommunityTitle, binding_moduleListIncludeVideoDuration, moduleListIvVideo,
          moduleListRelatedFilm, moduleListRlVerticalVideoContainer, moduleListVerticalVideoContainer,
          userInfoLayout);
    }
    // Reached only through a break. For example, if user_info_layout is absent while every earlier
    // lookup succeeded, id still holds that child's id and the message ends with its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
