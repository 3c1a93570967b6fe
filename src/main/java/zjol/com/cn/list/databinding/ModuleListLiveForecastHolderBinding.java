/*
 * Gives typed access to six views inside a ConstraintLayout-rooted layout: two images, a plain
 * View, a text view, a Barrier and a ViewFlipper. Construction goes through bind, either directly
 * or after inflate builds the tree. bind resolves the six ids in a fixed order and stops at the
 * first one not found, throwing an exception that names it. All fields are final, so a binding is
 * tied to one inflated tree for its whole life.
 */
package zjol.com.cn.list.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.list.R;

public final class ModuleListLiveForecastHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView forecastImage;

  /**
   * Looked up as a plain View, so any view type carrying this id is accepted.
   */
  @NonNull
  public final View forecastLine;

  @NonNull
  public final TextView forecastNumText;

  /**
   * Barrier is a ConstraintLayout helper; it is bound like any other view and must exist under the
   * root.
   */
  @NonNull
  public final Barrier forecastBarrier;

  @NonNull
  public final ImageView forecastBgImage;

  @NonNull
  public final ViewFlipper viewFlipper;

  private ModuleListLiveForecastHolderBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView forecastImage, @NonNull View forecastLine,
      @NonNull TextView forecastNumText, @NonNull Barrier forecastBarrier,
      @NonNull ImageView forecastBgImage, @NonNull ViewFlipper viewFlipper) {
    this.root = root;
    this.forecastImage = forecastImage;
    this.forecastLine = forecastLine;
    this.forecastNumText = forecastNumText;
    this.forecastBarrier = forecastBarrier;
    this.forecastBgImage = forecastBgImage;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ModuleListLiveForecastHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent params, no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListLiveForecastHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false, then adds the root below only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.module_list_live_forecast_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListLiveForecastHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.live_forecast_img;
      ImageView forecastImage = rootView.findViewById(id);
      if (forecastImage == null) {
        break missingId;
      }

      id = R.id.live_forecast_line;
      View forecastLine = rootView.findViewById(id);
      if (forecastLine == null) {
        break missingId;
      }

      id = R.id.live_forecast_num_tv;
      TextView forecastNumText = rootView.findViewById(id);
      if (forecastNumText == null) {
        break missingId;
      }

      id = R.id.module_list_barrier_live_forecast;
      Barrier forecastBarrier = rootView.findViewById(id);
      if (forecastBarrier == null) {
        break missingId;
      }

      id = R.id.module_list_iv_live_forecast_bg;
      ImageView forecastBgImage = rootView.findViewById(id);
      if (forecastBgImage == null) {
        break missingId;
      }

      // Checked last, so it is named in the exception only when all five earlier views were found.
      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      return new ModuleListLiveForecastHolderBinding((ConstraintLayout) rootView, forecastImage,
          forecastLine, forecastNumText, forecastBarrier, forecastBgImage, viewFlipper);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
