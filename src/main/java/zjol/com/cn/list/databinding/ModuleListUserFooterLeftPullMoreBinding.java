/*
 * Wraps the footer layout that holds an image view and a text view, and gives typed access to
 * both. Callers either inflate the layout through one of the two inflate methods, which both end
 * in bind, or pass an already inflated root straight to bind. bind looks up each required child
 * under the root and stops at the first one it cannot find. A binding that is built therefore
 * always holds non-null views.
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

public final class ModuleListUserFooterLeftPullMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvMore;

  @NonNull
  public final TextView moduleListTvMore;

  @NonNull
  public static ModuleListUserFooterLeftPullMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated without layout params from any container and is
    // left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListUserFooterLeftPullMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so this method alone decides whether to attach.
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.module_list_user_footer_left_pull_more, parent, false);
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

  private ModuleListUserFooterLeftPullMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvMore, @NonNull TextView moduleListTvMore) {
    this.rootView = rootView;
    this.moduleListIvMore = moduleListIvMore;
    this.moduleListTvMore = moduleListTvMore;
  }

  @NonNull
  public static ModuleListUserFooterLeftPullMoreBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its ID still in "id".
    int id;
    missingId: {
      id = R.id.module_list_iv_more;
      ImageView moduleListIvMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvMore == null) {
        break missingId;
      }

      id = R.id.module_list_tv_more;
      TextView moduleListTvMore = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvMore == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when both
      // children were found.
      return new ModuleListUserFooterLeftPullMoreBinding((ConstraintLayout) rootView,
          moduleListIvMore, moduleListTvMore);
    }
    // getResourceName turns the failed ID into a readable name. For example, a missing text view
    // yields a message ending in "id/module_list_tv_more".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
