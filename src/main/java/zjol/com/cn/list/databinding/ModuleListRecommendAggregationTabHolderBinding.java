/*
 * Wraps the module_list_recommend_aggregation_tab_holder layout, whose CardView root is exposed
 * both through getRoot and as moduleListCvAggregation. bind casts the root and then looks up two
 * ImageViews by id, returning a binding only when both exist. The inflate overloads create the
 * layout and delegate to bind.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListRecommendAggregationTabHolderBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as rootView; bind assigns the root to both fields.
   */
  @NonNull
  public final CardView moduleListCvAggregation;

  @NonNull
  public final ImageView moduleListIvNormal;

  @NonNull
  public final ImageView moduleListIvSelected;

  private ModuleListRecommendAggregationTabHolderBinding(@NonNull CardView rootView,
      @NonNull CardView moduleListCvAggregation, @NonNull ImageView moduleListIvNormal,
      @NonNull ImageView moduleListIvSelected) {
    this.rootView = rootView;
    this.moduleListCvAggregation = moduleListCvAggregation;
    this.moduleListIvNormal = moduleListIvNormal;
    this.moduleListIvSelected = moduleListIvSelected;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendAggregationTabHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendAggregationTabHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false makes inflate return the CardView root. Attaching, if requested,
    // happens through parent.addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_recommend_aggregation_tab_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendAggregationTabHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a CardView throws
      // ClassCastException before any missing child can be reported.
      CardView moduleListCvAggregation = (CardView) rootView;

      // id is set only for the two child lookups. A break after the module_list_iv_selected check
      // leaves id on that view, so the message names module_list_iv_selected.
      id = R.id.module_list_iv_normal;
      ImageView moduleListIvNormal = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvNormal == null) {
        break missingId;
      }

      id = R.id.module_list_iv_selected;
      ImageView moduleListIvSelected = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvSelected == null) {
        break missingId;
      }

      return new ModuleListRecommendAggregationTabHolderBinding((CardView) rootView,
          moduleListCvAggregation, moduleListIvNormal, moduleListIvSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
