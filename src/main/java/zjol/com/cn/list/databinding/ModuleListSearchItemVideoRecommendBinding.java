/*
 * Binds a search-result item layout rooted in a ConstraintLayout to its picture and title text.
 * inflate creates the view tree and passes it to bind. bind can also wrap a view that already
 * exists, as long as both children are present.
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

public final class ModuleListSearchItemVideoRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListSearchItemVideoRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSearchItemVideoRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_search_item_video_recommend, parent, false);
    // This needs a non-null parent. The root is added after inflation, so the value returned is
    // the inflated view.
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

  private ModuleListSearchItemVideoRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPicture, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPicture = ivPicture;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListSearchItemVideoRecommendBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for nested ifs: each null result breaks out with id naming the
    // failed lookup.
    missingId: {
      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a ConstraintLayout throws ClassCastException
      // only when both children exist.
      return new ModuleListSearchItemVideoRecommendBinding((ConstraintLayout) rootView, ivPicture,
          tvTitle);
    }
    // The NullPointerException carries the resource name in package:type/entry form, ending in
    // id/tv_title when the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
