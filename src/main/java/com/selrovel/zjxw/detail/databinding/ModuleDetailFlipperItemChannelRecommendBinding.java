/*
 * Inflates a layout with a LinearLayout root and one required TextView, and returns typed
 * references to both after checking the text view exists.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailFlipperItemChannelRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView moduleDetailTvChannelRecommend;

  /**
   * Private, so bind is the only way to get an instance and the text view is known to be present.
   */
  private ModuleDetailFlipperItemChannelRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView moduleDetailTvChannelRecommend) {
    this.rootView = rootView;
    this.moduleDetailTvChannelRecommend = moduleDetailTvChannelRecommend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailFlipperItemChannelRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent and a false flag mean the root gets no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailFlipperItemChannelRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView below instead of by the inflater, so the view passed to bind
    // is always this layout's root and never the parent.
    View root = inflater.inflate(R.layout.module_detail_flipper_item_channel_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailFlipperItemChannelRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.module_detail_tv_channel_recommend;
      TextView moduleDetailTvChannelRecommend = ViewBindings.findChildViewById(rootView, id);
      // A missing text view breaks to the throw, which names the id through getResourceName.
      if (moduleDetailTvChannelRecommend == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout root is some other type.
      return new ModuleDetailFlipperItemChannelRecommendBinding((LinearLayout) rootView,
          moduleDetailTvChannelRecommend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
