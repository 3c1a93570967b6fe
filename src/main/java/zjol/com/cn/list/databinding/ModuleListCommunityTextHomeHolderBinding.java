/*
 * Binds R.layout.module_list_community_text_home_holder to typed view fields. inflate builds the
 * tree and passes its root to bind. bind finds four required children by id, uses the root itself
 * as moduleListTextContainer, and constructs the binding through the private constructor. A
 * missing child ends the bind with a NullPointerException naming that child's id. Unlike
 * ModuleListCommunityTextHolderBinding, this binding has no bottom bar, circle board, top-style
 * picture or reject-reason fields, so callers must not expect them here.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public final class ModuleListCommunityTextHomeHolderBinding implements ViewBinding {
  /**
   * The same object as moduleListTextContainer, since bind passes the cast root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommunityCircleWidget moduleListClCirclesName;

  @NonNull
  public final ReadMoreTextView moduleListCommunityTitle;

  @NonNull
  public final RelatedFilmView moduleListRelatedFilm;

  /**
   * Filled from the root view, not from a lookup, so it is always identical to getRoot.
   */
  @NonNull
  public final ConstraintLayout moduleListTextContainer;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListCommunityTextHomeHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommunityCircleWidget moduleListClCirclesName,
      @NonNull ReadMoreTextView moduleListCommunityTitle,
      @NonNull RelatedFilmView moduleListRelatedFilm,
      @NonNull ConstraintLayout moduleListTextContainer,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.moduleListClCirclesName = moduleListClCirclesName;
    this.moduleListCommunityTitle = moduleListCommunityTitle;
    this.moduleListRelatedFilm = moduleListRelatedFilm;
    this.moduleListTextContainer = moduleListTextContainer;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListCommunityTextHomeHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListCommunityTextHomeHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so the inflater only borrows the parent's layout params. The
    // view is added below, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_community_text_home_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListCommunityTextHomeHolderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out with id naming the missing view. Only when all four lookups succeed
    // is the binding returned.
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

      id = R.id.module_list_related_film;
      RelatedFilmView moduleListRelatedFilm = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRelatedFilm == null) {
        break missingId;
      }

      // No id is set for the container because it is the root itself. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout, before user_info_layout
      // is searched for.
      ConstraintLayout moduleListTextContainer = (ConstraintLayout) rootView;

      id = R.id.user_info_layout;
      CommunityUserInfoWidget userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      return new ModuleListCommunityTextHomeHolderBinding((ConstraintLayout) rootView,
          moduleListClCirclesName, moduleListCommunityTitle, moduleListRelatedFilm,
          moduleListTextContainer, userInfoLayout);
    }
    // For example, if only user_info_layout is absent, id is R.id.user_info_layout when the break
    // fires. Its resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
