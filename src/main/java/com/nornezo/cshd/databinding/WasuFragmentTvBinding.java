/*
 * Gives typed access to the four required child views of the wasu_fragment_tv layout and to its
 * LinearLayout root. The inflate methods load the layout and hand the root to bind. bind finds
 * btn_search, ll_content, smart_refresh and rv_list in that order and throws with the resource
 * name of the first one it cannot find.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of the wasu_fragment_tv layout.
 */
public final class WasuFragmentTvBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSearch;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RecyclerView rvList;

  private WasuFragmentTvBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSearch, @NonNull LinearLayout llContent, @NonNull SmartRefreshLayout smartRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
    this.llContent = llContent;
    this.smartRefresh = smartRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuFragmentTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * An attachToParent of true needs a non-null parent, since the root is added to it only after
   * inflation with attachToRoot false.
   */
  @NonNull
  public static WasuFragmentTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_fragment_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuFragmentTvBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id still set to that view's ID; a full run
    // returns from inside the block.
    missingId: {
      id = R.id.btn_search;
      TextView btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout.
      return new WasuFragmentTvBinding((LinearLayout) rootView, btnSearch, llContent, smartRefresh, rvList);
    }
    // Converts the missing integer ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
