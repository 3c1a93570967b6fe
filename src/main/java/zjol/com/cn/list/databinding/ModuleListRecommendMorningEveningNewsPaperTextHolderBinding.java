/*
 * Inflates or binds the module_list_recommend_morning_evening_news_paper_text_holder layout and
 * holds typed references to its ConstraintLayout root, one ImageView, three TextViews and a
 * CustomViewFlipper. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and builds the instance through the private constructor, so every public field is set once
 * and is non-null. A layout that lacks any of the five ids makes bind throw NullPointerException
 * naming the first absent id.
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

import com.selrovel.core.ui.widget.CustomViewFlipper;

import zjol.com.cn.list.R;

public final class ModuleListRecommendMorningEveningNewsPaperTextHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListIvNews;

  @NonNull
  public final TextView moduleListTvDay;

  @NonNull
  public final TextView moduleListTvDivider;

  @NonNull
  public final TextView moduleListTvMonth;

  @NonNull
  public final CustomViewFlipper moduleListViewFlipper;

  /**
   * Private, so instances come only from bind, after all five views have been found non-null.
   */
  private ModuleListRecommendMorningEveningNewsPaperTextHolderBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView moduleListIvNews,
      @NonNull TextView moduleListTvDay, @NonNull TextView moduleListTvDivider,
      @NonNull TextView moduleListTvMonth, @NonNull CustomViewFlipper moduleListViewFlipper) {
    this.rootView = rootView;
    this.moduleListIvNews = moduleListIvNews;
    this.moduleListTvDay = moduleListTvDay;
    this.moduleListTvDivider = moduleListTvDivider;
    this.moduleListTvMonth = moduleListTvMonth;
    this.moduleListViewFlipper = moduleListViewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperTextHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperTextHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here and the view is added below instead, so the parent only supplies layout
    // params during inflation; attachToParent true with a null parent fails with
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.module_list_recommend_morning_evening_news_paper_text_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperTextHolderBinding bind(
      @NonNull View rootView) {
    // Leaves the block at the first missing view so that its id can be reported.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss, so only one absent id is reported
      // even if several are missing.
      id = R.id.module_list_iv_news;
      ImageView moduleListIvNews = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvNews == null) {
        break missingId;
      }

      id = R.id.module_list_tv_day;
      TextView moduleListTvDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvDay == null) {
        break missingId;
      }

      id = R.id.module_list_tv_divider;
      TextView moduleListTvDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvDivider == null) {
        break missingId;
      }

      id = R.id.module_list_tv_month;
      TextView moduleListTvMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvMonth == null) {
        break missingId;
      }

      id = R.id.module_list_view_flipper;
      CustomViewFlipper moduleListViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (moduleListViewFlipper == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a ConstraintLayout.
      return new ModuleListRecommendMorningEveningNewsPaperTextHolderBinding((ConstraintLayout) rootView,
          moduleListIvNews, moduleListTvDay, moduleListTvDivider, moduleListTvMonth,
          moduleListViewFlipper);
    }
    // Reached only by a break, when id holds the id that was not found; if module_list_tv_day is
    // absent, the name has the form package:id/module_list_tv_day.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
