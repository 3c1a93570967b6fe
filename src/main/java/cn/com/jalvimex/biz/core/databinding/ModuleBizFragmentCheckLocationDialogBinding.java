/*
 * Binds the check-location dialog layout. It inflates that layout or takes an existing root, finds
 * its six child views by id and keeps them as public final fields: four text views and two image
 * views. The inflate overloads only create the root and pass it to bind, so lookups and the
 * failure message happen in bind alone. After a successful bind every field is non-null. A missing
 * child ends in a NullPointerException instead of a partly filled binding.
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
import androidx.viewbinding.ViewBindings;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizFragmentCheckLocationDialogBinding implements ViewBinding {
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

  @NonNull
  public static ModuleBizFragmentCheckLocationDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizFragmentCheckLocationDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the root take layout params from it while
    // the return value stays the root itself. The manual addView below then places it, which
    // requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_fragment_check_location_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private, so instances come only from bind, which supplies every argument after checking it for
   * null.
   */
  private ModuleBizFragmentCheckLocationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleNewsDialogCurrentCity, @NonNull TextView moduleNewsDialogFinish,
      @NonNull TextView moduleNewsDialogSwitch, @NonNull ImageView moduleNewsIvCloseLocationDialog,
      @NonNull ImageView moduleNewsSwitchCityBg, @NonNull TextView moduleNewsTvLocationDialogTitle) {
    this.rootView = rootView;
    this.moduleNewsDialogCurrentCity = moduleNewsDialogCurrentCity;
    this.moduleNewsDialogFinish = moduleNewsDialogFinish;
    this.moduleNewsDialogSwitch = moduleNewsDialogSwitch;
    this.moduleNewsIvCloseLocationDialog = moduleNewsIvCloseLocationDialog;
    this.moduleNewsSwitchCityBg = moduleNewsSwitchCityBg;
    this.moduleNewsTvLocationDialogTitle = moduleNewsTvLocationDialogTitle;
  }

  @NonNull
  public static ModuleBizFragmentCheckLocationDialogBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, so when several views are missing only the first in this
      // order is reported. For example, with both the finish and close views absent, the message
      // names module_news_dialog_finish and the later lookups never run.
      id = R.id.module_news_dialog_current_city;
      TextView moduleNewsDialogCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsDialogCurrentCity == null) {
        break missingId;
      }

      id = R.id.module_news_dialog_finish;
      TextView moduleNewsDialogFinish = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsDialogFinish == null) {
        break missingId;
      }

      id = R.id.module_news_dialog_switch;
      TextView moduleNewsDialogSwitch = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsDialogSwitch == null) {
        break missingId;
      }

      id = R.id.module_news_iv_close_location_dialog;
      // Each local takes the type the result is assigned to, so a view with this id but another
      // class fails with ClassCastException rather than with the missing-view message.
      ImageView moduleNewsIvCloseLocationDialog = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvCloseLocationDialog == null) {
        break missingId;
      }

      id = R.id.module_news_switch_city_bg;
      ImageView moduleNewsSwitchCityBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsSwitchCityBg == null) {
        break missingId;
      }

      id = R.id.module_news_tv_location_dialog_title;
      TextView moduleNewsTvLocationDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvLocationDialogTitle == null) {
        break missingId;
      }

      // The views go to the constructor in its parameter order, and the cast requires the layout
      // root to be a ConstraintLayout.
      return new ModuleBizFragmentCheckLocationDialogBinding((ConstraintLayout) rootView,
          moduleNewsDialogCurrentCity, moduleNewsDialogFinish, moduleNewsDialogSwitch,
          moduleNewsIvCloseLocationDialog, moduleNewsSwitchCityBg, moduleNewsTvLocationDialogTitle);
    }
    // id keeps the last value assigned before the break, which is the id whose lookup returned
    // null. Its resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
