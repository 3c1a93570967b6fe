/*
 * Shows one album image full screen in a zoomable PhotoView, linked to the article it belongs to.
 * newInstance packs the URL and the article into the arguments, onCreate unpacks them, and
 * onViewCreated binds the views and then starts loadPreview. loadPreview sizes a Glide request
 * from dimensions read out of the URL and keeps the progress container showing until the load
 * ends. On success it fits the zoom levels to the image's shape. A long press hands the image to
 * DecodeImageUtils, whose callback opens a scan result sheet, and visibility changes build and
 * report a page analytics record.
 */
package com.selrovel.zjxw.detail.ui.album.fragment;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.ui.dialog.ScanBottomFragment;
import cn.com.jalvimex.biz.core.utils.DecodeImageUtils;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.luck.picture.lib.photoview.PhotoView;
import com.selrovel.core.base.BaseFragment;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ImageUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;

import kotlin.Pair;

/**
 * 图集预览
 */
public class AlbumImagePreviewFragment extends BaseFragment implements View.OnClickListener, View.OnLongClickListener, DecodeImageUtils.OnDecodeResultCallback {

    public PhotoView photoView;
    public View progressContainer;
    public TextView tipView;

    public String imageUrl;

    /**
     * 稿件信息
     */
    public ArticleBean article;

