/*
 * Wraps the module_list_recommend_asian_games_banner_holder layout, exposing its ConstraintLayout
 * root and fourteen required child views as final fields. Both inflate overloads create the layout
 * and pass its root to bind, which looks up each child by id in a fixed sequence and stops at the
 * first one not found. The instance is built only when all fourteen lookups succeed, so every
 * public field is non-null once a binding exists. A missing view instead ends in a
 * NullPointerException naming its resource.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.ui.carousel.CarouseRecyclerView;

import com.selrovel.core.ui.widget.RoundCornerConstraintLayout;

import zjol.com.cn.list.R;
import zjol.com.cn.list.widget.CommonIndicator;

public final class ModuleListRecommendAsianGamesBannerHolderBinding implements ViewBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonIndicator moduleListBannerIndicator;

  @NonNull
  public final RoundCornerConstraintLayout moduleListClBg;

  @NonNull
  public final ConstraintLayout moduleListClLeftDay;

  @NonNull
  public final ConstraintLayout moduleListClLogo;

  @NonNull
  public final ImageView moduleListIvAsianGamesLeft;

  @NonNull
  public final ImageView moduleListIvAsianGamesLogo;

  @NonNull
  public final ImageView moduleListIvAsianGamesRight;

  @NonNull
  public final ImageView moduleListIvAsianGamesTop;

  @NonNull
  public final ImageView moduleListIvBg;

  @NonNull
  public final CarouseRecyclerView moduleListRvBanner;

  @NonNull
  public final Space moduleListSpaceAsianGames;

  @NonNull
  public final TextView moduleListTvLeftDay;

  @NonNull
  public final TextView moduleListTvLeftDayFirst;

  @NonNull
  public final TextView moduleListTvLeftDaySecond;

  /**
   * Only bind calls this constructor, after each argument has passed its null check. The parameter
   * order must match the argument order in bind, because several parameters share the types
   * ImageView, ConstraintLayout and TextView, and a swap would still compile.
   */
  private ModuleListRecommendAsianGamesBannerHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonIndicator moduleListBannerIndicator,
      @NonNull RoundCornerConstraintLayout moduleListClBg,
      @NonNull ConstraintLayout moduleListClLeftDay, @NonNull ConstraintLayout moduleListClLogo,
      @NonNull ImageView moduleListIvAsianGamesLeft,
      @NonNull ImageView moduleListIvAsianGamesLogo,
      @NonNull ImageView moduleListIvAsianGamesRight,
      @NonNull ImageView moduleListIvAsianGamesTop, @NonNull ImageView moduleListIvBg,
      @NonNull CarouseRecyclerView moduleListRvBanner,
      @NonNull Space moduleListSpaceAsianGames, @NonNull TextView moduleListTvLeftDay,
      @NonNull TextView moduleListTvLeftDayFirst,
      @NonNull TextView moduleListTvLeftDaySecond) {
    this.rootView = rootView;
    this.moduleListBannerIndicator = moduleListBannerIndicator;
    this.moduleListClBg = moduleListClBg;
    this.moduleListClLeftDay = moduleListClLeftDay;
    this.moduleListClLogo = moduleListClLogo;
    this.moduleListIvAsianGamesLeft = moduleListIvAsianGamesLeft;
    this.moduleListIvAsianGamesLogo = moduleListIvAsianGamesLogo;
    this.moduleListIvAsianGamesRight = moduleListIvAsianGamesRight;
    this.moduleListIvAsianGamesTop = moduleListIvAsianGamesTop;
    this.moduleListIvBg = moduleListIvBg;
    this.moduleListRvBanner = moduleListRvBanner;
    this.moduleListSpaceAsianGames = moduleListSpaceAsianGames;
    this.moduleListTvLeftDay = moduleListTvLeftDay;
    this.moduleListTvLeftDayFirst = moduleListTvLeftDayFirst;
    this.moduleListTvLeftDaySecond = moduleListTvLeftDaySecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleListRecommendAsianGamesBannerHolderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListRecommendAsianGamesBannerHolderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced to false so inflate returns the layout root itself; parent, when
    // non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.module_list_recommend_asian_games_banner_holder, parent, false);
    // Attaching happens here by hand, so a true attachToParent with a null parent throws
    // NullPointerException from parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListRecommendAsianGamesBannerHolderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run top to bottom and each sets id before searching, so the value of id at a break
    // identifies the failure. For example, if every view up to module_list_rv_banner is found but
    // module_list_space_asian_games is not, id holds that Space's id and the three later TextView
    // lookups never run.
    missingId: {
      id = R.id.module_list_banner_indicator;
      CommonIndicator moduleListBannerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (moduleListBannerIndicator == null) {
        break missingId;
      }

      id = R.id.module_list_cl_bg;
      RoundCornerConstraintLayout moduleListClBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClBg == null) {
        break missingId;
      }

      id = R.id.module_list_cl_left_day;
      ConstraintLayout moduleListClLeftDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClLeftDay == null) {
        break missingId;
      }

      id = R.id.module_list_cl_logo;
      ConstraintLayout moduleListClLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListClLogo == null) {
        break missingId;
      }

      id = R.id.module_list_iv_asian_games_left;
      ImageView moduleListIvAsianGamesLeft = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAsianGamesLeft == null) {
        break missingId;
      }

      id = R.id.module_list_iv_asian_games_logo;
      ImageView moduleListIvAsianGamesLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAsianGamesLogo == null) {
        break missingId;
      }

      id = R.id.module_list_iv_asian_games_right;
      ImageView moduleListIvAsianGamesRight = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAsianGamesRight == null) {
        break missingId;
      }

      id = R.id.module_list_iv_asian_games_top;
      ImageView moduleListIvAsianGamesTop = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvAsianGamesTop == null) {
        break missingId;
      }

      id = R.id.module_list_iv_bg;
      ImageView moduleListIvBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListIvBg == null) {
        break missingId;
      }

      id = R.id.module_list_rv_banner;
      // findChildViewById returns a generic type, so the cast to CarouseRecyclerView happens at
      // this assignment. A view with this id of another class throws ClassCastException rather
      // than reaching the null check.
      CarouseRecyclerView moduleListRvBanner = ViewBindings.findChildViewById(rootView, id);
      if (moduleListRvBanner == null) {
        break missingId;
      }

      id = R.id.module_list_space_asian_games;
      // The Space is required like every other view, so a layout without it makes bind fail too.
      Space moduleListSpaceAsianGames = ViewBindings.findChildViewById(rootView, id);
      if (moduleListSpaceAsianGames == null) {
        break missingId;
      }

      id = R.id.module_list_tv_left_day;
      TextView moduleListTvLeftDay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvLeftDay == null) {
        break missingId;
      }

      id = R.id.module_list_tv_left_day_first;
      TextView moduleListTvLeftDayFirst = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvLeftDayFirst == null) {
        break missingId;
      }

      id = R.id.module_list_tv_left_day_second;
      TextView moduleListTvLeftDaySecond = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvLeftDaySecond == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; another root type throws
      // ClassCastException even after all fourteen lookups succeed.
      return new ModuleListRecommendAsianGamesBannerHolderBinding((ConstraintLayout) rootView,
          moduleListBannerIndicator, moduleListClBg, moduleListClLeftDay, moduleListClLogo,
          moduleListIvAsianGamesLeft, moduleListIvAsianGamesLogo, moduleListIvAsianGamesRight,
          moduleListIvAsianGamesTop, moduleListIvBg, moduleListRvBanner, moduleListSpaceAsianGames,
          moduleListTvLeftDay, moduleListTvLeftDayFirst, moduleListTvLeftDaySecond);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message, and throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
