/*
 * Holds the logo, title, introduction and name views, plus a footer view, of the
 * module_list_item_circle_hot_topic_empty_content layout, which has a ConstraintLayout root.
 * inflate builds the tree, optionally attaches it, and passes it to bind. bind looks up five ids
 * in order and calls the private constructor only when all of them resolve. The fields are final,
 * so one binding always refers to the same inflated tree.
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

public final class ModuleListItemCircleHotTopicEmptyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopicLogo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopicIntroduction;

  @NonNull
  public final TextView tvTopicName;

  /**
   * Typed as plain View, so any view with id view_footer satisfies the lookup, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View viewFooter;

  private ModuleListItemCircleHotTopicEmptyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopicLogo, @NonNull TextView tvTitle,
      @NonNull TextView tvTopicIntroduction, @NonNull TextView tvTopicName,
      @NonNull View viewFooter) {
    this.rootView = rootView;
    this.ivTopicLogo = ivTopicLogo;
    this.tvTitle = tvTitle;
    this.tvTopicIntroduction = tvTopicIntroduction;
    this.tvTopicName = tvTopicName;
    this.viewFooter = viewFooter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemCircleHotTopicEmptyContentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is created without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches with addView, so bind gets the item root rather than the
   * parent; attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ModuleListItemCircleHotTopicEmptyContentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_item_circle_hot_topic_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListItemCircleHotTopicEmptyContentBinding bind(@NonNull View rootView) {
    // Tracks the id currently being looked up, so the error path can name it.
    int id;
    // Lookups run iv_topic_logo, tv_title, tv_topic_introduction, tv_topic_name, view_footer; the
    // first null one breaks out, so the ids after it are never checked.
    missingId: {
      id = R.id.iv_topic_logo;
      ImageView ivTopicLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicLogo == null) {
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

      id = R.id.view_footer;
      View viewFooter = ViewBindings.findChildViewById(rootView, id);
      if (viewFooter == null) {
        break missingId;
      }

      return new ModuleListItemCircleHotTopicEmptyContentBinding((ConstraintLayout) rootView,
          ivTopicLogo, tvTitle, tvTopicIntroduction, tvTopicName, viewFooter);
    }
    // Example: if the first four are present and view_footer is missing, id is R.id.view_footer
    // and the exception message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
