/*
 * Gives typed access to a city rank card: a ConstraintLayout root holding a CardView, a logo
 * ImageView and a CustomViewFlipper. Either inflate overload creates the view and hands its root
 * to bind, which resolves the three children by ID in a fixed order. A binding is returned only
 * when every child is found; otherwise the first missing ID is turned into its resource name and
 * thrown as a NullPointerException.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.core.ui.widget.CustomViewFlipper;

import zjol.com.cn.list.R;

public final class ModuleListLayoutRecommendCityRankHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView moduleListClCard;

  @NonNull
  public final ImageView moduleListIvCityRankLogo;

  @NonNull
  public final CustomViewFlipper moduleListViewFlipperCityRank;

  @NonNull
  public static ModuleListLayoutRecommendCityRankHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendCityRankHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater use the parent's layout parameters while
    // keeping the card as the returned root; the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_city_rank_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ModuleListLayoutRecommendCityRankHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView moduleListClCard, @NonNull ImageView moduleListIvCityRankLogo,
      @NonNull CustomViewFlipper moduleListViewFlipperCityRank) {
    this.rootView = rootView;
    this.moduleListClCard = moduleListClCard;
    this.moduleListIvCityRankLogo = moduleListIvCityRankLogo;
    this.moduleListViewFlipperCityRank = moduleListViewFlipperCityRank;
  }

  @NonNull
  public static ModuleListLayoutRecommendCityRankHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one falls through to the exception below.
    int id;
    missingId: {
      // The card is resolved first, so a layout with no card and no flipper reports
      // module_list_cl_card.
      id = R.id.module_list_cl_card;
      CardView moduleListClCard = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClCard == null) {
        break missingId;
      }

      id = R.id.module_list_iv_city_rank_logo;
      ImageView moduleListIvCityRankLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvCityRankLogo == null) {
        break missingId;
      }

      id = R.id.module_list_view_flipper_city_rank;
      CustomViewFlipper moduleListViewFlipperCityRank = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewFlipperCityRank == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; otherwise
      // ClassCastException is thrown here rather than the missing-view error.
      return new ModuleListLayoutRecommendCityRankHolderBinding((ConstraintLayout) rootView,
          moduleListClCard, moduleListIvCityRankLogo, moduleListViewFlipperCityRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
