/*
 * Binds the single title TextView of the module_list_recommend_fingertip_news_paper_item layout,
 * and throws a NullPointerException naming its id when bind cannot find it under the root.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListRecommendFingertipNewsPaperItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Never null in any instance, because the constructor is reached only after the lookup succeeds.
   */
  @NonNull
  public final TextView moduleListTvFingertipNewsPaperTitle;

  private ModuleListRecommendFingertipNewsPaperItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListTvFingertipNewsPaperTitle) {
    this.rootView = rootView;
    this.moduleListTvFingertipNewsPaperTitle = moduleListTvFingertipNewsPaperTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendFingertipNewsPaperItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendFingertipNewsPaperItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params for parent without
    // adding it; the flag below decides whether to add it.
    View root = inflater.inflate(R.layout.module_list_recommend_fingertip_news_paper_item, parent, false);
    // parent must be non-null here, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendFingertipNewsPaperItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.module_list_tv_fingertip_news_paper_title;
      TextView moduleListTvFingertipNewsPaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvFingertipNewsPaperTitle == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout for this cast to succeed; the title is looked
      // up among its descendants.
      return new ModuleListRecommendFingertipNewsPaperItemBinding((ConstraintLayout) rootView,
          moduleListTvFingertipNewsPaperTitle);
    }
    // With a single lookup, id here can only be the title's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
