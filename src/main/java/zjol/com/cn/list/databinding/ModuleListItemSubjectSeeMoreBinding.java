/*
 * Binds the see-more item inside a subject. bind finds ivSeeMore and tvSeeMore by id and stores
 * the root twice, as rootView and as the public field root, which are the same ConstraintLayout.
 * inflate creates the layout, attaches it on request and delegates to bind.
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

/**
 * 专题内部查看更多按钮
 */
public final class ModuleListItemSubjectSeeMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSeeMore;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvSeeMore;

  @NonNull
  public static ModuleListItemSubjectSeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemSubjectSeeMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The local root here is the inflated view, not the field of that name. parent only supplies
    // layout params unless attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_item_subject_see_more, parent, false);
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

  private ModuleListItemSubjectSeeMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSeeMore, @NonNull ConstraintLayout root, @NonNull TextView tvSeeMore) {
    this.rootView = rootView;
    this.ivSeeMore = ivSeeMore;
    this.root = root;
    this.tvSeeMore = tvSeeMore;
  }

  @NonNull
  public static ModuleListItemSubjectSeeMoreBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so a missing view is reported by name; a layout without
    // tvSeeMore gives a message ending in tvSeeMore.
    int id;
    missingId: {
      id = R.id.ivSeeMore;
      ImageView ivSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeMore == null) {
        break missingId;
      }

      // The root field is the root view itself, cast rather than searched for. A root that is not
      // a ConstraintLayout throws ClassCastException before tvSeeMore is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tvSeeMore;
      TextView tvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeMore == null) {
        break missingId;
      }

      return new ModuleListItemSubjectSeeMoreBinding((ConstraintLayout) rootView, ivSeeMore, root,
          tvSeeMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
