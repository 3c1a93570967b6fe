/*
 * Binds the city-location item layout: an inner location row, a city name text and a text for
 * turning on GPS, all under a LinearLayout root. inflate builds the tree from
 * module_news_local_item_city_location and hands it to bind. bind also accepts a tree inflated
 * elsewhere. bind locates the three children in order and throws NullPointerException naming the
 * first one it cannot find.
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
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsLocalItemCityLocationBinding implements ViewBinding {
  /**
   * The outer LinearLayout returned by getRoot; it is a different view from moduleNewsLlLocation.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout found below the root, since findChildViewById does not match rootView itself.
   */
  @NonNull
  public final LinearLayout moduleNewsLlLocation;

  @NonNull
  public final TextView moduleNewsTvLocationCity;

  @NonNull
  public final TextView moduleNewsTvOpenGps;

  private ModuleNewsLocalItemCityLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout moduleNewsLlLocation, @NonNull TextView moduleNewsTvLocationCity,
      @NonNull TextView moduleNewsTvOpenGps) {
    this.rootView = rootView;
    this.moduleNewsLlLocation = moduleNewsLlLocation;
    this.moduleNewsTvLocationCity = moduleNewsTvLocationCity;
    this.moduleNewsTvOpenGps = moduleNewsTvOpenGps;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleNewsLocalItemCityLocationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Skips the parent, so the root's layout attributes wait for whichever container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleNewsLocalItemCityLocationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that the inflated LinearLayout, not the parent, is
    // bound; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.module_news_local_item_city_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleNewsLocalItemCityLocationBinding bind(@NonNull View rootView) {
    int id;
    // Each ID is saved in id before its lookup, so a missing view breaks out with its own ID ready
    // for the error message.
    missingId: {
      id = R.id.module_news_ll_location;
      LinearLayout moduleNewsLlLocation = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsLlLocation == null) {
        break missingId;
      }

      id = R.id.module_news_tv_location_city;
      TextView moduleNewsTvLocationCity = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvLocationCity == null) {
        break missingId;
      }

      id = R.id.module_news_tv_open_gps;
      TextView moduleNewsTvOpenGps = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvOpenGps == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException at this cast.
      return new ModuleNewsLocalItemCityLocationBinding((LinearLayout) rootView,
          moduleNewsLlLocation, moduleNewsTvLocationCity, moduleNewsTvOpenGps);
    }
    // For example, if module_news_tv_open_gps is absent the message ends with
    // id/module_news_tv_open_gps.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
