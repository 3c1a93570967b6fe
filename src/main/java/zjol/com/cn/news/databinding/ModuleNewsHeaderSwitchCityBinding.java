/*
 * Holds typed references to fifteen required views of the switch-city header layout, all found
 * under one root view. inflate attaches the layout to a caller-supplied parent and binds against
 * that parent. bind looks up each view by ID in a fixed order and either builds the binding
 * through the private constructor or throws a NullPointerException naming the first ID it could
 * not find. The root and every reference are fixed at construction and never reassigned.
 */
package zjol.com.cn.news.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import zjol.com.cn.news.R;

public final class ModuleNewsHeaderSwitchCityBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate, or whatever view was given to bind, not a view created for
   * this layout alone. getRoot can therefore return a container that also holds views unrelated to
   * this binding.
   */
  @NonNull
  private final View rootView;

  /**
   * ID: R.id.imageView18<br>
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView imageView18;

  /**
   * ID: R.id.imageView21<br>
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView imageView21;

  /**
   * ID: R.id.module_news_iv_state<br>
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView moduleNewsIvState;

  /**
   * ID: R.id.module_news_location_close<br>
   * View Type: ImageView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final ImageView moduleNewsLocationClose;

  /**
   * ID: R.id.module_news_location_fail<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsLocationFail;

  /**
   * ID: R.id.module_news_location_group<br>
   * View Type: Group<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final Group moduleNewsLocationGroup;

  /**
   * ID: R.id.module_news_location_open<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsLocationOpen;

  /**
   * ID: R.id.module_news_tv_location_tip<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsTvLocationTip;

  /**
   * ID: R.id.module_news_tv_state<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsTvState;

  /**
   * ID: R.id.module_news_tv_switch<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsTvSwitch;

  /**
   * ID: R.id.module_news_tv_temperature<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsTvTemperature;

  /**
   * ID: R.id.module_news_tv_temperature_range<br>
   * View Type: TextView<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final TextView moduleNewsTvTemperatureRange;

  /**
   * ID: R.id.module_news_weather_group<br>
   * View Type: Group<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final Group moduleNewsWeatherGroup;

  /**
   * ID: R.id.textView44<br>
   * View Type: View<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final View textView44;

  /**
   * ID: R.id.textView46<br>
   * View Type: View<br>
   * Is Required: Yes<br>
   */
  @NonNull
  public final View textView46;

  /**
   * Only bind calls this, after every lookup has returned non-null. Many parameters share a type,
   * so the argument order in bind must match this list exactly. Swapping two TextViews there would
   * still compile but would bind the wrong views.
   */
  private ModuleNewsHeaderSwitchCityBinding(@NonNull View rootView, @NonNull ImageView imageView18,
      @NonNull ImageView imageView21, @NonNull ImageView moduleNewsIvState,
      @NonNull ImageView moduleNewsLocationClose, @NonNull TextView moduleNewsLocationFail,
      @NonNull Group moduleNewsLocationGroup, @NonNull TextView moduleNewsLocationOpen,
      @NonNull TextView moduleNewsTvLocationTip, @NonNull TextView moduleNewsTvState,
      @NonNull TextView moduleNewsTvSwitch, @NonNull TextView moduleNewsTvTemperature,
      @NonNull TextView moduleNewsTvTemperatureRange, @NonNull Group moduleNewsWeatherGroup,
      @NonNull View textView44, @NonNull View textView46) {
    this.rootView = rootView;
    this.imageView18 = imageView18;
    this.imageView21 = imageView21;
    this.moduleNewsIvState = moduleNewsIvState;
    this.moduleNewsLocationClose = moduleNewsLocationClose;
    this.moduleNewsLocationFail = moduleNewsLocationFail;
    this.moduleNewsLocationGroup = moduleNewsLocationGroup;
    this.moduleNewsLocationOpen = moduleNewsLocationOpen;
    this.moduleNewsTvLocationTip = moduleNewsTvLocationTip;
    this.moduleNewsTvState = moduleNewsTvState;
    this.moduleNewsTvSwitch = moduleNewsTvSwitch;
    this.moduleNewsTvTemperature = moduleNewsTvTemperature;
    this.moduleNewsTvTemperatureRange = moduleNewsTvTemperatureRange;
    this.moduleNewsWeatherGroup = moduleNewsWeatherGroup;
    this.textView44 = textView44;
    this.textView46 = textView46;
  }

  /**
   * Returns the stored root as a plain View, since the root here is whatever container the layout
   * was bound against.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Offers no attachToParent choice and no single-argument form, so the layout is always attached
   * to parent and parent cannot be omitted.
   */
  @NonNull
  public static ModuleNewsHeaderSwitchCityBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so this check is what stops a null
    // parent. It fails with the message "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate adds the inflated views to parent. Its
    // return value is dropped because the lookups below run against parent itself.
    inflater.inflate(R.layout.module_news_header_switch_city, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View whose subtree holds all fifteen IDs is accepted.
   * The other bindings, by contrast, cast the root to their layout's root type.
   */
  @NonNull
  public static ModuleNewsHeaderSwitchCityBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID in id.
    int id;
    missingId: {
      // Lookups run in the same order as the constructor's parameters. If both imageView21 and
      // textView46 are absent, id still holds imageView21's ID when the block is left, so only
      // imageView21 is reported.
      id = R.id.imageView18;
      // findChildViewById returns null when no view beneath rootView has this ID. If a view with
      // this ID exists but is not an ImageView, the assignment throws ClassCastException instead
      // of reaching the null check.
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      id = R.id.module_news_iv_state;
      ImageView moduleNewsIvState = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsIvState == null) {
        break missingId;
      }

      id = R.id.module_news_location_close;
      ImageView moduleNewsLocationClose = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsLocationClose == null) {
        break missingId;
      }

      id = R.id.module_news_location_fail;
      TextView moduleNewsLocationFail = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsLocationFail == null) {
        break missingId;
      }

      id = R.id.module_news_location_group;
      Group moduleNewsLocationGroup = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsLocationGroup == null) {
        break missingId;
      }

      id = R.id.module_news_location_open;
      TextView moduleNewsLocationOpen = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsLocationOpen == null) {
        break missingId;
      }

      id = R.id.module_news_tv_location_tip;
      TextView moduleNewsTvLocationTip = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvLocationTip == null) {
        break missingId;
      }

      id = R.id.module_news_tv_state;
      TextView moduleNewsTvState = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvState == null) {
        break missingId;
      }

      id = R.id.module_news_tv_switch;
      TextView moduleNewsTvSwitch = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvSwitch == null) {
        break missingId;
      }

      id = R.id.module_news_tv_temperature;
      TextView moduleNewsTvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvTemperature == null) {
        break missingId;
      }

      id = R.id.module_news_tv_temperature_range;
      TextView moduleNewsTvTemperatureRange = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsTvTemperatureRange == null) {
        break missingId;
      }

      id = R.id.module_news_weather_group;
      Group moduleNewsWeatherGroup = ViewBindings.findChildViewById(rootView, id);
      if (moduleNewsWeatherGroup == null) {
        break missingId;
      }

      id = R.id.textView44;
      View textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.textView46;
      View textView46 = ViewBindings.findChildViewById(rootView, id);
      if (textView46 == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups have returned non-null views.
      return new ModuleNewsHeaderSwitchCityBinding(rootView, imageView18, imageView21,
          moduleNewsIvState, moduleNewsLocationClose, moduleNewsLocationFail,
          moduleNewsLocationGroup, moduleNewsLocationOpen, moduleNewsTvLocationTip,
          moduleNewsTvState, moduleNewsTvSwitch, moduleNewsTvTemperature,
          moduleNewsTvTemperatureRange, moduleNewsWeatherGroup, textView44, textView46);
    }
    // Turns the numeric ID into its full resource name in package:type/entry form, so the message
    // names the layout entry rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // This is the only way out of bind besides returning a binding, so a caller never receives a
    // partially filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
