/*
 * Binds the channel screen layout: a LinearLayout root with a top view, a filter view, a progress
 * bar and two included empty-state layouts. inflate builds the tree and calls bind, which looks up
 * the five views in order and, for each included layout, hands the found view to that layout's own
 * binding class so its children are reached through a nested holder. Any missing id stops binding
 * and is reported in the exception.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;
import com.nornezo.cshd.media.channel.widget.FiltrateView;
import com.nornezo.cshd.media.channel.widget.TopView;

/**
 * View binding of the wasu_activity_channel layout.
 */
public final class WasuActivityChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TopView topView;

  @NonNull
  public final FiltrateView filtrateView;

  @NonNull
  public final ProgressBar loadView;

  /**
   * A nested binding rather than a view, built from the view found under empty_net.
   */
  @NonNull
  public final WasuLibBaseWidgetEmptyNetBinding emptyNet;

  @NonNull
  public final WasuLibBaseWidgetEmptyDataBinding emptyData;

  private WasuActivityChannelBinding(@NonNull LinearLayout rootView, @NonNull TopView topView, @NonNull FiltrateView filtrateView, @NonNull ProgressBar loadView, @NonNull WasuLibBaseWidgetEmptyNetBinding emptyNet, @NonNull WasuLibBaseWidgetEmptyDataBinding emptyData) {
    this.rootView = rootView;
    this.topView = topView;
    this.filtrateView = filtrateView;
    this.loadView = loadView;
    this.emptyNet = emptyNet;
    this.emptyData = emptyData;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuActivityChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WasuActivityChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_activity_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuActivityChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.top_view;
      TopView topView = rootView.findViewById(id);
      if (topView == null) {
        break missingId;
      }

      id = R.id.filtrate_view;
      FiltrateView filtrateView = rootView.findViewById(id);
      if (filtrateView == null) {
        break missingId;
      }

      id = R.id.load_view;
      ProgressBar loadView = rootView.findViewById(id);
      if (loadView == null) {
        break missingId;
      }

      id = R.id.empty_net;
      // Looked up as a plain View because the included layout's binding is what gives its children
      // types; the null check here covers only the include itself, while its inner views are left
      // to that binding's bind.
      View emptyNet = rootView.findViewById(id);
      if (emptyNet == null) {
        break missingId;
      }
      // Built before empty_data is checked, so when empty_data is missing this nested binding has
      // already been made and is simply dropped as the exception is thrown.
      WasuLibBaseWidgetEmptyNetBinding binding_emptyNet = WasuLibBaseWidgetEmptyNetBinding.bind(emptyNet);

      id = R.id.empty_data;
      View emptyData = rootView.findViewById(id);
      if (emptyData == null) {
        break missingId;
      }
      WasuLibBaseWidgetEmptyDataBinding binding_emptyData = WasuLibBaseWidgetEmptyDataBinding.bind(emptyData);

      // The root cast requires a LinearLayout; the two nested bindings are stored in place of
      // their raw views.
      return new WasuActivityChannelBinding((LinearLayout) rootView, topView, filtrateView, loadView, binding_emptyNet, binding_emptyData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
