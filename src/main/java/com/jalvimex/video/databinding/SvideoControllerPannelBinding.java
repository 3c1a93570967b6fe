/*
 * Binds the controller panel layout, whose root is a ScrollListenerHorizontalScrollView wrapping a
 * LinearLayout container. Only the container is looked up by ID; the root is cast and exposed both
 * through getRoot and the scrollView field, so both name the same view. inflate builds the layout
 * and forwards the root to bind, which throws naming the container's ID if it is absent.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalvimex.video.R;
import com.jalvimex.video.cutter.ScrollListenerHorizontalScrollView;

public final class SvideoControllerPannelBinding implements ViewBinding {
  @NonNull
  private final ScrollListenerHorizontalScrollView rootView;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ScrollListenerHorizontalScrollView scrollView;

  private SvideoControllerPannelBinding(@NonNull ScrollListenerHorizontalScrollView rootView,
      @NonNull LinearLayout containerLayout,
      @NonNull ScrollListenerHorizontalScrollView scrollView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollListenerHorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoControllerPannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoControllerPannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the scroll view itself rather than the parent.
    View root = inflater.inflate(R.layout.svideo_controller_pannel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoControllerPannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the only required ID here, so a NullPointerException from this bind always
      // names it.
      id = R.id.container;
      LinearLayout containerLayout = (LinearLayout) rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      // The root view itself is also exposed as the scroll view.
      ScrollListenerHorizontalScrollView scrollView =
          (ScrollListenerHorizontalScrollView) rootView;

      // Since the root cast runs after the container lookup, a wrong root type surfaces only when
      // the container exists.
      return new SvideoControllerPannelBinding((ScrollListenerHorizontalScrollView) rootView,
          containerLayout, scrollView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
