/*
 * Binds the two children of the module_list_tide_circle_footer_left_pull_more layout, an ImageView
 * and a TextView. The inflate overloads create the root and pass it to bind. bind returns an
 * instance through the private constructor or throws on the first missing child. Unlike bindings
 * that expose the root as a field, the root is cast only when the instance is built.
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

public final class ModuleListTideCircleFooterLeftPullMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvMore;

  @NonNull
  public final TextView moduleListTvMore;

  private ModuleListTideCircleFooterLeftPullMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvMore, @NonNull TextView moduleListTvMore) {
    this.rootView = rootView;
    this.moduleListIvMore = moduleListIvMore;
    this.moduleListTvMore = moduleListTvMore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListTideCircleFooterLeftPullMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListTideCircleFooterLeftPullMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here. Attachment is done by addView, so a null parent
    // with attachToParent true throws.
    View root = inflater.inflate(R.layout.module_list_tide_circle_footer_left_pull_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListTideCircleFooterLeftPullMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view. If
    // module_list_iv_more is absent, module_list_tv_more is never searched for.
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

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root fails
      // here with a ClassCastException rather than before the searches.
      return new ModuleListTideCircleFooterLeftPullMoreBinding((ConstraintLayout) rootView,
          moduleListIvMore, moduleListTvMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
