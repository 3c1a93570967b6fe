/*
 * A title bar widget that inflates its own layout into itself, keeps references to the back icon,
 * back text, title, right text, custom menu stub and divider line, and then applies styling from
 * the shared TitleBarConfig singleton. Tapping either back view finishes the hosting Activity when
 * the context is one. Callers adjust the bar through the setters, or take the child views from the
 * getters to customise them further.
 */
package com.alibaba.gov.android.common.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.gov.android.common.view.titleconfig.TitleBarConfig;
import com.alibaba.gov.android.foundation.R;

public class BaseTitleBar extends LinearLayout {

    private RelativeLayout mTitleContainer;
    private ImageView mBackImageView;
    private TextView mBackTextView;
    private TextView mTitleTextView;
    private TextView mRightTextView;
    private ViewStub mCustomMenuViewStub;
    private View mViewLine;

    public BaseTitleBar(Context context) {
        this(context, null);
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseTitleBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        setListener();
    }

    private void init() {
        // attachToRoot is true, so the inflated views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(getContext()).inflate(R.layout.gov_foundation_common_title_bar, this, true);
        mTitleContainer = (RelativeLayout)findViewById(R.id.gov_foundation_rl_head);
        mBackImageView = (ImageView)findViewById(R.id.gov_foundation_iv_back);
        mBackTextView = (TextView)findViewById(R.id.gov_foundation_tv_back);
        mTitleTextView = (TextView)findViewById(R.id.gov_foundation_tv_title);
        mRightTextView = (TextView)findViewById(R.id.gov_foundation_tv_right);
        mCustomMenuViewStub = (ViewStub)findViewById(R.id.gov_foundation_custom_menu);
        mViewLine = findViewById(R.id.gov_foundation_view_line_head);

        // Each TitleBarConfig value is applied only when non-empty, so unset values keep the
        // layout's XML styling.
        String backgroundColor = TitleBarConfig.getInstance().getBackgroundColor();
        if (!TextUtils.isEmpty(backgroundColor)) {
            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
            // IllegalArgumentException for an unknown format.
            mTitleContainer.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        String backIcon = TitleBarConfig.getInstance().getBackIcon();
        if (!TextUtils.isEmpty(backIcon)) {
            // The back icon is given as a URI string, and the ImageView decodes it.
            mBackImageView.setImageURI(Uri.parse(backIcon));
        }
        String titleSize = TitleBarConfig.getInstance().getTitleSize();
        if (!TextUtils.isEmpty(titleSize)) {
            // setTextSize(float) reads the value in sp; a value that does not parse as a float is
            // ignored, which keeps the layout's own size.
            try {
                mTitleTextView.setTextSize(Float.parseFloat(titleSize));
            } catch (Exception e) {
            }
        }
        String titleColor = TitleBarConfig.getInstance().getTitleColor();
        if (!TextUtils.isEmpty(titleColor)) {
            mTitleTextView.setTextColor(Color.parseColor(titleColor));
        }

    }

    /**
     * Both back views behave the same way; when the context is not an Activity itself, for example
     * a wrapper around one, the tap does nothing.
     */
    private void setListener() {
        mBackTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseTitleBar.this.getContext() instanceof Activity) {
                    ((Activity)BaseTitleBar.this.getContext()).finish();
                }
            }
        });
        mBackImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseTitleBar.this.getContext() instanceof Activity) {
                    ((Activity)BaseTitleBar.this.getContext()).finish();
                }
            }
        });
    }

    public ImageView getBackImageView() {
        return mBackImageView;
    }

    public TextView getBackTextView() {
        return mBackTextView;
    }

    /**
     * Returned uninflated, so the caller decides what to inflate into it.
     */
    public ViewStub getCustomMenuViewStub() {
        return mCustomMenuViewStub;
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public void hideTitleBar() {
        this.setVisibility(GONE);
    }

    public void setBackImg(Bitmap bitmap) {
        mBackImageView.setImageBitmap(bitmap);
    }

    public void setBackTextView(String title) {
        if (mBackTextView != null) {
            mBackTextView.setText(title);
        }
    }

    public void setRightTextView(String text) {
        mRightTextView.setText(text);
    }

    public void setTitle(String title) {
        mTitleTextView.setText(title);
    }

    /**
     * hasTitle only toggles the divider line under the bar; the title text is left unchanged.
     */
    public void showTitleBar(boolean hasTitle) {
        this.setVisibility(VISIBLE);
        if (!hasTitle) {
            mViewLine.setVisibility(View.GONE);
        } else {
            mViewLine.setVisibility(View.VISIBLE);
        }

    }

}