    /**
     * The article goes into the bundle as a binder wrapper, not written into it field by field;
     * onCreate reads it back under the same data key, and the URL under url.
     */
    public static AlbumImagePreviewFragment newInstance(ArticleBean article, String imageUrl) {
        AlbumImagePreviewFragment fragment = new AlbumImagePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", imageUrl);
        bundle.putBinder("data", new BigDataWrapper(article));
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_biz_fragment_image_preview,
                container,
                false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arg = getArguments();
        if (null != arg) {
            try {
                // A failed cast or JSON step is only logged, so article stays null. If parsing
                // throws after the first assignment, article stays the wrapper's own instance.
                BigDataWrapper binder = (BigDataWrapper) arg.getBinder("data");
                if (null != binder) {
                    article = (ArticleBean) binder.getData();
                    // Turns the article into JSON and parses it back, so the field ends up holding
                    // the object that parseObject builds, not the one the wrapper carries.
                    String result = JsonUtils.toJson(article);
                    article = JsonUtils.parseObject(result, ArticleBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Read outside the try block, so the URL is set even when the article could not be
            // restored.
            imageUrl = arg.getString("url");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        photoView = (PhotoView) view.findViewById(R.id.iv_pre_image);
        progressContainer = view.findViewById(R.id.iv_pre_progressBar_container);
        // The container doubles as a retry button: onClick reloads when this view is tapped.
        progressContainer.setOnClickListener(this);
        tipView = (TextView) view.findViewById(R.id.iv_pre_tip);
        photoView.setOnLongClickListener(this);
        loadPreview();
    }

    @SuppressLint("CheckResult")
    public final void loadPreview() {

        // With no URL, no request is made and the progress container is left as it is.
        if (TextUtils.isEmpty(imageUrl)) {
            tipView.setText("");
            return;
        }
        tipView.setText("");

        // Disabling the container while the request runs keeps taps on it from starting a second
        // load; both listener callbacks enable it again.
        progressContainer.setEnabled(false);
        progressContainer.setVisibility(View.VISIBLE);

        // The width and height come from the URL itself. They go into calculateScaledSize along
        // with the constant and the screen width, and the resulting pair goes to override, so
        // Glide decodes to that size.
        int[] picSize = NewsUtils.getPictureSize(imageUrl);
        Pair<Integer, Integer> pair = ImageUtils.calculateScaledSize(picSize[0],
                picSize[1], 20000000L,
                UIUtils.getScreenWidth(getActivity()));

        GlideApp.with(photoView)
                .load(imageUrl)
                .listener(new RequestListener<Drawable>() {
                    // Sets zoom to 1x, a middle level and three times the middle. The middle level
                    // starts at 2 and rises only for images taller in proportion than the view.
                    // Example: a 1080x1920 view and a 1000x4000 bitmap give 1000*1920 = 1,920,000
                    // < 4000*1080 = 4,320,000, so middle = max(2, 2.25) = 2.25 and the levels are
                    // 1, 2.25, 6.75. Non-bitmap drawables keep 1, 2, 6.
                    public final void updateScaleLevels(@Nullable Drawable resource) {
                        float midScale = 2f;
                        int width = photoView.getWidth();
                        int height = photoView.getHeight();
                        int intrinsicWidth;
                        int intrinsicHeight;
                        if (resource instanceof BitmapDrawable) {
                            Bitmap result = ((BitmapDrawable) resource).getBitmap();
                            if (result != null) {
                                intrinsicWidth = result.getWidth();
                                intrinsicHeight = result.getHeight();
                                // 图片比视图更窄长时，中间缩放级别使其铺满视图宽度
                                if (intrinsicWidth * height < intrinsicHeight * width) {
                                    midScale = Math.max(2f, (float) (intrinsicHeight * width) / (intrinsicWidth * height));
                                }
                            }
                        }
                        photoView.setScaleLevels(1f, midScale, 3f * midScale);
                    }

                    @Override
                    public boolean onResourceReady(@Nullable Drawable resource, @Nullable Object model, @Nullable Target<Drawable> target, @Nullable DataSource dataSource, boolean isFirstResource) {
                        progressContainer.setEnabled(true);
                        progressContainer.setVisibility(View.GONE);
                        // Posted to the view's queue so that photoView's width and height are read
                        // on a later pass of the main thread, not inside the Glide callback.
                        photoView.post(() -> updateScaleLevels(resource));
                        // Returning false lets Glide go on and put the drawable into photoView.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @Nullable Target<Drawable> target, boolean isFirstResource) {
                        progressContainer.setEnabled(true);
                        // Leaves the container showing and tappable, so a tap retries the load
                        // through onClick.
                        progressContainer.setVisibility(View.VISIBLE);
                        tipView.setText("");
                        return false;
                    }
                })
                .override(pair.getFirst(), pair.getSecond())
                .into(photoView);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps in quick succession are dropped, so a burst of taps on the retry area
        // starts only one reload.
        if (ClickTracker.isFastClick()) return;

        if (v == progressContainer) {
            loadPreview();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Decodes the image at the current URL; the result comes back through onDecodeResult on
        // this fragment.
        DecodeImageUtils.get().decodeBitmap(getActivity(), imageUrl, this);
        // Returning false leaves the long press unconsumed.
        return false;
    }

    @Override
    public void onDecodeResult(String url, String code) {
        // Skips the sheet when the fragment is no longer attached, because showDialog needs an
        // activity.
        if (getActivity() != null) {
            ScanBottomFragment.newInstance()
                    .setDecodeResult(code)
                    .setImgUrl(url)
                    .isFromImgPreV(false)
                    .showDialog(getActivity());
        }
    }

    public Analytics analytics;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible builds a new analytics record from the article; with no article, any
        // earlier record is kept.
        if (isVisibleToUser) {
            if (article != null) {
                analytics = Analytics.createBuilderWithPageAndTrack("", "", true)
                        .eventName("").selfObjectId(article.getId())
                        .eventChannelClassName(article.getChannel_name())
                        .eventObjectName(article.getDoc_title())
                        .eventChannelClassId(article.getChannel_id())
                        .eventLinkUrl(article.getUrl())
                        .eventObjectType(EventObjectType.C01.getCode())
                        .eventObjectId(article.getMlf_id())
                        .eventObjectClassName(article.getColumn_name())
                        .build();
            }
        } else {
            // Hiding reports the current record; the field is not cleared, so each later hide
            // reports it again unless a new one is built.
            if (analytics != null) analytics.report();
        }
    }
}
