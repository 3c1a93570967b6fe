/*
 * Plays a looping Lottie animation over a cover image, and both are loaded from URLs given to
 * refresh. The cover is fetched through the picture loader service and set as both background and
 * placeholder. The composition is then loaded asynchronously, and only a result for the most
 * recently requested URL is applied. A static cold-start flag is shared by all instances: until
 * the first delayed play message is handled, loaded compositions are set but not played, and that
 * message plays them 2000 ms after the view is attached.
 */
package com.alibaba.tesseract.page.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

public class SlideLottieView extends LottieAnimationView {
    /**
     * The last composition applied, so that a repeated result carrying the same object can be
     * skipped; it is cleared when the URL is empty or loading throws.
     */
    private LottieComposition cachedComposition;

    /**
     * URL of the most recent refreshLottie call, compared inside the load callback so that a
     * slower, older request cannot overwrite a newer one.
     */
    private String latestLottieUrl;

    /**
     * Static, so it is shared by every instance in the process; it becomes false the first time
     * message 101 is handled, and from then on compositions start playing as soon as they are set.
     */
    private static boolean isColdStart = true;

    Handler uiHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Message 101 is only sent from onAttachedToWindow while the cold-start flag is still
            // set.
            if (msg.what == 101) {
                // The guard avoids restarting an animation that is already running.
                if (!isAnimating()) {
                    playAnimation();
                }
                isColdStart = false;
            }
        }
    };

    public SlideLottieView(Context context) {
        super(context);
        init(context);
    }

    public SlideLottieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Images referenced inside compositions are resolved from the "home/" assets folder, the
        // animation loops forever, and it is stretched to fill the view's bounds.
        setImageAssetsFolder("home/");
        setRepeatCount(ValueAnimator.INFINITE);
        setScaleType(ScaleType.FIT_XY);
    }

    private void refreshCover(String url) {
        // A null or empty URL clears both background and placeholder, so that an earlier cover
        // does not stay visible.
        if (TextUtils.isEmpty(url)) {
            setBackgroundDrawable(null);
            setDefaultPlaceHolder(null);
            return;
        }

        try {
            IPictureLoaderService service = (IPictureLoaderService) ServiceManager.getInstance()
                .getService(IPictureLoaderService.class.getName());
            if (service != null) {
                // The loader draws into a throwaway ImageView; the drawable is taken from
                // onSuccess and applied to this view instead.
                service.load(getContext(), url).onLoadCallback(new OnPictureLoaderCallback() {
                    @Override
                    public void onFail(Exception ex) {
                        // do nothing
                    }

                    @Override
                    public void onSuccess(Drawable resource) {
                        if (resource != null) {
                            setBackgroundDrawable(resource);
                            // Only bitmap drawables become the placeholder, because
                            // setDefaultPlaceHolder takes a Bitmap.
                            if (resource instanceof BitmapDrawable) {
                                Bitmap bitmap = ((BitmapDrawable)resource).getBitmap();
                                setDefaultPlaceHolder(bitmap);
                            }
                        }
                    }
                }).into(new ImageView(getContext()));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void refreshLottie(String url) {
        // The URL is recorded before the empty check, so an empty refresh also makes any pending
        // load's result fail the latest-URL check.
        latestLottieUrl = url;
        final String requestUrl = url;
        if (TextUtils.isEmpty(url)) {
            Drawable drawable = getDrawable();
            if (drawable != null && (drawable instanceof LottieDrawable)) {
                ((LottieDrawable)drawable).A();
            }
            // With the cache dropped, a later load that returns the same composition object is
            // applied again rather than skipped at the identity check.
            cachedComposition = null;
            return;
        }

        try {
            LottieCompositionFactory.X(getContext(), url).d(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    if (result == null) {
                        return;
                    }

                    // A result for a url that is no longer the latest one is ignored.
                    if (!TextUtils.equals(requestUrl, latestLottieUrl)) {
                        return;
                    }

                    // This exact composition object is already applied, so setting it again is
                    // skipped.
                    if (result == cachedComposition) {
                        return;
                    }

                    cachedComposition = result;
                    SlideLottieView.this.setComposition(result);
                    // During cold start, playback is left to the delayed message 101.
                    if (!isColdStart) {
                        playAnimation();
                    }
                }
            });
        } catch (Throwable e) {
            cachedComposition = null;
            LottieCompositionFactory.v(getContext());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing any pending 101 first means repeated attaches during cold start keep a single
        // timer: attach at 0 ms, detach, reattach at 1500 ms, and play happens at about 3500 ms.
        if (isColdStart) {
            uiHandler.removeMessages(101);
            Message message = Message.obtain();
            message.what = 101;
            uiHandler.sendMessageDelayed(message, 2000);
        }
    }

    public void refresh(String lottieUrl, String coverUrl) {
        // The cover is requested before the composition, and both complete asynchronously in
        // either order.
        refreshCover(coverUrl);
        refreshLottie(lottieUrl);
    }
}
