/*
 * Binds the RecyclerView, three TextViews and a background view of the
 * module_list_item_circle_hot_topic_with_content layout to final fields on a ConstraintLayout
 * root. Inflation goes through the three-argument inflate into bind. bind checks each id in turn
 * and throws at the first missing one, so a returned binding always has every field set.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListItemCircleHotTopicWithContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the view is bound; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicIntroduction;

  @NonNull
  public final TextView tvTopicName;

  /**
   * Plain View field, so any view type carrying id view_bg satisfies the lookup.
   */
  @NonNull
  public final View viewBg;

  private ModuleListItemCircleHotTopicWithContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvContent, @NonNull TextView tvTitle,
      @NonNull TextView tvTopicIntroduction, @NonNull TextView tvTopicName, @NonNull View viewBg) {
    this.rootView = rootView;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.tvTopicIntroduction = tvTopicIntroduction;
    this.tvTopicName = tvTopicName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemCircleHotTopicWithContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Keeps attachToRoot false so inflate returns the item root for bind; when parent is given, it
   * only shapes the layout params until addView attaches the root, which needs a non-null parent.
   */
  @NonNull
  public static ModuleListItemCircleHotTopicWithContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_item_circle_hot_topic_with_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemCircleHotTopicWithContentBinding bind(@NonNull View rootView) {
    // The last id tried; getResourceName reads it when a lookup fails.
    int id;
    missingId: {
      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_topic_introduction;
      TextView tvTopicIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_topic_name;
      TextView tvTopicName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicName == null) {
        break missingId;
      }

      // The final check; getting past it means all five children were found.
      id = R.id.view_bg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      return new ModuleListItemCircleHotTopicWithContentBinding((ConstraintLayout) rootView,
          rvContent, tvTitle, tvTopicIntroduction, tvTopicName, viewBg);
    }
    // Example: if rv_content is missing, the break happens before any other lookup runs, and the
    // message names rv_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
