/*
 * An ImageView that shows a remote image and swaps to a second image while pressed. setData picks
 * the normal and pressed URLs and preloads the pressed one. setPressed then loads whichever URL
 * fits the state through setImageUrl. setImageUrl treats the view tag as the last-loaded URL, so
 * the same URL is not requested twice in a row.
 */
package com.nornezo.cbn.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.StringUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cshd.R;

public class HttpImageView extends AppCompatImageView {

    private String mNormalImageUrl;
    private String mPressImageUrl;

    /**
     * Zero means no placeholder. Pressed images are loaded with zero.
     */
    int mPlaceholderResId = 0;

    public HttpImageView(Context context) {
        this(context, null);
    }

    /**
     * The normal image is PPic, or HPic when PPic is empty, and the pressed image is HPic whenever
     * HPic is non-empty. For example, with PPic empty and HPic set, both states use HPic. If both
     * are empty, the earlier URLs are kept.
     */
    public void setData(ManualEntity e, int placeholderResId) {
        this.mPlaceholderResId = placeholderResId;
        String image = e.getPPic();
        if (StringUtils.isEmpty(image)) {
            image = e.getHPic();
        }
        if (!StringUtils.isEmpty(image)) {
            mNormalImageUrl = image;
            setImageUrl(mNormalImageUrl, mPlaceholderResId);
        }

        if (!StringUtils.isEmpty(e.getHPic())) {
            mPressImageUrl = e.getHPic();
            // 预加载按下状态的图片
            CommonImageLoader.getInstance().loadImage(getContext(), mPressImageUrl);
        }
    }

    public HttpImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HttpImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        final TypedArray dateTime = context.obtainStyledAttributes(attrs, R.styleable.LibUiRoundImageView, defStyleAttr, 0);

        dateTime.recycle();

        init();
    }

    /**
     * Sets only the normal URL. mPressImageUrl keeps whatever an earlier entity call set, or stays
     * null.
     */
    public void setData(String url, int placeholderResId) {
        this.mPlaceholderResId = placeholderResId;
        if (!StringUtils.isEmpty(url)) {
            mNormalImageUrl = url;
            setImageUrl(mNormalImageUrl, mPlaceholderResId);
        }
    }

    private void init() {

    }

    private void setImageUrl(String url, int placeholderResId) {
        // Skips the load when the URL is empty or equals the tag, that is, the URL loaded last.
        if (!StringUtils.isEmpty(url) && !url.equals(getTag())) {
            if (placeholderResId > 0) {
                CommonImageLoader.getInstance().displayImage(getContext(), url, this, placeholderResId);
            } else {
                CommonImageLoader.getInstance().displayImage(getContext(), url, this, placeholderResId);
            }
        }
        // The tag is written even for an empty or null URL. So pressing with no pressed URL clears
        // the tag, and the later release still reloads the normal URL.
        setTag(url);
    }


    @Override
    public void setPressed(boolean pressed) {
        // Alternating pressed states alternate URLs, so each press and each release differs from
        // the tag and triggers a load. Repeated calls with the same state are skipped.
        if (pressed) {
            setImageUrl(mPressImageUrl, 0);
        } else {
            setImageUrl(mNormalImageUrl, mPlaceholderResId);
        }
        super.setPressed(pressed);

    }

}
