/*
 * Binds the svideo_text_style_layout layout to a ConstraintLayout root, a TabLayout and a
 * CompatViewPager. Both inflate overloads inflate the layout and pass it to bind. bind checks the
 * tab_text_color and vp_color views in that order and throws on the first one that is missing. The
 * viewPager field is bound to the vp_color ID.
 */
package com.jalvimex.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.jalvimex.video.R;
import com.selrovel.core.ui.widget.CompatViewPager;

public final class SvideoTextStyleLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TabLayout tabTextColor;

  @NonNull
  public final CompatViewPager viewPager;

  private SvideoTextStyleLayoutBinding(@NonNull ConstraintLayout root,
      @NonNull TabLayout tabTextColor, @NonNull CompatViewPager viewPager) {
    this.root = root;
    this.tabTextColor = tabTextColor;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SvideoTextStyleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoTextStyleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets its layout params apply to the root without adding the
    // view yet.
    View root = inflater.inflate(R.layout.svideo_text_style_layout, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoTextStyleLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If tab_text_color is missing, the lookup stops there and vp_color is never checked, so only
    // that first ID appears in the error.
    missingId: {
      id = R.id.tab_text_color;
      TabLayout tabTextColor = rootView.findViewById(id);
      if (tabTextColor == null) {
        break missingId;
      }

      id = R.id.vp_color;
      CompatViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, otherwise the cast throws
      // ClassCastException.
      return new SvideoTextStyleLayoutBinding((ConstraintLayout) rootView, tabTextColor, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
