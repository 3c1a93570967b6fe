/*
 * Cycles through a list of images with a zoom-and-crossfade effect using two stacked ImageViews.
 * addImageList parses the JSON entries, loads each background through the picture loader, and
 * stores the drawables in the order they arrive. Once every entry has loaded and there are at
 * least two, the animations are built and the cycle starts. Animation-end callbacks then drive the
 * sequence: the front view zooms in, the next image fades in behind it while the front fades out,
 * both shrink after a 600 ms pause, and the two views swap roles. A generation counter discards
 * loads from a replaced list, and reset cancels pending handler posts.
 */
package com.alibaba.tesseract.page.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.tesseract.core.utils.RouterUtils;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.gov.android.api.picLoader.IPictureLoaderService;
import com.alibaba.gov.android.api.picLoader.OnPictureLoaderCallback;
import com.alibaba.gov.android.servicebus.manager.ServiceManager;

import java.util.ArrayList;
import java.util.List;

public class SlideScaleView extends FrameLayout implements Animation.AnimationListener {
    private Context mContext;
    /**
     * Number of parsed entries; indexes into both lists wrap modulo this value.
     */
    private int totalImageCount = 0;
    /**
     * Counts transitions since the cycle started at 0, and is taken modulo totalImageCount, so
     * with 3 images a value of 4 shows entry 1.
     */
    private int showImageIndex = -1;
    private ImageView topImageView;
    private ImageView bottomImageView;
    /**
     * Holds the zoom animations, each lasting 5000 ms.
     */
    private List<Animation> largeSmallAnimList = new ArrayList<>();
    /**
     * Holds the fade animations, each lasting 2000 ms.
     */
    private List<Animation> scaleAnimList = new ArrayList<>();
    private List<ImageData> imageDataList = new ArrayList<>();
    /**
     * Drawables in load-completion order; entry i pairs with imageDataList entry i.
     */
    private List<Drawable> drawables = new ArrayList<>();
    private Animation topImageToLarge;
    private Animation topImageToSmall;
    private Animation bottomImageToLarge;
    private Animation bottomImageToSmall;
    private Animation topImageAlphaShow;
    private Animation topImageAlphaHide;
    private Animation bottomImageAlphaShow;
    private Animation bottomAlphaHide;
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    /**
     * Incremented on each addImageList call; load callbacks compare the value they captured
     * against it.
     */
    private int loadGeneration = 0;

    public SlideScaleView(Context context) {
        super(context);
        mContext = context;
        addView();
    }

