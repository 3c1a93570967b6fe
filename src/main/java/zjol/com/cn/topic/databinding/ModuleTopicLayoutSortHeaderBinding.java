/*
 * Binds the sort header layout, which holds a hottest and a newest text view plus a background
 * view under a ConstraintLayout root. inflate creates the layout and passes it to bind. bind
 * checks the three ids in order and throws NullPointerException with the resource name of the
 * first missing id.
 */
package zjol.com.cn.topic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.topic.R;

public final class ModuleTopicLayoutSortHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView sortByHottest;

  @NonNull
  public final TextView sortByNewest;

  /**
   * Typed as plain View, so a view of any class carrying this id satisfies bind.
   */
  @NonNull
  public final View sortBg;

  private ModuleTopicLayoutSortHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView sortByHottest, @NonNull TextView sortByNewest,
      @NonNull View sortBg) {
    this.rootView = rootView;
    this.sortByHottest = sortByHottest;
    this.sortByNewest = sortByNewest;
    this.sortBg = sortBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicLayoutSortHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicLayoutSortHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout parameters. Attachment is done below and needs a non-null
    // parent when requested.
    View root = inflater.inflate(R.layout.module_topic_layout_sort_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicLayoutSortHeaderBinding bind(@NonNull View rootView) {
    // Updated before every lookup so the exception names the view that failed; a missing
    // module_topic_view_sort_bg gives a message ending in id/module_topic_view_sort_bg.
    int id;
    missingId: {
      id = R.id.module_topic_tv_sort_by_hottest;
      TextView sortByHottest = rootView.findViewById(id);
      if (sortByHottest == null) {
        break missingId;
      }

      id = R.id.module_topic_tv_sort_by_newest;
      TextView sortByNewest = rootView.findViewById(id);
      if (sortByNewest == null) {
        break missingId;
      }

      id = R.id.module_topic_view_sort_bg;
      View sortBg = rootView.findViewById(id);
      if (sortBg == null) {
        break missingId;
      }

      return new ModuleTopicLayoutSortHeaderBinding((ConstraintLayout) rootView, sortByHottest,
          sortByNewest, sortBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
