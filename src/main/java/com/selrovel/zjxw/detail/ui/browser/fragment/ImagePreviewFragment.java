/*
 * Shows one image full-screen in a zoomable PhotoView and picks where to load it from by the form
 * of the bean's url string. onCreateView reads the arguments that newInstance packed.
 * onViewCreated then binds the views and starts loadImage, which hands the url to loadFromUrl,
 * loadFromUri or loadFromFile, or to decodeAsync for base64 data decoded off the main thread. Each
 * loader sizes the Glide request and switches the progress container and tip text; on success it
 * posts applyDrawableScale to set the zoom levels. When transitionAnimation is on, each load
 * outcome starts the activity's postponed enter transition. A tap goes back, and a long press
 * passes the url to DecodeImageUtils.
 */
package com.selrovel.zjxw.detail.ui.browser.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.ui.dialog.ScanBottomFragment;
import cn.com.jalvimex.biz.core.utils.DecodeImageUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.photoview.PhotoView;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.glide.GlideRequest;
import com.selrovel.core.glide.GlideRequests;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.FileUtils;
import com.selrovel.core.utils.ImageUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ImagePreviewBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import kotlin.Pair;
import kotlin.Triple;

/**
 * 功能描述：图片预览基础类
 *
 * @desc 该类只进行图片展示, 点击图片则关闭当前界面.
 */

public class ImagePreviewFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, DecodeImageUtils.OnDecodeResultCallback {


    /*
     * 根据类型及图片地址显示对应图片
     * 目前可以处理:
     * 1.网络图片地址, 直接交由Glide加载
     * 2.本地图片Uri(contentUri/FileUri)
     * 3.本地图片路径
     * <p>
     * 图片预览会根据图片尺寸进行压缩，而后交给Glide加载
     */
    public PhotoView photoView;
    /**
     * Overlay shown while loading and after a failure. It is disabled while a load runs and
     * enabled when the load ends, so a tap on it (handled in onClick) retries only after a load
     * has finished.
     */
    public View progressContainer;
    /**
     * Set by initArgs before the view exists. loadImage, onLongClick, onViewCreated and
     * onDecodeResult all dereference it, so it must be non-null by then.
     */
    public ImagePreviewBean bean;
    /**
     * When true, photoView gets a shared-element transition name and each load outcome starts the
     * activity's postponed enter transition.
     */
    public boolean transitionAnimation;
    public TextView tipView;
    /**
     * Gates the long-press decode in onLongClick. It defaults to true, the same default initArgs
     * uses when the argument is absent.
     */
    public boolean showDownload = true;

    /**
     * Called from onViewCreated after the views are bound, so the listeners and the first load all
     * see non-null views.
     */
    private void initListeners() {
        photoView.setOnLongClickListener(this);
        photoView.setOnViewTapListener((view, x, y) -> onPhotoTap(view, x, y));
        loadImage();
    }

    /**
     * 解析Base64 编码的图片.
     */
    public static void decodeImageData(String data, ObservableEmitter<Triple<byte[], Boolean, Pair<Integer, Integer>>> emitter) throws Exception {
        // Runs on the io scheduler from decodeAsync, so it must not touch views. The returned pair
        // holds the decoded bytes and whether they are a GIF; either may be missing.
        Pair<byte[], Boolean> decodeResultWithGifFlag = ImageUtils.decodeBase64WithGifFlag(data);
        // Bounds fall back to (0, 0) when nothing was decoded, so getImageBoundsFromBytes is never
        // given null.
        Pair<Integer, Integer> imageSize = decodeResultWithGifFlag == null || decodeResultWithGifFlag.getFirst() == null
                ? new Pair<>(0, 0)
                : ImageUtils.getImageBoundsFromBytes(decodeResultWithGifFlag.getFirst());
        // Emits one Triple even when decoding yields nothing; onDataDecoded treats a null first
        // element as a failed load. Exceptions thrown in this method reach onDecodeError instead.
        emitter.onNext(new Triple<>(decodeResultWithGifFlag != null ? decodeResultWithGifFlag.getFirst() : null
                , decodeResultWithGifFlag != null ? decodeResultWithGifFlag.getSecond() : null
                , imageSize));
        emitter.onComplete();
    }

