/*
 * Binds the module_topic_layout_board_header layout. inflate creates the views and hands the root
 * to bind, which finds two ImageViews and one TextView by id and stores them, together with the
 * root, in a new instance. If any of the three is absent, bind throws an exception naming that id,
 * so a returned instance has every field non-null.
 */
package zjol.com.cn.topic.databinding;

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

import zjol.com.cn.topic.R;

public final class ModuleTopicLayoutBoardHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivShowStyle;

  @NonNull
  public final ImageView ivSortType;

  @NonNull
  public final TextView moduleTopicArticleCount;

  private ModuleTopicLayoutBoardHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivShowStyle, @NonNull ImageView ivSortType,
      @NonNull TextView moduleTopicArticleCount) {
    this.rootView = rootView;
    this.ivShowStyle = ivShowStyle;
    this.ivSortType = ivSortType;
    this.moduleTopicArticleCount = moduleTopicArticleCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleTopicLayoutBoardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleTopicLayoutBoardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent gives the root LayoutParams suited to that parent. Attaching
    // manually below means the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.module_topic_layout_board_header, parent, false);
    if (attachToParent) {
      // Throws on a null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleTopicLayoutBoardHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing child view can be reported by name.
    int id;
    // Breaking out of this block leaves id set to the lookup that failed, and the code after the
    // block reads it.
    missingId: {
      id = R.id.iv_show_style;
      ImageView ivShowStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivShowStyle == null) {
        break missingId;
      }

      id = R.id.iv_sort_type;
      ImageView ivSortType = ViewBindings.findChildViewById(rootView, id);
      if (ivSortType == null) {
        break missingId;
      }

      id = R.id.module_topic_article_count;
      TextView moduleTopicArticleCount = ViewBindings.findChildViewById(rootView, id);
      if (moduleTopicArticleCount == null) {
        break missingId;
      }

      // The root is cast only after all three lookups. A root that has every id but is not a
      // ConstraintLayout throws a ClassCastException here.
      return new ModuleTopicLayoutBoardHeaderBinding((ConstraintLayout) rootView, ivShowStyle,
          ivSortType, moduleTopicArticleCount);
    }
    // For example, if iv_sort_type is missing, iv_show_style has already been found, id holds
    // R.id.iv_sort_type, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
