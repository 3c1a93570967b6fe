/*
 * Gives typed access to the views of the wasu_header_details layout: three TextViews, three
 * ImageViews and the LinearLayout root. Callers either inflate the layout through an inflate
 * method or pass an existing root to bind. In both cases bind finds the six child views by ID in
 * declaration order, and the binding holds those same view instances. A missing view stops the
 * search at once and raises a NullPointerException naming its ID.
 */
package com.nornezo.cshd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.nornezo.cshd.R;

/**
 * View binding of the wasu_header_details layout.
 */
public final class WasuHeaderDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final TextView tvDetailsScore;

  @NonNull
  public final TextView tvDetailsTags;

  @NonNull
  public final ImageView ivDetailsMore;

  @NonNull
  public final ImageView btnCollect;

  @NonNull
  public final ImageView btnShare;

  /**
   * Private; only bind calls it, with arguments it has already checked for null.
   */
  private WasuHeaderDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetailsTitle, @NonNull TextView tvDetailsScore, @NonNull TextView tvDetailsTags, @NonNull ImageView ivDetailsMore, @NonNull ImageView btnCollect, @NonNull ImageView btnShare) {
    this.rootView = rootView;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvDetailsScore = tvDetailsScore;
    this.tvDetailsTags = tvDetailsTags;
    this.ivDetailsMore = ivDetailsMore;
    this.btnCollect = btnCollect;
    this.btnShare = btnShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WasuHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation. The view is added to it
   * afterwards, and only when attachToParent is true.
   */
  @NonNull
  public static WasuHeaderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wasu_header_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WasuHeaderDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each break skips the later lookups and the return, and id then holds the ID that was not
    // found. For example, it is R.id.btn_collect when the first four lookups succeed and the fifth
    // fails.
    missingId: {
      id = R.id.tv_details_title;
      TextView tvDetailsTitle = rootView.findViewById(id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_details_score;
      TextView tvDetailsScore = rootView.findViewById(id);
      if (tvDetailsScore == null) {
        break missingId;
      }

      id = R.id.tv_details_tags;
      TextView tvDetailsTags = rootView.findViewById(id);
      if (tvDetailsTags == null) {
        break missingId;
      }

      id = R.id.iv_details_more;
      ImageView ivDetailsMore = rootView.findViewById(id);
      if (ivDetailsMore == null) {
        break missingId;
      }

      id = R.id.btn_collect;
      ImageView btnCollect = rootView.findViewById(id);
      if (btnCollect == null) {
        break missingId;
      }

      id = R.id.btn_share;
      ImageView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or this cast throws ClassCastException.
      return new WasuHeaderDetailsBinding((LinearLayout) rootView, tvDetailsTitle, tvDetailsScore, tvDetailsTags, ivDetailsMore, btnCollect, btnShare);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
