/*
 * Binds the live forecast recommend item. inflate creates the layout, optionally adds it to a
 * parent, and passes it to bind, which resolves moduleListTvAppointment, moduleListTvDate and
 * moduleListTvTitle by id. The binding holds final references, so the views are looked up once per
 * inflated item. Construction throws a NullPointerException if any of the three is absent.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.list.R;

public final class ModuleListItemRecommendLiveForecastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView moduleListTvAppointment;

  @NonNull
  public final TextView moduleListTvDate;

  @NonNull
  public final TextView moduleListTvTitle;

  @NonNull
  public static ModuleListItemRecommendLiveForecastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListItemRecommendLiveForecastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params for the root without
    // attaching it. Attachment follows only when attachToParent is true, which requires parent to
    // be non-null.
    View root = inflater.inflate(R.layout.module_list_item_recommend_live_forecast, parent, false);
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

  private ModuleListItemRecommendLiveForecastBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView moduleListTvAppointment, @NonNull TextView moduleListTvDate,
      @NonNull TextView moduleListTvTitle) {
    this.rootView = rootView;
    this.moduleListTvAppointment = moduleListTvAppointment;
    this.moduleListTvDate = moduleListTvDate;
    this.moduleListTvTitle = moduleListTvTitle;
  }

  @NonNull
  public static ModuleListItemRecommendLiveForecastBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, and leaving the labeled block on the first null keeps
    // that id. The message therefore names the missing view, for example module_list_tv_date when
    // the appointment view is present and the date view is not.
    int id;
    missingId: {
      id = R.id.module_list_tv_appointment;
      TextView moduleListTvAppointment = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvAppointment == null) {
        break missingId;
      }

      id = R.id.module_list_tv_date;
      TextView moduleListTvDate = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvDate == null) {
        break missingId;
      }

      id = R.id.module_list_tv_title;
      TextView moduleListTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (moduleListTvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new ModuleListItemRecommendLiveForecastBinding((ConstraintLayout) rootView,
          moduleListTvAppointment, moduleListTvDate, moduleListTvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
