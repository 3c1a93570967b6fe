/*
 * Looks up the views of the module_listen_fragment_broadcast layout by resource ID and holds them
 * as typed, non-null fields, so callers reach a city label, a RecyclerView list, a loading view,
 * logo and play images and text labels without calling findViewById themselves. Either inflate
 * overload creates the view tree and hands it to bind. bind can also wrap a view tree inflated
 * elsewhere. It resolves each ID in a fixed order and constructs the binding only when all
 * thirteen child views are found. The first absent ID stops the lookups and is reported in a
 * NullPointerException.
 */
package cn.torvavel.news.listen.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.torvavel.news.listen.R;
import cn.torvavel.news.listen.widget.LoadingArcView;

import com.google.android.material.imageview.ShapeableImageView;
import com.selrovel.core.ui.widget.CommonLoadPlaceholder;

public final class ModuleListenFragmentBroadcastBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonLoadPlaceholder loadPlaceholder;

  @NonNull
  public final View moduleListenAudioBg;

  @NonNull
  public final LinearLayout moduleListenAudioRegularTimeContainer;

  @NonNull
  public final TextView moduleListenBroadcastCity;

  @NonNull
  public final LinearLayout moduleListenBroadcastCityContainer;

  @NonNull
  public final RecyclerView moduleListenBroadcastList;

  @NonNull
  public final LoadingArcView moduleListenBroadcastLoading;

  @NonNull
  public final ShapeableImageView moduleListenBroadcastLogo;

  @NonNull
  public final TextView moduleListenBroadcastName;

  @NonNull
  public final ImageView moduleListenBroadcastPlay;

  @NonNull
  public final TextView moduleListenBroadcastSource;

  @NonNull
  public final ImageView moduleListenIvLogo;

  @NonNull
  public final TextView moduleListenTvRegularTime;

  /**
   * Stores the references as given without further checks; callers outside this class go through
   * bind.
   */
  private ModuleListenFragmentBroadcastBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonLoadPlaceholder loadPlaceholder, @NonNull View moduleListenAudioBg,
      @NonNull LinearLayout moduleListenAudioRegularTimeContainer,
      @NonNull TextView moduleListenBroadcastCity,
      @NonNull LinearLayout moduleListenBroadcastCityContainer,
      @NonNull RecyclerView moduleListenBroadcastList,
      @NonNull LoadingArcView moduleListenBroadcastLoading,
      @NonNull ShapeableImageView moduleListenBroadcastLogo,
      @NonNull TextView moduleListenBroadcastName, @NonNull ImageView moduleListenBroadcastPlay,
      @NonNull TextView moduleListenBroadcastSource, @NonNull ImageView moduleListenIvLogo,
      @NonNull TextView moduleListenTvRegularTime) {
    this.rootView = rootView;
    this.loadPlaceholder = loadPlaceholder;
    this.moduleListenAudioBg = moduleListenAudioBg;
    this.moduleListenAudioRegularTimeContainer = moduleListenAudioRegularTimeContainer;
    this.moduleListenBroadcastCity = moduleListenBroadcastCity;
    this.moduleListenBroadcastCityContainer = moduleListenBroadcastCityContainer;
    this.moduleListenBroadcastList = moduleListenBroadcastList;
    this.moduleListenBroadcastLoading = moduleListenBroadcastLoading;
    this.moduleListenBroadcastLogo = moduleListenBroadcastLogo;
    this.moduleListenBroadcastName = moduleListenBroadcastName;
    this.moduleListenBroadcastPlay = moduleListenBroadcastPlay;
    this.moduleListenBroadcastSource = moduleListenBroadcastSource;
    this.moduleListenIvLogo = moduleListenIvLogo;
    this.moduleListenTvRegularTime = moduleListenTvRegularTime;
  }

  /**
   * Returns the same root view object that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a parent and the result
   * is left detached.
   */
  @NonNull
  public static ModuleListenFragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleListenFragmentBroadcastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always with false here, so the parent only supplies layout params
    // during inflation; attaching is done separately below.
    View root = inflater.inflate(R.layout.module_listen_fragment_broadcast, parent, false);
    // With attachToParent true the parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleListenFragmentBroadcastBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup failed.
    int id;
    // Each break leaves this block at the first missing view; the remaining lookups are skipped
    // and control falls to the exception below.
    missingId: {
      // The ID is assigned before every lookup, never after, so the value left in id always
      // matches the view that came back null.
      id = R.id.load_placeholder;
      // findChildViewById searches the root's descendants only, returning null when the root is
      // not a ViewGroup or no child has this ID; the generic return type is assigned to the
      // declared class, so a view of another class under this ID fails with ClassCastException.
      CommonLoadPlaceholder loadPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (loadPlaceholder == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_bg;
      View moduleListenAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioBg == null) {
        break missingId;
      }

      id = R.id.module_listen_audio_regular_time_container;
      LinearLayout moduleListenAudioRegularTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenAudioRegularTimeContainer == null) {
        break missingId;
      }

      id = R.id.module_listen_broadcast_city;
      TextView moduleListenBroadcastCity = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastCity == null) {
        break missingId;
      }

      id = R.id.module_listen_broadcast_city_container;
      LinearLayout moduleListenBroadcastCityContainer = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastCityContainer == null) {
        break missingId;
      }

      // Example: if every earlier view exists but module_listen_broadcast_list does not, id is
      // left at R.id.module_listen_broadcast_list, the last seven lookups never happen, and the
      // exception names that list ID.
      id = R.id.module_listen_broadcast_list;
      RecyclerView moduleListenBroadcastList = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastList == null) {
        break missingId;
      }

      id = R.id.module_listen_broadcast_loading;
      LoadingArcView moduleListenBroadcastLoading = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastLoading == null) {
        break missingId;
      }

      id = R.id.module_listen_broadcast_logo;
      ShapeableImageView moduleListenBroadcastLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastLogo == null) {
        break missingId;
      }

      id = R.id.module_listen_broadcast_name;
      TextView moduleListenBroadcastName = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastName == null) {
        break missingId;
      }

      id = R.id.module_listen_broadcast_play;
      ImageView moduleListenBroadcastPlay = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastPlay == null) {
        break missingId;
      }

      id = R.id.module_listen_broadcast_source;
      TextView moduleListenBroadcastSource = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenBroadcastSource == null) {
        break missingId;
      }

      id = R.id.module_listen_iv_logo;
      ImageView moduleListenIvLogo = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenIvLogo == null) {
        break missingId;
      }

      id = R.id.module_listen_tv_regular_time;
      TextView moduleListenTvRegularTime = ViewBindings.findChildViewById(rootView, id);
      if (moduleListenTvRegularTime == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // the root view passed to bind is not a ConstraintLayout.
      return new ModuleListenFragmentBroadcastBinding((ConstraintLayout) rootView, loadPlaceholder,
          moduleListenAudioBg, moduleListenAudioRegularTimeContainer, moduleListenBroadcastCity,
          moduleListenBroadcastCityContainer, moduleListenBroadcastList,
          moduleListenBroadcastLoading, moduleListenBroadcastLogo, moduleListenBroadcastName,
          moduleListenBroadcastPlay, moduleListenBroadcastSource, moduleListenIvLogo,
          moduleListenTvRegularTime);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
