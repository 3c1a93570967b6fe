/*
 * Wraps the wasu_header_recommed layout, whose RelativeLayout root holds one required
 * RecyclerView. inflate loads the layout and passes its root to bind, which finds rv_recommend or
 * throws with that ID's resource name.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the wasu_header_recommed layout.
 */
public final class WasuHeaderRecommedBinding implements ViewBinding {
  /**
   * Root returned by getRoot, typed as RelativeLayout to match the layout's top element.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRecommend;

  private WasuHeaderRecommedBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView rvRecommend) {
    this.rootView = rootView;
    this.rvRecommend = rvRecommend;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuHeaderRecommedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the root is appended to parent after inflation, so parent must then
   * be non-null.
   */
  @NonNull
  public static WasuHeaderRecommedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_header_recommed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuHeaderRecommedBinding bind(@NonNull View rootView) {
    int id;
    // The only break leaves id equal to R.id.rv_recommend, the single view that can be missing.
    missingId: {
      id = R.id.rv_recommend;
      RecyclerView rvRecommend = rootView.findViewById(id);
      if (rvRecommend == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new WasuHeaderRecommedBinding((RelativeLayout) rootView, rvRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
