/*
 * Binds the two children of the left-pull "more" layout, an image and a text, to typed fields on a
 * ConstraintLayout root. The one-argument inflate passes a null parent and false. The
 * three-argument one inflates and optionally attaches. Both end in bind, which looks up
 * module_list_iv_more and then module_list_tv_more.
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

public final class ModuleListRecommendLiveVerticalLeftPullMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvMore;

  @NonNull
  public final TextView moduleListTvMore;

  @NonNull
  public static ModuleListRecommendLiveVerticalLeftPullMoreBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendLiveVerticalLeftPullMoreBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a null parent, as the one-argument overload passes, the root gets no parent-derived
    // layout params. Passing the eventual parent here lets its LayoutParams apply even when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.module_list_recommend_live_vertical_left_pull_more, parent, false);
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

  private ModuleListRecommendLiveVerticalLeftPullMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView moduleListIvMore, @NonNull TextView moduleListTvMore) {
    this.rootView = rootView;
    this.moduleListIvMore = moduleListIvMore;
    this.moduleListTvMore = moduleListTvMore;
  }

  @NonNull
  public static ModuleListRecommendLiveVerticalLeftPullMoreBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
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

      return new ModuleListRecommendLiveVerticalLeftPullMoreBinding((ConstraintLayout) rootView,
          moduleListIvMore, moduleListTvMore);
    }
    // Reached only through a break, with id holding the lookup that failed. For example, if the
    // image is present but the text is absent, id is R.id.module_list_tv_more and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
