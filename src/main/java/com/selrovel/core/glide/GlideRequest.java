package com.selrovel.core.glide;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;
import java.util.List;

/**
 * GlideRequest
 *
 * A {@link com.bumptech.glide.RequestBuilder} whose chained methods return {@link GlideRequest}.
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType>
    implements Cloneable {
  /**
   * Copies request state from another builder while switching the transcode class. p1 relies on
   * this to turn the current request into a File request.
   */
  public GlideRequest(@NonNull Class<TranscodeType> transcodeClass, @NonNull RequestBuilder<?> other) {
    super(transcodeClass, other);
  }

  /**
   * Builds a fresh request. GlideRequests.l calls it for every typed request it hands out, passing
   * that manager as requestManager.
   */
  public GlideRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
      @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
    super(glide, requestManager, transcodeClass, context);
  }

  /**
   * Every override below calls the inherited method and narrows the result to GlideRequest, so
   * chained calls keep this type. Each cast assumes the inherited call returns this builder or a
   * copy of the same runtime class. Any other type throws ClassCastException at the call site, not
   * inside Glide.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> h(
      @DrawableRes @Nullable @RawRes Integer resourceId
  ) {
    return (GlideRequest<TranscodeType>) super.h(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> a(@Nullable Object model) {
    return (GlideRequest<TranscodeType>) super.a(model);
  }

  @CheckResult
  @NonNull
  @Override
  public GlideRequest<TranscodeType> i(@Nullable String resourceId) {
    return (GlideRequest<TranscodeType>) super.i(resourceId);
  }

  @Deprecated
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> b(@Nullable URL url) {
    return (GlideRequest<TranscodeType>) super.b(url);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> f(@Nullable byte[] model) {
    return (GlideRequest<TranscodeType>) super.f(model);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> q0() {
    return (GlideRequest<TranscodeType>) super.q0();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> r0(boolean isMemoryCacheable) {
    return (GlideRequest<TranscodeType>) super.r0(isMemoryCacheable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> s0() {
    return (GlideRequest<TranscodeType>) super.s0();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> t0() {
    return (GlideRequest<TranscodeType>) super.t0();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> u0() {
    return (GlideRequest<TranscodeType>) super.u0();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> v0() {
    return (GlideRequest<TranscodeType>) super.v0();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> x0(@NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.x0(transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> z0(
      @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.z0(resourceClass, transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> A0(int substituteMaxSize) {
    return (GlideRequest<TranscodeType>) super.A0(substituteMaxSize);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> C0(int width, int height) {
    return (GlideRequest<TranscodeType>) super.C0(width, height);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> D0(@DrawableRes int drawableResId) {
    return (GlideRequest<TranscodeType>) super.D0(drawableResId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> E0(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.E0(drawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> F0(@NonNull Priority priority) {
    return (GlideRequest<TranscodeType>) super.F0(priority);
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> L0(
      @NonNull Option<Y> option, @NonNull Y value) {
    return (GlideRequest<TranscodeType>) super.L0(option, value);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> M0(@NonNull Key signature) {
    return (GlideRequest<TranscodeType>) super.M0(signature);
  }

  /**
   * The 0 to 1 range is only checked by lint. This method passes any float through to the
   * inherited call.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> N0(
      @FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.N0(sizeMultiplier);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> O0(boolean skipMemoryCache) {
    return (GlideRequest<TranscodeType>) super.O0(skipMemoryCache);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> a1(
      @Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.a1(requestListener);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> P0(@Nullable Resources.Theme theme) {
    return (GlideRequest<TranscodeType>) super.P0(theme);
  }

  /**
   * p1 passes DOWNLOAD_ONLY_OPTIONS through here, so any change to this override also changes
   * every download request.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> l(
      @NonNull BaseRequestOptions<?> requestOptions) {
    return (GlideRequest<TranscodeType>) super.l(requestOptions);
  }

  @Deprecated
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> R1(
      float sizeMultiplier) {
    return (GlideRequest<TranscodeType>) super.R1(sizeMultiplier);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> m() {
    return (GlideRequest<TranscodeType>) super.m();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> S1(
      @Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
    return (GlideRequest<TranscodeType>) super.S1(thumbnailRequest);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> n() {
    return (GlideRequest<TranscodeType>) super.n();
  }

  @SuppressWarnings("unchecked")
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> T1(
      @Nullable List<RequestBuilder<TranscodeType>> thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.T1(thumbnailRequests);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> o() {
    return (GlideRequest<TranscodeType>) super.o();
  }

  @SafeVarargs
  @SuppressWarnings("varargs")
  @CheckResult
  @Override
  @NonNull
  public final GlideRequest<TranscodeType> U1(
      @Nullable RequestBuilder<TranscodeType>... thumbnailRequests) {
    return (GlideRequest<TranscodeType>) super.U1(thumbnailRequests);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> r() {
    return (GlideRequest<TranscodeType>) super.r();
  }

  /**
   * A negative duration is rejected only by lint. Nothing here checks it.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> Q0(
      @IntRange(from = 0) int duration) {
    return (GlideRequest<TranscodeType>) super.Q0(duration);
  }

  /**
   * Cloning keeps the runtime class, so the narrowing cast holds for a GlideRequest copy.
   */
  @CheckResult
  @Override
  public GlideRequest<TranscodeType> clone() {
    return (GlideRequest<TranscodeType>) super.clone();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> R0(
      @NonNull Transformation<Bitmap> transformation) {
    return (GlideRequest<TranscodeType>) super.R0(transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> u(@NonNull Class<?> resourceClass) {
    return (GlideRequest<TranscodeType>) super.u(resourceClass);
  }

  @CheckResult
  @Override
  @NonNull
  public <Y> GlideRequest<TranscodeType> U0(
      @NonNull Class<Y> resourceClass, @NonNull Transformation<Y> transformation) {
    return (GlideRequest<TranscodeType>) super.U0(resourceClass, transformation);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> v() {
    return (GlideRequest<TranscodeType>) super.v();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> W0(
      @NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.W0(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> w(@NonNull DiskCacheStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.w(strategy);
  }

  @Deprecated
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> X0(
      @NonNull Transformation<Bitmap>... transformations) {
    return (GlideRequest<TranscodeType>) super.X0(transformations);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> x() {
    return (GlideRequest<TranscodeType>) super.x();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> V1(
      @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.V1(transitionOptions);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> y() {
    return (GlideRequest<TranscodeType>) super.y();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> Y0(boolean isTransformationRequired) {
    return (GlideRequest<TranscodeType>) super.Y0(isTransformationRequired);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> z(@NonNull DownsampleStrategy strategy) {
    return (GlideRequest<TranscodeType>) super.z(strategy);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> Z0(boolean isTransformationAllowed) {
    return (GlideRequest<TranscodeType>) super.Z0(isTransformationAllowed);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> A(@NonNull Bitmap.CompressFormat format) {
    return (GlideRequest<TranscodeType>) super.A(format);
  }

  /**
   * The 0 to 100 quality range is enforced only by lint. Values outside it reach the inherited
   * call unchanged.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> B(@IntRange(from = 0, to = 100) int quality) {
    return (GlideRequest<TranscodeType>) super.B(quality);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> C(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.C(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> D(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.D(drawable);
  }

  @Override
  @NonNull
  public GlideRequest<TranscodeType> k1(
      @Nullable RequestBuilder<TranscodeType> transitionOptions) {
    return (GlideRequest<TranscodeType>) super.k1(transitionOptions);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> l1(Object obj) {
    return (GlideRequest<TranscodeType>) super.l1(obj);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> E(@DrawableRes int resourceId) {
    return (GlideRequest<TranscodeType>) super.E(resourceId);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> F(@Nullable Drawable drawable) {
    return (GlideRequest<TranscodeType>) super.F(drawable);
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> G() {
    return (GlideRequest<TranscodeType>) super.G();
  }

  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> H(@NonNull DecodeFormat format) {
    return (GlideRequest<TranscodeType>) super.H(format);
  }

  /**
   * The timeout must be zero or more by annotation alone. No check is made here.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<TranscodeType> I(@IntRange(from = 0) long timeout) {
    return (GlideRequest<TranscodeType>) super.I(timeout);
  }

  /**
   * Unlike the other overrides, this one does not call super. It builds a new File-typed
   * GlideRequest from this request's state, then applies DOWNLOAD_ONLY_OPTIONS through l. That is
   * why it returns GlideRequest<File> instead of a builder of this transcode type.
   */
  @CheckResult
  @Override
  @NonNull
  public GlideRequest<File> p1(
      ) {
    return new GlideRequest<>(File.class, this).l(DOWNLOAD_ONLY_OPTIONS);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> A1(@Nullable RequestListener<TranscodeType> requestListener) {
    return (GlideRequest<TranscodeType>) super.A1(requestListener);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> g(@Nullable Bitmap model) {
    return (GlideRequest<TranscodeType>) super.g(model);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> d(@Nullable Drawable model) {
    return (GlideRequest<TranscodeType>) super.d(model);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> e(@Nullable Uri model) {
    return (GlideRequest<TranscodeType>) super.e(model);
  }

  @Override
  @CheckResult
  @NonNull
  public GlideRequest<TranscodeType> c(@Nullable File model) {
    return (GlideRequest<TranscodeType>) super.c(model);
  }
}
