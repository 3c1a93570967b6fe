/*
 * View binding for the city-location item layout. It inflates or accepts a root LinearLayout,
 * looks up three required children by ID and keeps them as final fields. Both inflate overloads
 * inflate the view unattached and let bind do the lookups. A layout missing any child therefore
 * fails when the binding is created, with a NullPointerException naming the missing resource,
 * rather than later when the field is used.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import zjol.com.cn.news.R;

public final class ModuleLocalItemCityLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final TextView tvLocationCity;

  @NonNull
  public final TextView tvOpenGps;

  private ModuleLocalItemCityLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLocation, @NonNull TextView tvLocationCity,
      @NonNull TextView tvOpenGps) {
    this.rootView = rootView;
    this.llLocation = llLocation;
    this.tvLocationCity = tvLocationCity;
    this.tvOpenGps = tvOpenGps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleLocalItemCityLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated unattached, so parent supplies only the layout params while bind
   * runs on the detached view. When attachToParent is true, parent must be non-null or addView
   * throws.
   */
  @NonNull
  public static ModuleLocalItemCityLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_local_item_city_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleLocalItemCityLocationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of the labelled block
    // leaves id at the first missing view. For example, if the city text is absent, the message
    // names module_news_tv_location_city and the open-GPS lookup never runs.
    missingId: {
      id = R.id.module_news_ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.module_news_tv_location_city;
      TextView tvLocationCity = rootView.findViewById(id);
      if (tvLocationCity == null) {
        break missingId;
      }

      id = R.id.module_news_tv_open_gps;
      TextView tvOpenGps = rootView.findViewById(id);
      if (tvOpenGps == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ModuleLocalItemCityLocationBinding((LinearLayout) rootView, llLocation,
          tvLocationCity, tvOpenGps);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