    @SuppressLint("CheckResult")
    private void loadImage() {
        //显示图片
        String url = bean.getUrl();
        // An empty url cannot be loaded, so the tip is set at once and the postponed transition is
        // started so the screen is not left waiting.
        if (TextUtils.isEmpty(url)) {
            tipView.setText("\u52a0\u8f7d\u9519\u8bef");
            if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                //开始做动画
                getActivity().supportStartPostponedEnterTransition();
            }
            return;
        }
        tipView.setText("\u52a0\u8f7d\u4e2d...");
        // Disabled so taps during loading do not start a second load; each load outcome enables it
        // again.
        progressContainer.setEnabled(false);
        progressContainer.setVisibility(View.VISIBLE);
        // The checks run from most to least specific: web url, existing content Uri, existing file
        // Uri, plain path to an existing file, and last base64 data. A string that matches none of
        // the earlier forms ends in decodeAsync.
        if (FileUtils.isHttpUrl(url)) {
            //网络地址
            loadFromUrl(url);
            return;
        }
        //本地地址
        Uri uri = FileUtils.toExistingContentUri(getActivity(), url);
        if (uri != null) {
            loadFromUri(uri);
            return;
        }
        uri = FileUtils.toExistingFileUri(getActivity(), url);
        //FileUri
        if (uri != null) {
            loadFromUri(uri);
            return;
        }
        // A path that cannot be opened as a File falls through to base64 decoding instead of
        // ending the load here.
        try {
            File file = new File(url);
            if (file.exists()) {
                loadFromFile(file);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //Base64
        decodeAsync(url);
    }

    /**
     * 创建一个预览界面
     *
     * @param isShowDownload 为true时长按识别图片
     * @param bean           图片参数
     * @param animation      是否做转场动画
     */

    public static ImagePreviewFragment newInstance(boolean isShowDownload, ImagePreviewBean bean, boolean animation) {
        // The argument keys must match the ones read in initArgs. The bean travels inside a binder
        // wrapper, not as parceled data.
        ImagePreviewFragment fragment = new ImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("intent_show_download", isShowDownload);
        bundle.putBinder("data", new BigDataWrapper<>(bean));
        bundle.putBoolean("scene_transition_animation", animation);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void initArgs() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Missing flags fall back to allowing the decode action and to no transition.
            showDownload = arguments.getBoolean("intent_show_download", true);
            try {
                BigDataWrapper<ImagePreviewBean> dataWrapper = (BigDataWrapper<ImagePreviewBean>) arguments.getBinder("data");
                if (dataWrapper != null) {
                    bean = dataWrapper.getData();
                    // The bean is serialized to JSON and parsed back, and the fragment keeps the
                    // parsed result. If the cast or parse throws, bean keeps whatever was assigned
                    // before the exception.
                    String json = JsonUtils.toJson(bean);
                    bean = JsonUtils.parseObject(json, ImagePreviewBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            transitionAnimation = arguments.getBoolean("scene_transition_animation", false);
        }
    }

    public PhotoView getPhotoView() {
        return photoView;
    }

    /**
     * Any tap on the image, wherever it lands, leaves the screen.
     */
    public final void onPhotoTap(View view, float x, float y) {
        goBack();
    }

    public final void onDataDecoded(Triple<byte[], Boolean, Pair<Integer, Integer>> bitmap) throws Exception {
        // The fragment may be gone by the time the background decode finishes. In that case only
        // the transition is released and no view is touched.
        if (!UIExtKt.isFragmentAlive(this)) {
            if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                //开始做动画
                getActivity().supportStartPostponedEnterTransition();
            }
            return;
        }
        // Nothing was decoded, so the container is shown enabled, which turns it into a retry
        // button.
        if (bitmap == null || bitmap.getFirst() == null) {
            progressContainer.setEnabled(true);
            progressContainer.setVisibility(View.VISIBLE);
            tipView.setText("\u91cd\u65b0\u52a0\u8f7d");
            if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                //开始做动画
                getActivity().supportStartPostponedEnterTransition();
            }
        } else {
            byte[] imageData = bitmap.getFirst();
            boolean isGif = bitmap.getSecond();
            Pair<Integer, Integer> imageBounds = bitmap.getThird();
            // calculateScaledSize receives the image bounds, a 20,000,000 limit and the screen
            // width. Its result is passed to override, so Glide decodes to that size and not the
            // image's full size. Bounds of (0, 0) from a failed read are passed on unchanged.
            Pair<Integer, Integer> bitmapSize = ImageUtils.calculateScaledSize(imageBounds.getFirst(), imageBounds.getSecond(), 20_000_000L, UIUtils.getScreenWidth(getActivity()));
            GlideRequests glideRequests = GlideApp.with(photoView);
            GlideRequest<Drawable> glideRequest = glideRequests.asDrawable();
            // For GIF data Glide is told to decode a GifDrawable so the image animates; otherwise
            // the plain drawable request is used.
            if (isGif) {
                glideRequest = glideRequests.as(Drawable.class).apply(RequestOptions.decodeTypeOf(GifDrawable.class));
            }
            glideRequest.load(imageData)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                            progressContainer.setEnabled(true);
                            progressContainer.setVisibility(View.VISIBLE);
                            tipView.setText("\u91cd\u65b0\u52a0\u8f7d");
                            if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                                //开始做动画
                                getActivity().supportStartPostponedEnterTransition();
                            }
                            // Returning false lets Glide carry on with its normal failure
                            // handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                            progressContainer.setEnabled(true);
                            progressContainer.setVisibility(View.GONE);
                            if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                                //开始做动画
                                getActivity().supportStartPostponedEnterTransition();
                            }
                            // Returning false lets Glide set the drawable into photoView itself.
                            // Posting the scale step queues it behind that, so applyDrawableScale
                            // sees the new image.
                            photoView.post(() -> showDrawable(resource));
                            return false;
                        }

