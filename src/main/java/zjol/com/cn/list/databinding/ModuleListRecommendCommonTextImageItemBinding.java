/*
 * Binds the common text-and-image item layout, a ConstraintLayout with one ImageView and one
 * TextView. inflate builds the view tree and passes its root to bind. bind looks up the image,
 * then the text, and throws a NullPointerException naming the first id not found. The root is cast
 * to ConstraintLayout last, after both lookups succeed.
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

import zjol.com.cn.list.R;

public final class ModuleListRecommendCommonTextImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvColumnAvatar;

  @NonNull
  public final TextView moduleListTvColumnName;

  @NonNull
  public static ModuleListRecommendCommonTextImageItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendCommonTextImageItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout params from parent but returns the
    // layout's own root, which is what bind expects to cast.
    View root = inflater.inflate(R.layout.module_list_recommend_common_text_image_item, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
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

  private ModuleListRecommendCommonTextImageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvColumnAvatar, @NonNull TextView moduleListTvColumnName) {
    this.rootView = rootView;
    this.moduleListIvColumnAvatar = moduleListIvColumnAvatar;
    this.moduleListTvColumnName = moduleListTvColumnName;
  }

  @NonNull
  public static ModuleListRecommendCommonTextImageItemBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Checked first: if both views are absent, the message names module_list_iv_column_avatar.
      id = R.id.module_list_iv_column_avatar;
      ImageView moduleListIvColumnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvColumnAvatar == null) {
        break missingId;
      }

      id = R.id.module_list_tv_column_name;
      TextView moduleListTvColumnName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvColumnName == null) {
        break missingId;
      }

      // A root of a type other than ConstraintLayout throws ClassCastException here, even though
      // both children were found.
      return new ModuleListRecommendCommonTextImageItemBinding((ConstraintLayout) rootView,
          moduleListIvColumnAvatar, moduleListTvColumnName);
    }
    // id still holds the lookup that broke out, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
