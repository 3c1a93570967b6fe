/*
 * Wraps one inflated item layout so callers reach its root container, picture, video icon, title
 * and user info widget through typed final fields instead of repeated id lookups. Either inflate
 * overload builds the view tree and passes it to bind. bind resolves every child once and either
 * returns a complete instance or throws, naming the first id it could not find. The fields are set
 * once in the private constructor, so a binding stays tied to the single view tree it was built
 * from.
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

import com.google.android.material.imageview.ShapeableImageView;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommunityUserInfoWidget;

public final class ModuleListFashionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind casts the root view itself and passes it for
   * both constructor parameters.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ShapeableImageView ivPicture;

  @NonNull
  public final ImageView moduleListIvVideo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CommunityUserInfoWidget userInfoLayout;

  private ModuleListFashionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ShapeableImageView ivPicture,
      @NonNull ImageView moduleListIvVideo, @NonNull TextView tvTitle,
      @NonNull CommunityUserInfoWidget userInfoLayout) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.ivPicture = ivPicture;
    this.moduleListIvVideo = moduleListIvVideo;
    this.tvTitle = tvTitle;
    this.userInfoLayout = userInfoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListFashionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListFashionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets LayoutInflater derive layout params from the
    // parent without adding the view. Adding is done below only on request, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_fashion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListFashionItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    ConstraintLayout clContainer = (ConstraintLayout) rootView;

    // id lives outside the labelled block so that, after a break, it still holds the id whose
    // lookup returned null.
    int id;
    missingId: {
      id = R.id.iv_picture;
      ShapeableImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.module_list_iv_video;
      ImageView moduleListIvVideo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvVideo == null) {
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

      return new ModuleListFashionItemBinding((ConstraintLayout) rootView, clContainer, ivPicture,
          moduleListIvVideo, tvTitle, userInfoLayout);
    }
    // For example, if the title view is absent, the picture and video lookups have passed, id
    // still holds R.id.tv_title, and the message ends with that id's resource name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
