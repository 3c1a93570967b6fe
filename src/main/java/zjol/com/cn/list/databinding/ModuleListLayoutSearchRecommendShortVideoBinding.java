/*
 * Binds the search recommendation short-video layout, whose LinearLayout root holds an
 * InterceptRecyclerView and a title TextView. inflate builds the tree and delegates to bind, which
 * looks up both children in turn. bind builds the binding only if each child is present, and
 * otherwise throws with the missing view's resource name.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;

public final class ModuleListLayoutSearchRecommendShortVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final InterceptRecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListLayoutSearchRecommendShortVideoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutSearchRecommendShortVideoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching while still letting parent supply layout params. The
    // addView below attaches, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_layout_search_recommend_short_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutSearchRecommendShortVideoBinding(@NonNull LinearLayout rootView,
      @NonNull InterceptRecyclerView recycler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListLayoutSearchRecommendShortVideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The recycler is looked up first, so when both views are absent the error names recycler.
      // id keeps whichever ID failed, for the message after the block.
      id = R.id.recycler;
      InterceptRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleListLayoutSearchRecommendShortVideoBinding((LinearLayout) rootView, recycler,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
