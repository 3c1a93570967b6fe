/*
 * Gives typed access to the two required children, an ImageView and a TextView, of the
 * module_list_hot_recommend_news_text_item layout, whose root is a LinearLayout. inflate creates
 * the tree and passes it to bind, which looks up both ids and throws if either one is absent.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListHotRecommendNewsTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemType;

  @NonNull
  public final TextView tvTitle;

  private ModuleListHotRecommendNewsTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivItemType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivItemType = ivItemType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListHotRecommendNewsTextItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and then adds the view to parent itself, so bind receives the item root and
   * not the parent; parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ModuleListHotRecommendNewsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_hot_recommend_news_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListHotRecommendNewsTextItemBinding bind(@NonNull View rootView) {
    // After a failed lookup, id is the one that failed: if ivItemType is present but tv_title is
    // absent, the error names tv_title.
    int id;
    missingId: {
      id = R.id.ivItemType;
      ImageView ivItemType = ViewBindings.findChildViewById(rootView, id);
      if (ivItemType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; a root of any other type throws ClassCastException here.
      return new ModuleListHotRecommendNewsTextItemBinding((LinearLayout) rootView, ivItemType,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
