/*
 * A white ConstraintLayout row with left text, right text, a right image and a divider, set up
 * from ItemLayout XML attributes and then through chainable setters. The constructor inflates
 * first, reads the attributes, then applies them through the same helpers the public setters use.
 * Null or empty text hides its view with GONE; an image resource of 0 hides the image, and
 * otherwise Glide loads it, circle-cropped when the flag fixed at construction is set.
 */
package cn.com.jalvimex.me.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.me.R;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.glide.GlideRequest;

/**
 * 自定义条目
 */
public class ItemLayout extends ConstraintLayout {
    public final TextView leftText, rightText;
    public final ImageView rightImage;
    public final View divider;
    public final boolean rightImgCircle;

    public ItemLayout(Context context) {
        this(context, null);
    }

    public ItemLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation comes first so the findViewById calls below can find the children.
        LayoutInflater.from(context).inflate(R.layout.module_me_view_itemlayout, this, true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ItemLayout);
        int rightImgRes = ta.getResourceId(R.styleable.ItemLayout_ItemRightImg, 0);
        String leftText = ta.getString(R.styleable.ItemLayout_ItemLeftText);
        String rightText = ta.getString(R.styleable.ItemLayout_ItemRightText);
        // The right text defaults to a single line when no max-lines attribute is given.
        int maxLines = ta.getInt(R.styleable.ItemLayout_ItemRightTextMaxLines, 1);
        boolean rightImgCircle = ta.getBoolean(R.styleable.ItemLayout_ItemRightImgIsCircle, false);
        boolean isShowDivider = ta.getBoolean(R.styleable.ItemLayout_ItemIsShowDivider, true);
        // -1 is the absent marker for sizes and colours; they are applied below only when they
        // differ from it.
        float leftTextSize = ta.getDimension(R.styleable.ItemLayout_ItemLeftTextSize, -1f);
        float rightTextSize = ta.getDimension(R.styleable.ItemLayout_ItemRightTextSize, -1f);
        int leftTextColor = ta.getColor(R.styleable.ItemLayout_ItemLeftTextColor, -1);
        int rightTextColor = ta.getColor(R.styleable.ItemLayout_ItemRightTextColor, -1);
        ta.recycle();

        rightImage = findViewById(R.id.civ_itemLayout_right);
        this.leftText = findViewById(R.id.rtv_itemLayout_title);
        this.rightText = findViewById(R.id.rtv_itemLayout_subTitle);
        divider = findViewById(R.id.divider);
        // The circle flag must be set before setRightImage, which reads it when choosing whether
        // to crop.
        this.rightImgCircle = rightImgCircle;
        setBackgroundColor(Color.WHITE);
        setRightImage(rightImage, rightImgRes);
        setTextOrHide(this.leftText, leftText);
        setTextOrHide(this.rightText, rightText);
        this.rightText.setMaxLines(maxLines);
        if (leftTextColor != -1) {
            setLeftTextColor(leftTextColor);
        }
        if (rightTextColor != -1) {
            setRightTextColor(rightTextColor);
        }
        // getDimension already returns pixels, so setTextSize applies them with the pixel unit
        // rather than sp.
        if (leftTextSize != -1) {
            setTextSize(this.leftText, leftTextSize);
        }

        if (rightTextSize != -1) {
            setTextSize(this.rightText, rightTextSize);
        }
        divider.setVisibility(isShowDivider ? VISIBLE : GONE);
    }

    /**
     * Returns this so calls can be chained.
     */
    public ItemLayout setDividerVisible(boolean visible) {
        divider.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    /**
     * Set the image right resource.
     */
    public ItemLayout setRightImageRes(@DrawableRes int res) {
        setRightImage(rightImage, res);
        return this;
    }

    /**
     * if content is null , setVisibility GONE
     */
    public final void setTextOrHide(TextView view, CharSequence content) {
        // Null and zero-length content both hide the view with GONE, so it takes no space.
        if (content == null || content.length() == 0) {
            view.setVisibility(GONE);
        } else {
            view.setText(content);
            view.setVisibility(VISIBLE);
        }
    }

    /**
     * Set the left text.
     */
    public ItemLayout setLeftText(CharSequence content) {
        setTextOrHide(leftText, content);
        return this;
    }

    /**
     * Set the right text.
     */
    public ItemLayout setRightText(CharSequence content) {
        setTextOrHide(rightText, content);
        return this;
    }

    public ImageView getImgRight() {
        return rightImage;
    }

    public TextView getTextLeft() {
        return leftText;
    }

    public TextView getTextRight() {
        return rightText;
    }

    public void setLeftTextColor(@ColorInt int color) {
        if (leftText != null) {
            leftText.setTextColor(color);
        }
    }

    public void setLeftTextSize(float unit) {
        if (leftText != null) {
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit);
        }
    }

    // 设置Item右边图标
    public void setRightImage(ImageView imageView, @DrawableRes int res) {
        // Resource 0 hides the image; otherwise Glide loads the drawable into the view, with a
        // circle crop only when rightImgCircle was set in XML.
        if (res == 0) {
            imageView.setVisibility(GONE);
        } else {
            GlideRequest<Drawable> request = GlideApp.with(imageView).load(res);

            if (rightImgCircle) {
                request.circleCrop();
            }

            request.into(imageView);

            imageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Only the right text's selected state changes; isRightSelected reads the same flag back.
     */
    public void setRightSelected(boolean selected) {
        rightText.setSelected(selected);
    }

    public boolean isRightSelected() {
        return rightText.isSelected();
    }

    public void setRightTextColor(@ColorInt int color) {
        if (rightText != null) {
            rightText.setTextColor(color);
        }
    }

    /**
     * The size is taken as pixels, not sp.
     */
    public void setRightTextSize(float unit) {
        if (rightText != null) {
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit);
        }
    }

    /**
     * Any negative size is ignored, leaving the size from the layout.
     */
    public void setTextSize(TextView view, float unit) {
        if (unit >= 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, unit);
        }
    }


}
