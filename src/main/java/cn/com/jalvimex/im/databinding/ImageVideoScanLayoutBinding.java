/*
 * Inflates the image_video_scan_layout layout and binds its download button and ViewPager2 under a
 * FrameLayout root. inflate passes the new tree to bind, which resolves both children and throws
 * naming the first id it cannot find.
 */
package cn.com.jalvimex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.jalvimex.im.R;

/**
 * The binding is only a holder: it keeps references and has no listeners or adapter state of its
 * own. The pager's adapter must be set by whoever uses viewPager.
 */
public final class ImageVideoScanLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public static ImageVideoScanLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageVideoScanLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, the view is added
    // afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.image_video_scan_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ImageVideoScanLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView downloadButton, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.downloadButton = downloadButton;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ImageVideoScanLayoutBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.download_button;
      ImageView downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The pager is looked up after the download button. If both are missing, the error names
      // download_button.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a layout with a different top-level type fails here
      // with a ClassCastException.
      return new ImageVideoScanLayoutBinding((FrameLayout) rootView, downloadButton, viewPager);
    }
    // id holds whichever lookup returned null, and its resource name becomes the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
