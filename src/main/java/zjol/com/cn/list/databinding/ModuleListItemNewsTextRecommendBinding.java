/*
 * Binds the news text recommend layout by inflating it straight into a caller's parent and then
 * searching that parent for moduleListViewIndicator and tv. Unlike the other item bindings here,
 * it has no standalone inflate. The root it keeps is the parent passed in, not a view created from
 * the layout.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListItemNewsTextRecommendBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView moduleListViewIndicator;

  @NonNull
  public final TextView tv;

  private ModuleListItemNewsTextRecommendBinding(@NonNull View rootView,
      @NonNull ImageView moduleListViewIndicator, @NonNull TextView tv) {
    this.rootView = rootView;
    this.moduleListViewIndicator = moduleListViewIndicator;
    this.tv = tv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListItemNewsTextRecommendBinding bind(@NonNull View rootView) {
    // id tracks the current lookup, so a missing view is reported by its resource name; if tv is
    // absent, the message names tv.
    int id;
    missingId: {
      id = R.id.module_list_view_indicator;
      ImageView moduleListViewIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewIndicator == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      return new ModuleListItemNewsTextRecommendBinding(rootView, moduleListViewIndicator, tv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ModuleListItemNewsTextRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the layout's views to parent, so the lookups in bind run
    // over parent, which must be non-null as checked above.
    inflater.inflate(R.layout.module_list_item_news_text_recommend, parent);
    return bind(parent);
  }
}
