/*
 * Binds the tide circle search recommendation layout, whose root is a RelativeLayout holding an
 * InterceptRecyclerView and a title TextView. inflate builds the view tree and delegates to bind.
 * bind looks up recycler, then tv_title, and either returns a binding whose fields are all
 * non-null or throws naming the first ID it could not find.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.widget.InterceptRecyclerView;

import zjol.com.cn.list.R;

public final class ModuleListLayoutSearchRecommendTideCircleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final InterceptRecyclerView recycler;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static ModuleListLayoutSearchRecommendTideCircleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutSearchRecommendTideCircleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false lets parent supply layout params without attaching. The addView below does the
    // attaching, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_search_recommend_tide_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutSearchRecommendTideCircleBinding(@NonNull RelativeLayout rootView,
      @NonNull InterceptRecyclerView recycler, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ModuleListLayoutSearchRecommendTideCircleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // Unlike the LinearLayout and ConstraintLayout roots of the other bindings here, the root is
      // cast to RelativeLayout, so the layout's root element must be that type.
      return new ModuleListLayoutSearchRecommendTideCircleBinding((RelativeLayout) rootView,
          recycler, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
