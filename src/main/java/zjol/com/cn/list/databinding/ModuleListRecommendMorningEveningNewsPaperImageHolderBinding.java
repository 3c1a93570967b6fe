/*
 * Gives typed access to eleven child views of the morning/evening newspaper image card: cover,
 * type icon, title with its background view, slogan, day and month text, a divider, and weather
 * city, state icon and temperature. The inflate overloads create the view tree and hand it to
 * bind. bind walks the eleven ids in field order and stops at the first one that does not resolve,
 * throwing with that id's resource name. Otherwise it passes all eleven views plus the root to the
 * private constructor. The fields are final and set once, so a binding always reflects the tree it
 * was built from.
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

public final class ModuleListRecommendMorningEveningNewsPaperImageHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView moduleListMorningEveningCover;

  @NonNull
  public final TextView moduleListMorningEveningDay;

  @NonNull
  public final TextView moduleListMorningEveningMonth;

  @NonNull
  public final TextView moduleListMorningEveningSlogan;

  @NonNull
  public final TextView moduleListMorningEveningTitle;

  /**
   * Declared as a plain View, so callers get no TextView or ImageView methods on it. bind accepts
   * any View class at this id.
   */
  @NonNull
  public final View moduleListMorningEveningTitleBg;

  @NonNull
  public final ImageView moduleListMorningEveningType;

  /**
   * Also typed as a plain View, so any view class at module_list_tv_morning_evening_divider passes
   * the lookup.
   */
  @NonNull
  public final View moduleListTvMorningEveningDivider;

  @NonNull
  public final TextView moduleListWeatherCity;

  @NonNull
  public final ImageView moduleListWeatherState;

  @NonNull
  public final TextView moduleListWeatherTemperature;

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperImageHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperImageHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_list_recommend_morning_evening_news_paper_image_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root as a ConstraintLayout, so callers can use its layout APIs without casting.
    // The covariant return type still satisfies ViewBinding.getRoot.
    return rootView;
  }

  private ModuleListRecommendMorningEveningNewsPaperImageHolderBinding(
      @NonNull ConstraintLayout rootView, @NonNull ImageView moduleListMorningEveningCover,
      @NonNull TextView moduleListMorningEveningDay, @NonNull TextView moduleListMorningEveningMonth,
      @NonNull TextView moduleListMorningEveningSlogan,
      @NonNull TextView moduleListMorningEveningTitle,
      @NonNull View moduleListMorningEveningTitleBg,
      @NonNull ImageView moduleListMorningEveningType,
      @NonNull View moduleListTvMorningEveningDivider, @NonNull TextView moduleListWeatherCity,
      @NonNull ImageView moduleListWeatherState,
      @NonNull TextView moduleListWeatherTemperature) {
    this.rootView = rootView;
    this.moduleListMorningEveningCover = moduleListMorningEveningCover;
    this.moduleListMorningEveningDay = moduleListMorningEveningDay;
    this.moduleListMorningEveningMonth = moduleListMorningEveningMonth;
    this.moduleListMorningEveningSlogan = moduleListMorningEveningSlogan;
    this.moduleListMorningEveningTitle = moduleListMorningEveningTitle;
    this.moduleListMorningEveningTitleBg = moduleListMorningEveningTitleBg;
    this.moduleListMorningEveningType = moduleListMorningEveningType;
    this.moduleListTvMorningEveningDivider = moduleListTvMorningEveningDivider;
    this.moduleListWeatherCity = moduleListWeatherCity;
    this.moduleListWeatherState = moduleListWeatherState;
    this.moduleListWeatherTemperature = moduleListWeatherTemperature;
  }

  @NonNull
  public static ModuleListRecommendMorningEveningNewsPaperImageHolderBinding bind(
      @NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each lookup below overwrites id before searching, so on a break id names exactly the view
    // that failed. The views after it are never searched.
    missingId: {
      id = R.id.module_list_morning_evening_cover;
      ImageView moduleListMorningEveningCover = ViewBindings.findChildViewById(rootView, id);
      if (moduleListMorningEveningCover == null) {
        break missingId;
      }

      id = R.id.module_list_morning_evening_day;
      TextView moduleListMorningEveningDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListMorningEveningDay == null) {
        break missingId;
      }

      id = R.id.module_list_morning_evening_month;
      TextView moduleListMorningEveningMonth = ViewBindings.findChildViewById(rootView, id);
      if (moduleListMorningEveningMonth == null) {
        break missingId;
      }

      id = R.id.module_list_morning_evening_slogan;
      TextView moduleListMorningEveningSlogan = ViewBindings.findChildViewById(rootView, id);
      if (moduleListMorningEveningSlogan == null) {
        break missingId;
      }

      id = R.id.module_list_morning_evening_title;
      TextView moduleListMorningEveningTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListMorningEveningTitle == null) {
        break missingId;
      }

      id = R.id.module_list_morning_evening_title_bg;
      View moduleListMorningEveningTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListMorningEveningTitleBg == null) {
        break missingId;
      }

      id = R.id.module_list_morning_evening_type;
      ImageView moduleListMorningEveningType = ViewBindings.findChildViewById(rootView, id);
      if (moduleListMorningEveningType == null) {
        break missingId;
      }

      // Worked case: if cover through type all resolve but the divider is absent, seven lookups
      // succeed and the eighth breaks out. The exception then names
      // module_list_tv_morning_evening_divider.
      id = R.id.module_list_tv_morning_evening_divider;
      View moduleListTvMorningEveningDivider = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvMorningEveningDivider == null) {
        break missingId;
      }

      id = R.id.module_list_weather_city;
      TextView moduleListWeatherCity = ViewBindings.findChildViewById(rootView, id);
      if (moduleListWeatherCity == null) {
        break missingId;
      }

      id = R.id.module_list_weather_state;
      ImageView moduleListWeatherState = ViewBindings.findChildViewById(rootView, id);
      if (moduleListWeatherState == null) {
        break missingId;
      }

      id = R.id.module_list_weather_temperature;
      TextView moduleListWeatherTemperature = ViewBindings.findChildViewById(rootView, id);
      if (moduleListWeatherTemperature == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order.
      // Swapping two arguments of the same type, such as the day and month TextViews, would still
      // compile but bind the wrong views.
      return new ModuleListRecommendMorningEveningNewsPaperImageHolderBinding(
          (ConstraintLayout) rootView, moduleListMorningEveningCover, moduleListMorningEveningDay,
          moduleListMorningEveningMonth, moduleListMorningEveningSlogan,
          moduleListMorningEveningTitle, moduleListMorningEveningTitleBg,
          moduleListMorningEveningType, moduleListTvMorningEveningDivider, moduleListWeatherCity,
          moduleListWeatherState, moduleListWeatherTemperature);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
