/*
 * Wraps a two-view layout, ivFollow and tvName, in typed final fields. inflate builds the layout,
 * optionally attaches the root to a parent, then calls bind. bind can also be used on a root
 * inflated elsewhere. bind looks up iv_follow and then tv_name, and throws NullPointerException
 * naming the first one that is absent, so no half-filled instance is returned.
 */
package zjol.com.cn.news.databinding;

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

import zjol.com.cn.news.R;

public final class ModuleNewsLayoutManageColumnItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind constructs instances, passing views it has already checked for null.
   */
  private ModuleNewsLayoutManageColumnItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivFollow, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivFollow = ivFollow;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLayoutManageColumnItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLayoutManageColumnItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept detached during inflation. Attaching is done separately below, so bind gets the same
    // root either way.
    View root = inflater.inflate(R.layout.module_news_layout_manage_column_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLayoutManageColumnItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // With neither view present, the error reports iv_follow, since the search stops at the first
    // miss.
    missingId: {
      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a ConstraintLayout.
      return new ModuleNewsLayoutManageColumnItemBinding((ConstraintLayout) rootView, ivFollow,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
