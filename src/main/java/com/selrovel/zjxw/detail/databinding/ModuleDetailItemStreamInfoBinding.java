/*
 * Binds the stream info layout: a ConstraintLayout holding a picture ImageView and a TextView.
 * bind looks up the picture first, then the text, and throws a NullPointerException naming
 * whichever is missing first. inflate only creates the tree, attaches it if asked, and then calls
 * bind.
 */
package com.selrovel.zjxw.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.zjxw.detail.R;

public final class ModuleDetailItemStreamInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveStreamInfoPic;

  @NonNull
  public final TextView liveStreamInfoText;

  private ModuleDetailItemStreamInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveStreamInfoPic, @NonNull TextView liveStreamInfoText) {
    this.rootView = rootView;
    this.liveStreamInfoPic = liveStreamInfoPic;
    this.liveStreamInfoText = liveStreamInfoText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModuleDetailItemStreamInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from. The root keeps
    // none until a caller adds it to some parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModuleDetailItemStreamInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.module_detail_item_stream_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModuleDetailItemStreamInfoBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be named in the error.
    int id;
    // If live_stream_info_pic is missing, the text is never looked up. A layout lacking both views
    // reports only the picture id.
    missingId: {
      id = R.id.live_stream_info_pic;
      ImageView liveStreamInfoPic = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamInfoPic == null) {
        break missingId;
      }

      id = R.id.live_stream_info_text;
      TextView liveStreamInfoText = ViewBindings.findChildViewById(rootView, id);
      if (liveStreamInfoText == null) {
        break missingId;
      }

      return new ModuleDetailItemStreamInfoBinding((ConstraintLayout) rootView, liveStreamInfoPic,
          liveStreamInfoText);
    }
    // This code is reached only through a break, so id here is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
