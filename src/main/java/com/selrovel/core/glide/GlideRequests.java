/*
 * Lifecycle-bound request manager whose request methods hand back GlideRequest builders and whose
 * configuration methods return GlideRequests for chaining. The central piece is as, which builds
 * each typed request directly as a GlideRequest. asBitmap, asDrawable, asFile, asGif, download,
 * downloadOnly and the load overloads go through the base manager, which reaches as, so their
 * casts hold. setRequestOptions keeps the stored default options in GlideOptions form.
 */
package com.selrovel.core.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * GlideRequests
 *
 * A {@link com.bumptech.glide.RequestManager} that hands out {@link GlideRequest}s and
 * keeps its default options as {@link GlideOptions}.
 */
public class GlideRequests extends RequestManager {
  /**
   * The glide instance and context given here are the ones as() later passes to every GlideRequest
   * this manager builds.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Keeps the stored default options of class GlideOptions. An instance of it goes straight to
   * super.setRequestOptions. Anything else is first handed to a fresh GlideOptions through apply, and the result is
   * stored.
   */
  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    // An existing GlideOptions is stored as it is, so it is not wrapped a second time.
    if (toSet instanceof GlideOptions) {
      super.setRequestOptions(toSet);
    } else {
      // For a plain RequestOptions, the fresh GlideOptions takes on toSet's values through apply,
      // so the stored object has the GlideOptions class.
      super.setRequestOptions(new GlideOptions().apply(toSet));
    }
  }

  /**
   * The cast holds because the base method returns this manager, which lets configuration calls
   * keep chaining.
   */
  @NonNull
  @Override
  public GlideRequests addDefaultRequestListener(
      RequestListener<Object> requestListener) {
    return (GlideRequests) super.addDefaultRequestListener(requestListener);
  }

  /**
   * Synchronized like the base method, which changes the shared default options; the base returns
   * this manager, so the cast is sound.
   */
  @NonNull
  @Override
  public synchronized GlideRequests applyDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.applyDefaultRequestOptions(requestOptions);
  }

  /**
   * Does not call super: building the GlideRequest here is what makes every typed request from
   * this manager a GlideRequest, with this manager as its owner.
   */
  @CheckResult
  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public <ResourceType> GlideRequest<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  /**
   * Each as-style method goes through the base manager into as above, with the matching resource
   * class, so the cast to GlideRequest holds.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<Bitmap> asBitmap() {
    return (GlideRequest<Bitmap>) super.asBitmap();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> asDrawable() {
    return (GlideRequest<Drawable>) super.asDrawable();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<File> asFile() {
    return (GlideRequest<File>) super.asFile();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> asGif() {
    return (GlideRequest<GifDrawable>) super.asGif();
  }

  @NonNull
  @Override
  public synchronized GlideRequests clearOnStop() {
    return (GlideRequests) super.clearOnStop();
  }

  /**
   * Returns a File request for the given model, built through the base manager's download-only
   * path.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> download(@Nullable Object obj) {
    return (GlideRequest<File>) super.download(obj);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> downloadOnly() {
    return (GlideRequest<File>) super.downloadOnly();
  }

  /**
   * Each load overload starts a Drawable request, since the base manager loads the model into a
   * request from asDrawable.
   */
  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.load(bitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.load(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.load(uri);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable File file) {
    return (GlideRequest<Drawable>) super.load(file);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    return (GlideRequest<Drawable>) super.load(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable Object obj) {
    return (GlideRequest<Drawable>) super.load(obj);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable String s) {
    return (GlideRequest<Drawable>) super.load(s);
  }

  @Deprecated
  @Override
  @CheckResult
  public GlideRequest<Drawable> load(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.load(url);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> load(@Nullable byte[] bytes) {
    return (GlideRequest<Drawable>) super.load(bytes);
  }

  /**
   * Synchronized like the base method; the cast returns this manager for chaining.
   */
  @NonNull
  @Override
  public synchronized GlideRequests setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.setDefaultRequestOptions(requestOptions);
  }
}
