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
   * The glide instance and context given here are the ones l later passes to every GlideRequest
   * this manager builds.
   */
  public GlideRequests(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  /**
   * Keeps the stored default options of class GlideOptions. An instance of it goes straight to
   * super.R. Anything else is first handed to a fresh GlideOptions through l, and the result is
   * stored.
   */
  @Override
  public void R(@NonNull RequestOptions toSet) {
    if (toSet instanceof GlideOptions) {
      super.R(toSet);
    } else {
      super.R(new GlideOptions().l(toSet));
    }
  }

  @NonNull
  @Override
  public GlideRequests j(
      RequestListener<Object> requestListener) {
    return (GlideRequests) super.j(requestListener);
  }

  /**
   * Kept synchronized because Java does not carry that modifier over to overriding methods. The
   * same applies to s and P.
   */
  @NonNull
  @Override
  public synchronized GlideRequests k(@NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.k(requestOptions);
  }

  /**
   * This is the only place a GlideRequest is constructed for this manager. The casts in m, n, o,
   * p, u, v and the load methods hold only while the inherited calls build their requests through
   * this override.
   */
  @CheckResult
  @NonNull
  @Override
  @SuppressWarnings("unchecked")
  public <ResourceType> GlideRequest<ResourceType> l(
      @NonNull Class<ResourceType> resourceClass) {
    return new GlideRequest<>(glide, this, resourceClass, context);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<Bitmap> m() {
    return (GlideRequest<Bitmap>) super.m();
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<Drawable> n() {
    return (GlideRequest<Drawable>) super.n();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<File> o() {
    return (GlideRequest<File>) super.o();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<com.bumptech.glide.load.resource.gif.GifDrawable> p() {
    return (GlideRequest<GifDrawable>) super.p();
  }

  @NonNull
  @Override
  public synchronized GlideRequests s() {
    return (GlideRequests) super.s();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> u(@Nullable Object obj) {
    return (GlideRequest<File>) super.u(obj);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<File> v() {
    return (GlideRequest<File>) super.v();
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> g(@Nullable Bitmap bitmap) {
    return (GlideRequest<Drawable>) super.g(bitmap);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> d(@Nullable Drawable drawable) {
    return (GlideRequest<Drawable>) super.d(drawable);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> e(@Nullable Uri uri) {
    return (GlideRequest<Drawable>) super.e(uri);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> c(@Nullable File file) {
    return (GlideRequest<Drawable>) super.c(file);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> h(
      @DrawableRes @Nullable @RawRes Integer resourceId) {
    return (GlideRequest<Drawable>) super.h(resourceId);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> a(@Nullable Object obj) {
    return (GlideRequest<Drawable>) super.a(obj);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> i(@Nullable String s) {
    return (GlideRequest<Drawable>) super.i(s);
  }

  @Deprecated
  @Override
  @CheckResult
  public GlideRequest<Drawable> b(@Nullable URL url) {
    return (GlideRequest<Drawable>) super.b(url);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<Drawable> f(@Nullable byte[] bytes) {
    return (GlideRequest<Drawable>) super.f(bytes);
  }

  @NonNull
  @Override
  public synchronized GlideRequests P(@NonNull RequestOptions requestOptions) {
    return (GlideRequests) super.P(requestOptions);
  }
}
