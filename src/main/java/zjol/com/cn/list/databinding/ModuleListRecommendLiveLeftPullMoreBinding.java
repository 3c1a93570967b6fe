/*
 * Binds the module_list_recommend_live_left_pull_more layout to typed fields: an image and a text
 * view under a ConstraintLayout root. The inflate overloads inflate the layout and delegate to
 * bind. Bind finds both children by id, then either builds the instance or throws with the first
 * one it could not find.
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

public final class ModuleListRecommendLiveLeftPullMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvMore;

  @NonNull
  public final TextView moduleListTvMore;

  private ModuleListRecommendLiveLeftPullMoreBinding(@NonNull ConstraintLayout rootView,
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
  public static ModuleListRecommendLiveLeftPullMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendLiveLeftPullMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so that the returned view is the layout root. A true
    // attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_recommend_live_left_pull_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendLiveLeftPullMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // If module_list_iv_more is absent, the break happens here and module_list_tv_more is never
      // checked; only the first missing id is ever reported.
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

      // The root is cast only now, so a root of another ViewGroup type passes both lookups and
      // then throws ClassCastException.
      return new ModuleListRecommendLiveLeftPullMoreBinding((ConstraintLayout) rootView,
          moduleListIvMore, moduleListTvMore);
    }
    // id holds the id of whichever lookup returned null, which getResourceName turns into its full
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
