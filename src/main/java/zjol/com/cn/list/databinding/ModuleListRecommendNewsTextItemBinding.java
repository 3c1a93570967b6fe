/*
 * Inflates or binds the module_list_recommend_news_text_item layout, whose LinearLayout root holds
 * two RecommendNewsTextContainer views and a divider View. bind finds custom_view0, custom_view1
 * and divider in that order and builds the binding through the private constructor only if all
 * three are found. If any one is missing, it throws NullPointerException naming the missing id.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.RecommendNewsTextContainer;

public final class ModuleListRecommendNewsTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecommendNewsTextContainer customView0;

  @NonNull
  public final RecommendNewsTextContainer customView1;

  /**
   * Typed as a plain View, so only base View methods are available without a cast.
   */
  @NonNull
  public final View divider;

  private ModuleListRecommendNewsTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecommendNewsTextContainer customView0,
      @NonNull RecommendNewsTextContainer customView1, @NonNull View divider) {
    this.rootView = rootView;
    this.customView0 = customView0;
    this.customView1 = customView1;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendNewsTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendNewsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.module_list_recommend_news_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendNewsTextItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      id = R.id.custom_view0;
      RecommendNewsTextContainer customView0 = ViewBindings.findChildViewById(rootView, id);
      if (customView0 == null) {
        break missingId;
      }

      id = R.id.custom_view1;
      RecommendNewsTextContainer customView1 = ViewBindings.findChildViewById(rootView, id);
      if (customView1 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ModuleListRecommendNewsTextItemBinding((LinearLayout) rootView, customView0,
          customView1, divider);
    }
    // With custom_view0 found and custom_view1 absent, id is R.id.custom_view1 and the message
    // names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