    public SlideScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView();
    }

    public SlideScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addView();
    }

    private void addView() {
        topImageView = new ImageView(mContext);
        bottomImageView = new ImageView(mContext);
        topImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        bottomImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The bottom view is added first so that the top view draws over it.
        addView(bottomImageView);
        addView(topImageView);
    }

    /**
     * Dispatches on the identity of the finished animation, and each branch starts the animation
     * that triggers the next branch, so the cycle continues only while every step completes.
     */
    private void animationEnd(Animation animation) {
        if (animation == topImageToLarge) {
            // Advances to the next image and binds it underneath while the top view fades out.
            showImageIndex++;
            bindImageInfo(bottomImageView, imageDataList.get(showImageIndex % totalImageCount), drawables.get(showImageIndex % totalImageCount));
            bottomImageView.setAnimation(bottomImageAlphaShow);
            topImageView.startAnimation(topImageAlphaHide);
        }

        if (animation == topImageAlphaHide) {
            bottomImageView.bringToFront();
            // Posted on uiHandler so that reset can cancel the 600 ms hold before both views
            // shrink.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    bottomImageView.startAnimation(bottomImageToSmall);
                    topImageView.startAnimation(topImageToSmall);
                }
            }, 600);
        }

        // The mirror of the first branch: the next image is bound on top and fades in while the
        // bottom view fades out.
        if (animation == bottomImageToSmall) {
            showImageIndex++;
            bindImageInfo(topImageView, imageDataList.get(showImageIndex % totalImageCount), drawables.get(showImageIndex % totalImageCount));
            bottomImageView.startAnimation(bottomAlphaHide);
            topImageView.startAnimation(topImageAlphaShow);
        }

        if (animation == bottomAlphaHide) {
            topImageView.bringToFront();
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    topImageView.startAnimation(topImageToLarge);
                    bottomImageView.startAnimation(topImageToLarge);
                }
            }, 600);
        }
    }

    private void bindImageInfo(ImageView imageView, final ImageData data, Drawable drawable) {
        imageView.setImageDrawable(drawable);
        // The listener is replaced on each bind, so a tap opens the link of the image currently
        // bound to that view.
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.goToUri(getContext(), data.link);
            }
        });

        if (!TextUtils.isEmpty(data.accessibilityText)) {
            imageView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            imageView.setContentDescription(data.accessibilityText);
        }
    }

    /**
     * The animations are rebuilt each time the cycle starts, and the lists are cleared first so
     * they do not grow across restarts.
     */
    private void initAnim() {
        largeSmallAnimList.clear();
        scaleAnimList.clear();

        // Scales from 1 to 1.12 around the view's center, since both pivots are 0.5 relative to
        // the view itself.
        topImageToLarge = new ScaleAnimation(1f, 1.12f, 1f, 1.12f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        topImageToSmall = new ScaleAnimation(1.12f, 1f, 1.12f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bottomImageToLarge = new ScaleAnimation(1f, 1.12f, 1f, 1.12f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bottomImageToSmall = new ScaleAnimation(1.12f, 1f, 1.12f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        topImageAlphaShow = new AlphaAnimation(0f,1f);
        topImageAlphaHide = new AlphaAnimation(1f,0f);
        bottomImageAlphaShow = new AlphaAnimation(0f,1f);
        bottomAlphaHide = new AlphaAnimation(1f,0f);

        largeSmallAnimList.add(topImageToLarge);
        largeSmallAnimList.add(topImageToSmall);
        largeSmallAnimList.add(bottomImageToLarge);
        largeSmallAnimList.add(bottomImageToSmall);

        scaleAnimList.add(topImageAlphaShow);
        scaleAnimList.add(topImageAlphaHide);
        scaleAnimList.add(bottomImageAlphaShow);
        scaleAnimList.add(bottomAlphaHide);

        for (Animation anim : largeSmallAnimList) {
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(5000);
            // Fill-after keeps the final scale or alpha, so a view does not snap back between
            // steps.
            anim.setFillAfter(true);
            anim.setAnimationListener(this);
        }
        for (Animation anim : scaleAnimList) {
            anim.setInterpolator(new LinearInterpolator());
            anim.setFillAfter(true);
            anim.setDuration(2000);
            anim.setAnimationListener(this);
        }
    }

    private void refreshDrawables() {
        // There is no cycle with fewer than two images. It also waits until every entry has
        // loaded: with 3 entries, the third arriving drawable starts the cycle. onFail adds
        // nothing, so one failed load keeps the cycle from starting.
        if (drawables.size() <= 1) {
            return;
        }

        if (drawables.size() < totalImageCount) {
            return;
        }

        initAnim();
        startAnim();
    }

    private void reset() {
        imageDataList.clear();
        drawables.clear();
        topImageView.clearAnimation();
        bottomImageView.clearAnimation();
        // Removing every callback with a null token cancels pending 600 ms posts from the old
        // cycle.
        uiHandler.removeCallbacksAndMessages(null);
    }

    private void startAnim() {
        topImageView.clearAnimation();
        bottomImageView.clearAnimation();
        // Needs at least two loaded entries, which refreshDrawables ensures before calling this.
        bindImageInfo(topImageView, imageDataList.get(0), drawables.get(0));
        bindImageInfo(bottomImageView, imageDataList.get(1), drawables.get(1));
        showImageIndex = 0;
        topImageView.startAnimation(topImageToLarge);
        bottomImageView.startAnimation(topImageToLarge);
    }

    public void addImageList(JSONArray jsonArray) {
        // A null or empty array is ignored and the current images are kept.
        if (jsonArray == null || jsonArray.size() <= 0) {
            return;
        }

        reset();
        // Captured per call, so callbacks from an earlier list return early once a newer list has
        // been set.
        final int generation = ++loadGeneration;

        for (int i = 0; i < jsonArray.size(); i++) {
            ImageData data = new ImageData();
            data.parse(jsonArray.getJSONObject(i));
            imageDataList.add(data);
        }

        totalImageCount = imageDataList.size();
        IPictureLoaderService service = (IPictureLoaderService) ServiceManager.getInstance()
            .getService(IPictureLoaderService.class.getName());
        if (service != null) {
            for (final ImageData data : imageDataList) {
                service.load(getContext(), data.bgImage).onLoadCallback(new OnPictureLoaderCallback() {
                    @Override
                    public void onFail(Exception ex) {
                    }

                    @Override
                    public void onSuccess(Drawable resource) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        // The first drawable to arrive is shown on top at once, so the view is not
                        // blank while the rest load.
                        if (drawables.isEmpty()) {
                            topImageView.setImageDrawable(resource);
                        }
                        // Drawables are stored in the order loads finish, not in array order, and
                        // each entry is moved to the position of its drawable.
                        imageDataList.remove(data);
                        // For entries A, B, C where C loads first, C moves to index 0, the next
                        // arrival moves to index 1, and so on, so both lists end up aligned.
                        imageDataList.add(drawables.size(), data);
                        drawables.add(resource);
                        refreshDrawables();
                    }
                }).into(new ImageView(getContext()));
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Exceptions from a step are printed rather than thrown out of the animation callback; the
        // cycle then stops at that step.
        try {
            animationEnd(animation);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * One entry of the image list; fastjson's getString leaves a field null when its key is
     * absent.
     */
    public final class ImageData {
        public String bgImage;
        public String link;
        public String accessibilityText;

        private ImageData() {
        }

        public void parse(JSONObject jsonObject) {
            bgImage = jsonObject.getString("bgImage");
            link = jsonObject.getString("link");
            accessibilityText = jsonObject.getString("accessibilityText");
        }
    }
}
