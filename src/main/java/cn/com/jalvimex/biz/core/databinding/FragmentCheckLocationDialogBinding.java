/*
 * Binds the check-location dialog layout: a ConstraintLayout root holding four TextViews and two
 * ImageViews, each exposed as a public final field. The inflate overloads build the view tree and
 * pass its root to bind. bind looks up every child by ID in a fixed order and hands the results to
 * the private constructor, so each instance it returns has all six references set. A missing child
 * stops binding with a NullPointerException that names the absent resource.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class FragmentCheckLocationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleNewsDialogCurrentCity;

  @NonNull
  public final TextView moduleNewsDialogFinish;

  @NonNull
  public final TextView moduleNewsDialogSwitch;

  @NonNull
  public final ImageView moduleNewsIvCloseLocationDialog;

  @NonNull
  public final ImageView moduleNewsSwitchCityBg;

  @NonNull
  public final TextView moduleNewsTvLocationDialogTitle;

  /**
   * The constructor is private, so bind is the only way to build an instance and every field is
   * non-null.
   */
  private FragmentCheckLocationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleNewsDialogCurrentCity, @NonNull TextView moduleNewsDialogFinish,
      @NonNull TextView moduleNewsDialogSwitch, @NonNull ImageView moduleNewsIvCloseLocationDialog,
      @NonNull ImageView moduleNewsSwitchCityBg,
      @NonNull TextView moduleNewsTvLocationDialogTitle) {
    this.rootView = rootView;
    this.moduleNewsDialogCurrentCity = moduleNewsDialogCurrentCity;
    this.moduleNewsDialogFinish = moduleNewsDialogFinish;
    this.moduleNewsDialogSwitch = moduleNewsDialogSwitch;
    this.moduleNewsIvCloseLocationDialog = moduleNewsIvCloseLocationDialog;
    this.moduleNewsSwitchCityBg = moduleNewsSwitchCityBg;
    this.moduleNewsTvLocationDialogTitle = moduleNewsTvLocationDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckLocationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attachment, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckLocationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is given to the inflater as false and applied afterwards through addView.
    // When it is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_check_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckLocationDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup break straight to the throw below. id keeps the ID
    // tried last, so the message names the first missing view. For example, if
    // module_news_dialog_finish is absent, the current-city lookup succeeds, id is left at the
    // finish ID, and the remaining four lookups never run.
    missingId: {
      id = R.id.module_news_dialog_current_city;
      TextView moduleNewsDialogCurrentCity = (TextView) rootView.findViewById(id);
      if (moduleNewsDialogCurrentCity == null) {
        break missingId;
      }

      id = R.id.module_news_dialog_finish;
      TextView moduleNewsDialogFinish = (TextView) rootView.findViewById(id);
      if (moduleNewsDialogFinish == null) {
        break missingId;
      }

      id = R.id.module_news_dialog_switch;
      TextView moduleNewsDialogSwitch = (TextView) rootView.findViewById(id);
      if (moduleNewsDialogSwitch == null) {
        break missingId;
      }

      id = R.id.module_news_iv_close_location_dialog;
      ImageView moduleNewsIvCloseLocationDialog = (ImageView) rootView.findViewById(id);
      if (moduleNewsIvCloseLocationDialog == null) {
        break missingId;
      }

      id = R.id.module_news_switch_city_bg;
      ImageView moduleNewsSwitchCityBg = (ImageView) rootView.findViewById(id);
      if (moduleNewsSwitchCityBg == null) {
        break missingId;
      }

      id = R.id.module_news_tv_location_dialog_title;
      TextView moduleNewsTvLocationDialogTitle = (TextView) rootView.findViewById(id);
      if (moduleNewsTvLocationDialogTitle == null) {
        break missingId;
      }

      // This cast holds only if the layout's root is a ConstraintLayout. Any other root type
      // throws ClassCastException here rather than the NullPointerException below.
      return new FragmentCheckLocationDialogBinding((ConstraintLayout) rootView,
          moduleNewsDialogCurrentCity, moduleNewsDialogFinish, moduleNewsDialogSwitch,
          moduleNewsIvCloseLocationDialog, moduleNewsSwitchCityBg, moduleNewsTvLocationDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
