/*
 * Binds an item layout rooted in a ConstraintLayout to one image and a title text. Either inflate
 * overload ends in bind, which checks both children and passes them to the private constructor. A
 * returned binding therefore never holds a null view.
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

public final class ModuleListSubjectFlipperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvNews;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListSubjectFlipperItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListSubjectFlipperItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated view itself is returned. When attachToParent is true
    // the view is then added, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_subject_flipper_item, parent, false);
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

  private ModuleListSubjectFlipperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvNews, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.moduleListIvNews = moduleListIvNews;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListSubjectFlipperItemBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it identifies which child was
    // missing.
    missingId: {
      id = R.id.module_list_iv_news;
      ImageView moduleListIvNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvNews == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only when both children were found, and the cast requires a
      // ConstraintLayout root.
      return new ModuleListSubjectFlipperItemBinding((ConstraintLayout) rootView,
          moduleListIvNews, tvTitle);
    }
    // For example, with the image present but tv_title absent, the message ends with the tv_title
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
