/*
 * Binds a two-slot layout whose root is a RatioLinearLayout holding two RecommendNewsTextContainer
 * views and a divider. inflate inflates without attaching, adds the root to the parent when asked,
 * and then calls bind. bind finds the three children in order and throws a NullPointerException
 * naming the first id it cannot find; otherwise it returns a binding with all fields set.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.obribex.view.ratio.RatioLinearLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendNewsTextContainer;

public final class ModuleListRecommentNewsText2ItemBinding implements ViewBinding {
  @NonNull
  private final RatioLinearLayout rootView;

  @NonNull
  public final RecommendNewsTextContainer firstContainer;

  @NonNull
  public final RecommendNewsTextContainer secondContainer;

  @NonNull
  public final View dividerView;

  private ModuleListRecommentNewsText2ItemBinding(@NonNull RatioLinearLayout rootView,
      @NonNull RecommendNewsTextContainer firstContainer,
      @NonNull RecommendNewsTextContainer secondContainer, @NonNull View dividerView) {
    this.rootView = rootView;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public RatioLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommentNewsText2ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommentNewsText2ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the inflated root rather than the parent,
    // and the parent only supplies layout params; attaching happens on the next lines.
    View root = inflater.inflate(R.layout.module_list_recomment_news_text2_item, parent, false);
    // attachToParent true with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommentNewsText2ItemBinding bind(@NonNull View rootView) {
    // On leaving the block early, id holds the id of the view that was not found.
    int id;
    // custom_view0 is checked first, so a layout missing both containers reports only
    // custom_view0.
    missingId: {
      id = R.id.custom_view0;
      RecommendNewsTextContainer firstContainer = rootView.findViewById(id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.custom_view1;
      RecommendNewsTextContainer secondContainer = rootView.findViewById(id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      View dividerView = rootView.findViewById(id);
      if (dividerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a RatioLinearLayout throws
      // ClassCastException here.
      return new ModuleListRecommentNewsText2ItemBinding((RatioLinearLayout) rootView,
          firstContainer, secondContainer, dividerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
