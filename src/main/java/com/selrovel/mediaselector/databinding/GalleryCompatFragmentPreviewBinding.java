/*
 * Holds typed references to the views of the gallery_compat_fragment_preview layout: a root
 * FrameLayout, a text view named as a checkbox, and a ViewPager2. Both inflate overloads end in
 * bind, which finds each required child by id and throws a NullPointerException naming the first
 * missing one. The public root field and getRoot return the same FrameLayout, so callers can
 * attach it with either.
 */
package com.selrovel.mediaselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.selrovel.mediaselector.R;

public final class GalleryCompatFragmentPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView galleryPrevCheckbox;

  @NonNull
  public final ViewPager2 galleryPrevViewpager2;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final FrameLayout root;

  private GalleryCompatFragmentPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView galleryPrevCheckbox, @NonNull ViewPager2 galleryPrevViewpager2,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.galleryPrevCheckbox = galleryPrevCheckbox;
    this.galleryPrevViewpager2 = galleryPrevViewpager2;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCompatFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCompatFragmentPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the inflated view, not the parent, is returned; it is added to the
    // parent afterwards only when asked.
    View root = inflater.inflate(R.layout.gallery_compat_fragment_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCompatFragmentPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id before searching, so a break leaves the id of the view that was not
    // found. Example: a layout lacking gallery_prev_viewpager2 breaks at the second check and
    // reports that name.
    missingId: {
      id = R.id.gallery_prev_checkbox;
      AppCompatTextView galleryPrevCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (galleryPrevCheckbox == null) {
        break missingId;
      }

      id = R.id.gallery_prev_viewpager2;
      ViewPager2 galleryPrevViewpager2 = ViewBindings.findChildViewById(rootView, id);
      if (galleryPrevViewpager2 == null) {
        break missingId;
      }

      // The root needs no lookup; the cast fails with ClassCastException if the layout root is not
      // a FrameLayout.
      FrameLayout root = (FrameLayout) rootView;

      return new GalleryCompatFragmentPreviewBinding((FrameLayout) rootView, galleryPrevCheckbox,
          galleryPrevViewpager2, root);
    }
    // Resolves the failing id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
