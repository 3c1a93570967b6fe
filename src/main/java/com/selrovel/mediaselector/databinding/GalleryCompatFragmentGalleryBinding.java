/*
 * Holds typed references to the views of the gallery_compat_fragment_gallery layout: a root
 * FrameLayout, an empty-state image and a RecyclerView. Callers either inflate the layout or bind
 * an existing view; inflate always ends in bind, which looks up each required child by id and
 * throws a NullPointerException naming the first id it cannot find. The root field and getRoot
 * both return the same FrameLayout.
 */
package com.selrovel.mediaselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.selrovel.mediaselector.R;

public final class GalleryCompatFragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView galleryEmptyView;

  @NonNull
  public final RecyclerView galleryRecyclerview;

  /**
   * Same object as rootView, exposed as a public field.
   */
  @NonNull
  public final FrameLayout root;

  private GalleryCompatFragmentGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView galleryEmptyView, @NonNull RecyclerView galleryRecyclerview,
      @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.galleryEmptyView = galleryEmptyView;
    this.galleryRecyclerview = galleryRecyclerview;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCompatFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the view is inflated without parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCompatFragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new view itself rather than the parent while still
    // using the parent for layout params; adding it afterwards keeps that return value.
    View root = inflater.inflate(R.layout.gallery_compat_fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCompatFragmentGalleryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in order inside this labelled block, and a null result breaks out with id still
    // holding the failing id. Example: if gallery_empty_view is found but gallery_recyclerview is
    // not, id equals R.id.gallery_recyclerview and the message below names it.
    missingId: {
      id = R.id.gallery_empty_view;
      AppCompatImageView galleryEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (galleryEmptyView == null) {
        break missingId;
      }

      id = R.id.gallery_recyclerview;
      RecyclerView galleryRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (galleryRecyclerview == null) {
        break missingId;
      }

      // No lookup here: the root itself is the FrameLayout, and the cast throws ClassCastException
      // if the layout's root is another type.
      FrameLayout root = (FrameLayout) rootView;

      return new GalleryCompatFragmentGalleryBinding((FrameLayout) rootView, galleryEmptyView,
          galleryRecyclerview, root);
    }
    // Turns the failing id into its resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
