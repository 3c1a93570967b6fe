/*
 * Binds a LinearLayout-rooted comment header holding two TextViews, tv_comment_num and tv_hot, and
 * exposes the root again as the layout field. bind casts the root before any lookup, then finds
 * the two text views in order. A wrongly typed root therefore fails with ClassCastException before
 * the id checks, and a missing text view fails with a NullPointerException naming it.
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

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailVideoCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvHot;

  private ModuleDetailVideoCommentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView tvCommentNum, @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.layout = layout;
    this.tvCommentNum = tvCommentNum;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailVideoCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailVideoCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.module_detail_video_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailVideoCommentBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    missingId: {
      // This cast comes before id is first assigned, which is legal because no break can happen
      // before the lookups; a non-LinearLayout root throws ClassCastException before any lookup.
      LinearLayout layout = (LinearLayout) rootView;

      // tv_comment_num is checked first, so if both text views are missing, the error names only
      // it.
      id = R.id.tv_comment_num;
      TextView tvCommentNum = rootView.findViewById(id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = rootView.findViewById(id);
      if (tvHot == null) {
        break missingId;
      }

      // layout and rootView receive the same object.
      return new ModuleDetailVideoCommentBinding((LinearLayout) rootView, layout, tvCommentNum,
          tvHot);
    }
    // The message uses the package:id/entry name of whichever of the two ids failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
