/*
 * Wraps the wasu_lib_base_widget_empty_net layout, a FrameLayout root with one Button and two
 * TextViews, using the same child IDs as the empty-data binding. bind resolves the three child
 * views in order and throws naming the first one missing. It stores the root itself as
 * flContainer.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the wasu_lib_base_widget_empty_net layout.
 */
public final class WasuLibBaseWidgetEmptyNetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Alias of the root; bind passes the same FrameLayout for it and for rootView.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final Button btnRefresh;

  @NonNull
  public final TextView tvEmptyMsg;

  @NonNull
  public final TextView tvEmptyCode;

  private WasuLibBaseWidgetEmptyNetBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flContainer, @NonNull Button btnRefresh, @NonNull TextView tvEmptyMsg, @NonNull TextView tvEmptyCode) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.btnRefresh = btnRefresh;
    this.tvEmptyMsg = tvEmptyMsg;
    this.tvEmptyCode = tvEmptyCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuLibBaseWidgetEmptyNetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly; the root is added to parent afterwards only when
   * attachToParent is true, so parent must be non-null in that case.
   */
  @NonNull
  public static WasuLibBaseWidgetEmptyNetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_lib_base_widget_empty_net, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuLibBaseWidgetEmptyNetBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here and skips the return, leaving id on the view that was not
    // found.
    missingId: {
      id = R.id.btn_refresh;
      Button btnRefresh = rootView.findViewById(id);
      if (btnRefresh == null) {
        break missingId;
      }

      id = R.id.tv_empty_msg;
      TextView tvEmptyMsg = rootView.findViewById(id);
      if (tvEmptyMsg == null) {
        break missingId;
      }

      id = R.id.tv_empty_code;
      TextView tvEmptyCode = rootView.findViewById(id);
      if (tvEmptyCode == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout; otherwise both FrameLayout
      // fields refer to it.
      return new WasuLibBaseWidgetEmptyNetBinding((FrameLayout) rootView, (FrameLayout) rootView, btnRefresh, tvEmptyMsg, tvEmptyCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
