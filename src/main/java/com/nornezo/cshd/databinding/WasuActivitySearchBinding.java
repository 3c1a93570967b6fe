/*
 * Gives typed access to the views of the wasu_activity_search layout. Both inflate methods end in
 * bind, and bind can also be called directly on a root that is already inflated. It looks up ten
 * required child views in a fixed order and builds an instance only when all of them are found;
 * otherwise it throws, naming the first missing ID. The public fields then refer to the same View
 * objects that sit in the layout tree.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding of the wasu_activity_search layout.
 */
public final class WasuActivitySearchBinding implements ViewBinding {
  /**
   * Private root of the layout, exposed through getRoot; bind casts the view it receives to
   * LinearLayout, so the layout's top element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView edtSearchDel;

  @NonNull
  public final TextView ivSearch;

  @NonNull
  public final LinearLayout llHistoryHot;

  @NonNull
  public final TextView tvAllSearchHistory;

  @NonNull
  public final RecyclerView rvSearchHistory;

  @NonNull
  public final LinearLayout layoutHotWord;

  @NonNull
  public final RecyclerView rvHotWord;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private so that instances come only from bind, after it has checked that none of the arguments
   * is null.
   */
  private WasuActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull EditText edtSearch, @NonNull ImageView edtSearchDel, @NonNull TextView ivSearch, @NonNull LinearLayout llHistoryHot, @NonNull TextView tvAllSearchHistory, @NonNull RecyclerView rvSearchHistory, @NonNull LinearLayout layoutHotWord, @NonNull RecyclerView rvHotWord, @NonNull SmartRefreshLayout smartRefresh, @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.edtSearch = edtSearch;
    this.edtSearchDel = edtSearchDel;
    this.ivSearch = ivSearch;
    this.llHistoryHot = llHistoryHot;
    this.tvAllSearchHistory = tvAllSearchHistory;
    this.rvSearchHistory = rvSearchHistory;
    this.layoutHotWord = layoutHotWord;
    this.rvHotWord = rvHotWord;
    this.smartRefresh = smartRefresh;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater with attachToRoot false, so it only supplies layout
   * parameters for the new root. When attachToParent is true the root is then appended as the
   * parent's last child, which needs a non-null parent or addView throws NullPointerException.
   */
  @NonNull
  public static WasuActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all ten IDs, since findViewById also checks the view
   * itself; the final cast throws ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static WasuActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below, and the block ends in a
    // return, so the throw runs only after a break. If edt_search is found but edt_search_del is
    // not, id still equals R.id.edt_search_del when the message is built.
    missingId: {
      id = R.id.edt_search;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.edt_search_del;
      ImageView edtSearchDel = rootView.findViewById(id);
      if (edtSearchDel == null) {
        break missingId;
      }

      id = R.id.iv_search;
      TextView ivSearch = rootView.findViewById(id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.ll_history_hot;
      LinearLayout llHistoryHot = rootView.findViewById(id);
      if (llHistoryHot == null) {
        break missingId;
      }

      id = R.id.tv_all_search_history;
      TextView tvAllSearchHistory = rootView.findViewById(id);
      if (tvAllSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = rootView.findViewById(id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.layout_hot_word;
      LinearLayout layoutHotWord = rootView.findViewById(id);
      if (layoutHotWord == null) {
        break missingId;
      }

      id = R.id.rv_hot_word;
      RecyclerView rvHotWord = rootView.findViewById(id);
      if (rvHotWord == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = (SmartRefreshLayout) rootView.findViewById(id);
      if (smartRefresh == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      return new WasuActivitySearchBinding((LinearLayout) rootView, edtSearch, edtSearchDel, ivSearch, llHistoryHot, tvAllSearchHistory, rvSearchHistory, layoutHotWord, rvHotWord, smartRefresh, rvList);
    }
    // getResourceName turns the integer ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
