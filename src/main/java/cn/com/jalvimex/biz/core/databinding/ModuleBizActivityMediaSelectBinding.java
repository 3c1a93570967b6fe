/*
 * Binds the media selection screen layout: a RelativeLayout root containing a FrameLayout top bar,
 * a back ImageView, title, completion and count TextViews, and a RecyclerView. Either inflate
 * overload inflates the layout and calls bind. bind locates all six children by ID and stores
 * them, with the root, in a new instance. A missing child aborts binding with a
 * NullPointerException carrying its resource name.
 */
package cn.com.jalvimex.biz.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import cn.com.jalvimex.biz.core.R;

public final class ModuleBizActivityMediaSelectBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final FrameLayout topBar;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is reached only from bind, after every lookup has returned a non-null view.
   */
  private ModuleBizActivityMediaSelectBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView countView, @NonNull ImageView ivBack, @NonNull RecyclerView recycler,
      @NonNull FrameLayout topBar, @NonNull TextView tvComplete, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.countView = countView;
    this.ivBack = ivBack;
    this.recycler = recycler;
    this.topBar = topBar;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleBizActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleBizActivityMediaSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached through addView rather than by the inflater, so both attach cases share
    // one path. parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.module_biz_activity_media_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleBizActivityMediaSelectBinding bind(@NonNull View rootView) {
    int id;
    // The search order is count, back, list, top bar, complete, title, and the first null ends the
    // search. The thrown message comes from whatever id holds at that point; for example, if only
    // the RecyclerView is missing, it names recycler.
    missingId: {
      id = R.id.count_view;
      TextView countView = (TextView) rootView.findViewById(id);
      if (countView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.top_bar;
      FrameLayout topBar = (FrameLayout) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = (TextView) rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ModuleBizActivityMediaSelectBinding((RelativeLayout) rootView, countView, ivBack,
          recycler, topBar, tvComplete, tvTitle);
    }
    // getResourceName turns the numeric ID back into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