                        // For decoded bytes only the zoom is set; unlike the file and url loaders,
                        // no GIF restart is done.
                        private void showDrawable(Drawable resource) {
                            applyDrawableScale(resource);
                        }
                    })
                    .override(bitmapSize.getFirst(), bitmapSize.getSecond())
                    .into(photoView);
        }
    }

    /**
     * The transition is released before the liveness check, so a postponed enter transition still
     * starts when the fragment has gone.
     */
    public final void onDecodeError(Throwable throwable) throws Exception {
        if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
            //开始做动画
            getActivity().supportStartPostponedEnterTransition();
        }
        if (!UIExtKt.isFragmentAlive(this))
            return;
        progressContainer.setEnabled(true);
        progressContainer.setVisibility(View.VISIBLE);
        tipView.setText("\u91cd\u65b0\u52a0\u8f7d");
    }

    @SuppressLint("CheckResult")
    public final void decodeAsync(String data) {
        // Decoding runs on the io scheduler, and results arrive on the main thread, where
        // onDataDecoded and onDecodeError touch views.
        Observable.create((ObservableOnSubscribe<Triple<byte[], Boolean, Pair<Integer, Integer>>>) emitter -> decodeImageData(data, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bitmap -> onDataDecoded(bitmap),
                        throwable -> onDecodeError(throwable)
                );
    }

    public final void loadFromFile(File file) {
        // Size info that is null is treated as (0, 0) before scaling.
        Pair<Integer, Integer> sizePair = ImageUtils.getFileSize(getActivity(), file.getAbsolutePath());
        Pair<Integer, Integer> imageBounds = ImageUtils.calculateScaledSize(sizePair != null ? sizePair.getFirst() : 0, sizePair != null ? sizePair.getSecond() : 0, 20_000_000L, UIUtils.getScreenWidth(getActivity()));
        GlideApp.with(photoView)
                .load(file)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                        progressContainer.setEnabled(true);
                        progressContainer.setVisibility(View.VISIBLE);
                        tipView.setText("\u91cd\u65b0\u52a0\u8f7d");
                        if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                            //开始做动画
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        progressContainer.setEnabled(true);
                        progressContainer.setVisibility(View.GONE);
                        if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                            //开始做动画
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        photoView.post(() -> showDrawable(resource));
                        return false;
                    }

                    private void showDrawable(Drawable resource) {
                        // While a transition is running, a GIF already in the view may be stopped.
                        // setVisible with restart set to true starts it again from its beginning.
                        if (transitionAnimation && getActivity() != null) {
                            Drawable drawable = getPhotoView().getDrawable();
                            if (drawable instanceof GifDrawable) {
                                //需要重新开始播放
                                GifDrawable gifDrawable = (GifDrawable) drawable;
                                try {
                                    if (!gifDrawable.isRunning()) {
                                        gifDrawable.setVisible(true, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        applyDrawableScale(resource);
                    }
                })
                .override(imageBounds.getFirst(), imageBounds.getSecond())
                .into(photoView);
    }

    public final void loadFromUrl(String url) {
        // Size hints come from NewsUtils for the url and are scaled the same way as in the other
        // loaders.
        int[] sizeArr = NewsUtils.getPictureSize(url);
        Pair<Integer, Integer> imageBounds = ImageUtils.calculateScaledSize(sizeArr[0], sizeArr[1], 20_000_000L, UIUtils.getScreenWidth(getActivity()));
        GlideApp.with(photoView)
                .load(url)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                        progressContainer.setEnabled(true);
                        progressContainer.setVisibility(View.VISIBLE);
                        tipView.setText("\u91cd\u65b0\u52a0\u8f7d");
                        if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                            //开始做动画
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        progressContainer.setEnabled(true);
                        progressContainer.setVisibility(View.GONE);
                        if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                            //开始做动画
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        photoView.post(() -> showDrawable(resource));
                        return false;
                    }

                    private void showDrawable(Drawable resource) {
                        if (transitionAnimation && getActivity() != null) {
                            Drawable drawable = getPhotoView().getDrawable();
                            if (drawable instanceof GifDrawable) {
                                //需要重新开始播放
                                GifDrawable gifDrawable = (GifDrawable) drawable;
                                try {
                                    if (!gifDrawable.isRunning()) {
                                        gifDrawable.setVisible(true, true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        applyDrawableScale(resource);
                    }
                })
                .override(imageBounds.getFirst(), imageBounds.getSecond())
                .into(photoView);
    }

    public final void loadFromUri(Uri uri) {
        // The size is read from the Uri before loading and then scaled like the other sources.
        Pair<Integer, Integer> sizePair = ImageUtils.getUriSize(getActivity(), uri);
        Pair<Integer, Integer> imageBounds = ImageUtils.calculateScaledSize(sizePair.getFirst(), sizePair.getSecond(), 20_000_000L, UIUtils.getScreenWidth(getActivity()));
        GlideApp.with(photoView)
                .load(uri)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                        progressContainer.setEnabled(true);
                        progressContainer.setVisibility(View.VISIBLE);
                        tipView.setText("\u91cd\u65b0\u52a0\u8f7d");
                        if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                            //开始做动画
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        progressContainer.setEnabled(true);
                        progressContainer.setVisibility(View.GONE);
                        if (transitionAnimation && UIExtKt.isActivityAlive(getActivity())) {
                            //开始做动画
                            getActivity().supportStartPostponedEnterTransition();
                        }
                        photoView.post(() -> showDrawable(resource));
                        return false;
                    }

                    private void showDrawable(Drawable resource) {
                        applyDrawableScale(resource);
                    }
                })
                .override(imageBounds.getFirst(), imageBounds.getSecond())
                .into(photoView);
    }

    /**
     * Closes the screen through the activity's back handling and does nothing once detached.
     */
    public void goBack() {
        if (getActivity() != null)
            getActivity().onBackPressed();
    }

    /**
     * Sets the base zoom so that a tall bitmap fills the view's width, anchored at the top. Wide
     * bitmaps and drawables that are not BitmapDrawable, such as GIFs, keep a base of 1.
     */
    public final void applyDrawableScale(@Nullable Drawable resource) {
        if (resource == null)
            return;
        //根据图片宽高设置初始缩放级别
        int viewWidth = photoView.getWidth();
        int viewHeight = photoView.getHeight();
        float scale = 1;
        if (resource instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) resource;
            Bitmap bmp = bitmapDrawable.getBitmap();
            if (bmp != null) {
                int bmpWidth = bmp.getWidth();
                int bmpHeight = bmp.getHeight();
                // Cross-multiplying compares aspect ratios without dividing. Example: a 1080x4000
                // bitmap in a 1080x1920 view gives 2,073,600 < 4,320,000, so scale = 4,320,000 /
                // 2,073,600 ≈ 2.08. That is the factor by which an image fitted to the 1920 height
                // (518 wide) must grow to reach the full 1080 width.
                if (bmpWidth * viewHeight < bmpHeight * viewWidth) {
                    scale = (float) (bmpHeight * viewWidth) / (bmpWidth * viewHeight);
                }
            }
        }
        // Minimum, medium and maximum zoom become 1x, 2x and 4x of the base scale, so the user
        // cannot zoom out below it.
        photoView.setScaleLevels(scale, scale * 2, scale * 4);
        // Focus x at the view's center and y at 0 keeps the top of a tall image in view; the
        // change is not animated.
        if (scale != 1)
            photoView.setScale(scale, viewWidth / 2f, 0, false);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        // Only the progress container uses this listener, as a retry button.
        if (v == progressContainer) {
            loadImage();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Arguments are read before inflation so bean and the flags are ready when onViewCreated
        // starts loading.
        initArgs();
        return inflater.inflate(R.layout.module_biz_fragment_image_preview, container, false);
    }

    @Override
    public void onDecodeResult(String from, String data) {
        // Callback for the decode started in onLongClick. It shows the decoded data, the source it
        // came from and the bean's position in a bottom dialog, and is skipped once detached.
        if (getActivity() != null) {
            ScanBottomFragment.newInstance()
                    .setDecodeResult(data)
                    .setImgUrl(from)
                    .setPosition(bean.getPosition())
                    .isFromImgPreV(true)
                    .showDialog(getActivity());
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press without decoding when the decode action is off.
        // An empty url returns false, so that press is not consumed.
        if (!showDownload)
            return true;
        String url = bean.getUrl();
        if (TextUtils.isEmpty(url))
            return false;
        DecodeImageUtils.get().decodeBitmap(getActivity(), url, this);
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = view.findViewById(R.id.iv_pre_image);
        progressContainer = view.findViewById(R.id.iv_pre_progressBar_container);
        progressContainer.setOnClickListener(this);
        tipView = view.findViewById(R.id.iv_pre_tip);
        // The name combines a prefix with the bean's position, so the other side of the
        // shared-element transition must use the same name.
        if (transitionAnimation) {
            ViewCompat.setTransitionName(photoView, "image_" + bean.getPosition());
        }
        // Listeners and the first load start only after the views are found, because loadImage
        // writes to tipView and progressContainer.
        initListeners();
    }
}
