/*
 * Binds the joiner progress layout, a RelativeLayout with a stop TextView, a PercentCircleView and
 * a message TextView. Calling inflate creates the tree and passes it to bind. bind resolves the
 * three IDs in order and either returns a binding holding all of them or throws for the first one
 * absent.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.editor.widget.PercentCircleView;

public final class SvideoLayoutJoinerProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView joinerIvStop;

  @NonNull
  public final PercentCircleView joinerPbLoading;

  @NonNull
  public final TextView joinerTvMsg;

  private SvideoLayoutJoinerProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView joinerIvStop, @NonNull PercentCircleView joinerPbLoading,
      @NonNull TextView joinerTvMsg) {
    this.rootView = rootView;
    this.joinerIvStop = joinerIvStop;
    this.joinerPbLoading = joinerPbLoading;
    this.joinerTvMsg = joinerTvMsg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoLayoutJoinerProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoLayoutJoinerProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached so the returned view is this layout's root. A given parent
    // only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.svideo_layout_joiner_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoLayoutJoinerProgressBinding bind(@NonNull View rootView) {
    int id;
    // Because id is reassigned before each lookup, the value left when the block is broken out of
    // is exactly the ID that came back null. If joiner_pb_loading is missing, the exception names
    // joiner_pb_loading even though joiner_iv_stop was found.
    missingId: {
      id = R.id.joiner_iv_stop;
      TextView joinerIvStop = rootView.findViewById(id);
      if (joinerIvStop == null) {
        break missingId;
      }

      id = R.id.joiner_pb_loading;
      PercentCircleView joinerPbLoading = rootView.findViewById(id);
      if (joinerPbLoading == null) {
        break missingId;
      }

      id = R.id.joiner_tv_msg;
      TextView joinerTvMsg = rootView.findViewById(id);
      if (joinerTvMsg == null) {
        break missingId;
      }

      return new SvideoLayoutJoinerProgressBinding((RelativeLayout) rootView, joinerIvStop,
          joinerPbLoading, joinerTvMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
