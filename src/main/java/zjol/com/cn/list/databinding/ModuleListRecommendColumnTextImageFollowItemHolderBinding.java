/*
 * Binds the column follow item layout. inflate turns the layout resource into a view tree and
 * hands its root to bind. bind looks up eight child views by id and keeps them in final fields, so
 * a holder can fill them without looking them up again. Each lookup must succeed in the listed
 * order. The first lookup that fails stops binding with a NullPointerException naming that id, so
 * a partly filled binding is never returned.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

/**
 * Holds the root and one reference per required child, all set once in the private constructor, so
 * instances come only from bind or inflate.
 */
public final class ModuleListRecommendColumnTextImageFollowItemHolderBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to ConstraintLayout, so a layout whose
   * root is another type fails at that cast with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFollow;

  @NonNull
  public final ConstraintLayout cvContainer;

  @NonNull
  public final CardView cvContent;

  @NonNull
  public final CardView cvHeader;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ModuleListRecommendColumnTextImageFollowItemHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendColumnTextImageFollowItemHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent. The view is attached by hand
    // below, so bind always receives the root it casts.
    View root = inflater.inflate(R.layout.module_list_recommend_column_text_image_follow_item_holder, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListRecommendColumnTextImageFollowItemHolderBinding(
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFollow,
      @NonNull ConstraintLayout cvContainer, @NonNull CardView cvContent,
      @NonNull CardView cvHeader, @NonNull ImageView ivFollow, @NonNull ImageView ivPic,
      @NonNull TextView tvFollow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clFollow = clFollow;
    this.cvContainer = cvContainer;
    this.cvContent = cvContent;
    this.cvHeader = cvHeader;
    this.ivFollow = ivFollow;
    this.ivPic = ivPic;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
  }

  /**
   * Succeeds only when every lookup below finds its view. A layout missing both tv_follow and
   * tv_name reports tv_follow, because that lookup comes first.
   */
  @NonNull
  public static ModuleListRecommendColumnTextImageFollowItemHolderBinding bind(
      @NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. For
      // example, if cv_header is absent, id ends as R.id.cv_header and the message names it.
      id = R.id.cl_follow;
      ConstraintLayout clFollow = ViewBindings.findChildViewById(rootView, id);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.cv_container;
      ConstraintLayout cvContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvContainer == null) {
        break missingId;
      }

      id = R.id.cv_content;
      CardView cvContent = ViewBindings.findChildViewById(rootView, id);
      if (cvContent == null) {
        break missingId;
      }

      id = R.id.cv_header;
      CardView cvHeader = ViewBindings.findChildViewById(rootView, id);
      if (cvHeader == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all eight lookups return non-null, which is what lets the constructor
      // take @NonNull arguments.
      return new ModuleListRecommendColumnTextImageFollowItemHolderBinding((ConstraintLayout) rootView,
          clFollow, cvContainer, cvContent, cvHeader, ivFollow, ivPic, tvFollow, tvName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
