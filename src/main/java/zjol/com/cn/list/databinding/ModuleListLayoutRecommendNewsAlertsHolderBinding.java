/*
 * Gives typed access to a news alerts card: a ConstraintLayout root holding an ImageView, a
 * CardView, a CustomViewFlipper and a RecommendTitleView. Both inflate overloads create the layout
 * and pass its root to bind. bind resolves the four children in the order ivPic, moduleListCv,
 * moduleListViewFlipper, recommendTitle. Only when all four are found is the binding built; the
 * first missing child ends the search and its resource name is thrown in a NullPointerException.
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
import zjol.com.cn.list.widget.RecommendTitleView;

public final class ModuleListLayoutRecommendNewsAlertsHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final CardView moduleListCv;

  @NonNull
  public final CustomViewFlipper moduleListViewFlipper;

  @NonNull
  public final RecommendTitleView recommendTitle;

  @NonNull
  public static ModuleListLayoutRecommendNewsAlertsHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLayoutRecommendNewsAlertsHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching and then added manually, so bind receives the card
    // itself; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.module_list_layout_recommend_news_alerts_holder, parent, false);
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

  private ModuleListLayoutRecommendNewsAlertsHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPic, @NonNull CardView moduleListCv,
      @NonNull CustomViewFlipper moduleListViewFlipper,
      @NonNull RecommendTitleView recommendTitle) {
    this.rootView = rootView;
    this.ivPic = ivPic;
    this.moduleListCv = moduleListCv;
    this.moduleListViewFlipper = moduleListViewFlipper;
    this.recommendTitle = recommendTitle;
  }

  @NonNull
  public static ModuleListLayoutRecommendNewsAlertsHolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one falls through to the exception below.
    int id;
    missingId: {
      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.module_list_cv;
      CardView moduleListCv = ViewBindings.findChildViewById(rootView, id);
      if (moduleListCv == null) {
        break missingId;
      }

      id = R.id.module_list_view_flipper;
      // Each assignment casts to the field's declared type, so a view with a matching ID but a
      // different class throws ClassCastException here rather than reaching the missing-view
      // error.
      CustomViewFlipper moduleListViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewFlipper == null) {
        break missingId;
      }

      // This ID is in camel case unlike the others, so a layout edit must keep the name
      // recommendTitle exactly or this lookup returns null.
      id = R.id.recommendTitle;
      RecommendTitleView recommendTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }

      return new ModuleListLayoutRecommendNewsAlertsHolderBinding((ConstraintLayout) rootView,
          ivPic, moduleListCv, moduleListViewFlipper, recommendTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
