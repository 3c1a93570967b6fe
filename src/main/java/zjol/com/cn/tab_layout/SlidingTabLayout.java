package zjol.com.cn.tab_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ImageDecoder;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.VectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.view.OneShotPreDrawListener;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * 滑动式标签栏布局
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    public static final int INDICATOR_STYLE_LINE = 0;
    public static final int INDICATOR_STYLE_TRIANGLE = 1;
    public static final int INDICATOR_STYLE_BLOCK = 2;
    public static final int INDICATOR_STYLE_IMAGE = 3;

    public static final int INDICATOR_GRAVITY_BOTTOM = 0;
    public static final int INDICATOR_GRAVITY_TOP = 1;
    public static final int INDICATOR_GRAVITY_LEFT = 2;
    public static final int INDICATOR_GRAVITY_RIGHT = 3;

    public static final int TEXT_BOLD_NONE = 0;
    public static final int TEXT_BOLD_SELECTED = 1;
    public static final int TEXT_BOLD_BOTH = 2;

    public ViewPager viewPager;
    public List<TabBean> tabBeans;

    public LinearLayout tabContainer;
    public int currentTab;
    public float positionOffset;
    public int tabCount;

    public Rect indicatorRect = new Rect();
    public Rect tabRect = new Rect();
    public GradientDrawable indicatorShape = new GradientDrawable();
    public Paint underlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint indicatorImagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Bitmap indicatorBitmap;
    public Path trianglePath = new Path();          //三角形的路径
    public boolean showIndicator;                     //是否显示指示器
    public int indicatorStyle = INDICATOR_STYLE_LINE; //指示器的样式（线、三角形、矩形块、图片）
    public int indicatorMarginBottom;
    public int indicatorMarginRight;
    public int iconUnselectedBg;
    public int iconSelectedBg;
    public int underlineGravity;
    public int indicatorGravity;

    public Paint textMeasurePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public boolean indicatorWidthEqualTitle;
    public int indicatorMarginLeft;
    public int indicatorMarginTop;
    public boolean hideIndicatorOnImageTabSelected;
    public boolean selectedTabHasImage;

    public boolean showShadow;
    public Drawable indicatorImage;
    @ColorInt
    public int textShadowColor;
    public float textShadowDx;
    public float textShadowDy;
    public float textShadowRadius;
    @ColorInt
    public int indicatorColor;
    public int indicatorHeight;
    public int indicatorWidth;
    public int indicatorCornerRadius;
    public int underlineColor;
    public int underlineHeight;
    @ColorInt
    public int dividerColor;
    public int dividerWidth;
    public int dividerPadding;
    public float textSize;
    @ColorInt
    public int textSelectColor;
    @ColorInt
    public int textUnselectColor;
    public int textBold;
    public float textSelectSize;
    public float textUnselectSize;
    public boolean textAllCaps;
    public int textMaxLength;
    public int textPaddingLeft;
    public int textPaddingTop;
    public int textPaddingRight;
    public int textPaddingBottom;
    public Drawable textSelectBackground;
    public Drawable textUnSelectBackground;
    public int iconWidth;
    public int iconHeight;
    public int iconPaddingStart;
    public int iconPaddingEnd;
    public int iconPaddingTop;
    public int iconPaddingBottom;
    public boolean snapOnTabClick;
    public int tipBackground;
    public float tipTextSize;
    @ColorInt
    public int tipTextColor; //文字颜色
    public boolean alignCenter;
    public int tabWidth;
    public int tabPadding; //tab 间距
    public boolean tabSpaceEqual;
    public Drawable tabSelectBackground;
    public Drawable tabUnSelectBackground;
    public int rightIconWidth;
    public int rightIconMargin;
    public int tipMarginBottom;
    public int tipMarginEnd;
    public int tipHeight;
    public int tipPaddingHorizontal;

    public OnTabSelectListener tabSelectListener;


    public SlidingTabLayout(Context context) {
        this(context, null, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setFillViewport(true);
        setWillNotDraw(false);
        setClipChildren(false);
        setClipToPadding(false);

        //tab container
        tabContainer = new LinearLayout(context);
        tabContainer.setClipChildren(false);
        addView(tabContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

        //load custom attributes
        loadAttributes(context, attrs);

        if (alignCenter) {
            tabContainer.setGravity(Gravity.CENTER);
        }
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab);
        updateTabStyles();
    }

    public void setCurrentTab(int currentTab, boolean isQuietly) {
        this.currentTab = currentTab;
        viewPager.setCurrentItem(currentTab, isQuietly);
        updateTabStyles();
    }

    public void setTabRightPic(int tab, @DrawableRes int resId) {
        setTabRightPic(tab, resId, Integer.MIN_VALUE);
    }

    public void setViewPager(ViewPager viewPager) {
        setViewPager(viewPager, null);
    }

    public void setTabRightPic(int position, @DrawableRes int resId, int filterColor) {
        if (tabContainer.getChildCount() > position) {
            View tabView = tabContainer.getChildAt(position);
            if (tabView == null) {
                return;
            }
            ImageView mRightPic = tabView.findViewById(R.id.iv_tab_title_right_pic);
            if (mRightPic == null) {
                return;
            }
            if (resId != Integer.MIN_VALUE) {
                if (filterColor != Integer.MIN_VALUE) {
                    mRightPic.setColorFilter(filterColor);
                }
                mRightPic.setVisibility(VISIBLE);
                mRightPic.setImageResource(resId);
            } else {
                mRightPic.setVisibility(GONE);
            }
        }
    }

    public void setViewPager(ViewPager viewPager, List<TabBean> tabBeans) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager or ViewPager " +
                    "adapter can not be NULL !");
        }

        this.viewPager = viewPager;
        this.tabBeans = tabBeans;
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        populateTabs();
    }

    /**
     * 创建并添加tab
     */
    public void populateTabs() {
        if (viewPager.getAdapter() == null) {
            return;
        }
        tabContainer.removeAllViews();

        //获取 tab 的数量
        this.tabCount = tabBeans == null ? viewPager.getAdapter().getCount() : tabBeans.size();

        if (tabCount < 1) {
            return;
        }

        //创建并添加tab
        for (int i = 0; i < tabCount; i++) {
            View tabView = View.inflate(getContext(), R.layout.module_tab_layout_sliding, null);
            TabBean tabBean;
            if (tabBeans == null) {
                tabBean = new TabBean();
                CharSequence title = viewPager.getAdapter().getPageTitle(i);
                if (title != null) {
                    tabBean.setName(title.toString());
                }
            } else {
                tabBean = tabBeans.get(i);
            }
            bindTabView(tabBean, tabView);
        }
        updateTabStyles();
    }

    public final void bindTabView(TabBean tabBean, View tabView) {
        ImageView iv_tab_title_right_pic;
        TextView tv_msg_tip;
        View titleContainer;
        ImageView iv_tab_title_icon;
        TextView tv_tab_title;

        titleContainer = tabView.findViewById(R.id.cl_title_container);
        tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
        iv_tab_title_icon = tabView.findViewById(R.id.module_tab_layout_iv_icon);
        iv_tab_title_right_pic = tabView.findViewById(R.id.iv_tab_title_right_pic);
        tv_msg_tip = tabView.findViewById(R.id.tv_msg_tip);

        tv_msg_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        tv_msg_tip.setTextColor(tipTextColor);
        tv_msg_tip.setTextSize(TypedValue.COMPLEX_UNIT_PX, tipTextSize);
        tv_msg_tip.setBackgroundResource(tipBackground);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tv_msg_tip.getLayoutParams();

        //设置size
        marginLayoutParams.height = tipHeight;
        marginLayoutParams.setMarginEnd(tipMarginEnd);
        marginLayoutParams.setMargins(0, 0, tipMarginEnd, tipMarginBottom);
        tv_msg_tip.setMinHeight(tipHeight);

        if (tabPadding > 0) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleContainer.getLayoutParams();
            layoutParams.setMarginStart(tabPadding);
            layoutParams.setMarginEnd(tabPadding);

        }

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) iv_tab_title_right_pic.getLayoutParams();
        if (rightIconWidth != UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_6)) {
            layoutParams.width = rightIconWidth;
        }
        if (rightIconMargin != UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_2)) {
            layoutParams.setMarginStart(rightIconMargin);
        }

        //设置数据
        int aspectX = 0;
        int aspectY = 0;
        if (tabBean != null) {

            if (this.textMaxLength > 0) {
                tv_tab_title.setFilters(new InputFilter[]{new InputFilter.LengthFilter(this.textMaxLength)});
            }
            if (textAllCaps) {
                tv_tab_title.setText(tabBean.getName().toUpperCase());
            } else {
                tv_tab_title.setText(tabBean.getName());
            }


            if (textShadowColor != Integer.MIN_VALUE) {
                if (showShadow) {
                    tv_tab_title.setShadowLayer(textShadowRadius, textShadowDx, textShadowDy, textShadowColor);
                } else {
                    tv_tab_title.setShadowLayer(0, 0, 0, 0);
                }
            }
            if (textPaddingLeft > 0 || textPaddingTop > 0 || textPaddingRight > 0 || textPaddingBottom > 0) {
                tv_tab_title.setPadding(textPaddingLeft, textPaddingTop, textPaddingRight, textPaddingBottom);
            }

            if (iconHeight != UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_28)) {
                iv_tab_title_icon.getLayoutParams().height = iconHeight;
            }

            if (tabBean.getSelected_pic_url() instanceof String) {
                try {
                    Uri uri = Uri.parse(tabBean.getSelected_pic_url());
                    String width = uri.getQueryParameter("width");
                    if (!TextUtils.isEmpty(width)) {
                        aspectX = (int) Float.parseFloat(width);
                    }
                    String height = uri.getQueryParameter("height");
                    if (!TextUtils.isEmpty(height)) {
                        aspectY = (int) Float.parseFloat(height);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (aspectX > 0 && aspectY > 0) {
                iv_tab_title_icon.getLayoutParams().width = iconHeight * aspectX / aspectY;
            } else {
                if (iconWidth != UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_39)) {
                    iv_tab_title_icon.getLayoutParams().width = iconWidth;
                }
            }
            if (iconPaddingStart > 0 || iconPaddingTop > 0 || iconPaddingEnd > 0 || iconPaddingBottom > 0) {
                iv_tab_title_icon.setPadding(iconPaddingStart, iconPaddingTop, iconPaddingEnd,
                        iconPaddingBottom);
            }

        }

        tabView.setOnClickListener(v -> onTabClick(v));


        //tab默认的布局参数
        LinearLayout.LayoutParams params = tabSpaceEqual ? new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 1.0f) :
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        if (tabWidth > 0) {
            //如果每个tab width > 0，则使用每个tab设置的width，此时tabSpaceEqual不生效
            params = new LinearLayout.LayoutParams(tabWidth,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }

        tabContainer.addView(tabView, params);
    }


    /**
     * 更新indicator的位置
     */
    public final void updateIndicatorRect() {
        if (!showIndicator) {
            return;
        }
        if (currentTab >= tabContainer.getChildCount()) {
            return;
        }
        View currentTabView = tabContainer.getChildAt(currentTab);
        if (currentTabView == null) {
            return;
        }
        float currentTabLeft = currentTabView.getLeft();
        float currentTabRight = currentTabView.getRight();
        float gap = 0;
        if (indicatorStyle == INDICATOR_STYLE_LINE && indicatorWidthEqualTitle) {
            //指示器与标题文字等宽时，计算标题两侧的留白
            TextView tab_title = currentTabView.findViewById(R.id.tv_tab_title);

            textMeasurePaint.setTextSize(textSize);
            float titleWidth = textMeasurePaint.measureText(tab_title.getText().toString());
            gap = ((currentTabRight - currentTabLeft) - titleWidth) / 2f;
        }

        if (currentTab < tabCount - 1) {
            //如果不是最后一个tab
            View nextTabView = tabContainer.getChildAt(currentTab + 1);
            if (nextTabView == null) {
                return;
            }
            float nextTabLeft = nextTabView.getLeft();
            float nextTabRight = nextTabView.getRight();

            //tab indicator 偏移
            currentTabLeft = currentTabLeft + positionOffset * (nextTabLeft - currentTabLeft);
            currentTabRight = currentTabRight + positionOffset * (nextTabRight - currentTabRight);

            if (indicatorStyle == INDICATOR_STYLE_LINE && indicatorWidthEqualTitle) {
                TextView nextTab_title = nextTabView.findViewById(R.id.tv_tab_title);
                textMeasurePaint.setTextSize(textSize);
                float nextTitleWidth = textMeasurePaint.measureText(nextTab_title.getText().toString());
                float nextGap = (nextTabRight - nextTabLeft - nextTitleWidth) / 2f;
                float offset = gap + positionOffset * (nextGap - gap);
                gap = offset;
            }
        }
        indicatorRect.left = (int) currentTabLeft;
        indicatorRect.right = (int) currentTabRight;
        if (indicatorStyle == INDICATOR_STYLE_LINE && indicatorWidthEqualTitle) {
            indicatorRect.left = (int) (currentTabLeft + gap - 1);
            indicatorRect.right = (int) (currentTabRight - gap - 1);
        }
        tabRect.left = (int) currentTabLeft;
        tabRect.right = (int) currentTabRight;
        if (indicatorWidth > 0) {
            float indicatorLeft;

            if (indicatorGravity == INDICATOR_GRAVITY_LEFT) {
                indicatorLeft = currentTabView.getLeft();
            } else if (indicatorGravity == INDICATOR_GRAVITY_RIGHT) {
                indicatorLeft = currentTabView.getRight() - indicatorWidth;
            } else {
                indicatorLeft = currentTabView.getLeft() + (currentTabView.getWidth() - indicatorWidth) / 2;
            }

            if (currentTab < tabCount - 1) {
                View nextTab = tabContainer.getChildAt(currentTab + 1);
                if (nextTab == null) {
                    return;
                }
                float nextIndicatorLeft;
                if (indicatorGravity == INDICATOR_GRAVITY_LEFT) {
                    nextIndicatorLeft = indicatorLeft + positionOffset * currentTabView.getWidth();
                } else if (indicatorGravity == INDICATOR_GRAVITY_RIGHT) {
                    nextIndicatorLeft = indicatorLeft + positionOffset * nextTab.getWidth();
                } else {
                    nextIndicatorLeft = indicatorLeft + positionOffset * (currentTabView.getWidth() + nextTab.getWidth()) / 2;
                }
                indicatorLeft = nextIndicatorLeft;
            }
            indicatorRect.left = (int) indicatorLeft;
            indicatorRect.right = indicatorRect.left + indicatorWidth;
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getDividerColor() {
        return dividerColor;
    }

    public float getDividerPadding() {
        return dividerPadding;
    }

    public float getDividerWidth() {
        return dividerWidth;
    }

    public int getIndicatorColor() {
        return indicatorColor;
    }

    public float getIndicatorCornerRadius() {
        return indicatorCornerRadius;
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public float getIndicatorMarginBottom() {
        return indicatorMarginBottom;
    }

    public float getIndicatorMarginLeft() {
        return indicatorMarginLeft;
    }

    public float getIndicatorMarginRight() {
        return indicatorMarginRight;
    }

    public float getIndicatorMarginTop() {
        return indicatorMarginTop;
    }

    public int getIndicatorStyle() {
        return indicatorStyle;
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public int getTabCount() {
        return tabCount;
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public int getTextBold() {
        return textBold;
    }

    public int getTextMaxLength() {
        return textMaxLength;
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getTextUnselectColor() {
        return textUnselectColor;
    }

    public int getUnderlineColor() {
        return underlineColor;
    }

    public float getUnderlineHeight() {
        return underlineHeight;
    }

    public boolean isTabSpaceEqual() {
        return tabSpaceEqual;
    }

    public boolean isTextAllCaps() {
        return textAllCaps;
    }

    public final void onTabClick(View v) {
        if (ClickTracker.isFastClick()) return;
        if (viewPager == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null || adapter.getCount() < 1 || tabContainer.getChildCount() < 1) {
            return;
        }
        int position = tabContainer.indexOfChild(v);
        if (position == -1) {
            return;
        }
        if (viewPager.getCurrentItem() != position) {
            if (snapOnTabClick) {
                viewPager.setCurrentItem(position, false);
            } else {
                viewPager.setCurrentItem(position);
            }
        } else {
            if(tabSelectListener != null){
                tabSelectListener.onTabReselect(position);
            }
        }


    }

    public final void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SlidingTabLayout);
        indicatorStyle = ta.getInt(R.styleable.SlidingTabLayout_tl_indicator_style, INDICATOR_STYLE_LINE);
        indicatorColor = ta.getColor(R.styleable.SlidingTabLayout_tl_indicator_color,
                Color.parseColor(indicatorStyle == INDICATOR_STYLE_BLOCK ? "#4B6A87" : "#ffffff"));

        indicatorHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_height,
                UIUtils.getDimensionPixelSize(getContext(), indicatorStyle == INDICATOR_STYLE_TRIANGLE ? R.dimen.dp_4 :
                        (indicatorStyle == INDICATOR_STYLE_BLOCK ? R.dimen.dp_m_1 : R.dimen.dp_2)));

        indicatorWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_width,
                UIUtils.getDimensionPixelSize(getContext(), indicatorStyle == INDICATOR_STYLE_TRIANGLE ? R.dimen.dp_10 : R.dimen.dp_m_1));

        indicatorCornerRadius = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_corner_radius,
                indicatorStyle == INDICATOR_STYLE_BLOCK ? UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_m_1) : 0);

        indicatorMarginLeft = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_margin_left, 0);

        indicatorMarginTop = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_margin_top,
                indicatorStyle == INDICATOR_STYLE_BLOCK ? UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_m_7) : 0);

        indicatorMarginRight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_margin_right, 0);
        indicatorMarginBottom = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_indicator_margin_bottom,
                indicatorStyle == INDICATOR_STYLE_BLOCK ? UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_m_7) : 0);

        indicatorGravity = ta.getInt(R.styleable.SlidingTabLayout_tl_indicator_gravity, INDICATOR_GRAVITY_BOTTOM);

        showIndicator = ta.getBoolean(R.styleable.SlidingTabLayout_tl_show_indicator, true);
        indicatorWidthEqualTitle = ta.getBoolean(R.styleable.SlidingTabLayout_tl_indicator_width_equal_title, false);
        hideIndicatorOnImageTabSelected = ta.getBoolean(R.styleable.SlidingTabLayout_tl_hide_indicator_on_image_tab_selected, true);

        int indicatorImageRes = ta.getResourceId(R.styleable.SlidingTabLayout_tl_indicator_image, 0);
        if (indicatorStyle == INDICATOR_STYLE_IMAGE && indicatorImageRes == 0) {
            indicatorStyle = INDICATOR_STYLE_LINE;
        }
        if (indicatorStyle == INDICATOR_STYLE_IMAGE) {
            indicatorImage = ContextCompat.getDrawable(context, indicatorImageRes);
            indicatorBitmap = createIndicatorBitmap();
            if (null == indicatorBitmap) {
                indicatorStyle = INDICATOR_STYLE_LINE;
            }
        }

        underlineColor = ta.getColor(R.styleable.SlidingTabLayout_tl_underline_color, Color.parseColor("#ffffff"));
        underlineHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_underline_height, 0);
        underlineGravity = ta.getInt(R.styleable.SlidingTabLayout_tl_underline_gravity, Gravity.BOTTOM);

        dividerColor = ta.getColor(R.styleable.SlidingTabLayout_tl_divider_color, Color.parseColor("#ffffff"));
        dividerWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_divider_width, 0);
        dividerPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_divider_padding,
                UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_12));

        textSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textSize,
                UIUtils.getDimensionPixelSize(context, R.dimen.sp_14));
        textSelectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textSelectColor, Color.parseColor("#ffffff"));
        textUnselectColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textUnselectColor, Color.parseColor("#AAffffff"));

        textSelectSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textSelectSize, textSize);

        textUnselectSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_textUnselectSize, textSize);
        textBold = ta.getInt(R.styleable.SlidingTabLayout_tl_textBold, TEXT_BOLD_NONE);
        textAllCaps = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textAllCaps, false);

        textMaxLength = ta.getInt(R.styleable.SlidingTabLayout_tl_textMaxLength, 0);

        textShadowColor = ta.getColor(R.styleable.SlidingTabLayout_tl_textShadowColor, Integer.MIN_VALUE);
        textShadowDx = ta.getFloat(R.styleable.SlidingTabLayout_tl_textShadowDx, 0);
        textShadowDy = ta.getFloat(R.styleable.SlidingTabLayout_tl_textShadowDy, 0);
        textShadowRadius = ta.getFloat(R.styleable.SlidingTabLayout_tl_textShadowRadius, 0);
        showShadow = ta.getBoolean(R.styleable.SlidingTabLayout_tl_textShowShadow, true);

        textPaddingLeft = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_textPaddingLeft, 0);
        textPaddingTop = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_textPaddingTop, 0);
        textPaddingRight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_textPaddingRight, 0);
        textPaddingBottom = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_textPaddingBottom, 0);

        int unselectedRes = ta.getResourceId(R.styleable.SlidingTabLayout_tl_textUnSelectBackground, Integer.MIN_VALUE);
        if (unselectedRes != Integer.MIN_VALUE) {
            textUnSelectBackground = ContextCompat.getDrawable(context, unselectedRes);
        }
        int selectedRes = ta.getResourceId(R.styleable.SlidingTabLayout_tl_textSelectBackground, Integer.MIN_VALUE);
        if (selectedRes != Integer.MIN_VALUE) {
            textSelectBackground = ContextCompat.getDrawable(context, selectedRes);
        }
        iconSelectedBg = ta.getResourceId(R.styleable.SlidingTabLayout_tl_icon_selected_bg, Integer.MIN_VALUE);
        iconUnselectedBg = ta.getResourceId(R.styleable.SlidingTabLayout_tl_icon_unselected_bg, Integer.MIN_VALUE);

        alignCenter = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_align_center, false);

        tabSpaceEqual = ta.getBoolean(R.styleable.SlidingTabLayout_tl_tab_space_equal, false);
        int unSelectedRes = ta.getResourceId(R.styleable.SlidingTabLayout_tl_tabUnSelectBackground, Integer.MIN_VALUE);
        if (unSelectedRes != Integer.MIN_VALUE) {
            tabUnSelectBackground = ContextCompat.getDrawable(context, unSelectedRes);
        }
        int SelectedRes = ta.getResourceId(R.styleable.SlidingTabLayout_tl_tabSelectBackground, Integer.MIN_VALUE);
        if (SelectedRes != Integer.MIN_VALUE) {
            tabSelectBackground = ContextCompat.getDrawable(context, SelectedRes);
        }

        tabWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_width, 0);
        tabPadding = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tab_padding,
                tabSpaceEqual || tabWidth > 0 ? 0 : UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_20));


        iconWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_width,
                UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_39));
        iconHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_height,
                UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_28));


        iconPaddingStart = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_padding_start, 0);
        iconPaddingEnd = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_padding_end, 0);
        iconPaddingTop = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_padding_top, 0);
        iconPaddingBottom = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_icon_padding_bottom, 0);

        rightIconWidth = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_right_icon_width,
                UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_6));
        rightIconMargin = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_right_icon_margin,
                UIUtils.getDimensionPixelSize(getContext(), R.dimen.dp_2));

        tipTextSize = ta.getDimension(R.styleable.SlidingTabLayout_tl_tip_text_size,
                UIUtils.getDimensionPixelSize(context, R.dimen.sp_10));
        tipTextColor = ta.getColor(R.styleable.SlidingTabLayout_tl_tip_text_color, Color.WHITE);
        tipBackground = ta.getResourceId(R.styleable.SlidingTabLayout_tl_tip_bg, R.drawable.module_tab_layout_bg_msg_tip);
        tipHeight = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tip_height,
                UIUtils.getDimensionPixelSize(context, R.dimen.dp_16));
        tipMarginEnd = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tip_margin_end,
                UIUtils.getDimensionPixelSize(context, R.dimen.dp_m_8));
        tipMarginBottom = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tip_margin_bottom,
                UIUtils.getDimensionPixelSize(context, R.dimen.dp_m_5));
        tipPaddingHorizontal = ta.getDimensionPixelSize(R.styleable.SlidingTabLayout_tl_tip_padding_horizontal,
                UIUtils.getDimensionPixelSize(context, R.dimen.dp_4));


        ta.recycle();
    }

    /**
     * HorizontalScrollView移动到当前tab
     */
    public void scrollToCurrentTab() {
        if (currentTab < 0 || tabCount <= 0) {
            return;
        }
        if (tabCount > 0 && currentTab < tabContainer.getChildCount()) {

            View currentTabView = tabContainer.getChildAt(currentTab);

            if (currentTabView == null) {
                return;
            }

            if (currentTabView.getWidth() <= 0) {
                // Retried at the next frame: a hidden strip never gets a width, and posting again at once would spin.
                OneShotPreDrawListener.add(currentTabView, this::scrollToCurrentTab);
                return;
            }
            int offset = (int) (positionOffset * currentTabView.getWidth());
            int newScrollX = currentTabView.getLeft() + offset;
            if (currentTab > 0 || offset > 0) {
                //当前tab居中
                newScrollX -= getWidth() / 2 - getPaddingLeft();
                updateIndicatorRect();
                newScrollX += (tabRect.right - tabRect.left) / 2;
            }
            if (newScrollX != getScrollX()) {
                smoothScrollTo(newScrollX,0);
            }
        }
    }

    /**
     * 设置展示未读数
     */
    public void setMsgCount(int position, int msgCount) {
        if (position >= 0 && position < tabContainer.getChildCount()) {
            View tabView = tabContainer.getChildAt(position);
            if (tabView == null) {
                return;
            }
            TextView mTv_msg_tip = tabView.findViewById(R.id.tv_msg_tip);
            if (mTv_msg_tip == null) {
                return;
            }
            if (msgCount > 0) {
                mTv_msg_tip.setVisibility(VISIBLE);
                int padding = 0;
                if (msgCount > 10) {
                    padding = tipPaddingHorizontal;
                }
                mTv_msg_tip.setPadding(padding, mTv_msg_tip.getPaddingTop(), padding, mTv_msg_tip.getPaddingBottom());
                if (msgCount > 99) {
                    mTv_msg_tip.setText("99+");
                } else {
                    mTv_msg_tip.setText(String.valueOf(msgCount));
                }
            } else {
                mTv_msg_tip.setVisibility(GONE);
            }
        }
    }


    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (isInEditMode() || tabCount <= 0) {
            return;
        }
        int height = getHeight();
        int paddingLeft = getPaddingLeft();
        //draw divider
        if (dividerWidth > 0) {
            dividerPaint.setStrokeWidth(dividerWidth);
            dividerPaint.setColor(dividerColor);
            for (int i = 0; i < tabCount - 1; i++) {
                View tab = tabContainer.getChildAt(i);
                canvas.drawLine(paddingLeft + tab.getRight(), dividerPadding, paddingLeft + tab.getRight(),
                        height - dividerPadding, dividerPaint);
            }
        }
        //draw underline
        if (underlineHeight > 0) {
            underlinePaint.setColor(underlineColor);
            if (underlineGravity == Gravity.CENTER) {
                canvas.drawRect(paddingLeft, height - indicatorHeight + indicatorHeight / 2f - underlineHeight / 2f, tabContainer.getWidth() + paddingLeft, height - indicatorHeight + indicatorHeight / 2 + underlineHeight / 2, underlinePaint);
            } else if (underlineGravity == Gravity.BOTTOM) {
                canvas.drawRect(paddingLeft, height - underlineHeight, tabContainer.getWidth() + paddingLeft, height, underlinePaint);
            } else {
                canvas.drawRect(paddingLeft, 0, tabContainer.getWidth() + paddingLeft, underlineHeight, underlinePaint);
            }
        }

        if (!showIndicator) {
            return;
        }
        //draw indicator
        updateIndicatorRect();
        if (indicatorStyle == INDICATOR_STYLE_TRIANGLE) {
            if (indicatorHeight > 0) {
                indicatorPaint.setColor(hideIndicatorOnImageTabSelected && selectedTabHasImage ? Color.TRANSPARENT : indicatorColor);
                trianglePath.reset();
                trianglePath.moveTo(paddingLeft + indicatorRect.left, height);
                trianglePath.lineTo(paddingLeft + (indicatorRect.left + indicatorRect.right) / 2f, height - indicatorHeight);
                trianglePath.lineTo(paddingLeft + indicatorRect.right, height);
                trianglePath.close();
                canvas.drawPath(trianglePath, indicatorPaint);
            }

        } else if (indicatorStyle == INDICATOR_STYLE_BLOCK) {
            if (indicatorHeight < 0) {
                indicatorHeight = height - indicatorMarginTop - indicatorMarginBottom;
            }
            if (indicatorHeight > 0) {
                if (indicatorCornerRadius < 0 || indicatorCornerRadius > indicatorHeight / 2) {
                    indicatorCornerRadius = indicatorHeight / 2;
                }
                indicatorShape.setColor(hideIndicatorOnImageTabSelected && selectedTabHasImage ? Color.TRANSPARENT : indicatorColor);
                indicatorShape.setBounds(paddingLeft + indicatorMarginLeft + indicatorRect.left, indicatorMarginTop,
                        paddingLeft + indicatorRect.right - indicatorMarginRight,
                        indicatorMarginTop + indicatorHeight);
                indicatorShape.setCornerRadius(indicatorCornerRadius);
                indicatorShape.draw(canvas);
            }
        } else if (indicatorStyle == INDICATOR_STYLE_IMAGE) {
            if (indicatorHeight > 0) {
                indicatorImagePaint.setAlpha(hideIndicatorOnImageTabSelected && selectedTabHasImage ? 0 : 255);

                if (indicatorGravity == INDICATOR_GRAVITY_BOTTOM) {
                    canvas.drawBitmap(indicatorBitmap,
                            paddingLeft + indicatorMarginLeft + indicatorRect.left,
                            height - indicatorHeight - indicatorMarginBottom, indicatorImagePaint);
                } else if (indicatorGravity == INDICATOR_GRAVITY_RIGHT) {
                    canvas.drawBitmap(indicatorBitmap, paddingLeft + indicatorRect.left - indicatorMarginRight,
                            indicatorMarginTop, indicatorImagePaint);
                } else {
                    canvas.drawBitmap(indicatorBitmap, paddingLeft + indicatorMarginLeft + indicatorRect.left,
                            indicatorMarginTop, indicatorImagePaint);
                }

            }
        } else {
            if (indicatorHeight > 0) {

                indicatorShape.setColor(hideIndicatorOnImageTabSelected && selectedTabHasImage ? Color.TRANSPARENT : indicatorColor);

                if (indicatorGravity == INDICATOR_GRAVITY_TOP) {
                    indicatorShape.setBounds(paddingLeft + indicatorMarginLeft + indicatorRect.left, indicatorMarginTop,
                            paddingLeft + indicatorRect.right - indicatorMarginRight,
                            indicatorMarginTop + indicatorHeight);
                } else {
                    indicatorShape.setBounds(paddingLeft + indicatorMarginLeft + indicatorRect.left,
                            height - indicatorHeight - indicatorMarginBottom,
                            paddingLeft + indicatorRect.right - indicatorMarginRight,
                            height - indicatorMarginBottom);
                }
                indicatorShape.setCornerRadius(indicatorCornerRadius);
                indicatorShape.draw(canvas);
            }
        }
    }

    /**
     * 在ViewPager滚动时调用
     *
     * @param position             当前页面，及你点击滑动的页面
     * @param positionOffset       当前页面偏移的百分比
     * @param positionOffsetPixels 当前页面偏移的像素位置
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        this.positionOffset = positionOffset;

        if (positionOffset == 0f) {
            updateTabStyles();
        }

        postInvalidate();

        scrollToCurrentTab();


    }

    /**
     * 页面被选中时调用
     */
    @Override
    public void onPageSelected(int position) {
        if (tabSelectListener != null) {
            tabSelectListener.onTabSelect(position);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public void setIndicatorColor(@ColorInt int color) {
        if (this.indicatorColor == color) {
            return;
        }
        if (indicatorStyle == INDICATOR_STYLE_IMAGE) {
            if (indicatorImage instanceof VectorDrawable
                    || indicatorImage instanceof VectorDrawableCompat) {
                this.indicatorColor = color;
                indicatorBitmap = createIndicatorBitmap();
            }
        } else {
            this.indicatorColor = color;
        }
    }


    public final void loadTabImage(ImageView tab_title_icon, TabBean tabBean, boolean isSelectedTab) {
        if (isSelectedTab) {
            if (iconSelectedBg != Integer.MIN_VALUE) {
                tab_title_icon.setBackgroundResource(iconSelectedBg);
            }
        } else {
            if (iconUnselectedBg != Integer.MIN_VALUE) {
                tab_title_icon.setBackgroundResource(iconUnselectedBg);
            } else {
                tab_title_icon.setBackground(null);
            }
        }

        if (isSelectedTab) {
            if (tabBean.getSelected_pic_id() != null) {
                GlideApp.with(getContext()).load(tabBean.getSelected_pic_id()).into(tab_title_icon);
            } else {
                GlideApp.with(getContext()).load(tabBean.getSelected_pic_url()).into(tab_title_icon);
            }
        } else {
            if (tabBean.getUnselected_pic_id() != null) {
                GlideApp.with(getContext()).load(tabBean.getUnselected_pic_id()).into(tab_title_icon);
            } else {
                GlideApp.with(getContext()).load(tabBean.getUnselected_pic_url()).into(tab_title_icon);
            }
        }
    }

    /***
     * 更新tab视图的样式
     */
    public void updateTabStyles() {
        selectedTabHasImage = false;
        for (int i = 0; i < tabCount; i++) {
            ConstraintLayout tabView = (ConstraintLayout) tabContainer.getChildAt(i);
            TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            ImageView tab_title_icon = tabView.findViewById(R.id.module_tab_layout_iv_icon);
            if (tabBeans != null && tabBeans.size() > i) {
                TabBean tabBean = tabBeans.get(i);
                if (currentTab == i) {
                    if (tabSelectBackground != null && tabSelectBackground.getConstantState() != null) {
                        tabView.setBackground(tabSelectBackground.getConstantState().newDrawable().mutate());
                    } else {
                        tabView.setBackground(null);
                    }
                    if (tabBean.getSelected_pic_id() == null && TextUtils.isEmpty(tabBean.getSelected_pic_url())) {
                        tab_title_icon.setVisibility(GONE);
                        tv_tab_title.setVisibility(VISIBLE);
                        updateTextStyle(tv_tab_title, true);
                    } else {
                        selectedTabHasImage = true;
                        tab_title_icon.setVisibility(VISIBLE);
                        tv_tab_title.setVisibility(GONE);
                        loadTabImage(tab_title_icon, tabBean, true);
                    }
                } else {
                    if (tabUnSelectBackground != null && tabUnSelectBackground.getConstantState() != null) {
                        tabView.setBackground(tabUnSelectBackground.getConstantState().newDrawable().mutate());
                    } else {
                        tabView.setBackground(null);
                    }
                    if (tabBean.getUnselected_pic_id() == null && TextUtils.isEmpty(tabBean.getUnselected_pic_url())) {
                        tab_title_icon.setVisibility(GONE);
                        tv_tab_title.setVisibility(VISIBLE);
                        updateTextStyle(tv_tab_title, false);
                    } else {
                        tab_title_icon.setVisibility(VISIBLE);
                        loadTabImage(tab_title_icon, tabBean, false);
                        tv_tab_title.setVisibility(GONE);
                    }
                }
            } else {
                if (currentTab == i) {
                    if (tabSelectBackground != null && tabSelectBackground.getConstantState() != null) {
                        tabView.setBackground(tabSelectBackground.getConstantState().newDrawable().mutate());
                    } else {
                        tabView.setBackground(null);
                    }
                } else {
                    if (tabUnSelectBackground != null && tabUnSelectBackground.getConstantState() != null) {
                        tabView.setBackground(tabUnSelectBackground.getConstantState().newDrawable().mutate());
                    } else {
                        tabView.setBackground(null);
                    }
                }
                updateTextStyle(tv_tab_title, currentTab == i);
            }
        }

    }

    public final void updateTextStyle(TextView textView, boolean isSelected) {
        textView.setTextColor(isSelected ? textSelectColor : textUnselectColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, isSelected ? textSelectSize : textUnselectSize);
        if (textBold == TEXT_BOLD_BOTH) {
            textView.setTypeface(null, Typeface.BOLD);
        } else if (textBold == TEXT_BOLD_NONE) {
            textView.setTypeface(null, Typeface.NORMAL);
        } else if (textBold == TEXT_BOLD_SELECTED) {
            textView.setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
        }

        if (textShadowColor != Integer.MIN_VALUE) {

            if (showShadow) {
                textView.setShadowLayer(textShadowRadius, textShadowDx, textShadowDy, textShadowColor);
            } else {
                textView.setShadowLayer(0, 0, 0, 0);
            }
        }

        if (isSelected) {
            if (textSelectBackground != null && textSelectBackground.getConstantState() != null) {
                textView.setBackground(textSelectBackground.getConstantState().newDrawable().mutate());
            } else {
                textView.setBackground(null);
            }
        } else {
            if (textUnSelectBackground != null && textUnSelectBackground.getConstantState() != null) {
                textView.setBackground(textUnSelectBackground.getConstantState().newDrawable().mutate());
            } else {
                textView.setBackground(null);
            }
        }
    }

    public void setAlignCenter(boolean alignCenter) {
        this.alignCenter = alignCenter;
        if (tabContainer != null) {
            tabContainer.setGravity(alignCenter ? Gravity.CENTER : Gravity.LEFT | Gravity.START);
        }
    }

    public void setDividerColor(@ColorInt int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setDividerPadding(int dividerPadding) {
        this.dividerPadding = dividerPadding;
    }

    public void setDividerWidth(int dividerWidth) {
        this.dividerWidth = dividerWidth;
    }

    public void setHideIndicatorOnImageTabSelected(boolean hideIndicatorOnImageTabSelected) {
        this.hideIndicatorOnImageTabSelected = hideIndicatorOnImageTabSelected;
    }

    public void setIndicatorCornerRadius(int indicatorCornerRadius) {
        this.indicatorCornerRadius = indicatorCornerRadius;
    }

    public void setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
    }

    public void setIndicatorHeight(int indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public void setIndicatorMargin(int indicatorMarginLeft,
                                   int indicatorMarginTop, int indicatorMarginRight, int indicatorMarginBottom) {
        this.indicatorMarginLeft = indicatorMarginLeft;
        this.indicatorMarginTop = indicatorMarginTop;
        this.indicatorMarginRight = indicatorMarginRight;
        this.indicatorMarginBottom = indicatorMarginBottom;
    }

    public void setIndicatorStyle(int indicatorStyle) {
        this.indicatorStyle = indicatorStyle;
    }

    public void setIndicatorWidth(int indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public void setIndicatorWidthEqualTitle(boolean indicatorWidthEqualTitle) {
        this.indicatorWidthEqualTitle = indicatorWidthEqualTitle;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.tabSelectListener = listener;
    }

    public void setShowShadow(boolean showShadow) {
        this.showShadow = showShadow;
    }

    public void setSnapOnTabClick(boolean snapOnTabClick) {
        this.snapOnTabClick = snapOnTabClick;
    }

    /**
     * 设置某个tab文本
     */
    public void setTabTitle(int position, String title) {
        if (tabContainer.getChildCount() > position) {
            View tabView = tabContainer.getChildAt(position);
            if (tabView == null) {
                return;
            }
            TextView tv_tab_title = tabView.findViewById(R.id.tv_tab_title);
            if (tv_tab_title == null) {
                return;
            }
            tv_tab_title.setText(title);
        }
    }

    public void setTabPadding(int tabPadding) {
        this.tabPadding = tabPadding;
    }

    public void setTabSpaceEqual(boolean tabSpaceEqual) {
        this.tabSpaceEqual = tabSpaceEqual;
    }

    public void setTabWidth(int tabWidth) {
        this.tabWidth = tabWidth;
    }

    public void setTextAllCaps(boolean textAllCaps) {
        this.textAllCaps = textAllCaps;
    }

    public void setTextBold(int textBold) {
        this.textBold = textBold;
    }

    public void setTextMaxLength(int textMaxLength) {
        this.textMaxLength = textMaxLength;
    }

    public void setTextSelectBackground(Drawable textSelectBackground) {
        this.textSelectBackground = textSelectBackground;
    }

    public void setTextSelectColor(@ColorInt int textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public void setTextUnSelectBackground(Drawable textUnSelectBackground) {
        this.textUnSelectBackground = textUnSelectBackground;
    }

    public void setTextUnselectColor(@ColorInt int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
    }

    public void setUnderlineColor(@ColorInt int underlineColor) {
        this.underlineColor = underlineColor;
    }

    public void setUnderlineGravity(int underlineGravity) {
        this.underlineGravity = underlineGravity;
    }

    public void setUnderlineHeight(int underlineHeight) {
        this.underlineHeight = underlineHeight;
    }

    public final int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = height / 2;
            final int widthRatio = width / 2;
            // 取最大的2的幂作为inSampleSize，使解码后的宽高仍不小于目标宽高
            while ((heightRatio / inSampleSize) >= reqHeight && (widthRatio / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }

        }
        return inSampleSize;
    }

    public void setIndicatorFile(String path) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                indicatorBitmap = ImageDecoder.decodeBitmap(ImageDecoder.createSource(new File(path)), this::configureDecoder);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);

            if (options.outWidth > 0 && options.outHeight > 0) {
                final float scale = calculateScale(options.outWidth, options.outHeight);
                options.inSampleSize = calculateInSampleSize(
                        options,
                        (int) (options.outWidth * scale),
                        (int) (options.outHeight * scale));
                // Decode bitmap with inSampleSize set
                options.inJustDecodeBounds = false;
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                indicatorBitmap = BitmapFactory.decodeFile(path, options);
            }
        }
    }

    public final float calculateScale(int imageWidth, int imageHeight) {
        float scaleX = (float) indicatorWidth / imageWidth;
        float scaleY = (float) indicatorHeight / imageHeight;
        float scale = Math.max(scaleX, scaleY);
        return scale == 0f ? 1f : scale;
    }

    public final void configureDecoder(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
        final float scale = calculateScale(info.getSize().getWidth(), info.getSize().getHeight());
        decoder.setTargetSize((int) (info.getSize().getWidth() * scale), (int) (info.getSize().getHeight() * scale));
        decoder.setAllocator(ImageDecoder.ALLOCATOR_SOFTWARE);
        decoder.setMutableRequired(true);
    }

    @Nullable
    public Bitmap createIndicatorBitmap() {
        Bitmap bitmap = null;
        if (indicatorImage instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) indicatorImage).getBitmap();
        } else if (indicatorImage instanceof VectorDrawable || indicatorImage instanceof VectorDrawableCompat) {
            indicatorImage.setTint(indicatorColor);
            bitmap = Bitmap.createBitmap(
                    indicatorImage.getIntrinsicWidth(),
                    indicatorImage.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            indicatorImage.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            indicatorImage.draw(canvas);
        } else if (indicatorImage instanceof GradientDrawable) {
            final GradientDrawable drawable = (GradientDrawable) indicatorImage;
            bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        }
        if (null == bitmap) {
            return null;
        }
        final float scale = calculateScale(bitmap.getWidth(), bitmap.getHeight());
        if (scale == 1f) {
            return bitmap;
        }
        final Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        final Bitmap target = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (!(indicatorImage instanceof BitmapDrawable)) {
            bitmap.recycle();
        }
        return target;
    }

}
